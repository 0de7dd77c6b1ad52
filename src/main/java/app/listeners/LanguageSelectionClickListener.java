/*
 * Click handler for PotpurriLanguageSelection with two roles set by action. Action 0 belongs to
 * the select-all checkbox and marks every language item selected or unselected to match it. Any
 * other action submits the choice: it recounts the checked languages, then warns when none are
 * checked, asks for confirmation above five, and otherwise saves the selection and opens
 * PotpurriActivity.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.PotpurriActivity;
import com.seltavik.ld.lang.activity.PotpurriLanguageSelection;

import app.common.ResourceHelper;
import app.model.CategoryItem;
import app.sync.AppDatabase;

public final class LanguageSelectionClickListener implements View.OnClickListener {
    public final int action;
    public final PotpurriLanguageSelection activity;

    public LanguageSelectionClickListener(PotpurriLanguageSelection activity, int action){
        this.action = action;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (action){
            case 0 :
                if (activity.selectAllCheckBox.isChecked()) {
                    // Checked: each CategoryItem is flagged selected, and the adapter's
                    // selectedPosition becomes the list size (e.g. 8 for 8 languages) before the
                    // list is redrawn.
                    for (int i = 0; i < activity.languages.size(); i++) {
                        ((CategoryItem) activity.languages.get(i)).selected = Boolean.TRUE;
                    }
                    activity.languageAdapter.selectedPosition = activity.languages.size();
                    activity.languageAdapter.notifyDataSetChanged();
                } else {
                    // Unchecked: each item is cleared and selectedPosition is reset to 0.
                    for (int i = 0; i < activity.languages.size(); i++) {
                        ((CategoryItem) activity.languages.get(i)).selected = Boolean.FALSE;
                    }
                    activity.languageAdapter.selectedPosition = 0;
                    activity.languageAdapter.notifyDataSetChanged();
                }
                return;

            default:
                // checkedCount is refreshed first, so the tests below see the current selection
                // rather than a stale count.
                activity.updateSelectedCount();
                if (0 == activity.checkedCount) {
                    ResourceHelper.showLongToast(activity, activity.labels.get("lblSelectLangMsg"));

                } else if (activity.checkedCount != 0) {
                    // Six or more languages need confirmation. The dialog's continue button is
                    // handled by GameExitDialogListener with action 3, and its cancel button by
                    // DialogCancelListener2 with action 6.
                    if (activity.checkedCount > 5) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(activity.labels.get("lblPotpurriLanguageMsg"))
                                .setPositiveButton(activity.labels.get("lblContinueAlert"), new GameExitDialogListener(activity, 3))
                                .setNegativeButton(activity.labels.get("lblCancelAlert"), new DialogCancelListener2(6));
                        AlertDialog alert = builder.show();
                        // The message and button views exist only after builder.show() creates the
                        // dialog, so the centring and the normal typeface are applied to the shown
                        // alert.
                        TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                        messageText.setGravity(Gravity.CENTER);
                        TextView positiveText = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                        TextView negativeText = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                        messageText.setTypeface(null, Typeface.NORMAL);
                        positiveText.setTypeface(null, Typeface.NORMAL);
                        negativeText.setTypeface(null, Typeface.NORMAL);
                        alert.show();
                        return;
                    } else {
                        // One to five languages: the selection is saved and persisted, and the
                        // submit event is logged. PotpurriActivity then opens with the action-bar
                        // extra and FLAG_ACTIVITY_SINGLE_TOP, and this screen finishes.
                        activity.saveSelectedLanguages();
                        activity.selectionStore.persist(activity);
                        AppDatabase mUserDatabase = AppDatabase.getInstance(activity);
                        mUserDatabase.logEvent("potpurri_language_selection_submit_button_clicked");
                        Intent potpurriIntent = new Intent(activity, PotpurriActivity.class);
                        potpurriIntent.putExtra("show_potpurri_language_page_from_actionbar", true);
                        potpurriIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(potpurriIntent);
                        activity.finish();
                        return;
                    }

                }
        }
    }
}
