/*
 * Shows a screen where the user keeps the base language stored in shared preferences and picks a
 * target language from a popup list. onCreate fetches localized labels by key from AppDatabase and
 * reads the user's languages from LanguageManager. It filters and sorts them into targetLanguages
 * and feeds that list to a focusable PopupWindow. Views, preferences, the popup and two size units
 * are public fields, reachable by the click listeners that are each given this activity and an
 * integer code. Pressing back asks for confirmation instead of leaving at once.
 */
package com.seltavik.ld.lang.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.ItemSelectClickListener;

import app.adapter.WordListAdapter;
import com.seltavik.ld.lang.russian.R;
import app.common.ResourceHelper;
import app.listeners.TargetSelectionClickListener;
import app.listeners.TargetSelectionClickListener2;
import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import comparators.LanguageComparator;

import app.model.LanguageItem;

import app.ui.DrawableUtils;

public class TargetSelectionDialog extends ActionBarHomeActivity {
    public Button baseButton;
    public TextView baseMsgView;
    public RelativeLayout targetLayout;
    public Button targetButton;
    public Button submitButton;
    public TextView targetMsgView;
    /**
     * Every language returned by LanguageManager for the current user; null until onCreate fills
     * it.
     */
    public ArrayList baseLanguages;
    /**
     * Filtered and sorted copies of baseLanguages; this list backs the popup's adapter.
     */
    public ArrayList targetLanguages;
    public SharedPreferences.Editor preferencesEditor;
    public SharedPreferences prefs;
    public PopupWindow popupWindow;
    public ArrayList labelKeys;
    public HashMap<String, String> labels;
    public TextView titleView;
    public ActionBarHomeActivity actionBarHelper;
    public ImageView arrowView;
    public ImageView editButtonView;
    /**
     * Read from the "screenWidth" preference, so it is 0 when that key was never stored; the popup
     * width and both units then drop to their minimum.
     */
    public int screenWidth;
    /**
     * One seventh and one fifth of screenWidth, set near the end of onCreate.
     */
    public int smallUnit;
    public int largeUnit;
    public ProgressBar progressBar;
    /**
     * Static, so one value is shared by every instance of this activity.
     */
    public static boolean hideExclamation = false;
    public TargetSelectionDialog() {
        this.baseLanguages = null;
        this.targetLanguages = null;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        // When the start guard is 0, the screen is abandoned for the splash screen, and the return
        // skips all setup below.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        // Feature 1 is Window.FEATURE_NO_TITLE; Android requires it before setContentView,
        // otherwise the request throws.
        requestWindowFeature(1);
        // Every labels.get call in this class uses one of these keys.
        labelKeys = new ArrayList();
        labelKeys.add("lblSettingSelectionCategory");
        labelKeys.add("lblSelectLanguage");
        labelKeys.add("msgExit");
        labelKeys.add("lblYesAlert");
        labelKeys.add("lblNoAlert");
        labelKeys.add("lblSelectTargetLanguageTitle");
        labelKeys.add("lblSelectedBaseLanguageMsg");
        labelKeys.add("lblTargetLanguageButton");
        labelKeys.add("lblSelectDiffLangMsg");
        labelKeys.add("lblSelectBothLangMsg");
        labelKeys.add("lblChangeBaseLangMsg");
        labelKeys.add("lblEditWordSubmit");
        this.labels = new HashMap();
        this.labels = AppDatabase.getInstance(getApplicationContext()).getStringValues(labelKeys);
        this.prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref",
                Context.MODE_PRIVATE);
        // The editor is created once and kept for the listeners; edits through it only persist
        // after commit or apply.
        this.preferencesEditor = prefs.edit();
        AppDatabase.getAnalyticsInstance(this).logEvent("target_selection_dialog_page");
        setContentView(R.layout.target_dialog_selection);
        loadSettingsMap();
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        this.titleView = (TextView) findViewById(R.id.tv_title);
        TextView msg1View = (TextView) findViewById(R.id.msg1);
        this.targetLayout = (RelativeLayout) findViewById(R.id.target_layout);
        this.baseButton = (Button) findViewById(R.id.Base_button);
        this.targetButton = (Button) findViewById(R.id.Target_button);
        this.submitButton = (Button) findViewById(R.id.btn_submit);
        this.baseMsgView = (TextView) findViewById(R.id.base_msg);
        this.targetMsgView = (TextView) findViewById(R.id.target_msg);
        this.arrowView = (ImageView) findViewById(R.id.arrow);
        this.editButtonView = (ImageView) findViewById(R.id.edit_btn);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Disabled from the start, so the listener with code 0 attached below cannot fire until
        // something re-enables the button.
        this.baseButton.setEnabled(false);
        this.editButtonView.setImageDrawable(DrawableUtils.loadDrawable(this, R.drawable.edit_stencil));
        this.arrowView.setImageDrawable(DrawableUtils.loadDrawable(this, R.drawable.down_arrow_front));

