/*
 * Runs the app's launch screen. On create it records upgrade flags, re-cases stored language names
 * on upgrade when the device language is Turkish, picks storage paths, starts SplashTask, and
 * queues FCM registration and the word-of-day schedule. onResume handles returns from the
 * language-selection screens, then routes either to the English-choice dialog or to
 * checkConsentAndProceed, which gathers ad consent and then launchHomeLogin opens
 * HomeLoginActivity with request code 310. Static helpers take the activity as a parameter and
 * work through its preferences and public fields for database extraction, audio language lists and
 * currency setup. State is shared through the preferences file and the resumed, dataReady,
 * canProceed and homeCallPending fields.
 */
package com.seltavik.ld.lang.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.notificationFcm.FcmRegistrationIntentService;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.auth.FirebaseAuth;

import com.google.android.ump.UserMessagingPlatform;

import app.listeners.ConsentFailureListener;
import app.listeners.ConsentUpdateListener;

import logging.LogUtils;

import app.sync.KeyDownloadTask;
import app.sync.LanguageManager;
import app.sync.SyncDatabaseHelper;
import app.sync.AppDatabase;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import extraction.ZipExtractor;

import app.common.ResourceHelper;

import androidx.core.app.JobIntentService;

import app.listeners.SplashDialogListener;
import app.listeners.SplashTask;
import app.listeners.LanguageSelectListener;

import androidx.core.content.ContextCompat;

import app.billing.LanguageStore;

import app.model.LanguageItem;

import app.util.StringUtils;

import notification.WordOfDayNotifier;


/**
 * Fields are public and many helpers are static methods taking the activity, so any object built
 * with this activity can read and change the same state.
 */
public class SplashActivity extends Activity {
    /**
     * Static list shared by all instances. prepareLanguages replaces it with a new empty list and
     * changeBaseLanguage appends to it, so changeBaseLanguage needs prepareLanguages to have run
     * first.
     */
    public static ArrayList langNamesToDownload;
    public static ArrayList languages;
    /**
     * Set true in onResume before the canProceed check. callHomeActivity does nothing unless both
     * this and dataReady are true.
     */
    public boolean resumed;
    /**
     * Second gate for callHomeActivity, read together with resumed.
     */
    public boolean dataReady;
    /**
     * Built by prepareLanguages: the base language unless it is English, then the target language,
     * then every purchased language other than the base. Each entry is passed lowercased to
     * KeyDownloadTask.
     */
    public ArrayList languagesToInstall;
    public boolean dbReady;
    /**
     * Shown in onCreate and hidden again in onStop.
     */
    public ProgressBar progressBar;
    /**
     * Label map loaded in handleNoEnglishLanguage. Its keys lblupdateMsgEnglishLang,
     * lblupdateTitleEnglishLang and lblContinueAlert fill the English-choice dialog.
     */
    public HashMap englishLabels;
    /**
     * LanguageItem entries used to fill the American and British English rows of the
     * English-choice dialog.
     */
    public ArrayList languageList;
    /**
     * The English-choice dialog, dismissed in onPause whenever it exists.
     */
    public Dialog dialog;
    /**
     * Extras of the current launching intent, refreshed by onNewIntent. launchHomeLogin adds
     * word-of-day and push keys and forwards the bundle to HomeLoginActivity.
     */
    public Bundle launchExtras;
    /**
     * Must be non-null before showAlert runs, because its "lblOkAlert" entry labels the button.
     */
    public HashMap alertLabels;
    // shared preferences
    public SharedPreferences preferences;
    /**
     * Reassigned to a fresh preferences.edit() in several methods. Every path that writes through
     * it ends with apply or commit.
     */
    public SharedPreferences.Editor preferencesEditor;
    public ArrayList languageNames;
    public Context appContext;
    public float currencyPrice;
    /**
     * Compared with previousVersionCode to detect an upgrade. extractUserDb also reads it.
     */
    public int currentVersionCode;
    /**
     * External files directory with a trailing slash. The voice folder and copied assets live
     * here.
     */
    public String extractionPath = "";
    /**
     * Internal files directory with a trailing slash. Database zips are extracted here and
     * userDB.db is copied here.
     */
    public String mainDbPath = "";
    /**
     * While changeDefaultLanguageCalled is set, the consent and home step runs only when this is
     * true. callHomeActivity clears it before proceeding.
     */
    public boolean homeCallPending = false;
    public String currencySymbol = "$";
    /**
     * Final and set to the empty string in the constructor. setupCurrency parses it as the price.
     */
    public final String currencyPriceText;
    public boolean currencyEnabled;
    /**
     * Stays Integer.MIN_VALUE when "appVersion" was never stored, so a first install also counts
     * as an upgrade.
     */
    public int previousVersionCode;
    /**
     * Final and true. It gates the work done in onResume and onStart.
     */
    public final boolean isLaunchActivity;
    /**
     * Set false in onCreate. onResume runs the language checks and the home routing only while it
     * is true.
     */
    public boolean canProceed;
    /**
     * True when no main DB path was stored and paths were computed on this launch.
     */
    public boolean usingDefaultPath;
    public boolean wasDbExtracted;
    public boolean homeStarted;
    public boolean translationFinished;

    public SplashActivity() {
        currencyPriceText = "";
        currencyEnabled = false;
        previousVersionCode = 0;
        isLaunchActivity = true;
        canProceed = true;
        usingDefaultPath = false;
        wasDbExtracted = false;
        new ArrayList<>();
        homeStarted = false;
    }

