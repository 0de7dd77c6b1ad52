/*
 * Handles taps on a score card screen, with one listener per button picked by the action code
 * given at construction. Action 0 starts a new round: it builds an intent from the activity's
 * selected category and game and carries the round settings along. Action 1 fills a second row of
 * views with up to three stored scores, and action 2 switches back to the first row. Any other
 * code captures the screen to an image file and offers it through a share chooser. All state it
 * reads or changes, such as the flag, views, labels and file, lives on the activity passed in.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.sync.AppDatabase;
import app.common.ResourceHelper;
import app.util.AppUtils;
import com.seltavik.ld.lang.activity.GuessTheWordActivity;
import com.seltavik.ld.lang.activity.ScoreCardActivity;
import com.seltavik.ld.lang.activity.ScrambleActivity;
import com.seltavik.ld.lang.activity.WarOfWordsActivity;
import com.seltavik.ld.lang.russian.R;

import java.io.File;
import java.io.PrintStream;

public final class ScoreCardClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 retry, 1 show high scores, 2 hide them, and any other value
     * shares.
     */
    public final int action;
    public final ScoreCardActivity activity;

    public ScoreCardClickListener(ScoreCardActivity activity, int i) {
        this.action = i;
        this.activity = activity;

    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        String emptyText = "";
        ScoreCardActivity activity = this.activity;
        // Every case ends in a return, so no case falls through to the next.
        switch (action) {
            case 0:
                // The flag is set before the new activity starts and is not cleared in this
                // listener, so further taps on this button for the same activity do nothing.
                if (!activity.shareInProgress) {
                    activity.shareInProgress = true;
                    AppDatabase.getAnalyticsInstance(activity).logEvent("score_card_retry_button_clicked");
                    // Routing goes by category, then game. Category 0 opens WarOfWordsActivity for
                    // any game. Category 1 opens it for games 0 to 2, GuessTheWordActivity for
                    // game 3 and ScrambleActivity otherwise. Category 3 opens GuessTheWordActivity
                    // for game 3 and ScrambleActivity otherwise. Any other category opens
                    // ScrambleActivity. For example, category 1 with game 3 reaches the last else
                    // of its inner chain.
                    int category = activity.selCategory;
                    Intent intent = null;
                    if (category == 0) {
                        int game = activity.selGame;
                        if (game == 0) {
                            intent = new Intent(activity, WarOfWordsActivity.class);
                        } else if (game == 1) {
                            intent = new Intent(activity, WarOfWordsActivity.class);
                        } else if (game != 2) {
                            intent = new Intent(activity, WarOfWordsActivity.class);
                        } else {
                            intent = new Intent(activity, WarOfWordsActivity.class);
                        }
                    } else if (category == 1) {
                        int game = activity.selGame;
                        if (game == 0) {
                            intent = new Intent(activity, WarOfWordsActivity.class);
                        } else if (game == 1) {
                            intent = new Intent(activity, WarOfWordsActivity.class);
                        } else if (game == 2) {
                            intent = new Intent(activity, WarOfWordsActivity.class);
                        } else if (game != 3) {
                            if (game != 4) {
                                intent = new Intent(activity, ScrambleActivity.class);
                            } else {
                                intent = new Intent(activity, ScrambleActivity.class);
                            }
                        } else {
                            intent = new Intent(activity, GuessTheWordActivity.class);
                        }
                    } else if (category != 3) {
                        intent = new Intent(activity, ScrambleActivity.class);
                    } else {
                        int game = activity.selGame;
                        if (game == 3) {
                            intent = new Intent(activity, GuessTheWordActivity.class);
                        } else if (game != 4) {
                            intent = new Intent(activity, ScrambleActivity.class);
                        } else {
                            intent = new Intent(activity, ScrambleActivity.class);
                        }

                    }
                    // Written before the launch, so the started game can find this preference
                    // already set; apply() commits asynchronously.
                    activity.preferencesEditor.putBoolean("activity_call_by_scorecard", true).apply();
                    intent.putExtra("selCategory", activity.selCategory);
                    intent.putExtra("selGame", activity.selGame);
                    // The level falls back to 1, and the sound flag below to false, when the score
                    // card's own intent lacks them.
                    intent.putExtra("level", activity.getIntent().getIntExtra("level", 1));
                    intent.putExtra("totalQuestions", activity.totalQuestions);
                    intent.putExtra("praticular_game_sound_set", activity.getIntent().getBooleanExtra("praticular_game_sound_set", false));

                    activity.startActivity(intent);
                    // Finishing takes the score card off the back stack, so Back from the new game
                    // does not return to it.
                    activity.finish();
                    return;
                }
                return;

            case 1:
                int noValueForScores = ScoreCardActivity.NO_VALUE;
                AppDatabase.getAnalyticsInstance(activity).logEvent("score_card_check_high_score_button_clicked");
                // Row 2 is hidden with INVISIBLE rather than GONE, so it keeps its space in the
                // layout while row 3 with the scores is shown.
                activity.row2Layout.setVisibility(View.INVISIBLE);
                activity.row3Layout.setVisibility(View.VISIBLE);
                // Up to three scoreHistory entries fill the first, second and third slots. Each is
                // a Float rounded with Math.round, so 7.5 shows as 8. Entries past the third are
                // never shown.
                int size = activity.scoreHistory.size();
                if (size == 0) {
                    // With no history all three texts are cleared, but every trophy layout keeps
                    // its current visibility.
                    activity.firstScoreText.setText(emptyText);
                    activity.secondScoreText.setText(emptyText);
                    TextView thirdText = activity.thirdScoreText;
                    thirdText.setText(emptyText);

                } else if (size != 1) {
                    StringBuilder firstScore = new StringBuilder();
                    firstScore.append(emptyText);
                    firstScore.append(Math.round(((Float) activity.scoreHistory.get(0)).floatValue()));
                    activity.firstScoreText.setText(firstScore.toString());
                    StringBuilder secondScore = new StringBuilder();
                    secondScore.append(emptyText);
                    secondScore.append(Math.round(((Float) activity.scoreHistory.get(1)).floatValue()));
                    activity.secondScoreText.setText(secondScore.toString());
                    // With exactly two scores the bronze trophy is hidden and the third text is
                    // left untouched.
                    if (activity.scoreHistory.size() == 2) {
                        activity.bronzeTrophyLayout.setVisibility(View.GONE);
                        return;
                    }
                    StringBuilder thirdScore = new StringBuilder();
                    thirdScore.append(emptyText);
                    thirdScore.append(Math.round(((Float) activity.scoreHistory.get(2)).floatValue()));
                    activity.thirdScoreText.setText(thirdScore.toString());

                } else {
                    // A single score fills only the first slot and hides both lower trophies.
                    StringBuilder onlyScore = new StringBuilder();
                    onlyScore.append(emptyText);
                    onlyScore.append(Math.round(((Float) activity.scoreHistory.get(0)).floatValue()));
                    activity.firstScoreText.setText(onlyScore.toString());
                    activity.silverTrophyLayout.setVisibility(View.GONE);
                    activity.bronzeTrophyLayout.setVisibility(View.GONE);
                    return;
                }


                return;
            case 2:
                // Reverses the swap from case 1; the score texts set there stay as they were.
                activity.row3Layout.setVisibility(View.INVISIBLE);
                activity.row2Layout.setVisibility(View.VISIBLE);
                return;
            default:
                int noValueForShare = ScoreCardActivity.NO_VALUE;
                // Sharing needs a connection; without one, only an alert with the localized
                // message is shown.
                if (ResourceHelper.isNetworkConnected(activity)) {
                    AppDatabase.getAnalyticsInstance(activity).logEvent("score_card_share_button_clicked");
                    // Runs before a new capture; the new file name puts the current time in
                    // milliseconds between prefix and suffix.
                    activity.deleteScreenshots();
                    try {
                        activity.tempFile = new File(activity.shareDirectory.getAbsolutePath(), activity.screenshotPrefix + System.currentTimeMillis() + activity.screenshotSuffix);
                        // The captured screen bitmap is saved to that path; a NullPointerException
                        // here is only printed, and the share goes on with whatever tempFile then
                        // holds.
                        AppUtils.saveBitmap(AppUtils.captureScreen(activity), activity.tempFile.toString());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    File file = activity.tempFile;
                    // From API 24 (Android 7.0), file URIs may not be exposed to other apps. So a
                    // content URI from FileProvider, with the authority read from resources, is
                    // used there, and older versions use the plain file URI.
                    Uri uriForFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, activity.getString(R.string.authority_fileprovider), file) : Uri.fromFile(file);
                    StringBuilder uriMessage = new StringBuilder();
                    uriMessage.append("uri :- ");
                    uriMessage.append(uriForFile);
                    PrintStream printStream = System.out;
                    printStream.println(uriMessage.toString());
                    // A send action with a wildcard image type lets any app that accepts images
                    // appear in the chooser.
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("image/*");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", "Speak Russian");
                    StringBuilder shareText = new StringBuilder();
                    // The message label has every '@' replaced by a space, and the score and store
                    // link are appended to it.
                    shareText.append(((String) activity.labels.get("msgFBPostScore")).replaceAll("@", " "));
                    shareText.append(activity.score);
                    shareText.append(" https://play.google.com/store/apps/details?id=com.seltavik.ld.lang.russian");
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText.toString());
                    // 1 and 2 are FLAG_GRANT_READ_URI_PERMISSION and
                    // FLAG_GRANT_WRITE_URI_PERMISSION. They let the receiving app open the content
                    // URI. setFlags replaces any earlier flags, and addFlags adds to them.
                    shareIntent.setFlags(1);
                    shareIntent.addFlags(2);
                    shareIntent.putExtra("android.intent.extra.STREAM", uriForFile);
                    // The chooser title comes from the labels map, and the score card stays open
                    // under the chooser.
                    activity.startActivity(Intent.createChooser(shareIntent, (CharSequence) activity.labels.get("lblSharingTitle")));

                } else {
                    ResourceHelper.showOkAlert(activity, (String) activity.labels.get("msgInternetErrorAlert"));
                }
                return;
        }
    }
}
