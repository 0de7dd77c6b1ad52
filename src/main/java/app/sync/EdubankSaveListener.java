/*
 * Once a remote save succeeds, marks the stored integer key tag as synced in the local database; a
 * failed save is ignored and leaves the record unsynced.
 */
package app.sync;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class EdubankSaveListener implements OnCompleteListener {

    public final Context context;
    public final int value;

    public EdubankSaveListener(Context context2, int i) {
        this.context = context2;
        this.value = i;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.d("Firestore", "Added in edubank");
            AppDatabase.getInstance(this.context).markKeyTagSynced(this.value);
        }
    }
}
