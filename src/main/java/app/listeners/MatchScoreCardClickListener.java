/*
 * Handles the two buttons on the match score card: kind 0 shares a screenshot of the card, and any
 * other kind restarts the game that was just scored. Sharing needs a network connection and logs
 * an event. It then writes a fresh timestamped screenshot into the activity's screenshot directory
 * and hands its URI to a system share chooser. Retry logs an event, picks the game screen from the
 * activity's selected category and game, and passes the round settings on before closing the score
 * card.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import app.common.ResourceHelper;
import app.ui.DrawableUtils;
import app.sync.AppDatabase;

import com.seltavik.ld.lang.activity.GuessTheWordActivity;
import com.seltavik.ld.lang.activity.ImageGame;
import com.seltavik.ld.lang.activity.ImageMatchGame;
import com.seltavik.ld.lang.activity.MatchScoreCardActivity;
import com.seltavik.ld.lang.activity.ScrambleActivity;
import com.seltavik.ld.lang.activity.TextMatchGame;
import com.seltavik.ld.lang.activity.WarOfWordsActivity;
import com.seltavik.ld.lang.russian.R;

import java.io.File;

/**
 * One instance is made per button, and the kind passed in picks which branch onClick runs.
 */
public final class MatchScoreCardClickListener implements View.OnClickListener {
    /**
     * 0 selects sharing; every other value falls to the retry branch.
     */
    public final int kind;
    public final MatchScoreCardActivity activity;

