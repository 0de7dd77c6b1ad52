/*
 * Runs a two-pane home screen. The left holder shows either a language list or a top-level
 * category list, and the right holder shows sub-categories or a word list for the current choice.
 * The tab buttons start a DataLoadTask, which shows a cancelable progress dialog and then swaps
 * fragments in onPostExecute. Selection callbacks from the fragments update the title text and
 * replace the right pane. One Bundle of arguments is shared across these calls and copied into
 * each new fragment. onCreate must finish its view lookups before any tab or callback runs, since
 * they use those fields without null checks.
 */
package com.seltavik.ld.lang.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import callbacks.OnCategorySelectedListener;
import com.seltavik.ld.lang.callbacks.LanguageCallback;
import app.common.ResourceHelper;
import app.game.WordListFragment;
import app.game.CategoryFragment;
import com.seltavik.ld.lang.fragment.LanguageListFragment;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.AnalyticsTracker;
import com.seltavik.ld.lang.utils.StartupHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.listeners.TypefaceStyleSpan;

import java.util.HashMap;

public class HomeTabActivity extends HomeActivity implements OnCategorySelectedListener, LanguageCallback {
    /**
     * Replaced in each DataLoadTask.onPreExecute, so a tab's cancel listener is attached to
     * whichever dialog was created last.
     */
    private ProgressDialog progressDialog;
    /**
     * Label texts keyed by names such as "lblLanguages" and "msgDataLoading", filled by
     * loadSettingsMap in onCreate.
     */
    private HashMap<String, String> labels;
    /**
     * Grows across calls, because keys put by one selection stay for later ones. A word list
     * fragment therefore also receives the language keys set by an earlier onLanguageSelected.
     */
    private Bundle arguments;
    private FloatingActionButton fab;
    private FragmentTransaction rightTransaction;
    private DataLoadTask dataLoadTask;
    private Button languageSelectionBtn;
    private FragmentTransaction leftTransaction;
    private Button mcategorySelectionBtn;
    private TextView mtitleTextView;
    /**
     * Static, so it is shared by every instance and outlives this activity. It is reassigned in
     * each onCreate that gets past the start guard.
     */
    public static View transparentView;
    private LinearLayout titleLayout;
    private Fragment categoryContentFragment = null;
    private Fragment categoryListFragment = null;
    private Fragment languageListFragment = null;

    public HomeTabActivity() {
        super((byte) 0);
    }

