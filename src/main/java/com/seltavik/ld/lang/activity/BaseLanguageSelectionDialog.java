/*
 * Shows the current base and target languages and lets the user pick alternatives from two lists.
 * onCreate checks a static start guard, binds the views, sets the labels and then starts
 * LoadLanguagesTask. The task loads every language off the UI thread into allLanguages, then on
 * the UI thread splits them into the current base item, the current target item and two choice
 * lists. onStart and onStop report to AnalyticsTracker.
 */
package com.seltavik.ld.lang.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.common.ResourceHelper;
import app.adapter.WordListAdapter;
import app.model.LanguageItem;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.AnalyticsTracker;
import app.sync.LanguageManager;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseLanguageSelectionDialog extends Activity
{
    private String fromPage;
    private SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    private ActionBarHomeActivity actionBarHelper;
    private HashMap<String, String> labels;

    private TextView baseLabel;
    private TextView targetLabel;
    private TextView selectedBaseText;
    private TextView selectedTargetText;

    private ListView baseListView;
    private ListView targetListView;

    private ProgressBar progressBar;

    private ArrayList<LanguageItem> allLanguages;
    private ArrayList<LanguageItem> baseChoices;
    private ArrayList<LanguageItem> targetChoices;

    private LanguageItem selectedBaseItem;
    private LanguageItem selectedTargetItem;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();

        // A zero guard sends the user to the splash screen and finishes this activity; the return
        // skips all view setup and the load task.
        if (ResourceHelper.activityStartGuard == 0)
        {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }

        prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", MODE_PRIVATE);
        editor = prefs.edit();

        fromPage = this.getIntent().getStringExtra("fromPage");

        // A missing extra becomes an empty string, so fromPage is never null after this point.
        if (fromPage == null)
            fromPage = "";

        // Android requires this call before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base_language_selection);

        labels = ActionBarHomeActivity.getLabels();
        actionBarHelper = new ActionBarHomeActivity();

        baseLabel = (TextView) findViewById(R.id.tv_1);
        targetLabel = (TextView) findViewById(R.id.tv_2);

        selectedBaseText = (TextView) findViewById(R.id.tv_selected_base);
        selectedTargetText = (TextView) findViewById(R.id.tv_selected_target);

        baseListView = (ListView) findViewById(R.id.lv_base);
        targetListView = (ListView) findViewById(R.id.lv_target);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // labels
        ActionBarHomeActivity.applyLabel(this, baseLabel, labels.get("lblBase"));
        ActionBarHomeActivity.applyLabel(this, targetLabel, labels.get("lblTarget"));

        selectedBaseText.setBackgroundResource(R.color.listcolor1);
        selectedTargetText.setBackgroundResource(R.color.listcolor1);

        // This starts only after every view is bound, because the task's callbacks touch
        // progressBar and both list views.
        new LoadLanguagesTask().execute();
    }

    final class LoadLanguagesTask extends AsyncTask
    {
        protected final Object doInBackground(Object[] objects)
        {
            BaseLanguageSelectionDialog baseLanguageSelectionDialog = BaseLanguageSelectionDialog.this;
            // The getInstance result is discarded; loadLanguages is called statically with the
            // package id.
            LanguageManager.getInstance(baseLanguageSelectionDialog);
            // The field is written on the worker thread and read in onPostExecute, which runs on
            // the UI thread after this returns.
            baseLanguageSelectionDialog.allLanguages = LanguageManager.loadLanguages(BaseLanguageSelectionDialog.this, ResourceHelper.packageId);
            return null;
        }

        protected final void onPostExecute(Object obj)
        {
            super.onPostExecute((Void) obj);
            baseChoices = new ArrayList<LanguageItem>();
            targetChoices = new ArrayList<LanguageItem>();
            // Example: ids 1,2,3,4 with languageId 2 and pendingCount 3 show item 2's baseName and
            // item 3's targetName, and put 1 and 4 in both lists. If an id matches both values,
            // the base branch wins because of the else-if.
            for (int i = 0; i < allLanguages.size(); i++)
            {
                if (allLanguages.get(i).id == ResourceHelper.languageId)
                {
                    actionBarHelper.applyLabel(BaseLanguageSelectionDialog.this, selectedBaseText, allLanguages.get(i).baseName);
                    selectedBaseItem = allLanguages.get(i);
                }
                else if (allLanguages.get(i).id == ResourceHelper.pendingCount)
                {
                    actionBarHelper.applySelection(BaseLanguageSelectionDialog.this, selectedTargetText, allLanguages.get(i).targetName);
                    selectedTargetItem = allLanguages.get(i);
                }
                else
                {
                    targetChoices.add(allLanguages.get(i));
                    baseChoices.add(allLanguages.get(i));
                }
            }

            // The swap means each list contains the language selected on the other side but not
            // its own. Continuing the example, base choices become [1,4,3] and target choices
            // become [1,4,2].
            baseChoices.add(selectedTargetItem);
            targetChoices.add(selectedBaseItem);

            // The same adapter class serves both lists, and only the boolean flag differs between
            // them.
            baseListView.setAdapter(new WordListAdapter(baseChoices, BaseLanguageSelectionDialog.this, false));
            targetListView.setAdapter(new WordListAdapter(targetChoices, BaseLanguageSelectionDialog.this, true));

            // The spinner is hidden only after both adapters are in place.
            progressBar.setVisibility(View.GONE);
        }

        protected final void onPreExecute()
        {
            // The spinner is shown on the UI thread before doInBackground starts.
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        private LoadLanguagesTask()
        {
        }
    }
    @Override
    protected void onResume()
    {
        super.onResume();
    }

    protected void onStart()
    {
        // Tracker exceptions are printed and swallowed, so super.onStart still runs.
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
        // As in onStart, a failing tracker call cannot stop super.onStop from running.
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
