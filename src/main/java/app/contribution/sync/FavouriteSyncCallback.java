package app.contribution.sync;

import android.app.Activity;

import com.google.firebase.firestore.FirebaseFirestore;

import app.account.AccountDeleter;
import app.sync.QuickListFetchListener;
import callbacks.SyncCallback;

/**
 * SyncTask's callback while the favourites not yet synced are uploaded: once the last one is saved,
 * pulls the account's favourites into the user DB (QuickListFetchListener mode 1), which then tells the screen.
 */
public final class FavouriteSyncCallback implements SyncCallback {
    public final String userId;
    public final FirebaseFirestore firestore;
    public final SyncCallback callback;
    public final Activity activity;

    public FavouriteSyncCallback(String userId, FirebaseFirestore firestore, SyncCallback callback, Activity activity) {
        this.userId = userId;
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
        AccountDeleter.getUserDocument(this.firestore, this.userId).collection("favourite_collection").get().addOnCompleteListener(new QuickListFetchListener(this.activity, this.callback, 1));
    }

    @Override
    public final void onSyncFailed() {
        this.callback.onSyncFailed();
    }
}
