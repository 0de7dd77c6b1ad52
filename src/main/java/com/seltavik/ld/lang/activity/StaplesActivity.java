/*
 * Counts how often this screen is opened, using shared preferences, to decide when to ask for an
 * in-app review and when to load an interstitial ad, then builds the navigation drawer and sets a
 * toolbar title taken from a label map. onCreate does the counting and the loading. onBackPressed
 * reuses the interstitial count from onCreate, together with the remove-ads and subscription
 * flags, to choose between showing the ad and going straight to a home screen. onResume reloads
 * the banner and sets up the drawer and title again.
 */
package com.seltavik.ld.lang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;

import app.ads.AdShowCallback;

import app.sync.AppDatabase;

import java.util.HashMap;
import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.common.ResourceHelper;

import app.listeners.DelayedRunnable2;

import app.ads.BannerAdListener;

public class StaplesActivity extends ActionBarWithNavigationActivity implements PurchasesUpdatedListener, BannerAdListener {
    public Intent nextIntent;
    public Toolbar toolbar;
    public SharedPreferences prefs6;
    public HashMap labels11;
    public SharedPreferences.Editor prefsEditor7;
    public int appRaterCounter;
    public int interstitialCounter = 0;

    public StaplesActivity() {
        super(false);
    }

    @Override
    public final void initHomeDelegate() {
        ResourceHelper.getInstance().registerActivity(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        // When the start guard is 0, the screen sends the user to the splash screen and returns
        // before any field is set.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        // A failure while opening the database or logging the page event only prints a stack
        // trace, so the screen still opens.
        try {
            AppDatabase.getInstance(this);
            AppDatabase.logEvent("staples_page");

        } catch (Exception e) {
            e.printStackTrace();
        }
       overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        labels11 = ActionBarHomeActivity.loadSettingsMap();

        prefs6 =  getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        prefsEditor7 = prefs6.edit();
        // This key, leading space included, must match its other uses exactly, or the counter is
        // read and written under different names.
        appRaterCounter = prefs6.getInt(" SP_QUICKLIST_APPIRATER_COUNTER", 0);
        // increment counter each time this screen opens
        appRaterCounter = appRaterCounter + 1;
        prefsEditor7.putInt(" SP_QUICKLIST_APPIRATER_COUNTER", appRaterCounter).apply();
        // apply updates the in-memory preferences at once, so this read returns the value just
        // incremented.
        appRaterCounter = prefs6.getInt(" SP_QUICKLIST_APPIRATER_COUNTER", 0);
        Long todayMillis = ResourceHelper.getTodayMillis();
        Long stopAddingTime = prefs6.getLong("day_to_stop_time", 0L);
        // A review is requested only when the user has not opted out, today has reached the stored
        // stop day (a default of 0 always passes) and the count is at least 5. For example, the
        // fifth opening resets the count to 0, so the next request needs five more openings.
        if (!prefs6.getBoolean("dontShowAgain", false)) {
            if (todayMillis >= stopAddingTime) {
                if (appRaterCounter >= 5) {
                    prefsEditor7.putInt(" SP_QUICKLIST_APPIRATER_COUNTER", 0);
                    prefsEditor7.putBoolean("show_appriater", true);
                    prefsEditor7.apply();
                    ResourceHelper.requestInAppReview(this);
                }
            }
        }
        // Nothing here resets this count, so from the third opening on, every opening with a
        // network connection loads an ad.
        interstitialCounter = prefs6.getInt("for_staples_interstitial_counter", 0);
        interstitialCounter = interstitialCounter + 1;
        prefsEditor7.putInt("for_staples_interstitial_counter", interstitialCounter).apply();
        interstitialCounter = prefs6.getInt("for_staples_interstitial_counter", 0);
        if (ResourceHelper.isNetworkConnected(this)) {
            if (interstitialCounter >= 3) {
                loadInterstitialAd();
                System.out.println("Interstitial :call for load interstitial ads on null");
            } else {
                System.out.println("Interstitial : Interstitialcounter :- " + interstitialCounter);
            }
        }
        setContentView(R.layout.activity_staples);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.custom_toolbar);
        // These flags are set before every call to setupNavigationDrawer, both here and in
        // onResume.
        searchEnabled = false;
        hideMenuItems = true;
        setupNavigationDrawer();
        setToolbarTitle((String) labels11.get("lblQuickListIcon"), toolbar);
    }

    @Override
    public final void onStart() {
        System.out.println("call checkSubIsExpireOrNot from StaplesActivity.");
        // The subscription check runs and this activity is stored as the application's current
        // activity before super.onStart.
        ResourceHelper.checkSubscriptionExpiry(this);
        GlobalApplication.getInstance();
        GlobalApplication.currentActivity = this;
        super.onStart();
    }

    @Override
    public final void refreshBannerAds() {
        System.out.println("RefreshShowingOfBannerAds call refreshBannerAdsLoad from home");
        this.runOnUiThread(new DelayedRunnable2(this, 3));
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {

    }

    @Override
    public final void onBackPressed() {
        // A missing width defaults to 0, so the phone home screen is chosen. The clear-top and
        // single-top flags return to an existing instance of that screen.
        if (prefs6.getInt("screenWidth", 0) < 600) {
            nextIntent = new Intent(this, HomePhoneActivity.class);
        } else {
            nextIntent = new Intent(this, SingleTabActivity.class);
        }
        nextIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (ResourceHelper.isNetworkConnected(this)) {
            // In this branch startActivity is not called here. nextIntent stays in a public field,
            // and the callback is given this activity.
            if (!prefs6.getBoolean("to_check_remove_ads_inapp", false) && !prefs6.getBoolean("subs_for_global_package", false) && interstitialCounter >= 3) {
                try {
                    showInterstitialAd(new AdShowCallback(this, 5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                startActivity(nextIntent);
            }
        } else {
            startActivity(nextIntent);
        }
        // finish runs on every path, including when showing the ad throws.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        loadBannerAd();
        searchEnabled = false;
        hideMenuItems = true;
        setupNavigationDrawer();
        setToolbarTitle((String) labels11.get("lblQuickListIcon"), toolbar);
        // The flag is only cleared; nothing else happens.
        if (pendingRefresh) {
            pendingRefresh = false;
        }
        super.onResume();
    }

    public boolean pendingRefresh = false;

    @Override
    public final void onStop() {
        super.onStop();
    }
}
