/*
 * Finishes a data migration after the write to the new user's record completes. On success it
 * starts a delete of every document reference in users and calls onCountChanged on the listener
 * right away, without waiting for any delete to finish. On failure it passes the task's exception
 * to onMigrateFailed. The two modes differ only in the code handed to each delete's
 * RatingSuccessListener, 3 or 4.
 */
package app.sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;

import app.callbacks.ProgressListener;
import com.google.firebase.firestore.DocumentReference;
import app.listeners.RatingSuccessListener;

public final class UserDataUpdateListener implements OnCompleteListener {
    public final int mode;

    /**
     * Must contain only DocumentReference objects; any other element makes the loop in onComplete
     * throw ClassCastException.
     */
    public final ArrayList users;
    public final ProgressListener callback;

    public UserDataUpdateListener(int i, ProgressListener progressListener, ArrayList arrayList) {
        this.mode = i;
        this.users = arrayList;
        this.callback = progressListener;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                ArrayList users2 = this.users;
                ProgressListener progressListener = this.callback;
                if (task.isSuccessful()) {
                    System.out.println("Data updated to new user");
                    // With an empty list no deletes are started, but onCountChanged is still
                    // called.
                    Iterator<DocumentReference> it2 = users2.iterator();
                    while (it2.hasNext()) {
                        // Each delete gets its own success listener, and a delete that fails is
                        // not reported to the progress listener.
                        it2.next().delete().addOnSuccessListener(new RatingSuccessListener(3));
                    }
                    progressListener.onCountChanged();
                    return;
                }
                System.out.println("Data updated to new user :: FAILED");
                // On failure none of the documents in the list are deleted.
                progressListener.onMigrateFailed(task.getException());
                return;
            default:
                ArrayList users3 = this.users;
                ProgressListener progressListener2 = this.callback;
                if (task.isSuccessful()) {
                    System.out.println("Data updated to new user");
                    Iterator<DocumentReference> it3 = users3.iterator();
                    while (it3.hasNext()) {
                        it3.next().delete().addOnSuccessListener(new RatingSuccessListener(4));
                    }
                    progressListener2.onCountChanged();
                    return;
                }
                System.out.println("Data updated to new user :: FAILED");
                progressListener2.onMigrateFailed(task.getException());
                return;
        }
    }
}
