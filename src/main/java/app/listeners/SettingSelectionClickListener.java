/*
 * Handles two controls on the settings selection screen: mode 0 is the save button, and any other
 * mode is the select-all checkbox. The screen keeps two lists, categories (CategoryItem, flag
 * selected) and wodCategories (CategoryItem2, flag checked), and wodSelectionLoaded decides which
 * list a click acts on. Saving writes each entry's active state to the database and sets a
 * completion flag in shared preferences. The table is picked by the intent's settingSelection
 * extra: 0 for key types, 1 for super categories, 2 for word-of-the-day categories. Select-all
 * marks or clears every entry and updates the adapter's count; for word-of-the-day it also
 * rewrites several preferences and may show a notification.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.view.View;

import com.seltavik.ld.lang.activity.SettingSelectionActivity;

import app.common.ResourceHelper;
import app.model.CategoryItem;
import app.model.CategoryItem2;
import notification.WordOfDayNotifier;
import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.io.PrintStream;
import java.util.ArrayList;

public final class SettingSelectionClickListener implements View.OnClickListener {
    public final int mode;

    public final SettingSelectionActivity activity;

    public SettingSelectionClickListener(SettingSelectionActivity activity, int index) {
        this.mode = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The counter i is shared by the save loops and the select-all loops; each click runs only
        // one of them, so it always starts at 0.
        int i = 0;
        // Boxed 0 and 1 are the values written to the is_active column.
        Integer integer = Integer.valueOf(0);
        Integer integer2 = Integer.valueOf(1);
        switch (this.mode) {
            case 0:
                // Saving is only allowed once at least one entry is selected
                if (!((SettingSelectionActivity) this.activity).wodSelectionLoaded) {
                    // Stops at the first selected entry. For example, with selections false, true,
                    // false the loop sets isChanged and breaks at index 1.
                    int index = 0;
                    while (true) {
                        if (index >= ((SettingSelectionActivity) this.activity).categories.size()) {
                            break;
                        }
                        if (((CategoryItem) ((SettingSelectionActivity) this.activity).categories.get(index)).selected.booleanValue()) {
                            ((SettingSelectionActivity) this.activity).isChanged = true;
                            break;
                        } else {
                            index++;
                        }
                    }
                } else {
                    // Same scan over the word-of-the-day list, which uses checked instead of
                    // selected.
                    int index = 0;
                    while (true) {
                        if (index >= ((SettingSelectionActivity) this.activity).wodCategories.size()) {
                            break;
                        }
                        if (((CategoryItem2) ((SettingSelectionActivity) this.activity).wodCategories.get(index)).checked.booleanValue()) {
                            ((SettingSelectionActivity) this.activity).isChanged = true;
                            break;
                        } else {
                            index++;
                        }
                    }
                }
                // isChanged is only ever set to true in this method and never cleared, so a true
                // value left from an earlier click also lets this save run.
                if (((SettingSelectionActivity) this.activity).isChanged) {
                    ResourceHelper.showBlockingOkAlert(this.activity, ((String) ((SettingSelectionActivity) this.activity).labels.get("msgSettingRestored")));
                    // Edits made in the branches below are written by the commit after the switch.
                    SharedPreferences.Editor edit = ((SettingSelectionActivity) this.activity).getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).edit();
                    // A missing extra defaults to 0, the key-type branch.
                    switch (((SettingSelectionActivity) this.activity).getIntent().getIntExtra("settingSelection", 0)) {
                        case 0:
                            // Called before the updates below, which use the static
                            // LanguageManager.database.
                            LanguageManager.getInstance(((SettingSelectionActivity) this.activity));
                            ArrayList arrayList = ((SettingSelectionActivity) this.activity).categories;
                            while (true) {
                                int i2 = i;
                                if (i2 >= arrayList.size()) {
                                    break;
                                } else {
                                    ContentValues contentValues = new ContentValues();
                                    // Entries that are selected get is_active 1 and all others get
                                    // 0, so every row in the list is rewritten, not just the ones
                                    // that changed.
                                    contentValues.put("is_active", ((CategoryItem) arrayList.get(i2)).selected.booleanValue() ? integer2 : integer);
                                    try {
                                        // Rows are updated one at a time; a failing update is
                                        // printed and the loop moves on, so the other rows are
                                        // still written.
                                        LanguageManager.database.update("key_type", contentValues, "key_type_id = " + ((CategoryItem) arrayList.get(i2)).categoryId, null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    i = i2 + 1;
                                }
                            }
                            // Marks in preferences that the key-type selection has been saved.
                            edit.putInt("languageSelection", 1);
                            break;
                        case 1:
                            LanguageManager.getInstance(((SettingSelectionActivity) this.activity));
                            ArrayList arrayList2 = ((SettingSelectionActivity) this.activity).categories;
                            while (true) {
                                int i3 = i;
                                if (i3 >= arrayList2.size()) {
                                    break;
                                } else {
                                    ContentValues contentValues2 = new ContentValues();
                                    contentValues2.put("is_active", ((CategoryItem) arrayList2.get(i3)).selected.booleanValue() ? integer2 : integer);
                                    try {
                                        // Only rows whose type is 'super category' match, so a row
                                        // with the same cat_id but a different type is not
                                        // changed.
                                        LanguageManager.database.update("category", contentValues2, "cat_id = " + ((CategoryItem) arrayList2.get(i3)).categoryId + " and " + "type" + " = 'super category'", null);
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                    i = i3 + 1;
                                }
                            }
                            edit.putInt("categorySelection", 1);
                            // Analytics errors are caught so they cannot stop the preference
                            // commit after the switch.
                            try {
                                AppDatabase.getAnalyticsInstance((SettingSelectionActivity) this.activity).logEvent("category_selection_save_clicked");
                                break;
                            } catch (Exception e3) {
                                e3.printStackTrace();
                                break;
                            }
                        case 2:
                            // The whole word-of-the-day list is handed over in a single call,
                            // rather than row by row as in the other branches.
                            AppDatabase.getInstance(((SettingSelectionActivity) this.activity)).setWodActiveStates(((SettingSelectionActivity) this.activity).wodCategories);
                            // The flag is written at once with apply(); the commit after the
                            // switch then has nothing pending from this branch.
                            edit.putBoolean("WOD_CATEGORY_SETTING_CHNAGE", false).apply();
                            try {
                                AppDatabase.getAnalyticsInstance((SettingSelectionActivity) this.activity).logEvent("wod_category_selection_save_clicked");
                                break;
                            } catch (Exception e4) {
                                e4.printStackTrace();
                                break;
                            }
                    }
                    // Writes synchronously. If settingSelection is outside 0–2, the alert has
                    // still been shown but nothing is written.
                    edit.commit();
                } else {
                    // With nothing selected, only a message is shown and neither the database nor
                    // preferences change.
                    ResourceHelper.showOkAlert(this.activity, (String) ((SettingSelectionActivity) this.activity).labels.get("msgOnNoSettingSelection"));
                }
                return;
            default:
                // Select-all checkbox toggled
                if (!((SettingSelectionActivity) this.activity).wodSelectionLoaded) {
                    // The checkbox has already toggled when the click arrives, so isChecked gives
                    // the new state.
                    if (((SettingSelectionActivity) this.activity).selectAllCheckBox.isChecked()) {
                        // Marks every entry selected, prints the list size, then sets the
                        // adapter's selectedCount to that size so it agrees with the list before
                        // the redraw.
                        while (i < ((SettingSelectionActivity) this.activity).categories.size()) {
                            ((CategoryItem) ((SettingSelectionActivity) this.activity).categories.get(i)).selected = Boolean.valueOf(true);
                            i++;
                        }
                        PrintStream printStream = System.out;
                        StringBuilder sb = new StringBuilder();
                        sb.append("list size checked:- ");
                        sb.append(((SettingSelectionActivity) this.activity).categories.size());
                        printStream.println(sb.toString());
                        ((SettingSelectionActivity) this.activity).categoryAdapter.selectedCount = ((SettingSelectionActivity) this.activity).categories.size();
                        ((SettingSelectionActivity) this.activity).categoryAdapter.notifyDataSetChanged();
                        return;
                    }
                    // The unchecked path clears every entry and sets the adapter's count to 0.
                    while (i < ((SettingSelectionActivity) this.activity).categories.size()) {
                        ((CategoryItem) ((SettingSelectionActivity) this.activity).categories.get(i)).selected = Boolean.valueOf(false);
                        i++;
                    }
                    PrintStream printStream2 = System.out;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("list size not checked:- ");
                    sb2.append(((SettingSelectionActivity) this.activity).categories.size());
                    printStream2.println(sb2.toString());
                    ((SettingSelectionActivity) this.activity).categoryAdapter.selectedCount = 0;
                    ((SettingSelectionActivity) this.activity).categoryAdapter.notifyDataSetChanged();
                    return;
                } else if (((SettingSelectionActivity) this.activity).selectAllCheckBox.isChecked()) {
                    // Checking all word-of-the-day entries resets the chosen category to the "all"
                    // label, with id 0 and an empty name. It also sets the change and clicked
                    // flags and the selected count, then commits synchronously.
                    while (i < ((SettingSelectionActivity) this.activity).wodCategories.size()) {
                        ((CategoryItem2) ((SettingSelectionActivity) this.activity).wodCategories.get(i)).checked = Boolean.valueOf(true);
                        i++;
                    }
                    ((SettingSelectionActivity) this.activity).preferencesEditor.putInt("COUNT_OF_SELECTED_LIST", ((SettingSelectionActivity) this.activity).wodCategories.size()).apply();
                    ((SettingSelectionActivity) this.activity).wodCategoryAdapter.count = ((SettingSelectionActivity) this.activity).wodCategories.size();
                    ((SettingSelectionActivity) this.activity).wodCategoryAdapter.notifyDataSetChanged();
                    ((SettingSelectionActivity) this.activity).preferencesEditor.putBoolean("sp_show_wod_notification", true);
                    ((SettingSelectionActivity) this.activity).preferencesEditor.putString("sp_word_of_the_day_local_group_cat_name", (String) ((SettingSelectionActivity) this.activity).labels.get("lblNotificationButtonAll"));
                    ((SettingSelectionActivity) this.activity).preferencesEditor.putString("wordOfTheDayCategoryName", "");
                    ((SettingSelectionActivity) this.activity).preferencesEditor.putBoolean("WOD_CATEGORY_SETTING_CHNAGE", true);
                    ((SettingSelectionActivity) this.activity).preferencesEditor.putInt("wordOfTheDayCategoryId", 0);
                    ((SettingSelectionActivity) this.activity).preferencesEditor.putBoolean("categoryclicked", true);
                    ((SettingSelectionActivity) this.activity).preferencesEditor.commit();
                    // enableNotification defaults to true, so the notification is shown unless it
                    // was explicitly turned off.
                    if (((SettingSelectionActivity) this.activity).preferences8.getBoolean("enableNotification", true)) {
                        new WordOfDayNotifier(this.activity).show();
                        return;
                    }
                    return;
                } else {
                    // Clearing word-of-the-day only sets the count to 0 and the change flag; the
                    // stored category name and id stay as they were.
                    while (i < ((SettingSelectionActivity) this.activity).wodCategories.size()) {
                        ((CategoryItem2) ((SettingSelectionActivity) this.activity).wodCategories.get(i)).checked = Boolean.valueOf(false);
                        i++;
                    }
                    ((SettingSelectionActivity) this.activity).preferencesEditor.putInt("COUNT_OF_SELECTED_LIST", 0).apply();
                    ((SettingSelectionActivity) this.activity).wodCategoryAdapter.count = 0;
                    ((SettingSelectionActivity) this.activity).preferencesEditor.putBoolean("WOD_CATEGORY_SETTING_CHNAGE", true).apply();
                    ((SettingSelectionActivity) this.activity).wodCategoryAdapter.notifyDataSetChanged();
                    return;
                }
        }
    }
}
