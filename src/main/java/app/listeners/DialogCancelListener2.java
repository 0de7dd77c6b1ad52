/*
 * Closes the dialog it is attached to, whatever button was pressed, because the which argument is
 * not read. Each instance carries an action code from 0 to 14 that picks which activity or dialog
 * class is consulted before closing. Codes 6 and 10 close with dismiss. Every other code,
 * including ones outside that range, closes with cancel.
 */
package app.listeners;

import android.content.DialogInterface;

import com.seltavik.ld.lang.activity.ContributeDialog;
import com.seltavik.ld.lang.activity.EditWordDialog;
import com.seltavik.ld.lang.activity.GuessTheWordActivity;
import com.seltavik.ld.lang.activity.ImageGame;
import com.seltavik.ld.lang.activity.ImageMatchGame;
import com.seltavik.ld.lang.activity.PotpurriLanguageSelection;
import com.seltavik.ld.lang.activity.ScrambleActivity;
import com.seltavik.ld.lang.activity.SettingsActivity;
import com.seltavik.ld.lang.activity.TextImagesGameActivity;
import com.seltavik.ld.lang.activity.TextMatchGame;
import com.seltavik.ld.lang.activity.WarOfWordsActivity;
import com.seltavik.ld.lang.activity.WordsSelectionActivity;

import java.util.ArrayList;

public final class DialogCancelListener2 implements DialogInterface.OnClickListener {
    public final int action;

    public DialogCancelListener2(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                {
                    // each case touches the owning class's static state
                    int code = ContributeDialog.dialogCode;
                    // Calling cancel runs the dialog's OnCancelListener, if one is set, before
                    // dismissing; cases 0 and 1 behave the same.
                    dialogInterface.cancel();
                    return;
                }
            case 1:
                {
                    int code = ContributeDialog.dialogCode;
                    dialogInterface.cancel();
                    return;
                }
            case 2:
                {
                    // Cases 2 to 5 and 7 differ only in which class they read, and all of them
                    // cancel.
                    int code = EditWordDialog.DEFAULT_CODE;
                    dialogInterface.cancel();
                    return;
                }
            case 3:
                {
                    int code = GuessTheWordActivity.DEFAULT_MODE;
                    dialogInterface.cancel();
                    return;
                }
            case 4:
                {
                    int code = ImageGame.DEFAULT_CATEGORY;
                    dialogInterface.cancel();
                    return;
                }
            case 5:
                {
                    int code = ImageMatchGame.defaultValue;
                    dialogInterface.cancel();
                    return;
                }
            case 6:
                {
                    // Only the static list reference is read; the list's contents are left as they
                    // are.
                    ArrayList languages = PotpurriLanguageSelection.selectedLanguages;
                    // dismiss skips any OnCancelListener, so a handler that reacts to cancellation
                    // does not run for this code, though an OnDismissListener still does.
                    dialogInterface.dismiss();
                    return;
                }
            case 7:
                {
                    int code = ScrambleActivity.NO_VALUE;
                    dialogInterface.cancel();
                    return;
                }
            case 8:
                {
                    // Codes 8, 9 and 10 read the same field; only 10 differs, by dismissing
                    // instead of cancelling.
                    String key = SettingsActivity.sharedCategoryCache;
                    dialogInterface.cancel();
                    return;
                }
            case 9:
                {
                    String key = SettingsActivity.sharedCategoryCache;
                    dialogInterface.cancel();
                    return;
                }
            case 10:
                {
                    String key = SettingsActivity.sharedCategoryCache;
                    dialogInterface.dismiss();
                    return;
                }
            case 11:
                {
                    int code = TextImagesGameActivity.defaultCategory;
                    dialogInterface.cancel();
                    return;
                }
            case 12:
                {
                    int code = TextMatchGame.defaultCategory;
                    dialogInterface.cancel();
                    return;
                }
            case 13:
                {
                    int code = WarOfWordsActivity.defaultCategory;
                    dialogInterface.cancel();
                    return;
                }
            case 14:
                {
                    int code = WordsSelectionActivity.NO_CATEGORY;
                    dialogInterface.cancel();
                    return;
                }
            // An unknown code still closes the dialog, so a mistyped code cannot leave it on
            // screen.
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
