/*
 * Click handler for two buttons of a settings dialog. Mode 0 dismisses the dialog and asks the
 * activity to confirm sign-out. Any other mode dismisses it and, when internet is available, opens
 * a delete-account alert whose text comes from the activity's labels9 map. The alert's sign-out
 * and delete buttons hand off to SettingsDialogListener modes 2 and 3.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Html;
import android.view.View;

import app.common.ResourceHelper;
import com.seltavik.ld.lang.activity.SettingsActivity;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsActivity activity;
    public final Dialog dialog;

    public DeleteAccountClickListener(SettingsActivity activity, Dialog dialog, int m) {
        this.mode = m;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        Dialog dialog = this.dialog;
        switch(mode) {
            case 0:
                activity.getClass();
                dialog.dismiss();
                activity.confirmSignOut();
                return;
            default:
                activity.getClass();
                dialog.dismiss();
                // The dialog is already dismissed here; if the connectivity check fails,
                // ResourceHelper receives the internet-error label and no alert is built.
                if(ResourceHelper.isInternetAvailable(activity, Boolean.TRUE, (String)activity.labels9.get("msgInternetErrorAlert"))) {
                    // The second message line is wrapped in a red font tag, and the whole string
                    // is rendered through Html.fromHtml.
                    String message = (String)activity.labels9.get("lblMsgLineOneDeleteAccount") + "<br><font color=\'#D65555\'>" + (String)activity.labels9.get("lblMsgLineTwoDeleteAccount") + "</font> " + (String)activity.labels9.get("lblMsgLineThreeDeleteAccount");
                    AlertDialog.Builder deleteAlert = new AlertDialog.Builder(activity);
                    AlertDialog alert = deleteAlert.setTitle((CharSequence)activity.labels9.get("lblDeleteAccountQues")).setMessage(Html.fromHtml(message)).setPositiveButton((CharSequence)activity.labels9.get("lblSignOut"), new SettingsDialogListener(activity, 2)).setNeutralButton((CharSequence)activity.labels9.get("lblCancelAlert"), new DialogCancelListener2(10)).setNegativeButton((CharSequence)activity.labels9.get("lblDeleteAccount"), new SettingsDialogListener(activity, 3)).create();
                    // The show listener needs the built alert, so it is attached between create()
                    // and show().
                    alert.setOnShowListener(new DialogShowListener(activity, alert));
                    alert.show();
                }

                return;
        }
    }
}
