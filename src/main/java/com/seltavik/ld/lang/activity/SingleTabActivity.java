/*
 * Builds the wide-screen home screen. On creation it may first open a non-cancelable dialog of
 * base languages, reordered so the device language, or American and British English on English
 * devices, comes first. It then decides whether to offer a content update from pending downloads,
 * a 30-day interval or first sign-in, and fills the category list. Flags live in one private
 * preferences file, data comes from the ResourceHelper and LanguageManager singletons, and
 * HomeActivity supplies the update flag and update manager. onStart checks the subscription;
 * onResume shows or hides the banner ad and reloads categories when asked to.
 */
package com.seltavik.ld.lang.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import app.listeners.FabScrollListener;
import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;

import app.sync.LanguageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import comparators.LanguageComparator;

import app.common.ResourceHelper;

import app.listeners.RatingSuccessListener;
import app.listeners.TypefaceStyleSpan;
import app.listeners.SingleTabItemClickListener;
import app.listeners.DelayedRunnable2;

import app.adapter.LanguageAdapter2;
import app.adapter.WordListAdapter;

import app.binding.LinearBindingBase;

import app.model.LanguageItem;

import locale.LocaleUtil;

import app.ads.BannerAdListener;

/**
* Home screen activity used on wide screens
*/
public class SingleTabActivity extends HomeActivity implements PurchasesUpdatedListener, BannerAdListener {
	public Toolbar toolbar;
	public FloatingActionButton fab;
	/**
	 * Created in onCreate when the language dialog path runs, and otherwise lazily just before the
	 * update checks need it.
	 */
	public SharedPreferences.Editor prefsEditor6;
	public SharedPreferences prefs5;
	public ArrayList<LanguageItem> languageItems=null;
	/**
	 * Stored launch time in epoch milliseconds, read from the audio-version preference and used
	 * for the 30-day update check.
	 */
	public long lastLaunchDate;
	/**
	 * for save view binding of activity ,this use to reduced code and reduced boilerplate in activity
	 */
	public LinearBindingBase binding;
	/**
	* to show the labels in different language mapwise
	*/
	public HashMap labels10;
	public static boolean languageAlertShown=false;
	public static ListView baseLanguageList;
	public ListView categoriesList;
	public ArrayList categories;
	public ProgressBar progressBar;
	public LanguageAdapter2 categoriesAdapter;
	/**
	 * adsLoaded is reset to false on every resume so the banner can be loaded again;
	 * resumeSkipped, when true, makes the next onResume skip the in-app update query once and then
	 * clears itself.
	 */
	public boolean adsLoaded = false, resumeSkipped = false;

	public SingleTabActivity() {
		super(0);
	}

	@Override
	public final void initHomeDelegate() {
		ResourceHelper.getInstance().registerActivity(this);
	}

