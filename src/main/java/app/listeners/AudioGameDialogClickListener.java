/*
 * Handles clicks on the speech game's dialogs, and widgetIndex picks what a click does. Index 0
 * only cancels the dialog. Index 1 logs an exit event and closes the game, and index 2 releases
 * the speech recognizer and closes the game. Any other index cancels recognition and opens the
 * system settings screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import app.sync.AppDatabase;

import com.seltavik.ld.lang.activity.AudioSpeechGame;

public final class AudioGameDialogClickListener implements DialogInterface.OnClickListener {
    public final int widgetIndex;
    public final AudioSpeechGame audioSpeechGame;

    public AudioGameDialogClickListener(AudioSpeechGame audioSpeechGame, int index) {
        this.widgetIndex = index;
        this.audioSpeechGame = audioSpeechGame;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AudioSpeechGame audioSpeechGame = this.audioSpeechGame;
        switch (this.widgetIndex) {
            case 0:
                dialogInterface.cancel();
                return;
            case 1:
                AppDatabase.getInstance(audioSpeechGame).getClass();
                AppDatabase.logEvent("exit_from_game");
                dialogInterface.cancel();
                audioSpeechGame.finish();
                return;
            case 2:
                audioSpeechGame.speechRecognizer.destroy();
                dialogInterface.cancel();
                audioSpeechGame.finish();
                return;
            // This branch neither dismisses the dialog nor finishes the game, so the game screen
            // is still there behind the settings screen it launches.
            default:
                audioSpeechGame.speechRecognizer.cancel();
                audioSpeechGame.startActivity(new Intent("android.settings.SETTINGS"));
                return;
        }
    }
}
