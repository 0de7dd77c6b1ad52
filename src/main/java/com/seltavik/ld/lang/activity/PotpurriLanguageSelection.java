/*
 * Shows a list of languages the user can include, and saves an on/off flag for each one. onCreate
 * first checks a start guard and loads the available languages. If the number of stored selection
 * entries differs from the number of available languages, it adds the language keys to the store
 * and saves it. It then reads the ctrl_language rows, keeps those the language store recognises,
 * marks each one from the selection store, drops English, sorts them and hands them to
 * StapleSelectionAdapter. saveSelectedLanguages writes each item's flag back to the selection
 * store, and the back button stays blocked until at least one item is checked.
 */
package com.seltavik.ld.lang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.russian.R;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import comparators.LanguageComparator;

import store.LanguageSelectionStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import app.common.ResourceHelper;

import app.listeners.LanguageSelectionClickListener;

import app.adapter.StapleSelectionAdapter;

import app.billing.LanguageStore;

import app.model.CategoryItem;

import callbacks.CheckStateListener;

public class PotpurriLanguageSelection extends ActionBarHomeActivity implements CheckStateListener {
    /**
     * Static, so every instance shares it; onCreate resets it to empty, and saveSelectedLanguages
     * appends the upper-cased name of each selected item.
     */
    public static ArrayList selectedLanguages;
    public Button saveButton;
    public CheckBox selectAllCheckBox;
    public TextView titleTextView;
    public ListView languageListView;
    public StapleSelectionAdapter languageAdapter;
    public ArrayList languages;
    public LanguageStore languageStore;
    public LanguageSelectionStore selectionStore;
    public String selectedLanguageName;
    public SharedPreferences preferences;
    public HashMap<String, String> labels;
    public SharedPreferences.Editor editor;
    /**
     * Counts the items already selected when the list is built; it decides the select-all state
     * and is passed to the adapter.
     */
    public int selectedCount = 0;
    /**
     * Recomputed from scratch by saveSelectedLanguages and updateSelectedCount, and read by
     * onBackPressed.
     */
    public int checkedCount = 0;
    public int videoWatchLanguageId = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        ResourceHelper.installCrashHandler();
        // A guard value of zero sends the user to the splash screen; the return keeps any layout
        // from being built for this finishing activity.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        // Failures in database setup or event logging are only printed, so the screen still opens.
        try {
            AppDatabase.getInstance(this);
            AppDatabase.logEvent("potpurri_language_selection_page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.potpurri_language_selection);
        this.labels = ActionBarHomeActivity.loadSettingsMap();
        this.saveButton = (Button) findViewById(R.id.btn_save);
        Button button = (Button) findViewById(R.id.btn_cancel);
        this.saveButton.setTransformationMethod(null);
        this.selectAllCheckBox = (CheckBox) findViewById(R.id.select_all);
        this.languageListView = (ListView) findViewById(R.id.lv_list);
        this.titleTextView = (TextView) findViewById(R.id.tv_title);
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.rl_main_layout);
        loadBannerAd();
        this.preferences = getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        this.editor = this.preferences.edit();
        // The orientation is requested on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(1);
        }
        selectedLanguages = new ArrayList();
        new ActionBarHomeActivity();
        this.languageStore = new LanguageStore(this, 3);
        this.languageStore.load(this);
        // This store instance is used only for the resync below and is given this activity as its
        // CheckStateListener.
        LanguageSelectionStore store = new LanguageSelectionStore(this);
        store.setCheckStateListener(this);
        LanguageStore languageStore = this.languageStore;
        if (languageStore != null) {
            int size = languageStore.size();
            HashMap hashMap = (HashMap) store.selections;
            // Re-sync the stored selections when the number of available languages changed
            if (size != (hashMap != null ? hashMap.size() : 0)) {
                // For example, if the language store holds 5 languages but the map holds 3
                // entries, every key from LanguageManager is added and the store is saved once
                // after the loop.
                LanguageManager.getInstance(this);
                LanguageStore languageStore2 = this.languageStore;
                ArrayList languageKeys = LanguageManager.getLanguageKeys(languageStore2);
                System.out.println(languageKeys.size());
                for (int i = 0; i < languageKeys.size(); i++) {
                    System.out.println((String) languageKeys.get(i));
                    store.add((String) languageKeys.get(i));
                }
                store.save(this);
            }
        }
        // The list marking and saveSelectedLanguages both use this second store, built after the
        // resync has been saved.
        this.selectionStore = new LanguageSelectionStore(this);
        this.selectionStore.setCheckStateListener(this);
        Intent intent = getIntent();
        // Unless the extra is true, a non-empty language store sends the user straight to
        // PotpurriActivity and finishes; finish() does not return, so the rest of onCreate still
        // runs.
        if (!intent.getBooleanExtra("show_potpurri_language_page_from_actionbar", false)) {
            LanguageStore languageStore3 = this.languageStore;
            if (languageStore3 != null && languageStore3.size() > 0) {
                Intent intent2 = new Intent(this, PotpurriActivity.class);
                intent2.setFlags(536870912);
                startActivity(intent2);
                finish();
            }
        }
        this.saveButton.setText((CharSequence) this.labels.get("lblEditWordSubmit"));
        this.titleTextView.setText((CharSequence) this.labels.get("lblSelectLanguage"));
        // This flag is cleared if it is set, so it takes effect only once.
        if (this.preferences.getBoolean("go_to_single_bepro", false)) {
            this.editor.putBoolean("go_to_single_bepro", false).apply();
        }
        if (!this.preferences.getBoolean("to_check_inapp_for_global_package", false) && !this.preferences.getBoolean("subs_for_global_package", false)) {
            this.preferences.getBoolean("inapp_for_full_target_package", false);
        }
        System.out.println("target lang: " + this.preferences.getString("target_language_name", ""));
        // The id stays 0 when the change flag is false and the trial-over flag is true; otherwise
        // it takes the stored id, but only when that id is non-zero.
        if (!this.preferences.getBoolean("job_schedule_change_target_lang", false)
                && this.preferences.getBoolean("VEDIO_WATCH_TRIAL_OVER_CHECKED_SPLASH", false)) {
            this.videoWatchLanguageId = 0;
        } else if (this.preferences.getInt("vedio_watch_target_language_id", 0) != 0) {
            this.videoWatchLanguageId = this.preferences.getInt("vedio_watch_target_language_id", 0);
        }
        System.out.println("lock vw lang in pot" + this.videoWatchLanguageId);
        new LanguageStore(this, 0).load(this);
        LanguageManager.getInstance(this);
        LanguageSelectionStore languageSelectionStore = this.selectionStore;
        LanguageStore languageStore4 = this.languageStore;
        String str = ResourceHelper.userName;
        ArrayList arrayList = new ArrayList();
        // The fifth column is the one named by ResourceHelper.userName; the columns read below are
        // id (0), name (1), english (3) and that column (4).
        Cursor rawQuery = LanguageManager.database.rawQuery("select key_type_id, key_type_name, is_active, english, [" + str + "]  from ctrl_language", null);
        rawQuery.moveToFirst();
        while (!rawQuery.isAfterLast()) {
            System.out.println("getPotpurriLanguageDataForSingleApp :-" + rawQuery.getString(1) + " " + languageStore4.getLanguageName(rawQuery.getString(1).toUpperCase(Locale.ENGLISH)));
            // A row is kept only when the store's name for its upper-cased key matches the row
            // name, ignoring case; for example, a row "french" is kept if
            // getLanguageName("FRENCH") returns "French".
            if (rawQuery.getString(1).equalsIgnoreCase(languageStore4.getLanguageName(rawQuery.getString(1).toUpperCase(Locale.ENGLISH)))) {
                CategoryItem categoryItem = new CategoryItem(rawQuery.getInt(0), ResourceHelper.toCapitalized(rawQuery.getString(1).toUpperCase(Locale.ENGLISH)), rawQuery.getString(3), rawQuery.getString(4));
                // The selected flag is looked up by the same upper-cased key that
                // saveSelectedLanguages writes under.
                categoryItem.selected = languageSelectionStore.isSelected(rawQuery.getString(1).toUpperCase(Locale.ENGLISH)).booleanValue() ? Boolean.TRUE : Boolean.FALSE;
                arrayList.add(categoryItem);
            }
            rawQuery.moveToNext();
        }
        rawQuery.close();
        this.languages = arrayList;
        for (int i2 = 0; i2 < this.languages.size(); i2++) {
            System.out.println("Potpurri language name :- " + i2 + "  -  " + ((CategoryItem) this.languages.get(i2)).name);
            // English is removed by display name, so it never shows up in the list.
            if (((CategoryItem) this.languages.get(i2)).name.equalsIgnoreCase("english")) {
                this.languages.remove(i2);
            }
        }
        // Sorting comes after the filtering, so the adapter sees the final order.
        Collections.sort(this.languages, new LanguageComparator(this, 3));
        for (CategoryItem categoryItem2 : (ArrayList<CategoryItem>) this.languages) {
            System.out.println("list of lang name :" + categoryItem2.name + categoryItem2.targetName);
        }
        for (int i3 = 0; i3 < this.languages.size(); i3++) {
            if (((CategoryItem) this.languages.get(i3)).selected) {
                this.selectedCount++;
            }
        }
        this.selectAllCheckBox.setVisibility(0);
        // Select-all is checked only when every item is selected; with an empty list, 0 equals 0,
        // so the box is checked.
        if (this.selectedCount == this.languages.size()) {
            this.selectAllCheckBox.setChecked(true);
        } else {
            this.selectAllCheckBox.setChecked(false);
        }
        this.languageAdapter = new StapleSelectionAdapter(this, this.languages, this.selectedCount);
        this.languageListView.setAdapter(this.languageAdapter);
        // One listener class serves both buttons; the second argument (0 for select-all, 1 for
        // save) tells them apart.
        this.selectAllCheckBox.setOnClickListener(new LanguageSelectionClickListener(this, 0));
        this.saveButton.setOnClickListener(new LanguageSelectionClickListener(this, 1));
    }

    /**
     * For each item, sets the store flag to match item.selected and saves it. The store is saved
     * once per item, so it is written as many times as there are items. Each upper-cased name must
     * already be a key in the map, because the stored Boolean is unboxed before it is compared.
     */
    public final void saveSelectedLanguages() {
        this.checkedCount = 0;
        for (int i2 = 0; i2 < this.languages.size(); i2++) {
            if (((CategoryItem) this.languages.get(i2)).selected) {
                this.selectedLanguageName = ((CategoryItem) this.languages.get(i2)).name.toUpperCase(Locale.ENGLISH);
                System.out.println("Potpurri language name selected :- " + ((CategoryItem) this.languages.get(i2)).name + "  -  " + this.selectedLanguageName);
                LanguageSelectionStore languageSelectionStore = this.selectionStore;
                String str2 = this.selectedLanguageName;
                // The map is written only when the flag actually changes from false to true.
                if (!((Boolean) ((HashMap) languageSelectionStore.selections).get(str2)).booleanValue()) {
                    ((HashMap) languageSelectionStore.selections).put(str2, Boolean.TRUE);
                }
                languageSelectionStore.save((Context) languageSelectionStore.context);
                // Only selected names are appended, and checkedCount ends up equal to how many
                // were appended.
                selectedLanguages.add(this.selectedLanguageName);
                this.checkedCount++;
            } else {
                String str3 = ((CategoryItem) this.languages.get(i2)).name.toUpperCase(Locale.ENGLISH);
                this.selectedLanguageName = str3;
                LanguageSelectionStore languageSelectionStore2 = this.selectionStore;
                // Mirrors the selected branch: the flag is cleared only if it was set, and nothing
                // is appended or counted.
                if (((Boolean) ((HashMap) languageSelectionStore2.selections).get(str3)).booleanValue()) {
                    ((HashMap) languageSelectionStore2.selections).put(str3, Boolean.FALSE);
                }
                languageSelectionStore2.save((Context) languageSelectionStore2.context);
            }
        }
    }

    /**
     * Counts the selected items without touching the store; onBackPressed uses it to decide
     * whether leaving is allowed.
     */
    public final void updateSelectedCount() {
        this.checkedCount = 0;
        for (int i = 0; i < this.languages.size(); i++) {
            if (((CategoryItem) this.languages.get(i)).selected) {
                this.checkedCount++;
            }
        }
    }

    @Override
    public final void setCheckState(boolean z) {
        this.selectAllCheckBox.setChecked(z);
    }

    // Not supported on this screen; always fails.
    @Override
    public final Void getNothing() {
        throw null;
    }

    @Override
    public final void onBackPressed() {
        // With nothing checked, a toast is shown and the activity stays open; leaving this way
        // never calls saveSelectedLanguages.
        updateSelectedCount();
        if (this.checkedCount == 0) {
            ResourceHelper.showLongToast(this, (String) this.labels.get("lblSelectLangMsg"));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