    @Override
    public final void finish() {
        // commit writes synchronously, so "isExit" is false on disk before the activity ends.
        // onResume finishes at once whenever that flag is true.
        SharedPreferences.Editor editor = preferences.edit();
        System.out.println("Splash- App exit call");
        editor.putBoolean("isExit", false);
        editor.commit();
        super.finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        System.out.println("Splash on create call");
        super.onCreate(savedInstanceState);
        try {
            String installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ResourceHelper.activityStartGuard = 1;
        canProceed = false;
        ResourceHelper.installCrashHandler();

        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        // getting reference of the shared preferences
        preferences = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        appContext = getApplicationContext();
        // With the MIN_VALUE default, a missing stored version compares lower than any real
        // versionCode.
        previousVersionCode = preferences.getInt("appVersion", Integer.MIN_VALUE);
        int versionCode;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException packageNotFound) {
            // Looking up the app's own package should not fail. If it does, the checked exception
            // is turned into an unchecked one and onCreate aborts.
            throw new RuntimeException("Could not get package name: " + packageNotFound);
        }
        currentVersionCode = versionCode;
        // On upgrade this re-arms the word-of-day first-time flag, clears the suppression of the
        // language-audio update dialog, and records a Firebase login when a user is already signed
        // in.
        if (previousVersionCode < currentVersionCode) {
            preferencesEditor.putBoolean("wod_call_for_first_time", true).apply();
            preferencesEditor.putBoolean("UPDATE_LANG_AUDIO_DIAGOL_NOT_SHOW", false).apply();
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                preferencesEditor.putBoolean("IS_FIREBASE_LOGIN", true).apply();
            }
        }
        launchExtras = getIntent().getExtras();
        // The system Resources give the device locale rather than any locale overridden inside the
        // app.
        Resources system = Resources.getSystem();
        Locale locale = system.getConfiguration().locale;
        String deviceLanguage = locale.getLanguage();
        LogUtils.logValue("device lang : - ", deviceLanguage, System.out);
        if (previousVersionCode < currentVersionCode && (deviceLanguage.equalsIgnoreCase("tr"))) {

            LanguageStore languageStore = new LanguageStore(this, 3);
            languageStore.loadRecords(this);
            if (languageStore.size() > 0) {
                HashMap<String, String> map = new HashMap<>();
                // Both branches of each switch do the same thing. The original map is kept locally
                // before the store's keys and records fields are nulled, then each value is
                // re-added normalized and the store is saved.
                switch (languageStore.kind) {
                    case 0:
                        map = languageStore.records;
                        break;
                    default:
                        map = languageStore.records;
                }
                switch (languageStore.kind) {
                    case 0:
                        languageStore.keys = null;
                        break;
                    default:
                        languageStore.keys = null;
                }
                switch (languageStore.kind) {
                    case 0:
                        languageStore.records = null;
                        break;
                    default:
                        languageStore.records = null;
                }
                Set<Map.Entry<String, String>> set = map.entrySet();
                Iterator<Map.Entry<String, String>> iterator = set.iterator();
                // Worked example: a stored "ıtalian" stays the same through both lowercasing
                // steps, then toUpperCase(Locale.ENGLISH) turns ı into I, giving "ITALIAN".
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String abc = entry.getValue().toLowerCase();
                    LogUtils.logValue("key and value lower:- ", abc, System.out);
                    String abcEn = abc.toLowerCase(Locale.ENGLISH);
                    System.out.println("key and value lower en:- " + abcEn);
                    String abcUpper = abcEn.toUpperCase(Locale.ENGLISH);
                    // NFD splits accented letters into a base letter plus combining marks, and the
                    // regex deletes those marks. For example, "FRANÇAIS" becomes "FRANCAIS" and
                    // "İ" becomes "I".
                    String s = java.text.Normalizer.normalize(abcUpper, java.text.Normalizer.Form.NFD);
                    String strippedAccent = s.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                    System.out.println("key and value upper:- " + strippedAccent);
                    languageStore.addTargetLanguage(strippedAccent);
                }
                languageStore.saveRecords(this);
                System.out.println("key and value size:- " + languageStore.size());
            }


