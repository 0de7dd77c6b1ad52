/*
 * Screen for changing the base and target language pair, with all state kept in shared
 * preferences. onCreate either builds the base list (English removed, current target dropped,
 * current base moved to the front) and the target list with its unlocked flags, or, when a base
 * change is already pending, opens ChangeLanguageDialog instead. A pending choice is marked by
 * IS_CHANGE_BASE_LANG or IS_CHANGE_TARGET_LANG. onStop rolls the stored languages back to the
 * previous_selected_* values and parks the pending state in BASE_CHANGE_STATUS or
 * TARGET_CHANGE_STATUS, and onResume turns that status back into a pending flag. onRewardEarned,
 * called after a rewarded ad, copies the first-selected language into the select_* keys.
 */
package com.seltavik.ld.lang.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.russian.R;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialogs.ChangeLanguageDialog;

import comparators.LanguageComparator;

import app.common.ResourceHelper;

import app.listeners.LanguageSwitchClickListener;

import app.billing.LanguageStore;

import app.model.LanguageItem;

import app.ads.AdRewardListener;

import app.ui.DrawableUtils;

/**
 * Implements AdRewardListener so a rewarded ad reports back through onRewardEarned.
 */
public class SwitchLingo extends ActionBarHomeActivity implements AdRewardListener {

    /**
     * Editor over prefs; it is replaced whenever prefs is reopened in onCreate, onResume and
     * onStop.
     */
    public SharedPreferences.Editor editor;
    /**
     * Base-language choices; after onCreate the current base language is first and the rest follow
     * comparator order.
     */
    public ArrayList<LanguageItem> baseLanguages;
    /**
     * Target choices without English, with unlocked flags set in onCreate;
     * markTargetLanguageSelected receives this list after a reward.
     */
    public ArrayList<LanguageItem> targetLanguages;
    public ActionBarHomeActivity activity;
    /**
     * Language list dialog that showLockInfo dismisses when it is set.
     */
    public AlertDialog alertDialog = null;
    public TextView baseMsgView, targetMsgView;
    public ArrayList<HashMap<String, String>> languageList = null;
    public LanguageStore billingHelper;
    public TextView baseButton, targetButton, skipButton, submitText;
    public LinearLayout submitButton, editTargetLayout;
    public ImageView changeBaseLangIcon, changeTargetLangIcon;
    public ProgressDialog progressDialog;
    /**
     * Label strings keyed by label name, loaded from the database only when no base change is
     * pending.
     */
    public HashMap<String, String> langLabels;
    public RelativeLayout mainLayout;
    public SharedPreferences prefs;

    /**
     * Capitalises the first letter of each run of ASCII letters and lowercases the rest of the
     * run; anything else is copied unchanged. Because of CASE_INSENSITIVE, [a-z] also matches
     * upper case. For example, "nEW zealand" becomes "New Zealand" and "o'neil" becomes "O'Neil",
     * since the apostrophe splits the run. Input must not be null, because Pattern.matcher throws
     * NullPointerException on null.
     */
    public static String toTitleCase(String input) {
        Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(input);
        StringBuffer x = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(x, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }
        return m.appendTail(x).toString();
    }

    /**
     * Marks a target change as pending, then looks for the item whose id equals
     * select_target_lang_id. That item's translated name goes on the target button and the item is
     * unlocked. If no id matches, the button keeps its text.
     */
    public final void markTargetLanguageSelected(ArrayList<LanguageItem> language_list) {
        editor.putBoolean("IS_CHANGE_TARGET_LANG", true).apply();
        editor.apply();
        System.out
                .println("targetlang setChangeTargetLang : -" + prefs.getString("select_target_lang_name", ""));
        for (int i = 0; i < language_list.size(); i++) {
            if (language_list.get(i).id == prefs.getInt("select_target_lang_id", 0)) {
                targetButton.setText(toTitleCase(language_list.get(i).translatedName));
                language_list.get(i).unlocked = true;
            }
        }

    }

