/*
 * Timer callback that looks up a game screen when it fires on the timer's thread. If that screen's
 * blocking flag is false, it posts a follow-up runnable to the UI thread. The int mode picks both
 * the type the target is cast to and the id handed to the posted runnable, so the constructor's
 * pair must match: mode 3, for example, expects a BackgroundTask wrapping a GuessWordFragment.
 * Each posted runnable is built with this task, so it can read mode and target back.
 */
package app.listeners;

import android.app.Activity;

import app.listeners.IndexedRunnable;

import app.background.tasks.BackgroundTask;
import app.game.ArmyGameFragment;
import app.game.ArmyGameFragment2;
import app.game.GameTaskRunnable;
import app.game.GuessWordFragment;
import app.game.GuessWordFragment2;
import app.game.ImageGameFragment;
import app.game.ImageMatchFragment;
import app.game.ImageMatchFragment2;
import app.game.ImageQuizFragment;
import app.game.MatchTextGameFragment;
import app.game.ScrambleFragment;
import app.game.ScrambleFragment2;
import app.game.TextImageGameFragment;
import app.game.TextImagesGameFragment;
import app.game.WordMatchChallengeFragment;

import com.seltavik.ld.lang.activity.AudioGameSample1;
import com.seltavik.ld.lang.activity.AudioGameSample2;
import com.seltavik.ld.lang.activity.AudioSpeechGame;

import java.util.TimerTask;

/**
 * Takes its whole behaviour from the mode and target passed in. The same instance can be scheduled
 * only once, as with any TimerTask.
 */
public final class DelayedUiTask extends TimerTask {
    /**
     * Selects the branch in run. Values 0 to 15 have their own cases, and any other value falls to
     * the ArmyGameFragment2 branch.
     */
    public final int mode;
    /**
     * The screen itself, or for modes 3, 9 and 15 a wrapper task whose target field holds the
     * screen. It is cast on every run, so a type that does not match the mode throws
     * ClassCastException on the timer thread.
     */
    public final Object target;

    public DelayedUiTask(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }

