package app.billing;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;

import app.sync.AppDatabase;

/**
 * Mode 0: the contributions queued offline are now in Firestore, so they leave firebase_contribution
 * (ContributionUploader). Mode 1: the old account's app connection is deleted, so the batch holding the new
 * one is written (QuickListSyncListener).
 */
public final class FirestoreSuccessListener implements OnSuccessListener {
    public final int mode;
    public final Object first;
    public final Object second;

    public FirestoreSuccessListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.mode) {
            case 0:
                AppDatabase.getInstance((Context) this.second);
                for (Object id : (ArrayList) this.first) {
                    AppDatabase.database.delete("firebase_contribution", "c_id = ?", new String[]{String.valueOf(id)});
                }
                return;
            default:
                ((WriteBatch) this.second).commit();
                return;
        }
    }
}
