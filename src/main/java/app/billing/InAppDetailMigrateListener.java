/*
 * Completion callback for uploading one in-app detail to Firestore during migration. It logs
 * success or failure. On success, it calls the ProgressListener's onCountChanged when the shared
 * skusToFill list has exactly the size captured at construction.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.callbacks.ProgressListener;
import app.game.MultiAction;

import java.util.ArrayList;

public final class InAppDetailMigrateListener implements OnCompleteListener {

    /**
     * This target count is fixed at creation, while skusToFill is read at completion time. If the
     * list is already past this size, the equality test fails and no notification is sent.
     */
    public final int skusToFillSize;
    public final ProgressListener task;
    public final ArrayList skusToFill;

    public InAppDetailMigrateListener(int skusToFillSize, MultiAction task, ArrayList skusToFill) {
        this.skusToFillSize = skusToFillSize;
        this.skusToFill = skusToFill;
        this.task = task;
    }

    @Override
    public void onComplete(Task completedTask) {
        if (completedTask.isSuccessful()) {
            System.out.println("NewSubscriptions storeInAppDetailToFirestoreAtTimeToMigrate ,inApp detail upload successfully on firestore.");
            // Notify once the expected number of entries has been reached
            if (skusToFillSize == skusToFill.size()) {
                task.onCountChanged();
            }
        } else
            System.out.println("NewSubscriptions storeInAppDetailToFirestoreAtTimeToMigrate  inAPp detail not upload successfully on firestore :-" + completedTask.getException());
    }
}
