/*
 * Merges the local quick-list categories with the ones read from Firestore and writes the union
 * back. On a successful non-empty query it collects the remote cat_name and entity_list pairs and
 * keeps every local category in its order. For categories present on both sides it joins the two
 * word id lists and marks each id in the local database, and then it appends the remote-only
 * categories. Every merged category is set in one WriteBatch on firestoreRef, whose commit
 * listener gets the progress callback and the localRef documents of the local categories. An empty
 * or failed query hands all inputs to AccountDeleter.uploadQuickList instead.
 */
package app.sync;

import android.util.Log;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

import app.account.AccountDeleter;
import com.google.firebase.firestore.WriteBatch;
import app.callbacks.ProgressListener;
import app.data.EventParams;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class QuickListSyncListener2 implements OnCompleteListener {
    public final ProgressListener callback;
    /**
     * Local category names. Their order becomes the order of the merged list.
     */
    public final ArrayList categories;
    public final FirebaseFirestore firestore;
    public final CollectionReference firestoreRef;
    public final CollectionReference localRef;
    /**
     * Maps each local category name to its comma-separated word id string.
     */
    public final HashMap wordsByCategory;

    public QuickListSyncListener2(ArrayList arrayList, HashMap hashMap, FirebaseFirestore firebaseFirestore, CollectionReference collectionRef, CollectionReference localCollectionRef, ProgressListener progressListener) {
        this.categories = arrayList;
        this.wordsByCategory = hashMap;
        this.firestore = firebaseFirestore;
        this.firestoreRef = collectionRef;
        this.localRef = localCollectionRef;
        this.callback = progressListener;
    }

    @Override
    public final void onComplete(Task task) {
        CollectionReference localCollectionRef = this.localRef;
        CollectionReference remoteCollectionRef = this.firestoreRef;
        ArrayList localCategories = this.categories;
        ProgressListener progressListener = this.callback;
        HashMap hashMap = this.wordsByCategory;
        FirebaseFirestore firebaseFirestore = this.firestore;
        if (task.isSuccessful()) {
            if (((QuerySnapshot) task.getResult()).size() > 0) {
                ArrayList<String> remoteCategories = new ArrayList<>();
                HashMap<String, String> remoteWords = new HashMap<>();
                Iterator it = ((QuerySnapshot) task.getResult()).iterator();
                while (it.hasNext()) {
                    QueryDocumentSnapshot document = (QueryDocumentSnapshot) it.next();
                    Log.d("Firestore", document.getId());
                    // If cat_name or entity_list is missing, the print throws before anything is
                    // added, so that document is skipped entirely.
                    try {
                        System.out.println("SyncQuickList: get from firebase quick list cat name :- " + document.getData().get("cat_name").toString() + ", entity list :- " + document.getData().get("entity_list").toString());
                        remoteCategories.add(document.getData().get("cat_name").toString());
                        // For a duplicate cat_name the name is listed twice, but the map keeps the
                        // last entity_list.
                        remoteWords.put(document.getData().get("cat_name").toString(), document.getData().get("entity_list").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ArrayList<String> mergedCategories = new ArrayList<>();
                HashMap<String, String> mergedWords = new HashMap<>();
                Iterator localIterator = localCategories.iterator();
                while (localIterator.hasNext()) {
                    String str = (String) localIterator.next();
                    boolean contains = remoteCategories.contains(str);
                    mergedCategories.add(str);
                    if (contains) {
                        // category exists locally and remotely: join both word id lists
                        StringBuilder sb = new StringBuilder();
                        sb.append((String) hashMap.get(str));
                        sb.append(",");
                        // The joined list keeps duplicates. For example, local "3,5" and remote
                        // "5,7" give "3,5,5,7".
                        sb.append(remoteWords.get(str));
                        mergedWords.put(str, sb.toString());
                        String wordIds = mergedWords.get(str);
                        Objects.requireNonNull(wordIds);
                        String[] split = wordIds.split(",");
                        int length = split.length;
                        int i = 0;
                        // Every id in the joined string, repeats included, is parsed as an int and
                        // marked for this category.
                        while (i < length) {
                            String wordId = split[i];
                            AppDatabase instance = AppDatabase.getInstance(ActionBarHomeActivity.activeActivity);
                            int parseInt = Integer.parseInt(wordId);
                            // getClass only forces a null check on the instance, since
                            // markWordInSet is called statically.
                            instance.getClass();
                            AppDatabase.markWordInSet(parseInt, str);
                            i++;
                        }
                    } else {
                        // A local-only category keeps its local word list unchanged.
                        mergedWords.put(str, (String) hashMap.get(str));
                    }
                }
                Iterator remoteIterator = remoteCategories.iterator();
                while (remoteIterator.hasNext()) {
                    String remoteCategory = (String) remoteIterator.next();
                    // Remote-only categories are appended after all local ones with their remote
                    // list. Duplicates are skipped because they are already in mergedCategories.
                    if (!mergedCategories.contains(remoteCategory)) {
                        mergedCategories.add(remoteCategory);
                        mergedWords.put(remoteCategory, remoteWords.get(remoteCategory));
                    }
                }
                ArrayList localDocuments = new ArrayList();
                WriteBatch writeBatch = firebaseFirestore.batch();
                Iterator mergedIterator = mergedCategories.iterator();
                while (mergedIterator.hasNext()) {
                    String category = (String) mergedIterator.next();
                    String selectedWordIds = mergedWords.get(category);
                    System.out.println("quick list selected words id :- " + selectedWordIds);
                    // The stored name is lowercased with Locale.ROOT, which keeps the result
                    // independent of the device locale, but the document id below keeps the
                    // original case.
                    EventParams eventParams = new EventParams(1, category.toLowerCase(Locale.ROOT), selectedWordIds);
                    HashMap params = eventParams.toMap();
                    // set replaces the whole document named after the category.
                    writeBatch.set(remoteCollectionRef.document(category), params);
                    // Only categories that exist locally get their localRef document queued for
                    // the commit listener.
                    if (localCategories.contains(category)) {
                        localDocuments.add(localCollectionRef.document(category));
                    }
                }
                // All sets are applied together when the batch commits. The outcome goes to
                // UserDataUpdateListener type 0.
                writeBatch.commit().addOnCompleteListener(new UserDataUpdateListener(0, progressListener, localDocuments));
                return;
            }
            // No remote documents means nothing to merge, so the local data goes to
            // uploadQuickList.
            AccountDeleter.uploadQuickList(localCategories, hashMap, firebaseFirestore, remoteCollectionRef, localCollectionRef, progressListener);
            System.out.println("No data to update to new user");
        } else {
            // A failed query takes the same upload path as an empty result.
            AccountDeleter.uploadQuickList(localCategories, hashMap, firebaseFirestore, remoteCollectionRef, localCollectionRef, progressListener);
            System.out.println("SyncQuickList: Error getting documents:-  " + task.getException());
        }
    }
}
