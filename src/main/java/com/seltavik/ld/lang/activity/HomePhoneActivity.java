/*
 * Runs the phone home screen. onCreate stops early through the start guard, or else binds the
 * layout and toolbar. While a language has not been chosen, or on first display, it shows a
 * non-cancelable native-language dialog whose list is filtered and reordered around the device
 * language. A chain of preferences then decides, at most once per process, whether to run
 * checkDataVersion. onResume hides or loads the banner by purchase state, reapplies the toolbar,
 * queries app-update info, and clears a download-start flag. Category selection opens
 * SecondActivity with the chosen id and name.
 */
package com.seltavik.ld.lang.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.listeners.ItemSelectClickListener;
import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.google.firebase.auth.FirebaseAuth;

import app.sync.LanguageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import comparators.LanguageComparator;

import app.common.ResourceHelper;

import app.listeners.RatingSuccessListener;
import app.listeners.HomeAnimationTask;
import app.listeners.MultiCaseFailureListener;
import app.listeners.MultiClickListener;

import app.binding.HomeBinding;

import app.model.LanguageItem;

import locale.LocaleUtil;

import callbacks.OnCategorySelectedListener;
import app.ads.BannerAdListener;

import app.adapter.WordListAdapter;
import app.adapter.HomePagerAdapter;

public class HomePhoneActivity extends HomeActivity implements OnCategorySelectedListener, PurchasesUpdatedListener, BannerAdListener {
    public SharedPreferences.Editor prefsEditor4;
    public HomeBinding binding;
    public HashMap labelMap;

    public static boolean sharedFlag;
    public ArrayList languageList = null;
    /**
     * Static, so the dialog list is reachable by other classes after onCreate assigns it.
     */
    public static ListView languageListView;

    /**
     * The binding's transparent view, stored statically and hidden as soon as the layout is
     * inflated.
     */
    public static View contentView;
    public long lastLaunchDate;

    /**
     * When true, the next onResume skips the app-update query once and resets the flag.
     */
    public boolean skipNextResume = false;

    public HomePhoneActivity() {
        super(0);
    }

