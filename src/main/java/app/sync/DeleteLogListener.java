package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;

import store.FirestoreDocument;

public final class DeleteLogListener implements OnSuccessListener {
    public final FirestoreDocument document;
    public final int type;

    public DeleteLogListener(FirestoreDocument firestoreDocument, int i) {
        this.type = i;
        this.document = firestoreDocument;
    }

    public final void logDeletion() {
        int i = this.type;
        FirestoreDocument firestoreDocument = this.document;
        switch (i) {
            case 0:
                System.out.println("oldUserId is delete from fire store." + firestoreDocument.reference.path.canonicalString());
                return;
            case 1:
                System.out.println("Old Data deleted reference:" + firestoreDocument.reference.path.canonicalString());
                return;
            default:
                System.out.println("Old Data deleted reference1:" + firestoreDocument.reference.path.canonicalString());
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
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
