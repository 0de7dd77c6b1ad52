/*
 * Acts as the drag listener for the letter slots of four spelling games, with kind choosing which
 * fragment's fields each event reads and writes. When a drag starts, the text of the dragged
 * letter tile (the drag's local state) is copied into an enlarged preview that stays visible until
 * the drag ends. On a drop, the slot accepts the letter only if its own text matches the tile and
 * its tag is still "false". Otherwise the fragment's wrong-attempt count goes up, the hint image
 * is shown and faded, and the score text is refreshed. Each accepted letter raises a per-word
 * counter, and when that counter reaches the word length the layout is disabled, the question
 * index advances, the score is added and a DelayedRunnable2 is posted one second later.
 */
package app.game;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.ResourceHelper;
import app.listeners.DelayedRunnable2;
import app.ui.DrawableUtils;
import com.seltavik.ld.lang.russian.R;

/**
 * Keeps no game state of its own: every counter and view changed below is a field of owner, so all
 * listeners built for the same fragment update the same counts.
 */
public final class DragAnswerListener implements View.OnDragListener {
    // Selects which game screen the switch in onDrag serves.
    public int kind;
    /**
     * The fragment whose fields the switch reads and writes, cast in onDrag according to kind.
     */
    public final Fragment owner;

    /**
     * kind must match owner's class, or the casts in onDrag throw ClassCastException; the four
     * typed constructors below pin the pairs to 0 through 3.
     */
    public DragAnswerListener(int i, Fragment fragment) {
        this.kind = i;
        this.owner = fragment;
    }

    public DragAnswerListener(GuessWordFragment guessWordFragment) {
        this(0, guessWordFragment);
    }

    public DragAnswerListener(GuessWordFragment2 guessWordFragment2) {
        this(1, guessWordFragment2);
    }

    public DragAnswerListener(ScrambleFragment scrambleFragment) {
        this(2, scrambleFragment);
    }

    public DragAnswerListener(ScrambleFragment2 scrambleFragment2) {
        this(3, scrambleFragment2);
    }

