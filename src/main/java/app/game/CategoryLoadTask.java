/*
 * Loads game data on an AsyncTask background thread, and the mode given at construction decides
 * what work is done. doInBackground always calls loadCategoryData. For mode 0 that method copies
 * each cell from LanguageManager into AppDatabase. For any other mode it scans the word database
 * one super category at a time and publishes the result in static fields of ActionBarHomeActivity.
 * Both paths reach the host activity through the fragment's hostActivity, which is read on the
 * background thread, and only the non-zero mode prints a message when the task ends.
 */
package app.game;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;

import app.common.ResourceHelper;
import app.model.CategoryItem;
import app.model.Cell;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CategoryLoadTask extends AsyncTask<Void, Void, Void> {
    /**
     * Supplies hostActivity for the LanguageManager, AppDatabase and SharedPreferences lookups.
     */
    public final StaplesPhoneFragment fragment;
    // 0 copies the word list into the user database; any other value builds the category word cache
    public final int mode;

    public CategoryLoadTask(StaplesPhoneFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            default:
                super.onPreExecute();
                return;
        }
    }


    /**
     * Runs on the main thread after doInBackground returns, and mode 0 ends without output.
     */
    @Override
    public final void onPostExecute(Void result) {
        switch (this.mode) {
            case 0:
                return;
            default:
                System.out.println("Wordslist data stored.");
                return;
        }
    }

    public final void loadCategoryData() {
        switch (this.mode) {

            default:
               LanguageManager languageManager2 = LanguageManager.getInstance(this.fragment.hostActivity);
               FragmentActivity fragmentActivity2 = this.fragment.hostActivity;
               languageManager2.getClass();
                // The stored base_language_name is spliced into the query below as the category
                // column that becomes the display name in cursor column 1.
                SharedPreferences sharedPreferences = fragmentActivity2.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);

                HashMap<String, List<CategoryItem>> catListWordsMapLocal = new HashMap<>();
                String languageName = ResourceHelper.languageName;
                String userName = ResourceHelper.userName;


                // Returns one row per active super category, grouped by its English name and
                // ordered by cat_order; cnt and free_cnt are computed, but only column 1 is read
                // in the loop.
                String query = "select b.cat_id , b.[" + sharedPreferences.getString("base_language_name", "") + "], b.image , count(a.set_id) cnt, a.[super_category], sum(a.is_sample) free_cnt " +
                        "from masterword as a, category as b " +
                        " where (a.[super_category]) = (b.english) collate nocase   and b.[is_active]=1  and b.type='super category' " +
                        "group by b.english order by b.cat_order";
                LogUtils.printConcat("categorylist query :- ", query, System.out);
                try {
                    // engName keeps its last value across categories
                    String engName = null;
                    Cursor cursor = LanguageManager.database.rawQuery(query, null);
                    cursor.moveToFirst();
                    String baseName = null;
                    String targetName = null;
                    while (!cursor.isAfterLast()) {
                        ArrayList<CategoryItem> wordList = new ArrayList<>();

                        LanguageManager languageManager = LanguageManager.getInstance(fragmentActivity2);

                        String name = cursor.getString(1);
                        languageManager.getClass();
                        int wordCount = LanguageManager.getWordCount(fragmentActivity2, name);

                        System.out.println(" Words count in category :- " + wordCount);

                        // A category whose word count is zero gets no entry, so the cache holds
                        // only categories that have words.
                        if (wordCount != 0) {
                            String query2 = "select english from category where type = 'super category' and [" + userName + "] = \"" + cursor.getString(1) + "\"";

                            System.out.println("query 2 :- " + query2);

                            Cursor rawQuery2 = LanguageManager.database.rawQuery(query2, null);
                            rawQuery2.moveToFirst();
                            // If several categories share the display name, the English name from
                            // the last row wins.
                            while (!rawQuery2.isAfterLast()) {
                                engName = rawQuery2.getString(0);
                                rawQuery2.moveToNext();
                            }

                            System.out.println("engCatName :- " + engName);

                            rawQuery2.close();

                            // LIKE with wildcards on both sides matches any super_category that
                            // contains engName, so engName "Fruit" also pulls rows whose
                            // super_category is "Fruit, Vegetables".
                            String query5 = "select set_id, [" + userName + "], [" + languageName + "] from masterword where super_category like '%" + engName + "%' order by set_order";

                            System.out.println("query  :- " + query5);

                            Cursor catNameSecond = LanguageManager.database.rawQuery(query5, null);
                            catNameSecond.moveToFirst();
                            while (!catNameSecond.isAfterLast()) {
                                int setId = catNameSecond.getInt(0);
                                baseName = null;
                                targetName = null;
                                // values look like "key=value|..."; the value of the first entry is used
                                if (catNameSecond.getString(1).contains("|")) {
                                    String[] arr = catNameSecond.getString(1).split("\\|");
                                    if (arr[0] != null) {
                                        baseName = arr[0].split("=")[1];
                                    }
                                }

                                if (catNameSecond.getString(2).contains("|")) {
                                    String[] _split = catNameSecond.getString(2).split("\\|");
                                    if (_split[0] != null) {
                                        targetName = _split[0].split("=")[1];
                                    }
                                }
                                // A word is kept only when both columns yielded a name, and the
                                // text "null" counts as missing; for example "a=x|b=y" gives "x",
                                // while "a=x" without a pipe leaves the name null and the word is
                                // dropped.
                                if (baseName != null && targetName != null && !baseName.equalsIgnoreCase("null") && !targetName.equalsIgnoreCase("null")) {
                                    CategoryItem wordItem = new CategoryItem(setId, baseName);
                                    // New items start unchecked.
                                    wordItem.checked = Boolean.FALSE;
                                    wordList.add(wordItem);
                                }
                                catNameSecond.moveToNext();
                            }
                            catNameSecond.close();
                            // Keyed by display name, so a repeated name replaces the earlier list.
                            catListWordsMapLocal.put(cursor.getString(1), wordList);
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The whole map is swapped in with one assignment rather than filled in place.
                ActionBarHomeActivity.cacheMap = catListWordsMapLocal;
                LanguageManager languageManager22 = LanguageManager.getInstance(this.fragment.hostActivity);
                FragmentActivity fragmentActivity22 = this.fragment.hostActivity;
                languageManager22.getClass();
                // The pending list is refreshed only after the cache has been replaced.
                ActionBarHomeActivity.pendingList = LanguageManager.getLanguageNames(fragmentActivity22);

                break;
            case 0:
                LanguageManager languageManager = LanguageManager.getInstance(this.fragment.hostActivity);
                languageManager.getClass();
                ArrayList<Cell> languageList = LanguageManager.getCells();
                int size = languageList.size();
                int i2 = 0;
                // Inserts cells one at a time in list order, fetching the AppDatabase instance on
                // each pass.
                while (i2 < size) {
                    AppDatabase instance = AppDatabase.getInstance(this.fragment.hostActivity);
                    Cell r = (Cell) languageList.get(i2);
                    instance.getClass();

                    AppDatabase.insertWord(r);
                    i2++;
                }
                break;
        }
    }

    @Override
    public final Void doInBackground(Void... vArr) {
        switch (this.mode) {
            default: loadCategoryData();
                break;
        }

        return null;
    }
}
