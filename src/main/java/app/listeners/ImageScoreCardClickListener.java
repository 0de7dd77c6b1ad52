/*
 * Click handler of the image score card screen, with kind choosing the button. Kind 0 swaps to the
 * high-score row and fills up to three rounded scores from scoreHistory, and kind 1 swaps back.
 * Kind 2 saves a screenshot of the card and shares it with a score message. Any other kind
 * restarts the game that produced the card, picked from categoryId and gameId, and closes the
 * card.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.seltavik.ld.lang.activity.GuessTheWordActivity;
import com.seltavik.ld.lang.activity.ImageGame;
import com.seltavik.ld.lang.activity.ImageScoreCardActivity;
import com.seltavik.ld.lang.activity.ScrambleActivity;
import com.seltavik.ld.lang.activity.TextImagesGameActivity;
import com.seltavik.ld.lang.activity.WarOfWordsActivity;
import com.seltavik.ld.lang.russian.R;

import java.io.File;
import java.io.PrintStream;

import app.common.ResourceHelper;
import app.sync.AppDatabase;
import app.ui.DrawableUtils;

public final class ImageScoreCardClickListener implements View.OnClickListener {
    /**
     * 0 shows high scores, 1 hides them, 2 shares, and any other value retries.
     */
    public final int kind;
    public final ImageScoreCardActivity activity;

    public ImageScoreCardClickListener(ImageScoreCardActivity imageScoreCardActivity, int i) {
        this.kind = i;
        this.activity = imageScoreCardActivity;
    }

    @Override
    public final void onClick(View obj) {
        String str = "";
        ImageScoreCardActivity imageScoreCardActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = ImageScoreCardActivity.defaultValue;
                imageScoreCardActivity.getClass();
                AppDatabase.getInstance(imageScoreCardActivity).getClass();
                AppDatabase.logEvent("score_card_check_high_score_button_clicked");
                // Visibility codes here are the platform's: 4 is INVISIBLE, 0 is VISIBLE and 8 is
                // GONE.
                imageScoreCardActivity.secondRow.setVisibility(4);
                imageScoreCardActivity.thirdRow.setVisibility(0);
                // Scores are stored as Floats and shown rounded; for example, 87.5f is shown as
                // "88".
                if (imageScoreCardActivity.scoreHistory.size() != 0) {
                    // With one score the silver and bronze layouts are removed; with two, only
                    // bronze is removed.
                    if (imageScoreCardActivity.scoreHistory.size() == 1) {
                        imageScoreCardActivity.firstScoreText.setText(str + Math.round(((Float) imageScoreCardActivity.scoreHistory.get(0)).floatValue()));
                        imageScoreCardActivity.silverTrophyLayout.setVisibility(8);
                        imageScoreCardActivity.bronzeTrophyLayout.setVisibility(8);
                        return;
                    } else if (imageScoreCardActivity.scoreHistory.size() == 2) {
                        imageScoreCardActivity.firstScoreText.setText(str + Math.round(((Float) imageScoreCardActivity.scoreHistory.get(0)).floatValue()));
                        imageScoreCardActivity.secondScoreText.setText(str + Math.round(((Float) imageScoreCardActivity.scoreHistory.get(1)).floatValue()));
                        imageScoreCardActivity.bronzeTrophyLayout.setVisibility(8);
                        return;
                    } else {
                        imageScoreCardActivity.firstScoreText.setText(str + Math.round(((Float) imageScoreCardActivity.scoreHistory.get(0)).floatValue()));
                        imageScoreCardActivity.secondScoreText.setText(str + Math.round(((Float) imageScoreCardActivity.scoreHistory.get(1)).floatValue()));
                        TextView textView = (TextView) imageScoreCardActivity.thirdScoreText;
                        StringBuilder sb = new StringBuilder(str);
                        sb.append(Math.round(((Float) imageScoreCardActivity.scoreHistory.get(2)).floatValue()));
                        textView.setText(sb.toString());
                        return;
                    }
                }
                // An empty history blanks all three texts and leaves the trophy layouts as they
                // are.
                imageScoreCardActivity.firstScoreText.setText(str);
                imageScoreCardActivity.secondScoreText.setText(str);
                ((TextView) imageScoreCardActivity.thirdScoreText).setText(str);
                return;
            case 1:
                imageScoreCardActivity.thirdRow.setVisibility(4);
                imageScoreCardActivity.secondRow.setVisibility(0);
                return;
            case 2:
                int i2 = ImageScoreCardActivity.defaultValue;
                imageScoreCardActivity.getClass();
                // Sharing needs a connection; otherwise only an OK alert with
                // msgInternetErrorAlert is shown.
                if (ResourceHelper.isNetworkConnected(imageScoreCardActivity)) {
                    AppDatabase.getInstance(imageScoreCardActivity).getClass();
                    AppDatabase.logEvent("score_card_share_button_clicked");
                    // Earlier screenshots are deleted first. The new name is prefix plus the
                    // current time in milliseconds plus suffix, so each share writes a fresh file.
                    imageScoreCardActivity.deleteScreenshots();
                    try {
                        imageScoreCardActivity.shareFile = new File(imageScoreCardActivity.screenshotDir.getAbsolutePath(), imageScoreCardActivity.screenshotPrefix + System.currentTimeMillis() + imageScoreCardActivity.screenshotSuffix);
                        DrawableUtils.saveScreenshot(DrawableUtils.captureView(imageScoreCardActivity), imageScoreCardActivity.shareFile.toString());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    Uri fromFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(imageScoreCardActivity, imageScoreCardActivity.getString(R.string.authority_fileprovider), imageScoreCardActivity.shareFile) :
                            Uri.fromFile(imageScoreCardActivity.shareFile);
                    PrintStream printStream = System.out;
                    StringBuilder sb2 = new StringBuilder("uri :- ");
                    sb2.append(fromFile);
                    printStream.println(sb2.toString());
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.SUBJECT", "Speak Russian");
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(((String) imageScoreCardActivity.labels.get("msgFBPostScore")).replaceAll("@", " "));
                    sb3.append(" ");
                    sb3.append(imageScoreCardActivity.score);
                    sb3.append(" https://play.google.com/store/apps/details?id=com.example.languageapp");
                    intent.putExtra("android.intent.extra.TEXT", sb3.toString());
                    // Flags 1 and 2 are FLAG_GRANT_READ_URI_PERMISSION and
                    // FLAG_GRANT_WRITE_URI_PERMISSION, so the receiving app can open the content
                    // URI.
                    intent.setFlags(1);
                    intent.addFlags(2);
                    intent.putExtra("android.intent.extra.STREAM", fromFile);
                    imageScoreCardActivity.startActivity(Intent.createChooser(intent, (CharSequence) imageScoreCardActivity.labels.get("lblSharingTitle")));
                    return;
                }
                ResourceHelper.showOkAlert(imageScoreCardActivity, (String) imageScoreCardActivity.labels.get("msgInternetErrorAlert"));
                return;
            default:
                // resumeFlag is set on the first tap and never cleared here, so a repeated tap
                // cannot start the game twice.
                if (!imageScoreCardActivity.resumeFlag) {
                    imageScoreCardActivity.resumeFlag = true;
                    AppDatabase.getInstance(imageScoreCardActivity).getClass();
                    AppDatabase.logEvent("score_card_retry_button_clicked");
                    Intent retryIntent;
                    // Category 0 maps game 10 to ImageGame, game 13 to TextImagesGameActivity and
                    // all others to WarOfWordsActivity. Category 1 maps games 0 to 2 to
                    // WarOfWordsActivity, 3 to GuessTheWordActivity, 10 and 13 as above, and the
                    // rest to ScrambleActivity. Category 3 maps game 3 to GuessTheWordActivity and
                    // others to ScrambleActivity. Any other category maps to ScrambleActivity.
                    int i3 = imageScoreCardActivity.categoryId;
                    if (i3 != 0) {
                        if (i3 != 1) {
                            if (i3 != 3) {
                                retryIntent = new Intent(imageScoreCardActivity, ScrambleActivity.class);
                            } else {
                                int i4 = imageScoreCardActivity.gameId;
                                if (i4 != 3) {
                                    if (i4 != 4) {
                                        retryIntent = new Intent(imageScoreCardActivity, ScrambleActivity.class);
                                    } else {
                                        retryIntent = new Intent(imageScoreCardActivity, ScrambleActivity.class);
                                    }
                                } else {
                                    retryIntent = new Intent(imageScoreCardActivity, GuessTheWordActivity.class);
                                }
                            }
                        } else {
                            int i5 = imageScoreCardActivity.gameId;
                            if (i5 == 0) {
                                retryIntent = new Intent(imageScoreCardActivity, WarOfWordsActivity.class);
                            } else if (i5 == 1) {
                                retryIntent = new Intent(imageScoreCardActivity, WarOfWordsActivity.class);
                            } else if (i5 == 2) {
                                retryIntent = new Intent(imageScoreCardActivity, WarOfWordsActivity.class);
                            } else if (i5 != 3) {
                                if (i5 != 4) {
                                    if (i5 == 10) {
                                        retryIntent = new Intent(imageScoreCardActivity, ImageGame.class);
                                    } else if (i5 != 13) {
                                        retryIntent = new Intent(imageScoreCardActivity, ScrambleActivity.class);
                                    } else {
                                        retryIntent = new Intent(imageScoreCardActivity, TextImagesGameActivity.class);
                                    }
                                } else {
                                    retryIntent = new Intent(imageScoreCardActivity, ScrambleActivity.class);
                                }
                            } else {
                                retryIntent = new Intent(imageScoreCardActivity, GuessTheWordActivity.class);
                            }
                        }
                    } else {
                        int i6 = imageScoreCardActivity.gameId;
                        if (i6 == 0) {
                            retryIntent = new Intent(imageScoreCardActivity, WarOfWordsActivity.class);
                        } else if (i6 == 1) {
                            retryIntent = new Intent(imageScoreCardActivity, WarOfWordsActivity.class);
                        } else if (i6 == 2) {
                            retryIntent = new Intent(imageScoreCardActivity, WarOfWordsActivity.class);
                        } else if (i6 != 10) {
                            if (i6 != 13) {
                                retryIntent = new Intent(imageScoreCardActivity, WarOfWordsActivity.class);
                            } else {
                                retryIntent = new Intent(imageScoreCardActivity, TextImagesGameActivity.class);
                            }
                        } else {
                            retryIntent = new Intent(imageScoreCardActivity, ImageGame.class);
                        }
                    }
                    // The flag is written before the launch so the started game can tell it was
                    // opened from a score card.
                    imageScoreCardActivity.prefsEditor.putBoolean("activity_call_by_scorecard", true).apply();
                    retryIntent.putExtra("selCategory", imageScoreCardActivity.categoryId);
                    retryIntent.putExtra("selGame", imageScoreCardActivity.gameId);
                    // Level and the sound setting are copied from the intent that opened this
                    // card, defaulting to 1 and false, so the retry keeps the same settings.
                    retryIntent.putExtra("level", imageScoreCardActivity.getIntent().getIntExtra("level", 1));
                    retryIntent.putExtra("totalQuestions", imageScoreCardActivity.totalQuestions);
                    retryIntent.putExtra("praticular_game_sound_set", imageScoreCardActivity.getIntent().getBooleanExtra("praticular_game_sound_set", false));
                    imageScoreCardActivity.startActivity(retryIntent);
                    // Finishing removes the score card from the back stack, so Back from the new
                    // game does not return to this card.
                    imageScoreCardActivity.finish();
                    return;
                }
                return;
        }
    }
}
