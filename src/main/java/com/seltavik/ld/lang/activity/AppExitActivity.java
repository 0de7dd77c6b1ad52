/*
 * Shows an exit confirmation screen without a title bar, with a banner ad unless stored
 * preferences rule it out. Its two buttons are wired to ExitClickListener with indexes 0 and 1,
 * and their texts come from the label map returned by loadSettingsMap. Whatever closes the screen,
 * finish returns RESULT_OK with the exitToApp value under "IS_TO_APP_EXIT", so the calling
 * activity decides whether to exit. Back presses are ignored while exitToApp is false.
 */
package com.seltavik.ld.lang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.russian.R;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import app.listeners.ActionBarAdListener;
import app.listeners.ExitClickListener;

public class AppExitActivity extends ActionBarHomeActivity 
{

	
	public HashMap labels;
	public TextView                     exitMessage,exitTitle; 
	public Button                       yesButton,
	                                    laterButton;
	/**
	 * Defaults to false and is not set anywhere in this file; it is both the back-press gate and
	 * the value reported to the caller.
	 */
	public boolean                     exitToApp;
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	public LinearLayout adContainer;
	public LinearLayout adContainer2; // the name ActionBarAdListener uses for adContainer
	public AdView adView;
	public AdRequest adRequest;
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		                  // Window features must be requested before content is set, otherwise
		                  // Android throws, so this stays ahead of setContentView.
		                  getWindow().requestFeature(Window.FEATURE_NO_TITLE);   
		                  getWindow().setBackgroundDrawable(null);
		                  super.onCreate(savedInstanceState);
		                  setContentView(R.layout.dialog_app_exit); 
		                  labels = loadSettingsMap();
		                  prefs=getSharedPreferences("com.seltavik.ld.lang.german.myPref", MODE_PRIVATE);
	   		              editor = prefs.edit();
	   		
		                  exitTitle   =(TextView)findViewById(R.id.exitTitle);
		                  exitMessage=(TextView)findViewById(R.id.exitMsg);
		                  yesButton   =(Button)findViewById(R.id.exitYes);
		                  laterButton=(Button)findViewById(R.id.exitLater);

		                  RelativeLayout parentLayout=(RelativeLayout) findViewById(R.id.main_parent_layout);
		
		                  // When no labels load, the texts from the layout remain.
		                  if(labels != null)
		                  {
		                	 // The title is a fixed English string, not a label lookup.
		                	 exitTitle.setText("Exit");
		                     exitMessage.setText((CharSequence) labels.get("msgExit"));
		                     yesButton.setText((CharSequence) labels.get("lblYesAlert"));   
		                     laterButton.setText((CharSequence) labels.get("lblNoAlert"));
		                  }
		
		                  yesButton.setOnClickListener(new ExitClickListener(this, 0));
		                  laterButton.setOnClickListener(new ExitClickListener(this, 1));
		                  
		            // Any exception while setting up the ad, such as a missing container or
		            // missing layout params, is printed and the screen still opens.
		            try
		               {
		            	        adContainer = (LinearLayout) findViewById(R.id.adViewLayout);
		            	        adContainer2 = adContainer;
								// With the global package subscription flag set, showBannerAd is
								// called while that flag is true, so it takes its else branch and
								// collapses the container.
								if(prefs.getBoolean("subs_for_global_package", false)){
									showBannerAd();
								}else {
									if (prefs != null) {
										// When "isPremium" or "to_check_remove_ads_inapp" is true,
										// the container is collapsed to zero height and no AdView
										// is created.
										if (prefs.getBoolean("isPremium", false)) {

											adContainer.getLayoutParams().height = 0;

										} else {
											if(prefs.getBoolean("to_check_remove_ads_inapp", false)){
												adContainer.getLayoutParams().height = 0;
											}else {
												adContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
												adContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
												// Clearing the container first keeps a single AdView
												// in it.
												adContainer.removeAllViews();
												adView = new AdView(this);
												adView.setAdSize(AdSize.BANNER);

												adView.setAdUnitId(getString(R.string.adUnitBannerId));

												ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
														ViewGroup.LayoutParams.MATCH_PARENT,
														ViewGroup.LayoutParams.WRAP_CONTENT);
												adView.setLayoutParams(params);

												adContainer.addView(adView);

												try {
													AdRequest.Builder multiAction = new AdRequest.Builder();
													if (adView != null) {

														adRequest = multiAction.build();

													}

													adView.loadAd(adRequest);
													// The listener gets this activity and index 0 here,
													// while showBannerAd passes 1.
													adView.setAdListener(new ActionBarAdListener(this, 0));
												} catch (Exception e) {
													// On failure the container is collapsed, and
													// requestLayout forces a re-measure so the empty
													// space disappears.
													if (adContainer != null) {
														adContainer.getLayoutParams().height = 0;
														adContainer.requestLayout();
													}
													e.printStackTrace();
												}
												}
										}
									}
								}
          
		               }
		            catch(Exception e) {e.printStackTrace();}
   		
	}
	
	
	@Override
	public final void finish()
	{
		              Intent backToHome=new Intent();
		              // Put into the result on every finish, including the system's own call
		              // through onBackPressed.
		              backToHome.putExtra("IS_TO_APP_EXIT", exitToApp);
		              setResult(RESULT_OK, backToHome);
		              super.finish();
	}
	
	 @Override
	   public final void onBackPressed()
	   {
           // While exitToApp is false the back key is swallowed, so it cannot close the screen.
           if(exitToApp) super.onBackPressed();
	   }

	/**
	 * Builds a BANNER AdView in adContainer and loads a fresh request, but only when
	 * "subs_for_global_package" is false; otherwise it collapses the container to zero height. It
	 * needs prefs and adContainer set first, as onCreate does before calling it.
	 */
	public final void showBannerAd() {
		if (!prefs.getBoolean("subs_for_global_package", false)) {
			System.out.println("show app exit ads.");
			adContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			adContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
			adContainer.removeAllViews();
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);

			adView.setAdUnitId(getString(R.string.adUnitBannerId));

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			adView.setLayoutParams(params);

			adContainer.addView(adView);

			try {
				AdRequest.Builder multiAction = new AdRequest.Builder();
				if (adView != null) {

					adRequest = multiAction.build();

				}

				adView.loadAd(adRequest);
				adView.setAdListener(new ActionBarAdListener(this, 1));
			} catch (Exception e) {
				if (adContainer != null) {
					adContainer.getLayoutParams().height = 0;
					adContainer.requestLayout();
				}
				e.printStackTrace();
			}
		} else {
			System.out.println("show app not exit ads.");
			adContainer.getLayoutParams().height = 0;
		}
	}
	
}
