/*
 * Home screen that, each time setupNavigationDrawer runs, checks the sign-in state, loads the
 * shared preferences and the label map, and then handles a chain of one-off tasks. These tasks are
 * a possible in-app review prompt, starting the audio package download service, the notification
 * permission prompt on API 33+, uploading contributions queued in the local firebase_contribution
 * table, and opening WordDialog for word-of-the-day or push intents. The static fields
 * preferences4, currentHome and homeInstance are filled there, and the other methods depend on
 * them, so setupNavigationDrawer must run first. Back presses open AppExitActivity with request
 * code 810, and onActivityResult either hides the phone content view or records the exit and
 * finishes. checkDataVersion and showUpdateDialogIfNeeded lead to showUpdateDialog, which lists
 * the languages from SplashActivity.langNamesToDownload.
 */
package com.seltavik.ld.lang.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import app.adapter.AudioUpdateAdapter;
import app.common.ResourceHelper;
import androidx.activity.result.contract.ActivityResultContracts;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import callbacks.CheckStateListener;
import app.listeners.ActionClickListener;
import app.listeners.ActivityClickListener;
import app.listeners.FailureLogListener;
import app.listeners.HomeResultCallback;
import app.listeners.NotificationDialogListener;
import app.listeners.PurchaseTaskListener;
import app.model.CategoryItem;
import app.model.PendingContribution;
import notification.WordOfDayNotifier;

