/*
 * Handles the buttons of a permission dialog shown by AudioSpeechGame. Action 0 sends the user to
 * this app's system settings page, and any other action explains the missing record permission and
 * closes the game.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.seltavik.ld.lang.activity.AudioSpeechGame;

import app.common.ResourceHelper;

import java.util.HashMap;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final int action ;
    public final AudioSpeechGame game;

    public PermissionDialogClickListener(AudioSpeechGame game, int action){
        this.action = action;
        this.game = game ;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        HashMap<String, String> messages = AudioSpeechGame.messages;
        switch (action){
            case 0 :
                dialog.dismiss();
                Intent appInfo = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                appInfo.setData(Uri.fromParts("package", game.getPackageName(), null));
                // The settings page is started for a result with request code 12345, so the result
                // comes back to the game tagged with that code.
                game.startActivityForResult(appInfo, 12345);
                return;
            default:
                dialog.dismiss();
                // The text comes from the static AudioSpeechGame.messages map, and the game
                // finishes right after the toast is shown.
                ResourceHelper.showLongToast(game, messages.get("lblRecordPermissionMessage"));
                game.finish();
        }
    }
}
