/*
 * Runs one of several deferred UI actions, picked by an integer type code and applied to a target
 * object that the same code decides how to cast. Most branches serve the word games. Some tick
 * per-second timers that count down and then end the round, or count up an elapsed value. Others
 * move to the next question, open a score card, or cancel tagged Picasso image loads and show a
 * connection error. Some branches start a follow-up runnable after 2300 ms. Every branch reads and
 * writes fields of its target directly, so the type code and the target's class must be paired
 * correctly or the cast throws ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import app.background.tasks.BackgroundTask;
import app.common.ResourceHelper;
import app.game.DragAnswerListener;
import app.game.GameButtonListener4;
import app.game.GameLevelClickListener;
import app.game.GuessWordFragment;
import app.game.GuessWordFragment2;
import app.game.ImageGameFragment;
import app.game.ImageMatchFragment;
import app.game.ImageMatchFragment2;
import app.game.ImageQuizFragment;
import app.game.OptionClickListener;
import app.game.ScrambleFragment;
import app.game.ScrambleFragment2;
import app.game.TextImagesGameFragment;
import com.squareup.picasso.Picasso;
import app.staples.StaplesClickListener;
import app.sync.AppDatabase;
import logging.LogUtils;

import com.seltavik.ld.lang.activity.GameActivity;
import com.seltavik.ld.lang.activity.MatchScoreCardActivity;
import com.seltavik.ld.lang.activity.SingleTabActivity;
import com.seltavik.ld.lang.activity.StaplesActivity;
import com.seltavik.ld.lang.activity.WordsSelectionActivity;
import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;
import com.seltavik.ld.lang.russian.R;

public final class DelayedRunnable2 implements Runnable {
    /**
     * Selects the branch in run(); it is fixed at construction, so each instance always performs
     * the same action.
     */
    public final int type;
    /**
     * The object each branch casts and works on. Its required class depends on type, for example a
     * SingleTabActivity for 0 and a DelayedUiTask for the timer branches 11, 12, 15, 17, 18, 21,
     * 25 and 26.
     */
    public final Object target;

    public DelayedRunnable2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        // Any type value without its own case, including 4 and anything above 28, falls to the
        // default branch, which casts target to TextImagesGameFragment.
        switch (i) {
            case 0:
                SingleTabActivity singleTabActivity = (SingleTabActivity) obj;
                // The flag is set before onResume() is called directly, so that the activity's
                // resume code can see this call was forced rather than coming from the system.
                singleTabActivity.resumeSkipped = true;
                singleTabActivity.onResume();
                // The no-argument Handler posts to the looper of the current thread, so the
                // IndexedRunnable of type 29 runs on this same thread 2300 ms later.
                new Handler().postDelayed(new IndexedRunnable(this, 29), 2300L);
                return;
            case 1:
                // Here target is a LanguageWordDownloadTask, and the toast is shown with that
                // task's context.
                Toast.makeText(((LanguageWordDownloadTask) obj).context, "Unable to download Language messages, please try again!", 1).show();
                return;
            case 2:
                System.out.println("NewSubscriptions call checkSubIsExpireOrNot from StaplesActivity.");
                // Here target is not the activity but another DelayedRunnable2, the one posted by
                // case 3; its own target holds the StaplesActivity.
                ResourceHelper.checkSubscriptionExpiry((StaplesActivity) ((DelayedRunnable2) obj).target);
                return;
            case 3:
                StaplesActivity staplesActivity = (StaplesActivity) obj;
                // pendingRefresh is set before onResume() is called directly, so the resume code
                // can tell this forced refresh apart.
                staplesActivity.pendingRefresh = true;
                staplesActivity.onResume();
                // The new runnable wraps this instance as its target, which is why case 2 unwraps
                // twice. For example, DelayedRunnable2(activity, 3) runs, and 2300 ms later
                // DelayedRunnable2(it, 2) resolves target.target back to the same activity.
                new Handler().postDelayed(new DelayedRunnable2(this, 2), 2300L);
                return;
            case 5:
                System.out.println("NewSubscriptions call checkSubIsExpireOrNot from WordsActivity.");
                // The target is a SpeechListenTask, and the subscription check runs against its
                // widgetRef.
                ResourceHelper.checkSubscriptionExpiry(((SpeechListenTask) obj).widgetRef);
                return;
            case 6:
                Log.d("Handler", "Running Handler");
                GameLevelClickListener gameLevelClickListener = (GameLevelClickListener) obj;
                // Types 6 through 9 do the same thing: hide the listener fragment's progress bar
                // and clear delayedExit. This needs the fragment to still be attached to a
                // GameActivity, or getActivity() gives null or a different class.
                gameLevelClickListener.fragment.progressBar.setVisibility(8);
                ((GameActivity) gameLevelClickListener.fragment.getActivity()).delayedExit = false;
                return;
            case 7:
                Log.d("Handler", "Running Handler");
                GameLevelClickListener gameLevelClickListener2 = (GameLevelClickListener) obj;
                gameLevelClickListener2.fragment.progressBar.setVisibility(8);
                ((GameActivity) gameLevelClickListener2.fragment.getActivity()).delayedExit = false;
                return;
            case 8:
                Log.d("Handler", "Running Handler");
                GameLevelClickListener gameLevelClickListener3 = (GameLevelClickListener) obj;
                gameLevelClickListener3.fragment.progressBar.setVisibility(8);
                ((GameActivity) gameLevelClickListener3.fragment.getActivity()).delayedExit = false;
                return;
            case 9:
                Log.d("Handler", "Running Handler");
                GameLevelClickListener gameLevelClickListener4 = (GameLevelClickListener) obj;
                gameLevelClickListener4.fragment.progressBar.setVisibility(8);
                ((GameActivity) gameLevelClickListener4.fragment.getActivity()).delayedExit = false;
                return;
            case 10:
                // The DragAnswerListener's owner must be a GuessWordFragment; this branch only
                // advances to the next question.
                GuessWordFragment guessWordFragment = (GuessWordFragment) ((DragAnswerListener) obj).owner;
                int guessWordZero = GuessWordFragment.ZERO;
                guessWordFragment.showNextQuestion();
                return;
            case 11:
                // One tick of the countdown. The DelayedUiTask wraps a BackgroundTask, and the
                // fragment is that task's target, hence the double unwrap.
                GuessWordFragment guessWordFragment2 = (GuessWordFragment) ((BackgroundTask) ((DelayedUiTask) obj).target).target;
                int guessWordTimerZero = GuessWordFragment.ZERO;
                try {
                    // The current value is shown, then decremented; the clock sound compares the
                    // value after decrement. For example, totalTime 10 shows "10", becomes 9, and
                    // plays the sound if sound is on.
                    if (guessWordFragment2.totalTime > 0) {
                        guessWordFragment2.timeText.setText("" + guessWordFragment2.totalTime);
                        int remaining = --guessWordFragment2.totalTime;
                        if (guessWordFragment2.soundOn && remaining < 10) {
                            guessWordFragment2.soundPlayer.playSound(R.raw.clock_sound);
                        }
                        return;
                    }
                    // When time is up, the current question's entry is replaced with a
                    // "title|wordText|false|word" record. Because set() is used, currentIndex must
                    // already be a valid position in questionDetails.
                    guessWordFragment2.questionDetails.set(guessWordFragment2.currentIndex, guessWordFragment2.questionTitle + "|" + guessWordFragment2.currentWordText + "|false|" + guessWordFragment2.currentWord.word);
                    ResourceHelper.disableViewGroup(guessWordFragment2.parentLayout);
                    guessWordFragment2.timeText.setText("");
                    int index = guessWordFragment2.currentIndex;
                    int total = guessWordFragment2.totalQuestions;
                    // ignoreMinimum is raised only when time ran out before every question was
                    // reached.
                    if (index < total) {
                        guessWordFragment2.ignoreMinimum = true;
                    }
                    // currentIndex is moved to totalQuestions, past the last question, before the
                    // score is shown and showNextQuestion() is called.
                    guessWordFragment2.currentIndex = total;
                    guessWordFragment2.scoreText.setText("" + Math.round(guessWordFragment2.scoreHolder.getScore()));
                    guessWordFragment2.showNextQuestion();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 12:
                GuessWordFragment2 guessWordFragment22 = (GuessWordFragment2) ((DelayedUiTask) obj).target;
                int guessWord2Value = GuessWordFragment2.INITIAL_VALUE;
                try {
                    // This timer counts up. While questions remain, each tick shows resumeState
                    // and then adds one (0, 1, 2 ...). Once questionNumber reaches totalQuestions,
                    // every tick calls showNextQuestion() instead.
                    if (guessWordFragment22.questionNumber < guessWordFragment22.totalQuestions) {
                        guessWordFragment22.timeText.setText("" + guessWordFragment22.resumeState);
                        guessWordFragment22.resumeState++;
                    } else {
                        guessWordFragment22.showNextQuestion();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 13:
                GuessWordFragment2 guessWordFragment23 = (GuessWordFragment2) ((DragAnswerListener) obj).owner;
                int guessWord2NextValue = GuessWordFragment2.INITIAL_VALUE;
                guessWordFragment23.showNextQuestion();
                return;
            case 14:
                Log.d("Handler", "Running Handler");
                ImageQuizFragment imageQuizFragment = (ImageQuizFragment) obj;
                // The image-load timeout only acts when the quiz is not paused. It cancels loads
                // tagged "ImageGametag" and then shows the error dialog.
                if (!imageQuizFragment.isPaused) {
                    Picasso.get().cancelTag("ImageGametag");
                    ImageQuizFragment.showErrorDialog(imageQuizFragment);
                    return;
                }
                return;
            case 15:
                ImageQuizFragment imageQuizFragment2 = (ImageQuizFragment) ((DelayedUiTask) obj).target;
                int quizOption = ImageQuizFragment.selectedOption;
                try {
                    // The same countdown pattern as case 11: show, decrement, and play the clock
                    // sound while the value after decrement is below 10.
                    if (imageQuizFragment2.timeLimit > 0) {
                        imageQuizFragment2.timeText.setText("" + imageQuizFragment2.timeLimit);
                        int remaining = --imageQuizFragment2.timeLimit;
                        if (imageQuizFragment2.soundOn && remaining < 10) {
                            imageQuizFragment2.gameTracker.playSound(R.raw.clock_sound);
                        }
                        return;
                    }
                    // Unlike case 11, this uses add(), which inserts at questionIndex and shifts
                    // later entries. The record layout is "word|answer|meaning|false|image|id".
                    imageQuizFragment2.scoreDetails.add(imageQuizFragment2.questionIndex, imageQuizFragment2.currentQuestion.word + "|" + imageQuizFragment2.currentQuestion.answer + "|" + imageQuizFragment2.currentQuestion.meaning + "|false|" + imageQuizFragment2.currentQuestion.image + "|" + imageQuizFragment2.currentQuestion.id);
                    int index = imageQuizFragment2.questionIndex;
                    int total = imageQuizFragment2.totalQuestions;
                    // insufficientWarned is set only if time ran out before the last question.
                    if (index < total) {
                        imageQuizFragment2.insufficientWarned = true;
                    }
                    imageQuizFragment2.questionIndex = total;
                    imageQuizFragment2.loadQuestion();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 16:
                Log.d("Handler", "Running Handler");
                ImageGameFragment imageGameFragment = (ImageGameFragment) obj;
                if (!imageGameFragment.answerLocked) {
                    Picasso.get().cancelTag("ImageGametag");
                    ImageGameFragment.showInternetErrorDialog(imageGameFragment);
                    return;
                }
                return;
            case 17:
                ImageGameFragment imageGameFragment2 = (ImageGameFragment) ((DelayedUiTask) obj).target;
                int imageGameTicks = ImageGameFragment.tickCount;
                try {
                    // This timer counts up questionState while questions remain. At the end it
                    // moves questionIndex one further, to index + 1, before showNextQuestion().
                    int index = imageGameFragment2.questionIndex;
                    if (index < imageGameFragment2.totalQuestionCount) {
                        imageGameFragment2.timeText.setText("" + imageGameFragment2.questionState);
                        imageGameFragment2.questionState++;
                    } else {
                        imageGameFragment2.questionIndex = index + 1;
                        imageGameFragment2.showNextQuestion();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 18:
                try {
                    // The match countdown re-casts target on each access; it follows the same
                    // pattern of showing the value, decrementing it, and playing the sound below
                    // 10.
                    if (((ImageMatchFragment) ((DelayedUiTask) obj).target).timeLeft > 0) {
                        ((ImageMatchFragment) ((DelayedUiTask) obj).target).timeView.setText("" + ((ImageMatchFragment) ((DelayedUiTask) obj).target).timeLeft);
                        ((ImageMatchFragment) ((DelayedUiTask) obj).target).timeLeft--;
                        if (((ImageMatchFragment) ((DelayedUiTask) obj).target).soundOn && ((ImageMatchFragment) ((DelayedUiTask) obj).target).timeLeft < 10) {
                            ((ImageMatchFragment) ((DelayedUiTask) obj).target).adManager.playSound(R.raw.clock_sound);
                        }
                        return;
                    }
                    ((ImageMatchFragment) ((DelayedUiTask) obj).target).elapsedTime = ((ImageMatchFragment) ((DelayedUiTask) obj).target).totalTime;
                    ((ImageMatchFragment) ((DelayedUiTask) obj).target).openScoreCard();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 19:
                Log.d("Handler", "Running Handler");
                ImageMatchFragment imageMatchFragment = (ImageMatchFragment) obj;
                // Loads tagged "ImageMatchGametag" are cancelled and the error shown only while
                // resetPending is false.
                if (!imageMatchFragment.resetPending) {
                    Picasso.get().cancelTag("ImageMatchGametag");
                    imageMatchFragment.showInternetError();
                    return;
                }
                return;
            case 20:
                ((GameButtonListener4) obj).screen.openScoreCard();
                return;
            case 21:
                DelayedUiTask imageMatchGame2 = (DelayedUiTask) obj;
                TextView textView = ((ImageMatchFragment2) imageMatchGame2.target).timeView;
                StringBuilder builder = new StringBuilder("");
                Object matchFragment = imageMatchGame2.target;
                // The current matchState is written into timeView and then incremented; this
                // branch has no upper bound.
                LogUtils.setTextWithInt(builder, ((ImageMatchFragment2) matchFragment).matchState, textView);
                ((ImageMatchFragment2) matchFragment).matchState++;
                return;
            case 22:
                Log.d("Handler", "Running Handler");
                ImageMatchFragment2 imageMatchFragment2 = (ImageMatchFragment2) obj;
                // The error path is skipped while flagReserved is set.
                if (!imageMatchFragment2.flagReserved) {
                    Picasso.get().cancelTag("ImageMatchGametag");
                    imageMatchFragment2.showInternetErrorDialog();
                    return;
                }
                return;
            case 23:
                ImageMatchFragment2 imageMatchFragment22 = ((OptionClickListener) obj).owner;
                // The timer may not exist. Only when it does is matchState copied into
                // correctCount and the timer cancelled; otherwise correctCount keeps its earlier
                // value.
                if (imageMatchFragment22.countdownTimer != null) {
                    imageMatchFragment22.correctCount = imageMatchFragment22.matchState;
                    imageMatchFragment22.countdownTimer.cancel();
                }
                // The score is rounded to an int before it is put into the extras.
                int round = Math.round(imageMatchFragment22.resultHelper.getScore());
                Intent intent = new Intent(imageMatchFragment22.activity, MatchScoreCardActivity.class);
                intent.putExtra("totalQuestions", imageMatchFragment22.totalQuestions);
                intent.putExtra("level", imageMatchFragment22.level);
                // correctCount, taken from matchState above, is sent under the "totalTime" key.
                intent.putExtra("totalTime", imageMatchFragment22.correctCount);
                intent.putExtra("score", round);
                intent.putExtra("wrongAttempts", imageMatchFragment22.wrongAttempts);
                intent.putExtra("totalAttempts", imageMatchFragment22.hintCount);
                intent.putExtra("praticular_game_sound_set", imageMatchFragment22.soundOn);
                // The category is forwarded from the hosting activity's own intent, defaulting to
                // 0 when absent.
                intent.putExtra("selCategory", imageMatchFragment22.activity.getIntent().getIntExtra("selCategory", 0));
                intent.putExtra("selGame", imageMatchFragment22.selectedGame);
                // The isAnswered guard makes a repeated run a no-op, so the score card is started
                // at most once per fragment.
                if (!imageMatchFragment22.isAnswered) {
                    imageMatchFragment22.isAnswered = true;
                    imageMatchFragment22.activity.finish();
                    imageMatchFragment22.startActivity(intent);
                    return;
                }
                return;
            case 24:
                // The DragAnswerListener's owner must be a ScrambleFragment; this branch only
                // advances.
                ScrambleFragment scrambleFragment = (ScrambleFragment) ((DragAnswerListener) obj).owner;
                int scrambleDefault = ScrambleFragment.defaultValue;
                scrambleFragment.showNextQuestion();
                return;
            case 25:
                // The scramble countdown unwraps the fragment through DelayedUiTask and
                // BackgroundTask in the same way as case 11.
                ScrambleFragment scrambleFragment2 = (ScrambleFragment) ((BackgroundTask) ((DelayedUiTask) obj).target).target;
                int scrambleTimerDefault = ScrambleFragment.defaultValue;
                try {
                    if (scrambleFragment2.totalTime > 0) {
                        scrambleFragment2.timeView.setText("" + scrambleFragment2.totalTime);
                        int remaining = --scrambleFragment2.totalTime;
                        if (scrambleFragment2.soundOn && remaining < 10) {
                            scrambleFragment2.soundPlayer.playSound(R.raw.clock_sound);
                        }
                        return;
                    }
                    // When time is up, the current entry is replaced with
                    // "questionText|currentWord|false"; set() needs questionIndex to be within
                    // details.
                    scrambleFragment2.details.set(scrambleFragment2.questionIndex, scrambleFragment2.questionText + "|" + scrambleFragment2.currentWord + "|false");
                    ResourceHelper.disableViewGroup(scrambleFragment2.rootLayout);
                    scrambleFragment2.timeView.setText("");
                    int index = scrambleFragment2.questionIndex;
                    int total = scrambleFragment2.totalQuestions;
                    if (index < total) {
                        // skipMinCheck is raised only when time ran out before every question was
                        // reached.
                        scrambleFragment2.skipMinCheck = true;
                    }
                    scrambleFragment2.questionIndex = total;
                    scrambleFragment2.scoreView.setText("" + Math.round(scrambleFragment2.scoreTracker.getScore()));
                    scrambleFragment2.showNextQuestion();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 26:
                ScrambleFragment2 scrambleFragment22 = (ScrambleFragment2) ((DelayedUiTask) obj).target;
                int scramble2Value = ScrambleFragment2.NO_VALUE;
                try {
                    // This counts up currentTick while questions remain, and once questionIndex
                    // reaches questionCount it calls loadNextQuestion() on every tick.
                    if (scrambleFragment22.questionIndex < scrambleFragment22.questionCount) {
                        scrambleFragment22.timeView.setText("" + scrambleFragment22.currentTick);
                        scrambleFragment22.currentTick++;
                    } else {
                        scrambleFragment22.loadNextQuestion();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 27:
                ScrambleFragment2 scrambleFragment23 = (ScrambleFragment2) ((DragAnswerListener) obj).owner;
                int scramble2NextValue = ScrambleFragment2.NO_VALUE;
                scrambleFragment23.loadNextQuestion();
                return;
            case 28:
                StaplesClickListener staplesClickListener = (StaplesClickListener) obj;
                // The returned instance is not kept; the event is then logged through the static
                // logEvent call.
                AppDatabase.getInstance(((StaplesPhoneFragment) staplesClickListener.fragment).hostActivity);
                AppDatabase.logEvent("open_word_selection_page");
                // The preference defaults to true and flips on each click. The first click (key
                // absent) writes false and opens the page; the second writes true and opens
                // nothing; the third opens it again.
                if (((StaplesPhoneFragment) staplesClickListener.fragment).prefs.getBoolean("open_word_selection_page", true)) {
                    ((StaplesPhoneFragment) staplesClickListener.fragment).prefsEditor.putBoolean("open_word_selection_page", false).apply();
                    Intent intent2 = new Intent(((StaplesPhoneFragment) staplesClickListener.fragment).getActivity(), WordsSelectionActivity.class);
                    // An empty category name is passed for this entry point.
                    intent2.putExtra("categoryName", "");
                    intent2.addFlags(603979776);
                    ((StaplesPhoneFragment) staplesClickListener.fragment).hostActivity.startActivity(intent2);
                    System.out.println("QUICK LIST :- send call to wordsSelectionActivity.");
                    return;
                }
                ((StaplesPhoneFragment) staplesClickListener.fragment).prefsEditor.putBoolean("open_word_selection_page", true).apply();
                System.out.println("QUICK LIST :- send call to wordsSelectionActivity second time click.");
                return;
            default:
                Log.d("Handler", "Running Handler");
                TextImagesGameFragment textImagesGameFragment = (TextImagesGameFragment) obj;
                // Loads tagged "TextImageGametag" are cancelled and the error dialog is shown only
                // while unusedFlag2 is false.
                if (!textImagesGameFragment.unusedFlag2) {
                    Picasso.get().cancelTag("TextImageGametag");
                    TextImagesGameFragment.showInternetErrorDialog(textImagesGameFragment);
                    return;
                }
                return;
        }
    }
}
