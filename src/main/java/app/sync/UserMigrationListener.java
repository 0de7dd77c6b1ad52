/*
 * Handles the completion of a query over a user's entity documents. Whatever the outcome, it
 * deletes the user's login_info profile document and app_collection document "121". At the end it
 * also deletes one inapp_details document for each in-app record held in the local database. On a
 * successful, non-empty result it turns the documents into EntityInfo objects and writes each one
 * as "language_<id>" into the source collection in a single batch. When that batch commits, it
 * hands the matching destination document references and the callback to
 * MultiTaskCompleteListener. An empty result calls onCountChanged, and a failure calls
 * onMigrateFailed.
 */
package app.sync;

import app.game.MultiAction;
import app.callbacks.ProgressListener;
import app.model.EntityInfo;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.HashMap;

/** Callback invoked when the user's entity documents have been fetched.
 * Writes each entity as a "language_" document in one batch and collects the matching
 * documents of the destination collection. Also processes the user's profile,
 * app collection and in-app detail documents in {@code user_detail}.
 */
public final class UserMigrationListener implements OnCompleteListener {

    public final String userId;
    public final ProgressListener callback;
    public final CollectionReference destinationCollection;
    public final FirebaseFirestore firestore;
    public final CollectionReference sourceCollection;

    public UserMigrationListener(FirebaseFirestore firestore, String userId, CollectionReference sourceCollection, CollectionReference destinationCollection, MultiAction callback) {
        this.firestore = firestore;
        this.userId = userId;
        this.sourceCollection = sourceCollection;
        this.destinationCollection = destinationCollection;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        FirebaseFirestore firestore = this.firestore;
        CollectionReference userDetails = firestore.collection("user_detail");
        DocumentReference loginInfo = userDetails.document(this.userId).collection("profile").document("login_info");
        DocumentReference appCollection = userDetails.document(this.userId).collection("app_collection").document("121");
        // These deletes are started before the success check, so they run even when the entity
        // query failed; the numbers only tag each log listener.
        loginInfo.delete().addOnSuccessListener(new DeleteLogListener(loginInfo, 1));
        appCollection.delete().addOnSuccessListener(new DeleteLogListener(appCollection, 2));
        if(task.isSuccessful()) {
            boolean hasDocuments = ((QuerySnapshot)task.getResult()).size() > 0;
            if(hasDocuments) {
                ArrayList entities = new ArrayList();
                for(Object item: ((QuerySnapshot)task.getResult())) {
                    DocumentSnapshot document = (QueryDocumentSnapshot)item;
                    try {
                        EntityInfo entity = new EntityInfo();
                        // A missing entity_id becomes 0, and a non-numeric one such as "abc"
                        // throws NumberFormatException, so that document is left out while "12"
                        // becomes 12.
                        entity.entityId = document.get("entity_id") == null ? 0 : Integer.parseInt(document.get("entity_id").toString());
                        // String concatenation turns an absent field into the text "null" instead
                        // of a null reference.
                        entity.appId = "" + document.get("app_id");
                        entity.appName = "" + document.get("app_name");
                        entity.entityImage = "" + document.get("entity_image");
                        entity.entityName = "" + document.get("entity_name");
                        entity.entityTableName = "" + document.get("entity_table_name");
                        // The anonymous flag comes from the signed-in user, not the document, so
                        // every entity in this pass gets the same value.
                        entity.isAnonymous = FirebaseAuth.getInstance().getCurrentUser().isAnonymous() ? 1 : 0;
                        entities.add(entity);
                    }
                    catch(NumberFormatException numberFormatException) {
                        numberFormatException.printStackTrace();
                    }
                }
                // targetDocuments is filled in the same order as the batch writes, one
                // "language_<id>" reference per entity, so the two stay index-aligned.
                ArrayList targetDocuments = new ArrayList();
                WriteBatch batch = this.firestore.batch();
                for(Object item: entities) {
                    EntityInfo entity = (EntityInfo)item;
                    DocumentReference entityDocument = this.sourceCollection.document("language_" + entity.entityId);
                    HashMap values = new HashMap();
                    values.put("entity_id", Integer.valueOf(entity.entityId));
                    values.put("entity_name", entity.entityName);
                    values.put("entity_table_name", entity.entityTableName);
                    values.put("entity_image", entity.entityImage);
                    values.put("app_id", entity.appId);
                    values.put("app_name", entity.appName);
                    values.put("is_anonymous", Integer.valueOf(entity.isAnonymous));
                    batch.set(entityDocument, values);
                    targetDocuments.add(this.destinationCollection.document("language_" + entity.entityId));
                }
                // The batch is committed once for all entities, and only after that does the next
                // step receive the destination references.
                batch.commit().addOnCompleteListener(new MultiTaskCompleteListener(0, targetDocuments, this.callback));
            }
            else {
                System.out.println("No data to update to new user");
                this.callback.onCountChanged();
            }
        }
        else {
            System.out.println("Get Data to update new user :: FAILED");
            this.callback.onMigrateFailed(task.getException());
        }
        // getInstance is called for its side effect so that the static getInappDetails call below
        // reads from an initialized database.
        AppDatabase.getInstance(GlobalApplication.getInstance().getApplicationContext());
        ArrayList inappDetails = AppDatabase.getInappDetails();
        CollectionReference userDetailCollection = firestore.collection("user_detail");
        // A null or empty list only logs a message, and no in-app documents are deleted.
        if(inappDetails == null || inappDetails.size() <= 0) {
            System.out.println("migrateFirestoreInAppDetailPart list inApp detail is null.");
        }
        else {
            for(int i = 0; i < inappDetails.size(); ++i) {
                // Each document id joins a fixed prefix with the record's version; for example,
                // version 3 gives "lang_Russian_3".
                DocumentReference inappDetail = userDetailCollection.document(this.userId).collection("inapp_details").document(("lang_Russian_" + ((LangPackInfo)inappDetails.get(i)).version));
                inappDetail.delete().addOnSuccessListener(new DeleteLogListener(inappDetail, 0));
            }
        }
    }
}
