/*
 * Handles every button on the audio quiz score card through one click listener whose
 * constructor-fixed action code picks the behaviour. Action 0 shows the high-score panel and fills
 * up to three score slots, and action 1 switches back to the other panel. Action 2 checks the
 * network, captures the activity's view to a file and offers it with a score message through a
 * share chooser. Any other code relaunches a game screen with the current settings and closes the
 * score card. Each branch reads and writes public fields and layouts on the activity it holds, so
 * that activity must have set them up before a click arrives.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.seltavik.ld.lang.activity.AudioGameSample1;
import com.seltavik.ld.lang.activity.AudioGameSample2;
import com.seltavik.ld.lang.activity.AudioQuizScoreCardActivity;
import com.seltavik.ld.lang.activity.AudioSpeechGame;
import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.ui.DrawableUtils;
import app.sync.AppDatabase;

import java.io.File;
import java.util.ArrayList;

public final class AudioQuizScoreCardClickListener implements View.OnClickListener{

    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own cases, and any other value means
     * retry.
     */
    public final int action;
    public final AudioQuizScoreCardActivity activity;

    public AudioQuizScoreCardClickListener(AudioQuizScoreCardActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        int scoreSize;
        switch (action){

            case 0 :
                // Records the click in the app database before changing the screen.
                AppDatabase mUserDatabase =AppDatabase.getInstance(activity);
                mUserDatabase.logEvent("score_card_check_high_score_button_clicked");

                // Hides the summary panel and shows the high-score panel; action 1 reverses these
                // two calls.
                activity.rl2Layout.setVisibility(View.INVISIBLE);
                activity.rl3Layout.setVisibility(View.VISIBLE);
                // The number of stored scores decides how many text views are filled, taking them
                // from the front of the list. With two scores such as 87.6 and 54.2, the texts
                // become "88" and "54" and the bronze trophy is hidden.
                scoreSize = activity.scores.size();
                switch (scoreSize){
                    case 0:
                        // With no scores, all three texts are cleared and no trophy layout is
                        // hidden.
                        activity.firstScoreText.setText("");
                        activity.secondScoreText.setText("");
                        activity.thirdScoreText.setText("");
                        return;

                    case 1:
                        activity.firstScoreText.setText("" + Math.round(activity.scores.get(0)));
                        activity.silverTrophyLayout.setVisibility(View.GONE);
                        activity.bronzeTrophyLayout.setVisibility(View.GONE);
                        return;

                    case 2:
                        activity.firstScoreText.setText("" + Math.round(activity.scores.get(0)));
                        activity.secondScoreText.setText("" + Math.round(activity.scores.get(1)));
                        activity.bronzeTrophyLayout.setVisibility(View.GONE);
                        return;

                    // Three or more scores fill all three slots, and anything past index 2 is not
                    // shown.
                    default:
                        activity.firstScoreText.setText("" + Math.round(activity.scores.get(0)));
                        activity.secondScoreText.setText("" +  Math.round(activity.scores.get(1)));
                        activity.thirdScoreText.setText("" +  Math.round(activity.scores.get(2)));
                }
                return;

            case 1 :

                activity.rl3Layout.setVisibility(View.INVISIBLE);
                activity.rl2Layout.setVisibility(View.VISIBLE);

                return;

            case 2 :
                // Sharing happens only with a network connection; otherwise an alert shows the
                // activity's internet error label.
                if (ResourceHelper.isNetworkConnected(activity)){
                    AppDatabase mUserDatabase2 =AppDatabase.getInstance(activity);
                    mUserDatabase2.logEvent("score_card_share_button_clicked");

                    // Calls the activity's deleteSavedScreenshots before writing a new capture.
                    activity.deleteSavedScreenshots();

                    try {
                        // The name joins a prefix, the millisecond clock and a suffix, so captures
                        // made at different milliseconds get different names.
                        activity.spareFile = new File(activity.screenshotDir.getAbsolutePath(), activity.screenshotPrefix + System.currentTimeMillis() + activity.screenshotSuffix);
                        DrawableUtils.saveBitmap(DrawableUtils.captureView(activity), activity.spareFile.toString());
                    } catch (NullPointerException e){
                        e.printStackTrace();
                    }
                    Uri inputImgUri = null;
                    // From API 24, a plain file URI passed to another app throws
                    // FileUriExposedException, so a content URI is built through FileProvider with
                    // the authority from resources.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        inputImgUri = FileProvider.getUriForFile(activity,
                                activity.getString(R.string.authority_fileprovider),
                                activity.spareFile);
                    } else {
                        inputImgUri = Uri.fromFile(activity.spareFile);
                    }
                    System.out.println("uri :- " + inputImgUri);

                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setType("image/*");
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Speak Russian");
                    // The message is the label with each "@" turned into a space, followed by the
                    // score and a store link.
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, activity.labels.get("msgFBPostScore").replaceAll("@", " ") + " " + activity.score + " https://play.google.com/store/apps/details?id=com.example.lang.russian");
                    emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    emailIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    emailIntent.putExtra(Intent.EXTRA_STREAM, inputImgUri);
                    // Wraps the send intent in a chooser whose title is the sharing label.
                    activity.startActivity(Intent.createChooser(emailIntent, activity.labels.get("lblSharingTitle")));

                } else {
                    ResourceHelper.showOkAlert(activity, activity.labels.get("msgInternetErrorAlert"));
                }
                return;

                default:


                    // Setting isPaused before launching keeps a second tap on retry from starting
                    // the game twice.
                    if(!activity.isPaused) {
                        activity.isPaused = true;

                        AppDatabase mUserDatabase4 = AppDatabase.getInstance(activity);
                        mUserDatabase4.logEvent("score_card_retry_button_clicked");

                        Intent exerciseIntent = null;

                        // Games 5, 6 and 8 map to their own screens in category 2, and any other
                        // game there falls back to AudioGameSample1.
                        if (activity.selCategory == 2) {
                            switch (activity.selGame) {
                                case 5:
                                    exerciseIntent = new Intent(activity, AudioGameSample1.class);
                                    break;
                                case 6:
                                    exerciseIntent = new Intent(activity, AudioGameSample2.class);
                                    break;
                                case 8:
                                    exerciseIntent = new Intent(activity, AudioSpeechGame.class);
                                    break;
                                default:
                                    exerciseIntent = new Intent(activity, AudioGameSample1.class);
                                    break;
                            }
                        }


                        // Stores a flag in shared preferences so the launched screen can tell it
                        // was started from the score card; apply writes it asynchronously.
                        activity.prefsEditor.putBoolean("activity_call_by_scorecard", true).apply();
                        System.out.println("selected category : " + activity.selCategory);

                        exerciseIntent.putExtra("selCategory", activity.selCategory);
                        exerciseIntent.putExtra("selGame", activity.selGame);
                        // The level is read from the score card's own starting intent and defaults
                        // to 1.
                        exerciseIntent.putExtra("level", activity.getIntent().getIntExtra("level", 1));
                        exerciseIntent.putExtra("totalQuestions", activity.totalQuestions);
                        exerciseIntent.putExtra("praticular_game_sound_set", this.activity.getIntent().getBooleanExtra("praticular_game_sound_set", false));
                        exerciseIntent.putExtra("select_audio_cat", (ArrayList) this.activity.getIntent().getSerializableExtra("select_audio_cat"));


                        this.activity.startActivity(exerciseIntent);
                        // Finishing the score card removes it from the back stack, so Back from
                        // the new game does not return here.
                        this.activity.finish();
                    }

        }
    }
}
