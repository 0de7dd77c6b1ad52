/*
 * Handles the two buttons of a target-language selection dialog. Mode 0 clears the
 * calling_for_target_language preference, re-enables the static language list of the screen picked
 * by the stored screen width, and closes the dialog activity. Any other mode only dismisses the
 * dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.seltavik.ld.lang.activity.HomePhoneActivity;
import com.seltavik.ld.lang.activity.SingleTabActivity;
import com.seltavik.ld.lang.activity.TargetSelectionDialog;

public final class TargetSelectionClickListener2 implements DialogInterface.OnClickListener {
    public final int mode;

    public final TargetSelectionDialog dialog;

    public TargetSelectionClickListener2(TargetSelectionDialog dialog, int index) {
        this.mode = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                // The preferences and editor are stored on the dialog, replacing any it held
                // before.
                this.dialog.preferences = dialog.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
                this.dialog.preferencesEditor = dialog.preferences.edit();
                // A screenWidth of 600 or more selects SingleTabActivity's list, and anything less
                // selects HomePhoneActivity's; a missing value reads as 0. Both lists are static
                // fields, so the chosen one must already be set.
                dialog.preferencesEditor.putBoolean("calling_for_target_language", false).apply();
                // Re-enable the language list of the screen that opened this dialog
                if (dialog.preferences.getInt("screenWidth", 0) >= 600) {
                    SingleTabActivity.baseLanguageList.setEnabled(true);
                    SingleTabActivity.baseLanguageList.setClickable(true);
                } else {
                    HomePhoneActivity.languageListView.setEnabled(true);
                    HomePhoneActivity.languageListView.setClickable(true);
                }
                dialogInterface.dismiss();
                // After dismissing, the activity that hosts the dialog is finished as well.
                this.dialog.finish();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
