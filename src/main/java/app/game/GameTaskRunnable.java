/*
 * Runs one of many unrelated deferred jobs, chosen by the action code fixed at construction,
 * against a target that each case casts to the type it expects. Cases 0 to 10 drive the game
 * screens: countdown and count-up ticks for several fragments, timeouts that record the current
 * question as lost and jump to the end, and launching the score card. Case 11 syncs the user's
 * quick-list categories with Firestore, uploading pending ones or fetching the stored list. The
 * remaining cases hand calls on to library callbacks and services. Timer targets are read and
 * changed on each run, so their counters move tick by tick.
 */
package app.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.seltavik.ld.lang.activity.MatchScoreCardActivity;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.service.SyncQuickListWithFirebaseService;
import com.google.android.gms.internal.ads.zzbmh;
import com.google.android.gms.internal.ads.zzbxq;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.measurement.zzqo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

import callbacks.SyncCallback;
import app.common.ResourceHelper;
import com.squareup.picasso.Picasso;
import app.model.Answer;
import app.data.EventParams;
import app.account.AccountDeleter;
import store.ArrayStore;
import store.FirestoreWriter;
import app.sync.CategorySyncListener;
import app.sync.QuickListFetchListener;
import app.sync.RewardedAdsManager;
import app.sync.AppDatabase;
import app.listeners.DelayedUiTask;
import app.listeners.QuestionLoadTask;

import m7.e3_2;
import m7.o3_2;
import m7.p5_2;
import m7.r5_2;
import m7.s5_2;
import m7.v2_2;
import m7.x4_2;
import m7.z3_2;

import w5.r2_2;
import w5.t2_2;
import w5.u2_2;

