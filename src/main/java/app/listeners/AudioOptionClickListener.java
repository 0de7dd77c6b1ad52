/*
 * Handles taps in a four-option audio matching game with one listener class whose variant picks
 * the job: some variants play an option's voice clip and others judge an option against the
 * current question's answer. Playback builds the clip path from the extractionPath preference plus
 * "voice/". It swaps the clip into the activity's single shared MediaPlayer and attaches a
 * completion listener built from this instance. The activity's answered flag acts as a lock across
 * all playback branches: it is set before playback, cleared again when the clip is missing or
 * playback fails, and while it is set further playback taps only show a toast.
 */
package app.listeners;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.AudioGameSample2;
import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.ui.DrawableUtils;
import logging.LogUtils;
import java.io.File;
import java.util.ArrayList;

public final class AudioOptionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. 0 and 1 play options 2 and 3, 2 to 5 judge options 0 to 3, and 6
     * plays option 0. Any other value, including negatives and values above 6, plays option 1.
     */
    public final int variant;
    /**
     * The game activity, whose public fields this listener reads and writes directly: the answered
     * and optionNSelected flags, the label and button arrays, the player, the labels map and the
     * current question.
     */
    public final AudioGameSample2 sample;
    /**
     * Clip file names indexed by option position. Each branch reads a fixed index from 0 to 3
     * before any try block, so a list with fewer than four entries makes get throw straight out of
     * onClick. Playback branches cast the entry to String.
     */
    public final ArrayList audioFiles;

    public AudioOptionClickListener(AudioGameSample2 audioGameSample, ArrayList arrayList, int index) {
        this.variant = index;
        this.sample = audioGameSample;
        this.audioFiles = arrayList;
    }

    /**
     * Plays option 0's clip for variant 6. When answered is already set it shows a toast and
     * changes nothing else.
     */
    private final void playFirstOptionAudio(View v) {
        if (!this.sample.answered) {
            String fileName0 = (String) audioFiles.get(0);
            LogUtils.log("btn0 audio ", fileName0, System.out);
            try {
                // Set before any UI or playback work so that a second tap on any playback branch
                // takes the else path while this clip is pending. Every failure path below sets it
                // back to false.
                sample.answered = true;
                // White text if this option was already judged wrong (option0Selected is set by
                // the variant 2 branch), otherwise dark grey.
                sample.optionLabels[0].setTextColor(sample.option0Selected ? sample.getResources().getColor(R.color.white) : sample.getResources().getColor(R.color.audio_text_darkgrey_white));
                sample.optionLabels[0].setVisibility(View.VISIBLE);
                // The preference value is joined directly with "voice/" and the file name with no
                // separator added, so the stored path must end with one for the file to be found.
                File file0 = new File(sample.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE).getString("extractionPath", "") + "voice/" + fileName0);
                if (file0.exists()) {
                    // The button is drawn disabled only once the file is known to exist. The catch
                    // blocks restore the enabled drawable on the tapped view.
                    sample.optionButtons[0].setBackground(DrawableUtils.getDrawable(sample, R.drawable.audio_options_disable));
                    Uri parse0 = Uri.fromFile(file0);
                    // Releases the previous clip's player before the field is replaced, so the
                    // activity never holds two players at once through this field.
                    if (sample.mediaPlayer != null) {
                        sample.mediaPlayer.release();
                        sample.mediaPlayer = null;
                    }
                    // MediaPlayer.create returns null when the clip cannot be prepared. The next
                    // line then throws NullPointerException, which falls to the generic catch
                    // below and shows the audio-not-found toast.
                    sample.mediaPlayer = MediaPlayer.create(sample, parse0);
                    sample.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 4));
                    sample.mediaPlayer.start();
                } else {
                    // Missing file: prompts to download the language named in the
                    // target_language_name preference and clears answered so the option can be
                    // tapped again. The button background is untouched on this path because it is
                    // only changed in the branch above.
                    ResourceHelper.showDownloadLanguageDialog(sample,
                            sample.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE).getString("target_language_name", ""));
                    sample.answered = false;
                }
            } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                sample.answered = false;
                v.setBackground(DrawableUtils.getDrawable(sample, R.drawable.audio_option_enable));
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                ResourceHelper.showLongToast(sample, (String) sample.labels.get("msgAudioNotFound"));
                sample.answered = false;
                v.setBackground(DrawableUtils.getDrawable(sample, R.drawable.audio_option_enable));
            }
        } else {
            // Rejected tap: nothing is played and no state changes; only the stored message is
            // shown.
            ResourceHelper.showLongToast(sample, (String) sample.labels.get("msgStopAudioOfTurboPlay"));
        }
    }

    /**
     * Same flow as playFirstOptionAudio but for option 1, used by the default branch. It also
     * marks label 1 selected and passes 5 instead of 4 to the completion listener.
     */
    private final void playSecondOptionAudio(View v) {
        if (!this.sample.answered) {
            String fileName1 = (String) audioFiles.get(1);
            LogUtils.log("btn1 audio ", fileName1, System.out);
            try {
                sample.answered = true;
                sample.optionLabels[1].setTextColor(sample.option1Selected ? sample.getResources().getColor(R.color.white) : sample.getResources().getColor(R.color.audio_text_darkgrey_white));
                sample.optionLabels[1].setVisibility(View.VISIBLE);
                sample.optionLabels[1].setSelected(true);
                File file1 = new File(sample.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE).getString("extractionPath", "") + "voice/" + fileName1);
                if (file1.exists()) {
                    sample.optionButtons[1].setBackground(DrawableUtils.getDrawable(sample, R.drawable.audio_options_disable));
                    Uri parse1 = Uri.fromFile(file1);
                    if (sample.mediaPlayer != null) {
                        sample.mediaPlayer.release();
                        sample.mediaPlayer = null;
                    }
                    sample.mediaPlayer = MediaPlayer.create(sample, parse1);
                    sample.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 5));
                    sample.mediaPlayer.start();
                } else {
                    ResourceHelper.showDownloadLanguageDialog(sample, sample.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE)
                            .getString("target_language_name", ""));
                    sample.answered = false;
                }
            } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                sample.answered = false;
                v.setBackground(DrawableUtils.getDrawable(sample, R.drawable.audio_option_enable));
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                ResourceHelper.showLongToast(sample, (String) sample.labels.get("msgAudioNotFound"));
                sample.answered = false;
                v.setBackground(DrawableUtils.getDrawable(sample, R.drawable.audio_option_enable));
            }
        } else {
            ResourceHelper.showLongToast(sample, (String) sample.labels.get("msgStopAudioOfTurboPlay"));
        }
    }

    @Override
    public final void onClick(View v) {
        // Variants 0 and 1 inline the helpers' playback flow for options 2 and 3. Variants 2 to 5
        // judge options 0 to 3 and never touch answered or the player.
        switch (this.variant) {
            case 0: {
                if (!this.sample.answered) {
                    String fileName2 = (String) audioFiles.get(2);
                    LogUtils.log("btn2 audio ", fileName2, System.out);
                    try {
                        sample.answered = true;
                        sample.optionLabels[2].setTextColor(sample.option2Selected ? sample.getResources().getColor(R.color.white) : sample.getResources().getColor(R.color.audio_text_darkgrey_white));
                        sample.optionLabels[2].setVisibility(View.VISIBLE);
                        // Same path rule as in the helpers: the extractionPath preference must end
                        // with a separator.
                        File file2 = new File(sample.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE).getString("extractionPath", "") + "voice/" + fileName2);
                        if (file2.exists()) {
                            sample.optionButtons[2].setBackground(DrawableUtils.getDrawable(sample, R.drawable.audio_options_disable));
                            Uri parse2 = Uri.fromFile(file2);
                            if (sample.mediaPlayer != null) {
                                sample.mediaPlayer.release();
                                sample.mediaPlayer = null;
                            }
                            sample.mediaPlayer = MediaPlayer.create(sample, parse2);
                            // The code passed here is 2, while the option 3 branch below passes 3.
                            sample.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 2));
                            sample.mediaPlayer.start();
                        } else {
                            ResourceHelper.showDownloadLanguageDialog(sample, sample.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE)
                                    .getString("target_language_name", ""));
                            sample.answered = false;
                        }
                    } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                        sample.answered = false;
                        v.setBackground(DrawableUtils.getDrawable(sample, R.drawable.audio_option_enable));
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ResourceHelper.showLongToast(sample, (String) sample.labels.get("msgAudioNotFound"));
                        sample.answered = false;
                        v.setBackground(DrawableUtils.getDrawable(sample, R.drawable.audio_option_enable));
                    }
                } else {
                    ResourceHelper.showLongToast(sample, (String) sample.labels.get("msgStopAudioOfTurboPlay"));
                }
                break;
            }
            case 1: {
                if (!this.sample.answered) {
                    String fileName3 = (String) audioFiles.get(3);
                    LogUtils.log("btn3 audio ", fileName3, System.out);
                    try {
                        sample.answered = true;
                        sample.optionLabels[3].setTextColor(sample.option3Selected ? sample.getResources().getColor(R.color.white) : sample.getResources().getColor(R.color.audio_text_darkgrey_white));
                        sample.optionLabels[3].setVisibility(View.VISIBLE);
                        File file3 = new File(sample.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE).getString("extractionPath", "") + "voice/" + fileName3);
                        if (file3.exists()) {
                            sample.optionButtons[3].setBackground(DrawableUtils.getDrawable(sample, R.drawable.audio_options_disable));
                            Uri parse3 = Uri.fromFile(file3);
                            if (sample.mediaPlayer != null) {
                                sample.mediaPlayer.release();
                                sample.mediaPlayer = null;
                            }
                            sample.mediaPlayer = MediaPlayer.create(sample, parse3);
                            sample.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 3));
                            sample.mediaPlayer.start();
                        } else {
                            ResourceHelper.showDownloadLanguageDialog(sample, sample.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE)
                                    .getString("target_language_name", ""));
                            sample.answered = false;
                        }
                    } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                        sample.answered = false;
                        v.setBackground(DrawableUtils.getDrawable(sample, R.drawable.audio_option_enable));
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ResourceHelper.showLongToast(sample, (String) sample.labels.get("msgAudioNotFound"));
                        sample.answered = false;
                        v.setBackground(DrawableUtils.getDrawable(sample, R.drawable.audio_option_enable));
                    }
                } else {
                    ResourceHelper.showLongToast(sample, (String) sample.labels.get("msgStopAudioOfTurboPlay"));
                }
                break;
            }
            // Judges option 0 by an equals comparison with the current question's answerAudio. For
            // example, with files a, b, c, d and answerAudio b, this branch takes the wrong path
            // and case 3 the right one.
            case 2:
                if (audioFiles.get(0).equals(this.sample.currentQuestion.answerAudio)) {
                    this.sample.optionLabels[0].setBackground(DrawableUtils.getDrawable(this.sample, R.drawable.right_answer_box));
                    this.sample.optionLabels[0].setTextColor(this.sample.getResources().getColor(R.color.white));
                    ActionBarHomeActivity.setFontText(this.sample, this.sample.optionLabels[0], (String) this.sample.labels.get("lblAudioGameRightAnswer"));
                    // The right path recolours the label, sets the localized right-answer text and
                    // reports to the activity. The label stays enabled and option0Selected is left
                    // unchanged.
                    AudioGameSample2.onMatchFound(this.sample);
                } else {
                    // Recording the wrong pick makes a later playback of option 0 draw its label
                    // in white instead of dark grey.
                    this.sample.option0Selected = true;
                    // Read before setEnabled(false) below. onMatchNotFound therefore gets 1 when
                    // the label was still enabled before this wrong pick, and 0 if it had already
                    // been disabled.
                    int enabled = this.sample.optionLabels[0].isEnabled() ? 1 : 0;
                    this.sample.optionLabels[0].setBackground(DrawableUtils.getDrawable(this.sample, R.drawable.wrong_answer_box));
                    this.sample.optionLabels[0].setTextColor(this.sample.getResources().getColor(R.color.white));
                    ActionBarHomeActivity.setFontText(this.sample, this.sample.optionLabels[0], (String) this.sample.labels.get("lblAudioGameWrongButton"));
                    this.sample.optionLabels[0].setEnabled(false);
                    AudioGameSample2.onMatchNotFound(this.sample, enabled);
                }
                break;
            // Same judgement for option 1. The wrong path sets the background by resource id here
            // rather than through DrawableUtils.
            case 3:
                if (audioFiles.get(1).equals(this.sample.currentQuestion.answerAudio)) {
                    this.sample.optionLabels[1].setBackground(DrawableUtils.getDrawable(this.sample, R.drawable.right_answer_box));
                    this.sample.optionLabels[1].setTextColor(this.sample.getResources().getColor(R.color.white));
                    ActionBarHomeActivity.setFontText(this.sample, this.sample.optionLabels[1], (String) this.sample.labels.get("lblAudioGameRightAnswer"));
                    AudioGameSample2.onMatchFound(this.sample);
                } else {
                    this.sample.option1Selected = true;
                    int enabled = this.sample.optionLabels[1].isEnabled() ? 1 : 0;
                    this.sample.optionLabels[1].setBackgroundResource(R.drawable.wrong_answer_box);
                    this.sample.optionLabels[1].setTextColor(this.sample.getResources().getColor(R.color.white));
                    ActionBarHomeActivity.setFontText(this.sample, this.sample.optionLabels[1], (String) this.sample.labels.get("lblAudioGameWrongButton"));
                    this.sample.optionLabels[1].setEnabled(false);
                    AudioGameSample2.onMatchNotFound(this.sample, enabled);
                }
                break;
            // Same judgement for option 2, using option2Selected and label index 2.
            case 4:
                if (audioFiles.get(2).equals(this.sample.currentQuestion.answerAudio)) {
                    this.sample.optionLabels[2].setBackground(DrawableUtils.getDrawable(this.sample, R.drawable.right_answer_box));
                    this.sample.optionLabels[2].setTextColor(this.sample.getResources().getColor(R.color.white));
                    ActionBarHomeActivity.setFontText(this.sample, this.sample.optionLabels[2], (String) this.sample.labels.get("lblAudioGameRightAnswer"));
                    AudioGameSample2.onMatchFound(this.sample);
                } else {
                    this.sample.option2Selected = true;
                    int enabled = this.sample.optionLabels[2].isEnabled() ? 1 : 0;
                    this.sample.optionLabels[2].setBackgroundResource(R.drawable.wrong_answer_box);
                    this.sample.optionLabels[2].setTextColor(this.sample.getResources().getColor(R.color.white));
                    ActionBarHomeActivity.setFontText(this.sample, this.sample.optionLabels[2], (String) this.sample.labels.get("lblAudioGameWrongButton"));
                    this.sample.optionLabels[2].setEnabled(false);
                    AudioGameSample2.onMatchNotFound(this.sample, enabled);
                }
                break;
            // Same judgement for option 3, using option3Selected and label index 3.
            case 5:
                if (audioFiles.get(3).equals(this.sample.currentQuestion.answerAudio)) {
                    this.sample.optionLabels[3].setBackground(DrawableUtils.getDrawable(this.sample, R.drawable.right_answer_box));
                    this.sample.optionLabels[3].setTextColor(this.sample.getResources().getColor(R.color.white));
                    ActionBarHomeActivity.setFontText(this.sample, this.sample.optionLabels[3], (String) this.sample.labels.get("lblAudioGameRightAnswer"));
                    AudioGameSample2.onMatchFound(this.sample);
                } else {
                    this.sample.option3Selected = true;
                    int enabled = this.sample.optionLabels[3].isEnabled() ? 1 : 0;
                    this.sample.optionLabels[3].setBackgroundResource(R.drawable.wrong_answer_box);
                    this.sample.optionLabels[3].setTextColor(this.sample.getResources().getColor(R.color.white));
                    ActionBarHomeActivity.setFontText(this.sample, this.sample.optionLabels[3], (String) this.sample.labels.get("lblAudioGameWrongButton"));
                    this.sample.optionLabels[3].setEnabled(false);
                    AudioGameSample2.onMatchNotFound(this.sample, enabled);
                }
                break;
            // Playback for options 0 and 1 lives in the helpers. Every variant not matched above
            // reaches playSecondOptionAudio.
            case 6:
                playFirstOptionAudio(v);
                break;
            default:
                playSecondOptionAudio(v);
        }
    }
}
