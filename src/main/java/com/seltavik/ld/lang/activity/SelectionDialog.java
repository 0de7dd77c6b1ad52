/*
 * Shows a titled list from which the user picks either a language or a category, as chosen by the
 * integer "selector" extra on the launching intent. onCreate first checks a start guard and sends
 * the user to the splash screen if it is unset. Otherwise it loads the label map for the title,
 * queries the language database for the rows, formats each one, and hands the resulting array to
 * ContributeCategoryAdapter and an ItemClickListener.
 */
package com.seltavik.ld.lang.activity;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ContributeCategoryAdapter;
import app.listeners.ItemClickListener;
import app.common.ResourceHelper;

import com.seltavik.ld.lang.russian.R;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.DrawableUtils;

public class SelectionDialog extends ActionBarHomeActivity {

    public ListView listView;
    public String selectedKey = "";
    public String[] items;
    public TextView titleView;
    public HashMap labels;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Portrait is forced only below Android O (API 26); newer versions keep the manifest or
        // default orientation.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ResourceHelper.installCrashHandler();
        // A guard value of 0 sends the user to the splash screen; the return stops the rest of
        // onCreate from building the list.
        if(ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            this.finish();
            return;
        }

        getSharedPreferences("com.seltavik.ld.lang.german.myPref",
                MODE_PRIVATE).edit();
        try {
            AppDatabase baseDatabase = AppDatabase.getInstance(this);
            AppDatabase.logEvent("Selection page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the layout inflation.
        getDelegate().requestWindowFeature(1);
        setContentView(com.seltavik.ld.lang.russian.R.layout.dialog_selection);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        // Titles are looked up by key in this map, so it must be loaded before any branch below
        // calls setText.
        labels=loadSettingsMap();

        titleView = findViewById(R.id.tv_title);
        listView = findViewById(R.id.lv_list);
        RelativeLayout rl = findViewById(R.id.rl_main_layout);

        listView.setDivider(DrawableUtils.getDrawable(this, R.drawable.divider));

        // A missing extra defaults to 0, so an intent without "selector" shows the language list.
        int selector = getIntent().getIntExtra("selector", 0);
        String query;
        Cursor cursor = null;
        LanguageManager languageManager;
        switch (selector) {
            case 0:
                titleView.setText((CharSequence) labels.get("lblSelectLanguage"));
                languageManager = LanguageManager.getInstance(this);
                ArrayList<String> languages = new ArrayList<String>();
                query = "select key_type_name from ctrl_language where is_default=0";
                try {
                    // On an empty result moveToFirst fails and isAfterLast is already true, so the
                    // loop adds nothing and items becomes a zero-length array. An exception
                    // mid-loop keeps the rows gathered so far.
                    cursor = LanguageManager.database.rawQuery(query, null);
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        languages.add(ResourceHelper.formatLanguageName(cursor
                                .getString(cursor
                                        .getColumnIndex("key_type_name"))));
                        cursor.moveToNext();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Closing happens after the try block, so a cursor opened before an exception is
                // still released.
                if (cursor != null)
                    cursor.close();
                items = (String[]) languages
                        .toArray(new String[languages.size()]);
                break;
            case 1:
                titleView.setText((CharSequence) labels.get("lblSettingSelectionCategory"));
                languageManager = LanguageManager.getInstance(this);
                ArrayList<String> categories = new ArrayList<String>();
                // The selected column is named at runtime by ResourceHelper.userName. Grouping by
                // english gives one row per super category, and cat_order sets the display order.
                query = "select ["
                        + ResourceHelper.userName
                        + "] from category where type = 'super category' group by english order by cat_order";
                try {
                    cursor = LanguageManager.database.rawQuery(query, null);
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Index 0 is read instead of a column name because the column's name
                        // varies with userName.
                        categories.add(ResourceHelper.formatCategoryName(cursor.getString(0)));
                        cursor.moveToNext();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cursor != null)
                    cursor.close();
                items = (String[]) categories
                        .toArray(new String[categories.size()]);
                break;
            // Only the title is set here, so items keeps its earlier value, which is null on a
            // fresh activity.
            default:
                titleView.setText((CharSequence) labels.get("lblSelectLanguage"));
                break;
        }

        listView.setAdapter(new ContributeCategoryAdapter(this, items));
        listView.setOnItemClickListener(new ItemClickListener(this,1));
    }

    /**
     * These lifecycle overrides only delegate to the superclass; being final, subclasses cannot
     * change them.
     */
    @Override
    public final void onResume() {
        super.onResume();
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
