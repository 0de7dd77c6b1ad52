/*
 * Reconciles a list of favourite word cells handed to the task with the favourites stored in the
 * local AppDatabase, off the main thread. doInBackground compares the two lists by word id in both
 * directions with missingWords. Ids stored only locally are deleted through deleteKeyTag. Ids only
 * in the passed list are resolved to a category id through two lookups in LanguageManager's
 * database and inserted with insertKeyTagIfAbsent. onPostExecute then sets
 * GlobalApplication.isFirstLaunch and posts a delayed runnable on the main looper.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import callbacks.SyncCallback;
import app.model.Cell;

import com.seltavik.ld.lang.application.GlobalApplication;

import java.util.ArrayList;
import java.util.Iterator;

public final class FavoriteSyncTask extends AsyncTask<Void, Void, Void> {
    /**
     * Zero, used both as a loop start and as the column index when reading cursors.
     */
    public static final int DEFAULT_FLAG = 0;
    public final Context context;
    /**
     * Raw list expected to hold Cell objects; each element is cast to Cell when read, so any other
     * element type fails with ClassCastException.
     */
    public final ArrayList favorites;
    public final SyncCallback listener;

    public FavoriteSyncTask(ArrayList arrayList, Activity activity, SyncCallback syncCallback) {
        this.favorites = arrayList;
        this.context = activity;
        this.listener = syncCallback;
    }

    // Returns a new cell for every word id of arrayList2 that does not occur in arrayList.
    public static ArrayList missingWords(ArrayList arrayList, ArrayList arrayList2) {
        // Takes time proportional to the product of the two sizes, since each outer cell scans all
        // of arrayList without stopping at the first match. Duplicate ids in arrayList2 each yield
        // a cell: for arrayList [1,2] and arrayList2 [2,3,3] the result is [3,3]. An empty
        // arrayList2 gives an empty list.
        ArrayList obj5 = new ArrayList();
        Iterator iteratorA = arrayList2.iterator();
        boolean z = false;
        while (iteratorA.hasNext()) {
            Cell cell = (Cell) iteratorA.next();
            Iterator iteratorB = arrayList.iterator();
            // Reset for each outer cell so a match found for an earlier id does not carry over.
            z = false;
            while (iteratorB.hasNext()) {
                Cell cell2 = (Cell) iteratorB.next();
                if (cell.wordId == cell2.wordId) {
                    z = true;
                }
            }
            if (!z) {
                obj5.add(new Cell(cell.wordId));
            }
        }
        return obj5;
    }

    @Override
    public Void doInBackground(Void[] voidArr) {
        AppDatabase.getInstance(this.context).getClass();
        ArrayList userFavorites = AppDatabase.getFavouriteWords();
        int i = DEFAULT_FLAG;
        // Only logs each passed word id against both list sizes; nothing is changed here.
        while (i < this.favorites.size()) {
            int wordId = ((Cell) this.favorites.get(i)).wordId;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("edu favEntityListFromFirebaseDb:");
            stringBuilder.append(this.favorites.size());
            stringBuilder.append(" wordId :");
            stringBuilder.append(wordId);
            stringBuilder.append(" favEntityListFromUserDb:");
            stringBuilder.append(userFavorites.size());
            System.out.println(stringBuilder.toString());
            i++;
        }
        // Example: passed ids [5,7] and stored ids [7,9] give 5 to insert and 9 to delete.
        ArrayList missModifyWord = missingWords(userFavorites, this.favorites);
        ArrayList missDeleteWord = missingWords(this.favorites, userFavorites);
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("edu favEntityListToAdd:");
        stringBuilder2.append(missModifyWord.size());
        stringBuilder2.append(" favEntityListToDelete:");
        stringBuilder2.append(missDeleteWord.size());
        System.out.println(stringBuilder2.toString());
        int i2 = DEFAULT_FLAG;
        // Deletions run before insertions; the two lists never share an id, so the order does not
        // change the outcome.
        if (missDeleteWord.size() > 0) {
            for (i2 = DEFAULT_FLAG; i2 < missDeleteWord.size(); i2++) {
                AppDatabase instance = AppDatabase.getInstance(this.context);
                int wordId = ((Cell) missDeleteWord.get(i2)).wordId;
                instance.getClass();
                AppDatabase.deleteKeyTag(wordId);
            }
        }
        i2 = DEFAULT_FLAG;
        if (missModifyWord.size() > 0) {
            while (i2 < missModifyWord.size()) {
                int wordId = ((Cell) missModifyWord.get(i2)).wordId;
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append("word_id :");
                stringBuilder3.append(wordId);
                System.out.println(stringBuilder3.toString());
                LanguageManager.getInstance(this.context).getClass();
                // The id is an int, so concatenating it into the SQL needs no quoting; the
                // category text below is passed as a bind argument instead.
                String strA = "select category from masterword where set_id = " + wordId;
                Cursor rawQuery = LanguageManager.database.rawQuery(strA, null);
                // A word with no masterword row or with a null category is skipped; the cursor is
                // closed on this path before continue, as on every other exit from the loop body.
                if (!rawQuery.moveToFirst() || rawQuery.isNull(DEFAULT_FLAG)) {
                    rawQuery.close();
                    i2++;
                    continue;
                }
                // The category name is trimmed before matching and the match ignores case, so
                // "Food " and "food" find the same category row.
                String strH = String.valueOf(rawQuery.getString(DEFAULT_FLAG).trim());
                System.out.println("edubank catname = " + strH.length());
                String string2 = "select cat_id from category where english = ? collate nocase";
                System.out.println("edubank query = " + string2);
                Cursor rawQuery2 = LanguageManager.database.rawQuery(string2, new String[]{strH});
                // No category row with that English name means the word is skipped and both
                // cursors are closed.
                if (!rawQuery2.moveToFirst()) {
                    rawQuery2.close();
                    rawQuery.close();
                    i2++;
                    continue;
                }
                StringBuilder sb2 = new StringBuilder("edubank cat_id = ");
                sb2.append(rawQuery2.getInt(DEFAULT_FLAG));
                System.out.println(sb2.toString());
                int iKeyTag = rawQuery2.getInt(DEFAULT_FLAG);
                rawQuery2.close();
                rawQuery.close();
                StringBuilder stringBuilder4 = new StringBuilder();
                stringBuilder4.append("word_id :");
                stringBuilder4.append(wordId);
                stringBuilder4.append("cat_id :");
                stringBuilder4.append(iKeyTag);
                System.out.println(stringBuilder4.toString());
                // Zero for either id is treated as no value, so no tag row is written.
                if (wordId != 0 && iKeyTag != 0) {
                    AppDatabase instance2 = AppDatabase.getInstance(this.context);
                    instance2.getClass();
                    AppDatabase.insertKeyTagIfAbsent(iKeyTag, wordId, "pkg_iLP_ldprodlangpkg", 1);
                }
                i2++;
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        // Runs on the main thread after doInBackground returns; the runnable receives this task
        // and 12 and runs 500 ms later.
        GlobalApplication.isFirstLaunch = true;
        new Handler(Looper.getMainLooper()).postDelayed(new app.listeners.IndexedRunnable(this, 12), 500L);
    }
}