    private void selectLanguageTab() {
        languageSelectionBtn.setBackgroundResource(R.drawable.tab_selected);
        mcategorySelectionBtn.setBackgroundResource(R.drawable.tab_unselected);
        ResourceHelper.hideLayout(titleLayout);
        // execute runs onPreExecute synchronously on the calling UI thread, so progressDialog
        // already holds the new dialog when the cancel listener is set below. Setting the listener
        // before execute would reach the previous dialog, or null on the first press.
        dataLoadTask = new DataLoadTask(1);
        dataLoadTask.execute(new Void[0]);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface paramAnonymousDialogInterface) {
                // Cancelling makes AsyncTask skip onPostExecute, so the panes stay as they were
                // and the title layout stays hidden.
                dataLoadTask.cancel(true);
            }
        });
    }
    
    /**
     * isParent picks the holder: TRUE puts the list in the left pane and FALSE in the right. For
     * example, onLanguageSelected(5, "French", "FR") calls this with FALSE, so that language's
     * category list replaces the right pane.
     */
    private void showCategoryList(Boolean isParent, int paramInt, String paramString1, String paramString2) {
        categoryListFragment = new CategoryFragment();
        arguments.putBoolean("isParent", isParent);
        arguments.putInt("selLangId", paramInt);
        arguments.putString("language", paramString1);
        arguments.putString("selLangCode", paramString2);
        // The copy fixes this fragment's arguments, so later puts into the shared bundle do not
        // reach a fragment that is already set up.
        categoryListFragment.setArguments(new Bundle(arguments));
        if (isParent) {
            leftTransaction = getSupportFragmentManager().beginTransaction();
            leftTransaction.replace(R.id.holder_left, categoryListFragment);
            leftTransaction.commit();
            return;
        }
        rightTransaction = getSupportFragmentManager().beginTransaction();
        rightTransaction.replace(R.id.holder_right, categoryListFragment);
        rightTransaction.commit();
    }
    
    /**
     * Always targets the right holder, replacing whatever category list or word list is there.
     */
    private void showCategoryContent(int paramInt, String paramString) {
        categoryContentFragment = new WordListFragment();
        arguments.putInt("categoryId", paramInt);
        arguments.putString("categoryName", paramString);
        categoryContentFragment.setArguments(new Bundle(arguments));
        rightTransaction = getSupportFragmentManager().beginTransaction();
        rightTransaction.replace(R.id.holder_right, categoryContentFragment);
        rightTransaction.commit();
    }
    
    private void selectCategoryTab() {
        mcategorySelectionBtn.setBackgroundResource(R.drawable.tab_selected);
        languageSelectionBtn.setBackgroundResource(R.drawable.tab_unselected);
        ResourceHelper.hideLayout(titleLayout);
        dataLoadTask = new DataLoadTask(0);
        dataLoadTask.execute(new Void[0]);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface paramAnonymousDialogInterface) {
                dataLoadTask.cancel(true);
            }
        });
    }

    private void showLanguageList() {
        languageListFragment = new LanguageListFragment();
        leftTransaction = getSupportFragmentManager().beginTransaction();
        leftTransaction.replace(R.id.holder_left, languageListFragment);
        leftTransaction.commit();
    }
    
    /**
     * TRUE shows the floating button and FALSE hides it.
     */
    public final void setFabVisible(Boolean paramBoolean) {
        if (paramBoolean) {
            fab.show();
            return;
        }
        fab.hide();
    }
    
    @Override
    public final void onLanguageSelected(int paramInt, String paramString1, String paramString2) {
        // For example, ("French", "FR") gives the title "English(EN)-French(FR)".
        mtitleTextView.setText("English(EN)-" + paramString1 + "(" + paramString2 + ")");
        showCategoryList(Boolean.FALSE, paramInt, paramString1, paramString2);
    }
    
    @Override
    public final void onCategorySelected(int paramInt, String paramString) {
        mtitleTextView.setText(paramString);
        showCategoryContent(paramInt, paramString);
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        ResourceHelper.installCrashHandler();
        // While the guard is still 0 the activity builds no views. It passes itself to
        // redirectToSplash and finishes, and the return stops the rest of setup from running.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_home);
        isTabMode = true;
        super.setupNavigationDrawer();
        labels = loadSettingsMap();
        transparentView = findViewById(R.id.transparent_view_tab);
        transparentView.setVisibility(View.GONE);
        // The overlay only swallows clicks
        transparentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
            }
        });
        fab = (FloatingActionButton) findViewById(R.id.fab);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        languageSelectionBtn = (Button) findViewById(R.id.btn_language);
        languageSelectionBtn.setText(labels.get("lblLanguages"));
        mcategorySelectionBtn = (Button) findViewById(R.id.btn_category);
        mtitleTextView = (TextView) findViewById(R.id.tv_title);
        mcategorySelectionBtn.setText(labels.get("lblCategories"));
        arguments = new Bundle();
        // With the to_check_ttf_for_base flag on, the action bar title is drawn in an asset font
        // chosen by ResourceHelper.languageId. An id of 45 loads the Punjabi font, 37 loads the
        // Oriya font, and any other id keeps the default typeface.
        if (prefs.getBoolean("to_check_ttf_for_base", false)) {
            Typeface typeface;
            if (ResourceHelper.languageId == 45) {
                typeface = Typeface.createFromAsset(getAssets(), getString(R.string.TTF_Punjabi));
            } else if (ResourceHelper.languageId == 37) {
                typeface = Typeface.createFromAsset(getAssets(), getString(R.string.TTF_Oriya));
            } else {
                typeface = Typeface.DEFAULT;
            }
            SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(prefs.getString("pkgName", ""));
            // 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, and the span covers the whole title from 0
            // to its length.
            localSpannableStringBuilder.setSpan(new TypefaceStyleSpan(typeface), 0, localSpannableStringBuilder.length(), 34);
            getSupportActionBar().setTitle(localSpannableStringBuilder);
        } else {
            getSupportActionBar().setTitle(prefs.getString("pkgName", ""));
        }
        // The language list fills the left pane at start, before either tab is pressed, and no
        // progress dialog is shown for it.
        showLanguageList();
        mcategorySelectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                HomeTabActivity.this.selectCategoryTab();
            }
        });
        languageSelectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                HomeTabActivity.this.selectLanguageTab();
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            public void openGame(View paramAnonymousView) {
                Intent localIntent = new Intent(HomeTabActivity.this, GameActivity.class);
                // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP, so a GameActivity already at the
                // top of the task is reused rather than stacked again.
                localIntent.addFlags(536870912);
                startActivity(localIntent);
            }

            @Override
            public void onClick(View paramAnonymousView) {
                openGame(paramAnonymousView);
            }
        });
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onStart() {
        // Each step sits in its own try, so an analytics failure does not stop StartupHelper.run,
        // and neither failure stops super.onStart.
        try {
            AnalyticsTracker.attach(this);
            AnalyticsTracker.attach(this);
            AnalyticsTracker.logScreen("Home tab page");
        } catch (Exception localException2) {
            localException2.printStackTrace();
        }
        try {
            StartupHelper.run();
        } catch (Exception localException1) {
            localException1.printStackTrace();
        }
        super.onStart();
        
    }
    
    @Override
    public void onStop() {
        try {
            AnalyticsTracker.attach(this);
            AnalyticsTracker.attach(this);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        super.onStop();
    }
    
    /**
     * Mode 0 loads the category tab and any other value loads the language tab. The tab methods
     * pass 0 and 1.
     */
    final class DataLoadTask extends AsyncTask {
        int mode = 0;
        
        public DataLoadTask(int paramInt) {
            this.mode = paramInt;
        }
        
        @Override
        protected final Object doInBackground(Object[] paramVarArgs) {
            return null;
        }
        
        @Override
        protected final void onPostExecute(Object paramResult) {
            // Mode 0 shows the top-level list on the left with -1 and empty strings as language
            // values, then opens category 1 with an empty name on the right. These values are also
            // written into the shared arguments bundle.
            if (mode == 0) {
                showCategoryList(Boolean.TRUE, -1, "", "");
                HomeTabActivity.this.showCategoryContent(1, "");

            } else {
                HomeTabActivity.this.showLanguageList();
            }
            // Runs on the UI thread after the fragment commits are queued. The dialog closes and
            // the title layout hidden by the tab method is shown again.
            progressDialog.dismiss();
            ResourceHelper.showLayout(titleLayout);
        }
        
        @Override
        protected final void onPreExecute() {
            // An indeterminate dialog with no title. The back key can cancel it but a touch
            // outside cannot, and a cancel fires the listener set by the tab method.
            progressDialog = ProgressDialog.show(HomeTabActivity.this, null, labels.get("msgDataLoading"), true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            super.onPreExecute();
        }
    }
}
