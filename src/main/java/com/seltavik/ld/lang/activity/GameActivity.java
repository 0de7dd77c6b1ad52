/*
 * Game hub screen with a navigation drawer, a toolbar, banner ads and an in-app review prompt.
 * onCreate, once past the start guard, opens the shared preferences and labels that onResume and
 * onBackPressed read. onResume does one of two things: when needsRefresh is set, it rebuilds the
 * drawer and toolbar once; otherwise it uses stored counters to decide whether to ask for a
 * review. Back sends the user to a phone or a tablet home screen, chosen by the stored screen
 * width.
 */
package com.seltavik.ld.lang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;

import app.ads.BannerAdListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.common.ResourceHelper;

import app.listeners.IntentLaunchRunnable;

import app.sync.AppDatabase;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;

import java.util.HashMap;
import java.util.List;

public class GameActivity extends ActionBarWithNavigationActivity implements PurchasesUpdatedListener, BannerAdListener {



    /**
     * Assigned only in onCreate's normal branch; onResume and onBackPressed read it without a null
     * check.
     */
    public SharedPreferences prefs2;

    public SharedPreferences.Editor prefsEditor2;
    public HashMap labels3;
    public int scoreCardCounter = 0;
    /**
     * When true, back waits 1500 ms before launching the home screen instead of launching it at
     * once.
     */
    public boolean delayedExit= false;
    /**
     * One-shot flag: onResume rebuilds the drawer and toolbar and clears it, skipping the review
     * check on that pass.
     */
    public boolean needsRefresh = false;
    public GameActivity() {
        super(false);
    }

    @Override
    public final void initHomeDelegate() {
        // Registers this activity with the ResourceHelper singleton.
        ResourceHelper r = ResourceHelper.getInstance();
        r.attachActivity(this);

    }

    @Override
    public final void onStart() {
        // This activity is recorded as current before the subscription check runs.
        GlobalApplication.getInstance().currentActivity = this;
        System.out.println("call checkSubIsExpireOrNot from GameActivity.");
        ResourceHelper.checkSubscriptionExpiry(this);
        super.onStart();
    }

    @Override
    public final void refreshBannerAds() {
        System.out.println("RefreshShowingOfBannerAds call refreshBannerAdsLoad from home");
        // Loading is posted to the UI thread, so the view work runs there whichever thread calls
        // this.
        runOnUiThread(() -> loadBannerAd());
    }

    @Override
    public final void finish() {
        super.finish();
    }
    public Toolbar toolbar;
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent;
        // A stored width below 600, or no stored width (default 0), opens the phone home screen;
        // anything else opens SingleTabActivity.
        if(prefs2.getInt("screenWidth", 0) < 600){
            intent = new Intent(this, HomePhoneActivity.class);
        }else{
            intent = new Intent(this, SingleTabActivity.class);
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing home instance and drops the activities
        // above it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (this.delayedExit) {
            final Intent intent1 = intent;
            new Handler().postDelayed(new IntentLaunchRunnable(this, intent1), 1500);
        }
        else {
            startActivity(intent);
            finish();
        }

    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
        } else {
            try {
                AppDatabase db = AppDatabase.getInstance(this);
                db.logEvent("game_page");
            } catch (Exception e) {
                // A logging failure is rethrown unchecked, so it ends onCreate instead of being
                // skipped.
                throw new RuntimeException(e);
            }
            getIntent().getStringExtra("fromPage");

            prefs2 = getApplicationContext().getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
            labels3 = loadSettingsMap();
            setContentView(R.layout.activity_game);
            toolbar = findViewById(R.id.custom_toolbar); // Attaching the layout to the toolbar object
            // These flags are set before setupNavigationDrawer so the drawer and toolbar are built
            // without search or menu items.
            searchEnabled = false;
            hideMenuItems = true;
            setupNavigationDrawer();
            setupToolbar((String)labels3.get("lblGameIcon"),toolbar);

        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        loadBannerAd();
        if(needsRefresh){
            searchEnabled = false;
            hideMenuItems = true;
            setupNavigationDrawer();
            setupToolbar((String)labels3.get("lblGameIcon") , toolbar);
            needsRefresh = false;
        }else{
            this.prefsEditor2 = prefs2.edit();
            scoreCardCounter = prefs2.getInt("counter_for_score_card", 0);
            Long currentDate = ResourceHelper.getTodayMillis();
            Long stopTimeDate = prefs2.getLong("day_to_stop_time", 0);
            // The review prompt is considered only when "dontShowAgain" is false and today's
            // millis have reached "day_to_stop_time"; a missing stop time (0) never blocks it.
            if ((prefs2.getBoolean("dontShowAgain", false) == false) && (currentDate >= stopTimeDate)) {
                // For example, with a score-card counter of 5 or more, the review is requested and
                // the counter goes back to 0; values from 2 to 4 do nothing yet.
                if (scoreCardCounter >= 5) {
                    prefsEditor2.putBoolean("show_appriater", true);
                    prefsEditor2.putInt("counter_for_score_card", 0);
                    prefsEditor2.apply();
                    ResourceHelper.requestInAppReview(GameActivity.this);
                } else if (scoreCardCounter == 1) {
                    // A counter of exactly 1 triggers the review only the first time; afterwards
                    // the first-time flag is false and only a log line is printed.
                    boolean isFirstTime = prefs2.getBoolean("first_time_call_appirater_from_game", true);
                    if (isFirstTime) {
                        prefsEditor2.putBoolean("first_time_call_appirater_from_game", false);
                        prefsEditor2.putBoolean("show_appriater", true);
                        prefsEditor2.putInt("counter_for_score_card", 0);
                        prefsEditor2.apply();
                        ResourceHelper.requestInAppReview(GameActivity.this);
                    } else {
                        System.out.println("Appirater first time called from game activity");
                    }
                }
            }
        }
        super.onResume();
    }

    @Override
    public final void onStop() {

        super.onStop();
    }

}
