/*
 * Lists the super categories of the potpourri content and lets the user open one. onCreate stores
 * the language order through LanguageSelectionStore, sets up the toolbar and drawer, and counts
 * visits so that an in-app review can be requested. onResume rebuilds the list unless
 * skipNextResume is set. Premium users, buyers of the target language and users inside the
 * rewarded-video hour get the list from LanguageManager; everyone else gets a raw SQL list that
 * drops empty categories. Item clicks go to ItemClickListener, and back navigation returns to a
 * home screen chosen by screen width.
 */
package com.seltavik.ld.lang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;

import logging.LogUtils;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.common.ResourceHelper;

import app.listeners.ItemClickListener;

import app.adapter.LanguageAdapter2;

import app.billing.LanguageStore;

import app.ads.BannerAdListener;

import store.LanguageSelectionStore;

import app.model.Category;

/**
 * This activity is used to show potpurri categories activity
 */
public class PotpurriActivity extends ActionBarWithNavigationActivity implements PurchasesUpdatedListener, BannerAdListener {
    public SharedPreferences prefs4;
    public ArrayList categories;
    public ListView categoryList;

    public HashMap labels6 = new HashMap();
    public Toolbar toolbar;
    public LanguageAdapter2 categoryAdapter;

    public SharedPreferences.Editor prefsEditor5;
    public LanguageStore languageSet;
    /**
     * skipNextResume is consumed by the next onResume, which then keeps the current list and
     * adapter.
     */
    public boolean skipNextResume = false, targetPurchased, premiumUser;
    public boolean rewardedVideoActive;
    public int appRaterCounter;
    /**
     * Serves as the preferences mode (Context.MODE_PRIVATE) and as the code handed to
     * ItemClickListener.
     */
    public static final int defaultValue = 0;

