/*
 * Runs the splash-screen startup work as an AsyncTask in one of two modes. In the default mode,
 * doInBackground first extracts the user database and sets the currency. It then extracts, keeps
 * or replaces the language package, depending on whether the package directory exists and how
 * previousVersionCode compares with currentVersionCode, and creates the supporting tables.
 * onPostExecute follows on the UI thread. After an upgrade it re-checks the saved base and target
 * ids, rebuilds the user categories, carries the purchase flags forward and may schedule a reward
 * job. On every run it then reads the active target language back from the package and routes to
 * the next screen. In mode 0 the task only applies the translated strings for a newly chosen
 * native language. The two halves share state only through fields and preferences on the
 * SplashActivity, and the default mode can start a mode-0 task as its last routing step.
 */
package app.listeners;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.utils.WatchVideoRewardJobService;

import app.sync.LanguageManager;
import app.sync.AppDatabase;
import app.sync.ZipExtractTask;
import locale.LocaleUtil;
import logging.LogUtils;
import app.model.CategoryItem;
import app.model.CategoryItem2;
import app.billing.LanguageStore;
import app.common.ResourceHelper;

import java.util.Objects;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Keeps no state of its own besides the mode and the activity. Every flag that doInBackground
 * leaves for onPostExecute (dbReady, wasDbExtracted, languageNames, translationFinished) lives on
 * the activity, so the two phases communicate only through it.
 */
public final
class SplashTask extends AsyncTask<Void, Void, Void> {
    // 0: loads the images of the new native language, otherwise: prepares the package at splash.
    public int mode;
    /**
     * The activity whose preferences, editor, version codes and flags both phases read and
     * overwrite. The task never replaces it.
     */
    public final SplashActivity splashActivity;


    /**
     * Creates a task in the package-preparation mode.
     */
    public SplashTask(SplashActivity splashActivity) {
        this(splashActivity, 1);
    }

    /**
     * Mode 0 selects native-language translation. Any other value, not only 1, runs the
     * preparation path, because every dispatch in this class tests only mode == 0.
     */
    public SplashTask(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        this.splashActivity = splashActivity;
    }

