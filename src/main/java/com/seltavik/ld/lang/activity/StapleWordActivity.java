/*
 * Shows a two-tab screen for one category, with ActionBar tabs and a ViewPager kept in step:
 * selecting a tab moves the pager and swiping the pager selects the matching tab. The category id,
 * name and existing-category flag come from the launching intent and are passed to
 * StapleWordPagerAdapter. A one-time alert appears on the first visit and is recorded in shared
 * preferences. Two static flags let other code ask, for the next onResume, for a fresh adapter or
 * for this screen to close.
 */
package com.seltavik.ld.lang.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.common.ResourceHelper;
import com.seltavik.ld.lang.adapter.StapleWordPagerAdapter;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.AnalyticsTracker;

import java.util.HashMap;

public class StapleWordActivity extends ActionBarPopupActivity implements ActionBar.TabListener {
    /**
     * Static, so it can be set from elsewhere; onResume clears it after rebuilding the pager with
     * a new adapter at page 0.
     */
    protected static boolean needsReload = false;
    /**
     * Static; onResume finishes the activity when it is set and clears it on every resume either
     * way.
     */
    protected static boolean finishRequested = false;
    public int categoryId;
    public int isExistingCategory;
    public ViewPager pager;
    private String[] tabTitles;
    public String categoryName;
    private ActionBar actionBar;
    private HashMap<String, String> labels;
    private SharedPreferences prefs;

    public StapleWordActivity() {
        super(false);
    }

    @Override
    public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // A tab's index is used directly as the pager page index, since tabs are added in
        // tabTitles order.
        this.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_more_packages);
        labels = getLabels();
        // Tab labels are fixed English strings rather than entries from labels.
        tabTitles = new String[]{"Words", "Languages"};
        pager = (ViewPager) findViewById(R.id.pager);
        prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref",
                MODE_PRIVATE);
        // The alert shows only while "firstStaple" is absent or true; commit writes false
        // synchronously, so later visits skip it.
        boolean isfirst = prefs.getBoolean("firstStaple", true);
        if (isfirst) {
            ResourceHelper.showOkAlert((Context) this, labels.get("msgFirstStaple"));
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("firstStaple", false);
            edit.commit();
        }
        // derive category id

        categoryId = getIntent().getIntExtra("categoryId", 0);
        isExistingCategory = getIntent().getIntExtra("isExistingCategory", 0);
        categoryName = getIntent().getStringExtra("categoryName");
        actionBar = getSupportActionBar();
        actionBar.setTitle(categoryName);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        for (String title : tabTitles) {
            actionBar.addTab(actionBar.newTab().setText(title).setTabListener(this));
        }
        pager.setAdapter(new StapleWordPagerAdapter(this,
                categoryId, categoryName, isExistingCategory));
        // Keeps the selected tab in step with swipes; the scroll callbacks do nothing.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                actionBar.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
    }

    @Override
    public void onResume() {
        if (needsReload) {
            needsReload = false;
            // Page 0 is selected before the new adapter replaces the old one, with the same
            // intent-derived values as in onCreate.
            pager.setCurrentItem(0);
            pager.setAdapter(new StapleWordPagerAdapter(this,
                    categoryId, categoryName, isExistingCategory));
        }
        if (finishRequested)
            finish();
        finishRequested = false;
        super.onResume();
    }

    @Override
    public void onStart() {
        try {
            AnalyticsTracker.getInstance(this);
            AnalyticsTracker.getInstance(this);
            AnalyticsTracker.trackScreen("Staple Word Phone Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        try {
            AnalyticsTracker.getInstance(this);
            AnalyticsTracker.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
