/*
 * Brings one category's word flags in the app database in line with two id lists. Ids present only
 * in existingIds are marked with the category, and ids present only in newIds have the flag
 * cleared. As QuickListSyncTask calls it, existingIds is the remote list and newIds the local one.
 * Both differences come from findMissingIds and are applied in doInBackground, with clearing done
 * before marking.
 */
package app.sync;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

public final class CatWordListSyncTask extends AsyncTask<Void, Void, Void> {
    public final Context context;
    public final String categoryName;
    public final ArrayList existingIds;
    public final ArrayList newIds;

    public CatWordListSyncTask(ArrayList wordIdsToAdd, ArrayList wordIdsToRemove, String categoryName, Context context) {
        this.context = context;
        this.categoryName = categoryName;
        this.existingIds = wordIdsToAdd;
        this.newIds = wordIdsToRemove;
        context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).edit();
    }

    @Override
    public final Void doInBackground(Void... voids) {
        System.out.println("SyncQuickList: get quickListCatWordListToAdd");
        // Ids in existingIds that have no equal in newIds; these are marked with the category
        // below.
        ArrayList quickListCatWordListToAdd = findMissingIds(this.newIds, this.existingIds);
        System.out.println("SyncQuickList: get quickListCatWordListToDelete");
        // Ids in newIds that have no equal in existingIds; these have their category flag cleared.
        ArrayList quickListCatWordListToDelete = findMissingIds(this.existingIds, this.newIds);
        int i;
        if (quickListCatWordListToDelete.size() > 0) {
            System.out.println("SyncQuickList: quickListCatWordListToDelete is not empty.");
            for (i = 0; i < quickListCatWordListToDelete.size(); i++) {
                // Elements are cast to Integer, so a list holding any other type throws
                // ClassCastException here.
                AppDatabase.getInstance(this.context).clearWordFlag((Integer) quickListCatWordListToDelete.get(i), this.categoryName);
            }
        } else {
            System.out.println("SyncQuickList: quickListCatWordListToDelete is empty.");
        }
        if (quickListCatWordListToAdd.size() > 0) {
            System.out.println("SyncQuickList: quickListCatWordListToAdd is not empty.");
            for (i = 0; i < quickListCatWordListToAdd.size(); i++) {
                System.out.println("SyncQuickList: quickListCatWordListToAdd word id :- " + quickListCatWordListToAdd.get(i) + ", catName :- " + this.categoryName);
                AppDatabase.getInstance(this.context).markWordInSet((Integer) quickListCatWordListToAdd.get(i), this.categoryName);
            }
        }
        return null;
    }

    /**
     * Returns, in the order of seconds, each element of seconds with no equal element in firsts,
     * keeping duplicates: firsts [1,2] and seconds [2,3,3] give [3,3]. It makes up to len(firsts)
     * × len(seconds) comparisons, and each one is logged.
     */
    public static ArrayList findMissingIds(ArrayList firsts, ArrayList seconds) {
        ArrayList missing = new ArrayList();

        for (Integer second : (ArrayList<Integer>)seconds) {
            boolean found = false;

            for (Integer first : (ArrayList<Integer>)firsts) {
                // compare values, not Integer references
                boolean equal = second == null ? first == null : second.equals(first);
                System.out.println("SyncQuickList: entity1 and entity2 is equal or not. Entity1 :- " + first + ", Entity2 :- " + second + " -- " + equal);
                if (equal) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                System.out.println("SyncQuickList: entity add in compareList :- " + second);
                missing.add(second);
            }
        }

        return missing;
    }
}
