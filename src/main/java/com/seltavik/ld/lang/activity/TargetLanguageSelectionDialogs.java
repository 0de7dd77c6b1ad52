/*
 * Lists target languages in a two-column grid and hands each choice to LanguageListAdapter.
 * onCreate removes English from the loaded list and marks a language unlocked when it is the
 * current target or appears in the purchase records. It then sorts the list and passes it on
 * together with the caller's fromPage extra. Back clears the interstitial flag, and when the
 * screen was opened from alertDialogSubsExpire it restarts at the splash screen.
 */
package com.seltavik.ld.lang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.lang.russian.R;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import comparators.LanguageComparator;

import app.common.ResourceHelper;

import app.adapter.LanguageListAdapter;

import app.billing.LanguageStore;

import app.model.LanguageItem;

public class TargetLanguageSelectionDialogs extends ActionBarHomeActivity {
    public ArrayList<LanguageItem> languages;
    /**
     * Caller tag from the fromPage intent extra, set to empty when the extra is absent so the
     * comparison in onBackPressed does not meet null.
     */
    public String fromPage;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public LanguageStore billingHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        // With activityStartGuard at 0 the screen redirects to splash and returns before any
        // layout is set.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        try {
            AppDatabase.getAnalyticsInstance(this).logEvent("Target Language Selection Dialog Page");
        } catch (Exception e) {
            e.printStackTrace();
        }

        prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // Purchase records are loaded before containsLanguage is checked for each language below.
        billingHelper = new LanguageStore(activeActivity, 0);
        billingHelper.loadRecords(activeActivity);
        // Opening this screen clears go_to_single_bepro.
        if (prefs.getBoolean("go_to_single_bepro", false)) {
            editor.putBoolean("go_to_single_bepro", false).apply();
        }
        this.fromPage = getIntent().getStringExtra("fromPage");
        if (this.fromPage == null) {
            this.fromPage = "";
        }
        requestWindowFeature(1);
        setContentView(R.layout.choose_native_language);
        RelativeLayout chooseBaseLanguageLayout = (RelativeLayout) findViewById(R.id.rl_choose_base_language);
        RecyclerView baseListRcycleView = (RecyclerView) findViewById(R.id.Base_list1);
        languages = LanguageManager.getInstance(this).getLanguages(this, prefs.getString("base_language_name", null));

        // English is removed because it is not offered as a target.
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).name.equalsIgnoreCase("english")) {
                languages.remove(i);
            }
        }

        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).id == prefs.getInt("target_language_id", 0)) {
                languages.get(i).unlocked = true;
            }
            // Locale.ENGLISH keeps the name comparison independent of the device locale.
            if (billingHelper.containsLanguage(languages.get(i).name.toUpperCase(Locale.ENGLISH))) {
                languages.get(i).unlocked = true;
            }
        }
        Collections.sort(languages, new LanguageComparator(6));

        baseListRcycleView.setLayoutManager(new GridLayoutManager(this, 2));
        baseListRcycleView.setAdapter(new LanguageListAdapter(languages, this, this.fromPage));

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if(isInterstitialLoaded) {
            isInterstitialLoaded = false;
        }
        // Only a screen opened from alertDialogSubsExpire restarts the app at splash. For any
        // other caller, back just closes this screen.
        if (this.fromPage.equalsIgnoreCase("alertDialogSubsExpire")) {
            Intent intent = new Intent().setClass(this, SplashActivity.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
    }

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
