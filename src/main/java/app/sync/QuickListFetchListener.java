/*
 * Reads a Firestore query result and hands the parsed data to a background sync task. Mode 0 reads
 * quick-list documents: each document gives a category name and its entity list, which are
 * collected and passed to QuickListSyncTask. Any other mode reads favourite documents: each gives
 * an entity id that becomes a Cell, and the Cells are passed to FavoriteSyncTask. A failed query
 * skips the task and calls onSyncFailed on the callback.
 */
package app.sync;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import callbacks.SyncCallback;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import app.model.Cell;

public final class QuickListFetchListener implements OnCompleteListener {
    public final int mode;

    public final Activity activity;
    public final SyncCallback callback;

    public QuickListFetchListener(Activity activity2, SyncCallback syncCallback, int i) {
        this.mode = i;
        this.activity = activity2;
        this.callback = syncCallback;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                Activity activity2 = this.activity;
                SyncCallback syncCallback = this.callback;
                if (task.isSuccessful()) {
                    // Category names in fetch order; the map links each name to its entity list as
                    // a string.
                    ArrayList arrayList = new ArrayList();
                    HashMap hashMap = new HashMap();
                    Iterator it2 = ((QuerySnapshot) task.getResult()).iterator();
                    while (it2.hasNext()) {
                        QueryDocumentSnapshot queryDocumentSnapshot = (QueryDocumentSnapshot) it2.next();
                        Log.d("Firestore", queryDocumentSnapshot.getId());
                        // A document missing cat_name or entity_list throws inside this try block
                        // while the log line is being built. That happens before either add, so
                        // the document is left out of both the list and the map and the loop
                        // continues.
                        try {
                            PrintStream printStream = System.out;
                            StringBuilder sb2 = new StringBuilder("SyncQuickList: get from firebase quick list cat name :- ");
                            sb2.append(queryDocumentSnapshot.getData().get("cat_name").toString());
                            sb2.append(", entity list :- ");
                            sb2.append(queryDocumentSnapshot.getData().get("entity_list").toString());
                            printStream.println(sb2.toString());
                            arrayList.add(queryDocumentSnapshot.getData().get("cat_name").toString());
                            // If two documents share a cat_name, the list holds the name twice but
                            // the map keeps only the entity list read last.
                            hashMap.put(queryDocumentSnapshot.getData().get("cat_name").toString(), queryDocumentSnapshot.getData().get("entity_list").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    System.out.println("SyncQuickList: call to this AddRemoveCustomCatFromUserDB");
                    // The task runs even when every document was skipped, in which case it
                    // receives an empty list and map.
                    new QuickListSyncTask(arrayList, hashMap, activity2, syncCallback).execute(new Void[0]);
                    return;
                }
                System.out.println("SyncQuickList: Error getting documents:-  " + task.getException());
                syncCallback.onSyncFailed();
                return;
            default:
                Activity activity3 = this.activity;
                SyncCallback syncCallback2 = this.callback;
                if (task.isSuccessful()) {
                    ArrayList arrayList2 = new ArrayList();
                    QuerySnapshot querySnapshot = (QuerySnapshot) task.getResult();
                    // A null result throws NullPointerException here. This check is outside the
                    // try block, so the exception is not caught.
                    Objects.requireNonNull(querySnapshot);
                    Iterator it3 = querySnapshot.iterator();
                    while (it3.hasNext()) {
                        QueryDocumentSnapshot queryDocumentSnapshot2 = (QueryDocumentSnapshot) it3.next();
                        Log.d("Firestore", queryDocumentSnapshot2.getId());
                        try {
                            Object obj = queryDocumentSnapshot2.getData().get("entity_id");
                            // A missing entity_id throws here and is caught below, so that
                            // document is skipped.
                            Objects.requireNonNull(obj);
                            // Firestore returns whole numbers as Long. intValue keeps only the low
                            // 32 bits, so ids outside the int range come out changed; a value that
                            // is not a Long fails the cast and the document is skipped.
                            Cell cell = new Cell(((Long) obj).intValue());
                            System.out.println("entity : " + cell);
                            PrintStream printStream2 = System.out;
                            StringBuilder sb4 = new StringBuilder("entity id :");
                            Object obj2 = queryDocumentSnapshot2.getData().get("entity_id");
                            Objects.requireNonNull(obj2);
                            sb4.append(((Long) obj2).intValue());
                            printStream2.println(sb4.toString());
                            arrayList2.add(cell);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Only Cells whose entity_id was read without error reach the task; the list
                    // may be empty.
                    new FavoriteSyncTask(arrayList2, activity3, syncCallback2).execute(new Void[0]);
                    return;
                }
                Log.d("Firestore", "Error getting documents: ", task.getException());
                syncCallback2.onSyncFailed();
                return;
        }
    }
}