	@Override
	@SuppressLint({"ResourceAsColor", "SetTextI18n"})
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ResourceHelper.installCrashHandler();
		// A zero guard means the app was not started through the splash flow, so control goes back
		// to the splash screen and this activity ends before any layout or preference work.
		if (ResourceHelper.activityStartGuard == 0) {
			ResourceHelper.redirectToSplash(this);
			finish();
			return;
		}
		// preference load on below
		prefs5 =  getApplicationContext().getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_single_tab);
		labels10=ActionBarHomeActivity.loadSettingsMap();
		toolbar = findViewById(R.id.custom_toolbar);
		fab = findViewById(R.id.fab);
		//on below methods set boolean variables
		searchEnabled=true;
		hideMenuItems = true;
		setupNavigationDrawer();
		long todayMillis = System.currentTimeMillis();
		// The dialog opens while the home-page alert flag is still at its default of true, or
		// while no language has been chosen yet.
		if(prefs5.getBoolean("switch_lingo_alert_at_homePage", true)||!prefs5.getBoolean("to_check_language_selected",false)) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popupView = inflater.inflate(R.layout.alert_choose_native_language, null, false);
			try {
				((TextView) popupView.findViewById(R.id.tv_title1)).setText((CharSequence) ActionBarHomeActivity.settingsMap.get("lblSelectNativeLang"));
				boolean nativeLangIsAvailable = false;
				Resources res = Resources.getSystem();
				Configuration configuration = res.getConfiguration();
				// The first locale of the system configuration, not the app's own resources,
				// decides which language list is built and how it is ordered.
				String lang = LocaleUtil.getLocales(configuration).get(0).getLanguage();
				System.out.println("device language code :- " + lang);
				LanguageManager.getInstance(this);
				String baseLangCode = LanguageManager.getLanguageNameFromCode(lang);
				System.out.println("device language name :- " + baseLangCode);
				// If the device language has no known name, or is English, the list is fetched
				// with the current user name; otherwise it is fetched with the device language
				// name and that language is later moved to the front.
				if (baseLangCode == null || lang.equalsIgnoreCase("en")) {
					LanguageManager.getInstance(this);
					languageItems = LanguageManager.getBaseLanguages(this, ResourceHelper.userName);
				} else {
					LanguageManager.getInstance(this);
					languageItems = LanguageManager.getBaseLanguages(this, baseLangCode);
					nativeLangIsAvailable = true;
				}
				for (int i = 0; i < languageItems.size(); i++) {
					String lanName = languageItems.get(i).name;
					if (lanName.equalsIgnoreCase("english")) {
						languageItems.remove(i);
					}
				}
				for (int j = 0; j < languageItems.size(); j++) {
					System.out.println("target lang : " + languageItems.get(j).name);
					if (languageItems.get(j).name.equalsIgnoreCase(prefs5.getString("target_language_name", ""))) {
						System.out.println("target lang : " + languageItems.get(j).name);
						languageItems.remove(j);
					}
				}
				// Sorting happens before the reordering below, so the moved entries sit first and
				// the rest keep the comparator's order.
				Collections.sort(languageItems, new LanguageComparator(4));
				// Matching entries go into a new list first, then the remaining items are
				// appended, so the device language heads the list passed to the adapter.
				if (nativeLangIsAvailable) {
					ArrayList<LanguageItem> base_lang_list = new ArrayList<>();
					for (int i = 0; i < languageItems.size(); i++) {
						System.out.println("device language equal base lang list :- " + languageItems.get(i).name + "--" + baseLangCode + "--" + languageItems.get(i).name.equalsIgnoreCase(baseLangCode));
						if (languageItems.get(i).name.equalsIgnoreCase(baseLangCode)) {
							System.out.println("device language equal base lang list :- " + languageItems.get(i).name);
							base_lang_list.add(languageItems.get(i));
							languageItems.remove(i);
						}
					}

					if (!base_lang_list.isEmpty()) {
						System.out.println("device language base lang list :- " + base_lang_list.get(0).name);
					}

					for (int j = 0; j < languageItems.size(); j++) {
						base_lang_list.add(languageItems.get(j));
					}
					languageItems = base_lang_list;
					for (int j = 0; j < languageItems.size(); j++) {
						System.out.println("device language base lang list :- " + languageItems.get(j).title);
					}
				}
				// Same idea for English devices: American and British English are pulled to the
				// front; the i-- keeps the index on the item that shifted into the removed slot,
				// so for [A, American English, British English] both English entries are taken.
				if (lang.equalsIgnoreCase("en")) {
					ArrayList<LanguageItem> eng_lang_list = new ArrayList<>();
					for (int i = 0; i < languageItems.size(); i++) {
						if (languageItems.get(i).name.equalsIgnoreCase("american english") || languageItems.get(i).name.equalsIgnoreCase("british english")) {
							eng_lang_list.add(languageItems.get(i));
							languageItems.remove(i);
							i--;
						}
					}

					for (int j = 0; j < languageItems.size(); j++) {
						eng_lang_list.add(languageItems.get(j));
					}
					languageItems = eng_lang_list;
					for (int j = 0; j < languageItems.size(); j++) {
						System.out.println("device language base lang list :- " + languageItems.get(j).title);
					}
				}

				baseLanguageList = popupView.findViewById(R.id.Base_list1);
				progressBar = findViewById(R.id.progress_bar);
				baseLanguageList.setAdapter(new WordListAdapter(languageItems, this, nativeLangIsAvailable));
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setView(popupView);
				// Cancelable is set to false on the shown dialog, so it cannot be dismissed with
				// back or an outside tap and only a list choice moves on.
				builder.show().setCancelable(false);
				baseLanguageList.setOnItemClickListener(new SingleTabItemClickListener(this, 0));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// These writes run after the try block, so the alert flag is cleared even when
			// building the dialog threw an exception.
			prefs5 = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
			prefsEditor6 = prefs5.edit();
			prefsEditor6.putBoolean("switch_lingo_alert_at_homePage", false);//(key, boolean)
			prefsEditor6.commit();
		}
		// When the inherited flag is set, the update checks are skipped for this creation and the
		// flag is reset so the next creation checks again.
		if(!isCheckForUpdateDialogNotShow) {
			if (ResourceHelper.isNetworkConnected(SingleTabActivity.this)) {
				// the editor is only created above when the language alert was shown
				if (prefsEditor6 == null) {
					prefsEditor6 = prefs5.edit();
				}
				// Language packs queued by the splash screen take priority and trigger the update
				// dialog without any date check.
				if (SplashActivity.langNamesToDownload != null && SplashActivity.langNamesToDownload.size() > 0) {
					showUpdateDialogIfNeeded();
				} else {
					if (prefs5.getLong("sp_date_last_lauch_audio_version", 0) != 0) {
						lastLaunchDate = prefs5.getLong("sp_date_last_lauch_audio_version", 0l);
						System.out.println("Launch Date :- " + lastLaunchDate + " : " + new SimpleDateFormat("yyyy-MM-dd").format(lastLaunchDate));
						// The interval is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms; for
						// example, a last launch at 1,000,000,000,000 qualifies once todayMillis
						// reaches 1,002,592,000,000, and the stored date then moves forward to
						// today.
						if (todayMillis >= (lastLaunchDate + (30L * 24 * 60 * 60 * 1000))) {
							showUpdateDialogIfNeeded();
							prefsEditor6.putLong("sp_date_last_lauch_audio_version", todayMillis);
							prefsEditor6.putLong("audio_update_last_days_launch", lastLaunchDate);
							prefsEditor6.apply();
						}
					} else if (FirebaseAuth.getInstance().getCurrentUser() != null && !prefs5.getBoolean("first_time_installed", false)) {
						showUpdateDialogIfNeeded();
						prefsEditor6.putBoolean("first_time_installed", false);
						prefsEditor6.apply();
					} else if (prefs5.getBoolean("toChangeAudioPackage", false)) {
						prefsEditor6.putBoolean("toChangeAudioPackage", false).apply();
						prefsEditor6.putLong("sp_date_last_lauch_audio_version", todayMillis);
						prefsEditor6.apply();
					}
				}
			}
		}
		else {
			isCheckForUpdateDialogNotShow=false;
		}
		// The toolbar title is only set once a language has been chosen, because until then the
		// labels are not meaningful.
		if (prefs5.getBoolean("to_check_language_selected", false)) {
			Typeface face = Typeface.DEFAULT;
			if (prefs5.getBoolean("to_check_ttf_for_base",false)) {
				// Only language ids 45 and 37 get a custom font from assets; any other id keeps
				// the default typeface.
				if (ResourceHelper.languageId == 45) {
					face = Typeface.createFromAsset(getAssets(), getString(R.string.TTF_Punjabi));
				} else if (ResourceHelper.languageId == 37) {
					face = Typeface.createFromAsset(getAssets(), getString(R.string.TTF_Oriya));
				}
				SpannableStringBuilder SS = new SpannableStringBuilder((CharSequence) labels10.get("lblCategories"));
				SS.setSpan(new TypefaceStyleSpan(face), 0, SS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			}
			setToolbarTitle((String) labels10.get("lblCategories"), toolbar);
		}
		categoriesList= (ListView)findViewById(R.id.lv_categories);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		// Categories are loaded only when a user name is known; otherwise the adapter field keeps
		// its prior value, which is null on a fresh creation.
		if (ResourceHelper.userName != null) {
			LanguageManager.getInstance(this);
			categories = LanguageManager.getCategories(this);
			categoriesAdapter = new LanguageAdapter2(categories, this, false, false);
		}

		categoriesList.setAdapter(categoriesAdapter);
		// The same click listener class as the dialog is used, with mode 1 here for categories and
		// mode 0 for the language list.
		categoriesList.setOnItemClickListener(new SingleTabItemClickListener(this, 1));
		categoriesList.setOnScrollListener(new FabScrollListener(this, 1));
		fab.setOnClickListener(new app.staples.StaplesClickListener(this, 4));
		// The in-app update check is only started once a language has been selected.
		if(prefs5.getBoolean("to_check_language_selected",false)) {
			checkInAppUpdate();
		}
		ResourceHelper.getInstance().registerActivity(this);

	}
	@Override
	public final void onStart() {
		// The current activity is recorded in the application singleton before super.onStart, and
		// the subscription expiry check runs only after a language has been chosen.
		GlobalApplication.getInstance();
		GlobalApplication.currentActivity = this;
		if(prefs5.getBoolean("to_check_language_selected",false)) {
			System.out.println("NewSubscriptions call checkSubIsExpireOrNot from homePhoneActivity.");
			ResourceHelper.checkSubscriptionExpiry(this);
		}
		super.onStart();
	}

	@Override
	public final void refreshBannerAds() {
		System.out.println("RefreshShowingOfBannerAds call refreshBannerAdsLoad from home");
		// The refresh is posted through runOnUiThread because it may be called from a non-UI
		// thread.
		this.runOnUiThread(new DelayedRunnable2(this, 0));
	}

	@SuppressLint({"ResourceType", "SetTextI18n"})
	@Override
	public final void onResume() {
	super.onResume();
		adsLoaded = false;

		// A remove-ads purchase or the global subscription collapses the ad container to zero
		// height instead of loading a banner.
		if (prefs5.getBoolean("to_check_remove_ads_inapp", false) || prefs5.getBoolean("subs_for_global_package", false)) {
			binding.adViewLayout.getLayoutParams().height = 0;
		}
		else {
			if (prefs5.getBoolean("to_check_language_selected", false)) {
				loadBannerAd();
			}
		}
		System.out.println("HomePhone Activity onResume method call.");
		searchEnabled = true;
		hideMenuItems = true;
		setupNavigationDrawer();
		if (prefs5.getBoolean("to_check_language_selected", false))
			setToolbarTitle((String) labels10.get("lblCategories"), toolbar);
		if (progressBar != null)
		{
			progressBar.setVisibility(View.INVISIBLE);
		}
		// A value of 1 asks this screen to rebuild the category list; it is reset to 0 right
		// after, so the reload happens once per request.
		if (prefs5.getInt("categorySelection", 0) == 1) {
			LanguageManager.getInstance(this);
			categories = LanguageManager.getCategories(this);
			categoriesAdapter = new LanguageAdapter2(categories, this, false, false);
			categoriesList.setAdapter(categoriesAdapter);
			SharedPreferences.Editor editor = prefs5.edit();
			editor.putInt("categorySelection", 0);
			editor.apply();

		}
		// One resume can be skipped, after which the flag clears and the following resumes query
		// update info again.
		if (resumeSkipped) {
			resumeSkipped = false;
		} else {
			try {
				// The query runs only if the inherited update manager exists, and any
				// NullPointerException it raises is logged rather than thrown.
				if (appUpdateManager != null) {
					appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new RatingSuccessListener(1));
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onPurchasesUpdated(BillingResult billingResult, List list) {

	}

	@Override
	public final void onStop() {
		super.onStop();
	}
}
