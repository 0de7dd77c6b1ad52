/*
 * Keeps the owner's category list down to one open group: each expansion collapses the group
 * expanded before it and group 0, then remembers the new position.
 */
package app.listeners;

import android.widget.ExpandableListView;

import com.seltavik.ld.lang.activity.WordsSelectionActivity;

public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public int lastExpandedGroup;
    public final QuestionLoadTask owner;

    public GroupExpandListener(QuestionLoadTask questionLoadTask) {
        this.owner = questionLoadTask;
        // -1 means no group has been expanded yet, so the first expansion passes -1 to
        // collapseGroup.
        this.lastExpandedGroup = -1;
    }

    @Override
    public final void onGroupExpand(int position) {
        QuestionLoadTask task = this.owner;
        int previous = this.lastExpandedGroup;
        // Collapse the previously expanded group and the first group
        if (position != previous) {
            ((WordsSelectionActivity) task.target).categoryListView.collapseGroup(previous);
        }
        if (position != 0) {
            ((WordsSelectionActivity) task.target).categoryListView.collapseGroup(0);
        }
        this.lastExpandedGroup = position;
    }
}