public final class GameTaskRunnable implements Runnable {
    /**
     * Final, so an instance runs the same case every time it is run.
     */
    public final int action;
    /**
     * Pairing an action with a target of the wrong type throws ClassCastException. Only case 3
     * does its casts inside a try block.
     */
    public final Object target;
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                TextImagesGameFragment textImagesGameFragment = (TextImagesGameFragment) ((DelayedUiTask) target).target;
                try {
                    // Countdown tick: the remaining seconds are shown and then decremented. With
                    // totalTime 10 the label reads 10, totalTime becomes 9, and because 9 is below
                    // 10 the clock sound already plays on that tick.
                    if (textImagesGameFragment.totalTime > 0) {
                        textImagesGameFragment.timeText.setText("" + textImagesGameFragment.totalTime);
                        textImagesGameFragment.totalTime--;
                        if (textImagesGameFragment.soundOn && textImagesGameFragment.totalTime < 10) {
                            textImagesGameFragment.soundPlayer.playSound(R.raw.clock_sound);
                        }
                    } else {
                        // time is up: the current question counts as unanswered
                        textImagesGameFragment.details.add(textImagesGameFragment.questionIndex, textImagesGameFragment.currentQuestion.word + "|" + textImagesGameFragment.currentQuestion.translation + "|" +
                                textImagesGameFragment.currentQuestion.pronunciation + "|" + false + "|" + textImagesGameFragment.currentQuestion.imageName + "|"
                                + textImagesGameFragment.currentQuestion.wordId);
                        // The lost question's record is inserted at questionIndex as
                        // word|translation|pronunciation|false|imageName|wordId.
                        // insufficientAllowed is set only when time ran out before the last
                        // question.
                        if (textImagesGameFragment.questionIndex < textImagesGameFragment.totalQuestions) {
                            textImagesGameFragment.insufficientAllowed = true;
                        }

                        // questionIndex is forced to totalQuestions before showNextQuestion runs,
                        // so that call sees the index at the question count.
                        textImagesGameFragment.questionIndex = textImagesGameFragment.totalQuestions;

                        textImagesGameFragment.showNextQuestion();
                    }
                } catch (Exception e) {
                    // Exceptions from a tick are printed and swallowed, so they do not propagate
                    // out of run.
                    e.printStackTrace();
                }
                return;
            case 1:
                Log.d("Handler", "Running Handler");
                // Only while answers are not locked are the Picasso requests tagged
                // TextImageGametag cancelled and the network error dialog shown.
                if (!((TextImageGameFragment) target).answersLocked) {
                    Picasso.get().cancelTag("TextImageGametag");

                    TextImageGameFragment.showNetworkErrorDialog(((TextImageGameFragment) target));

                }
                return;
            case 2:
                TextImageGameFragment textImageGameFragment = (TextImageGameFragment) ((DelayedUiTask) target).target;
                try {
                    // Count-up tick: while questions remain, tickCount is shown and then
                    // incremented. Once questionIndex reaches totalQuestions, the index is pushed
                    // one past the count and nextQuestion is called.
                    if (textImageGameFragment.questionIndex < textImageGameFragment.totalQuestions) {
                        textImageGameFragment.timeText.setText("" + textImageGameFragment.tickCount);
                        textImageGameFragment.tickCount++;
                    } else {
                        textImageGameFragment.questionIndex++;
                        textImageGameFragment.nextQuestion();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    // This is the same countdown rule as case 0, using leftTime. At zero,
                    // correctCount is overwritten with totalQuestions before launchScoreCard is
                    // called.
                    if (((WordMatchChallengeFragment) ((DelayedUiTask) target).target).leftTime > 0) {
                        ((WordMatchChallengeFragment) ((DelayedUiTask) target).target).timeView.setText("" + ((WordMatchChallengeFragment) ((DelayedUiTask) target).target).leftTime);
                        ((WordMatchChallengeFragment) ((DelayedUiTask) target).target).leftTime--;
                        if (((WordMatchChallengeFragment) ((DelayedUiTask) target).target).soundOn && ((WordMatchChallengeFragment) ((DelayedUiTask) target).target).leftTime < 10) {
                            ((WordMatchChallengeFragment) ((DelayedUiTask) target).target).soundPlayer.playSound(R.raw.clock_sound);
                        }
                    } else {
                        ((WordMatchChallengeFragment) ((DelayedUiTask) target).target).correctCount = ((WordMatchChallengeFragment) ((DelayedUiTask) target).target).totalQuestions;
                        WordMatchChallengeFragment.launchScoreCard((WordMatchChallengeFragment) ((DelayedUiTask) target).target);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                // The target is a GameButtonListener5, and the score card is launched for its
                // game.
                WordMatchChallengeFragment.launchScoreCard(((GameButtonListener5) target).game);
                return;
            case 5:
                MatchTextGameFragment textGameFragment = (MatchTextGameFragment) ((DelayedUiTask) target).target;
                // questionIndex serves here as the counter shown in timerView: it is displayed,
                // then incremented, so starting from 0 successive runs show 0, 1, 2.
                textGameFragment.timerView.setText("" + textGameFragment.questionIndex);
                textGameFragment.questionIndex++;
                return;
            case 6:
                // The countdown is stopped only if one exists. In that case currentQuestion takes
                // questionIndex, and that value reaches the score card as totalTime.
                if (((GameAnswerClickListener) target).game.countdownTimer != null) {
                    ((GameAnswerClickListener) target).game.currentQuestion = ((GameAnswerClickListener) target).game.questionIndex;
                    ((GameAnswerClickListener) target).game.countdownTimer.cancel();
                }
                // The score is rounded to the nearest whole number before it goes into the intent
                // as an int.
                int calculateScore = Math.round(((GameAnswerClickListener) target).game.gameHelper.getScore());
                Intent intent = new Intent(((GameAnswerClickListener) target).game.activity, MatchScoreCardActivity.class);
                intent.putExtra("totalQuestions", ((GameAnswerClickListener) target).game.totalQuestions);
                intent.putExtra("level", ((GameAnswerClickListener) target).game.gameLevel);
                intent.putExtra("totalTime", ((GameAnswerClickListener) target).game.currentQuestion);
                intent.putExtra("score", calculateScore);
                intent.putExtra("praticular_game_sound_set", ((GameAnswerClickListener) target).game.soundOn);
                intent.putExtra("wrongAttempts", ((GameAnswerClickListener) target).game.wrongAttempts);
                intent.putExtra("totalAttempts", ((GameAnswerClickListener) target).game.hintsUsed);
                // selCategory is copied from the game activity's own launch intent and defaults to
                // 0 when absent.
                intent.putExtra("selCategory", ((GameAnswerClickListener) target).game.activity.getIntent().getIntExtra("selCategory", 0));
                intent.putExtra("selGame", ((GameAnswerClickListener) target).game.selectedGame);
                // isRetry is a once-only guard. The first run sets it, finishes the game activity
                // and starts the score card. Later runs build the intent but start nothing.
                if (!((GameAnswerClickListener) target).game.isRetry) {
                    ((GameAnswerClickListener) target).game.isRetry = true;
                    ((GameAnswerClickListener) target).game.activity.finish();
                    ((GameAnswerClickListener) target).game.startActivity(intent);
                }
                return;
            case 7:
                ArmyGameFragment armyGameFragment = (ArmyGameFragment) ((QuestionLoadTask) ((DelayedUiTask) target).target).target;
                try {
                    // This is the army game countdown, with the same tick and sound rule as case
                    // 0, using totalTimeLimit.
                    if (armyGameFragment.totalTimeLimit > 0) {
                        armyGameFragment.timeText.setText("" + armyGameFragment.totalTimeLimit);
                        armyGameFragment.totalTimeLimit--;
                        if (armyGameFragment.soundOn && armyGameFragment.totalTimeLimit < 10) {
                            armyGameFragment.soundPlayer.playSound(R.raw.clock_sound);
                        }
                    } else {
                        // time is up: record the current question as unanswered
                        if (armyGameFragment.selectedGame == 0) {
                            // The lost question's record overwrites the slot at questionIndex, in
                            // one of three phrasings chosen by selectedGame: 0, 1, or any other
                            // value. Each phrasing lists the first three answers joined by commas
                            // and ends in |false. With fewer than three answers, the
                            // IndexOutOfBoundsException is printed by the catch and the rest of
                            // the timeout steps are skipped.
                            armyGameFragment.questionDetails.set(armyGameFragment.questionIndex, armyGameFragment.questionAnswerText + ((Answer) armyGameFragment.currentQuestion.answers.get(0)).text + ", " + ((Answer) armyGameFragment.currentQuestion.answers.get(1)).text + ", " + ((Answer) armyGameFragment.currentQuestion.answers.get(2)).text + "|" + false);
                        } else if (armyGameFragment.selectedGame == 1) {
                            armyGameFragment.questionDetails.set(armyGameFragment.questionIndex, ((Answer) armyGameFragment.currentQuestion.prompts.get(0)).text + " words from '" + armyGameFragment.currentQuestion.title + "' category -|" + ((Answer) armyGameFragment.currentQuestion.answers.get(0)).text + ", " + ((Answer) armyGameFragment.currentQuestion.answers.get(1)).text + ", " + ((Answer) armyGameFragment.currentQuestion.answers.get(2)).text + "|" + false);
                        } else {
                            armyGameFragment.questionDetails.set(armyGameFragment.questionIndex, "'" + armyGameFragment.currentQuestion.title + "' in " + armyGameFragment.questionAnswerText + " called |" + ((Answer) armyGameFragment.currentQuestion.answers.get(0)).text + ", " + ((Answer) armyGameFragment.currentQuestion.answers.get(1)).text + ", " + ((Answer) armyGameFragment.currentQuestion.answers.get(2)).text + "|" + false);
                        }
                        // The layout is paused and the timer label blanked before the jump to the
                        // end.
                        ResourceHelper.pause(armyGameFragment.parentLayout);
                        armyGameFragment.timeText.setText("");
                        // fromScoreCard is set only when the timeout came before the last
                        // question.
                        if (armyGameFragment.questionIndex < armyGameFragment.totalQuestions) {
                            armyGameFragment.fromScoreCard = true;
                        }
                        armyGameFragment.questionIndex = armyGameFragment.totalQuestions;
                        // The score label is refreshed with the rounded score before showQuestion
                        // runs with questionIndex at totalQuestions.
                        armyGameFragment.scoreText.setText("" + Math.round(armyGameFragment.scoreHolder.getScore()));
                        armyGameFragment.showQuestion();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 8:
                ((WarGameOptionClickListener) target).gameFragment.showQuestion();
                return;
            case 9:
                ArmyGameFragment2 war2 = (ArmyGameFragment2) ((DelayedUiTask) target).target;
                try {
                    // This is the same count-up rule as case 2, with questionStep as the shown
                    // counter and showNextQuestion once the questions run out.
                    if (war2.questionIndex < war2.totalQuestions) {
                        war2.timeText.setText("" + war2.questionStep);
                        war2.questionStep++;
                    } else {
                        war2.questionIndex++;
                        war2.showNextQuestion();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 10:
                ((WarGameClickListener) target).fragment.showNextQuestion();
                return;
            case 11:
                System.out.println("SyncQuickList: call this method syncQuickListCategoriesWithFirestore.");
                ArrayList<String> quickListCategories = ((SyncQuickListWithFirebaseService) target).nonSyncedCategories;
                SyncCallback caller = SyncQuickListWithFirebaseService.syncCallback;
                Activity activity = SyncQuickListWithFirebaseService.callerActivity;
                // onSyncStarted fires before the user check, so a missing user id produces
                // onSyncStarted followed by onSyncFailed.
                caller.onSyncStarted();
                String email = ResourceHelper.getFirebaseUserId();
                if (email != null) {
                    FirebaseFirestore database = GlobalApplication.firestore;
                    // nothing pending locally: pull the stored quick list instead of uploading
                    if (quickListCategories == null || quickListCategories.size() <= 0 || GlobalApplication.isOfflineMode) {
                        System.out.println("SyncQuickList: call this method getQuickListAndUpdateLocalDB.");
                        // Offline mode also takes this path even with pending categories. The
                        // fetch result goes to QuickListFetchListener with code 0.
                        AccountDeleter.getUserDocument(database, email).collection("quick_list").get().addOnCompleteListener(new QuickListFetchListener(activity, caller, 0));

                        return;
                    }
                    System.out.println("SyncQuickList: call this method addNonSynQuickListCategoryToFireStore.");
                    String userEmail = ResourceHelper.getFirebaseUserId();
                    String wordsIds = null;
                    // One FirestoreWriter is shared by the completion listeners of all category
                    // writes. Each listener also gets the full category list and its own index.
                    FirestoreWriter writer = new FirestoreWriter(email, database, caller, activity);
                    for (int i = 0; i < quickListCategories.size(); i++) {
                        // The word ids of each pending category are read from the local database
                        // by category name.
                        ArrayList<Integer> wordIds = AppDatabase.getInstance(activity).getSetIdsByColumn(quickListCategories.get(i));
                        // comma-separated list of the category's word ids
                        for (int i2 = 0; i2 < wordIds.size(); i2++) {
                            System.out.println("SyncQuickList: nonSync Category :- " + quickListCategories.get(i) + " -- wordID :- " + wordIds.get(i2));
                            // The id list is built one element at a time: the first id starts the
                            // string, later ids are appended, and only the last goes without a
                            // trailing comma. So ids 4, 7, 9 give 4,7,9 and a single id 5 gives 5.
                            // A category with no ids leaves wordsIds null.
                            if (i2 == 0 && i2 == wordIds.size() - 1) {
                                wordsIds = "" + wordIds.get(i2);
                            } else if (i2 == 0) {
                                wordsIds = "" + wordIds.get(i2) + ",";
                            } else if (i2 != wordIds.size() - 1) {
                                wordsIds = wordsIds + wordIds.get(i2) + ",";
                            } else {
                                wordsIds = wordsIds + wordIds.get(i2);
                            }
                        }
                        // The category name is lowercased with Locale.ROOT both in the payload and
                        // as the document id. This keeps the key independent of the device
                        // language, and names that differ only in case write the same document.
                        HashMap<String, Object> quickListMap = new EventParams(1, quickListCategories.get(i).toLowerCase(Locale.ROOT), wordsIds).toMap();
                        AccountDeleter.getUserDocument(GlobalApplication.firestore, userEmail).collection("quick_list").document(quickListCategories.get(i).toLowerCase(Locale.ROOT)).set(quickListMap).addOnCompleteListener(new CategorySyncListener(activity, quickListCategories, i, writer, 1));
                        // The reset makes the next category start from null instead of appending
                        // to this category's ids.
                        wordsIds = null;
                    }
                    return;
                }
                caller.onSyncFailed();
                return;
            case 12:
                // A reload is requested only when the ad manager reports state 2; any other state
                // leaves it as it is.
                if (((RewardedAdsManager) ((ArrayStore) target).value).getState() == 2) {
                    ((RewardedAdsManager) ((ArrayStore) target).value).load((Context) ((ArrayStore) target).context);
                }
                return;
            case 13:
                w5.x adCallback = ((r2_2) target).a.a;
                // Cases 13 to 16 notify a callback that may be null. A null callback is skipped,
                // and a RemoteException is logged instead of thrown.
                if (adCallback != null) {
                    try {
                        adCallback.zze(1);
                    } catch (RemoteException e1) {
                        zzcbn.zzk("Could not notify onAdFailedToLoad event.", e1);
                    }
                }
                return;
            case 14:
                w5.x adCallback2 = ((t2_2) target).a;
                if (adCallback2 != null) {
                    try {
                        adCallback2.zze(1);
                    } catch (RemoteException e2) {
                        zzcbn.zzk("Could not notify onAdFailedToLoad event.", e2);
                    }
                }
                return;
            case 15:
                zzbmh adCallBack3 = ((u2_2) target).a;
                if (adCallBack3 != null) {
                    try {
                        adCallBack3.zzb(Collections.emptyList());
                    } catch (RemoteException e3) {
                        zzcbn.zzk("Could not notify onComplete event.", e3);
                    }
                }
                return;
            case 16:
                zzbxq callback4 = (zzbxq) target;
                if (callback4 != null) {
                    try {
                        callback4.zze(1);
                    } catch (RemoteException e4) {
                        zzcbn.zzl("#007 Could not call remote method.", e4);
                    }
                }
                return;
            case 17:
                ((x5.m_2) target).zzc();
                return;
            case 18:
                y5.l_2.zzc((y5.l_2) target, Thread.currentThread());
                ((y5.l_2) target).zza();
                return;
            case 19:
                ((y5.l0_2) target).v();
                return;
            case 20:
                TaskCompletionSource taskTOR = (TaskCompletionSource) target;
                // trySetException returns false when the task has already finished. So No response
                // is logged only when this run is what failed the task with the TIMEOUT
                // IOException.
                boolean tor = taskTOR.trySetException(new IOException("TIMEOUT"));
                if (tor) {
                    Log.w("Rpc", "No response");
                }
                return;
            case 21:
                p5_2 backgroundEvent = (p5_2) target;
                ArrayStore arrayStore = (ArrayStore) backgroundEvent.c;
                long timestamp = backgroundEvent.a;
                ((s5_2) arrayStore.value).h();
                e3_2 logger = ((z3_2) ((s5_2) arrayStore.value).a).u;
                z3_2.f(logger);
                logger.y.b("Application going to the background");
                o3_2 storage = ((z3_2) ((s5_2) arrayStore.value).a).t;
                z3_2.d(storage);
                storage.C.a(true);
                s5_2 service = (s5_2) arrayStore.value;
                service.h();
                service.d = true;
                boolean disabled = ((z3_2) ((s5_2) arrayStore.value).a).s.q();
                if (!disabled) {
                    r5_2 tracker = ((s5_2) arrayStore.value).f;
                    long elapsed = backgroundEvent.b;
                    tracker.c.a();
                    ((s5_2) arrayStore.value).f.a(elapsed, false, false);
                }
                zzqo.zzc();
                boolean enabled = ((z3_2) ((s5_2) arrayStore.value).a).s.p(null, v2_2.v0);
                // Depending on this check, the backgrounding time is either logged with its
                // timestamp or used as the time of an _ab event with origin auto.
                if (enabled) {
                    e3_2 backgroundLogger = ((z3_2) ((s5_2) arrayStore.value).a).u;
                    z3_2.f(backgroundLogger);
                    backgroundLogger.x.c(Long.valueOf(timestamp), "Application backgrounded at: timestamp_millis");
                } else {
                    x4_2 eventLogger = ((z3_2) ((s5_2) arrayStore.value).a).B;
                    z3_2.e(eventLogger);
                    eventLogger.p("auto", "_ab", new Bundle(), timestamp);
                }
                return;
            case 22:
                q7.a_2 timeoutHandler = (q7.a_2) target;
                // The check, the release and the follow-up all run while holding the lock on the
                // target's a field, so they cannot interleave with other code synchronized on it.
                // b() is checked again after d() before c is set and e() is called.
                synchronized (timeoutHandler.a) {
                    if (timeoutHandler.b()) {
                        Log.e("WakeLock", timeoutHandler.j + " ** IS FORCE-RELEASED ON TIMEOUT **");
                        timeoutHandler.d();
                        if (timeoutHandler.b()) {
                            timeoutHandler.c = 1;
                            timeoutHandler.e();
                        }
                    }
                }
                return;
            case 23:
                com.google.android.gms.common.api.internal.v_2 stateSettler = (com.google.android.gms.common.api.internal.v_2) target;
                stateSettler.c = false;
                if (stateSettler.e instanceof BottomSheetBehavior) { // its drag helper is not reachable from outside the library
                    BottomSheetBehavior bSB = (BottomSheetBehavior) stateSettler.e;

                    // The stored state b is applied to a BottomSheetBehavior only while its state
                    // is still 2. Any other target gets b passed to its own b method.
                    if (bSB.getState() == 2) {
                        bSB.setState(stateSettler.b);
                    }
                } else {
                    stateSettler.b(stateSettler.b);
                }
                return;
            case 24:
                View view = (View) target;
                // The view's context supplies the input method service, and SHOW_IMPLICIT asks for
                // the keyboard without forcing it.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 25:
                FirebaseAuth fA = (FirebaseAuth) target;
                Iterator it = fA.d.iterator();
                if (it.hasNext()) {
                    ae.e_2.w(it.next());
                    throw null;
                }
                return;
            case 26:
                ((ThreadLocal) ((kb.t_2) target).d).set(Boolean.TRUE);
                return;
            case 27:
                za.c_2 stream = (za.c_2) target;
                if (stream.c()) {
                    stream.a(za.x.Initial, pc.u1_2.e);
                }
                return;
            case 28:
                AppStartTrace appStartTrace = (AppStartTrace) target;
                if (appStartTrace.v == null) {
                    appStartTrace.E = true;
                }
                return;
            default:
                cc.n_2 realtimeClient = (cc.n_2) target;
                // This work runs only when a() reports true. If the current time is still before
                // the stored date b, h() is called and nothing else happens.
                if (realtimeClient.a()) {
                    cc.k_2 now = realtimeClient.o.b();
                    long value = System.currentTimeMillis();
                    if (new Date(value).before(now.b)) {
                        realtimeClient.h();
                        return;
                    }
                    eb.c_2 configService = (eb.c_2) realtimeClient.i;
                    Task result = configService.e();
                    Task resultD = configService.d();
                    // whenAllComplete finishes once both tasks finish, whether they succeeded or
                    // failed, so the step run on executor f sees both results. A second
                    // whenAllComplete then waits for that step before the last continuation.
                    Task task = Tasks.whenAllComplete(result, resultD);
                    ScheduledExecutorService executor = realtimeClient.f;
                    Task connection = task.continueWithTask(executor, new i5.a_2(realtimeClient, result, resultD, 7));
                    Tasks.whenAllComplete(connection).continueWith(executor, new b2.a_2(15, realtimeClient, connection));
                }
        }
    }
    /**
     * Nothing is checked here. The target must match the type that the chosen action's case casts
     * to.
     */
    public GameTaskRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
