/*
 * Adapts Google Play services Task completion to several unrelated receivers: the constructor
 * stores a target object and an integer kind, and onComplete switches on the kind to cast the
 * target to one type and hand it the task's outcome. Kinds 0 to 4 log out an activity's user,
 * start the anonymous-to-primary data migration, report a saved contribution, report an
 * account-deletion flag read from a Firestore document, or store an FCM token. Any other kind
 * resumes a continuation. Each kind must be paired with a target of the type its branch casts to,
 * or the cast throws ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import app.callbacks.AckCallback;
import callbacks.ContributionSaver;
import app.callbacks.MigrationCallback;
import app.callbacks.UserDeleteStatusListener;
import app.common.ResourceHelper;
import app.core.events.ItemClickHandler;
import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.service.MigrateAnonymousUserDataToPrimary;
import com.seltavik.ld.notificationFcm.FcmRegistrationIntentService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

/**
 * A unified OnCompleteListener for simple Task completion callbacks.
 * The kind passed to the constructor selects the behaviour.
 */
public final class TaskCompleteCallback
        implements OnCompleteListener {

    /**
     * Selects the branch in onComplete; every value outside 0 to 4, negatives included, falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Receiver of the outcome; its runtime type must match the cast made by the branch that the
     * kind selects.
     */
    public final Object target;

    public TaskCompleteCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {

            // Logs out without looking at the task, so success and failure behave the same.
            case 0: {
                ((ActionBarWithNavigationActivity) target)
                        .logoutUser(false);
                break;
            }

            // Only the log line depends on success; the migration below is started for both
            // successful and failed tasks.
            case 1: {
                if (task.isSuccessful()) {
                    System.out.println("Display name updated");
                }
                AckCallback self = (AckCallback) target;
                // Hand the anonymous user's data over to the
                // signed-in account.

                Intent migrateIntent;
                final String uid;
                migrateIntent = new Intent(
                        ((LoginClickListener) self.listener)
                                .activity,
                        MigrateAnonymousUserDataToPrimary
                                .class);

                final ActionBarWithNavigationActivity
                        base =
                        ((LoginClickListener) self.listener)
                                .activity;

                // The current Firebase user id becomes the new user id given to the migration,
                // while the old user id is cleared to null.
                uid = ResourceHelper
                        .getFirebaseUserId();


                final boolean isPendingLogin =
                        ((LoginClickListener) self.listener)
                                .activity.pendingLogin;
                ItemClickHandler resultCallback =
                        new ItemClickHandler(
                                this, 20);
                MigrationCallback previousCallback =
                        MigrateAnonymousUserDataToPrimary
                                .instance;
                JobIntentService.enqueueWork(
                        base,
                        MigrateAnonymousUserDataToPrimary.class,
                        10089,
                        migrateIntent);
                // After enqueueWork returns, the result callback, the ids, the activity's
                // pendingLogin flag and the activity as context are stored in static fields of the
                // service class, replacing any earlier values.
                MigrateAnonymousUserDataToPrimary
                        .instance = resultCallback;
                MigrateAnonymousUserDataToPrimary
                        .oldUserId = null;
                MigrateAnonymousUserDataToPrimary
                        .newUserId = uid;
                MigrateAnonymousUserDataToPrimary
                        .shouldMigrate = isPendingLogin;
                MigrateAnonymousUserDataToPrimary
                        .appContext = base;
                break;
            }

            // A failed save produces no callback, only a successful one reaches onSaveFinished and
            // the log.
            case 2: {
                if (task.isSuccessful()) {
                    ((ContributionSaver) target).onSaveFinished();
                    Log.d("FireStore", "Added contribution");
                }
                break;
            }

            case 3: {
                // A failed task yields null, so deleted is false. A stored field of 1 gives "1",
                // parseInt gives 1 and deleted is true; a missing document, an absent field or 0
                // give false. Text that is not an integer makes parseInt throw
                // NumberFormatException.
                DocumentSnapshot result = task.isSuccessful()
                        ? (DocumentSnapshot) task.getResult() : null;
                boolean deleted =
                        (result != null && result.exists()
                                && result.get("user_account_delete_status") != null
                                ? Integer.parseInt(
                                        result.get("user_account_delete_status")
                                                .toString())
                                : 0) == 1;
                ((UserDeleteStatusListener) target)
                        .onDeleteStatusResult(deleted);
                break;
            }

            case 4: {
                // On failure regToken keeps its previous value; only a successful task overwrites
                // it with the result string.
                if (!task.isSuccessful()) {
                    Log.w(
                            "RegIntentService",
                            "Fetching FCM registration token failed",
                            task.getException()
                    );
                } else {
                    ((FcmRegistrationIntentService) target)
                            .regToken =
                            (String) task.getResult();
                }
                break;
            }

            default: {
                // Resume the waiting continuation with the task's outcome
                Exception exception = task.getException();
                vd.j_2 continuation;
                Object result;
                // The exception is checked first, so cancellation is only examined when the task
                // carries no exception.
                if (exception == null) {
                    boolean canceled = task.isCanceled();
                    continuation = (vd.j_2) target;
                    if (canceled) {
                        // A canceled task returns here, so resumeWith is never called for it.
                        continuation.e(null);
                        return;
                    }
                    result = task.getResult();
                } else {
                    continuation = (vd.j_2) target;
                    // The exception goes through ea.l0_2.s, and the value returned is what
                    // resumeWith receives.
                    result = ea.l0_2.s(exception);
                }
                continuation.resumeWith(result);
                break;
            }
        }
    }
}