    /**
     * Touches no views itself: each branch only reads a flag and hands the UI work to
     * runOnUiThread, because run executes off the main thread.
     */
    @Override
    public final void run() {
        int i2 = this.mode;
        Object obj = this.target;
        switch (i2) {
            // Modes 0 to 2 target activities directly, so they post through their own
            // runOnUiThread with no null check, using IndexedRunnable ids 17, 18 and 19.
            case 0:
                AudioGameSample1 audioGameSample1 = (AudioGameSample1) obj;
                if (!audioGameSample1.paused) {
                    audioGameSample1.runOnUiThread(new IndexedRunnable(this, 17));
                    return;
                }
                return;
            case 1:
                AudioGameSample2 audioGameSample2 = (AudioGameSample2) obj;
                if (!audioGameSample2.paused) {
                    audioGameSample2.runOnUiThread(new IndexedRunnable(this, 18));
                    return;
                }
                return;
            case 2:
                AudioSpeechGame audioSpeechGame = (AudioSpeechGame) obj;
                if (!audioSpeechGame.wasPaused) {
                    audioSpeechGame.runOnUiThread(new IndexedRunnable(this, 19));
                    return;
                }
                return;
            // Modes 3 to 10 post a DelayedRunnable2 with ids 11, 12, 15, 17, 18, 21, 25 and 26 in
            // that order. Each id must stay in step with what that runnable does for it.
            case 3:
                // The target here is a BackgroundTask, and its target field holds the fragment.
                GuessWordFragment guessWordFragment = (GuessWordFragment) ((BackgroundTask) obj).target;
                if (!guessWordFragment.paused) {
                    Activity activity = guessWordFragment.activity;
                    // A null activity turns the firing into a no-op instead of a
                    // NullPointerException.
                    if (activity != null) {
                        activity.runOnUiThread(new DelayedRunnable2(this, 11));
                        return;
                    }
                    return;
                }
                return;
            case 4:
                GuessWordFragment2 guessWordFragment2 = (GuessWordFragment2) obj;
                if (!guessWordFragment2.isPaused) {
                    Activity activity2 = guessWordFragment2.activity;
                    if (activity2 != null) {
                        activity2.runOnUiThread(new DelayedRunnable2(this, 12));
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ImageQuizFragment imageQuizFragment = (ImageQuizFragment) obj;
                if (!imageQuizFragment.optionsHidden) {
                    Activity activity3 = imageQuizFragment.activity;
                    if (activity3 != null) {
                        activity3.runOnUiThread(new DelayedRunnable2(this, 15));
                        return;
                    }
                    return;
                }
                return;
            // Only this branch wraps the post in a try block. Any exception is printed rather than
            // thrown out of run, where an uncaught exception would end the Timer's thread.
            case 6:
                if (!((ImageGameFragment) obj).optionsHidden) {
                    try {
                        if (((ImageGameFragment) obj).activity != null) {
                            ((ImageGameFragment) obj).activity.runOnUiThread(new DelayedRunnable2(this, 17));
                            return;
                        }
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                ImageMatchFragment imageMatchFragment = (ImageMatchFragment) obj;
                if (!imageMatchFragment.isHidden) {
                    Activity activity4 = imageMatchFragment.activity;
                    if (activity4 != null) {
                        activity4.runOnUiThread(new DelayedRunnable2(this, 18));
                        return;
                    }
                    return;
                }
                return;
            case 8:
                ImageMatchFragment2 imageMatchFragment2 = (ImageMatchFragment2) obj;
                if (!imageMatchFragment2.isPaused) {
                    Activity activity5 = imageMatchFragment2.activity;
                    if (activity5 != null) {
                        activity5.runOnUiThread(new DelayedRunnable2(this, 21));
                        return;
                    }
                    return;
                }
                return;
            case 9:
                // As in mode 3, the fragment is reached through the BackgroundTask's target field.
                ScrambleFragment scrambleFragment = (ScrambleFragment) ((BackgroundTask) obj).target;
                if (!scrambleFragment.isStopped) {
                    Activity activity6 = scrambleFragment.activity;
                    if (activity6 != null) {
                        activity6.runOnUiThread(new DelayedRunnable2(this, 25));
                        return;
                    }
                    return;
                }
                return;
            case 10:
                ScrambleFragment2 scrambleFragment2 = (ScrambleFragment2) obj;
                if (!scrambleFragment2.stopped) {
                    Activity activity7 = scrambleFragment2.activity;
                    if (activity7 != null) {
                        activity7.runOnUiThread(new DelayedRunnable2(this, 26));
                        return;
                    }
                    return;
                }
                return;
            // Modes 11 to 15 and the default post a GameTaskRunnable instead, with ids 0, 2, 3, 5,
            // 7 and 9 in that order.
            case 11:
                TextImagesGameFragment textImagesGameFragment = (TextImagesGameFragment) obj;
                if (!textImagesGameFragment.busy) {
                    Activity activity8 = textImagesGameFragment.activity;
                    if (activity8 != null) {
                        activity8.runOnUiThread(new GameTaskRunnable(this, 0));
                        return;
                    }
                    return;
                }
                return;
            case 12:
                TextImageGameFragment textImageGameFragment = (TextImageGameFragment) obj;
                if (!textImageGameFragment.inputLocked) {
                    Activity activity9 = textImageGameFragment.activity;
                    if (activity9 != null) {
                        activity9.runOnUiThread(new GameTaskRunnable(this, 2));
                        return;
                    }
                    return;
                }
                return;
            case 13:
                WordMatchChallengeFragment wordMatchChallengeFragment = (WordMatchChallengeFragment) obj;
                if (!wordMatchChallengeFragment.paused) {
                    Activity activity10 = wordMatchChallengeFragment.activity;
                    if (activity10 != null) {
                        activity10.runOnUiThread(new GameTaskRunnable(this, 3));
                        return;
                    }
                    return;
                }
                return;
            case 14:
                MatchTextGameFragment matchTextGameFragment = (MatchTextGameFragment) obj;
                // Here the blocking flag is isResumed: a true value skips the post, and false lets
                // it through.
                if (!matchTextGameFragment.isResumed) {
                    Activity activity11 = matchTextGameFragment.activity;
                    if (activity11 != null) {
                        activity11.runOnUiThread(new GameTaskRunnable(this, 5));
                        return;
                    }
                    return;
                }
                return;
            case 15:
                // The target is a QuestionLoadTask, and its target field holds the
                // ArmyGameFragment.
                ArmyGameFragment armyGameFragment = (ArmyGameFragment) ((QuestionLoadTask) obj).target;
                if (!armyGameFragment.paused) {
                    Activity activity12 = armyGameFragment.activity;
                    if (activity12 != null) {
                        activity12.runOnUiThread(new GameTaskRunnable(this, 7));
                        return;
                    }
                    return;
                }
                return;
            // Any mode outside 0 to 15 lands here, so the target must be an ArmyGameFragment2.
            default:
                ArmyGameFragment2 armyGameFragment2 = (ArmyGameFragment2) obj;
                if (!armyGameFragment2.leftScreen) {
                    Activity activity13 = armyGameFragment2.activity;
                    if (activity13 != null) {
                        activity13.runOnUiThread(new GameTaskRunnable(this, 9));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
