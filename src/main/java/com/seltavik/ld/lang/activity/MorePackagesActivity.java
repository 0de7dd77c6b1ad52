/*
 * Shows a two-tab screen of language packs and keeps the action-bar tabs and the ViewPager pages
 * in step: choosing a tab moves the pager, and swiping the pager selects the tab at the same
 * index. onCreate builds nothing unless a start guard is set. It then loads four localized labels
 * through PromoDataHelper and hands them to the pager adapter. The activity also publishes itself
 * in a static field, so other code can reach it as a PackagesCallback, for example to rebuild the
 * pager through setupPager.
 */
package com.seltavik.ld.lang.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.seltavik.ld.lang.adapter.PackagesPagerAdapter;
import com.seltavik.ld.lang.callbacks.PackagesCallback;
import app.common.ResourceHelper;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.PromoDataHelper;
import com.seltavik.ld.lang.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class MorePackagesActivity
  extends ActionBarHomeActivity
  implements androidx.appcompat.app.ActionBar.TabListener, PackagesCallback
{
  /**
   * Set to the activity in onCreate and not cleared in onDestroy, so it keeps pointing at the last
   * instance that got past the start guard.
   */
  public static PackagesCallback instance;
  private androidx.appcompat.app.ActionBar actionBar;
  private ViewPager pager;
  SharedPreferences preferences;
  private HashMap<String, String> labels;
  private ArrayList<String> labelKeys;
  /**
   * Tabs are added in this array's order, so index 0 is the available list and index 1 the
   * installed list; onTabSelected and the page listener both assume a tab's index equals its
   * page's index.
   */
  private String[] tabTitles = { "Available Packs", "Installed Packs" };
  
  @Override
  public final Void flagChanged(boolean paramBoolean)
  {
    return null;
  }
  
  /**
   * Reloads the same four labels and installs a fresh adapter, replacing the pager's current
   * pages. pager is only assigned in onCreate, so calling this before onCreate has set it throws a
   * NullPointerException.
   */
  @Override
  public final Void setupPager()
  {
    labels = new HashMap<>();
    labelKeys = new ArrayList<String>();
    labelKeys.add("msgAllLanguagePackInstalled");
    labelKeys.add("msgStopMultipleDownloading");
    labelKeys.add("msgInternetErrorAlert");
    labelKeys.add("lblBuyBtn");
    PromoDataHelper.init(this);
    labels = PromoDataHelper.getLabels(labelKeys);
    pager.setAdapter(new PackagesPagerAdapter(this, labels));
    return null;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ResourceHelper.installCrashHandler();
    // A zero guard sends the user to the splash screen and returns before setContentView, so
    // pager, actionBar and instance stay unset for this finishing activity.
    if (ResourceHelper.activityStartGuard == 0)
    {
      ResourceHelper.redirectToSplash(this);
      finish();
      return;
    }
    setContentView(R.layout.activity_more_packages);
    preferences = getApplicationContext().getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
    instance = this;
    pager = ((ViewPager)findViewById(R.id.pager));
    actionBar = getSupportActionBar();
    labels = new HashMap<>();
    labelKeys = new ArrayList<>();
    labelKeys.add("msgAllLanguagePackInstalled");
    labelKeys.add("msgStopMultipleDownloading");
    labelKeys.add("msgInternetErrorAlert");
    labelKeys.add("lblBuyBtn");
    PromoDataHelper.init(this);
    labels = PromoDataHelper.getLabels(labelKeys);
    // Tab navigation mode must be set before tabs are added for them to appear in the action bar.
    actionBar.setNavigationMode(androidx.appcompat.app.ActionBar.NAVIGATION_MODE_TABS);
    for (String tabTitle : tabTitles)
    {
      actionBar.addTab(actionBar.newTab().setText(tabTitle).setTabListener(this));
    }
    pager.setAdapter(new PackagesPagerAdapter(this, labels));
    pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      @Override
      public final void onPageSelected(int paramAnonymousInt)
      {
        // Mirrors a swipe onto the tab bar so the highlighted tab follows the visible page.
        MorePackagesActivity.this.actionBar.setSelectedNavigationItem(paramAnonymousInt);
      }
      
      @Override
      public final void onPageScrolled(int paramAnonymousInt, float paramAnonymousFloat, int paramAnonymousInt2) {}
      
      @Override
      public final void onPageScrollStateChanged(int paramAnonymousInt) {}
    });
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }
  
  @Override
  public void onStart()
  {
    try
    {
      AnalyticsTracker.attach(this);
      AnalyticsTracker.attach(this);
      AnalyticsTracker.logScreen("More Packages List Page");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    super.onStart();
  }
  
  @Override
  public void onStop()
  {
    try
    {
      AnalyticsTracker.attach(this);
      AnalyticsTracker.attach(this);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    super.onStop();
  }
  
  @Override
  public final void onTabSelected(androidx.appcompat.app.ActionBar.Tab tab, androidx.fragment.app.FragmentTransaction fragmentTransaction)
  {
    // Tab selection drives the pager directly by position, which is the other half of the two-way
    // link set up in onCreate.
    pager.setCurrentItem(tab.getPosition());
  }

  @Override
  public final void onTabUnselected(androidx.appcompat.app.ActionBar.Tab tab, androidx.fragment.app.FragmentTransaction fragmentTransaction) {}

  @Override
  public final void onTabReselected(androidx.appcompat.app.ActionBar.Tab tab, androidx.fragment.app.FragmentTransaction fragmentTransaction) {}
}
