/*
 * Handles button presses on SingleLanguageBePro dialogs; the constructor's mode chooses between
 * going back when no SKU details are loaded, restoring the previous target language and closing,
 * only dismissing, or dismissing and closing the activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.seltavik.ld.lang.activity.SingleLanguageBePro;

public final class LanguageDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SingleLanguageBePro activity;

    public LanguageDialogListener(SingleLanguageBePro activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        SingleLanguageBePro param = this.activity;
        switch (mode) {
            case 0:
                dialog.cancel();
                // Only leaves the screen when skuDetails is null; when details are loaded, the
                // dialog just closes and the user stays.
                if (param.skuDetails == null) {
                    param.onBackPressed();
                }
                break;
            case 1:
                dialog.cancel();
                // The previous target language is restored through the activity's prefsEditor
                // before finish() closes the screen.
                param.restorePreviousTargetLanguage(param.prefsEditor);
                param.finish();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                // Every mode other than 0, 1 and 2 ends here, closing the activity after
                // dismissing.
                dialog.dismiss();
                param.finish();
                break;
        }
    }
}
