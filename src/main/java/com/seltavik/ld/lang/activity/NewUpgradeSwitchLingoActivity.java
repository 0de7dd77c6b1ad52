/*
 * Shows an upgrade screen that offers either a rewarded video or a purchase to unlock the chosen
 * target language. onCreate fills the labels from the settings map and hides the video option once
 * one play is recorded. If the option is still visible it requests a rewarded ad, and for one
 * particular target language id it also shows a reduced-price dialog. The three buttons hand their
 * clicks to UpgradeClickListener. When the ad reports a reward, onRewardEarned commits the
 * language switch to shared preferences, schedules WatchVideoRewardJobService and restarts through
 * SplashActivity. onBackPressed instead restores the previously selected languages.
 */
package com.seltavik.ld.lang.activity;

import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.WatchVideoRewardJobService;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import app.common.ResourceHelper;

import java.text.DecimalFormat;
import java.util.HashMap;

import app.account.AccountDeleter;

import app.listeners.UpgradeDialogListener;
import app.listeners.UpgradeClickListener;

import app.ads.AdRewardListener;

/**
 * Implements AdRewardListener so the rewarded-ad flow can report its outcome through
 * onRewardEarned.
 */
public class NewUpgradeSwitchLingoActivity extends ActionBarHomeActivity implements AdRewardListener {
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ImageView closeButton;
    public Button watchVideoButton, buyButton;
    public TextView proceedText, watchVideoText;
    public LinearLayout watchVideoLayout;

    public HashMap labels;
    public ActionBarHomeActivity activityHelper;
    /**
     * Overwritten in onCreate and then used as the minimum latency of the job scheduled after a
     * reward.
     */
    public long expiryMillis = 0;
    /**
     * Set when onCreate runs and later stored as lat_day_video_seen, so it records when the screen
     * opened, not when the reward arrived.
     */
    public long startTimeMillis;
    public String targetLanguageName = null;

    public float currencyPrice;
    

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        // With the guard at zero the screen redirects to the splash and returns before
        // setContentView, so no view below is ever touched.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_switch_lingo_upgrade_watch_vedio);

        // Mode 0 is Context.MODE_PRIVATE.
        prefs = getApplicationContext().getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        prefsEditor = prefs.edit();
        labels = loadSettingsMap();
        AppDatabase.getInstance(this).logEvent("new_upgrade_switch_lingo_page");

        closeButton = findViewById(R.id.btnclose);  // close button
        ImageView proImageView = findViewById(R.id.img_bepro);
        ImageView vediImageView = findViewById(R.id.img_watch_vedio);
        watchVideoButton = findViewById(R.id.btn_watch_vedio);
        buyButton = findViewById(R.id.btn_bepro);
        proceedText = findViewById(R.id.tv_bepro);
        watchVideoText = findViewById(R.id.tv_watch_vedio);
        LinearLayout proLlLinearLayout = findViewById(R.id.ll_bepro);
        watchVideoLayout = findViewById(R.id.ll_watch_vedio);

        watchVideoButton.setText(((String) labels.get("lblWatchNow")).replaceAll("@", ""));
        buyButton.setText(((String) labels.get("lblPremium")).replaceAll("!", ""));

        // A separate instance, used only to call setSpannableFontText when a reward arrives.
        activityHelper = new ActionBarHomeActivity();
        String fromPage = getIntent().getStringExtra("fromPage");


        currencyPrice = prefs.getFloat("currencyPrice", 0);
        prefs.getString("currencySymbol", "");
        // An unset or non-positive stored price falls back to 1, so the product below is positive;
        // for example a stored 0 becomes 1 and formats as "1.49", and a stored 10 gives 14.9,
        // shown as "14.9" because "###.##" drops trailing zeros.
        if (currencyPrice <= 0) {
            currencyPrice = 1;
        }

