/*
 * Drives swiping on the fragment's category list and the rename dialog opened from it.
 * getSwipeDirs allows swiping only on user-created rows. onSwiped opens a delete confirmation for
 * a left swipe and a rename dialog for any other direction. The same object also serves as that
 * rename dialog's cancel-button listener and dismiss listener.
 */
package app.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;
import com.seltavik.ld.lang.russian.R;

import app.listeners.GenericClickListener;
import app.listeners.InputTextWatcher;
import app.listeners.SwipeTouchCallback;
import app.model.CategoryItem;

public final class StaplesPhonePagerAdapter extends SwipeTouchCallback implements DialogInterface.OnDismissListener, View.OnClickListener {
    public final StaplesPhoneFragment fragment;
    /**
     * Set by each rename swipe and read by onClick, so the cancel button closes the most recently
     * opened rename dialog; the field is null until the first rename.
     */
    public Dialog renameDialog;

    public StaplesPhonePagerAdapter(StaplesPhoneFragment staplesPhoneFragment, androidx.fragment.app.FragmentActivity fragmentManager) {
        super(fragmentManager);
        this.fragment = staplesPhoneFragment;
    }

    // only the user's own lists, shown before the ready-made ones, can be renamed or deleted
    @Override
    public final int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Example: 5 displayed rows with 3 defaults gives 2, so rows 0 and 1 can be swiped and
        // rows 2 to 4 get 0 directions.
        int userLists = fragment.displayedCategories.size() - fragment.defaultCategories.size();
        if (viewHolder.getAdapterPosition() >= userLists) {
            return 0;
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Dragging rows to reorder them is refused.
        return false;
    }

    // a swipe to the left deletes the list, a swipe to the right renames it
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // The item is read before any dialog opens; the delete path passes only the position,
        // which ClearHistoryClickListener resolves again when the user confirms.
        CategoryItem item = fragment.displayedCategories.get(position);
        // Any direction other than ItemTouchHelper.LEFT falls through to the rename dialog.
        if (direction == ItemTouchHelper.LEFT) {
            // The confirmation is not cancelable, so back presses and outside taps leave it open
            // until one of its buttons is pressed.
            new AlertDialog.Builder(fragment.hostActivity)
                    .setMessage((CharSequence) fragment.labelMap.get("msgDeleteQuickList"))
                    .setPositiveButton((CharSequence) fragment.labelMap.get("lblYesAlert"), new ClearHistoryClickListener(this, position))
                    .setNegativeButton((CharSequence) fragment.labelMap.get("lblNoAlert"), new GenericClickListener(this, 4))
                    .setCancelable(false).show();
            return;
        }
        renameDialog = new Dialog(new ContextThemeWrapper(fragment.hostActivity, R.style.MyCustomDialogThemeWithParentWidth));
        renameDialog.setContentView(R.layout.dialog_create_category);
        TextView title = (TextView) renameDialog.findViewById(R.id.add_cat_title);
        TextInputEditText input = (TextInputEditText) renameDialog.findViewById(R.id.text_input_cat);
        TextView cancel = (TextView) renameDialog.findViewById(R.id.cancel_txt);
        TextView submit = (TextView) renameDialog.findViewById(R.id.submit_btn);
        title.setText((CharSequence) fragment.labelMap.get("lblStaplesCategoryRename"));
        input.setHint((CharSequence) fragment.labelMap.get("lblCategoryName"));
        input.setText(item.name);
        // The watcher receives the old name and the submit view along with the field being edited.
        input.addTextChangedListener(new InputTextWatcher(fragment, item.name, submit, 1));
        cancel.setText((CharSequence) fragment.labelMap.get("lblCancelAlert"));
        submit.setText((CharSequence) fragment.labelMap.get("lblEditWordSubmit"));
        cancel.setOnClickListener(this);
        // Submit receives the edited field, the old name, the category id and the dialog itself.
        submit.setOnClickListener(new CategoryAddListener(fragment, input, item.name, item.id, renameDialog));
        // Not cancelable, so back presses and outside taps do nothing; the dialog closes through
        // cancel or through whatever CategoryAddListener does with it.
        renameDialog.setCancelable(false);
        renameDialog.setOnDismissListener(this);
        renameDialog.show();
    }

    // the rename dialog's cancel
    @Override
    public final void onClick(View view) {
        renameDialog.dismiss();
    }

    // whatever the rename dialog ended with, the swiped row is drawn again
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // categoryAdapter may not be set yet, and in that case nothing is refreshed.
        if (fragment.categoryAdapter != null) {
            fragment.categoryAdapter.notifyDataSetChanged();
        }
    }
}