        this.actionBarHelper = new ActionBarHomeActivity();
        System.out.println((new StringBuilder()).append("base language1 name : ").append(ResourceHelper.userName).append(this.prefs.getString("base_language_name", "")).toString());
        LanguageManager.initialize(this);
        this.baseLanguages = LanguageManager.getLanguages(this, ResourceHelper.userName);
        this.targetLanguages = new ArrayList();
        // Drops the entry whose lower-cased name equals ResourceHelper.userName and any entry
        // named English in any case, then copies the rest field by field. For example, names
        // Russian, English and Spanish with userName "russian" leave only Spanish. An upper-case
        // userName never matches, because only the language name is lower-cased.
        for (int i = 0; i < this.baseLanguages.size(); i++)
            if (!((LanguageItem) this.baseLanguages.get(i)).languageName.toLowerCase().equals(ResourceHelper.userName) && !((LanguageItem) this.baseLanguages.get(i)).languageName.equalsIgnoreCase("english"))
                this.targetLanguages.add(new LanguageItem(
                        ((LanguageItem) baseLanguages.get(i)).languageId,
                        ((LanguageItem) baseLanguages.get(i)).languageName,
                        ((LanguageItem) baseLanguages.get(i)).translationName,
                        ((LanguageItem) baseLanguages.get(i)).flagName,
                        ((LanguageItem) baseLanguages.get(i)).languageCode,
                        ((LanguageItem) baseLanguages.get(i)).status));
        Collections.sort(targetLanguages, new LanguageComparator(4));
        actionBarHelper.setFontText(this, titleView, (String) labels.get("lblSelectTargetLanguageTitle"));
        actionBarHelper.setFontText(this, baseMsgView, (String) labels.get("lblSelectedBaseLanguageMsg"));
        actionBarHelper.setFontText(this, targetMsgView, (String) labels.get("lblSelectTargetLanguageTitle"));
        actionBarHelper.setFontText(this, targetButton, (String) labels.get("lblTargetLanguageButton"));
        actionBarHelper.setFontText(this, submitButton, (String) labels.get("lblEditWordSubmit"));
        this.screenWidth = prefs.getInt("screenWidth", 0);
        // Clicks on the list reach an ItemSelectClickListener built with code 3. Focusable lets
        // the popup take touches and the back key while it is shown.
        PopupWindow popupWindow = new PopupWindow(this);
        ListView listView = new ListView(this);
        listView.setAdapter(new WordListAdapter(this.targetLanguages, this, true));
        listView.setOnItemClickListener(new ItemSelectClickListener(this, 3));
        popupWindow.setFocusable(true);
        this.prefs.getInt("screenWidth", 0);
        // Unit 1 is dip, so half of screenWidth is scaled by display density, and 200 raw pixels
        // are added. With screenWidth 720 and density 2.0 this gives 360 dp, which is 720 px, for
        // 920 px in total; with screenWidth 0 only the 200 px remain.
        popupWindow.setWidth((int) TypedValue.applyDimension(1, this.screenWidth / 2,
                getResources().getDisplayMetrics()) + 200);
        // -2 is WRAP_CONTENT, so the popup is as tall as its list.
        popupWindow.setHeight(-2);
        popupWindow.setContentView(listView);
        this.popupWindow = popupWindow;
        this.baseButton.setTypeface(null, Typeface.NORMAL);
        // Shows the stored translation name of the base language; if no name is stored, null is
        // passed and the button shows empty text.
        this.baseButton.setText(prefs.getString("base_language_translation_name", null));
        int screenWidth = this.screenWidth;
        // Integer division truncates, so screenWidth 720 gives 102 and 144.
        this.smallUnit = screenWidth / 7;
        this.largeUnit = screenWidth / 5;
        // One listener class serves all five controls, told apart only by the code 0 to 4.
        baseButton.setOnClickListener(new TargetSelectionClickListener(this, 0));
        this.targetLayout.setOnClickListener(new TargetSelectionClickListener(this, 1));
        this.targetButton.setOnClickListener(new TargetSelectionClickListener(this, 2));
        this.submitButton.setOnClickListener(new TargetSelectionClickListener(this, 3));
        this.editButtonView.setOnClickListener(new TargetSelectionClickListener(this, 4));
    }
    @Override
    public final void onBackPressed() {
        // The dialog's Yes and No buttons go to TargetSelectionClickListener2 with codes 0 and 1.
        AlertDialog alert = (new AlertDialog.Builder(this))
                .setMessage((CharSequence) labels.get("lblChangeBaseLangMsg"))
                .setPositiveButton((CharSequence) labels.get("lblYesAlert"), new TargetSelectionClickListener2(this, 0))
                .setNegativeButton((CharSequence) labels.get("lblNoAlert"), new TargetSelectionClickListener2(this, 1))
                .show();
        // The message view and buttons can only be looked up after show(); before that, getButton
        // returns null.
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        // 17 is Gravity.CENTER; -1 and -2 are the positive and negative buttons.
        textView.setGravity(17);
        Button b = alert.getButton(-1);
        Button t1 = alert.getButton(-2);
        textView.setTypeface(null, Typeface.NORMAL);
        b.setTypeface(null, Typeface.NORMAL);
        t1.setTypeface(null, Typeface.NORMAL);
        alert.show();
    }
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
    public final void onDestroy() {
        // Null when onCreate returned early through the start guard, since the field is only
        // assigned after that check.
        if (progressBar != null)
            progressBar.setVisibility(4);
        super.onDestroy();
    }
}
