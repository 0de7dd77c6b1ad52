/*
 * Reports a failed task's exception with a message chosen by the kind code: 0 for adding a
 * contribution, 1 for deleting a document, any other value for a category removal.
 */
package app.billing;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class SaveFailureListener implements OnFailureListener {
    public final int kind;

    public SaveFailureListener(int i) {
        kind = i;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 0:
                {
                    // Kind 0 goes both to standard output and to the warning log with the
                    // exception attached.
                    System.out.println("Split check : Error adding contribution");
                    Log.w("Split check", "Error adding contribution", exception);
                    return;
                }
            case 1:
                {
                    Log.w("NewSubscriptions", "Error deleting document", exception);
                    return;
                }
            default:
                System.out.println("category fail to remove from firestore :- " + exception);
                return;
        }
    }
}