    public PotpurriActivity() {
        super(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }

        // A failure while logging the event is caught, so the screen still opens.
        try {
            AppDatabase.getInstance(this).logEvent("potpurri_selection_page");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shown only when more than one language record is loaded.
        showLanguageMenu = false;

        languageSet = new LanguageStore(PotpurriActivity.this, 3);
        languageSet.loadRecords(this);
        // Both branches write the same order to LanguageSelectionStore and differ only in
        // showLanguageMenu; with no records nothing is written.
        if (languageSet != null && languageSet.size() > 1) {
            showLanguageMenu = true;
            // The store is opened, filled one language at a time in order, and closed.
            LanguageSelectionStore languageCardOrderDatabase = new LanguageSelectionStore(PotpurriActivity.this);
            languageCardOrderDatabase.open(PotpurriActivity.this);
            ArrayList<String> order = LanguageManager.getInstance(PotpurriActivity.this).getLanguageOrder(languageSet);
            LogUtils.printList(order, new StringBuilder("potpurriActivity : "), System.out);

            for (int i = 0; i < order.size(); i++) {
                System.out.println("potpurriActivity : " + order.get(i));
                languageCardOrderDatabase.insertLanguage(order.get(i));
            }
            languageCardOrderDatabase.close(PotpurriActivity.this);
        } else if (languageSet.size() == 1) {
            LanguageSelectionStore languageCardOrderDatabase = new LanguageSelectionStore(PotpurriActivity.this);
            languageCardOrderDatabase.open(PotpurriActivity.this);
            ArrayList<String> order = LanguageManager.getInstance(PotpurriActivity.this).getLanguageOrder(languageSet);
            LogUtils.printList(order, new StringBuilder("potpurriActivity : "), System.out);

            for (int i = 0; i < order.size(); i++) {
                System.out.println("potpurriActivity : " + order.get(i));
                languageCardOrderDatabase.insertLanguage(order.get(i));
            }
            languageCardOrderDatabase.close(PotpurriActivity.this);
        }

        prefs4 = getApplicationContext().getSharedPreferences("com.seltavik.ld.lang.german.myPref", defaultValue);
        prefsEditor5 = prefs4.edit();
        setContentView(R.layout.activity_potpurri);
        labels6 = loadSettingsMap();
        toolbar = findViewById(R.id.custom_toolbar);
        searchEnabled = false;       hideMenuItems = true;
        setupNavigationDrawer();
        setToolbarTitle((String) labels6.get("lblPotpourriTitle"), toolbar);

        categoryList = findViewById(R.id.lv_categories);

        // Visits count toward the review prompt only when the screen was not opened from the
        // action bar; otherwise that stored flag is reset.
        if (!getIntent().getBooleanExtra("show_potpurri_language_page_from_actionbar", false)) {
            appRaterCounter = prefs4.getInt("SP_POTPURRI_APPIRATER_COUNTER ", 0);
            prefsEditor5 = prefs4.edit();
            prefsEditor5.putInt("SP_POTPURRI_APPIRATER_COUNTER ", ++appRaterCounter);
            prefsEditor5.apply();
            // apply() has already updated memory, so this reads back the incremented value.
            appRaterCounter = prefs4.getInt("SP_POTPURRI_APPIRATER_COUNTER ", 0);

            Long valToday = ResourceHelper.getTodayMillis();
            Long valStop = prefs4.getLong("day_to_stop_time", 0);
            // A review is requested once the user has not opted out, today has reached the stored
            // stop day and the counter is at least 5; the counter then resets to 0, so the next
            // prompt needs five more visits.
            if (!prefs4.getBoolean("dontShowAgain", false) && valToday >= valStop &&  appRaterCounter >= 5) {
                prefsEditor5.putInt("SP_POTPURRI_APPIRATER_COUNTER ", 0);
                prefsEditor5.putBoolean("show_appriater", true);
                prefsEditor5.apply();
                ResourceHelper.requestInAppReview(this);
            }
        } else {
            prefsEditor5.putBoolean("show_potpurri_language_page_from_actionbar", false).apply();
        }

        categoryList.setOnItemClickListener(new ItemClickListener(this, defaultValue));
    }

    @Override
    public final void onResume() {
        // Banner, toolbar and drawer are refreshed on every resume, even when the list rebuild is
        // skipped.
        loadBannerAd();
        setToolbarTitle(
                (String) labels6.get("lblPotpourriTitle"), toolbar);
        searchEnabled = false;
        hideMenuItems = true;
        setupNavigationDrawer();

        if (skipNextResume) {
            skipNextResume = false;
        } else {
            // targetPurchased is only ever set to true here, while premiumUser is recomputed on
            // each resume.
            if (prefs4.getBoolean("isTargetPurchased", false)) {
                targetPurchased = true;
            }
            if (prefs4.getBoolean("isPremium", false) || prefs4.getBoolean("subs_for_global_package", false)) {
                premiumUser = true;
            } else {
                premiumUser = false;
            }

            long currenttime = System.currentTimeMillis();
            long vedio_watched_time = prefs4.getLong("rewarded_video_watch_time", 0);
            System.out.println("Current time video: " + currenttime + ":" + vedio_watched_time
            );
            // The rewarded window lasts one hour: with a stored time T it is active at T+3600000
            // and inactive from T+3600001; a stored 0 makes it inactive.
            if (currenttime >= vedio_watched_time + 3600001L) {
                rewardedVideoActive = false;
            } else {
                rewardedVideoActive = true;
            }

            // Any one of the three grants the full list from LanguageManager.
            if (premiumUser || rewardedVideoActive || targetPurchased) {
                categories = LanguageManager.getInstance(PotpurriActivity.this).getCategories(PotpurriActivity.this);
            } else {
                categories = new ArrayList();

                LanguageManager.getInstance(PotpurriActivity.this);
                SharedPreferences prefs = PotpurriActivity.this.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);

                // Each category image name is appended to this directory: extraction path, then
                // database name, then "/image/".
                String imageFilePath = prefs.getString("mainDBextractionPath", "") + prefs.getString("dbName", "pkg_iLP_ldprodlangpkg") + "/image/";

                // Selects, per active super category matched to masterword case-insensitively and
                // ordered by cat_order: id (0), name in the base-language column (1), image (2),
                // set count (3), English super category (4) and sample count (5).
                String query = "select b.cat_id , b.[" + prefs.getString("base_language_name", "") + "], b.image , count(a.set_id) cnt, a.[super_category], sum(a.is_sample) free_cnt " +
                        "from masterword as a, category as b  where (a.[super_category]) = (b.english) collate nocase   and b.[is_active]=1  and b.type='super category' group by b.english order by b.cat_order";
                LogUtils.printConcat("categorylist query :- " , query, System.out);

                try {
                    // Runs on the static database held by LanguageManager.
                    Cursor cursor = LanguageManager.database.rawQuery(query, null);

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        System.out.println("categorylist query :- " + cursor.getString(1) + " " + cursor.getString(4));
                        Category category = new Category(cursor.getInt(0), cursor.getString(1),  imageFilePath + cursor.getString(2));
                        category.wordCount = LanguageManager.getInstance(this).getWordCount(this, cursor.getString(1));
                        System.out.println(" Words count in category :- " + category.wordCount);
                        category.englishName = cursor.getString(4);
                        int sampleWordCount = cursor.getInt(5);
                        // Categories whose word count is 0 are left out of the list.
                        if (category.wordCount != 0)
                            categories.add(category);
                        cursor.moveToNext();
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A new adapter is built on each non-skipped resume, which replaces the previous list.
            categoryAdapter = new LanguageAdapter2(categories, PotpurriActivity.this, false, false);
            categoryList.setAdapter(categoryAdapter);
        }
        // super.onResume runs last, after the list is in place.
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        // After super, it opens the home screen: a stored width under 600 goes to
        // HomePhoneActivity, anything else to SingleTabActivity. CLEAR_TOP with SINGLE_TOP reuses
        // an existing instance.
        super.onBackPressed();
        Intent goIntent;
        if (prefs4.getInt("screenWidth", 0) < 600) {

            goIntent = new Intent(PotpurriActivity.this, HomePhoneActivity.class);
        } else {

            goIntent = new Intent(PotpurriActivity.this, SingleTabActivity.class);

        }
        goIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(goIntent);
        PotpurriActivity.this.finish();
    }

    @Override
    public final void onStart() {
        // Registers this activity as current before the subscription check runs.
        GlobalApplication.getInstance().currentActivity = this;
        System.out.println("call checkSubIsExpireOrNot from PotpurriActivity.");
        ResourceHelper.checkSubscriptionExpiry(this);
        super.onStart();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
    }

    @Override
    public final void initHomeDelegate() {
        ResourceHelper.getInstance().checkInAppPurchases(this);
    }

    @Override
    public final void refreshBannerAds() {
        System.out.println("RefreshShowingOfBannerAds call refreshBannerAdsLoad from home");
        // The banner is reloaded through runOnUiThread so that this can be called from a thread
        // other than the UI thread.
        runOnUiThread(() -> loadBannerAd());
    }
}
