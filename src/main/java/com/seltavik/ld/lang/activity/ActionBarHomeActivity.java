/*
 * Base activity that keeps process-wide state in static fields: shared preferences, a settings map
 * read from AppDatabase, the most recently created instance, and the ad objects. Subclasses use it
 * to load and show banner, interstitial and rewarded ads, to start the mobile ads SDK once, to
 * check for in-app updates, to set up the toolbar, and to put text into views with a typeface
 * picked from ResourceHelper's language values. onCreate must run first, because it stores the
 * activity references and preferences that the other methods read without null checks. Purchase
 * flags in preferences suppress ads.
 */
package com.seltavik.ld.lang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzcbc;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.sync.RewardedAdsManager;
import app.sync.EmojiInitListener;
import app.sync.AppDatabase;

import app.common.ResourceHelper;

import base.LoginFlowHost;
import androidx.appcompat.app.AppCompatDelegate;

import app.listeners.AdLoadListener;
import app.listeners.AdStatusListener;
import app.listeners.ActionBarAdListener;
import app.listeners.InAppUpdateListener;
import app.listeners.ResultSuccessListener;
import app.listeners.TypefaceStyleSpan;

import app.game.MultiAction;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateManager;

import logging.LogUtils;

import androidx.appcompat.app.ActionBar;

import mobileads.MobileAdsService;
import mobileads.InitializeTask;
import mobileads.InitializationListener;
import mobileads.MobileAdsManager;
import mobileads.AdsFlags;
import mobileads.RequestConfigurator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.RequestConfiguration;


import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.InterstitialAdCallback;

/**
 * Its static fields are shared by every subclass instance, so the last activity to run onCreate
 * replaces the references that the static helpers use.
 */
public class ActionBarHomeActivity extends LoginFlowHost
{
    public static HashMap cacheMap;
    /**
     * Filled lazily by loadSettingsMap; a null or empty map makes the next call read it again.
     */
    public static HashMap settingsMap;
    /**
     * Assigned in onCreate; the ad methods dereference it unchecked, so they must run after
     * onCreate.
     */
    public static SharedPreferences preferences;
    public static boolean isReady;
    public static boolean isInterstitialLoaded;
    public static ArrayList pendingList;
    /**
     * Flipped to true by the first initializeMobileAds call and never reset, so the initialization
     * body runs at most once while this class is loaded.
     */
    public static final AtomicBoolean mobileAdsInitStarted;
    /**
     * Set in onCreate, and used as the context when loadSettingsMap opens AppDatabase.
     */
    public static ActionBarHomeActivity mainActivity;
    /**
     * Used as the context for the network check in loadRewardedAd.
     */
    public static ActionBarHomeActivity activeActivity;
    /**
     * loadInterstitialAd requests an ad only while this is null; showInterstitialAd shows it when
     * it is non-null.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Holds the RewardedAdsManager.instance singleton once loadRewardedAd has fetched it.
     */
    public static RewardedAdsManager rewardedAdsManager;
    public ActionBar actionBar;
    public LinearLayout adContainer;
    public AppUpdateManager appUpdateManager;
    /**
     * Built once per activity in loadBannerAd; while it is non-null, later calls skip building and
     * loading.
     */
    public AdView bannerAdView;

    public ActionBarHomeActivity()
    {
    }

    static 
    {
        cacheMap = new HashMap();
        settingsMap = null;
        preferences = null;
        isReady = false;
        isInterstitialLoaded = false;
        pendingList = new ArrayList();
        mainActivity = null;
        activeActivity = null;
        interstitialAd = null;
        rewardedAdsManager = null;
        mobileAdsInitStarted = new AtomicBoolean(false);
    }

    /**
     * Reads the database only when the map is null or empty, so an empty result is read again on
     * every call. getInstance is called with mainActivity and its result is dropped before the
     * static getStringValues read. This means mainActivity must already be set.
     */
    public static HashMap loadSettingsMap()
    {
        if(settingsMap == null || settingsMap.size() <= 0)
        {
            settingsMap = new HashMap();
            AppDatabase.getInstance(mainActivity);
            settingsMap = AppDatabase.getStringValues(null);
        }
        return settingsMap;
    }

    public static HashMap getLabels() {
        return loadSettingsMap();
    }