        // 172800000 ms is 48 hours (48 × 3600 × 1000).
        expiryMillis = 172800000;
        DecimalFormat df = new DecimalFormat("###.##");
        String watchedVediTxt = df.format((float) (currencyPrice * 1.49));

        watchVideoText.setText((CharSequence) labels.get("lblWatchVideo"));
        proceedText.setText((CharSequence) labels.get("lblProceedToPurchase"));
        watchVideoText.setMovementMethod(new ScrollingMovementMethod());

        proceedText.setMovementMethod(new ScrollingMovementMethod());


         int callForNativeLang = getIntent().getIntExtra("upgradeCallFor", 0);
           startTimeMillis = System.currentTimeMillis();


        // check no.of times vedio pay and change visiblity
        if (prefs.getInt("no_of_times_video_ad_played", 0) == 1) {
            // A stored play count of exactly 1 removes the video option, and the check on the next
            // line then skips loading an ad.
            watchVideoLayout.setVisibility(View.GONE);
        }

       ///  call really video
        if (watchVideoLayout.getVisibility() == View.VISIBLE) {
            loadRewardedAd();
        }


        // Lower-cases the language name and joins multi-word names with underscores, so "ab cd"
        // becomes "ab_cd".
        String mTargetLanguageText = LanguageManager.getInstance(this).getLanguageName(prefs.getInt("target_language_id", 0)).toLowerCase();
        if (mTargetLanguageText.contains(" ")) {
            mTargetLanguageText = mTargetLanguageText.replaceAll(" ", "_");
        }


