package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.account.AccountDeleter;
import app.billing.FirestoreSuccessListener;
import app.game.MultiAction;
import app.listener.ProgressListener;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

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
    public final ra.b_2 destinationCollection;
    public final FirebaseFirestore firestore;
    public final ra.b_2 sourceCollection;
    public final Context context;

    public QuickListSyncListener(FirebaseFirestore firestore, String oldUserId, String newUserId, Context context, ra.b_2 sourceCollection, ra.b_2 destinationCollection, MultiAction callback) {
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
        ra.b_2 dstCollection = this.destinationCollection;
        ProgressListener progressListener = this.callback;
        SharedPreferences prefs = GlobalApplication.getPrefs(this.context);
        ra.f_2 oldConnection = AccountDeleter.getUserDocument(this.firestore, this.oldUserId).a("app_language_connection").d("app_121");
        w1.b_2 batch = this.firestore.a();
        ra.f_2 newConnection = AccountDeleter.getUserDocument(this.firestore, this.newUserId).a("app_language_connection").d("app_121");
        HashMap connection = new HashMap();
        connection.put("id", 121);
        connection.put("base_language", prefs.getString("base_language_name", null));
        connection.put("target_language", prefs.getString("target_language_name", null));
        batch.k0(newConnection, connection);
        oldConnection.b().addOnSuccessListener(new FirestoreSuccessListener(1, oldConnection, batch));
        if(task.isSuccessful()) {
            boolean hasDocuments = ((ra.y_2)task.getResult()).size() > 0;
            if(hasDocuments) {
                ArrayList categoryNames = new ArrayList();
                HashMap entityLists = new HashMap();
                for(Object item: ((ra.y_2)task.getResult())) {
                    ra.x document = (ra.x)item;
                    Log.d("Firestore", document.d());
                    try {
                        String message = "SyncQuickList: get from firebase quick list cat name :- " + document.c().get("cat_name").toString() + ", entity list :- " + document.c().get("entity_list").toString();
                        System.out.println(message);
                        categoryNames.add(document.c().get("cat_name").toString());
                        entityLists.put(document.c().get("cat_name").toString(), document.c().get("entity_list").toString());
                    }
                    catch(Exception exception) {
                        exception.printStackTrace();
                    }
                }
                ra.b_2 srcCollection = this.sourceCollection;
                srcCollection.a().addOnCompleteListener(new QuickListSyncListener2(categoryNames, entityLists, this.firestore, srcCollection, dstCollection, progressListener));
                return;
            }
            System.out.println("No data to update to new user");
            progressListener.onSuccess();
            return;
        }
        System.out.println("SyncQuickList: Error getting documents:-  " + task.getException());
        progressListener.onFailure(task.getException());
    }
}