    // Drag actions: 1 = drag started, 3 = dropped, 4 = drag ended.
    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        // Each case repeats the same flow on a different fragment type, so a change to the drop
        // rules has to be made in all four.
        String str;
        int i = this.kind;
        Fragment fragment = this.owner;
        switch (i) {
            case 0:
                // The local state is the tile being dragged. A non-TextView there fails this cast,
                // which sits outside the try below. A null tile is tolerated at drag start, and on
                // a drop it makes the comparison throw inside the try, where the exception is
                // caught and nothing changes.
                TextView charText = (TextView) ((View) dragEvent.getLocalState());
                int action = dragEvent.getAction();
                if (action == 1) {
                    GuessWordFragment guessWordFragment = (GuessWordFragment) fragment;
                    // Every slot using this listener receives the drag-start event, so each one
                    // sets the preview to the same text; a missing tile shows an empty preview.
                    if (charText != null) {
                        str = charText.getText().toString();
                    } else {
                        str = "";
                    }
                    guessWordFragment.scaledCharText.setText(str);
                    guessWordFragment.scaledCharText.setVisibility(View.VISIBLE);
                } else if (action == 3) {
                    // All drop handling sits in this try, and any exception ends it silently,
                    // keeping whatever changes were applied before the throw.
                    try {
                        TextView textView2 = (TextView) view;
                        // A drop is accepted only when the slot's text equals the tile's text and
                        // the slot's tag is exactly "false"; an untagged slot or one tagged "true"
                        // counts as wrong. Example: slot "A" tagged "false" takes tile "A", but a
                        // second "A" dropped on it afterwards is a wrong attempt.
                        if (!textView2.getText().equals(charText.getText()) || textView2.getTag() == null || !textView2.getTag().toString().equals("false")) {
                            ((GuessWordFragment) fragment).wrongAttempts++;
                            ((GuessWordFragment) fragment).wrongAttemptsText.setText("" + ((GuessWordFragment) fragment).wrongAttempts);
                            ((GuessWordFragment) fragment).hintImage.setVisibility(View.VISIBLE);
                            // Sounds play only when the fragment's soundOn flag is set; the visual
                            // feedback does not depend on it.
                            if (((GuessWordFragment) fragment).soundOn) {
                                ((GuessWordFragment) fragment).soundPlayer.playSound(R.raw.wrong);
                            }
                            ResourceHelper.fadeOutImage(((GuessWordFragment) fragment).hintImage);
                            ((GuessWordFragment) fragment).scoreText.setText("" + Math.round(((GuessWordFragment) fragment).scoreHolder.getScore()));
                        } else {
                            // The slot's text is overwritten with the tile's equal text, and the
                            // slot is restyled with the key background and white bold text.
                            textView2.setText(charText.getText());
                            textView2.setBackground(DrawableUtils.getDrawable(((GuessWordFragment) fragment).activity.getBaseContext(), R.drawable.key));
                            textView2.setTextColor(((GuessWordFragment) fragment).activity.getResources().getColor(R.color.white));
                            if (((GuessWordFragment) fragment).soundOn) {
                                ((GuessWordFragment) fragment).soundPlayer.playSound(R.raw.right);
                            }
                            textView2.setTypeface(Typeface.DEFAULT_BOLD);
                            // Marking the slot "true" makes every later drop on it fail the check
                            // above, so each slot counts at most once toward the word.
                            textView2.setTag("true");
                            ((GuessWordFragment) fragment).attemptsOnQuestion++;
                            // attemptsOnQuestion counts accepted letters; for a three-letter word,
                            // the third accepted drop brings it to 3 and ends the question.
                            if (((GuessWordFragment) fragment).attemptsOnQuestion == ((GuessWordFragment) fragment).currentWordText.length()) {
                                // Disabling the layout first blocks further drops during the
                                // one-second pause before the delayed step runs.
                                ResourceHelper.disableViewGroup(((GuessWordFragment) fragment).parentLayout);
                                ((GuessWordFragment) fragment).currentIndex++;
                                ((GuessWordFragment) fragment).scoreHolder.addScore(((GuessWordFragment) fragment).totalTime, ((GuessWordFragment) fragment).currentWordText.length());
                                // The Handler binds to the calling thread's looper, which is the
                                // UI thread for drag events, so the posted DelayedRunnable2 with
                                // code 10 runs there after 1000 ms.
                                new Handler().postDelayed(new DelayedRunnable2(this, 10), 1000);
                            }
                        }
                    } catch (Exception unused) {
                    }
                } else if (action == 4) {
                    ((GuessWordFragment) fragment).scaledCharText.setVisibility(4);
                }
                // Returning true for every event, including drag start, keeps this slot registered
                // for the rest of the drag so that it receives the drop and drag-end events.
                return true;
            case 1:
                // Same flow as case 0, applied to GuessWordFragment2's fields.
                TextView charText2 = (TextView) ((View) dragEvent.getLocalState());
                int action2 = dragEvent.getAction();
                if (action2 == 1) {
                    GuessWordFragment2 guessWordFragment2 = (GuessWordFragment2) fragment;
                    if (charText2 != null) {
                        str = charText2.getText().toString();
                    } else {
                        str = "";
                    }
                    guessWordFragment2.scaledCharTextView.setText(str);
                    guessWordFragment2.scaledCharTextView.setVisibility(View.VISIBLE);
                } else if (action2 == 3) {
                    try {
                        TextView textView3 = (TextView) view;
                        if (!textView3.getText().equals(charText2.getText()) || textView3.getTag() == null || !textView3.getTag().toString().equals("false")) {
                            ((GuessWordFragment2) fragment).wrongAttempts++;
                            ((GuessWordFragment2) fragment).wrongAttemptsText.setText("" + ((GuessWordFragment2) fragment).wrongAttempts);
                            ((GuessWordFragment2) fragment).hintImage.setVisibility(View.VISIBLE);
                            if (((GuessWordFragment2) fragment).soundOn) {
                                ((GuessWordFragment2) fragment).soundPlayer.playSound(R.raw.wrong);
                            }
                            ResourceHelper.fadeOutImage(((GuessWordFragment2) fragment).hintImage);
                            ((GuessWordFragment2) fragment).scoreValue.setText("" + Math.round(((GuessWordFragment2) fragment).scoreTracker.getScore()));
                        } else {
                            textView3.setText(charText2.getText());
                            textView3.setBackground(DrawableUtils.getDrawable(((GuessWordFragment2) fragment).activity.getBaseContext(), R.drawable.key));
                            textView3.setTextColor(((GuessWordFragment2) fragment).activity.getResources().getColor(R.color.white));
                            if (((GuessWordFragment2) fragment).soundOn) {
                                ((GuessWordFragment2) fragment).soundPlayer.playSound(R.raw.right);
                            }
                            textView3.setTypeface(Typeface.DEFAULT_BOLD);
                            textView3.setTag("true");
                            ((GuessWordFragment2) fragment).consecutiveWrong++;
                            // Here consecutiveWrong is raised on accepted drops and compared with
                            // the answer length, filling the role that attemptsOnQuestion plays in
                            // case 0.
                            if (((GuessWordFragment2) fragment).consecutiveWrong == ((GuessWordFragment2) fragment).answer.length()) {
                                // Unlike case 0, this path also adds resumeState into totalTime,
                                // cancels the fragment's timer, and passes resumeState rather than
                                // totalTime to addScore.
                                ResourceHelper.disableViewGroup(((GuessWordFragment2) fragment).parentLayout);
                                ((GuessWordFragment2) fragment).questionNumber++;
                                ((GuessWordFragment2) fragment).totalTime = ((GuessWordFragment2) fragment).resumeState + ((GuessWordFragment2) fragment).totalTime;
                                ((GuessWordFragment2) fragment).timer.cancel();
                                ((GuessWordFragment2) fragment).scoreTracker.addScore(((GuessWordFragment2) fragment).resumeState, ((GuessWordFragment2) fragment).answer.length());
                                // Posts code 13 after the same one-second delay.
                                new Handler().postDelayed(new DelayedRunnable2(this, 13), 1000);
                            }
                        }
                    } catch (Exception unused2) {
                    }
                } else if (action2 == 4) {
                    ((GuessWordFragment2) fragment).scaledCharTextView.setVisibility(4);
                }
                return true;
            case 2:
                TextView charText3 = (TextView) ((View) dragEvent.getLocalState());
                int action3 = dragEvent.getAction();
                if (action3 == 1) {
                    ScrambleFragment scrambleFragment = (ScrambleFragment) fragment;
                    // Scramble screens fill the preview through setConditionalFontText on an
                    // activity field of the fragment instead of calling setText directly.
                    scrambleFragment.actionBarActivity.setConditionalFontText(scrambleFragment.activity, scrambleFragment.scaledCharView, charText3 == null ? "" : charText3.getText().toString());
                    scrambleFragment.scaledCharView.setVisibility(View.VISIBLE);
                } else if (action3 == 3) {
                    try {
                        TextView textView4 = (TextView) view;
                        if (!textView4.getText().equals(charText3.getText()) || textView4.getTag() == null || !textView4.getTag().toString().equals("false")) {
                            ((ScrambleFragment) fragment).wrongAttempts++;
                            ((ScrambleFragment) fragment).wrongAttemptsView.setText("" + ((ScrambleFragment) fragment).wrongAttempts);
                            ((ScrambleFragment) fragment).hintImage.setVisibility(View.VISIBLE);
                            if (((ScrambleFragment) fragment).soundOn) {
                                ((ScrambleFragment) fragment).soundPlayer.playSound(R.raw.wrong);
                            }
                            ResourceHelper.fadeOutImage(((ScrambleFragment) fragment).hintImage);
                            ((ScrambleFragment) fragment).scoreView.setText("" + Math.round(((ScrambleFragment) fragment).scoreTracker.getScore()));
                        } else {
                            textView4.setText(charText3.getText());
                            textView4.setBackground(DrawableUtils.getDrawable(((ScrambleFragment) fragment).activity.getBaseContext(), R.drawable.key));
                            textView4.setTextColor(((ScrambleFragment) fragment).activity.getResources().getColor(R.color.white));
                            if (((ScrambleFragment) fragment).soundOn) {
                                ((ScrambleFragment) fragment).soundPlayer.playSound(R.raw.right);
                            }
                            textView4.setTypeface(Typeface.DEFAULT_BOLD);
                            // The accepted tile itself is hidden, so each scrambled letter can be
                            // placed only once.
                            charText3.setVisibility(View.INVISIBLE);
                            textView4.setTag("true");
                            ((ScrambleFragment) fragment).answeredCount++;
                            // After the increment, the count is positive whenever it started at
                            // zero or above, so the shuffle button is hidden from the first
                            // accepted letter onward.
                            if (((ScrambleFragment) fragment).answeredCount > 0) {
                                ((ScrambleFragment) fragment).shuffleButton.setVisibility(View.INVISIBLE);
                            }
                            // answeredCount reaching the length of currentWord ends the question
                            // as in case 0, with code 24 sent to the delayed step.
                            if (((ScrambleFragment) fragment).answeredCount == ((ScrambleFragment) fragment).currentWord.length()) {
                                ResourceHelper.disableViewGroup(((ScrambleFragment) fragment).rootLayout);
                                ((ScrambleFragment) fragment).questionIndex++;
                                ((ScrambleFragment) fragment).scoreTracker.addScore(((ScrambleFragment) fragment).totalTime, ((ScrambleFragment) fragment).currentWord.length());
                                new Handler().postDelayed(new DelayedRunnable2(this, 24), 1000);
                            }
                        }
                    } catch (Exception unused3) {
                    }
                } else if (action3 == 4) {
                    ((ScrambleFragment) fragment).scaledCharView.setVisibility(4);
                }
                return true;
            default:
                // Any kind other than 0, 1 or 2 lands here and is treated as ScrambleFragment2.
                TextView charText4 = (TextView) ((View) dragEvent.getLocalState());
                int action4 = dragEvent.getAction();
                if (action4 == 1) {
                    ScrambleFragment2 scrambleFragment2 = (ScrambleFragment2) fragment;
                    scrambleFragment2.homeActivity.setConditionalFontText(scrambleFragment2.activity, scrambleFragment2.scaledCharView, charText4 == null ? "" : charText4.getText().toString());
                    scrambleFragment2.scaledCharView.setVisibility(View.VISIBLE);
                } else if (action4 == 3) {
                    try {
                        TextView textView5 = (TextView) view;
                        if (!textView5.getText().equals(charText4.getText()) || textView5.getTag() == null || !textView5.getTag().toString().equals("false")) {
                            ((ScrambleFragment2) fragment).wrongAttempts++;
                            ((ScrambleFragment2) fragment).wrongAttemptsView.setText("" + ((ScrambleFragment2) fragment).wrongAttempts);
                            ((ScrambleFragment2) fragment).hintImage.setVisibility(View.VISIBLE);
                            if (((ScrambleFragment2) fragment).soundOn) {
                                ((ScrambleFragment2) fragment).soundPlayer.playSound(R.raw.wrong);
                            }
                            ResourceHelper.fadeOutImage(((ScrambleFragment2) fragment).hintImage);
                            ((ScrambleFragment2) fragment).scoreView.setText("" + Math.round(((ScrambleFragment2) fragment).scoreTracker.getScore()));
                        } else {
                            textView5.setText(charText4.getText());
                            textView5.setBackgroundResource(R.drawable.key);
                            textView5.setBackground(DrawableUtils.getDrawable(((ScrambleFragment2) fragment).activity.getBaseContext(), R.drawable.key));
                            textView5.setTextColor(((ScrambleFragment2) fragment).activity.getResources().getColor(R.color.white));
                            // The stored "screenWidth" value picks the text size: 600 or more
                            // gives 30, and anything less, or a missing key read as 0, gives 20.
                            if (((ScrambleFragment2) fragment).prefs.getInt("screenWidth", 0) >= 600) {
                                textView5.setTextSize(30.0f);
                            } else {
                                textView5.setTextSize(20.0f);
                            }
                            if (((ScrambleFragment2) fragment).soundOn) {
                                ((ScrambleFragment2) fragment).soundPlayer.playSound(R.raw.right);
                            }
                            textView5.setTypeface(Typeface.DEFAULT_BOLD);
                            // 4 is View.INVISIBLE, which hides the placed tile as case 2 does.
                            charText4.setVisibility(4);
                            textView5.setTag("true");
                            ((ScrambleFragment2) fragment).answeredCount++;
                            if (((ScrambleFragment2) fragment).answeredCount > 0) {
                                ((ScrambleFragment2) fragment).shuffleButton.setVisibility(4);
                            }
                            // Completion also adds currentTick into totalTime, cancels the timer
                            // and scores with currentTick, mirroring case 1; code 27 goes to
                            // DelayedRunnable2.
                            if (((ScrambleFragment2) fragment).answeredCount == ((ScrambleFragment2) fragment).currentWord.length()) {
                                ResourceHelper.disableViewGroup(((ScrambleFragment2) fragment).parentLayout);
                                ((ScrambleFragment2) fragment).questionIndex++;
                                ((ScrambleFragment2) fragment).totalTime = ((ScrambleFragment2) fragment).currentTick + ((ScrambleFragment2) fragment).totalTime;
                                ((ScrambleFragment2) fragment).timer.cancel();
                                ((ScrambleFragment2) fragment).scoreTracker.addScore(((ScrambleFragment2) fragment).currentTick, ((ScrambleFragment2) fragment).currentWord.length());
                                new Handler().postDelayed(new DelayedRunnable2(this, 27), 1000);
                            }
                        }
                    } catch (Exception unused4) {
                    }
                } else if (action4 == 4) {
                    ((ScrambleFragment2) fragment).scaledCharView.setVisibility(4);
                }
                return true;
        }
    }
}