    /**
     * currentActivity is set before super.onStart. The subscription expiry check runs only once a
     * language has been selected.
     */
    @Override
    public final void onStart() {
        GlobalApplication.getInstance().currentActivity = this;
        if (preferences4.getBoolean("to_check_language_selected", false)) {
            System.out.println("NewSubscriptions call checkSubIsExpireOrNot from homePhoneActivity.");
            ResourceHelper.checkSubscriptionExpiry(this);
        }
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final Void getNothing(){
        return null;
    }

    @Override
    public final void setCheckState(boolean enabled) {
    }

    /**
     * Registers this activity with the shared ResourceHelper instance; onCreate registers it again
     * at its end.
     */
    @Override
    public final void initHomeDelegate() {
        ResourceHelper.getInstance().registerListener(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        // A guard of 0 relaunches and finishes before preferences4 or binding are set, and the
        // early return skips the rest of onCreate.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.relaunch(this);
            finish();
            return;
        }
        else {
            preferences4 = getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
            prefsEditor4 = preferences4.edit();
        }

        contentView = (binding = (HomeBinding) DataBindingUtil.setContentView(
                this,R.layout.activity_home
        )).transparentView;
        contentView.setVisibility(
                View.GONE
        );

        // labelMap is a fresh load, while the toolbar title is read from the static settingsMap.
        labelMap = ActionBarHomeActivity.loadSettingsMap();
        searchEnabled = true;
        hideMenuItems = true;
        setupNavigationDrawer();
        String toolbarTitle = (String) ActionBarHomeActivity.settingsMap.get("lblCategories");

        setToolbarTitle(toolbarTitle, binding.customToolbar);

        // Captured once, so the 30-day comparison and every timestamp stored below use the same
        // instant.
        long currentTimeInMillis = System.currentTimeMillis();
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        boolean shouldShowLanguageSelector = preferences4.getBoolean("switch_lingo_alert_at_homePage", true);

        // "switch_lingo_alert_at_homePage" defaults to true and is cleared further down, so the
        // dialog shows on the first pass and afterwards only while no language is selected.
        if (shouldShowLanguageSelector || !preferences4.getBoolean("to_check_language_selected", false)) {
            View dialogContainer = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.alert_choose_native_language, null, false);
            ((TextView) dialogContainer.findViewById(R.id.tv_title1)).setText((CharSequence) ActionBarHomeActivity.settingsMap.get("lblSelectNativeLang"));
            Configuration defaultConfig = Resources.getSystem().getConfiguration();
            Locale primaryLocale = LocaleUtil.getLocales(defaultConfig).get(0);
            String languageCode = primaryLocale.getLanguage();
            System.out.println("device language code :- " + languageCode);
            String languageName = LanguageManager.getInstance(this).getLanguageName(languageCode);
            System.out.println("device language name :- " + languageName);
            boolean languageMatched = false;

            // A known non-English device language builds the list for that name and marks it
            // matched; otherwise the list is built for ResourceHelper.userName and left unmatched.
            if (languageName != null && !languageCode.equalsIgnoreCase("en")) {
                languageMatched = true;
                languageList = LanguageManager.getInstance(this).getLanguageList(
                        this, languageName
                );
            } else {
                languageMatched = false;
                languageList = LanguageManager.getInstance(this).getLanguageList(
                        this, ResourceHelper.userName
                );
            }

            // Drops "english" entries, then any entry named like the stored target language, so
            // neither appears as a choice.
            for (int i = 0; i < languageList.size(); i++) {
                if (((LanguageItem) languageList.get(i)).name.equalsIgnoreCase("english")) {
                    languageList.remove(i);
                }
            }
            for (int i = 0; i < languageList.size(); i++) {
                System.out.println("target lang : " + ((LanguageItem) languageList.get(i)).name);
                if (((LanguageItem) languageList.get(i)).name.equalsIgnoreCase(preferences4.getString("target_language_name", ""))) {
                    System.out.println("target lang : " + ((LanguageItem) languageList.get(i)).name);
                    languageList.remove(i);
                }
            }
            Collections.sort(this.languageList, new LanguageComparator(4));
            // For a matched device language, matching items are moved to the front ahead of the
            // rest in sorted order. For example, sorted [French, German, Hindi] with device Hindi
            // gives [Hindi, French, German].
            if (languageMatched) {
                ArrayList arrayList = new ArrayList();
                for (int i2 = 0; i2 < this.languageList.size(); i2++) {
                    if (((LanguageItem) this.languageList.get(i2)).name.equalsIgnoreCase(languageName)) {
                        arrayList.add((LanguageItem) this.languageList.get(i2));
                        this.languageList.remove(i2);
                    }
                }
                for (int j = 0; j < this.languageList.size(); j++) {
                    arrayList.add((LanguageItem) this.languageList.get(j));
                }
                this.languageList = arrayList;
                for (int i3 = 0; i3 < this.languageList.size(); i3++) {
                    System.out.println("device language base lang list :- " + ((LanguageItem) this.languageList.get(i3)).label);
                }
            }
            // On an English device, American and British English are moved to the front in the
            // same way.
            if (languageCode.equalsIgnoreCase("en")) {
                ArrayList arrayList2 = new ArrayList();
                for (int k = 0; k < this.languageList.size(); k++) {
                    if (((LanguageItem) this.languageList.get(k)).name.equalsIgnoreCase("american english") || ((LanguageItem) this.languageList.get(k)).name.equalsIgnoreCase("british english")) {
                        arrayList2.add((LanguageItem) this.languageList.get(k));
                        this.languageList.remove(k);
                    }
                }
                for (int i4 = 0; i4 < this.languageList.size(); i4++) {
                    arrayList2.add((LanguageItem) this.languageList.get(i4));
                }
                this.languageList = arrayList2;
            }
            System.out.println("base language name : " + ResourceHelper.userName);
            languageListView = (ListView) dialogContainer.findViewById(R.id.Base_list1);
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            languageListView.setAdapter(new WordListAdapter(this.languageList, this, languageMatched));
            // setCancelable(false) is applied to the shown dialog, so the user must pick a
            // language; the item click listener is attached afterwards.
            new AlertDialog.Builder(this)
                    .setView(dialogContainer)
                    .show()
                    .setCancelable(false);
            languageListView.setOnItemClickListener(new ItemSelectClickListener(this, 1));
        }
        // Cleared on every create, so later creates show the dialog only while
        // "to_check_language_selected" is false.
        prefsEditor4.putBoolean("switch_lingo_alert_at_homePage", false).apply();
        try {
            if (labelMap != null && labelMap.size() > 0) {
                String title = (String) labelMap.get("lblCategories");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("isCheckForUpdateDialogNotShow in home activity show dialog :- " + isCheckForUpdateDialogNotShow);

        // The update checks run only after a language is selected and only while
        // GlobalApplication.isEnabled is true, which is reset here, so they run once per process.
        // If isCheckForUpdateDialogNotShow is set, it is consumed and every check is skipped; the
        // checks also need a network connection.
        if (preferences4.getBoolean("to_check_language_selected", false)) {
            if (GlobalApplication.isEnabled) {
                GlobalApplication.isEnabled = false;
                if (!isCheckForUpdateDialogNotShow) {
                    if (ResourceHelper.isNetworkConnected(this)) {
                        // With pending language downloads, a set
                        // "UPDATE_LANG_AUDIO_DIAGOL_NOT_SHOW" is cleared and suppresses one check;
                        // otherwise checkDataVersion runs.
                        if (SplashActivity.langNamesToDownload != null && SplashActivity.langNamesToDownload.size() > 0) {
                            if (preferences4.getBoolean("UPDATE_LANG_AUDIO_DIAGOL_NOT_SHOW", false)) {
                                prefsEditor4.putBoolean("UPDATE_LANG_AUDIO_DIAGOL_NOT_SHOW", false).apply();
                            } else {
                                checkDataVersion();
                            }
                        } else if (FirebaseAuth.getInstance().getCurrentUser() == null || preferences4.getBoolean("first_time_installed", false) || preferences4.getBoolean("IMAGE_UPDATE_LATER", false)) {
                            // A set "toChangeAudioPackage" is cleared and only stamps the current
                            // time. Otherwise a zero stamp does nothing, and a non-zero stamp
                            // triggers a check once 30 days (30 × 86400000 ms) have passed. For
                            // example, a stamp from day 0 checks on day 31 but not day 29; the new
                            // stamp is saved and the old one is kept under
                            // "audio_update_last_days_launch".
                            if (preferences4.getBoolean("toChangeAudioPackage", false)) {
                                prefsEditor4.putBoolean("toChangeAudioPackage", false).apply();
                                prefsEditor4.putLong("sp_date_last_lauch_audio_version", currentTimeInMillis);
                                prefsEditor4.apply();
                            } else if (preferences4.getLong("sp_date_last_lauch_audio_version", 0L) != 0) {
                                System.out.println("image downloaded");
                                lastLaunchDate = preferences4.getLong("sp_date_last_lauch_audio_version", 0L);
                                System.out.println("Launch Date :- " + lastLaunchDate + " : " + new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(lastLaunchDate)));
                                if (currentTimeInMillis >= lastLaunchDate + (86400000L * 30)) {
                                    checkDataVersion();
                                    prefsEditor4.putLong("sp_date_last_lauch_audio_version", currentTimeInMillis);
                                    prefsEditor4.putLong("audio_update_last_days_launch", lastLaunchDate);
                                    prefsEditor4.apply();
                                }
                            }
                        } else {
                            // In the remaining case a data check runs only if the image package is
                            // not marked as downloaded.
                            System.out.println("image not downloaded");
                            boolean imageExists = preferences4.getBoolean("image_package_downloaded", false);
                            if (!imageExists) {
                                checkDataVersion();
                            }
                        }
                    }
                } else {
                    isCheckForUpdateDialogNotShow = false;
                }
            }
        }
        // The in-app update check, like the other checks, waits until a language has been
        // selected.
        binding.pager.setAdapter(new HomePagerAdapter(this));
        binding.fab.setOnClickListener(new MultiClickListener(this, 1));
        if (preferences4.getBoolean("to_check_language_selected", false)) {
            checkInAppUpdate();
        }
        ResourceHelper.getInstance().registerListener(this);
    }

    /**
     * Opens SecondActivity with source "word", carrying the category id and name in a bundle.
     */
    @Override
    public final void onCategorySelected(int categoryId, String categoryName) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, SecondActivity.class);
        intent.putExtra("source", "word");
        bundle.putInt("categoryId", categoryId);
        bundle.putString("categoryName", categoryName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        // A remove-ads purchase or a global subscription collapses the ad container to zero
        // height; otherwise the banner loads only after a language is selected.
        if (preferences4.getBoolean("to_check_remove_ads_inapp", false) || preferences4.getBoolean("subs_for_global_package", false)) {
            binding.adViewLayout.getLayoutParams().height = 0;
        } else {
            if ((preferences4.getBoolean("to_check_language_selected", false))) {
                System.out.println("call bannerAds from home phone activity on resume");
                loadBannerAd();
            } else {
                System.out.println("call bannerAds not from home phone activity on resume");
            }

        }

        System.out.println("HomePhone Activity onResume method call.");
        searchEnabled = true;
        hideMenuItems = true;
        setupNavigationDrawer();
        // The toolbar is reapplied on every resume from the static settingsMap.
        setToolbarTitle((String) ActionBarHomeActivity.settingsMap.get("lblCategories"), binding.customToolbar);
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            try {
                // The update-info query is wrapped so that a NullPointerException is printed
                // instead of crashing onResume.
                if (appUpdateManager != null) {
                    appUpdateManager.getAppUpdateInfo().addOnFailureListener(new MultiCaseFailureListener(this, 1))
                            .addOnSuccessListener(new RatingSuccessListener(0));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Any start flag left over from an earlier audio zip download is reset each time the
        // screen resumes.
        if (preferences4.getBoolean("is_audio_zip_download_start", false)) {
            System.out.println("AudioAssets IS_AUDIO_ZIP_DOWNLOAD_START set false from home Resume ");
            prefsEditor4.putBoolean("is_audio_zip_download_start", false).apply();
        }
        super.onResume();
    }

    /**
     * Posts the refresh to the UI thread, so it can be called from any thread.
     */
    @Override
    public final void refreshBannerAds() {
        System.out.println("RefreshShowingOfBannerAds call refreshBannerAdsLoad from home");
        runOnUiThread(new HomeAnimationTask(this, 1));
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
    }
}
