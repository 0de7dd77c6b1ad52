/*
 * On a failed Google Play task, logs the exception and sets is_sync to 0 on key_tag rows whose
 * pair_key_id matches the id given at construction.
 */
package app.sync;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class SyncFailureListener implements OnFailureListener {
    public final Context context;
    public final int pairKeyId;

    public SyncFailureListener(Context context, int i) {
        this.context = context;
        this.pairKeyId = i;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        int i = this.pairKeyId;
        Log.d("Firestore", "Added in edubank" + exc);
        // The returned instance is discarded; the update below goes through the static
        // AppDatabase.database field.
        AppDatabase.getInstance(this.context);
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_sync", (Integer) 0);
        try {
            // Any exception from the update is printed and swallowed, leaving the rows unchanged.
            AppDatabase.database.update("key_tag", contentValues, "pair_key_id = " + i, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
