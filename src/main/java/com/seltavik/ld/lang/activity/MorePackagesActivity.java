package com.seltavik.ld.lang.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.seltavik.ld.lang.adapter.PackagesPagerAdapter;
import com.seltavik.ld.lang.callbacks.PackagesCallback;
import com.seltavik.ld.lang.common.AppGlobals;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.PromoDataHelper;
import com.seltavik.ld.lang.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class MorePackagesActivity
  extends ActionBarHomeActivity
  implements androidx.appcompat.app.a_2.c_2, PackagesCallback
{
  public static PackagesCallback instance;
  private androidx.appcompat.app.a_2 actionBar;
  private ViewPager pager;
  SharedPreferences preferences;
  private HashMap<String, String> labels;
  private ArrayList<String> labelKeys;
  private String[] tabTitles = { "Available Packs", "Installed Packs" };
  
  @Override
  public final Void flagChanged(boolean paramBoolean)
  {
    return null;
  }
  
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
    AppGlobals.initialize();
    if (AppGlobals.initState == 0)
    {
      AppGlobals.restartApp(this);
      finish();
      return;
    }
    setContentView(R.layout.activity_more_packages);
    preferences = getApplicationContext().getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
    instance = this;
    pager = ((ViewPager)findViewById(R.id.pager));
    actionBar = d().a();
    labels = new HashMap<>();
    labelKeys = new ArrayList<>();
    labelKeys.add("msgAllLanguagePackInstalled");
    labelKeys.add("msgStopMultipleDownloading");
    labelKeys.add("msgInternetErrorAlert");
    labelKeys.add("lblBuyBtn");
    PromoDataHelper.init(this);
    labels = PromoDataHelper.getLabels(labelKeys);
    actionBar.a();
    for (String tabTitle : tabTitles)
    {
      actionBar.a(actionBar.c().a(tabTitle).a(this));
    }
    pager.setAdapter(new PackagesPagerAdapter(this, labels));
    pager.setOnPageChangeListener(new ViewPager.f()
    {
      @Override
      public final void a(int paramAnonymousInt)
      {
        MorePackagesActivity.this.actionBar.a(paramAnonymousInt);
      }
      
      @Override
      public final void a(int paramAnonymousInt, float paramAnonymousFloat) {}
      
      @Override
      public final void b(int paramAnonymousInt) {}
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
  public final void a(androidx.appcompat.app.a_2.b_2 tab)
  {
    pager.setCurrentItem(tab.a());
  }
}
