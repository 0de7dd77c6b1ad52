/*
 * Handles the completion of a query over a user's quick list documents while data moves from an
 * old user id to a new one. Before looking at the result, it builds a batch that sets the new
 * user's app language connection document from stored preferences. It then deletes the old user's
 * connection document and passes that batch to the delete's success listener. On a successful,
 * non-empty result it gathers category names and a name-to-entity-list map, fetches the source
 * collection and chains into QuickListSyncListener2 with the same collections and progress
 * callback. An empty result calls onCountChanged, and a failure calls onMigrateFailed.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.account.AccountDeleter;
import app.billing.FirestoreSuccessListener;
import app.game.MultiAction;
import app.callbacks.ProgressListener;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.HashMap;

/** Callback invoked when the quick list documents have been retrieved.
 * Writes the app language connection for the new user, collects each quick list
 * category and its entity list, and hands them over to {@link QuickListSyncListener2}.
 */
public final class QuickListSyncListener implements OnCompleteListener {

    public final String newUserId;
    public final ProgressListener callback;
    public final String oldUserId;
    public final CollectionReference destinationCollection;
    public final FirebaseFirestore firestore;
    public final CollectionReference sourceCollection;
    public final Context context;

    /**
     * The MultiAction argument is stored in the ProgressListener field, so every completion path
     * reports through the same object the caller passed in.
     */
    public QuickListSyncListener(FirebaseFirestore firestore, String oldUserId, String newUserId, Context context, CollectionReference sourceCollection, CollectionReference destinationCollection, MultiAction callback) {
        this.firestore = firestore;
        this.oldUserId = oldUserId;
        this.newUserId = newUserId;
        this.context = context;
        this.sourceCollection = sourceCollection;
        this.destinationCollection = destinationCollection;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        CollectionReference dstCollection = this.destinationCollection;
        ProgressListener progressListener = this.callback;
        SharedPreferences prefs = GlobalApplication.getPrefs(this.context);
        // Both connection documents use the fixed id "app_121", so the old and new paths differ
        // only in the user document.
        DocumentReference oldConnection = AccountDeleter.getUserDocument(this.firestore, this.oldUserId).collection("app_language_connection").document("app_121");
        WriteBatch batch = this.firestore.batch();
        DocumentReference newConnection = AccountDeleter.getUserDocument(this.firestore, this.newUserId).collection("app_language_connection").document("app_121");
        HashMap connection = new HashMap();
        connection.put("id", 121);
        // getString falls back to null, so a missing preference is written as a null field rather
        // than skipping the write.
        connection.put("base_language", prefs.getString("base_language_name", null));
        connection.put("target_language", prefs.getString("target_language_name", null));
        batch.set(newConnection, connection);
        // This runs before the task result is checked, so the old connection is deleted even when
        // the quick list query failed.
        oldConnection.delete().addOnSuccessListener(new FirestoreSuccessListener(1, oldConnection, batch));
        if(task.isSuccessful()) {
            boolean hasDocuments = ((QuerySnapshot)task.getResult()).size() > 0;
            if(hasDocuments) {
                ArrayList categoryNames = new ArrayList();
                HashMap entityLists = new HashMap();
                for(Object item: ((QuerySnapshot)task.getResult())) {
                    QueryDocumentSnapshot document = (QueryDocumentSnapshot)item;
                    Log.d("Firestore", document.getId());
                    // The message on the next line reads both cat_name and entity_list first, so a
                    // document missing either field throws before anything is added and is skipped
                    // whole.
                    try {
                        String message = "SyncQuickList: get from firebase quick list cat name :- " + document.getData().get("cat_name").toString() + ", entity list :- " + document.getData().get("entity_list").toString();
                        System.out.println(message);
                        categoryNames.add(document.getData().get("cat_name").toString());
                        // A repeated cat_name adds a second entry to categoryNames while the map
                        // keeps only the last entity list; for example, two "Food" documents give
                        // ["Food","Food"] and one map key.
                        entityLists.put(document.getData().get("cat_name").toString(), document.getData().get("entity_list").toString());
                    }
                    catch(Exception exception) {
                        exception.printStackTrace();
                    }
                }
                CollectionReference srcCollection = this.sourceCollection;
                // Only the names and lists collected above reach the next stage, together with the
                // fresh source collection read.
                srcCollection.get().addOnCompleteListener(new QuickListSyncListener2(categoryNames, entityLists, this.firestore, srcCollection, dstCollection, progressListener));
                return;
            }
            System.out.println("No data to update to new user");
            progressListener.onCountChanged();
            return;
        }
        System.out.println("SyncQuickList: Error getting documents:-  " + task.getException());
        progressListener.onMigrateFailed(task.getException());
    }
}
