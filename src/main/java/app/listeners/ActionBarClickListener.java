/*
 * Routes one click to one of several actions, chosen by the integer given at construction. The
 * activity and arg fields are cast differently per action. Codes 0 and 3 dismiss a Dialog. Code 1
 * selects or clears every row of a GameLevelActivity list through a SelectionAdapter. Code 2 opens
 * a ContributeDialog from SearchActivity with a search word. Any other code forwards the click to
 * a TextView.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.adapter.SelectionAdapter;
import app.sync.AppDatabase;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.ContributeDialog;
import com.seltavik.ld.lang.activity.GameLevelActivity;
import com.seltavik.ld.lang.activity.SearchActivity;
import logging.ListLogger;
import app.model.CategoryItem;

import java.io.PrintStream;

public final class ActionBarClickListener implements View.OnClickListener {
    public final int action;
    public final ActionBarHomeActivity activity;
    /**
     * Its runtime type must fit the chosen action; a mismatch shows up only at click time, as a
     * ClassCastException.
     */
    public final Object arg;

    public ActionBarClickListener(ActionBarHomeActivity actionBarHomeActivity, Object obj, int action) {
        this.action = action;
        this.activity = actionBarHomeActivity;
        this.arg = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((Dialog) this.arg).dismiss();
                return;
            case 1:
                {
                    GameLevelActivity gameLevelActivity = (GameLevelActivity) this.activity;
                    // The checkbox state at click time decides the outcome: every CategoryItem in
                    // extraList gets the same value, with no partial selection.
                    boolean checked = gameLevelActivity.previousCategoryCheckBox.isChecked();
                    int index = 0;
                    if (checked) {
                        for (; index < gameLevelActivity.extraList.size(); index++) {
                            ((CategoryItem) gameLevelActivity.extraList.get(index)).selected = Boolean.TRUE;
                        }
                        PrintStream out = System.out;
                        StringBuilder builder = new StringBuilder("list size checked:- ");
                        ListLogger.printListSize(gameLevelActivity.extraList, builder, out);
                        PrintStream countOut = System.out;
                        StringBuilder countBuilder = new StringBuilder("Game Level : 4. count categories from selectAll click:");
                        ListLogger.printListSize(gameLevelActivity.extraList, countBuilder, countOut);
                        ((SelectionAdapter) this.arg).selectedCount = gameLevelActivity.extraList.size();
                    } else {
                        for (int position = 0; position < gameLevelActivity.extraList.size(); position++) {
                            ((CategoryItem) gameLevelActivity.extraList.get(position)).selected = Boolean.FALSE;
                        }
                        PrintStream out = System.out;
                        StringBuilder builder = new StringBuilder("list size  not checked:- ");
                        ListLogger.printListSize(gameLevelActivity.extraList, builder, out);
                        ((SelectionAdapter) this.arg).selectedCount = 0;
                    }
                    ((SelectionAdapter) this.arg).notifyDataSetChanged();
                    return;
                }
            case 2:
                {
                    // Any exception from getting the database or logging the event is rethrown
                    // unchecked, so the contribute screen does not open when logging fails.
                    try {
                        AppDatabase.getInstance((SearchActivity) this.activity);
                        AppDatabase.logContentSelection("user_action", "contribute_page_clicked", "from search");
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    SearchActivity searchActivity = (SearchActivity) this.activity;
                    Intent intent = new Intent(searchActivity, ContributeDialog.class);
                    intent.putExtra("searchword", (String) this.arg);
                    // The search activity receives 815 as the request code in onActivityResult.
                    searchActivity.startActivityForResult(intent, 815);
                    return;
                }
            case 3:
                ((Dialog) this.arg).dismiss();
                return;
            // Every code other than 0 to 3, negative ones included, lands here.
            default:
                ((TextView) this.arg).performClick();
                return;
        }
    }
}
