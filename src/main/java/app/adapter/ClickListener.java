/*
 * Handles a tap on a list row, reading everything it needs from owner, which must be the adapter
 * the mode expects. Mode 0 prepares the WordsActivity intent for the tapped category without
 * starting it, and fades the row in. Any mode other than 0 opens the word's picture in an
 * ImageViewerFragment.
 */
package app.adapter;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.seltavik.ld.lang.activity.WordsActivity;
import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;

import java.io.File;
import java.util.ArrayList;

import app.game.PhoneAnimatorListener;
import app.model.CategoryItem;
import app.model.Cell;

/** Item clicks of the lists: mode 0 opens a quick list (CategoryAdapter), mode 1 shows a word's picture (WordsAdapter). */
public final class ClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;
    public final int mode;

    public ClickListener(Object owner, int position, int mode) {
        this.owner = owner;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // the user's own lists come first; the ready-made ones after them are categories
                CategoryAdapter adapter = (CategoryAdapter) this.owner;
                StaplesPhoneFragment fragment = (StaplesPhoneFragment) adapter.callback.target;
                CategoryItem item = adapter.items.get(this.position);
                // With 12 displayed and 9 default categories, userLists is 3: positions 0 to 2
                // send isExistingCategory 0, and position 3 onward sends 1.
                int userLists = fragment.displayedCategories.size() - fragment.defaultCategories.size();
                // The intent is only stored on the fragment; this click starts nothing and passes
                // adapter.callback to the animator's listener.
                fragment.nextIntent = new Intent(fragment.hostActivity, WordsActivity.class);
                fragment.nextIntent.putExtra("categoryId", item.id);
                fragment.nextIntent.putExtra("categoryName", item.name);
                fragment.nextIntent.putExtra("isExistingCategory", this.position < userLists ? 0 : 1);
                fragment.nextIntent.putExtra("fromStaple", true);
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1f);
                animator.setDuration(300L);
                animator.addListener(new PhoneAnimatorListener(adapter.callback));
                animator.start();
                return;
            }
            default: {
                WordsAdapter adapter = (WordsAdapter) this.owner;
                Cell word = (Cell) adapter.wordList.get(this.position);
                // This is plain string concatenation, so voiceDirectory has to end with a path
                // separator.
                File imageFile = new File(adapter.voiceDirectory + word.imageName);
                ArrayList<String> images = new ArrayList<>();
                images.add(imageFile.exists() ? imageFile.getAbsolutePath()
                        : "https://storage.googleapis.com/sample_media_bucket/" + word.imageName.replaceAll(" ", "%20"));
                Bundle arguments = new Bundle();
                arguments.putStringArrayList("image", images);
                ImageViewerFragment viewer = new ImageViewerFragment();
                viewer.setArguments(arguments);
                // adapter.context must be a FragmentActivity, or this cast throws.
                viewer.show(((FragmentActivity) adapter.context).getSupportFragmentManager(), "image");
                return;
            }
        }
    }
}
