package store;

import android.app.Activity;

import com.google.firebase.firestore.FirebaseFirestore;

import app.account.AccountDeleter;
import app.sync.QuickListFetchListener;
import callbacks.SyncCallback;

/**
 * GameTaskRunnable's callback while the quick lists not yet synced are uploaded: once the last one is saved,
 * pulls the account's quick lists into the user DB (QuickListFetchListener mode 0), which then tells the screen.
 */
public final class FirestoreWriter implements SyncCallback {
    public final String email;
    public final FirebaseFirestore firestore;
    public final SyncCallback callback;
    public final Activity activity;

    public FirestoreWriter(String email, FirebaseFirestore firestore, SyncCallback callback, Activity activity) {
        this.email = email;
        this.firestore = firestore;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onSyncStarted() {
        this.callback.onSyncStarted();
    }

    @Override
    public final void onSyncComplete() {
        AccountDeleter.getUserDocument(this.firestore, this.email).collection("quick_list").get().addOnCompleteListener(new QuickListFetchListener(this.activity, this.callback, 0));
    }

    @Override
    public final void onSyncFailed() {
        this.callback.onSyncFailed();
    }
}