        // This dialog appears only for this one target language id; its two buttons share
        // UpgradeDialogListener, told apart by the codes 0 and 1.
        if (prefs.getInt("target_language_id", 0) == 15) {
            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage((CharSequence) labels.get("lblReducePriceMsg"));
            builder.setPositiveButton((CharSequence) labels.get("lblOkAlert"), new UpgradeDialogListener(this, 0));
            builder.setNegativeButton((CharSequence) labels.get("lblCancelAlert"), new UpgradeDialogListener(this, 1));
            AlertDialog dialog = builder.show();
            // The message and button views are looked up after builder.show(), because they exist
            // only once the dialog has been shown.
            TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            TextView positiveButton = (TextView) dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            TextView negativeButton = (TextView) dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

            // Only language ids 45 and 37 get an asset font here; any other id leaves tf null, so
            // the dialog falls back to the default typeface.
            if (prefs.getBoolean("to_check_ttf_for_base", false)) {
                Typeface tf = null;
                if (ResourceHelper.languageId == 45) {
                    tf = Typeface.createFromAsset(getAssets(), getString(R.string.TTF_Punjabi));
                } else if (ResourceHelper.languageId == 37) {
                    tf = Typeface.createFromAsset(getAssets(), getString(R.string.TTF_Oriya));
                }
                messageText.setTypeface(tf);
                positiveButton.setTypeface(tf);
                negativeButton.setTypeface(tf);
            } else {
                messageText.setTypeface(null, Typeface.NORMAL);
                positiveButton.setTypeface(null, Typeface.NORMAL);
                negativeButton.setTypeface(null, Typeface.NORMAL);
            }

            dialog.show();
        }
        // All three buttons share UpgradeClickListener, told apart by the code 0, 1 or 2 passed
        // with this activity.
        closeButton.setOnClickListener(new UpgradeClickListener(this, 0));
        watchVideoButton.setOnClickListener(new UpgradeClickListener(this, 1));
        buyButton.setOnClickListener(new UpgradeClickListener(this, 2));
    }


    @Override
    public final void onRewardEarned(boolean result) {
        if (result) {
            watchVideoButton.setEnabled(true);
            prefsEditor = prefs.edit();
            // After the first reward the count becomes 1, which hides the video option the next
            // time onCreate runs.
            int count = prefs.getInt("no_of_times_video_ad_played", 0) + 1;
            prefsEditor.putInt("no_of_times_video_ad_played", count);
            prefsEditor.putLong("lat_day_video_seen", startTimeMillis);
            prefsEditor.putBoolean("to_check_language_unlock_from_ad", true);


            System.out.println("vedio watch target : " + prefs.getInt("target_language_id", 0));
            // The target language name in the base language replaces the "@" placeholder in the
            // message below.
            targetLanguageName = LanguageManager.getInstance(ActionBarHomeActivity.activeActivity).getTranslatedLanguageName(prefs.getInt("target_language_id", 0), prefs.getString("base_language_name", ""));

            if (prefs.getBoolean("to_check_ttf_for_base", false)) {
                String toBeShown_msg = ((String) labels.get("msgconvertingAppInNativeLanguage")).replace("@", targetLanguageName);
                activityHelper.setSpannableFontText(this, toBeShown_msg);
            } else {
                ResourceHelper.showLongToast(this, ((String) labels.get("msgconvertingAppInNativeLanguage")).replace("@", targetLanguageName));
            }

            AppDatabase.getInstance(ActionBarHomeActivity.activeActivity).logContentSelection("language_selection", "current_target_language_select", LanguageManager.getInstance(ActionBarHomeActivity.activeActivity).getLanguageName(prefs.getInt("target_language_id", 0)));
            // for base-language-change
            if (prefs.getBoolean("IS_CHANGE_BASE_LANG", false)) {
                prefsEditor.putBoolean("IS_CHANGE_BASE_LANG", false);
                prefsEditor.putString("base_language_name", prefs.getString("SELECT_BASE_LANG_NAME", null));
                prefsEditor.putInt("base_language_id", prefs.getInt("SELECT_BASE_LANG_ID", 0));
                prefsEditor.putBoolean("calling for base language", true);
                prefsEditor.putString("base_language_translation_name", prefs.getString("SELECT_BASE_LANG_NAME_TRANSLATION", null));
                prefsEditor.putInt("SELECT_BASE_LANG_ID", 0);
                prefsEditor.putString("SELECT_BASE_LANG_NAME", null);
                prefsEditor.putString("SELECT_BASE_LANG_NAME_TRANSLATION", null);
                prefsEditor.putBoolean("CHANGE_CALL_SELECT_TARGET_LANG", true);
                prefsEditor.commit();
            }


            // Records which target language the video unlocked and when.
            prefsEditor.putInt("vedio_watch_target_language_id", prefs.getInt("target_language_id", 0));
            prefsEditor.putLong("last_date_vedio_watch_target_language_id", System.currentTimeMillis());


            LanguageManager.getInstance(this).updateTargetLanguage(this, prefs.getInt("target_language_id", 0));

            prefsEditor.putBoolean("from_switch_lingo_alert", true);

            prefsEditor.putBoolean("calling_for_target_language", true);
            prefsEditor.putBoolean("calling for base language", true);
            prefsEditor.putBoolean("job_schedule_change_target_lang", true);
            // commit() writes synchronously, so these flags are on disk before SplashActivity
            // starts.
            prefsEditor.commit();

            // Clearing isReady stops onBackPressed from rolling the target language back after it
            // has been unlocked.
            ActionBarHomeActivity.isReady = false;

            long expiryMillis = this.expiryMillis;
            Context context = ActionBarHomeActivity.activeActivity;
            JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            ComponentName serviceComponent = new ComponentName(context,  WatchVideoRewardJobService.class);
            // Job id 1005 is fixed, and JobScheduler replaces any pending job with the same id, so
            // a new reward restarts the wait.
            JobInfo.Builder builder = new JobInfo.Builder(1005, serviceComponent);
            builder.setMinimumLatency(expiryMillis);
            // The job may run no earlier than expiryMillis after scheduling and is due at most two
            // minutes (120000 ms) later.
            builder.setOverrideDeadline(expiryMillis + 120000);
            JobInfo info = builder.build();
            System.out.println( " job service  schedule " +info.getId());
            jobScheduler.schedule(info);

            if(prefs.getBoolean("IS_CHANGE_TARGET_LANG", false)){
                prefsEditor.putBoolean("IS_CHANGE_TARGET_LANG" , false).apply();
            }

            // Reports the language pair, with the target name translated into English and the base
            // name as stored.
            AccountDeleter.updateLanguagePair(LanguageManager.getInstance(ActionBarHomeActivity.activeActivity).getTranslatedLanguageName(prefs.getInt("target_language_id", 0), "english"), prefs.getString("base_language_name", ""));
            try {
                // Relaunches through SplashActivity with NEW_TASK and SINGLE_TOP, then closes this
                // screen; if the launch throws, the exception is printed and the screen stays
                // open.
                Intent purchaseIntent = new Intent().setClass(this, SplashActivity.class);
                purchaseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(purchaseIntent);
                finish();
            } catch (Exception e) {
                System.out.print(e);
            }

        } else {
            // A failed or cancelled reward re-enables the button so another ad can be tried.
            watchVideoButton.setEnabled(true);
        }



    }

    @Override
    public final void onBackPressed() {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        if (prefs.getBoolean("IS_CHANGE_TARGET_LANG", false)) {
            prefsEditor.putBoolean("IS_CHANGE_TARGET_LANG", false).apply();
        }
        if (ActionBarHomeActivity.isInterstitialLoaded) {
            ActionBarHomeActivity.isInterstitialLoaded = false;
        }
        // isReady marks a target language chosen but not yet unlocked, so the earlier selection is
        // restored and calling_for_target_language is raised.
        if (ActionBarHomeActivity.isReady) {
            ActionBarHomeActivity.isReady = false;
            System.out.println("pre target :-" + prefs.getString("previous_selected_target_language", ""));

            //for target-language-change-start
            prefsEditor.putString("target_language_name", prefs.getString("previous_selected_target_language", ""));
            prefsEditor.putInt("target_language_id", prefs.getInt("previous_selected_target_language_id", 0));

            prefsEditor.putBoolean("calling_for_target_language", true);
            // apply() updates the in-memory preferences at once, so reads that follow already see
            // these values.
            prefsEditor.apply();
        }

        // A pending base-language change is rolled back to the previous_selected_ values and
        // LanguageManager is reloaded for that base language.
        if (prefs.getBoolean("IS_CHANGE_BASE_LANG", false)) {
            prefsEditor.putBoolean("IS_CHANGE_BASE_LANG", false);
            prefsEditor.putString("base_language_name", prefs.getString("previous_selected_base_language", null));
            prefsEditor.putInt("base_language_id", prefs.getInt("previous_selected_base_language_id", 0));
             prefsEditor.putBoolean("calling for base language", true);
            prefsEditor.putString("base_language_translation_name", prefs.getString("previous_selected_base_language_name_translation", null));
            prefsEditor.apply();

            AppDatabase.getInstance(ActionBarHomeActivity.activeActivity).logContentSelection("language_selection", "Current_Base_Language", prefs.getString("previous_selected_base_language", null));
            LanguageManager.getInstance(ActionBarHomeActivity.activeActivity).updateBaseLanguage(ActionBarHomeActivity.activeActivity, prefs.getInt("previous_selected_base_language_id", 0));
            LanguageManager.getInstance(ActionBarHomeActivity.activeActivity).refreshLanguageData(ActionBarHomeActivity.activeActivity, "");
            LanguageManager.getInstance(ActionBarHomeActivity.activeActivity).getLanguageName(prefs.getInt("previous_selected_base_language_id", 0));
            System.out.println("previous target : " + prefs.getString("target_language_name", ""));
        }
        System.out.println("previous base : " + prefs.getString("base_language_name", ""));
        finish();
    }

    /**
     * These lifecycle overrides only call super; final keeps subclasses from replacing them.
     */
    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only logs; nothing is released here.
        Log.d("InApp", "Destroying helper.");
    }
}
