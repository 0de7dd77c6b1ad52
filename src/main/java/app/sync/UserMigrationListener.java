package app.sync;

import app.game.MultiAction;
import app.listener.ProgressListener;
import app.model.EntityInfo;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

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
    public final ra.b_2 destinationCollection;
    public final FirebaseFirestore firestore;
    public final ra.b_2 sourceCollection;

    public UserMigrationListener(FirebaseFirestore firestore, String userId, ra.b_2 sourceCollection, ra.b_2 destinationCollection, MultiAction callback) {
        this.firestore = firestore;
        this.userId = userId;
        this.sourceCollection = sourceCollection;
        this.destinationCollection = destinationCollection;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        FirebaseFirestore firestore = this.firestore;
        ra.b_2 userDetails = firestore.b("user_detail");
        ra.f_2 loginInfo = userDetails.d(this.userId).a("profile").d("login_info");
        ra.f_2 appCollection = userDetails.d(this.userId).a("app_collection").d("121");
        loginInfo.b().addOnSuccessListener(new DeleteLogListener(loginInfo, 1));
        appCollection.b().addOnSuccessListener(new DeleteLogListener(appCollection, 2));
        if(task.isSuccessful()) {
            boolean hasDocuments = ((ra.y_2)task.getResult()).size() > 0;
            if(hasDocuments) {
                ArrayList entities = new ArrayList();
                for(Object item: ((ra.y_2)task.getResult())) {
                    ra.h_2 document = (ra.x)item;
                    try {
                        EntityInfo entity = new EntityInfo();
                        entity.entityId = document.a("entity_id") == null ? 0 : Integer.parseInt(document.a("entity_id").toString());
                        entity.appId = "" + document.a("app_id");
                        entity.appName = "" + document.a("app_name");
                        entity.entityImage = "" + document.a("entity_image");
                        entity.entityName = "" + document.a("entity_name");
                        entity.entityTableName = "" + document.a("entity_table_name");
                        entity.isAnonymous = FirebaseAuth.getInstance().f.j() ? 1 : 0;
                        entities.add(entity);
                    }
                    catch(NumberFormatException numberFormatException) {
                        numberFormatException.printStackTrace();
                    }
                }
                ArrayList targetDocuments = new ArrayList();
                w1.b_2 batch = this.firestore.a();
                for(Object item: entities) {
                    EntityInfo entity = (EntityInfo)item;
                    ra.f_2 entityDocument = this.sourceCollection.d("language_" + entity.entityId);
                    HashMap values = new HashMap();
                    values.put("entity_id", Integer.valueOf(entity.entityId));
                    values.put("entity_name", entity.entityName);
                    values.put("entity_table_name", entity.entityTableName);
                    values.put("entity_image", entity.entityImage);
                    values.put("app_id", entity.appId);
                    values.put("app_name", entity.appName);
                    values.put("is_anonymous", Integer.valueOf(entity.isAnonymous));
                    batch.k0(entityDocument, values);
                    targetDocuments.add(this.destinationCollection.d("language_" + entity.entityId));
                }
                batch.c().addOnCompleteListener(new MultiTaskCompleteListener(0, targetDocuments, this.callback));
            }
            else {
                System.out.println("No data to update to new user");
                this.callback.onSuccess();
            }
        }
        else {
            System.out.println("Get Data to update new user :: FAILED");
            this.callback.onFailure(task.getException());
        }
        UserDatabase.getInstance(GlobalApplication.getInstance().getApplicationContext());
        ArrayList inappDetails = UserDatabase.getInappDetails();
        ra.b_2 userDetailCollection = firestore.b("user_detail");
        if(inappDetails == null || inappDetails.size() <= 0) {
            System.out.println("migrateFirestoreInAppDetailPart list inApp detail is null.");
        }
        else {
            for(int i = 0; i < inappDetails.size(); ++i) {
                ra.f_2 inappDetail = userDetailCollection.d(this.userId).a("inapp_details").d(("lang_Russian_" + ((LangPackInfo)inappDetails.get(i)).version));
                inappDetail.b().addOnSuccessListener(new DeleteLogListener(inappDetail, 0));
            }
        }
    }
}
