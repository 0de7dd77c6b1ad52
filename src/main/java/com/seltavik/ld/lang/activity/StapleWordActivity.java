package com.seltavik.ld.lang.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.a_2;
import androidx.viewpager.widget.ViewPager;

import com.seltavik.ld.lang.common.AppGlobals;
import com.seltavik.ld.lang.adapter.StapleWordPagerAdapter;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.AnalyticsTracker;

import java.util.HashMap;

public class StapleWordActivity extends ActionBarPopupActivity implements a_2.c_2 {
    protected static boolean needsReload = false;
    protected static boolean finishRequested = false;
    public int categoryId;
    public int isExistingCategory;
    public ViewPager pager;
    private String[] tabTitles;
    public String categoryName;
    private a_2 actionBar;
    private HashMap<String, String> labels;
    private SharedPreferences prefs;

    public StapleWordActivity() {
        super(false);
    }

    @Override
    public final void a(a_2.b_2 tab) {
        this.pager.setCurrentItem(tab.a());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGlobals.initialize();
        if (AppGlobals.loadState == 0) {
            AppGlobals.restartApp(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_more_packages);
        labels = getLabels();
        tabTitles = new String[]{"Words", "Languages"};
        pager = (ViewPager) findViewById(R.id.pager);
        prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref",
                MODE_PRIVATE);
        boolean isfirst = prefs.getBoolean("firstStaple", true);
        if (isfirst) {
            AppGlobals.showAlert(labels.get("msgFirstStaple"), (Context) this);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("firstStaple", false);
            edit.commit();
        }
        // derive category id

        categoryId = getIntent().getIntExtra("categoryId", 0);
        isExistingCategory = getIntent().getIntExtra("isExistingCategory", 0);
        categoryName = getIntent().getStringExtra("categoryName");
        actionBar = d().a();
        actionBar.b(categoryName);
        actionBar.a();

        for (String title : tabTitles) {
            actionBar.a(actionBar.c().a(title).a(this));
        }
        pager.setAdapter(new StapleWordPagerAdapter(this,
                categoryId, categoryName, isExistingCategory));
        pager.setOnPageChangeListener(new ViewPager.f() {
            @Override
            public void a(int position) {
                actionBar.a(position);
            }

            @Override
            public void a(int position, float positionOffset) {
            }

            @Override
            public void b(int position) {
            }
        });
    }

    @Override
    public void onResume() {
        if (needsReload) {
            needsReload = false;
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
