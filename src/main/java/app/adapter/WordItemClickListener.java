/*
 * Provides one click handler for three list screens, with the action code choosing the branch.
 * Code 0 toggles a row in a SelectionAdapter, code 1 toggles a row in a CategoryAdapter2, and any
 * other value opens the word editor from a WordsAdapter row. owner is the adapter, and holder is
 * either the row's CheckBox or, for the editor, the word's Cell. Both are cast to the types the
 * chosen branch expects, so the objects passed in must match the action. The toggle branches keep
 * the adapter's selectedCount in step with its items' selected flags and tell the adapter's
 * listener whether every row is now ticked.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import com.seltavik.ld.lang.activity.EditWordDialog;

import logging.LogUtils;

import app.model.Cell;
import app.model.CategoryItem;

public final class WordItemClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object holder;
    /**
     * A list index for the toggle branches. WordsAdapter passes the word id here instead.
     */
    public final int position;

    public WordItemClickListener(Object owner, Object holder, int position, int action) {
        this.action = action;
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.holder;
        Object source = this.owner;
        int index = this.position;
        switch (action) {
            case 0:
                SelectionAdapter selectionAdapter;
                CheckBox chkStart = (CheckBox) target;
                // The toggle works from the box's current state. The tick, the item's selected
                // flag and selectedCount all change together, so the count stays equal to the
                // number of selected items.
                if (chkStart.isChecked()) {
                    chkStart.setChecked(false);
                    ((CategoryItem) ((SelectionAdapter) source).items.get(index)).selected = Boolean.FALSE;
                    selectionAdapter = (SelectionAdapter) source;
                    selectionAdapter.selectedCount--;
                } else {
                    chkStart.setChecked(true);
                    ((CategoryItem) ((SelectionAdapter) source).items.get(index)).selected = Boolean.TRUE;
                    selectionAdapter = (SelectionAdapter) source;
                    selectionAdapter.selectedCount++;
                }
                // The select-all state follows the count. With 5 items and 4 selected, ticking the
                // fifth makes the count 5, equal to the size, so the check state is set true.
                // Unticking any row afterwards sets it false.
                if (selectionAdapter.selectedCount == selectionAdapter.items.size()) {
                    selectionAdapter.listener.setCheckState(true);
                    return;
                } else {
                    selectionAdapter.listener.setCheckState(false);
                    return;
                }
            case 1:
                CategoryAdapter2 categoryAdapter;
                CheckBox chkStart2 = (CheckBox) target;
                // Same toggle as case 0, but each direction compares the count on its own. When
                // not every row is ticked, control falls through to clearing the check state.
                if (chkStart2.isChecked()) {
                    chkStart2.setChecked(false);
                    ((CategoryItem) ((CategoryAdapter2) source).items.get(index)).selected = Boolean.FALSE;
                    categoryAdapter = (CategoryAdapter2) source;
                    categoryAdapter.selectedCount--;
                    if (categoryAdapter.selectedCount == categoryAdapter.items.size()) {
                        categoryAdapter.listener.setCheckState(true);
                        return;
                    }
                } else {
                    chkStart2.setChecked(true);
                    ((CategoryItem) ((CategoryAdapter2) source).items.get(index)).selected = Boolean.TRUE;
                    categoryAdapter = (CategoryAdapter2) source;
                    categoryAdapter.selectedCount++;
                    if (categoryAdapter.selectedCount == categoryAdapter.items.size()) {
                        categoryAdapter.listener.setCheckState(true);
                        return;
                    }
                }
                categoryAdapter.listener.setCheckState(false);
                return;
            default:
                WordsAdapter adapter = (WordsAdapter) source;
                // Editing is allowed only with free access or when binding marked the word as
                // unlocked. Otherwise the locked-content flow in WordsAdapter runs instead.
                if (adapter.isFreeAccess || ((Cell) target).unlocked == 1) {
                    Context context = adapter.context;
                    Activity activity = (Activity) context;
                    AppDatabase.getAnalyticsInstance(activity).getClass();
                    AppDatabase.logContentSelection("user_action", "contribute_page_clicked", "from_words_detail");
                    Intent intent = new Intent(context, EditWordDialog.class);
                    // position holds the word id here, and it is sent as a string.
                    intent.putExtra("wordSetId", "" + index);
                    intent.putExtra("wordName", ((Cell) target).word);
                    int categoryId = adapter.categoryId;
                    String categoryName = null;
                    // A category id of 0 skips the lookup, so the category name extra is sent as
                    // null.
                    if (categoryId != 0) {
                        LanguageManager languageManager = LanguageManager.getInstance(context);
                        String baseLanguage = adapter.prefs.getString("base_language_name", null);
                        languageManager.getClass();
                        // The type value goes into the SQL with its quotes included. User
                        // categories and other categories are stored in the same table under
                        // different type values.
                        String categoryType = "'super category'";
                        if (adapter.isUserCategory) {
                            categoryType = "'user category'";
                        }
                        SQLiteDatabase database = LanguageManager.database;
                        if (database != null) {
                            // The column name comes from the base language preference, so the
                            // category name is read in the user's base language.
                            String query = LogUtils.concat("select [", baseLanguage, "] from category where type = ", categoryType, " and cat_id = ").append(categoryId).toString();
                            Cursor cursor = null;
                            try {
                                cursor = LanguageManager.database.rawQuery(query, null);
                                cursor.moveToFirst();
                                // Reads every matching row and keeps the value from the last one.
                                // When there are no rows, categoryName stays null.
                                while (true) {
                                    if (cursor.isAfterLast()) {
                                        break;
                                    }
                                    categoryName = cursor.getString(0);
                                    cursor.moveToNext();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Closing here covers both the normal path and the exception path, as
                            // long as rawQuery returned a cursor.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    intent.putExtra("categoryNameBaseLang", categoryName);
                    // Request code 805 lets the calling activity recognise this result when it
                    // comes back.
                    activity.startActivityForResult(intent, 805);
                    return;
                }
                WordsAdapter.showLockedWordDialog(adapter);
                return;
        }
    }
}
