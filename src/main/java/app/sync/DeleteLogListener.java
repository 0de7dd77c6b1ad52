/*
 * Success callback for a Firestore document delete that only prints the deleted document's path.
 * The message depends on the type given at construction: 0, 1, or any other value. onSuccess
 * ignores its Void result and passes to logDeletion, so every type does the same work apart from
 * the printed text.
 */
package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.firestore.DocumentReference;

public final class DeleteLogListener implements OnSuccessListener {
    public final DocumentReference document;
    /**
     * Selects the log text. Any value other than 0 or 1 takes the default message.
     */
    public final int type;

    public DeleteLogListener(DocumentReference firestoreDocument, int i) {
        this.type = i;
        this.document = firestoreDocument;
    }

    public final void logDeletion() {
        int i = this.type;
        DocumentReference firestoreDocument = this.document;
        switch (i) {
            case 0:
                System.out.println("oldUserId is delete from fire store." + firestoreDocument.getPath());
                return;
            case 1:
                System.out.println("Old Data deleted reference:" + firestoreDocument.getPath());
                return;
            default:
                System.out.println("Old Data deleted reference1:" + firestoreDocument.getPath());
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The three branches are identical. The cast only checks that the task result is Void (or
        // null) before logging.
        switch (this.type) {
            case 0: {
                Void ignored = (Void) obj;
                logDeletion();
                return;
            }
            case 1: {
                Void ignored = (Void) obj;
                logDeletion();
                return;
            }
            default: {
                Void ignored = (Void) obj;
                logDeletion();
                return;
            }
        }
    }
}
