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
                    int code = EditWordDialog.editCode;
                    dialogInterface.cancel();
                    return;
                }
            case 3:
                {
                    int code = GuessTheWordActivity.gameCode;
                    dialogInterface.cancel();
                    return;
                }
            case 4:
                {
                    int code = ImageGame.gameCode;
                    dialogInterface.cancel();
                    return;
                }
            case 5:
                {
                    int code = ImageMatchGame.gameCode;
                    dialogInterface.cancel();
                    return;
                }
            case 6:
                {
                    ArrayList languages = PotpurriLanguageSelection.languageList;
                    dialogInterface.dismiss();
                    return;
                }
            case 7:
                {
                    int code = ScrambleActivity.gameCode;
                    dialogInterface.cancel();
                    return;
                }
            case 8:
                {
                    String key = SettingsActivity.settingsKey;
                    dialogInterface.cancel();
                    return;
                }
            case 9:
                {
                    String key = SettingsActivity.settingsKey;
                    dialogInterface.cancel();
                    return;
                }
            case 10:
                {
                    String key = SettingsActivity.settingsKey;
                    dialogInterface.dismiss();
                    return;
                }
            case 11:
                {
                    int code = TextImagesGameActivity.gameCode;
                    dialogInterface.cancel();
                    return;
                }
            case 12:
                {
                    int code = TextMatchGame.gameCode;
                    dialogInterface.cancel();
                    return;
                }
            case 13:
                {
                    int code = WarOfWordsActivity.gameCode;
                    dialogInterface.cancel();
                    return;
                }
            case 14:
                {
                    int code = WordsSelectionActivity.NO_CATEGORY;
                    dialogInterface.cancel();
                    return;
                }
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
