package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

import com.seltavik.ld.lang.activity.SettingsActivity;

/**
 * OnShowListener of the delete-account alert (DeleteAccountClickListener): the Delete button
 * takes the warning red of the alert's message.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final SettingsActivity activity;
    public final AlertDialog alert;

    public DialogShowListener(SettingsActivity activity, AlertDialog alert) {
        this.activity = activity;
        this.alert = alert;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#D65555"));
    }
}