    public MatchScoreCardClickListener(MatchScoreCardActivity matchScoreCardActivity, int i) {
        this.kind = i;
        this.activity = matchScoreCardActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MatchScoreCardActivity matchScoreCardActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = MatchScoreCardActivity.DEFAULT_VALUE;
                matchScoreCardActivity.getClass();
                // With no connection the share is skipped and an alert built from the localized
                // labels map is shown instead.
                if (ResourceHelper.isNetworkConnected(matchScoreCardActivity)) {
                    AppDatabase.getInstance(matchScoreCardActivity).getClass();
                    AppDatabase.logEvent("score_card_share_button_clicked");
                    // Older screenshots are cleared before a new one is saved, so the directory
                    // keeps only files from recent shares.
                    matchScoreCardActivity.deleteOldScreenshots();
                    try {
                        // The name is prefix + current millis + suffix, so a click at
                        // 1700000000000 ms gives prefix1700000000000suffix and repeated shares
                        // never overwrite each other.
                        matchScoreCardActivity.screenshotFile = new File(matchScoreCardActivity.screenshotDir.getAbsolutePath(), matchScoreCardActivity.screenshotPrefix + System.currentTimeMillis() + matchScoreCardActivity.screenshotSuffix);
                        DrawableUtils.saveToFile(DrawableUtils.takeScreenshot(matchScoreCardActivity), matchScoreCardActivity.screenshotFile.toString());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    File file = matchScoreCardActivity.screenshotFile;
                    // From Android N on, a FileProvider content URI is used because plain file
                    // URIs can't be shared with other apps there. Older versions use Uri.fromFile
                    // directly.
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(matchScoreCardActivity, matchScoreCardActivity.getString(R.string.authority_fileprovider), file) : Uri.fromFile(file);
                    System.out.println("uri :- " + uri);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.SUBJECT", "Speak Russian");
                    // Every '@' in the label is turned into a space, and the current score and
                    // store link are appended after it.
                    intent.putExtra("android.intent.extra.TEXT", ((String) matchScoreCardActivity.labels.get("msgFBPostScore")).replaceAll("@", " ") + " " + matchScoreCardActivity.score + " https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                    // The values 1 and 2 are the read and write URI grant flags, which let the
                    // receiving app open the screenshot URI.
                    intent.setFlags(1);
                    intent.addFlags(2);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // The chooser takes its title from the localized labels map.
                    matchScoreCardActivity.startActivity(Intent.createChooser(intent, (CharSequence) matchScoreCardActivity.labels.get("lblSharingTitle")));
                    return;
                }
                ResourceHelper.showOkAlert(matchScoreCardActivity, (String) matchScoreCardActivity.labels.get("msgInternetErrorAlert"));
                return;
            default:
                // The resumed flag is set on the first tap and checked here, so further taps
                // before the score card finishes start no second game screen.
                if (matchScoreCardActivity.resumed) {
                    return;
                }
                matchScoreCardActivity.resumed = true;
                AppDatabase.getInstance(matchScoreCardActivity).getClass();
                AppDatabase.logEvent("score_card_retry_button_clicked");
                int i3 = matchScoreCardActivity.selCategory;
                // Picks the game screen to restart from the category and game that were played
                Intent intent2;
                // Category 0 maps games 10, 11 and 12 to the image, image-match and text-match
                // games, and anything else to WarOfWordsActivity.
                if (i3 == 0) {
                    switch (matchScoreCardActivity.selGame) {
                        case 10:
                            intent2 = new Intent(matchScoreCardActivity, ImageGame.class);
                            break;
                        case 11:
                            intent2 = new Intent(matchScoreCardActivity, ImageMatchGame.class);
                            break;
                        case 12:
                            intent2 = new Intent(matchScoreCardActivity, TextMatchGame.class);
                            break;
                        default:
                            intent2 = new Intent(matchScoreCardActivity, WarOfWordsActivity.class);
                            break;
                    }
                } else if (i3 == 1) {
                    // In category 1, games 0–2 share WarOfWordsActivity, game 3 is the guessing
                    // game, and unlisted games fall back to ScrambleActivity.
                    switch (matchScoreCardActivity.selGame) {
                        case 0:
                        case 1:
                        case 2:
                            intent2 = new Intent(matchScoreCardActivity, WarOfWordsActivity.class);
                            break;
                        case 3:
                            intent2 = new Intent(matchScoreCardActivity, GuessTheWordActivity.class);
                            break;
                        case 10:
                            intent2 = new Intent(matchScoreCardActivity, ImageGame.class);
                            break;
                        case 11:
                            intent2 = new Intent(matchScoreCardActivity, ImageMatchGame.class);
                            break;
                        case 12:
                            intent2 = new Intent(matchScoreCardActivity, TextMatchGame.class);
                            break;
                        default:
                            intent2 = new Intent(matchScoreCardActivity, ScrambleActivity.class);
                            break;
                    }
                } else if (i3 == 3 && matchScoreCardActivity.selGame == 3) {
                    // Category 3 reaches the guessing game only for game 3. Every other case,
                    // including category 2, opens ScrambleActivity.
                    intent2 = new Intent(matchScoreCardActivity, GuessTheWordActivity.class);
                } else {
                    intent2 = new Intent(matchScoreCardActivity, ScrambleActivity.class);
                }
                // The preference records that the next game screen was opened from the score card.
                matchScoreCardActivity.prefsEditor.putBoolean("activity_call_by_scorecard", true).apply();
                intent2.putExtra("selCategory", matchScoreCardActivity.selCategory);
                intent2.putExtra("selGame", matchScoreCardActivity.selGame);
                // The level is taken from the score card's own launching intent, defaulting to 1
                // when that intent carried none.
                intent2.putExtra("level", matchScoreCardActivity.getIntent().getIntExtra("level", 1));
                intent2.putExtra("totalQuestions", matchScoreCardActivity.totalQuestions);
                intent2.putExtra("praticular_game_sound_set", matchScoreCardActivity.getIntent().getBooleanExtra("praticular_game_sound_set", false));
                matchScoreCardActivity.startActivity(intent2);
                // The score card is finished after the new screen starts, so it is removed from
                // the back stack.
                matchScoreCardActivity.finish();
                return;
        }
    }
}
