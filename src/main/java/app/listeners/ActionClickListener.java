/*
 * Runs one of ten click behaviours chosen by the action code, plus a default branch for any other
 * code, across several unrelated screens. One click can mark audio packages as installed and
 * update launch preferences, show a language alert, switch a screen into turbo mode, play a word's
 * voice file, forward a list position to an item listener, or hand an email on to a sign-in
 * screen. Every branch casts target and data to the types that branch expects, so the caller must
 * pair each action code with matching objects. The instance keeps no state of its own; the audio
 * branches keep their busy flag and player on the host adapter.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.seltavik.ld.lang.activity.HomeActivity;
import com.seltavik.ld.lang.activity.PotpurriTableActivity;
import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.russian.R;
import com.firebase.ui.auth.ui.email.EmailActivity;
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;

import app.adapter.ChoiceHolderTwo;
import app.adapter.ChoiceViewHolderTwo;
import app.adapter.ColorCardAdapter;
import app.adapter.ItemViewHolder;
import app.adapter.ReleaseOnCompletionListener;
import app.adapter.ScoreImageAdapter;
import app.adapter.WordListAdapter;
import app.common.ResourceHelper;
import popup.ListPopup;
import app.sync.TurboPlayActivity;
import app.sync.AppDatabase;
import app.ui.DrawableUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Click listener shared by several screens; {@code action} selects which behaviour runs.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch of onClick: values 0 to 9 each have their own case, and any other value
     * takes the default branch.
     */
    public final int action;
    /**
     * Host object of the chosen branch, cast to a different type in each case, so a mismatched
     * action and target throws ClassCastException at click time.
     */
    public final Object target;
    /**
     * Second object of the branch (dialog, language name, label array, view holder, popup, email
     * or wrapped listener), cast per case like target.
     */
    public final Object data;

    public ActionClickListener(int action, Object target, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                HomeActivity home = (HomeActivity) target;
                Dialog dlg = (Dialog) data;
                // Names of languages the splash screen queued for download; when null or empty no
                // update runs, but the dialog is still dismissed and the preferences are still
                // written.
                final ArrayList<String> forceDownloadLanguage = SplashActivity.langNamesToDownload;
                AppDatabase db = AppDatabase.getInstance(home);
                ArrayList<String> langList = forceDownloadLanguage;
                StringBuilder temp = new StringBuilder("");
                if (langList != null && langList.size() > 0) {
                    for (int j = 0; j < langList.size(); j++) {
                        if (j > 0) {
                            temp.append(",");
                        }
                        // Each name is lowercased and its single quotes doubled before quoting, so
                        // ["French", "Ab'c"] becomes 'french','ab''c'.
                        String langName = "'" + langList.get(j).toLowerCase().replaceAll("'", "''") + "'";
                        temp.append(langName);
                    }
                    // The filter compares against lower(name), so a row matches whatever the case
                    // of its stored name.
                    final String whereClause = " lower(name) in (" + temp.toString() + ")";
                    // Any database failure is printed and swallowed, so the dismissal and
                    // preference writes below still happen.
                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("installed", Integer.valueOf(1));
                        AppDatabase.database.update("installed_audio_package", contentValues, whereClause, null);
                        System.out.println(":- update installed_audio_package set installed =1 where " + whereClause);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dlg.dismiss();
                // IMAGE_UPDATE_LATER is only set when an image update is flagged; otherwise it
                // keeps its earlier value.
                if (HomeActivity.preferences4.getBoolean("is_image_update_available", false)) {
                    home.editor.putBoolean("IMAGE_UPDATE_LATER", true);
                }
                // The last audio-version launch time is reset to zero, and both edits are
                // committed together by the single apply below.
                home.editor.putLong("sp_date_last_lauch_audio_version", 0L);
                home.editor.apply();
                break;
            }
            case 1: {
                PotpurriTableActivity host = (PotpurriTableActivity) target;
                String languageName = (String) data;
                // The alert text is the label stored under lblLanguage, then ": ", then the
                // language name.
                ResourceHelper.showOkAlert(host, host.labels7.get("lblLanguage") + ": " + languageName);
                break;
            }
            case 2: {
                final RowAudioPlayer host = (RowAudioPlayer) target;
                final ListPopup dialog = (ListPopup) data;
                // The turbo flag on the table activity is set before the popup receives the click.
                host.tableActivity.turboEnabled = true;
                // The analytics instance is obtained for the host activity before the event is
                // logged with three fixed strings.
                AppDatabase.getAnalyticsInstance(host.activity);
                AppDatabase.logContentSelection("user_action", "turboplay_from_potpurri", "time_delay_button_clicked");
                dialog.handleClick(view);
                System.out.println(host.defaultRow);
                // After the popup has handled the click, the grid's repeat and pitch controls are
                // made visible.
                host.grid.setRepeatVisible(true);
                host.grid.setPitchVisible(true);
                break;
            }
            case 3: {
                WordListAdapter host = (WordListAdapter) target;
                String[] labels = (String[]) data;
                Context context = host.context;
                // showTargetLanguage works as a busy flag, and taps do nothing while it is true.
                // It is raised before any work and lowered on a missing file or any exception;
                // after a successful start this code leaves it raised.
                if (!host.showTargetLanguage) {
                    // Only the second entry of the array is read, as the voice file name, so the
                    // array needs at least two elements.
                    String voiceFileName = labels[1];
                    try {
                        host.showTargetLanguage = true;
                        SharedPreferences preferences = context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
                        String extractionPath = preferences.getString("extractionPath", "");
                        // The path is plain concatenation, so "/data/x/" with "a.mp3" gives
                        // "/data/x/voice/a.mp3", and the stored path must end with a separator.
                        File voiceFile = new File(extractionPath + "voice/" + voiceFileName);
                        if (voiceFile.exists()) {
                            view.setBackground(DrawableUtils.getDrawable(context, R.drawable.game_answer_disable_audio));
                            Uri uri = Uri.fromFile(voiceFile);
                            // Any earlier player is released first, so this adapter holds at most
                            // one player at a time.
                            if (host.mediaPlayer != null) {
                                ((MediaPlayer) host.mediaPlayer).release();
                                host.mediaPlayer = null;
                            }
                            // MediaPlayer.create returns null when it cannot prepare the file. The
                            // next call then throws NullPointerException, which reaches the
                            // generic catch and shows the msgAudioNotFound toast.
                            host.mediaPlayer = MediaPlayer.create(context, uri);
                            ((MediaPlayer) host.mediaPlayer).setOnCompletionListener(new ReleaseOnCompletionListener(host, view, 0));
                            ((MediaPlayer) host.mediaPlayer).start();
                        } else {
                            // With no file on disk, the button gets the enabled audio background
                            // and the user is offered the language download before the flag is
                            // cleared.
                            view.setBackground(DrawableUtils.getDrawable(context, R.drawable.game_answr_audio));
                            ResourceHelper.showDownloadLanguageDialog(context, ResourceHelper.languageName);
                            host.showTargetLanguage = false;
                        }
                    } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                        host.showTargetLanguage = false;
                        view.setBackground(DrawableUtils.getDrawable(context, R.drawable.game_answer_disable_audio));
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ResourceHelper.showShortToast(context, (String) ((HashMap) host.store).get("msgAudioNotFound"));
                        host.showTargetLanguage = false;
                        view.setBackground(DrawableUtils.getDrawable(context, R.drawable.game_answer_disable_audio));
                    }
                }
                break;
            }
            case 4: {
                ColorCardAdapter host = (ColorCardAdapter) target;
                ItemViewHolder holder = (ItemViewHolder) data;
                // getLayoutPosition gives the holder's current position in the layout, and that
                // position is forwarded to the adapter's item listener.
                host.itemListener.onItemClick(holder.getLayoutPosition());
                break;
            }
            case 5: {
                ScoreImageAdapter host = (ScoreImageAdapter) target;
                String[] labels = (String[]) data;
                Context context = host.context;
                // Same flow as action 3 for the score adapter: isPlaying is the busy flag,
                // messages come from settings, and the completion listener gets index 1 instead of
                // 0.
                if (!host.isPlaying) {
                    String voiceFileName = labels[1];
                    try {
                        host.isPlaying = true;
                        SharedPreferences preferences = context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
                        String extractionPath = preferences.getString("extractionPath", "");
                        File voiceFile = new File(extractionPath + "voice/" + voiceFileName);
                        if (voiceFile.exists()) {
                            view.setBackground(DrawableUtils.getDrawable(context, R.drawable.game_answer_disable_audio));
                            Uri uri = Uri.fromFile(voiceFile);
                            if (host.mediaPlayer != null) {
                                host.mediaPlayer.release();
                                host.mediaPlayer = null;
                            }
                            host.mediaPlayer = MediaPlayer.create(context, uri);
                            host.mediaPlayer.setOnCompletionListener(new ReleaseOnCompletionListener(host, view, 1));
                            host.mediaPlayer.start();
                        } else {
                            view.setBackground(DrawableUtils.getDrawable(context, R.drawable.game_answr_audio));
                            ResourceHelper.showDownloadLanguageDialog(context, ResourceHelper.languageName);
                            host.isPlaying = false;
                        }
                    } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                        host.isPlaying = false;
                        view.setBackground(DrawableUtils.getDrawable(context, R.drawable.game_answer_disable_audio));
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ResourceHelper.showShortToast(context, (String) host.settings.get("msgAudioNotFound"));
                        host.isPlaying = false;
                        view.setBackground(DrawableUtils.getDrawable(context, R.drawable.game_answer_disable_audio));
                    }
                }
                break;
            }
            case 6: {
                ChoiceHolderTwo host = (ChoiceHolderTwo) target;
                ChoiceViewHolderTwo holder = (ChoiceViewHolderTwo) data;
                // Same forwarding as action 4, for the two-choice adapter and its view holder.
                host.itemListener.onItemClick(holder.getLayoutPosition());
                break;
            }
            case 7: {
                final TurboPlayActivity host = (TurboPlayActivity) target;
                final ListPopup dialog = (ListPopup) data;
                // Same steps as action 2, but on the turbo play activity: it uses a different
                // analytics string and the activity's own repeat and pitch panel.
                host.turboEnabled = true;
                AppDatabase.getAnalyticsInstance(host.appActivity);
                AppDatabase.logContentSelection("user_action", "turboplay_from_word_detail", "time_delay_button_clicked");
                dialog.handleClick(view);
                System.out.println(host.delayTime);
                host.repeatPitchPanel.setRepeatVisible(true);
                host.repeatPitchPanel.setPitchVisible(true);
                break;
            }
            case 8: {
                q4.h_2 host = (q4.h_2) target;
                String troubleEmail = (String) data;
                EmailActivity controller = (EmailActivity) host.l0;
                q4.n_2 frag = new q4.n_2();
                Bundle args = new Bundle();
                // The email goes into a Bundle under extra_email for the new fragment object,
                // which is then passed to the email activity with the tag TroubleSigningInFragment
                // and two true flags.
                args.putString("extra_email", troubleEmail);
                frag.Y(args);
                controller.P(frag, "TroubleSigningInFragment", true, true);
                break;
            }
            case 9: {
                WelcomeBackIdpPrompt dialog = (WelcomeBackIdpPrompt) target;
                String email = (String) data;
                dialog.J.i(dialog.M().b, dialog, email);
                break;
            }
            default: {
                o8.n_2 parent = (o8.n_2) target;
                View.OnClickListener selectListener = (View.OnClickListener) data;
                int[] optionsText = o8.n_2.E;
                // The wrapped listener runs with the same view before parent.a(1) is called.
                selectListener.onClick(view);
                parent.a(1);
                break;
            }
        }
    }
}