import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.service.SavePendingContributionToFirebase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends ActionBarWithNavigationActivity implements CheckStateListener {
    /**
     * Static and assigned only in setupNavigationDrawer, so it stays null until that method has
     * run at least once.
     */
    public static SharedPreferences preferences4;
    /**
     * Copied from the launching intent's "fromWod" and "fromGcm" extras, which decide whether
     * WordDialog is opened.
     */
    public boolean openedFromWod, openedFromGcm;
    /**
     * Captured in setupNavigationDrawer and saved as "dateLastSend" when the network is connected.
     */
    public long currentTimeMillis;
    /**
     * Set in the constructors, because the field is final and the permission contract must be
     * registered before the activity starts.
     */
    public final ActivityResultLauncher appExitLauncher;
    /**
     * Set to true after WordDialog is opened from a word-of-the-day intent.
     */
    public static boolean isCheckForUpdateDialogNotShow;
    /**
     * Points at the latest instance that ran setupNavigationDrawer.
     */
    public static HomeActivity homeInstance;
    /**
     * Editor for preferences4; several methods call edit() again and replace it before writing.
     */
    public SharedPreferences.Editor editor;

    /**
     * Map of labels
     */
    public HashMap labels4;
    /**
     * Counts how often the notification prompt branch is reached on this instance. The dialog
     * appears only when count is 1: the first pass sees 0 and shows nothing, the second shows it
     * and moves count to 2, and later passes show nothing.
     */
    public int count = 0;
    public static HomeActivity currentHome;
    public boolean isTabMode;

    /**
     * Registers with a HomeResultCallback tagged 0.
     */
    public HomeActivity() {
        appExitLauncher = registerForResult(new HomeResultCallback(this, 0), new ActivityResultContracts.RequestPermission());
    }

    /**
     * The int argument is not read; this constructor passes true to the superclass and tags its
     * callback with 1.
     */
    public HomeActivity(int i) {
        super(true);
        appExitLauncher = registerForResult(new HomeResultCallback(this, 1), new ActivityResultContracts.RequestPermission());
    }

    @Override
    public final void setupNavigationDrawer() {

        // The user is logged out only when both the stored display name and the Firebase user are
        // missing; otherwise the existing Firebase user, if any, is reloaded.
        String userName = ResourceHelper.getUserDisplayName();
        if (userName == null && FirebaseAuth.getInstance().getCurrentUser() == null) {
            System.out.println("User Delete user name is null. from HomeActivity");
            logoutUser(true);
        } else {
            System.out.println("User Delete user name is not null. from HomeActivity");
            // Refresh the signed-in user's state
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                user.reload();
            }
        }
        // The static references and preferences are assigned only after the superclass setup
        // returns.
        super.setupNavigationDrawer();
        currentHome = this;
        // Mode 0 is Context.MODE_PRIVATE.
        preferences4 = getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        editor = preferences4.edit();
        homeInstance = this;
        // Once a language has been chosen, the settings map is rebuilt from AppDatabase before
        // labels4 is loaded below.
        if (preferences4.getBoolean("to_check_language_selected", false)) {
            ActionBarHomeActivity.settingsMap = new HashMap();
            AppDatabase.getInstance(ActionBarHomeActivity.mainActivity);
            ActionBarHomeActivity.settingsMap = AppDatabase.getStringValues(null);
        }
        System.out.println("current target id :-" + preferences4.getInt("target_language_id", 0));
        labels4 = ActionBarHomeActivity.loadSettingsMap();

        Long currentTime = ResourceHelper.getTodayMillis();
        Long dayToStopTime = preferences4.getLong("day_to_stop_time", 0L);
        // The review prompt fires at most once per "inapp_purchase" flag, because the flag is
        // cleared first. It also needs today's millis to be at least "day_to_stop_time"; the
        // default of 0 means any day qualifies.
        if (!preferences4.getBoolean("dontShowAgain", false)) {
            if (preferences4.getBoolean("inapp_purchase", false)) {
                editor.putBoolean("inapp_purchase", false).apply();
                if (currentTime >= dayToStopTime) {
                    editor.putBoolean("show_appriater", true);
                    editor.apply();
                    ResourceHelper.requestInAppReview(this);
                }
            }
        }
        currentTimeMillis = System.currentTimeMillis();
        // Used only to log the readable date.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        System.out.println("Date :- " + currentTimeMillis + " : " + dateFormat.format(currentTimeMillis));

        // Audio download runs only when no download or extraction is active, the network is up, a
        // language is selected and the stop flag is not set.
        if (!ResourceHelper.isDownloadInProgress(this) && !ResourceHelper.isExtracting(this) &&
                ResourceHelper.isNetworkConnected(this) && preferences4.getBoolean("to_check_language_selected", false) && !preferences4.getBoolean("STOP_CALL_DOWNLOADAUDIOPACKAGE_METHOD", false)) {
            AppDatabase.getInstance(this);
            // Null or empty means there is nothing to download.
            String langName = AppDatabase.getFirstUninstalledPackage();
            System.out.println("lang name uninstalled audio : " + langName);
            if (langName != null && !langName.equalsIgnoreCase("")) {
                System.out.println("lang name audio :" +
                        langName.replaceAll(" ", "") + " - " + (ResourceHelper.userName != null ? ResourceHelper.userName.replaceAll(" ", "") : "") + " - " + preferences4.getString("target_language_name", "").replaceAll(" ", ""));

                // The package must match the user name or the target language name, compared
                // case-insensitively with all spaces removed. For example, "Base Pack" matches a
                // target name of "basepack".
                if (langName.replaceAll(" ", "").equalsIgnoreCase(ResourceHelper.userName != null ? ResourceHelper.userName.replaceAll(" ", "") : "") || langName.replaceAll(" ", "").equalsIgnoreCase(preferences4.getString("target_language_name", "").replaceAll(" ", ""))) {
                    // The download state is checked again right before starting the service.
                    if (!ResourceHelper.isDownloadInProgress(this) && !ResourceHelper.isExtracting(this) &&
                            ResourceHelper.isNetworkConnected(this)) {
                        // Resets the zip-started flag so the service starts from a clean state.
                        if (preferences4.getBoolean("is_audio_zip_download_start", false)) {
                            System.out.println("AudioAssets " + "IS_AUDIO_ZIP_DOWNLOAD_START set false from home activity ");
                            editor.putBoolean("is_audio_zip_download_start", false).apply();
                        }
                        // The extras tell DownloadPackageService which product to fetch, with both
                        // mode flags set to false.
                        Intent i = new Intent(this, DownloadPackageService.class);
                        i.putExtra("productId", langName);
                        i.putExtra("isPackageOrAudio", false);
                        i.putExtra("isUpdateOrOriginal", false);
                        startService(i);

                    }

                }

            }

            editor.putBoolean("STOP_CALL_DOWNLOADAUDIOPACKAGE_METHOD", false).apply();
        }

        // API 33 is the first level where POST_NOTIFICATIONS is a runtime permission.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            if (preferences4.getBoolean("to_check_language_selected", false)) {  // to not work when install app,language page opened

                // A result other than 0 (PERMISSION_GRANTED) means notifications are still
                // blocked.
                if (ContextCompat.checkSelfPermission(currentHome, Manifest.permission.POST_NOTIFICATIONS) != 0) {

                    if (!preferences4.getBoolean("is_alert_dialog_notification_show", false)) {

                        System.out.println("count :- " + count);

                        if (count == 1) {
                            // The dialog cannot be cancelled, so the user must pick Allow
                            // (listener tag 1) or Cancel (tag 0).
                            AlertDialog alertDialog = new AlertDialog.Builder(this)
                                    .setMessage((CharSequence) labels4.get("lblNotificationPermissionMsg"))
                                    .setPositiveButton((CharSequence) labels4.get("lblAllow"), new NotificationDialogListener(this, 1))
                                    .setNegativeButton((CharSequence) labels4.get("lblCancelAlert"), new NotificationDialogListener(this, 0))
                                    .setCancelable(false)
                                    .show();
                        }
                        count++;
                    }

                } else {

                    // With the permission already granted, the prompt counts as handled, which
                    // also unblocks showUpdateDialogIfNeeded.
                    editor.putBoolean("is_alert_dialog_notification_show", true).apply();
                }
            }

        }

        if (ResourceHelper.isNetworkConnected(this)) {
            AppDatabase.getInstance(this);
            ArrayList<PendingContribution> contributions = new ArrayList<>();
            try {
                // Reads every queued contribution row; the column order matches the getInt and
                // getString indexes below.
                Cursor cursor = AppDatabase.database.rawQuery("select c_id, entity_id, category, post_details, timestamp, table_name, audioPath from firebase_contribution",
                        null);
                // On an empty table isAfterLast is true at once, so the loop body never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int id = cursor.getInt(0);
                    cursor.getInt(1);
                    String category = cursor.getString(2);
                    String postDetails = cursor.getString(3);
                    String timestamp = cursor.getString(4);
                    cursor.getString(5);
                    String audioPath = cursor.getString(6);
                    contributions.add(new PendingContribution(id, category, postDetails, timestamp, audioPath));
                    cursor.moveToNext();
                }
            } catch (SQLException e) {
                // Rows read before the failure stay in the list and are still sent.
                e.printStackTrace();
            }
            if (contributions.size() > 0) {
                System.out.println("Split check : " + contributions);
                Intent intent = new Intent(this, SavePendingContributionToFirebase.class);
                System.out.println("Split check : enqueueWork");
                // The service receives its context and rows through static fields, not through the
                // intent; 1006 is the job id.
                SavePendingContributionToFirebase.context = this;
                JobIntentService.enqueueWork(this, SavePendingContributionToFirebase.class, 1006, intent);
                SavePendingContributionToFirebase.pendingContributions = contributions;
                System.out.println("Contribute FireStore : enqueueWork");
                System.out.println("Split check : enqueueWork");
                System.out.println("Split check : " + contributions);
            }

            // The send date is written with commit() whenever the network is connected, even if
            // nothing was queued.
            editor = preferences4.edit();
            editor.putLong("dateLastSend", currentTimeMillis);
            editor.commit();
        }

        openedFromWod = getIntent().getBooleanExtra("fromWod", false);
        openedFromGcm = getIntent().getBooleanExtra("fromGcm", false);
        // The dialog opens only if the intent came from the word-of-the-day notification and
        // "word_of_the_day_dialog_showed" is not yet set.
        if (openedFromWod && !preferences4.getBoolean("word_of_the_day_dialog_showed", false)) {
            // Clears the flag on this activity's intent so a later pass over the same intent does
            // not reopen the dialog.
            getIntent().putExtra("fromWod", false);
            try {
                AppDatabase.getAnalyticsInstance(this);
                AppDatabase.logContentSelection("user_action", "word_dialog_page_clicked", "from_WOD");
            } catch (Exception e) {
                // Any analytics failure is rethrown unchecked, so WordDialog is not started in
                // that case.
                throw new RuntimeException(e);
            }

            // Forwards the word name, id and category from the notification intent, and marks the
            // dialog as a super category opened from word of the day.
            Intent intent = new Intent(this, WordDialog.class);
            intent.putExtra("categoryName", (String) labels4.get("msgWordOfTheDay"));
            String name = getIntent().getStringExtra("wordName");
            intent.putExtra("wordName", getIntent().getStringExtra("wordName"));
            intent.putExtra("wordId", getIntent().getIntExtra("wordId", 0));
            System.out.println("Wod get category name : = " + getIntent().getStringExtra("wordCategoryName"));
            System.out.println("Wod word name : = " + name);
            intent.putExtra("wordCategoryName", (getIntent().getStringExtra("wordCategoryName")));
            intent.putExtra("fromWod", true);
            intent.putExtra("categoryType", "super category");
            startActivity(intent);
            isCheckForUpdateDialogNotShow = true;
            System.out.println("isCheckForUpdateDialogNotShow in home activity show dialog :- " + isCheckForUpdateDialogNotShow);
        }
        if (openedFromGcm) {
            getIntent().putExtra("fromGcm", false);
            // An id of 0 counts as missing, and no dialog is opened for it.
            int intendId = getIntent().getIntExtra("gcm_entity_id", 0);
            if (intendId != 0) {
                Intent intent = new Intent(this, WordDialog.class);
                intent.putExtra("categoryName", (String) labels4.get("msgWordOfTheDay"));
                intent.putExtra("wordId", getIntent().getIntExtra("gcm_entity_id", 0));
                intent.putExtra("fromGcm", true);
                startActivity(intent);
            }
        }

        System.out.println("purchased :- " + (String) labels4.get("lblPurchased"));
    }

    /**
     * Needs activity.editor, so setupNavigationDrawer must have run. Turning the toggle on stores
     * both flags and schedules a WordOfDayNotifier; turning it off only stores the show flag as
     * false.
     */
    public static void handleWodNotificationToggle(HomeActivity activity, Boolean bl) {
        if (bl) {
            activity.editor.putBoolean("sp_show_wod_notification", true).apply();
            activity.editor.putBoolean("wod_call_for_first_time", true).apply();
            WordOfDayNotifier wordOfDayNotifier = new WordOfDayNotifier(activity);

            wordOfDayNotifier.schedule();
        } else {
            activity.editor.putBoolean("sp_show_wod_notification", false).apply();
        }
    }

    @Override
    public Void getNothing() {
        return null;
    }

    @Override
    public void setCheckState(boolean z) {
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // 810 is the request code used by onBackPressed, and -1 is RESULT_OK.
        super.onActivityResult(i, i2, intent);

        if (i == 810 && i2 == -1) {
            // Without the IS_TO_APP_EXIT extra, the user stayed in the app, so the phone content
            // view is hidden again (8 is View.GONE).
            if (intent == null || !intent.getBooleanExtra("IS_TO_APP_EXIT", false)) {
                if (HomePhoneActivity.contentView != null) {
                    HomePhoneActivity.contentView.setVisibility(8);
                    return;
                }
                return;
            }
            // On exit, "isExit" is recorded, and the image update postponement is reset if no
            // image package has been downloaded.
            editor = preferences4.edit();
            editor.putBoolean("isExit", true);
            editor.apply();
            if (!preferences4.getBoolean("image_package_downloaded", false)) {
                editor.putBoolean("IMAGE_UPDATE_LATER", false).apply();
            }
            if (this.labels4 != null) {
                this.labels4.clear();
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it shows the phone content view (0 is
        // View.VISIBLE) when one exists and opens AppExitActivity with request code 810.
        if (drawerLayout.isOpen()) {
            drawerLayout.close();
        } else if (HomePhoneActivity.contentView != null) {
            HomePhoneActivity.contentView.setVisibility(0);
            startActivityForResult(new Intent().setClass(this, AppExitActivity.class), 810);

        } else {
            startActivityForResult(new Intent().setClass(this, AppExitActivity.class), 810);
        }
    }

    /**
     * When signed in, fetches Firestore data_version/image and lets PurchaseTaskListener fill the
     * one-element array and act on the result. When signed out, it goes straight to the update
     * dialog check and resets the stored audio version date to 0.
     */
    public final void checkDataVersion() {

        long[] newDataVersion = new long[1];
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            ArrayList<CategoryItem> newLanguages = new ArrayList();
            FirebaseFirestore.getInstance().collection("data_version").document("image").get().addOnCompleteListener(new PurchaseTaskListener(0, this, newDataVersion))
                    .addOnFailureListener(new FailureLogListener(0));
        } else {
            this.showUpdateDialogIfNeeded();
            editor.putLong("sp_date_last_lauch_audio_version", 0);
            editor.apply();
        }
    }

    /**
     * Builds the non-cancelable update dialog, with an audio section listing each pending language
     * and an image section driven by "is_image_update_available".
     */
    public final void showUpdateDialog() {

        ArrayList<CategoryItem> newLanguages = new ArrayList<>();
        final Dialog alertDialog = new Dialog(this, R.style.MyCustomDialogThemeWithParentWidth);
        alertDialog.setContentView(R.layout.update_dialog_layout);
        TextView alertDialogTitle_aler = (TextView) alertDialog.findViewById(R.id.dialog_title);
        TextView textView5 = (TextView) alertDialog.findViewById(R.id.dialog_msg);
        TextView textView6 = (TextView) alertDialog.findViewById(R.id.tv_audio_update);
        TextView textView7 = (TextView) alertDialog.findViewById(R.id.tv_image_update);
        ListView listView_alerid = (ListView) alertDialog.findViewById(R.id.list_update_audio_lang);
        Button btnok = (Button) alertDialog.findViewById(R.id.btn_ok);
        CheckBox checkbox_image_update = (CheckBox) alertDialog.findViewById(R.id.checkbox_image_update);
        Button btn_later = (Button) alertDialog.findViewById(R.id.btn_later);
        RelativeLayout relativeLayoutImage = (RelativeLayout) alertDialog.findViewById(R.id.ll_image_update);
        RelativeLayout mainLayout = (RelativeLayout) alertDialog.findViewById(R.id.main_layout);
        LinearLayout ll_list = (LinearLayout) alertDialog.findViewById(R.id.ll_list);
        alertDialogTitle_aler.setText((CharSequence) labels4.get("lblAvailableUpdate"));
        textView5.setText((CharSequence) labels4.get("lblImage"));
        textView6.setText((CharSequence) labels4.get("lblAudio"));
        textView7.setText((CharSequence) labels4.get("lblDownloadImages"));

        btnok.setText((CharSequence) labels4.get("lblUpdate"));
        btn_later.setText((CharSequence) labels4.get("lblLater"));

        if (SplashActivity.langNamesToDownload != null && SplashActivity.langNamesToDownload.size() > 0) {
            for (int i = 0; i < SplashActivity.langNamesToDownload.size(); i++) {

                LanguageManager.getInstance(HomeActivity.currentHome);
                String packageName = (String) SplashActivity.langNamesToDownload.get(i);
                String baseLanguageName = preferences4.getString("base_language_name", "");
                // The brackets quote the column name taken from "base_language_name", so names
                // with spaces still work; the LIKE argument matches key_type_name values that
                // start with the package name.
                String query = "select key_type_id, [" + baseLanguageName + "]  from ctrl_language where key_type_name Like ?";
                Cursor cursor = LanguageManager.database.rawQuery(query, new String[]{packageName + "%"});
                // Expects at least one matching row, because getInt and getString read the first
                // row directly.
                cursor.moveToFirst();
                String langName;
                CategoryItem categoryItem = new CategoryItem(cursor.getInt(0), langName = ResourceHelper.toCapitalized(cursor.getString(1)));
                System.out.println("lang name : " + langName);
                // Every listed language starts checked, so it is selected for update by default.
                categoryItem.checked = Boolean.TRUE;
                newLanguages.add(categoryItem);

            }

            AudioUpdateAdapter audioUpdateAdapter = new AudioUpdateAdapter(HomeActivity.this, newLanguages);
            listView_alerid.setAdapter(audioUpdateAdapter);
        } else {
            // With no pending languages, both the audio header and the list are hidden.
            textView6.setVisibility(View.GONE);
            listView_alerid.setVisibility(View.GONE);
        }

        // The image row is shown with its checkbox preset to checked only when an image update is
        // flagged; otherwise the row and its header text are hidden.
        if (preferences4.getBoolean("is_image_update_available", false)) {
            relativeLayoutImage.setVisibility(View.VISIBLE);
            checkbox_image_update.setChecked(true);

        } else {
            relativeLayoutImage.setVisibility(View.GONE);
            textView5.setVisibility(View.GONE);
        }

        // The OK handler receives the checkbox and the language list to read the user's choices;
        // Later gets only the dialog.
        btnok.setOnClickListener(new ActivityClickListener(this, checkbox_image_update, newLanguages, alertDialog, 2));
        btn_later.setOnClickListener(new ActionClickListener(0, this, alertDialog));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public final void showUpdateDialogIfNeeded() {
        // Shows the dialog only when there is an image or language update. On API 33+ it also
        // waits until the notification prompt is marked handled.
        if (preferences4.getBoolean("is_image_update_available", false) || (SplashActivity.langNamesToDownload != null && SplashActivity.langNamesToDownload.size() > 0)) {
            if (Build.VERSION.SDK_INT < 33 || preferences4.getBoolean("is_alert_dialog_notification_show", false))
                showUpdateDialog();


        }
    }

    // Reloads the home screen once a new package is installed
    public final void refresh() {
        // recreate() must run on the UI thread, so the call is posted there and refresh can be
        // called from any thread.
        runOnUiThread(() -> recreate());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
