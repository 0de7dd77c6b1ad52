/*
 * Marks locally stored items as synced once their remote write finishes, and signals the end of a
 * batch. Each listener is attached to one write and holds the whole item list plus the position of
 * its own item. In mode 0 the list holds Integer keys and the key tag is marked synced; in any
 * other mode it holds String names and the category is marked synced. Only the listener for the
 * last position posts a SyncCompleteRunnable to the main thread, 100 ms later, carrying the same
 * mode.
 */
package app.sync;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import callbacks.SyncCallback;

public final class CategorySyncListener implements OnCompleteListener {
    /**
     * Selects the branch in onComplete. The categories list must hold Integers for mode 0 and
     * Strings for any other value, or the cast in onComplete throws ClassCastException.
     */
    public final int mode;

    public final Activity activity;
    public final ArrayList categories;
    public final int index;
    public final SyncCallback callback;

    public CategorySyncListener(Activity activity, ArrayList arrayList, int i, SyncCallback syncCallback, int i2) {
        this.mode = i2;
        this.activity = activity;
        this.categories = arrayList;
        this.index = i;
        this.callback = syncCallback;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                int i = this.index;
                ArrayList arrayList = this.categories;
                Activity activity = this.activity;
                SyncCallback syncCallback = this.callback;
                if (task.isSuccessful()) {
                    AppDatabase.getInstance(activity).markKeyTagSynced(((Integer) arrayList.get(i)).intValue());
                    // Completion is keyed on position, not on how many writes have finished. With
                    // three items, only the listener built with index 2 (size 3 minus 1) posts the
                    // runnable, and it does not wait for the writes at indexes 0 and 1.
                    if (arrayList.size() - 1 == i) {
                        new Handler(Looper.getMainLooper()).postDelayed(new SyncCompleteRunnable(syncCallback, 0), 100);
                        return;
                    }
                    return;
                }
                // In mode 0 a failed write reports the whole sync as failed through the callback.
                System.out.println("Data not saved :" + task.getException());
                syncCallback.onSyncFailed();
                return;
            default:
                int i2 = this.index;
                ArrayList arrayList2 = this.categories;
                Activity activity2 = this.activity;
                SyncCallback syncCallback2 = this.callback;
                if (task.isSuccessful()) {
                    System.out.println("SyncQuickList: call this method updateStatusCatSynWithFirebase.");
                    AppDatabase.getInstance(activity2).markCategorySynced((String) arrayList2.get(i2));
                    if (arrayList2.size() - 1 == i2) {
                        new Handler(Looper.getMainLooper()).postDelayed(new SyncCompleteRunnable(syncCallback2, 1), 100);
                        return;
                    }
                    return;
                }
                // In this mode a failed write is only printed, so the callback is never told, and
                // the completion runnable is not posted if this was the last item.
                System.out.println("SyncQuickList: nonSync category status not change :" + task.getException());
                return;
        }
    }
}
