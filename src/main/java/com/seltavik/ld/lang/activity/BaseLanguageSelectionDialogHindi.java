/*
 * Shows the current base and target language pair as a dialog, lets the user swap the two, and on
 * submit saves a changed pair and restarts the app from the splash screen. onCreate reads the
 * stored ids ResourceHelper.languageId and ResourceHelper.pendingCount, turns them into names
 * through LanguageManager, then turns the names back into ids. onSwitch redoes those same four
 * lookups in the other order, so the names and ids always change together. onSubmit compares
 * baseId with ResourceHelper.languageId to decide whether anything needs saving. onStart and
 * onStop report to AnalyticsTracker.
 */
package com.seltavik.ld.lang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ResourceHelper;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.AnalyticsTracker;
import app.sync.LanguageManager;

import java.util.HashMap;

public class BaseLanguageSelectionDialogHindi extends Activity
{
    private String fromPage;
    private SharedPreferences prefs;
    private ActionBarHomeActivity actionBarHelper;

    private HashMap<String, String> labels;

    private TextView baseLabel, targetLabel;

    private Button submitButton;
    private Button baseButton, targetButton;
    private ImageView switchButton;

    /**
     * 0 means base comes from languageId and target from pendingCount; 1 means the two are
     * swapped. Only onSwitch changes it.
     */
    private int switchState = 0;
    private String baseLanguage, targetLanguage = null;
    /**
     * Taken from the button names through LanguageManager.getLanguageId, so they always match the
     * text shown; onSubmit reads them.
     */
    private int baseId, targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();

        // When activityStartGuard is 0 the screen hands off to the splash screen and finishes
        // before any layout is set; the return keeps the rest of onCreate from running on a
        // finishing activity.
        if (ResourceHelper.activityStartGuard == 0)
        {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }

        fromPage = this.getIntent().getStringExtra("fromPage");

        // Normalised so fromPage is never null after this point.
        if (fromPage == null)
            fromPage = "";

        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base_language_selection_hindi);

        labels = ActionBarHomeActivity.getLabels();
        prefs = this.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);

        actionBarHelper = new ActionBarHomeActivity();

        baseLabel = (TextView) findViewById(R.id.tv_1);
        targetLabel = (TextView) findViewById(R.id.tv_2);

        submitButton = (Button) findViewById(R.id.btn_submit);
        baseButton = (Button) findViewById(R.id.btn_base);
        targetButton = (Button) findViewById(R.id.btn_target);
        switchButton = (ImageView) findViewById(R.id.switch_btn);

        // labels
        ActionBarHomeActivity.applyLabel(this, baseLabel, labels.get("lblBase"));
        ActionBarHomeActivity.applyLabel(this, targetLabel, labels.get("lblTarget"));
        ActionBarHomeActivity.applyLabel(this, submitButton, labels.get("lblEditWordSubmit"));


        // Names are taken from the stored ids first and the ids are then taken from those names,
        // so the ids follow whatever the buttons show.
        LanguageManager.getInstance(this);
        baseLanguage = LanguageManager.getLanguageName(ResourceHelper.languageId);
        LanguageManager.getInstance(this);
        targetLanguage = LanguageManager.getLanguageName(ResourceHelper.pendingCount);
        LanguageManager.getInstance(this);
        baseId = LanguageManager.getLanguageId(baseLanguage);
        LanguageManager.getInstance(this);
        targetId = LanguageManager.getLanguageId(targetLanguage);

        baseButton.setText(baseLanguage);
        targetButton.setText(targetLanguage);

        switchButton.setOnClickListener(view -> onSwitch(view));
        submitButton.setOnClickListener(view -> onSubmit(view));
    }

    private void onSubmit(View view)
    {
        // With no swap, baseId equals languageId and the dialog just closes. Example: languageId
        // 3, pendingCount 7. Unswapped gives baseId 3, so it only finishes. Swapped gives baseId
        // 7, which goes through the flag check and the save.
        if (ResourceHelper.languageId != baseId)
        {
            // If neither preference flag is true, the method returns without saving or finishing,
            // so the dialog stays open.
            if (!prefs.getBoolean("isTargetPurchased", false) && !prefs.getBoolean("to_check_inapp_for_global_package", false))
            {
                return;
            }
            LanguageManager.getInstance(this);
            // Both languages are saved before the splash screen is started, so the restart reads
            // the new pair.
            LanguageManager.setBaseLanguage(baseId, this);
            LanguageManager.getInstance(this);
            LanguageManager.setTargetLanguage(targetId, this);

            Intent newIntent = new Intent().setClass(this, SplashActivity.class);
            // CLEAR_TOP removes activities above an existing splash instance in the task; NEW_TASK
            // is added alongside it.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(newIntent);
        }

        // Reached both when the pair is unchanged and after the splash screen has been launched.
        finish();
    }

    private void onSwitch(View view)
    {
        // Flips between the stored order and the reversed order; a second tap restores the
        // original pair.
        if (switchState == 0)
        {
            switchState = 1;
            LanguageManager.getInstance(this);
            baseLanguage = LanguageManager.getLanguageName(ResourceHelper.pendingCount);
            LanguageManager.getInstance(this);
            targetLanguage = LanguageManager.getLanguageName(ResourceHelper.languageId);
        }
        else
        {
            switchState = 0;
            LanguageManager.getInstance(this);
            baseLanguage = LanguageManager.getLanguageName(ResourceHelper.languageId);
            LanguageManager.getInstance(this);
            targetLanguage = LanguageManager.getLanguageName(ResourceHelper.pendingCount);
        }
        // Ids are recomputed after the names so onSubmit sees the order that is currently shown.
        LanguageManager.getInstance(this);
        baseId = LanguageManager.getLanguageId(
                baseLanguage
        );
        LanguageManager.getInstance(this);
        targetId = LanguageManager.getLanguageId(
                targetLanguage
        );

        baseButton.setText(baseLanguage);
        targetButton.setText(targetLanguage);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    protected void onStart()
    {
        // Analytics errors are printed and swallowed so they can't stop super.onStart from
        // running.
        try
        {
            AnalyticsTracker.syncWith(this);
            AnalyticsTracker.syncWith(this);
            AnalyticsTracker.trackScreen("Base Language Selection Page");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onStart();
    }

    protected void onStop()
    {
        // Same guard as onStart: a tracker failure is logged and super.onStop still runs.
        try
        {
            AnalyticsTracker.syncWith(this);
            AnalyticsTracker.syncWith(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onStop();
    }
}