            // Same normalization applied to the kind 0 store.
            LanguageStore allLanguageStore = new LanguageStore(this, 0);
            allLanguageStore.loadRecords(this);
            if (allLanguageStore.size() > 0) {
                HashMap<String, String> map = new HashMap<>();
                switch (allLanguageStore.kind) {
                    case 0:
                        map = allLanguageStore.records;
                        break;
                    default:
                        map = allLanguageStore.records;
                }
                switch (allLanguageStore.kind) {
                    case 0:
                        allLanguageStore.keys = null;
                        break;
                    default:
                        allLanguageStore.keys = null;
                }
                switch (allLanguageStore.kind) {
                    case 0:
                        allLanguageStore.records = null;
                        break;
                    default:
                        allLanguageStore.records = null;
                }
                Set<Map.Entry<String, String>> set = map.entrySet();
                Iterator<Map.Entry<String, String>> iterator = set.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String abc = entry.getValue().toLowerCase();
                    LogUtils.logValue("key and value lower:- ", abc, System.out);
                    String abcEn = abc.toLowerCase(Locale.ENGLISH);
                    System.out.println("key and value lower en:- " + abcEn);
                    String abcUpper = abcEn.toUpperCase(Locale.ENGLISH);
                    String s = java.text.Normalizer.normalize(abcUpper, java.text.Normalizer.Form.NFD);
                    String strippedAccent = s.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                    System.out.println("key and value upper:- " + strippedAccent);
                    allLanguageStore.addTargetLanguage(strippedAccent);
                }
                allLanguageStore.saveRecords(this);
                System.out.println("key and value size:- " + allLanguageStore.size());
            }
        }

        // An empty stored main DB path means no paths were saved yet, so they are computed now
        // from the mounted state of external storage.
        if (preferences.getString("mainDBextractionPath", "").equalsIgnoreCase("")) {
            usingDefaultPath = true;
            boolean sdCardAvailable = android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());

            // When storage is mounted, extraction uses the external files directory and the main
            // database uses internal storage.
            if (sdCardAvailable) {
                System.out.println("SD Card monuted....");
                extractionPath = getExternalFilesDir(null).toString() + "/";
                mainDbPath = getFilesDir().toString() + "/";
                LogUtils.logBuilder(new StringBuilder("Extraction Path- "), extractionPath, System.out);
            } else {
                // show alert, sd card unavailable.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.msg_installation);
                builder.setPositiveButton(getResources().getString(R.string.yes), new SplashDialogListener(this, 0));
                builder.setNegativeButton(getResources().getString(R.string.yes), new SplashDialogListener(this, 1));
                builder.show();
            }

            // When storage was not mounted, both fields are still "" here, so empty paths are
            // stored.
            preferencesEditor = preferences.edit();
            preferencesEditor.putString("extractionPath", extractionPath);
            preferencesEditor.putString("mainDBextractionPath", mainDbPath);
            preferencesEditor.commit();
        } else {
            // set path found in the preferences
            usingDefaultPath = false;
            System.out.println("Splash path found: " + preferences.getString("extractionPath", ""));
            System.out.println("Splash MainDB Path found: " + preferences.getString("mainDBextractionPath", ""));
        }

        // Both stored paths are empty only on the not-mounted branch above, and in that case the
        // activity finishes instead of starting SplashTask.
        if (preferences.getString("extractionPath", "").equalsIgnoreCase("")
                && preferences.getString("mainDBextractionPath", "").equalsIgnoreCase("")) {
            finish();
        } else {
            // The "isExtracting" flag is reset only when no download is running, so an active
            // download keeps it.
            if (!(ResourceHelper.isDownloadInProgress(SplashActivity.this))) {
                preferencesEditor = preferences.edit();
                preferencesEditor.putBoolean("isExtracting", false);
                preferencesEditor.apply();
            }
            System.out.println("MainDB Path is: " + preferences.getString("mainDBextractionPath", ""));

            // perform background task
            new SplashTask(this).execute();


        }
        try {
            // FCM registration is queued only when online and no new token has been generated yet,
            // using job id 1001. Any exception is printed so the launch continues.
            if (ResourceHelper.isNetworkConnected(this) && !preferences.getBoolean("fcm_token_generated_new", false)) {
                Intent userIntent = new Intent();
                JobIntentService.enqueueWork(appContext, FcmRegistrationIntentService.class, 1001, userIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Width in dp is stored once, while the saved value is still 0. For example, 1080 px at
        // 420 dpi gives 1080 / 2.625 = 411.43, which rounds to 411.
        if (preferences.getInt("screenWidth", 0) == 0) {

            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();

            Point point = new Point();
            display.getSize(point);
            int width = point.x;

            int densityDpi = getApplicationContext().getResources().getDisplayMetrics().densityDpi;
            int screenWidth = Math.round(width / (densityDpi / 160f));

            preferencesEditor = preferences.edit();
            preferencesEditor.putInt("screenWidth", screenWidth);
            preferencesEditor.commit();

        }

        // From Android 13, posting notifications needs the POST_NOTIFICATIONS runtime permission,
        // so scheduling waits for it to be granted. Older versions schedule on the preference
        // flags alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if ((ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) && preferences.getBoolean("sp_show_wod_notification", true)
                    && (preferences.getBoolean("wod_call_for_first_time", true))) {
                WordOfDayNotifier wordOfDayNotifier = new WordOfDayNotifier(this);
                wordOfDayNotifier.schedule();
                System.out.println("job schedular call for notification.");
            }
        } else {
            if (preferences.getBoolean("sp_show_wod_notification", true) && (preferences.getBoolean("wod_call_for_first_time", true))) {
                WordOfDayNotifier wordOfDayNotifier = new WordOfDayNotifier(this);
                wordOfDayNotifier.schedule();
                System.out.println("job schedular call for notification.");
            }
        }

        // Clears a leftover audio-zip download flag at every launch.
        if (preferences.getBoolean("is_audio_zip_download_start", false)) {
            System.out.println("AudioAssets IS_AUDIO_ZIP_DOWNLOAD_START set false from splash onCreate ");
            preferencesEditor.putBoolean("is_audio_zip_download_start", false).apply();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 310 pairs with startActivityForResult in launchHomeLogin. Only an OK result with
        // IS_TO_APP_EXIT true closes the splash.
        if (requestCode == 310 && resultCode == Activity.RESULT_OK && data != null) {
            boolean toExit = data.getBooleanExtra("IS_TO_APP_EXIT", false);
            System.out.println("SplashActivity onActivityResult call from home, to exit:" + toExit);
            if (toExit) {
                System.out.println("SplashActivity destroy call");
                preferencesEditor.putBoolean("isExit", false).apply();
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Replacing the intent makes later getIntent() calls, including those in launchHomeLogin,
        // see the new extras. The static ActionBarHomeActivity.settingsMap is reset to null.
        setIntent(intent);
        launchExtras = getIntent().getExtras();
        ActionBarHomeActivity.settingsMap = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from staying attached to a window the activity is
        // leaving.
        if (dialog != null) {

            dialog.dismiss();
        }


    }

    @Override
    public final void onResume() {
        if (isLaunchActivity) {
            // An "isExit" flag left true ends the splash immediately.
            if (preferences.getBoolean("isExit", false)) {
                System.out.println("Splash- App exit call (resume) ");
                finish();
            } else {
                // Runs after a return from language selection. A target choice updates the
                // purchase count, a base choice records audio, and a default-language change
                // restarts SplashTask in mode 0.
                if (canProceed && preferences.getBoolean("to_check_language_selected", false)) {
                    ArrayList dbLangList = LanguageManager.getInstance(SplashActivity.this).getSelectedLanguages();
                    if (preferences.getBoolean("calling_for_target_language", false)) {
                        LanguageManager.getInstance(appContext).setTargetLanguageName(this, null);
                        String langKey = LanguageManager.getInstance(getApplicationContext()).getLanguageKey(ResourceHelper.pendingCount);
                        AppDatabase.getInstance(appContext).markAudioAlertDate(appContext, langKey);
                        LanguageStore store = new LanguageStore(SplashActivity.this, 0);
                        store.loadRecords(SplashActivity.this);
                        System.out.println("call add in arraystore splash 521");
                        store.addLanguage(LanguageManager.getInstance(SplashActivity.this).getLanguageNameById(preferences.getInt("target_language_id", 0)));
                        store.saveRecords(SplashActivity.this);
                        // Counts selected languages present in the kind 0 store. For example,
                        // selected [french, german, spanish] with french and spanish stored saves
                        // 2.
                        int targetCount = 0;
                        for (int i = 0; i < dbLangList.size(); i++) {
                            if (store.containsLanguage((String) dbLangList.get(i))) {
                                targetCount++;
                            }
                        }
                        preferencesEditor.putInt("target_lang_purchased_count", targetCount);
                        preferencesEditor.commit();

                    }

                    if (preferences.getBoolean("calling for base language", false)) {
                        LanguageManager.getInstance(appContext).setBaseLanguageName(this, null);
                        String langKey = LanguageManager.getInstance(getApplicationContext()).getLanguageKey(ResourceHelper.languageId);
                        AppDatabase.getInstance(appContext).insertAudioIfAbsent(appContext, langKey);
                    }
                    if (preferences.getBoolean("changeDefaultLanguageCalled", false)) {
                        System.out.println("Native Lang change Async works");
                        new SplashTask(this, 0).execute();
                    }
                }
                // Any of the three package purchase flags triggers a scan for languages with no
                // installed audio row.
                if (preferences.getBoolean("to_check_inapp_for_global_package", false) || preferences.getBoolean("subs_for_global_package", false) || preferences.getBoolean("inapp_for_full_target_package", false)) {
                    findMissingAudioLanguages();
                }

                resumed = true;

                if (canProceed) {
                    System.out.println("Splash onResume called");

                    // With a default-language change, routing waits for homeCallPending. Otherwise
                    // a missing English selection opens the English-choice flow, and in every
                    // other case the consent step runs.
                    if (preferences.getBoolean("changeDefaultLanguageCalled", false)) {
                        if (homeCallPending) {
                            System.out.println("callHomeActivityIntentPart call from onresume translateserviceComplete.");
                            checkConsentAndProceed();
                        }
                    } else if (preferences.getBoolean("NO_ENGLISH_LANGUAGE_SELECTED", false)) {
                        // pop up to change english
                        handleNoEnglishLanguage();
                    } else {
                        System.out.println("callHomeActivityIntentPart call from onresume no translateserviceComplete no english.");
                        checkConsentAndProceed();
                    }
                }
            }
        }


        super.onResume();
    }


    @Override
    public final void onStart() {
        if (isLaunchActivity) {
            try {

                // Analytics failures are printed and do not stop the start.
                AppDatabase.getAnalyticsInstance(SplashActivity.this).logEvent("Splash page");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onStart();
    }

    @Override
    public final void onStop() {
        if (progressBar != null) {
            // Checked for null because onStop can run when onCreate ended before the bar was
            // found.
            progressBar.setVisibility(View.INVISIBLE);
        }
        super.onStop();
    }

    public final void callHomeActivity() {
        System.out.println("CallHomeActivity:- called");
        // Re-reads the preferences so values committed by other objects are seen.
        preferences = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        if (resumed) {
            if (dataReady) {
                if (preferences.getBoolean("changeDefaultLanguageCalled", false)) {
                    // The pending call is consumed here, so the consent step runs once per pending
                    // request.
                    if (homeCallPending) {
                        homeCallPending = false;
                        System.out.println("callHomeActivityIntentPart call from callHomeActivity  dbExtraction done translateserviceComplete.");
                        checkConsentAndProceed();
                    } else {
                        System.out.println("CallHomeActivityPart:- not called 1");
                        // When offline, an alert with listener code 2 is shown. homeCallPending
                        // stays false and the method returns.
                        if(!ResourceHelper.isNetworkConnected(SplashActivity.this)){
                            AlertDialog.Builder adb=new AlertDialog.Builder(this);
                                adb.setMessage("Requires internet connectivity. Please try again later.");
                            adb.setPositiveButton(R.string.ok, new SplashDialogListener(SplashActivity.this, 2));
                            adb.show();
                        }
                        return;
                    }
                } else {
                    homeCallPending = false;
                    System.out.println("update call four from PackageExtractionTask callHomeActivityIntentPart.");
                    System.out.println("callHomeActivityIntentPart call from callHomeActivity  dbExtraction done no translateserviceComplete.");
                    checkConsentAndProceed();
                }

            }
        }
    }

    public final void checkConsentAndProceed() {
        System.out.println("CallHomeActivityPart:- called");
        preferences = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        // Either flag lets the app skip the consent request, start ads and open the home screen
        // directly.
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        if (preferences.getBoolean("is_consent_not_required", false) || preferences.getBoolean("IS_CONSENT_ASKED", false)) {
            Log.w("GCM", "no call GDPR");
            System.out.println("update call no GDPR callHomeActivityIntentPart2.");
            ActionBarHomeActivity.initializeMobileAds(this);
            launchHomeLogin();
        } else {
            try {
                // Otherwise a UMP consent info update is requested, and its result goes to
                // ConsentUpdateListener (mode 2) or ConsentFailureListener. canRequestAds reflects
                // the consent already stored, so ads start now only if earlier consent allows
                // them.
                ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
                builder.setTagForUnderAgeOfConsent(false);
                consentInformation.requestConsentInfoUpdate(this, builder.build(), new ConsentUpdateListener(2, this, consentInformation), new ConsentFailureListener(this));
                if (consentInformation.canRequestAds()) {
                    ActionBarHomeActivity.initializeMobileAds(this);
                }
            } catch (Exception e) {
                System.out.println("ads error :- " + e);
                // Any exception here is rethrown unchecked, which stops the launch.
                throw new RuntimeException(e);
            }
        }
    }

    public final void launchHomeLogin() {
        // Word-of-day and push extras are read from the current intent and copied into
        // launchExtras, creating the bundle if it is null. Request code 310 routes the result back
        // to onActivityResult.
        Intent intent = new Intent(appContext, HomeLoginActivity.class);
        if(getIntent().getBooleanExtra("fromWod",false))
        {
            if (launchExtras == null) {
                launchExtras = new Bundle();
            }
            launchExtras.putBoolean("fromWod",true);
            launchExtras.putString("wordName",getIntent().getStringExtra("wordName"));
            launchExtras.putString("wordCategoryName",getIntent().getStringExtra("wordCategoryName"));
            launchExtras.putInt("wordId",getIntent().getIntExtra("wordId",0));
        }

        if(getIntent().getBooleanExtra("fromGcm",false))
        {
            if (launchExtras == null) {
                launchExtras = new Bundle();
            }
            launchExtras.putBoolean("fromGcm",true);
            launchExtras.putInt("gcm_entity_id",getIntent().getIntExtra("gcm_entity_id",0));
        }
        if (launchExtras != null)
            intent.putExtras(launchExtras);
        startActivityForResult(intent, 310);
    }

    public final void showAlert(String msg) {

        // A non-cancelable dialog with a centred 15sp message. Padding values are in pixels, and
        // the button uses listener code 3 with the "lblOkAlert" label.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView tv = new TextView(this);
        tv.setText(msg);
        tv.setPadding(20, 50, 20, 10);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(15);
        builder.setCancelable(false).setView(tv).setPositiveButton((CharSequence) alertLabels.get("lblOkAlert"), new SplashDialogListener(this, 3)).show();
    }

    /**
     * On API 27 and above, the extracted database is opened and closed through SyncDatabaseHelper.
     * With the default name its path is mainDBextractionPath +
     * "pkg_iLP_ldprodlangpkg/pkg_iLP_ldprodlangpkg.db".
     */
    public static void extractDb(SplashActivity splashActivity, Context context, File dbLibFile) {
        System.out.println("Extract DB called");
        File userVoice = new File(splashActivity.preferences.getString("extractionPath", ""), "voice");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            SyncDatabaseHelper sdh = new SyncDatabaseHelper(splashActivity.getApplication(),
                    splashActivity.preferences.getString("mainDBextractionPath", "")
                            + splashActivity.preferences.getString("dbName", "pkg_iLP_ldprodlangpkg") + "/"
                            + splashActivity.preferences.getString("dbName", "pkg_iLP_ldprodlangpkg") + ".db");
            SQLiteDatabase sqldb = sdh.getReadableDatabase();
            sqldb.close();
        }

        // When the old database file exists, it and the voice folder are deleted first. A failed
        // delete shows an error toast and finishes the activity.
        if (dbLibFile.exists()) {
            boolean success = deleteFile(dbLibFile);
            if (success) {
                success = deleteFile(userVoice);
                if (!success) {
                    Toast.makeText(context, splashActivity.getString(R.string.msg_error), Toast.LENGTH_LONG).show();
                    splashActivity.finish();
                    return;
                }

            } else {

                Toast.makeText(context, splashActivity.getString(R.string.msg_error), Toast.LENGTH_LONG).show();
                splashActivity.finish();
                return;
            }
            System.out.println("Splash update delete data file :- " + dbLibFile);
            try {


                String dbExtZip = splashActivity.preferences.getString("dbName", "pkg_iLP_ldprodlangpkg") + ".zip";
                // Extracts "<dbName>.zip" from assets, then parses "<dbName>/metadata.xml" under
                // the main DB path. The audio scan runs only when the global-package flag is set.
                if (splashActivity.extractAssetZip(dbExtZip)) {
                    System.out.println("Splash update extraction of db complete");

                    ResourceHelper.parseManifestAndSave(context, splashActivity.preferences.getString("mainDBextractionPath", "") + splashActivity.preferences.getString("dbName", "pkg_iLP_ldprodlangpkg") + File.separator + "metadata.xml", splashActivity.preferences.getString("pkgId", "com.example.langpack.russian"), false);
                    if (splashActivity.preferences.getBoolean("to_check_inapp_for_global_package", false)) {
                        splashActivity.findMissingAudioLanguages();
                    }

                    return;
                } else {

                    // When extraction fails, the files are removed, an error toast is shown and
                    // the splash finishes.
                    boolean success1 = deleteFile(dbLibFile);
                    success1 = deleteFile(userVoice);
                    Toast.makeText(context, splashActivity.getString(R.string.msg_error), Toast.LENGTH_LONG).show();
                    splashActivity.finish();
                    return;
                }

            } catch (Exception e) {
                System.out.println("exception at db extraction : " + e);
            }
        } else {
            try {
                String dbExtZip = splashActivity.preferences.getString("dbName", "pkg_iLP_ldprodlangpkg") + ".zip";
                if (splashActivity.extractAssetZip(dbExtZip)) {
                    ResourceHelper.parseManifestAndSave(context, splashActivity.preferences.getString("mainDBextractionPath", "") + splashActivity.preferences.getString("dbName", "pkg_iLP_ldprodlangpkg") + File.separator + "metadata.xml", splashActivity.preferences.getString("pkgId", "com.example.langpack.russian"), false);
                    if (splashActivity.preferences.getBoolean("to_check_inapp_for_global_package", false)) {
                        splashActivity.findMissingAudioLanguages();
                    }
                    return;

                } else {

                    boolean success1 = deleteFile(dbLibFile);
                    success1 = deleteFile(userVoice);
                    Toast.makeText(context, splashActivity.getString(R.string.msg_error), Toast.LENGTH_LONG).show();
                    splashActivity.finish();
                    return;
                }
            } catch (Exception e) {
                System.out.println("exception at db extraction : " + e);
            }
        }
    }

    /**
     * For each ctrl_language row, the name is lowercased with Locale.US and its spaces removed,
     * e.g. "American English" becomes "americanenglish". The language is collected when
     * installed_audio_package has no row whose name LIKE-matches it, and all collected languages
     * are inserted in one call.
     */
    public final void findMissingAudioLanguages() {
        LanguageManager.getInstance(appContext);
        Context context = appContext;
        context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);

        ArrayList<LanguageItem> missingAudioList = new ArrayList<>();
        // LanguageManager.database is static and is read after the getInstance call above.
        Cursor rsLang = LanguageManager.database.rawQuery("select key_type_id, key_type_name, key_type_image, key_code from ctrl_language", null);
        rsLang.moveToFirst();
        while (!rsLang.isAfterLast()) {
            String langName = rsLang.getString(1).toLowerCase(Locale.US).replace(" ", "");
            LanguageItem language = new LanguageItem(rsLang.getInt(0), langName, rsLang.getString(2), rsLang.getString(3));

            AppDatabase.getInstance(context);
            // With no wildcards, SQLite LIKE works as an equality test that ignores ASCII case.
            Cursor viewRsLang = AppDatabase.database.rawQuery("select count(*) from installed_audio_package where name like ?", new String[]{langName});
            viewRsLang.moveToFirst();

            if (!(viewRsLang.getInt(0) > 0)) {
                missingAudioList.add(language);
            }
            rsLang.moveToNext();
        }
        rsLang.close();
        AppDatabase.getInstance(appContext).insertInstalledAudioLanguages(missingAudioList);
    }

    public final void ensureSubscriptionTable() {

        AppDatabase.getInstance(this);
        // The table is created only when tableExists reports it missing, with purchase_token as
        // the primary key. SQL errors are logged and the launch goes on.
        boolean checkForSubscriptionTableExistence = AppDatabase.tableExists("subscription_detail");
        if (!checkForSubscriptionTableExistence) {
            System.out.println("NewSubscriptions : subscription detail table is not exist");
            try {
                AppDatabase.database.execSQL("CREATE TABLE IF NOT EXISTS 'subscription_detail' ('order_id' STRING NOT NULL,'purchase_token' STRING NOT NULL,'product_id' STRING,'purchase_time' LONG NOT NULL,'expire_time' LONG NOT NULL,'is_auto_renewing' INTEGER NOT NULL ,PRIMARY KEY ('purchase_token'))");
            } catch (SQLException e) {
                e.printStackTrace();
                System.out.println("NewSubscriptions : create subscription detail table get SQLException:- " + e);
            } catch (Exception e) {
                System.out.println("NewSubscriptions : create subscription detail table get Exception:- " + e);
            }
        } else {
            System.out.println("NewSubscriptions : subscription detail table is  exist");
        }
    }


    public final void createCrossAppTables() {
        AppDatabase.getInstance(this);
        try {
            // IF NOT EXISTS keeps existing rows when this runs again. Each statement has its own
            // try, so a failure in the first still attempts the second.
            AppDatabase.database.execSQL("CREATE TABLE IF NOT EXISTS `cross_app` ( `appId` INTEGER NOT NULL,  `appName` TEXT,  `appLogoUrl` TEXT,  `factfileUrl` TEXT,  `featuredUrl` TEXT, `flyerUrl` TEXT, `appStoreUrl` TEXT, `isFactfile` INTEGER NOT NULL, `isFeatured` INTEGER NOT NULL, `isFlyer` INTEGER NOT NULL, `factfileInverval` INTEGER NOT NULL, `featuredInterval` INTEGER NOT NULL, `flyerInterval` INTEGER NOT NULL,  PRIMARY KEY(`appId`))");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            AppDatabase.database.execSQL("CREATE TABLE IF NOT EXISTS `cross_app_used` ( `appId` INTEGER NOT NULL, `appName` TEXT, `appStoreUrl` TEXT, PRIMARY KEY(`appId`))");
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public final void createCrossPromotionTable() {
        AppDatabase.getInstance(this);
        try {
            // The drop runs first, so every call leaves cross_promotion empty.
            AppDatabase.database.execSQL("drop table if exists cross_promotion");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            AppDatabase.database.execSQL("CREATE TABLE if not exists cross_promotion ([id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,[appName] varchar(255),[imageUrl] VARCHAR(255),[storeUrl] VARCHAR(255),[description] VARCHAR(255),[featuredApp] INTEGER,[downloads] VARCHAR(255),[ratings] VARCHAR(255), [productLine] VARCHAR(255), [status] INTEGER,[appCategory] VARCHAR(255), [kidsFlag] INTEGER)");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the item whose name matches baseLanguage ignoring case. It stores its name, id and
     * translated name, clears NO_ENGLISH_LANGUAGE_SELECTED, sets the base language in
     * LanguageManager, adds it to the kind 3 store, queues it for download and records it as
     * installed audio.
     */
    public static void changeBaseLanguage(SplashActivity splashActivity, ArrayList languageList, String baseLanguage) {
        for (int i = 0; i < languageList.size(); i++) {
            if (((LanguageItem) languageList.get(i)).name.equalsIgnoreCase(baseLanguage)) {
                ResourceHelper.languageVariant = baseLanguage;
                splashActivity.preferencesEditor.putString("base_language_name", ((LanguageItem) languageList.get(i)).name);
                splashActivity.preferencesEditor.putString("base_language_name", ((LanguageItem) languageList.get(i)).name);
                splashActivity.preferencesEditor.putInt("base_language_id", ((LanguageItem) languageList.get(i)).id);
                splashActivity.preferencesEditor.putString("base_language_translation_name", ((LanguageItem) languageList.get(i)).translatedName);
                splashActivity.preferencesEditor.putBoolean("NO_ENGLISH_LANGUAGE_SELECTED", false).apply();
                splashActivity.preferencesEditor.apply();
                System.out.println("change base lang : " + splashActivity.preferences.getString("base_language_translation_name", "") + " "
                        + splashActivity.preferences.getInt("base_language_id", 0) + " " + splashActivity.preferences.getString("base_language_name", ""));
                LanguageManager.getInstance(splashActivity).setBaseLanguageId(splashActivity, splashActivity.preferences.getInt("base_language_id", 0));
                LanguageManager.getInstance(splashActivity).setBaseLanguageName(splashActivity, "");
                LanguageStore store = new LanguageStore(splashActivity, 3);
                store.loadRecords(splashActivity);
                store.addLanguage(LanguageManager.getInstance(splashActivity).getLanguageNameById(splashActivity.preferences.getInt("base_language_id", 0)));
                store.saveRecords(splashActivity);
                langNamesToDownload.add(((LanguageItem) languageList.get(i)).name);
                // Audio names are stored lowercased without spaces, e.g. "British English" becomes
                // "britishenglish".
                AppDatabase.getInstance(splashActivity.appContext).insertInstalledAudio(((LanguageItem) languageList.get(i)).name.toLowerCase().replace(" ", ""));
            }
        }
        // A default-language change restarts SplashTask in mode 0. Otherwise the home route is
        // tried directly.
        if (splashActivity.preferences.getBoolean("changeDefaultLanguageCalled", false)) {

            new SplashTask(splashActivity, 0).execute();
        } else {
            splashActivity.callHomeActivity();
        }

    }

    public final boolean extractAssetZip(String zipName) {
        AssetManager assetManager = getAssets();
        try {
            InputStream in = assetManager.open(zipName);

            // The output name is the zip name up to its first dot, e.g.
            // "pkg_iLP_ldprodlangpkg.zip" becomes mainDBextractionPath + "pkg_iLP_ldprodlangpkg".
            // An existing entry with that name is deleted before extracting.
            File outFile = new File(preferences.getString("mainDBextractionPath", "") + zipName.split("\\.")[0]);
            if (outFile.exists()) {
                outFile.delete();
            }
            ZipExtractor task = new ZipExtractor(in, preferences.getString("mainDBextractionPath", ""), zipName);
            task.extract();
            // Returns true once extract returns. A missing asset or other IOException gives false.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("exception at db extraction : " + e);
        }
        return false;

    }

    public static boolean deleteFile(File f) {
        // Returns true whenever no exception is thrown. A missing file also gives true.
        try {
            if (f.exists()) {


                f.delete();
            }
            return true;
        } catch (Exception e) {
            System.out.println("exception at db extraction : " + e);
            return false;
        }
    }

    public static void copyStream(InputStream ins, FileOutputStream os) throws IOException {
        try {
            // Copies in 1024-byte chunks until read returns -1. An exception is rethrown wrapped
            // in IOException, and both streams are closed in finally.
            byte[] buff = new byte[1024];

            int read = 0;
            while ((read = ins.read(buff)) != -1) {

                os.write(buff, 0, read);
            }
            os.close();
            ins.close();
        } catch (Exception e) {
            os.close();
            ins.close();
            throw new IOException(e);
        } finally {
            os.close();
            ins.close();
        }
    }

    public static void copyAsset(SplashActivity splashActivity, String fileName) {
        try {
            // Copies the named asset to extractionPath + fileName. An IOException is printed and
            // nothing is rethrown.
            InputStream in = splashActivity.getResources().getAssets().open(fileName);
            FileOutputStream out = new FileOutputStream(splashActivity.preferences.getString("extractionPath", "") + fileName);
            copyStream(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void prepareLanguages(SplashActivity splashActivity) {
        //get the base language and target language name
        splashActivity.languagesToInstall = new ArrayList<String>();

        ArrayList<String> langName = new ArrayList<String>();

        String baseLangName = splashActivity.preferences.getString("base_language_name", "");

        String base_language_name = baseLangName;

        LogUtils.logValue("change base lang use :", baseLangName, System.out);
        // The "British English" default is used only when the stored value is empty. A base name
        // equal to "english" (any case) is not added to the install list.
        if (base_language_name == null || base_language_name.equalsIgnoreCase("")) {
            base_language_name = splashActivity.preferences.getString("base_language_name", "British English");
        }
        if (!(base_language_name.equalsIgnoreCase("english"))) {
            splashActivity.languagesToInstall.add(base_language_name);
        }

        // The target language is always added, even when the stored name is empty.
        splashActivity.languagesToInstall.add(splashActivity.preferences.getString("target_language_name", ""));

        LanguageManager languageManager = LanguageManager.getInstance(splashActivity.appContext);
        ArrayList<LanguageItem> dbLanglist = languageManager.getLanguageList(splashActivity.appContext, ResourceHelper.userName);
        System.out.println("list size = " + dbLanglist.size());

        //getting the list of languages, from purchased language collection
        LanguageStore purchasedLanguages = new LanguageStore(splashActivity.appContext, 3);
        purchasedLanguages.loadRecords(splashActivity.appContext);

        for (int i = 0; i < dbLanglist.size(); i++) {

            // English entries are removed from the list. The decrement makes the next element, now
            // shifted to this index, be checked next.
            if (dbLanglist.get(i).name.equalsIgnoreCase("english")) {
                //get the current language id
                LanguageManager languageManager1 = LanguageManager.getInstance(splashActivity.appContext);
                String currentLangName = languageManager1.getLanguageNameById(dbLanglist.get(i).id);
                //get the language names from purchased language collection
                boolean hasEnglish = purchasedLanguages.containsLanguage(currentLangName);

                //check if hasEnglish is true and target language is not English
                if (hasEnglish && !(splashActivity.preferences.getString("target_language_name", "").equalsIgnoreCase("english"))) {
                    // Use American English for english if target language is not English
                    LanguageStore languageStore = new LanguageStore(splashActivity, 3);
                    languageStore.loadRecords(splashActivity);
                    languageStore.addLanguage(LanguageManager.getInstance(splashActivity).getLanguageNameById(LanguageManager.getInstance(splashActivity.appContext).getAmericanEnglishId()));
                    languageStore.saveRecords(splashActivity);
                }

                // remove English from the list
                dbLanglist.remove(i);
                i--;


            }
            // Other than English
            else {
                //get the current language id
                LanguageManager languageManager1 = LanguageManager.getInstance(splashActivity.appContext);
                String currentLangName = languageManager1.getLanguageNameById(dbLanglist.get(i).id);

                //get the language names from purchased language collection
                boolean hasLanguage = purchasedLanguages.containsLanguage(currentLangName);

                //check if hasLanguage is true and is not base language
                if (hasLanguage && (dbLanglist.get(i).id != splashActivity.preferences.getInt("base_language_id", 0))) {
                    splashActivity.languagesToInstall.add(LanguageManager.getInstance(splashActivity.appContext).getLanguageNameById(dbLanglist.get(i).id));
                }
            }
        }
        // Runs once, guarded by ADD_UPDATED_AUDIO_LIST_DB. Each install name is compared with
        // column 2 of every installed_audio_package row after lowercasing and removing spaces, and
        // insertInstalledAudio is called for each differing row. An empty table inserts nothing.
        if (!splashActivity.preferences.getBoolean("ADD_UPDATED_AUDIO_LIST_DB", false)) {
            AppDatabase.getInstance(splashActivity.appContext);
            ArrayList installList = splashActivity.languagesToInstall;
            Cursor cursor = AppDatabase.database.rawQuery("select * from installed_audio_package", null);
            for (int i = 0; i < installList.size(); i++) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String installedName = cursor.getString(2);
                    if (!installedName.toLowerCase().replace(" ", "")
                            .equalsIgnoreCase(((String) installList.get(i)).toLowerCase().replace(" ", ""))) {
                        AppDatabase.insertInstalledAudio(((String) installList.get(i)).toLowerCase());
                    }
                    System.out.println(StringUtils.concatStrings("name language in table audio :  ", installedName, " ")
                            .append(cursor.getString(2)).toString());
                    cursor.moveToNext();
                }
            }
            splashActivity.preferencesEditor.putBoolean("ADD_UPDATED_AUDIO_LIST_DB", true).apply();
        }
        // The shared download list is reset here. One KeyDownloadTask starts per language, and
        // only while the network is connected.
        SplashActivity.langNamesToDownload = new ArrayList<String>();
        if (splashActivity.languagesToInstall != null && splashActivity.languagesToInstall.size() > 0) {
            for (int i = 0; i < splashActivity.languagesToInstall.size(); i++) {


                if (ResourceHelper.isNetworkConnected(splashActivity)) {
                    System.out.println("audio download lang name :- " + ((String) splashActivity.languagesToInstall.get(i)).toLowerCase(Locale.ENGLISH));

                    KeyDownloadTask task = new KeyDownloadTask(splashActivity, ((String) splashActivity.languagesToInstall.get(i)).toLowerCase(Locale.ENGLISH));
                    task.execute();
                }
            }
        }

        // The stop flag is cleared when the list is still empty at this point.
        if (langNamesToDownload.size() == 0) {
            splashActivity.preferencesEditor.putBoolean("STOP_CALL_DOWNLOADAUDIOPACKAGE_METHOD", false).apply();
        } else {
            LogUtils.logSize(langNamesToDownload, new StringBuilder("size of langNameListToDownload :- "), System.out);
        }
    }

    public final void handleNoEnglishLanguage() {
        // When neither base nor target is English, no dialog is needed. A default language of
        // plain "english" is switched to American English, the base is added to the kind 3 store,
        // the flag is cleared and the home route is tried.
        if(!(preferences.getString("base_language_name","").equalsIgnoreCase("english"))
                &&!(preferences.getString("target_language_name","").equalsIgnoreCase("english"))) {

            String englishName =LanguageManager.getInstance(appContext).getLanguageNameById(preferences.getInt("default_language_id", 0));
            if(englishName!=null && englishName.equalsIgnoreCase("english")){
            // change current english to US english in DB
            preferencesEditor.putInt("default_language_id", LanguageManager.getInstance(appContext).getAmericanEnglishId()).apply();
                System.out.println("chnage english to american english1" + LanguageManager.getInstance(appContext).getLanguageNameById(preferences.getInt("default_language_id", 0)));
                LanguageStore store = new LanguageStore(SplashActivity.this, 0);
                store.loadRecords(SplashActivity.this);
                System.out.println("call add in arraystore splash 1515");
                store.addLanguage(LanguageManager.getInstance(SplashActivity.this).getLanguageNameById(preferences.getInt("default_language_id", 0)));
                store.saveRecords(SplashActivity.this);
            }
            LanguageStore store = new LanguageStore(SplashActivity.this, 3);
            store.loadRecords(SplashActivity.this);
            store.addLanguage(LanguageManager.getInstance(SplashActivity.this).getLanguageNameById(preferences.getInt("base_language_id", 0)));
            store.saveRecords(SplashActivity.this);
            preferencesEditor.putBoolean("NO_ENGLISH_LANGUAGE_SELECTED", false).apply();
            System.out.println("update call three from PackageExtractionTask callHomeActivity.");
            callHomeActivity();
        }
        else {
            // Otherwise a non-cancelable dialog offers American or British English, using labels
            // from the database when the label map is present.
            AppDatabase.getInstance(getApplicationContext());
                englishLabels = AppDatabase.getStringValues(null);
                dialog = new Dialog(SplashActivity.this);
                dialog.setContentView(R.layout.dialog_select_new_english_lang);
            final TextView alert = (TextView) dialog.findViewById(R.id.alert);
            final TextView msg = (TextView) dialog.findViewById(R.id.msg);
            final TextView tv_lang1 = (TextView) dialog.findViewById(R.id.tv_lang1);
            final TextView tv_lang2 = (TextView) dialog.findViewById(R.id.tv_lang2);
            final CheckBox checkbox1 = (CheckBox) dialog.findViewById(R.id.checkbox1);
            final CheckBox checkbox2 = (CheckBox) dialog.findViewById(R.id.checkbox2);
            final Button continue_btn = (Button) dialog.findViewById(R.id.continue_btn);
            languageList = new ArrayList<LanguageItem>();
                LanguageManager.getInstance(appContext);
            languageList = LanguageManager.getLanguageList(SplashActivity.this, preferences.getString("base_language_name", ""));
                if (englishLabels != null && englishLabels.size() > 0) {
                    msg.setText((CharSequence) englishLabels.get("lblupdateMsgEnglishLang"));
                    alert.setText((CharSequence) englishLabels.get("lblupdateTitleEnglishLang"));
                    continue_btn.setText((CharSequence) englishLabels.get("lblContinueAlert"));

                }


            for (int i = 0; i < languageList.size(); i++) {


                // Row texts come from the displayName of the items named "American English" and
                // "British English".
                if (((LanguageItem) languageList.get(i)).name.equalsIgnoreCase("American English")) {

                    tv_lang1.setText(((LanguageItem) languageList.get(i)).displayName);

                } else if (((LanguageItem) languageList.get(i)).name.equalsIgnoreCase("British English")) {

                    tv_lang2.setText(((LanguageItem) languageList.get(i)).displayName);

                }
            }

                // Listener codes 0 and 1 pass the two checkboxes in opposite order. The continue
                // button uses code 2, or code 3 when the target is English.
                checkbox1.setOnClickListener(new LanguageSelectListener(this, checkbox1, checkbox2, 0));

                checkbox2.setOnClickListener(new LanguageSelectListener(this, checkbox2, checkbox1, 1));
            if(!preferences.getString("target_language_name","").equalsIgnoreCase("english"))
                continue_btn.setOnClickListener(new LanguageSelectListener(this, checkbox1, checkbox2, 2));
            else
                continue_btn.setOnClickListener(new LanguageSelectListener(this, checkbox1, checkbox2, 3));
            dialog.setCancelable(false);
                if (getApplicationContext() != null)
                dialog.show();
        }
    }



    public static void extractUserDb(SplashActivity splashActivity) {

        InputStream in = null;
        try {
            // userDB.db is copied from assets only when it is absent. A failed copy deletes the
            // partial file so the next launch copies again.
            File dest = new File(splashActivity.preferences.getString("mainDBextractionPath", "") + "userDB.db");
            if (!dest.exists()) {
                AssetManager assetManager = splashActivity.getResources().getAssets();
                in = assetManager.open("userDB.db");
                FileOutputStream out = new FileOutputStream(splashActivity.preferences.getString("mainDBextractionPath", "") + "userDB.db");
                try {
                    copyStream(in, out);
                } catch (IOException copyError) {
                    dest.delete();
                    throw copyError;
                }
            } else {
                // When the file already exists and the app was upgraded, createTables is called on
                // the existing database.
                if ((splashActivity.previousVersionCode < splashActivity.currentVersionCode) && dest.exists()) {
                    AppDatabase.getInstance(splashActivity).createTables();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void setupCurrency(SplashActivity splashActivity) {
        // Non-empty text is parsed as the price. A price of 0 or less becomes 1 with "$", and a
        // positive price keeps its value with the default locale's currency symbol.
        String priceText = splashActivity.currencyPriceText;
        try {
            if(!(priceText == null || priceText.isEmpty())) {
                splashActivity.currencyEnabled = true;
                splashActivity.currencyPrice = Float.parseFloat(priceText);
            } else {
                splashActivity.currencyEnabled = false;
            }
            if(splashActivity.currencyEnabled) {
                if (splashActivity.currencyPrice <= 0) {
                    splashActivity.currencyPrice = 1f;
                    splashActivity.currencySymbol = "$";
                } else {
                    Currency currency = Currency.getInstance(Locale.getDefault());
                    splashActivity.currencySymbol = currency.getSymbol();
                }
                splashActivity.preferencesEditor = splashActivity.preferences.edit();
                splashActivity.preferencesEditor.putFloat("currencyPrice", splashActivity.currencyPrice);
                splashActivity.preferencesEditor.putString("currencySymbol", splashActivity.currencySymbol);
            } else {
                // Without a price the defaults 1 and "$" are stored. A text such as "abc" throws
                // NumberFormatException before commit, so nothing is saved.
                splashActivity.currencyPrice = 1f;
                splashActivity.currencySymbol = "$";
                splashActivity.preferencesEditor = splashActivity.preferences.edit();
                splashActivity.preferencesEditor.putFloat("currencyPrice", splashActivity.currencyPrice);
                splashActivity.preferencesEditor.putString("currencySymbol", splashActivity.currencySymbol);
            }
            splashActivity.preferencesEditor.commit();
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }
}
