package app.account;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.seltavik.ld.lang.application.GlobalApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.callbacks.CompletionListener;
import app.common.ResourceHelper;
import app.callbacks.ErrorListener;
import app.callbacks.ProgressListener;
import app.callbacks.UserDeleteStatusListener;
import app.callbacks.UserStatusListener;
import app.data.EventParams;
import app.listeners.TaskCompleteCallback;
import app.sync.AppDatabase;
import app.sync.SaveResultListener;
import app.sync.UserDataUpdateListener;

/**
 * The signed-in user's data in Firestore: favourites, quick lists, the language pair, and the account's
 * deletion status (the deletion itself, and its check at sign-in).
 */
public class AccountDeleter {
    public static AccountDeleter instance;

    public static AccountDeleter getInstance() {
        if (instance == null) {
            instance = new AccountDeleter();
        }
        return instance;
    }

    public static AccountDeleter getCurrent() {
        return getInstance();
    }

    public static FirebaseUser getCurrentUser() {
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    /** Signed in (with an account or as a guest). */
    public final boolean isLoggedIn() {
        FirebaseUser user = getCurrentUser();
        return user != null;
    }

    /** The user asked for the account to be deleted. */
    public final boolean isDeleting() {
        return GlobalApplication.getPrefs(GlobalApplication.instance).getBoolean("sp_user_account_deleted", false);
    }

    /** The user's document under which favourites, quick lists and the language pair are kept. */
    public static DocumentReference getUserDocument(FirebaseFirestore firestore, String userId) {
        return firestore.collection("user_contribution").document("language").collection("user_collection").document(userId);
    }

    public static DocumentReference getUserDocument(Context context, String userId) {
        return getUserDocument(FirebaseFirestore.getInstance(), userId);
    }

    public static DocumentReference getLoginInfo(String userId) {
        return FirebaseFirestore.getInstance().collection("user_detail").document(userId).collection("profile").document("login_info");
    }

    public static void addFavourite(int wordId, Context context, String word, String image) {
        FirebaseUser user = getCurrentUser();
        if (user == null) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("entity_id", wordId);
        data.put("entity_name", word);
        data.put("entity_table_name", "language");
        data.put("entity_image", image);
        data.put("app_id", "121");
        data.put("app_name", "Speak Russian");
        data.put("is_anonymous", user.isAnonymous() ? 1 : 0);
        getUserDocument(FirebaseFirestore.getInstance(), user.getUid()).collection("favourite_collection").document("language_" + wordId).set(data)
                .addOnSuccessListener(result -> {
                    AppDatabase.getInstance(context);
                    AppDatabase.markKeyTagSynced(wordId);
                });
    }

    public static void removeFavourite(Context context, int wordId) {
        String userId = ResourceHelper.getFirebaseUserId();
        if (userId != null) {
            getUserDocument(FirebaseFirestore.getInstance(), userId).collection("favourite_collection").document("language_" + wordId).delete();
        }
    }

    /** Removes a quick list from the user's lists in Firestore. */
    public static void delete(String categoryName) {
        String userId = ResourceHelper.getFirebaseUserId();
        if (userId != null) {
            getUserDocument(FirebaseFirestore.getInstance(), userId).collection("quick_list").document(categoryName.toLowerCase(Locale.ROOT)).delete();
        }
    }

    /** A quick list renamed: its entry under the old name goes. */
    public static void onCategoryEdited(String oldCategoryName) {
        delete(oldCategoryName);
    }

    /** After a guest signs in, the guest's quick list goes to the account. */
    public static void migrateCategoryData(Context context, String categoryName) {
        onCategorySaved(context, categoryName);
    }

    /** Keeps a quick list (its name and the ids of its words) in the user's lists in Firestore. */
    public static void onCategorySaved(Context context, String categoryName) {
        String userId = ResourceHelper.getFirebaseUserId();
        if (userId == null) {
            return;
        }
        AppDatabase.getInstance(context);
        ArrayList<Integer> wordIds = AppDatabase.getSetIdsByColumn(categoryName);
        StringBuilder entityList = new StringBuilder();
        for (int i = 0; i < wordIds.size(); i++) {
            if (i > 0) {
                entityList.append(",");
            }
            entityList.append(wordIds.get(i));
        }
        HashMap<String, Object> data = new EventParams(1, categoryName.toLowerCase(Locale.ROOT), entityList.toString()).toMap();
        getUserDocument(FirebaseFirestore.getInstance(), userId).collection("quick_list").document(categoryName.toLowerCase(Locale.ROOT)).set(data)
                .addOnSuccessListener(result -> AppDatabase.markCategorySynced(categoryName));
    }

    /** Copies a guest's quick lists to the account, then removes the guest's copies. */
    public static void uploadQuickList(ArrayList localCategories, HashMap wordIds, FirebaseFirestore firestore, CollectionReference remoteCollection,
                                       CollectionReference localCollection, ProgressListener callback) {
        WriteBatch batch = firestore.batch();
        ArrayList localDocuments = new ArrayList();
        for (Object item : localCategories) {
            String category = (String) item;
            batch.set(remoteCollection.document(category), new EventParams(1, category.toLowerCase(Locale.ROOT), (String) wordIds.get(category)).toMap());
            localDocuments.add(localCollection.document(category));
        }
        batch.commit().addOnCompleteListener(new UserDataUpdateListener(1, callback, localDocuments));
    }

    /** Keeps the user's target and base language in Firestore. */
    public static void updateLanguagePair(String targetLanguage, String baseLanguage) {
        updateLanguagePair(targetLanguage, baseLanguage, null);
    }

    public static void updateLanguages(String targetLanguage, String baseLanguage) {
        updateLanguagePair(targetLanguage, baseLanguage, null);
    }

    public static void updateLanguagePair(String targetLanguage, String baseLanguage, ErrorListener callback) {
        String userId = ResourceHelper.getFirebaseUserId();
        if (userId == null) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", 121);
        data.put("base_language", baseLanguage);
        data.put("target_language", targetLanguage);
        getUserDocument(FirebaseFirestore.getInstance(), userId).collection("app_language_connection").document("app_121").set(data)
                .addOnCompleteListener(new SaveResultListener(callback, 1));
    }

    /** Records that the account is to be deleted (restore false), or is not (restore true). */
    public static void deleteAccount(boolean restore, CompletionListener callback) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("user_account_delete_status", restore ? 0 : 1);
        getLoginInfo(ResourceHelper.getFirebaseUserId()).set(data, SetOptions.merge()).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                callback.onSuccess();
            } else {
                callback.onFailure(task.getException());
            }
        });
    }

    /** Records the account's deletion status after the account could not be removed from sign-in. */
    public static void start(boolean deleted, ErrorListener callback) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("user_account_delete_status", deleted ? 1 : 0);
        getLoginInfo(ResourceHelper.getFirebaseUserId()).set(data, SetOptions.merge()).addOnCompleteListener(new SaveResultListener(callback, 0));
    }

    /** Whether the signed-in account was deleted from another device. */
    public static void checkUserStatus(UserStatusListener callback) {
        UserDeleteStatusListener result = callback::onUserDeletedStatus;
        getLoginInfo(ResourceHelper.getFirebaseUserId()).get().addOnCompleteListener(new TaskCompleteCallback(result, 3));
    }

    public static void execute(UserStatusListener callback) {
        checkUserStatus(callback);
    }

    /** A step of the ad signal collection (MultiAction), written to the log. */
    public static void logSignalEvent(Object requestId, Object sessionId, String event, Object... params) {
        StringBuilder message = new StringBuilder(event);
        for (Object param : params) {
            message.append(" ").append(param);
        }
        System.out.println("signal " + requestId + "/" + sessionId + " : " + message);
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void reportUnsupported(String format, Object... args) {
        throw new IllegalStateException(String.format(format, args));
    }
}
