/*
 * Merges quick-list categories from a remote source with those in the local app database.
 * doInBackground compares category names both ways: local-only categories are deleted along with
 * their word column, remote-only ones are created, and shared ones have their word ids merged.
 * When the local word table is empty, WordSyncTask first fills it and then adds the categories.
 * Each normal path ends by setting GlobalApplication.isOfflineMode and posting
 * QuickListSyncRunnable to the main looper after 500 ms, which calls syncCallback.onSyncComplete.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.seltavik.ld.lang.application.GlobalApplication;

import java.util.Objects;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;

import app.account.AccountDeleter;
import callbacks.SyncCallback;

public final class QuickListSyncTask extends AsyncTask<Void, Void, Void> {

    /**
     * Reset and refilled by every findMissingEntities call with the matched names from its second
     * list. After doInBackground it therefore holds the local names that also exist remotely,
     * spelled as stored locally. It stays null if the local database had no categories.
     */
    public ArrayList localCategories;
    public final Context context;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;
    public final ArrayList remoteCategories;
    public final SyncCallback syncCallback;
    /**
     * Maps a category name to a comma-separated string of word ids such as "3,7,12". Each part
     * goes through Integer.parseInt, so it must be a plain integer. Lookups use exact keys,
     * although category names are matched ignoring case elsewhere.
     */
    public final HashMap wordIdsByCategory;

    public QuickListSyncTask(ArrayList remoteCategories, HashMap wordIdsByCategory, Activity activity, SyncCallback syncCallback) {
        this.remoteCategories = remoteCategories;
        this.wordIdsByCategory = wordIdsByCategory;
        this.context = activity;
        this.syncCallback = syncCallback;
        this.prefs = activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        this.prefsEditor = this.prefs.edit();
    }

    @Override
    public final Void doInBackground(Void... voids) {
        int i;
        ArrayList localCategories = AppDatabase.getInstance(this.context).getStapleCategoryNames();
        if (localCategories.size() > 0) {
            System.out.println("SyncQuickList: quick list categories in local DB is not empty.");
            System.out.println("SyncQuickList: get quickListCatEntityListToAdd");
            ArrayList quickListCatEntityListToAdd = findMissingEntities(localCategories, this.remoteCategories);
            System.out.println("SyncQuickList: get quickListCatEntityListToDelete");
            ArrayList quickListCatEntityListToDelete = findMissingEntities(this.remoteCategories, localCategories);
            // Each local-only category row is deleted by its id, and then the word column named
            // after it is dropped.
            if (quickListCatEntityListToDelete.size() > 0) {
                System.out.println("SyncQuickList: quickListCatEntityListToDelete is not empty.");
                i = 0;
                while (i < quickListCatEntityListToDelete.size()) {
                    AppDatabase.getInstance(this.context).deleteStapleCategory(AppDatabase.getInstance(this.context).getCategoryIdByName((String) quickListCatEntityListToDelete.get(i)));
                    AppDatabase.getInstance(this.context).dropWordColumn((String) quickListCatEntityListToDelete.get(i));
                    i++;
                }
            } else {
                System.out.println("SyncQuickList: quickListCatEntityListToDelete is empty.");
            }
            // When no category is new, only the categories present on both sides are merged.
            if (quickListCatEntityListToAdd.size() > 0) {
                System.out.println("SyncQuickList: quickListCatEntityListToAdd is not empty.");
                callToSynCatWords(quickListCatEntityListToAdd);
            } else {
                System.out.println("SyncQuickList: call to this method callToSynWordIdOfCat");
                callToSynWordIdOfCat();
            }
        } else {
            System.out.println("SyncQuickList: quick list categories in local DB is empty.");
            // With nothing on either side, nothing is written, and completion is posted after 500
            // ms.
            if (this.remoteCategories == null || this.remoteCategories.size() <= 0) {
                System.out.println("SyncQuickList: quick list is empty from firebase and in local db.");
                GlobalApplication.isOfflineMode = true;
                i = 500;
                new Handler(Looper.getMainLooper()).postDelayed(new QuickListSyncRunnable(this, 0), i);
            } else {
                callToSynCatWords(this.remoteCategories);
            }
        }
        return null;
    }

    /**
     * Returns the names in arrayList2 that have no case-insensitive match in arrayList1, keeping
     * their order. As a side effect, it resets localCategories to the matched names of arrayList2,
     * dropping exact duplicates only. For example, arrayList1 ["Food"] and arrayList2
     * ["food","Travel"] return ["Travel"] and leave localCategories as ["food"].
     */
    public final ArrayList findMissingEntities(ArrayList arrayList1, ArrayList arrayList2) {
        ArrayList missingEntities = new ArrayList();
        this.localCategories = new ArrayList();

        for (String entity2 : (ArrayList<String>)arrayList2) {
            boolean isEqual = false;

            for (String entity1 : (ArrayList<String>)arrayList1) {
                PrintStream out = System.out;
                String message = "SyncQuickList: entity1 and entity2 is equal or not. Entity1 :- " +
                        entity1 +
                        ", Entity2 :- " + entity2 +
                        " -- " +
                        entity2.equalsIgnoreCase(entity1);
                out.println(message);

                if (entity2.equalsIgnoreCase(entity1)) {
                    isEqual = true;
                    break;
                }
            }

            if (!isEqual) {
                System.out.println("SyncQuickList: entity add in compareList :- " + entity2);
                missingEntities.add(entity2);
            } else if (!this.localCategories.contains(entity2)) {
                this.localCategories.add(entity2);
            }
        }

        return missingEntities;
    }

    /**
     * Chooses a path by whether user_staple_word has any rows. If the table is empty, WordSyncTask
     * loads the words first and adds the categories in its onPostExecute. Otherwise the categories
     * are added here, and the shared ones are merged afterwards.
     */
    public final void callToSynCatWords(ArrayList arrayList) {
        int size;
        Cursor rawQuery = AppDatabase.getInstance(this.context).database.rawQuery("SELECT * FROM user_staple_word", null);
        if (rawQuery.getCount() <= 0) {
            size = 1;
        } else {
            size = 0;
        }
        rawQuery.close();
        // size serves first as a flag (1 means the table was empty) and is then reused as the loop
        // index.
        if (size != 0) {
            new WordSyncTask(this, arrayList).execute(new Void[0]);
            return;
        }
        for (size = 0; size < arrayList.size(); size++) {
            addCategory((String) arrayList.get(size));
        }
        System.out.println("SyncQuickList: call to this method callToSynWordIdOfCat");
        callToSynWordIdOfCat();
    }

    /**
     * For each shared category that has remote ids, every id from the local and remote lists is
     * marked in the category, possibly more than once. Then either the pending one-time migration
     * runs, or a CatWordListSyncTask reconciles the category with the remote list.
     */
    public final void callToSynWordIdOfCat() {
        int i;
        if (this.localCategories != null && this.localCategories.size() > 0) {
            System.out.println("SyncQuickList: existCatInLocalDB is not empty");
            int count = 0;
            for (i = 0; i < this.localCategories.size(); i++) {
                count++;


                if (this.wordIdsByCategory.containsKey(this.localCategories.get(i))) {
                    System.out.println("SyncQuickList: category is exist in firebase also :- " + ((String) this.localCategories.get(i)));
                    ArrayList firebaseList = new ArrayList();
                    ArrayList finalList = new ArrayList();
                    String catName = "";
                    catName = (String) this.wordIdsByCategory.get(this.localCategories.get(i));
                    // requireNonNull throws if the category's key maps to null.
                    Objects.requireNonNull(catName);
                    String[] str = catName.split(",");

                    for (String s : str) {
                        firebaseList.add(Integer.parseInt(s));
                    }

                    ArrayList localList = AppDatabase.getInstance(this.context).getSetIdsByColumn((String) this.localCategories.get(i));

                    if (localList.size() > 0) {
                        finalList.addAll(localList);
                    }
                    finalList.addAll(firebaseList);

                    for (int j = 0; j < finalList.size(); j++) {
                        System.out.println("SyncQuickList: category name :- " + ((String) this.localCategories.get(i)) + " final wordlist id :- " + finalList.get(j));
                        AppDatabase.getInstance(this.context).markWordInSet((Integer) finalList.get(j), (String) this.localCategories.get(i));

                    }

                    if (this.prefs.getBoolean("migrate_in_main", false)) {
                        AccountDeleter.migrateCategoryData(this.context, (String) this.localCategories.get(i));
                        // count equals i + 1, so the flag is cleared only when the last category
                        // in the list is reached inside this branch, that is, only if that
                        // category has remote ids.
                        if (count == this.localCategories.size()) {
                            System.out.println("SyncQuickList: MIGRATE_IN_MAIN is set false, after migrate exist category data.");
                            this.prefsEditor.putBoolean("migrate_in_main", false).apply();
                        }
                    } else {
                        System.out.println("SyncQuickList: AddRemoveCustomWordListOfCatFromUserDB call for add and deletion ");
                        // Runs as a separate task after the marking above: ids found only locally
                        // are cleared again and remote-only ids are marked, leaving the category
                        // matching the remote list.
                        new CatWordListSyncTask(firebaseList, localList, (String) this.localCategories.get(i), this.context).execute(new Void[0]);
                    }
                }
            }
        }
        GlobalApplication.isOfflineMode = true;
        new Handler(Looper.getMainLooper()).postDelayed(new QuickListSyncRunnable(this, 2), 500L);
    }

    /**
     * Adds a column named after the category and takes the next id from the stored counter (101 on
     * first use, with the default of 100). It inserts the category row, then marks each of its
     * remote word ids. The category must have an entry in wordIdsByCategory, or requireNonNull
     * throws.
     */
    public final void addCategory(String categoryName) {
        AppDatabase.getInstance(this.context).addStapleColumn(categoryName);
        // apply updates the in-memory preferences at once, so the read on the next line sees the
        // incremented id.
        this.prefsEditor.putInt("new_category_id", this.prefs.getInt("new_category_id", 100) + 1).apply();
        AppDatabase.getInstance(this.context).insertNewCat(this.prefs.getInt("new_category_id", 100), categoryName);

        String[] str = Objects.requireNonNull((String) this.wordIdsByCategory.get(categoryName)).split(",");
        for (String s : str) {
            AppDatabase.getInstance(this.context).markWordInSet(Integer.parseInt(s), categoryName);
            System.out.println("SyncQuickList: quick list word Id from firebase :- " + categoryName + "--" + s);
        }
    }
}