    /* A locked base language was picked: the language list closes before the unlock alert shows */
    public final void showLockInfo() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Does nothing unless the reward granted coins. When coins were granted but the device is
     * offline, it shows the internet error message from settingsMap instead.
     */
    @Override
    public final void onRewardEarned(boolean isCoinsEarned) {
        if (isCoinsEarned) {
            if (ResourceHelper.isNetworkConnected(this)) {
                // This flag decides which side the reward unlocks. When it is set, the
                // first-selected target is copied into the select_target_* keys and the flag is
                // cleared. Otherwise the first-time base choice is copied into the SELECT_BASE_*
                // keys and the change dialog opens.
                if (prefs.getBoolean("target_lang_change_for_english_app", false)) {
                    editor.putBoolean("IS_CHANGE_TARGET_LANG", true).apply();
                    editor.putBoolean("target_lang_change_for_english_app", false).apply();
                    editor.putString("select_target_lang_name", prefs.getString("FIRST_SELECT_TARGET_LANG_NAME", ""));
                    editor.putInt("select_target_lang_id", prefs.getInt("FIRST_SELECT_TARGET_LANG_ID", 0));
                    editor.apply();

                    // Called after apply, so prefs already returns the new select_target_lang_id,
                    // because apply updates the in-memory preferences at once.
                    markTargetLanguageSelected(targetLanguages);
                } else {
                    System.out.println("in print rewardafteradd");
                    editor.putBoolean("IS_CHANGE_BASE_LANG", true).apply();
                    editor.putString("SELECT_BASE_LANG_NAME", prefs.getString("FIRST_TIME_SELECT_BASE_LANG_NAME", ""));
                    editor.putString("SELECT_BASE_LANG_NAME_TRANSLATION", prefs.getString("FIRST_TIME_SELECT_BASE_LANG_NAME_TRANSLATION", ""));
                    editor.putInt("SELECT_BASE_LANG_ID", prefs.getInt("FIRST_TIME_SELECT_BASE_LANG_ID", 0));
                    editor.apply();
                    new ChangeLanguageDialog(this, this).show();
                }

            } else {
                ResourceHelper.showMessage(this, (String) settingsMap.get("msgInternetErrorAlert"));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        // With activityStartGuard at 0 the screen sends the user to splash and finishes before any
        // layout or preference work. The return matters because every later step assumes the views
        // exist.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        // Analytics failures are printed and ignored, so they cannot stop the screen from opening.
        try {
            AppDatabase.getAnalyticsInstance(this).logEvent("switch_lingo_page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        languageList = new ArrayList<>();
        // Purchase records are loaded here, before containsLanguage is consulted while the target
        // list is built.
        billingHelper = new LanguageStore(this, 0);
        billingHelper.loadRecords(this);
        // The same preference file is reopened in onResume and onStop.
        prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        editor = prefs.edit();
        setContentView(R.layout.activity_switch_lingo);
        // Portrait orientation is requested on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The progress dialog style follows SYSTEMDEFAULT: DARKMODE and LIGHTMODE force a style,
        // and any other value, including the default, follows the night-mode bits. If those bits
        // are neither YES nor NO, no branch runs and progressDialog stays null, which onDestroy
        // allows for.
        try {
            if (prefs.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("DARKMODE")) {
                System.out.println("Theme :  dark theme");
                progressDialog = new ProgressDialog(this, R.style.MyThemeDark);
            } else if (prefs.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("LIGHTMODE")) {
                System.out.println("Theme : light theme");
                progressDialog = new ProgressDialog(this, R.style.MyThemeLight);
            } else {
                System.out.println("Theme : system default");
                if ((activeActivity.getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    System.out.println("Theme : system default : dark theme");
                    progressDialog = new ProgressDialog(this, R.style.MyThemeDark);
                } else if ((activeActivity.getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
                    System.out.println("Theme : system default : light theme");
                    progressDialog = new ProgressDialog(this, R.style.MyThemeLight);
                }
            }
        } catch (Resources.NotFoundException | NullPointerException e) {
            System.out.println("Toast Exception :- " + e);
            e.printStackTrace();

        }
        RelativeLayout relativeLayout = findViewById(R.id.ll_switch_lingo);
        RelativeLayout switchRl = findViewById(R.id.rl_switch_lingo);
        mainLayout = findViewById(R.id.main_layout);
        baseMsgView = findViewById(R.id.base_msg);
        targetMsgView = findViewById(R.id.target_msg);
        skipButton = findViewById(R.id.skip_button);
        skipButton.setPaintFlags(skipButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        baseButton = findViewById(R.id.base_button);
        targetButton = findViewById(R.id.target_button);
        submitButton = findViewById(R.id.submit_button);
        submitText = findViewById(R.id.submit_button_text);
        ImageView submitImage = findViewById(R.id.submit_button_icon);
        RelativeLayout adContainer = findViewById(R.id.fact_layout);
        ImageView adIcon = findViewById(R.id.fact_image);
        changeBaseLangIcon = findViewById(R.id.change_base_lang);
        changeTargetLangIcon = findViewById(R.id.change_target_lang);
        editTargetLayout = findViewById(R.id.ll_image_edit_target);
        this.langLabels = new HashMap();
        this.activity = new ActionBarHomeActivity();
        // Clears the status flags that onStop sets, so a new instance starts with no parked change
        // and the onResume that follows sees false.
        editor.putBoolean("TARGET_CHANGE_STATUS", false);
        editor.putBoolean("BASE_CHANGE_STATUS", false);
        editor.apply();
        mainLayout.setBackground(DrawableUtils.getDrawable(this, R.drawable.background_switch_lingo_transparent));
        targetButton.setEnabled(false);
        targetButton.setClickable(false);
        targetButton.setBackgroundResource(R.drawable.not_clickable_btn);
        changeTargetLangIcon.setVisibility(View.GONE);
        editTargetLayout.setBackgroundResource(R.drawable.bg_edit_lang_with_white);

        long downloadedLangId;
        // Without a pending base change, the lists are built here. With one, only the change
        // dialog opens, and baseLanguages and targetLanguages are not assigned in this call.
        if (!prefs.getBoolean("IS_CHANGE_BASE_LANG", false)) {
            this.langLabels = AppDatabase.getInstance(getApplicationContext()).getStringValues(null);
            baseMsgView.setText((CharSequence) langLabels.get("lblSelectedBaseLanguageMsg"));
            targetMsgView.setText((CharSequence) langLabels.get("lblTargetLanguageButton"));
            submitText.setText((CharSequence) langLabels.get("lblEditWordSubmit"));
            skipButton.setText((CharSequence) langLabels.get("lblGameSkip"));

            baseLanguages = LanguageManager.getInstance(this).getLanguages(this, prefs.getString("base_language_name", null));
            targetLanguages = new ArrayList<>();

            for (int i = 0; i < baseLanguages.size(); i++) {
                System.out.println("base language name : " + baseLanguages.get(i).name);
                // English is excluded. The other languages are copied into fresh LanguageItem
                // objects that form the target list.
                if (!baseLanguages.get(i).name.equalsIgnoreCase("english")) {
                    targetLanguages.add(new LanguageItem(baseLanguages.get(i).id, baseLanguages.get(i).name, baseLanguages.get(i).languageCode, baseLanguages.get(i).flagImage, baseLanguages.get(i).nativeName, baseLanguages.get(i).translatedName));
                }
                // Stores the translated name of the current base language, which the base button
                // text below reads.
                if (baseLanguages.get(i).id == prefs.getInt("base_language_id", 0)) {
                    editor.putString("base_language_translation_name", baseLanguages.get(i).translatedName).apply();
                }
            }

            // The base list now holds the English-free copies, so from here on the base and target
            // lists share the same item objects.
            baseLanguages.removeAll(baseLanguages);

            baseLanguages.addAll(targetLanguages);

            // Drops the current target language so it is not offered as a base.
            for (int i = 0; i < baseLanguages.size(); i++) {
                System.out.println("base lang list : " + baseLanguages.get(i));
                if (baseLanguages.get(i).id == prefs.getInt("target_language_id", 0)) {
                    baseLanguages.remove(i);
                }
            }
            Collections.sort(baseLanguages, new LanguageComparator(4));

            // Rebuilds the list with the current base language first and the others in sorted
            // order. For example, sorted [A, B, C] with base B gives [B, A, C].
            ArrayList<LanguageItem> lang_list = new ArrayList<>();

            for (int i = 0; i < baseLanguages.size(); i++) {

                if (baseLanguages.get(i).id == prefs.getInt("base_language_id", 0)) {
                    lang_list.add(baseLanguages.get(i));
                    baseLanguages.remove(i);
                }
            }

            for (int i = 0; i < baseLanguages.size(); i++) {
                lang_list.add(baseLanguages.get(i));
            }

            baseLanguages = lang_list;
            // Relies on base_language_translation_name being set, because toTitleCase rejects
            // null.
            baseButton.setText(toTitleCase(prefs.getString("base_language_translation_name", null)));

            // A target is unlocked if it is the current target, if its upper-cased name is in the
            // purchase records, or if the stored target-subscription count is non-zero. Only the
            // current target also labels the button. Locale.ENGLISH keeps the upper-casing
            // independent of the device locale.
            for (int i = 0; i < targetLanguages.size(); i++) {
                if (targetLanguages.get(i).id == prefs.getInt("target_language_id", 0)) {
                    targetButton.setText(toTitleCase(targetLanguages.get(i).translatedName));
                    System.out.println("targetlang  already selected :" + targetLanguages.get(i).translatedName);
                    targetLanguages.get(i).unlocked = true;
                }
                if (billingHelper.containsLanguage(targetLanguages.get(i).name.toUpperCase(Locale.ENGLISH))) {
                    targetLanguages.get(i).unlocked = true;
                }
                if (prefs.getInt("subs_for_target_lang_purchased_count", 0) != 0) {
                    targetLanguages.get(i).unlocked = true;
                }
            }

            Collections.sort(targetLanguages, new LanguageComparator(5));

            // Unless an interstitial is loaded, saves the current target as
            // previous_selected_target_*, the values onStop restores when a pending target change
            // is left.
            if (!isInterstitialLoaded) {
                editor.putString("previous_selected_target_language", prefs.getString("target_language_name", ""));
                editor.putInt("previous_selected_target_language_id", prefs.getInt("target_language_id", 0));
                editor.apply();
            }
            // The fact counter is updated unless both the remove-ads flag and the global-package
            // flag are set. A negative counter moves one step toward zero, and zero or more resets
            // it to 0. For example, -2 becomes -1 and 3 becomes 0.
            if ((!prefs.getBoolean("to_check_remove_ads_inapp", false)
                    || !prefs.getBoolean("subs_for_global_package", false))) {
                downloadedLangId = prefs.getInt("SP_APP_FACT_COUNTER", 0);
                SharedPreferences navigationPrefs = ActionBarWithNavigationActivity.prefs;
                if (downloadedLangId < 0) {
                    System.out.println("Fact interval below");
                    editor.putInt("SP_APP_FACT_COUNTER", prefs.getInt("SP_APP_FACT_COUNTER", 0) + 1).apply();
                } else {
                    System.out.println("Fact called");
                    editor.putInt("SP_APP_FACT_COUNTER", 0).apply();
                }
            }
        } else {
            new ChangeLanguageDialog(this, this).show();
        }

        // Each clickable view gets its own LanguageSwitchClickListener mode number, from 0 to 5,
        // and the listener acts on that number.
        changeBaseLangIcon.setOnClickListener(new LanguageSwitchClickListener(this, 0));
        changeTargetLangIcon.setOnClickListener(new LanguageSwitchClickListener(this, 1));

        // The submit button animates only while a base or target change is pending.
        if (prefs.getBoolean("IS_CHANGE_BASE_LANG", false) || prefs.getBoolean("IS_CHANGE_TARGET_LANG", false)) {
            submitButton.setAnimation(AnimationUtils.loadAnimation(this, R.anim.submit_btn_zoomin));
        }

        submitButton.setOnClickListener(new LanguageSwitchClickListener(this, 2));
        skipButton.setOnClickListener(new LanguageSwitchClickListener(this, 3));
        baseButton.setOnClickListener(new LanguageSwitchClickListener(this, 4));
        targetButton.setOnClickListener(new LanguageSwitchClickListener(this, 5));

    }

    /**
     * Turns a change parked by onStop back into a pending flag. A parked target change is restored
     * from FIRST_SELECT_TARGET_* into both the select_* keys and the active target_* keys. Because
     * onCreate clears both status flags, this only has an effect when the screen restarts after
     * onStop without being recreated.
     */
    @Override
    public final void onResume() {
        super.onResume();
        prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        editor = prefs.edit();
        if (prefs.getBoolean("BASE_CHANGE_STATUS", false)) {
            editor.putBoolean("IS_CHANGE_BASE_LANG", true).apply();
            editor.putBoolean("BASE_CHANGE_STATUS", false).apply();
        }
        System.out.println(
                "targetlang on Resume : " + prefs.getString("select_target_lang_name", "") + prefs.getInt("select_target_lang_id", 0));
        if (prefs.getBoolean("TARGET_CHANGE_STATUS", false)) {
            editor.putBoolean("IS_CHANGE_TARGET_LANG", true).apply();
            editor.putBoolean("TARGET_CHANGE_STATUS", false).apply();
            editor.putString("select_target_lang_name", prefs.getString("FIRST_SELECT_TARGET_LANG_NAME", ""));
            editor.putInt("select_target_lang_id", prefs.getInt("FIRST_SELECT_TARGET_LANG_ID", 0));
            editor.putString("target_language_name", prefs.getString("FIRST_SELECT_TARGET_LANG_NAME", ""));
            editor.putInt("target_language_id", prefs.getInt("FIRST_SELECT_TARGET_LANG_ID", 0));
            editor.apply();
            System.out.println("on Resume : " + prefs.getString("select_target_lang_name", "") + prefs.getInt("select_target_lang_id", 0));
        }
    }

    /**
     * When a change is pending, the stored languages go back to the previous_selected_* values,
     * the pending flag moves to its *_CHANGE_STATUS flag, and calling_for_target_language is set.
     * super.onStop runs only after this bookkeeping.
     */
    @Override
    public final void onStop() {
        prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        editor = prefs.edit();
        if (prefs.getBoolean("IS_CHANGE_BASE_LANG", false) || prefs.getBoolean("IS_CHANGE_TARGET_LANG", false)) {
            editor = prefs.edit();
            editor.putBoolean("calling_for_target_language", true);

            if (prefs.getBoolean("IS_CHANGE_BASE_LANG", false)) {
                editor.putBoolean("BASE_CHANGE_STATUS", true);
                editor.putBoolean("IS_CHANGE_BASE_LANG", false);
                editor.putString("base_language_name", prefs.getString("previous_selected_base_language", ""));
                editor.putInt("base_language_id", prefs.getInt("previous_selected_base_language_id", 0));
                editor.apply();
            }
            System.out.println(
                    "targetlang on Resume : " + prefs.getString("select_target_lang_name", "") + prefs.getInt("select_target_lang_id", 0));
            if (prefs.getBoolean("IS_CHANGE_TARGET_LANG", false)) {
                editor.putBoolean("TARGET_CHANGE_STATUS", true);
                editor.putBoolean("IS_CHANGE_TARGET_LANG", false);
                editor.putString("target_language_name", prefs.getString("previous_selected_target_language", ""));
                editor.putInt("target_language_id", prefs.getInt("previous_selected_target_language_id", 0));
                editor.putString("select_target_lang_name", prefs.getString("previous_selected_target_language", ""));
                editor.putInt("select_target_lang_id", prefs.getInt("previous_selected_target_language_id", 0));
                editor.apply();
            }
            // A loaded interstitial is used up here. Its flag is cleared, the previous target is
            // written back and then applied through applyTargetLanguage, which receives the
            // restored id because apply updates memory at once.
            if (isInterstitialLoaded) {

                isInterstitialLoaded = false;

                editor.putString("target_language_name", prefs.getString("previous_selected_target_language", ""));
                editor.putInt("target_language_id", prefs.getInt("previous_selected_target_language_id", 0));
                editor.putBoolean("calling_for_target_language", true);
                editor.apply();

                LanguageManager.getInstance(activeActivity).applyTargetLanguage(activeActivity, prefs.getInt("target_language_id", 0));

            }
            System.out.println(
                    "on pause : " + prefs.getString("select_target_lang_name", "") + prefs.getInt("select_target_lang_id", 0));
        }
        super.onStop();
    }

    @Override
    public final void onBackPressed() {
        // The base class handles back first. Then the skip button's listener runs as if the button
        // were tapped, so back follows the same path as skip.
        super.onBackPressed();
        skipButton.performClick();
    }

    @Override
    public final void onDestroy() {
        // progressDialog can be null when no theme branch matched in onCreate.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