    /**
     * In mode 0 the work is delegated to translateNativeLanguage. Otherwise pkgDirectory is built
     * from the stored extraction path and db name, and one of three branches is chosen: directory
     * missing, directory present with no version increase, or directory present with a version
     * increase. Every exception is printed and swallowed, including the outer one, so this always
     * returns null and onPostExecute still runs.
     */
    @Override
    public Void doInBackground(Void... voids) {
        if (mode == 0) {
            translateNativeLanguage();
            return null;
        }

        try {
            System.out.println("Async do in background called");

            // User db extraction and currency setup run first on every preparation run, before the
            // package state is inspected.
            SplashActivity.extractUserDb(splashActivity);

            SplashActivity.setupCurrency(splashActivity);

            String path = splashActivity.preferences.getString("mainDBextractionPath", "");
            String databaseName = splashActivity.preferences.getString("dbName", "pkg_iLP_ldprodlangpkg");

            // Only the directory's existence is tested below. Its contents are not checked, so a
            // partly written directory counts as an extracted package.
            File pkgDirectory = new File(path, databaseName);

            System.out.println("Splash Current Version:- " + splashActivity.previousVersionCode);
            System.out.println("Splash New Version :- " + splashActivity.currentVersionCode);

            // When the current code exceeds the stored previous one, the HTML assets are copied
            // again and appVersion is committed synchronously to the current code. The in-memory
            // previousVersionCode is left unchanged, so every later comparison in this task,
            // including in onPostExecute, still sees the upgrade.
            if (splashActivity.previousVersionCode < splashActivity.currentVersionCode) {

                SplashActivity.copyAsset(splashActivity, "disclaimer.html");
                SplashActivity.copyAsset(splashActivity, "disclaimer_dark.html");
                SplashActivity.copyAsset(splashActivity, "faq.html");
                SplashActivity.copyAsset(splashActivity, "policy.html");
                SplashActivity.copyAsset(splashActivity, "terms.html");

                splashActivity.preferencesEditor = splashActivity.preferences.edit();
                splashActivity.preferencesEditor.putInt("appVersion", splashActivity.currentVersionCode);
                splashActivity.preferencesEditor.commit();
            }

            if (!pkgDirectory.exists()) {
                // Fresh install
                try {
                    // Table creation and flags follow extractDb so they act on the newly extracted
                    // package. All of it sits in one try, so a failure in any step skips every
                    // later step and is only printed. first_time_installed is true and
                    // STOP_CALL_DOWNLOADAUDIOPACKAGE_METHOD is false here, the opposite of the
                    // upgrade branch.
                    SplashActivity.extractDb(splashActivity, splashActivity.getApplicationContext(), pkgDirectory);
                    splashActivity.createCrossPromotionTable();
                    splashActivity.createCrossAppTables();
                    AppDatabase.getInstance(splashActivity).createCategoryTable();
                    splashActivity.ensureSubscriptionTable();
                    AppDatabase.getInstance(splashActivity).migrateInappDetailTable();
                    AppDatabase.getInstance(splashActivity).createFirebaseTables();
                    splashActivity.preferencesEditor.putBoolean("first_time_installed", true).apply();
                    splashActivity.preferencesEditor.putBoolean("STOP_CALL_DOWNLOADAUDIOPACKAGE_METHOD", false).apply();
                    AppDatabase.getInstance(splashActivity).createStapleCategoryTable();
                    AppDatabase.getInstance(splashActivity).createStapleWordTable();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (splashActivity.previousVersionCode >= splashActivity.currentVersionCode) {
                // Package already extracted, no update
                splashActivity.wasDbExtracted = true;
                // This branch sets wasDbExtracted so that onPostExecute skips its own copy of
                // these two blocks. A pending base change switches the audio package, inserts an
                // audio record for ResourceHelper.languageId's key if absent, and adds the
                // base_language_id name to the store opened with 1 only if absent.
                if (splashActivity.preferences.getBoolean("calling for base language", false) == true) {

                    LanguageManager.getInstance(splashActivity.appContext).changeAudioPackageOnBaseLanguageChange(splashActivity, null);
                    String audioVersionValue = LanguageManager.getInstance(splashActivity.getApplicationContext()).getLanguageKey(ResourceHelper.languageId);

                    AppDatabase.getInstance(splashActivity.appContext).insertAudioIfAbsent(splashActivity.appContext, audioVersionValue);

                    // Each store is loaded, changed and saved in that order, so the added name is
                    // written back together with the existing entries.
                    LanguageStore _arrayStore = new LanguageStore(splashActivity, 1);
                    _arrayStore.loadRecords(splashActivity);
                    _arrayStore.addIfAbsent(LanguageManager.getInstance(splashActivity).getLanguageName(splashActivity.preferences.getInt("base_language_id", 0)));
                    _arrayStore.saveRecords(splashActivity);
                }
                // A pending target change uses ResourceHelper.pendingCount for both the key and
                // the name. It marks the alert date instead of inserting an audio record, and it
                // adds to the store opened with 0 through addLanguage rather than addIfAbsent.
                if (splashActivity.preferences.getBoolean("calling_for_target_language", false)) {

                    LanguageManager.getInstance(splashActivity.appContext).changeAudioPackageOnTargetLanguageChange(splashActivity, null);
                    String audioVersionValue = LanguageManager.getInstance(splashActivity.getApplicationContext()).getLanguageKey(ResourceHelper.pendingCount);

                    AppDatabase.getInstance(splashActivity.appContext).markAudioAlertDate(splashActivity.appContext, audioVersionValue);

                    LanguageStore _arrayStore = new LanguageStore(splashActivity, 0);
                    _arrayStore.loadRecords(splashActivity);
                    System.out.println("call add in arraystore splash 863");
                    _arrayStore.addLanguage(LanguageManager.getInstance(splashActivity).getLanguageName(ResourceHelper.pendingCount));
                    _arrayStore.saveRecords(splashActivity);
                }
            } else {
                // Older package exists and is replaced by the new version
                splashActivity.dbReady = true;
                // Upgrade branch. dbReady tells onPostExecute to run its migration pass. Before
                // the new package overwrites the old one, this block probes the old schema for
                // key_type, snapshots the category states and switches the audio packages against
                // the old table name. It also saves the current base and target ids under the
                // on-update keys.
                try {
                    Objects.requireNonNull(LanguageManager.getInstance(splashActivity));
                    // A key_type row in sqlite_master marks the older schema. Its name is then
                    // passed to both audio-package switches; otherwise they receive null.
                    Cursor cursor = LanguageManager.getInstance(splashActivity).database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'key_type'", null);
                    boolean oldTableExists;
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.close();
                        oldTableExists = true;
                    } else {
                        oldTableExists = false;
                    }
                    System.out.println("Splash update oldTableExists:- " + oldTableExists);
                    String oldTableName;
                    if (!oldTableExists) {
                        oldTableName = null;
                    } else {
                        oldTableName = "key_type";
                    }
                    System.out.println("Splash update base lang name: " + splashActivity.preferences.getString("base_language_name", "") + " id :  " + ResourceHelper.languageId);
                    // languageNames is filled only when category states exist. onPostExecute reads
                    // it back to deactivate the same categories in the re-extracted package.
                    if (LanguageManager.getInstance(splashActivity).hasCategoryStates()) {
                        splashActivity.languageNames = LanguageManager.getInstance(splashActivity).getCategoryStates(splashActivity.preferences.getString("base_language_name", ""));
                    }
                    LanguageManager.getInstance(splashActivity).changeAudioPackageOnBaseLanguageChange(splashActivity, oldTableName);
                    LanguageManager.getInstance(splashActivity).changeAudioPackageOnTargetLanguageChange(splashActivity, oldTableName);

                    // Remember the selected languages before the package is replaced.
                    splashActivity.preferencesEditor = splashActivity.preferences.edit();
                    // These are the ids onPostExecute validates against the new package. If an
                    // earlier call in this try throws, they are not written, and onPostExecute
                    // falls back to whatever was saved before, or to 1 and 2 if nothing was ever
                    // saved.
                    splashActivity.preferencesEditor.putInt("sp_base_language_id_on_update", ResourceHelper.languageId);
                    splashActivity.preferencesEditor.putInt("sp_target_language_id_on_update", ResourceHelper.pendingCount);
                    splashActivity.preferencesEditor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Re-extracts over the existing directory, then recreates the tables.
                    // NO_ENGLISH_LANGUAGE_SELECTED is set true here, which sends the final routing
                    // through handleNoEnglishLanguage, and first_time_installed is set false.
                    SplashActivity.extractDb(splashActivity, splashActivity.getApplicationContext(), pkgDirectory);
                    splashActivity.createCrossPromotionTable();
                    splashActivity.createCrossAppTables();
                    splashActivity.preferencesEditor.putBoolean("NO_ENGLISH_LANGUAGE_SELECTED", true).apply();
                    AppDatabase.getInstance(splashActivity).createFirebaseTables();
                    AppDatabase.getInstance(splashActivity).createCategoryTable();
                    splashActivity.ensureSubscriptionTable();
                    splashActivity.preferencesEditor.putBoolean("first_time_installed", false).apply();
                    splashActivity.preferencesEditor.putBoolean("STOP_CALL_DOWNLOADAUDIOPACKAGE_METHOD", true).apply();
                    splashActivity.preferencesEditor.putBoolean("is_alert_dialog_notification_show", false).apply();
                    // An existing staple-category table is kept and migrated. is_syn is added if
                    // missing, and each category's syncState is written back by its name. Without
                    // the table, both staple tables are created as on a fresh install.
                    if (AppDatabase.getInstance(splashActivity).tableExists("user_staple_category")) {
                        System.out.println("user_staple_category : user staple category table is exist.");
                        AppDatabase.getInstance(splashActivity).addColumnIfMissing("user_staple_category", "is_syn", "Integer");
                        ArrayList<CategoryItem> stapleCategories = AppDatabase.getInstance(splashActivity).getAllCategories();
                        for (int i = 0; i < stapleCategories.size(); i++) {
                            System.out.println("user_staple_category : user staple category cat_id = " + stapleCategories.get(i).id + " cat name = " + stapleCategories.get(i).name + " status :- " + stapleCategories.get(i).active + "isSync = " + stapleCategories.get(i).syncState);
                            AppDatabase.getInstance(splashActivity).setCategorySyncStatus(stapleCategories.get(i).syncState, stapleCategories.get(i).name);
                        }
                    } else {
                        System.out.println("user_staple_category : user staple category table is not exist.");
                        AppDatabase.getInstance(splashActivity).createStapleCategoryTable();
                        AppDatabase.getInstance(splashActivity).createStapleWordTable();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // languages is replaced with an empty list on every preparation run, before the audio
            // check.
            SplashActivity.languages = new ArrayList<>();

            splashActivity.preferencesEditor = splashActivity.preferences.edit();

            // When the package is not at the default path and the version rose,
            // toChangeAudioPackage is persisted. Nothing in this class clears it, so the branch
            // below keeps taking the network path on later launches.
            if (!(splashActivity.usingDefaultPath) && splashActivity.previousVersionCode < splashActivity.currentVersionCode) {
                splashActivity.preferencesEditor.putBoolean("toChangeAudioPackage", true);
                splashActivity.preferencesEditor.apply();
            }

            // With toChangeAudioPackage set, languages are prepared only when a network is
            // available. Otherwise the check is throttled by sp_date_last_lauch_audio_version.
            if (splashActivity.preferences.getBoolean("toChangeAudioPackage", false)) {
                if (ResourceHelper.isNetworkConnected(splashActivity.getApplicationContext())) {
                    SplashActivity.prepareLanguages(splashActivity);
                }
            } else {

                if (splashActivity.preferences.getLong("sp_date_last_lauch_audio_version", 0) != 0) {
                    long audioVersionCheckDate = splashActivity.preferences.getLong("sp_date_last_lauch_audio_version", 0);

                    System.out.println("Launch Date :- " + audioVersionCheckDate + " : " + new SimpleDateFormat("yyyy-MM-dd").format(audioVersionCheckDate));

                    // The 30-day window is 2,592,000,000 ms; the long literal keeps that product
                    // from overflowing int. Example: a stored 1,000,000,000,000 gives a limit of
                    // 1,002,592,000,000, and any launch before that returns early without
                    // preparing languages.
                    if (System.currentTimeMillis() < (audioVersionCheckDate + (30L * 24 * 60 * 60 * 1000))) {
                        return null;
                    } else {
                        SplashActivity.prepareLanguages(splashActivity);
                        System.out.println("Dialog:- 30 day after call");
                    }
                } else {
                    // A zero date is written back as zero. Nothing in this class stores a non-zero
                    // date, so this branch repeats on every launch until the date is set
                    // elsewhere.
                    splashActivity.preferencesEditor.putLong("sp_date_last_lauch_audio_version", 0);
                    splashActivity.preferencesEditor.apply();
                    System.out.println("Testing AudioUpdate :- audio version check days equal to zero. 1091");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Gets the base language name for ResourceHelper.languageId and strips the spaces to form the
     * image-list key; for example, "Name Two" becomes "NameTwo". A non-empty list replaces the
     * stored strings and sets translationFinished, which is what the mode-0 onPostExecute checks.
     * An empty list instead posts TaskUiRunnable(this, 1) to the UI thread and leaves
     * translationFinished unset. Any exception finishes the activity.
     */
    private void translateNativeLanguage() {
        try {
            new ArrayList<>();
            String baseLanguageName = LanguageManager.getInstance(splashActivity.appContext).getLanguageName(ResourceHelper.languageId);
            System.out.println("Splash base lang name: " + baseLanguageName);
            String name = baseLanguageName.replace(" ", "");
            ArrayList imageList = LanguageManager.getInstance(splashActivity.appContext).getImageList(name);
            if (imageList.size() > 0) {
                System.out.println("size of image_arrayList " + imageList.size());
                AppDatabase.getInstance(splashActivity.appContext).replaceStringValues(imageList);
                splashActivity.translationFinished = true;
                splashActivity.preferencesEditor = splashActivity.preferences.edit();
                // changeDefaultLanguageCalled is cleared only after a successful replacement. An
                // empty or failed run leaves it set, so the next preparation run starts another
                // mode-0 task.
                splashActivity.preferencesEditor.putBoolean("changeDefaultLanguageCalled", false);
                splashActivity.preferencesEditor.commit();
            } else {
                splashActivity.runOnUiThread(new TaskUiRunnable(this, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            splashActivity.finish();
        }
    }

    /**
     * In mode 0 this only routes, and only if translation finished. Otherwise it sets canProceed;
     * when the version rose it runs the migration (if dbReady) and then syncKeyTagsWithOldIds. On
     * every run it then handles pending language changes, reads the target back from the package,
     * loads alert labels, routes, and starts any pending zip extraction.
     */
    @Override
    public void onPostExecute(Void unused) {
        if (mode == 0) {
            super.onPostExecute(unused);
            // When translationFinished is false, nothing is routed from here.
            if (splashActivity.translationFinished) {
                if (splashActivity.preferences.getBoolean("NO_ENGLISH_LANGUAGE_SELECTED", false)) {
                    System.out.println("update call two from PackageExtractionTask showdialogchangeEnglish.");
                    splashActivity.handleNoEnglishLanguage();
                } else {
                    System.out.println("update call two from PackageExtractionTask callHomeActivity.");
                    splashActivity.callHomeActivity();
                }
            }
            return;
        }

        boolean defaultLanguageExists;
        boolean targetLanguageExists;
        boolean changeDefaultLanguage;
        boolean changeTargetLanguage;

        splashActivity.canProceed = true;
        if (splashActivity.previousVersionCode < splashActivity.currentVersionCode) {

            if (splashActivity.dbReady) {

                // These were saved before re-extraction. The defaults 1 and 2 apply only if they
                // were never saved.
                int Update_id_Of_Default_language = splashActivity.preferences.getInt("sp_base_language_id_on_update", 1);
                int Update_id_Of_Target_language = splashActivity.preferences.getInt("sp_target_language_id_on_update", 2);

                defaultLanguageExists = LanguageManager.getInstance(splashActivity).isLanguageAvailable(Update_id_Of_Default_language);

                // A base id that the new package no longer lists falls back to 1, both in
                // preferences and in the local variable.
                if (!defaultLanguageExists) {

                    System.out.println("Splash pdate Default language (id:" + splashActivity.preferences.getInt("sp_base_language_id_on_update", 1) + ") not exists after update & setting default to english");

                    splashActivity.preferencesEditor = splashActivity.preferences.edit();
                    splashActivity.preferencesEditor.putInt("sp_base_language_id_on_update", 1).apply();
                    Update_id_Of_Default_language = 1;
                }
                System.out.println("Splash update default id of base language :- " + Update_id_Of_Default_language);


                targetLanguageExists = LanguageManager.getInstance(splashActivity).isLanguageAvailable(Update_id_Of_Target_language);

                // A missing target id becomes 2, or 3 when the base is 2, so this fallback never
                // equals the base. Example: base 2 with its target gone gives a target of 3; base
                // 1 with its target gone gives 2.
                if (!targetLanguageExists) {
                    splashActivity.preferencesEditor = splashActivity.preferences.edit();
                    if (Update_id_Of_Default_language == 2) {
                        Update_id_Of_Target_language = 3;
                        splashActivity.preferencesEditor.putInt("sp_target_language_id_on_update", 3).apply();


                    } else {
                        splashActivity.preferencesEditor.putInt("sp_target_language_id_on_update", 2).apply();
                        Update_id_Of_Target_language = 2;
                    }
                }


                // A base that isLanguageEnglish rejects is replaced with 2 when the target is 1,
                // and with 1 otherwise, again keeping it distinct from the target.
                // changeDefaultLanguage makes the audio and store updates below run.
                boolean isDefaultLanguageEnglish = LanguageManager.getInstance(splashActivity).isLanguageEnglish(Update_id_Of_Default_language);
                changeDefaultLanguage = false;
                if (!isDefaultLanguageEnglish) {
                    changeDefaultLanguage = true;

                    if (Update_id_Of_Target_language == 1)
                        Update_id_Of_Default_language = 2;
                    else
                        Update_id_Of_Default_language = 1;
                }


                // The base id is stored whether or not it was replaced.
                LanguageManager.getInstance(splashActivity).storeBaseLanguage(splashActivity, Update_id_Of_Default_language);


                if (changeDefaultLanguage) {

                    // For a replaced base, the audio package is switched. The new key gets both an
                    // alert date and, if absent, an audio record, and its name is added to the
                    // store opened with 1 if absent.
                    LanguageManager.getInstance(splashActivity.appContext).changeAudioPackageOnBaseLanguageChange(splashActivity, null);
                    String defaultLanguage = LanguageManager.getInstance(splashActivity.getApplicationContext()).getLanguageKey(Update_id_Of_Default_language);

                    AppDatabase.getInstance(splashActivity.appContext).markAudioAlertDate(splashActivity.appContext, defaultLanguage);

                    AppDatabase.getInstance(splashActivity.appContext).insertAudioIfAbsent(splashActivity.appContext, defaultLanguage);


                    LanguageStore _arrayStore = new LanguageStore(splashActivity, 1);
                    _arrayStore.loadRecords(splashActivity);
                    _arrayStore.addIfAbsent(LanguageManager.getInstance(splashActivity).getLanguageName(Update_id_Of_Default_language));
                    _arrayStore.saveRecords(splashActivity);

                }


                // Reward-job scheduling runs only when a video-watch target id is saved and the
                // saved target name is not english. The installed audio date for that language's
                // key is parsed as epoch milliseconds. Long.parseLong throws NumberFormatException
                // on null or non-numeric text, and that propagates out of onPostExecute.
                int update_target_language_id = 0;
                if (splashActivity.preferences.getInt("vedio_watch_target_language_id", 0) != 0
                        && !splashActivity.preferences.getString("target_language_name", "").equalsIgnoreCase("english")) {

                    String language_name = AppDatabase.getInstance(splashActivity.appContext).getInstalledAudioDate(LanguageManager.getInstance(splashActivity.appContext).getLanguageKey(splashActivity.preferences.getInt("vedio_watch_target_language_id", 0)));
                    long dateLastLaunch = Long.parseLong(language_name);
                    System.out.println("dateLastLaunch= " + dateLastLaunch);
                    // Two days is 172,800,000 ms, which fits in int. Once the window has passed,
                    // the job is due between 2 and 4 minutes from now. JobScheduler replaces any
                    // pending job with the same id 1005, so only one such job is kept.
                    if (System.currentTimeMillis() >= (dateLastLaunch + (1000 * 60 * 60 * 24 * 2))) {
                        System.out.println("job service 2 min");
                        JobScheduler jobScheduler = (JobScheduler) splashActivity.appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                        ComponentName componentName = new ComponentName(splashActivity.appContext, WatchVideoRewardJobService.class);
                        JobInfo info = new JobInfo.Builder(1005, componentName)
                                .setMinimumLatency(2 * 60 * 1000)
                                .setOverrideDeadline(4 * 60 * 1000)
                                .build();
                        System.out.println(" job service  schedule " + info.getId());
                        jobScheduler.schedule(info);
                    } else {
                        // Inside the window, an english video-watch id is swapped for the American
                        // English id. The resulting name is then added to the store opened with 0.
                        update_target_language_id = splashActivity.preferences.getInt("vedio_watch_target_language_id", 0);
                        String languageName = LanguageManager.getInstance(splashActivity.appContext).getLanguageName(update_target_language_id);
                        if (languageName != null && languageName.equalsIgnoreCase("english")) {
                            splashActivity.preferencesEditor.putInt("vedio_watch_target_language_id", LanguageManager.getInstance(splashActivity.appContext).getAmericanEnglishId()).apply();
                            System.out.println("chnage english to american english2" + LanguageManager.getInstance(splashActivity.appContext).getLanguageName(splashActivity.preferences.getInt("vedio_watch_target_language_id", 0)));
                        }

                        if (!splashActivity.preferences.getString("target_language_name", "").equalsIgnoreCase("english")) {
                            LanguageStore store = new LanguageStore(splashActivity, 0);
                            store.loadRecords(splashActivity);
                            System.out.println("call add in arraystore splash 1855");
                            store.addLanguage(LanguageManager.getInstance(splashActivity).getLanguageName(splashActivity.preferences.getInt("vedio_watch_target_language_id", 0)));
                            store.saveRecords(splashActivity);
                        }
                        // diffDays holds the milliseconds left in the two-day window, not days.
                        // Example: a launch 36 hours ago gives d1 = 129,600,000, so diffDays =
                        // 172,800,000 − 129,600,000 = 43,200,000, and the job runs after 12 hours
                        // with a 2-minute deadline margin.
                        long d = System.currentTimeMillis();
                        long d2 = dateLastLaunch;
                        long d1 = d - d2;
                        long diffDays = (24 * 60 * 60 * 1000 * 2) - d1;

                        System.out.println("job serviced1 - " + d + "d2 - " + d2 + " = " + d1 + "left time" + diffDays);
                        JobScheduler jobScheduler = (JobScheduler) splashActivity.appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                        ComponentName componentName = new ComponentName(splashActivity.appContext, WatchVideoRewardJobService.class);
                        JobInfo info = new JobInfo.Builder(1005, componentName)
                                .setMinimumLatency(diffDays)
                                .setOverrideDeadline(diffDays + (2 * 60 * 1000))
                                .build();
                        System.out.println(" job service  schedule " + info.getId());
                        jobScheduler.schedule(info);
                    }
                    // Recorded after either schedule path.
                    splashActivity.preferencesEditor.putBoolean("job_schedule_change_target_lang", true).apply();

                }


                // Every category that was inactive in the snapshot taken before re-extraction is
                // set inactive in the new package's category table; active ones keep the package's
                // value. Each failed update is printed and the loop goes on. The null check covers
                // runs where no snapshot was taken.
                ArrayList languageNames = splashActivity.languageNames;
                if (splashActivity.languageNames != null && splashActivity.languageNames.size() > 0) {
                    LanguageManager languageManager = LanguageManager.getInstance(splashActivity.appContext);
                    for (int j = 0; j < splashActivity.languageNames.size(); j++) {
                        ContentValues values = null;
                        if (((CategoryItem) languageNames.get(j)).active == 0) {
                            values = new ContentValues();
                            int status = 0;
                            values.put("is_active", status);
                            try {
                                languageManager.database.update("category", values, "cat_id = " + ((CategoryItem) languageNames.get(j)).id, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }

                // A count of 0 in user_category means the table is seeded straight from the base
                // language's category list. Otherwise the user's word-of-day choices are first
                // reconciled with the new list, then the table is deleted and rebuilt from that
                // list.
                boolean is_category_created;
                String queryString = "select count(*) from `user_category`";
                Cursor cursor = AppDatabase.database.rawQuery(queryString, null);
                cursor.moveToFirst();
                int quantity = cursor.getInt(0);
                cursor.close();
                is_category_created = quantity == 0;
                if (is_category_created) {
                    ArrayList<CategoryItem> list = LanguageManager.getInstance(splashActivity.appContext).getCategoryList(splashActivity.preferences.getString("base_language_name", ""));
                    LogUtils.printSize(list, new StringBuilder("list of categories size : "), System.out);
                    AppDatabase.getInstance(splashActivity.appContext).insertUserCategories(list);
                } else {
                    ArrayList<CategoryItem2> userCategories = AppDatabase.getInstance(splashActivity.appContext).getUserCategories();
                    ArrayList<CategoryItem> baseCategories = LanguageManager.getInstance(splashActivity.appContext).getCategoryList(splashActivity.preferences.getString("base_language_name", ""));

                    System.out.println("update list of Wod categories splash : " + userCategories.size() + " " + baseCategories.size());
                    boolean to_update_user_category = false;
                    // Names are matched case-insensitively. Each user category found in the base
                    // list with wordOfDayActive 0 is activated in the package, and
                    // to_update_user_category records that reconciliation is needed.
                    for (int j = 0; j < userCategories.size(); j++) {
                        for (int y = 0; y < baseCategories.size(); y++) {
                            if (userCategories.get(j).englishName.equalsIgnoreCase(baseCategories.get(y).englishName) ) {
                                if(userCategories.get(j).wordOfDayActive == 0) {
                                    LanguageManager.getInstance(splashActivity).activateCategory(userCategories.get(j).englishName);
                                    to_update_user_category = true;
                                }
                            }
                        }
                    }
                    // After retainAll, array_user holds the names found in both lists; this
                    // comparison is case-sensitive, unlike the loops. array_user_temp becomes the
                    // user-only names and array_base_temp the base-only names. Example: user {A,B}
                    // and base {B,C} give shared {B}, user-only {A} and base-only {C}.
                    if (to_update_user_category) {
                        ArrayList<String> array_user = new ArrayList<>();
                        ArrayList<String> array_remove = new ArrayList<>();
                        ArrayList<String> array_base_temp = new ArrayList<>();
                        ArrayList<String> array_user_temp = new ArrayList<>();
                        boolean removed_user_category = false;
                        for (int j = 0; j < userCategories.size(); j++) {
                            array_remove.add(userCategories.get(j).englishName);
                            array_user_temp.add(userCategories.get(j).englishName);
                        }
                        for (int y = 0; y < baseCategories.size(); y++) {
                            array_base_temp.add(baseCategories.get(y).englishName);
                            array_user.add(baseCategories.get(y).englishName);
                        }
                        array_user.retainAll(array_remove);
                        // removed_user_category becomes true if any shared name had
                        // wordOfDayActive 1 in the user table.
                        for (int y = 0; y < array_user.size(); y++) {
                            for (int j = 0; j < userCategories.size(); j++) {
                                if (array_user.get(y).equalsIgnoreCase(userCategories.get(j).englishName)) {
                                    if(userCategories.get(j).wordOfDayActive == 1) {
                                        removed_user_category = true;
                                    }
                                }
                            }
                        }
                        array_user_temp.removeAll(array_user);
                        LogUtils.printSize(array_user_temp, new StringBuilder("wod list "), System.out);
                        // If the saved word-of-the-day category is a user-only name, no longer in
                        // the base list, it is cleared. The empty-name check stops an empty
                        // preference from being compared.
                        for (int l = 0; l < array_user_temp.size(); l++) {
                            String  name = splashActivity.preferences.getString("wordOfTheDayCategoryName", "");
                            System.out.println("wod list " + array_user_temp.get(l) + " " + name);
                            if (name != null && !name.equalsIgnoreCase("")) {
                                if (name.equalsIgnoreCase(array_user_temp.get(l))) {
                                    splashActivity.preferencesEditor.putString("wordOfTheDayCategoryName", "");
                                    splashActivity.preferencesEditor.apply();
                                }
                            }

                        }
                        array_base_temp.removeAll(array_user);

                        // Base-only categories are activated only when some shared category
                        // already had wordOfDayActive 1. The inner loop matches each name back to
                        // baseCategories, the list it was taken from.
                        if(removed_user_category && array_base_temp.size() > 0) {
                            for (int y = 0; y < array_base_temp.size(); y++) {
                                for (int i = 0; i < baseCategories.size(); i++) {
                                    if (array_base_temp.get(y).equalsIgnoreCase(baseCategories.get(i).englishName)) {
                                        LanguageManager.getInstance(splashActivity).activateCategory(array_base_temp.get(y));
                                    }
                                }
                            }
                        }
                    }
                    // The category list is read again after the activation calls rather than
                    // reusing the earlier list. The rebuilt rows pass 1 as the third argument for
                    // active categories and 0 for inactive ones.
                    AppDatabase.getInstance(splashActivity).deleteUserCategoryTable();
                    baseCategories = LanguageManager.getInstance(splashActivity.appContext).getCategoryList(splashActivity.preferences.getString("base_language_name", ""));
                    for (int i = 0; i < baseCategories.size(); i++) {
                        if (baseCategories.get(i).active == 0) {
                            System.out.println("update list of Wod categories splash: " + baseCategories.get(i).englishName + "0");
                            AppDatabase.getInstance(splashActivity.appContext).insertUserCategory(baseCategories.get(i).id, baseCategories.get(i).active, 0, baseCategories.get(i).englishName, baseCategories.get(i).name);
                        } else {
                            System.out.println("update list of Wod categories  splash: " + baseCategories.get(i).englishName + "1");
                            AppDatabase.getInstance(splashActivity.appContext).insertUserCategory(baseCategories.get(i).id, baseCategories.get(i).active, 1, baseCategories.get(i).englishName, baseCategories.get(i).name);
                        }
                    }
                }

                // Purchase flags are carried forward. A full-package purchase or premium sets
                // premium and both ad-free flags; a remove-ads purchase alone sets only
                // ads_free_purchased.
                if (splashActivity.preferences.getBoolean("to_check_if_full_package_inapp", false) || splashActivity.preferences.getBoolean("isPremium", false)) {
                    splashActivity.preferencesEditor.putBoolean("isPremium", true);
                    splashActivity.preferencesEditor.putBoolean("to_check_remove_ads_inapp", true);
                    splashActivity.preferencesEditor.putBoolean("ads_words_free_purchased", true);
                    splashActivity.preferencesEditor.apply();
                } else if (splashActivity.preferences.getBoolean("to_check_remove_ads_inapp", false)) {
                    splashActivity.preferencesEditor.putBoolean("ads_free_purchased", true);
                    splashActivity.preferencesEditor.apply();
                }


                // The variable is reused here for the target. A target that isLanguageEnglish
                // rejects becomes 2 when the base is 1, and 1 otherwise. Example: base 1 with a
                // rejected target gives a target of 2.
                isDefaultLanguageEnglish = LanguageManager.getInstance(splashActivity).isLanguageEnglish(Update_id_Of_Target_language);
                changeTargetLanguage = false;
                if (!isDefaultLanguageEnglish) {
                    changeTargetLanguage = true;

                    if (Update_id_Of_Default_language == 1) Update_id_Of_Target_language = 2;
                    else Update_id_Of_Target_language = 1;

                }

                // The target id is stored whether or not it was replaced.
                LanguageManager.getInstance(splashActivity).storeTargetLanguage(splashActivity, Update_id_Of_Target_language);


                if (changeTargetLanguage) {

                    // For a replaced target, the audio package is switched, the alert date is
                    // marked for its key, and its name is added to the store opened with 0.
                    LanguageManager.getInstance(splashActivity.appContext).changeAudioPackageOnTargetLanguageChange(splashActivity, null);
                    String targetAudioTable = LanguageManager.getInstance(splashActivity.getApplicationContext()).getLanguageKey(Update_id_Of_Target_language);

                    AppDatabase.getInstance(splashActivity.appContext).markAudioAlertDate(splashActivity.appContext, targetAudioTable);

                    LanguageStore _arrayStore = new LanguageStore(splashActivity, 0);

                    _arrayStore.loadRecords(splashActivity);

                    System.out.println("call add in arraystore splash 1101");
                    _arrayStore.addLanguage(LanguageManager.getInstance(splashActivity).getLanguageName(Update_id_Of_Target_language));

                    _arrayStore.saveRecords(splashActivity);

                }

                // A global-package purchase adds every listed name, upper-cased, to the store
                // opened with 0, and to the one opened with 1 if absent. A full-target purchase
                // adds them to the 0 store only. The 1 store upper-cases with the default locale,
                // the 0 store with Locale.ENGLISH.
                if (splashActivity.preferences.getBoolean("to_check_inapp_for_global_package", false)) {
                    ArrayList inappGlobalMonthlyArrayList = LanguageManager.getInstance(splashActivity).getInappGlobalMonthlyArrayList();
                    LanguageStore lstore = new LanguageStore(splashActivity, 0);
                    lstore.loadRecords(splashActivity);
                    for (int i = 0; i < inappGlobalMonthlyArrayList.size(); i++) {
                        System.out.println("call add in arraystore splash 1113");
                        lstore.addLanguage(((String) inappGlobalMonthlyArrayList.get(i)).toUpperCase(Locale.ENGLISH));

                    }
                    lstore.saveRecords(splashActivity);

                    LanguageStore baseStore = new LanguageStore(splashActivity, 1);

                    baseStore.loadRecords(splashActivity);
                    for (int i = 0; i < inappGlobalMonthlyArrayList.size(); i++) {

                        baseStore.addIfAbsent((((String) inappGlobalMonthlyArrayList.get(i)).toUpperCase()));

                    }
                    baseStore.saveRecords(splashActivity);
                } else if (splashActivity.preferences.getBoolean("inapp_for_full_target_package", false)) {
                    ArrayList inappGlobalMonthlyArrayList = LanguageManager.getInstance(splashActivity).getInappGlobalMonthlyArrayList();
                    LanguageStore lstore = new LanguageStore(splashActivity, 0);
                    lstore.loadRecords(splashActivity);
                    for (int i = 0; i < inappGlobalMonthlyArrayList.size(); i++) {
                        System.out.println("call add in arraystore splash 1130");
                        lstore.addLanguage(((String) inappGlobalMonthlyArrayList.get(i)).toUpperCase(Locale.ENGLISH));

                    }
                    lstore.saveRecords(splashActivity);
                }
            }
            try {
                // Runs on every upgrade, even when dbReady is false. A failure is only printed.
                AppDatabase.getInstance(splashActivity).syncKeyTagsWithOldIds(splashActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Committed synchronously the first time this path completes, and not written again after
        // that.
        if (!splashActivity.preferences.getBoolean("first_time_translation_at_splash", false)) {
            splashActivity.preferencesEditor = splashActivity.preferences.edit();
            splashActivity.preferencesEditor.putBoolean("first_time_translation_at_splash", true);
            splashActivity.preferencesEditor.commit();
        }

        String audioVersionValue;

        // Runs only when doInBackground did not already handle the pending changes. Unlike that
        // version, the keys and names come from the base_language_id and target_language_id
        // preferences, and the base path also marks the alert date.
        if (!splashActivity.wasDbExtracted) {
            if (splashActivity.preferences.getBoolean("calling for base language", false) == true) {
                LanguageManager.getInstance(splashActivity.appContext).changeAudioPackageOnBaseLanguageChange(splashActivity, null);
                audioVersionValue = LanguageManager.getInstance(splashActivity.getApplicationContext()).getLanguageKey(splashActivity.preferences.getInt("base_language_id", 1));
                AppDatabase.getInstance(splashActivity.appContext).markAudioAlertDate(splashActivity.appContext, audioVersionValue);

                AppDatabase.getInstance(splashActivity.appContext).insertAudioIfAbsent(splashActivity.appContext, audioVersionValue);


                LanguageStore _arrayStore = new LanguageStore(splashActivity, 1);
                _arrayStore.loadRecords(splashActivity);
                _arrayStore.addIfAbsent(LanguageManager.getInstance(splashActivity).getLanguageName(splashActivity.preferences.getInt("base_language_id", 0)));
                _arrayStore.saveRecords(splashActivity);
            }
            if (splashActivity.preferences.getBoolean("calling_for_target_language", false)) {

                LanguageManager.getInstance(splashActivity.appContext).changeAudioPackageOnTargetLanguageChange(splashActivity, null);
                audioVersionValue = LanguageManager.getInstance(splashActivity.getApplicationContext()).getLanguageKey(splashActivity.preferences.getInt("target_language_id", 2));

                AppDatabase.getInstance(splashActivity.appContext).markAudioAlertDate(splashActivity.appContext, audioVersionValue);

                LanguageStore _arrayStore = new LanguageStore(splashActivity, 0);
                _arrayStore.loadRecords(splashActivity);
                System.out.println("call add in arraystore splash 1182");
                _arrayStore.addLanguage(LanguageManager.getInstance(splashActivity).getLanguageName(splashActivity.preferences.getInt("target_language_id", 0)));
                _arrayStore.saveRecords(splashActivity);
            }
        }


        // A fixed id is stored as the target before the active target is read back from the
        // package below.
        LanguageManager.getInstance(splashActivity.appContext).storeTargetLanguage(splashActivity.appContext, 8);


        LanguageManager.getInstance(splashActivity.appContext);
        // The stored path is joined to the fixed name by plain concatenation. The file lands
        // inside the extraction directory only when that path ends with a separator.
        SQLiteDatabase.openOrCreateDatabase(splashActivity.appContext.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getString("mainDBextractionPath", "") + "pkg_iLP_ldprodlangpkg" + "/" + "pkg_iLP_ldprodlangpkg" + ".db", null);

        // Read the active target language from the package.
        int keyTypeId = 0;
        try {
            // The id comes from the first ctrl_language row with fm_active = 1. With no rows, or
            // on an exception, keyTypeId stays 0.
            String query = "select key_type_id, key_type_name, key_type_image, key_code from ctrl_language where fm_active = 1";
            Cursor cursor = LanguageManager.database.rawQuery(query, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                keyTypeId = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            keyTypeId = 0;
        }
        String keyTypeName = null;
        LanguageManager.getInstance(splashActivity.appContext);
        splashActivity.appContext.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        try {

            String query = "select key_type_id, key_type_name, key_type_image, key_code from ctrl_language where fm_active = 1";
            // The same query supplies the name. With no rows, moveToFirst fails and getString
            // throws, so the catch sets the name to empty.
            Cursor cursor1 = LanguageManager.database.rawQuery(query, null);

            if (cursor1 != null) {
                cursor1.moveToFirst();
                keyTypeName = cursor1.getString(1);
            }
            cursor1.close();
        } catch (Exception e) {
            e.printStackTrace();
            keyTypeName = "";
        }
        // The lower-cased name and the id are committed together as the current target.
        String targetLanguageName = keyTypeName.toLowerCase();

        splashActivity.preferencesEditor = splashActivity.preferences.edit();
        splashActivity.preferencesEditor.putInt("target_language_id", keyTypeId);
        splashActivity.preferencesEditor.putString("target_language_name", targetLanguageName);
        System.out.println("Target Language Id = " + keyTypeId);
        splashActivity.preferencesEditor.commit();


        // The audio package, the alert date and the 0 store are updated for the read-back target
        // on every preparation run.
        LanguageManager.getInstance(splashActivity.appContext).changeAudioPackageOnTargetLanguageChange(splashActivity, null);

        audioVersionValue = LanguageManager.getInstance(splashActivity.getApplicationContext()).getLanguageKey(splashActivity.preferences.getInt("target_language_id", 2));

        AppDatabase.getInstance(splashActivity.appContext).markAudioAlertDate(splashActivity.appContext, audioVersionValue);

        LanguageStore _arrayStore = new LanguageStore(splashActivity, 0);
        _arrayStore.loadRecords(splashActivity);
        System.out.println("call add in arraystore splash 1218");
        _arrayStore.addLanguage(LanguageManager.getInstance(splashActivity).getLanguageName(splashActivity.preferences.getInt("target_language_id", 0)));
        _arrayStore.saveRecords(splashActivity);


        System.out.println("boolean after english translation:- " + splashActivity.preferences.getBoolean("first_time_translation_at_splash", true));

        splashActivity.dataReady = true;


        // The first locale reported by LocaleUtil chooses the alert label set. A non-English code
        // with a known name uses that name without spaces; an English code or an unknown name uses
        // the english labels.
        String deviceLanguage = LocaleUtil.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();
        System.out.println("device language code:- " + deviceLanguage);
        String languageName = LanguageManager.getInstance(splashActivity).getLanguageNameByCode(deviceLanguage);
        System.out.println("device language name:- " + languageName);

        splashActivity.alertLabels = new HashMap<>();

        if (languageName != null && !(deviceLanguage.equalsIgnoreCase("en"))) {
            String name = languageName.replace(" ", "");

            splashActivity.alertLabels = LanguageManager.getInstance(splashActivity.appContext).getAlertLabels(name);
        } else {
            splashActivity.alertLabels = LanguageManager.getInstance(splashActivity.appContext).getAlertLabels("english");
        }

        System.out.println("update call one from PackageExtractionTask.");
        // Routing. A pending native-language change starts a mode-0 task, which routes on its own
        // if its translation finishes. Otherwise NO_ENGLISH_LANGUAGE_SELECTED leads to
        // handleNoEnglishLanguage, and everything else goes home.
        if (splashActivity.preferences.getBoolean("changeDefaultLanguageCalled", false)) {
            System.out.println("Native Lang change Async works");
            System.out.println("update call one from PackageExtractionTask nativeLanguageTranslationService.");
            new SplashTask(splashActivity, 0).execute();
        } else if (splashActivity.preferences.getBoolean("NO_ENGLISH_LANGUAGE_SELECTED", false)) {
            System.out.println("update call one from PackageExtractionTask showdialogchangeEnglish.");
            splashActivity.handleNoEnglishLanguage();
        } else {
            System.out.println("update call one from PackageExtractionTask callHomeActivity.");
            splashActivity.callHomeActivity();
        }

        // A downloaded file still on disk is extracted by a ZipExtractTask, which is started after
        // routing has already been triggered.
        String filePath = splashActivity.preferences.getString("downloadedFilePath", "");
        if (filePath != null && !filePath.equalsIgnoreCase("") && new File(filePath).exists()) {
            new ZipExtractTask(splashActivity.appContext, filePath).execute();
        }


        super.onPostExecute(unused);
    }

    /**
     * Only a cancelled mode-0 task routes here, and only when the version did not rise and
     * NO_ENGLISH_LANGUAGE_SELECTED is false; it then goes straight home.
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
        if (mode == 0 && splashActivity.previousVersionCode >= splashActivity.currentVersionCode && !splashActivity.preferences.getBoolean("NO_ENGLISH_LANGUAGE_SELECTED", false)) {
            splashActivity.callHomeActivity();
        }
    }
}