    // Label in the base language's font
    public static void applyLabel(Context context, TextView tv, String text) {
        setFontText(context, tv, text);
    }

    // Label in the target language's font
    public static void applySelection(Context context, TextView tv, String text) {
        setConditionalFontText(context, tv, text);
    }

    /**
     * Two guards stop repeat work: the atomic flag blocks second calls in this class, and the
     * manager's own flags, read under its lock, block the case where the manager already started.
     * Both flags are set before the null check. A null activity therefore throws, and later calls
     * return without ever initializing.
     */
    public static void initializeMobileAds(Activity activity) {
        if (mobileAdsInitStarted.getAndSet(true)) {
            return;
        }
        MobileAdsManager manager = MobileAdsManager.getInstance();
        synchronized (manager.lock) {
            if (manager.isInitializing || manager.isInitialized) {
                return;
            }
            manager.isInitializing = true;
        }
        if (activity == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        // serviceLock is held across the service connection, the listener and configuration setup,
        // and the choice of initialization thread.
        synchronized (manager.serviceLock) {
            try {
                manager.connectService(activity);
                ((MobileAdsService) manager.service).setInitializationListener(new InitializationListener(manager));
                ((MobileAdsService) manager.service).setAdapterProvider(new zzbpo());
                RequestConfiguration requestConfiguration = (RequestConfiguration) manager.requestConfiguration;
                // The request configuration is pushed to the service only when at least one of the
                // two tags is not -1.
                if (requestConfiguration.getTagForChildDirectedTreatment() != -1 || requestConfiguration.getTagForUnderAgeOfConsent() != -1) {
                    try {
                        ((MobileAdsService) manager.service).setRequestConfiguration(new RequestConfigurator(requestConfiguration));
                    } catch (RemoteException e) {
                        zzcbn.zzh("Unable to set request configuration parcel.", e);
                    }
                }
            } catch (RemoteException e) {
                zzcbn.zzk("MobileAdsSettingManager initialization failed", e);
            }
            // zzbdc.zza is given the activity before the flag values on the next lines are read.
            zzbdc.zza(activity);
            // Pick the thread for initialization from the remote flags
            if ((Boolean) zzbet.zza.zze() && (Boolean) AdsFlags.instance.values.zza(zzbdc.zzks)) {
                zzcbn.zze("Initializing on bg thread");
                zzcbc.zza.execute(new InitializeTask(manager, activity, 0));
            } else if ((Boolean) zzbet.zzb.zze() && (Boolean) AdsFlags.instance.values.zza(zzbdc.zzks)) {
                zzcbc.zzb.execute(new InitializeTask(manager, activity, 1));
            } else {
                zzcbn.zze("Initializing on calling thread");
                manager.startInitialization(activity);
            }
        }
    }

    /**
     * When either purchase preference is true, no banner is built and the container's height is
     * set to 0. Otherwise a banner is built only if none exists yet.
     */
    public final void loadBannerAd() {
        AdSize adSize;
        adContainer = (LinearLayout) findViewById(R.id.adViewLayout);
        if (!preferences.getBoolean("to_check_remove_ads_inapp", false) && !preferences.getBoolean("subs_for_global_package", false)) {
            try {
                if (bannerAdView != null) {
                    System.out.println("Banner :- abView is not null.");
                } else {
                    System.out.println("Banner :- abView is null.");
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    display.getMetrics(displayMetrics);
                    // Converts the screen width to dp: for example 1080 px at density 2.625 gives
                    // 411 dp, which is passed as the width of the adaptive banner.
                    int width = (int) (displayMetrics.widthPixels / displayMetrics.density);
                    AdSize current = AdSize.BANNER;
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, width);
                    final int dpHeight = adSize.getHeight();
                    try {
                        System.out.println("Ad size h:" + dpHeight + " w:" + adSize.getWidth());
                        float pixelHeight = dpHeight;
                        Resources r = getResources();
                        DisplayMetrics metrics = r.getDisplayMetrics();
                        // Converts the banner height from dp to pixels so the container can
                        // reserve the space: 50 dp at density 2.625 gives 131.25, truncated to
                        // 131.
                        int paddingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixelHeight, metrics);
                        // Space is reserved only when the network is up, so the layout does not
                        // keep an empty gap while offline.
                        if (paddingInPixels > 0 && ResourceHelper.isNetworkConnected(this)) {
                            adContainer.setMinimumHeight(paddingInPixels);
                        }
                        bannerAdView = new AdView(this);
                        bannerAdView.setAdUnitId(getString(R.string.adUnitBannerId));
                        // Clears the container first, so it holds only the new banner.
                        adContainer.removeAllViews();
                        adContainer.addView(bannerAdView);
                        bannerAdView.setAdSize(adSize);
                        try {
                            if (bannerAdView != null) {
                                AdRequest.Builder multiAction = new AdRequest.Builder();
                                AdRequest adRequest = multiAction.build();
                                boolean isLoading = bannerAdView.isLoading();

                                // A new AdRequest is sent only when the view is not already
                                // loading.
                                if (!isLoading) {
                                    bannerAdView.loadAd(adRequest);
                                    System.out.println("Banner :- adview is not loading.");
                                } else {
                                    System.out.println("Banner :- adview is loading.");
                                }
                            }
                        } catch (Exception e2) {
                            System.out.println("ads error :- " + e2);
                            e2.printStackTrace();
                        }
                    } catch (Exception e22) {
                        System.out.println("ads error :- " + e22);
                        e22.printStackTrace();
                    }
                }
            } catch (Exception e3) {
                System.out.println("ads error :- " + e3);
                e3.printStackTrace();
            }
            // Runs after the try blocks whether or not the view was just built, so the listener is
            // replaced on every call.
            bannerAdView.setAdListener(new ActionBarAdListener(this, 2));
        } else {
            adContainer.getLayoutParams().height = 0;
        }
    }

    /**
     * Does nothing without a network connection. The first call gets or creates the singleton
     * under the class lock and caches it. Later calls do nothing while an ad is held. With no ad,
     * they call releaseAd when the status is non-zero, and only log when it is 0.
     */
    public final void loadRewardedAd() {
        if (ResourceHelper.isNetworkConnected(activeActivity)) {
            if (rewardedAdsManager == null) {
                RewardedAdsManager manager;
                synchronized (RewardedAdsManager.class) {
                    if (RewardedAdsManager.instance == null) {
                        RewardedAdsManager.instance = new RewardedAdsManager(this);
                    }
                    manager = RewardedAdsManager.instance;
                }
                rewardedAdsManager = manager;
                System.out.println("RewardedAdsManager : call for load RewardedAds ads on null");
            } else if (rewardedAdsManager.rewardedAd != null) {
                System.out.println("RewardedAdsManager : rewardedAds status 2 :- " + rewardedAdsManager.getStatus());
                System.out.println("RewardedAdsManager :call for RewardedAds ads loaded");
            } else {
                System.out.println("RewardedAdsManager : rewardedAds status 1 :- " + rewardedAdsManager.getStatus());
                if (rewardedAdsManager.getStatus() != 0) {
                    rewardedAdsManager.releaseAd(this);
                    System.out.println("RewardedAdsManager :call for load RewardedAds ads ");
                } else {
                    System.out.println("RewardedAdsManager : rewardedAds is loading.");
                }
            }
        }
    }

    /**
     * Checks only the remove-ads preference, not the subscription one that loadBannerAd also
     * checks. The result goes to a new AdLoadListener.
     */
    public final void loadInterstitialAd() {
        if (!preferences.getBoolean("to_check_remove_ads_inapp", false) && interstitialAd == null) {
            String adUnitId = getResources().getString(R.string.adMobInterstitialId);
            AdRequest.Builder multiAction = new AdRequest.Builder();
            AdRequest adRequest = multiAction.build();
            AdLoadListener adLoadListener = new AdLoadListener();
            InterstitialAd.load(this, adUnitId, adRequest, adLoadListener);
        }
    }

    /**
     * The system-default preference is read with a default of true, so without a stored value the
     * other two branches are never reached. The dark-mode field of GlobalApplication picks between
     * them.
     */
    public static void applyNightMode(SharedPreferences actionBarSettings) {
        int nightMode;
        if (actionBarSettings.getBoolean("is_theme_system_default", true)) {
            nightMode = -1;
        } else if (!GlobalApplication.getInstance().isDarkMode) {
            nightMode = 1;
        } else {
            nightMode = 2;
        }
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    /**
     * The typeface is replaced only when isPremiumFlag is set; otherwise the view keeps its
     * current typeface and only the text changes. A languageId of 45 or 37 loads a font asset, any
     * other value uses Typeface.DEFAULT. The asset is read again on each call.
     */
    public static void setFontText(Context context, TextView tv, String text) {
        Typeface tf;
        if (ResourceHelper.isPremiumFlag) {
            if (ResourceHelper.languageId == 45) {
                tf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.TTF_Punjabi));
            } else if (ResourceHelper.languageId != 37) {
                tf = Typeface.DEFAULT;
            } else {
                tf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.TTF_Oriya));
            }
            tv.setTypeface(tf);
        }
        tv.setText(text);
    }

    /**
     * The span runs from one past the prefix length to the end of the string. For bookmarkName
     * "Fav: word" and prefix "Fav:", start is 5 and end is 9, so only "word" gets the typeface. A
     * bookmarkName shorter than the prefix length plus one gives an invalid span range, and
     * setSpan throws.
     */
    public static void setTextWithPrefixSpan(Context context, TextView tv, String bookmarkName, String prefix) {
        Typeface tf;
        if (ResourceHelper.languageId == 45) {
            tf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.TTF_Punjabi));
        } else if (ResourceHelper.languageId != 37) {
            tf = Typeface.DEFAULT;
        } else {
            tf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.TTF_Oriya));
        }
        int start = prefix.length() + 1;
        int end = bookmarkName.length();
        SpannableStringBuilder biggerText = new SpannableStringBuilder(bookmarkName);
        biggerText.setSpan(new TypefaceStyleSpan(tf), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(biggerText);
    }

    /**
     * The first typeface is chosen from pendingCount and the second from languageId, with the same
     * 45/37/default rule as setFontText. Only the prefix's first character is searched for. For
     * "ab cd" with prefix "ab": start 0 and flagIndex 2, so "ab" gets the first font, the
     * character at index 2 is skipped, and "cd" (3 to 5) gets the second. An empty prefix makes
     * charAt throw, and a first character that is not found gives start -1, which is not a valid
     * span start.
     */
    public static void setTextWithTwoFonts(Context context, TextView tv, String bookmarkName, String prefix) {
        Typeface tf;
        Typeface tf2;
        if (ResourceHelper.pendingCount == 45) {
            tf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.TTF_Punjabi));
        } else if (ResourceHelper.pendingCount != 37) {
            tf = Typeface.DEFAULT;
        } else {
            tf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.TTF_Oriya));
        }
        if (ResourceHelper.languageId == 45) {
            tf2 = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.TTF_Punjabi));
        } else if (ResourceHelper.languageId != 37) {
            tf2 = Typeface.DEFAULT;
        } else {
            tf2 = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.TTF_Oriya));
        }
        int start = bookmarkName.indexOf(prefix.charAt(0));
        int flagIndex = prefix.length() + start;
        int end = bookmarkName.length();
        SpannableStringBuilder biggerText = new SpannableStringBuilder(bookmarkName);
        biggerText.setSpan(new TypefaceStyleSpan(tf), start, flagIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        biggerText.setSpan(new TypefaceStyleSpan(tf2), flagIndex + 1, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(biggerText);
    }

    /**
     * Like the first span of setTextWithTwoFonts. Because only the first character is located, "hi
     * hello" with prefix "hello" gives start 0 and end 5, so the span covers "hi he".
     */
    public static void setTextWithCharSpan(Context context, TextView tv, String bookmarkName, String prefix) {
        Typeface tf;
        if (ResourceHelper.pendingCount == 45) {
            tf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.TTF_Punjabi));
        } else if (ResourceHelper.pendingCount != 37) {
            tf = Typeface.DEFAULT;
        } else {
            tf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.TTF_Oriya));
        }
        int start = bookmarkName.indexOf(prefix.charAt(0));
        int end = prefix.length() + start;
        SpannableStringBuilder biggerText = new SpannableStringBuilder(bookmarkName);
        biggerText.setSpan(new TypefaceStyleSpan(tf), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(biggerText);
    }

    /**
     * Same as setFontText, but gated on isSubscribedFlag and keyed on pendingCount instead of
     * languageId.
     */
    public static void setConditionalFontText(Context context, TextView tv, String text) {
        Typeface tf;
        if (ResourceHelper.isSubscribedFlag) {
            if (ResourceHelper.pendingCount == 45) {
                tf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.TTF_Punjabi));
            } else if (ResourceHelper.pendingCount != 37) {
                tf = Typeface.DEFAULT;
            } else {
                tf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.TTF_Oriya));
            }
            tv.setTypeface(tf);
        }
        tv.setText(text);
    }

    /**
     * Builds a span covering the whole text, with the typeface chosen from languageId, and shows
     * the text as a short toast through ResourceHelper.
     */
    public static void setSpannableFontText(Context context, String text) {
        Typeface tf;
        SpannableString WordTtoDetect = new SpannableString(text);
        if (ResourceHelper.languageId == 45) {
            tf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.TTF_Punjabi));
        } else if (ResourceHelper.languageId != 37) {
            tf = Typeface.DEFAULT;
        } else {
            tf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.TTF_Oriya));
        }
        WordTtoDetect.setSpan(new TypefaceStyleSpan(tf), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ResourceHelper.showShortToast(context, WordTtoDetect.toString());
    }

    /**
     * The AppUpdateManager is created lazily under a lock on the factory class and reused on later
     * calls on this activity. It prefers the application context and falls back to the activity.
     * The info request's success listener is given this activity and a new InAppUpdateListener.
     */
    public final void checkInAppUpdate() {
        System.out.println("InAppUpdate : inAppUpdate");
        synchronized (AppUpdateManagerFactory.class) {
            if (appUpdateManager == null) {
                Context context = getApplicationContext();
                if (context == null) {
                    context = this;
                }
                appUpdateManager = AppUpdateManagerFactory.create(context);
            }
        }

        Task appUpdateInfoTask2 = appUpdateManager.getAppUpdateInfo();
        InAppUpdateListener inAppUpdateResultStatus = new InAppUpdateListener();

        appUpdateInfoTask2.addOnSuccessListener(new ResultSuccessListener(0, this, inAppUpdateResultStatus));
    }

    /**
     * A non-null toolbar is installed as the action bar first. With a null toolbar, the activity
     * must already have an action bar, because the result of getCompatActionBar is used unchecked.
     */
    public final void setupToolbar(String str, Toolbar toolbar) {
        if (toolbar != null) {
            System.out.println("tool bar not null" + str);
            setCompatToolbar(toolbar);
        }
        this.actionBar = getCompatActionBar();
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setTitle(ResourceHelper.capitalizeFirstLetter(str));
        LogUtils.log("tool bar not null", str, System.out);
    }

    /**
     * When the remove-ads preference is set, the callback is never invoked, so callers must not
     * wait on it in that case. Otherwise a missing ad or any exception during setup or show
     * reports false at once. A shown ad reports through AdStatusListener.
     */
    public final void showInterstitialAd(InterstitialAdCallback interstitialAdCallback) {
        if (!preferences.getBoolean("to_check_remove_ads_inapp", false)) {
            try {
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new AdStatusListener(this, interstitialAdCallback));
                    interstitialAd.show(this);
                } else {
                    interstitialAdCallback.onAdFinished(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                interstitialAdCallback.onAdFinished(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 666 is handled here; the result is logged, and the Ok branch is taken
        // only for -1.
        if (requestCode == 666) {
            System.out.println("InAppUpdate : onActivityResult");
            if (resultCode != -1) {
                System.out.println("InAppUpdate : onActivityResult : Not Ok");
            } else {
                System.out.println("InAppUpdate : onActivityResult : Ok");
            }
        }
    }

    /**
     * mainActivity must be assigned before loadSettingsMap, which opens the database with it.
     * Preferences must be loaded before applyNightMode reads them.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mainActivity = this;
        activeActivity = this;
        preferences = getSharedPreferences("com.seltavik.ld.lang.german.myPref", MODE_PRIVATE);
        preferences.edit();
        settingsMap = loadSettingsMap();
        applyNightMode(preferences);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After handling this item id, the call still goes on to the superclass, whose return
        // value is used.
        if (item.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // Collapses the ad container when either purchase flag is set, so a banner slot from an
        // earlier visit disappears after a purchase. Any exception is only printed, and
        // super.onStart still runs.
        try {
            if (preferences.getBoolean("to_check_remove_ads_inapp", false) || preferences.getBoolean("subs_for_global_package", false)) {
                if (adContainer != null) {
                    adContainer.getLayoutParams().height = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
