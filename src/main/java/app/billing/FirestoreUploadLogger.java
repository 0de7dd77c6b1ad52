/*
 * Logs the outcome of a completed Task to standard output, choosing the message by kind. Kind 0
 * covers a subscription-detail upload, 1 an in-app detail upload, 2 the in-app review flow, 3 a
 * save and 4 an update. Any other kind prints the same messages as 3. On failure the task's
 * exception is appended to the message. Nothing is returned, rethrown or retried.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FirestoreUploadLogger implements OnCompleteListener {
    /**
     * Fixed at construction, this selects which message pair onComplete prints.
     */
    public final int kind;

    public FirestoreUploadLogger(int i) {
        this.kind = i;
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                if (task.isSuccessful()) {
                    System.out.println("NewSubscriptions subscription detail upload successfully on firestore.");
                    return;
                } else {
                    // getException() is null for a canceled task, so the message then ends in
                    // "null".
                    System.out.println("NewSubscriptions subscription detail not upload successfully on firestore :-" + task.getException());
                    return;
                }
            case 1:
                if (task.isSuccessful()) {
                    System.out.println("NewSubscriptions inApp detail upload successfully on firestore.");
                    return;
                } else {
                    System.out.println("NewSubscriptions inAPp detail not upload successfully on firestore :-" + task.getException());
                    return;
                }
            case 2:
                if (task.isSuccessful()) {
                    System.out.println("InAppReview : Rate App : launchReviewFlow successful");
                    return;
                } else {
                    System.out.println("InAppReview : Rate App : launchReviewFlow not successful, exception:" + task.getException());
                    return;
                }
            case 3:
                if (task.isSuccessful()) {
                    System.out.println("Data saved for firebase");
                    return;
                } else {
                    System.out.println("Data not saved :" + task.getException());
                    return;
                }
            case 4:
                if (task.isSuccessful()) {
                    System.out.println("Data updated for firebase");
                    return;
                } else {
                    System.out.println("Data not updated :" + task.getException());
                    return;
                }
            // Identical to case 3, so an unknown kind is logged as a plain save.
            default:
                if (task.isSuccessful()) {
                    System.out.println("Data saved for firebase");
                    return;
                } else {
                    System.out.println("Data not saved :" + task.getException());
                    return;
                }
        }
    }
}
