/*
 * Dialog button handler for the three audio game screens. It cancels the dialog, starts the stored
 * intent from the host and then finishes that host, so the new screen replaces it. Mode 0, mode 1
 * and any other value cast the host to AudioGameSample1, AudioGameSample2 and AudioSpeechGame in
 * turn.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.AudioGameSample1;
import com.seltavik.ld.lang.activity.AudioGameSample2;
import com.seltavik.ld.lang.activity.AudioSpeechGame;

public final class StartActivityOnClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ActionBarHomeActivity activity;
    /**
     * The screen to open next; it is built by the caller and passed on unchanged.
     */
    public final Intent intent;

    public StartActivityOnClickListener(ActionBarHomeActivity actionBarHomeActivity, Intent intent2, int i2) {
        this.mode = i2;
        this.activity = actionBarHomeActivity;
        this.intent = intent2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        int i4 = this.mode;
        Intent intent2 = this.intent;
        ActionBarHomeActivity actionBarHomeActivity = this.activity;
        switch (i4) {
            case 0:
                dialogInterface.cancel();
                // The cast must match the mode. Any other ActionBarHomeActivity subclass throws
                // ClassCastException before the intent starts.
                AudioGameSample1 audioGameSample1 = (AudioGameSample1) actionBarHomeActivity;
                // The next screen is started before finish, so the host is removed only after the
                // launch has been requested.
                audioGameSample1.startActivity(intent2);
                audioGameSample1.finish();
                return;
            case 1:
                dialogInterface.cancel();
                AudioGameSample2 audioGameSample2 = (AudioGameSample2) actionBarHomeActivity;
                audioGameSample2.startActivity(intent2);
                audioGameSample2.finish();
                return;
            default:
                dialogInterface.cancel();
                AudioSpeechGame audioSpeechGame = (AudioSpeechGame) actionBarHomeActivity;
                audioSpeechGame.startActivity(intent2);
                audioSpeechGame.finish();
                return;
        }
    }
}
