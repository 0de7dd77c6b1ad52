/*
 * Builds the settings screen and keeps it in step with stored preferences. onCreate loads a map of
 * localized labels, binds the views, sets their text and visibility from one shared preference
 * file, and gives each control a listener object built with this activity and an integer code.
 * onResume checks the Firebase sign-in state, whether ads show, and the image download marker. It
 * also finishes a pending notification-permission check on Android 13 and later, scheduling the
 * word-of-the-day notifier when the permission is granted. The listener classes receive the
 * activity itself, so its public fields are the state they share with it.
 */
package com.seltavik.ld.lang.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.google.firebase.auth.FirebaseAuth;

import androidx.activity.result.contract.ActivityResultContracts;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.util.HashMap;
import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.common.ResourceHelper;

import app.listeners.WodNotificationToggleListener;
import app.listeners.ImageDownloadClickListener;
import app.listeners.SettingsToggleListener;
import app.listeners.SettingsResultCallback;
import app.listeners.SettingsDialogListener;
import app.listeners.AdsVisibilityRunnable;
import app.listeners.SettingsClickListener;

import notification.WordOfDayNotifier;

import androidx.core.content.ContextCompat;

import app.ads.BannerAdListener;

/**
 * Each listener is built with this activity as an argument, so the public fields below are set in
 * onCreate before any listener can run.
 */
public class SettingsActivity extends ActionBarWithNavigationActivity implements
		PurchasesUpdatedListener, BannerAdListener {

	/**
	 * Opened in onCreate. The local `preferences` in onCreate and onResume opens the same file
	 * name, so reads through either see the same values.
	 */
	public SharedPreferences preferences9;
	/**
	 * Created once in onCreate and reused in onResume for every write. Each write is followed by
	 * its own apply().
	 */
	public SharedPreferences.Editor preferencesEditor;
	public TextView disclaimerLabel;
	public TextView faqLabel;
	public TextView baseLanguageLabel;
	public TextView termsLabel;
	public TextView privacyLabel;
	public TextView languageSettingsLabel;
	public TextView categorySettingsLabel;
	public TextView gameSoundLabel;
	public TextView preferenceLabel;
	public TextView selectedCategoryLabel;
	public TextView selectedTimeLabel;
	public TextView removeAdsLabel;
	public TextView helpLabel;
	public TextView appNameLabel;
	public TextView downloadImagesLabel;
	public TextView inappPackageLabel;
	public TextView eeaConsentLabel;

	public ImageView timeEditIcon;
	public ImageView categoryEditIcon;
	public ImageView downloadedIcon;
	public ImageView gameSoundIcon;

	public RelativeLayout categoryTimeLayout;
	public RelativeLayout userSettingLayout;

	public LinearLayout languageSettingsLayout;
	public LinearLayout removeAdsLayout;
	public LinearLayout inappPackageLayout;
	public LinearLayout logoutLayout;
	public LinearLayout accountControlLayout;
	public LinearLayout adLayout;

	public TextView logoutText;
	public TextView userAccountText;
	public TextView userSettingText;

	public SwitchCompat gameSoundSwitch;
	public SwitchCompat notificationSwitch;
	public static String sharedCategoryCache;
	/**
	 * Display name resolved from the stored category key through LanguageManager. Null or empty
	 * means no name was found.
	 */
	public String selectedCategoryName;
	/**
	 * True when the database reports every category selected. The category label then shows the
	 * "all" text and not a single name.
	 */
	public boolean notificationAllowed;

	/**
	 * Untyped map, so each value is cast to String or CharSequence where it is read. A missing key
	 * gives null text.
	 */
	public HashMap labels9;
	/**
	 * When true, the next onResume clears it and re-reads the notification permission, acting on
	 * the result once.
	 */
	public boolean pendingPermissionCheck = false;
	/**
	 * Registered as a field initializer so the launcher exists before the activity reaches
	 * STARTED, which registerForActivityResult requires. The permission result goes to
	 * SettingsResultCallback.
	 */
	public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new SettingsResultCallback(this));

	@Override
	public final void initHomeDelegate() {
		// Ad event handling for this screen is passed to the ResourceHelper singleton.
		ResourceHelper.getInstance().handleAdEvent(this);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ResourceHelper.onScreenCreated();
		drawerEnabled = false;
		showSearchMenu = false;
		// A guard value of 0 relaunches the app and finishes this screen. The return stops the
		// code below from touching views that were never inflated.
		if (ResourceHelper.activityStartGuard == 0) {
			ResourceHelper.relaunchApp(SettingsActivity.this);
			finish();
			return;
		}
		// Event logging is wrapped in a try so that a database failure does not stop the screen
		// from building.
		try {
			AppDatabase userDatabase = AppDatabase.getInstance(SettingsActivity.this);
			userDatabase.logEvent("setting_page");
		} catch (
		Exception e) {
			e.printStackTrace();
		}

		preferences9 = getSharedPreferences("com.seltavik.ld.lang.german.myPref",
				MODE_PRIVATE);
		preferencesEditor = preferences9.edit();
		// The layout must be set before any findViewById call below, or those lookups would return
		// null.
		setContentView(R.layout.activity_settings);

		LayoutInflater mInflater = (LayoutInflater) this.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE
		);

		// The labels are loaded before the toolbar because its title comes from the "lblSettings"
		// entry.
		labels9 = ActionBarHomeActivity.loadSettingsMap();
		Toolbar mToolbar = findViewById(R.id.custom_toolbar);
		setupToolbar((String) labels9.get("lblSettings"),mToolbar);

		disclaimerLabel = (TextView) findViewById(R.id.tv_disclaimer);
		faqLabel = (TextView) findViewById(R.id.tv_faq);
		termsLabel = (TextView) findViewById(R.id.tv_terms);
		privacyLabel = (TextView) findViewById(R.id.tv_privacy);
		helpLabel = (TextView) findViewById(R.id.tv_help);
		appNameLabel = (TextView) findViewById(R.id.tv_app_name);
		languageSettingsLabel = (TextView) findViewById(R.id.tv_language_settings);
		languageSettingsLayout = (LinearLayout) findViewById(R.id.ll_language_settings);
		downloadImagesLabel = (TextView) findViewById(R.id.images_download);
		downloadedIcon = (ImageView) findViewById(R.id.iv_image_downloaded);

		adLayout = (LinearLayout) findViewById(R.id.adViewLayout);
		// The language settings row, the FAQ layout and label, and the in-app package row are
		// hidden here. Their click listeners are still attached further down.
		languageSettingsLayout.setVisibility(View.GONE);
		categorySettingsLabel = (TextView) findViewById(R.id.tv_category_settings);
		preferenceLabel = (TextView) findViewById(R.id.tv_prefrence_setting);
		removeAdsLabel = (TextView) findViewById(R.id.tv_remove_ads);
		removeAdsLayout = (LinearLayout) findViewById(R.id.ll_remove_ads);
		baseLanguageLabel = (TextView) findViewById(R.id.tv_base_language);
		inappPackageLabel = (TextView) findViewById(R.id.Inapp_package);
		inappPackageLayout = (LinearLayout) findViewById(R.id.ll_inapp_package);
		notificationSwitch = findViewById(R.id.switch_btn_notification);
		eeaConsentLabel = (TextView) findViewById(R.id.tv_EEA_Consent);
		categoryTimeLayout = findViewById(R.id.llselected_category_time);
		categoryEditIcon = findViewById(R.id.category_edit);
		selectedTimeLabel = findViewById(R.id.selected_time);
		timeEditIcon = findViewById(R.id.time_edit);
		
        LinearLayout faq_layout = (LinearLayout)findViewById(R.id.faq_layout);
        faq_layout.setVisibility(View.GONE);
		
		LinearLayout factLayout = (LinearLayout)findViewById(R.id.factLayout);
		
		gameSoundLabel = (TextView) findViewById(R.id.tv_game_sound);
		gameSoundIcon = findViewById(R.id.img_game_sound);
		gameSoundSwitch = findViewById(R.id.switch_btn_sound);

		selectedCategoryLabel = (TextView) findViewById(R.id.selected_category);
		inappPackageLabel.setVisibility(View.GONE);
		inappPackageLayout.setVisibility(View.GONE);

		/* logout and user account settings */
		logoutLayout = (LinearLayout) findViewById(R.id.logout_layout);
		accountControlLayout = (LinearLayout) findViewById(R.id.account_control_layout);
		userSettingLayout = (RelativeLayout) findViewById(R.id.rl_user_setting);

		logoutText = (TextView) findViewById(R.id.txt_logout);
		userAccountText = (TextView) findViewById(R.id.txt_user_account);
		userSettingText = (TextView) findViewById(R.id.txt_user_setting);



		/* set labels */
		languageSettingsLabel.setText((CharSequence) labels9
				.get("lblSettingsLanguage"));
		removeAdsLabel.setText((CharSequence) labels9.get("lblPremium"));
		categorySettingsLabel
				.setText((CharSequence) labels9.get("lblSettingsCategory"));
		preferenceLabel
				.setText((CharSequence) labels9.get("lblNotificationtext"));
		baseLanguageLabel
				.setText((CharSequence) labels9.get("lblSwitchLanguageIcon"));
		disclaimerLabel
				.setText((CharSequence) labels9.get("lblSettingDisclaimer"));
		faqLabel
				.setText((CharSequence) labels9.get("lblSettingFAQ"));
		faqLabel.setVisibility(View.GONE);
		gameSoundLabel.setText((CharSequence) labels9
				.get("lblSettingGameSound"));
		helpLabel
				.setText((CharSequence) labels9.get("lblSettingInformation&Support"));
		privacyLabel.setText((CharSequence) labels9
				.get("lblSettingPrivacyPolicy"));
		termsLabel.setText((CharSequence) labels9
				.get("lblSettingTerms&Condition"));
		appNameLabel.setText((CharSequence) labels9
				.get("lblSettingAppSettings"));
		logoutText
				.setText((CharSequence) labels9.get("lblSignOut"));
		userAccountText
				.setText((CharSequence) labels9.get("lblAccountControl"));

		userSettingText
				.setText((CharSequence) labels9.get("lblUserSetting"));
		downloadImagesLabel.setText((CharSequence) labels9
				.get("lblDownloadImages"));
		downloadedIcon.setVisibility(View.GONE);

		// The notification preference defaults to true, so when the key was never written the
		// category and time row is shown.
		if(preferences9.getBoolean("sp_show_wod_notification", true)){
			categoryTimeLayout.setVisibility(View.VISIBLE);
		}else {
			categoryTimeLayout.setVisibility(View.GONE);
		}

		LanguageManager languageManager = LanguageManager.getInstance(this);
		// Category label, traced: if the stored key resolves to a name, that name is shown
		// capitalized. Otherwise, if all categories are selected, "lblNotificationButtonAll" is
		// shown. Otherwise a name found by the repeated lookup is shown, or else
		// "lblPersonalized".
		String selectedCategory = preferences9.getString("wordOfTheDayCategoryName", "");

            selectedCategoryName = languageManager.getCategoryName(selectedCategory);
        System.out.println("selected category : " + selectedCategoryName);
		if (selectedCategoryName == null || selectedCategoryName.equalsIgnoreCase("")) {
			notificationAllowed = AppDatabase.getInstance(SettingsActivity.this).allCategoriesSelected(SettingsActivity.this);

			if (preferences9.getString("wordOfTheDayCategoryName", "") != null && !preferences9.getString("wordOfTheDayCategoryName", "").equalsIgnoreCase("")) {
                selectedCategoryName = LanguageManager.getInstance(this).getCategoryName(preferences9.getString("wordOfTheDayCategoryName", ""));
			}

			if (notificationAllowed) {
				selectedCategoryLabel.setText((CharSequence) labels9.get("lblNotificationButtonAll"));
			} else {
				if (selectedCategoryName != null && !selectedCategoryName.equalsIgnoreCase("")) {
					selectedCategoryLabel.setText(ResourceHelper.capitalizeWords(selectedCategoryName));
				} else {
					selectedCategoryLabel.setText((CharSequence) labels9.get("lblPersonalized"));
				}
			}
		} else {
			selectedCategoryLabel.setText(ResourceHelper.capitalizeWords(selectedCategoryName));
		}
		// These keys begin with spaces, and readers must match them exactly as written. If the
		// time-set flag is false, the hour defaults to "7"; with nothing stored, the label reads
		// "7 " plus the lblSettingAM text.
		if(preferences9.getBoolean("  time_seted", false)) {
			selectedTimeLabel.setText(preferences9.getString(" default_wod_time", "") + " " + preferences9.getString("wod_set_am_pm", (String) labels9.get("lblSettingAM")));
		}else{
			selectedTimeLabel.setText(preferences9.getString(" default_wod_time", "7") + " " + preferences9.getString("wod_set_am_pm", (String) labels9.get("lblSettingAM")));
		}
		/*To check intent extra which trigger this settings page*/
		Intent oldIntent = getIntent();


				String fromPage = oldIntent.getStringExtra("fromPage");

		baseLanguageLabel
				.setText((CharSequence) labels9.get("lblSwitchLanguageIcon"));

		final SharedPreferences preferences = getSharedPreferences(
				"com.seltavik.ld.lang.german.myPref", MODE_PRIVATE);

		// The "complete" flag marks a finished image download and reveals the downloaded icon.
		// onResume checks it again.
		if (preferences.getBoolean("complete", false)) {
			downloadedIcon.setVisibility(View.VISIBLE);
		}

		// check if user purchased remove ads package
		if(preferences9.getBoolean("subs_for_global_package",false)){
            if (preferences9.getBoolean("to_check_remove_ads_inapp", false) && preferences9.getBoolean("isPremium", false)) {
                removeAdsLabel.setVisibility(View.GONE);
                removeAdsLayout.setVisibility(View.GONE);
            }
        }else {
            if (preferences.getBoolean("to_check_remove_ads_inapp", false) && preferences.getBoolean("isPremium", false)) {
                removeAdsLabel.setVisibility(View.GONE);
                removeAdsLayout.setVisibility(View.GONE);
            }
        }

		// The integer picks the action inside SettingsClickListener. Across this method, each code
		// from 0 to 16 is given to exactly one view.
		disclaimerLabel.setOnClickListener(new SettingsClickListener(this,0));

		faqLabel.setOnClickListener(new SettingsClickListener(this,9));

		removeAdsLabel.setOnClickListener(new SettingsClickListener(this,10));

		termsLabel.setOnClickListener(new SettingsClickListener(this,11));

		privacyLabel.setOnClickListener(new SettingsClickListener(this,12));

		// ImageDownloadClickListener takes a mode. Mode 1 is used for the download label here and
		// mode 0 for the time label further down.
		downloadImagesLabel.setOnClickListener(new ImageDownloadClickListener(this,preferences,1));
		// OnClickListener for change language layout

		languageSettingsLabel.setOnClickListener(new SettingsClickListener(this,13));

		// OnClickListener for change category
		categorySettingsLabel.setOnClickListener(new SettingsClickListener(this,14));

		// The switch state is set before its listener is attached, so this first setChecked does
		// not trigger SettingsToggleListener.
		if(preferences.getBoolean("sp_set_game_sound", true)){
			gameSoundSwitch.setChecked(true);
			gameSoundIcon.setImageResource(R.drawable.audio_icon);
		}else{
			gameSoundSwitch.setChecked(false);
			gameSoundIcon.setImageResource(R.drawable.ic_audio_disable);
		}
		gameSoundSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this,0));

		gameSoundLabel.setOnClickListener(new SettingsClickListener(this,15));
		// Same order as the sound switch: the stored state (default on) is applied before
		// WodNotificationToggleListener is attached.
		if(preferences.getBoolean("sp_show_wod_notification", true)){
			notificationSwitch.setChecked(true);
		}else{
			notificationSwitch.setChecked(false);
		}
		notificationSwitch.setOnCheckedChangeListener(new WodNotificationToggleListener(this,preferences));



		//category chosen to set on word of the day notification

		selectedCategoryLabel.setOnClickListener(new SettingsClickListener(this,1));

		categoryEditIcon.setOnClickListener(new SettingsClickListener(this,2));

		// The consent entry is shown, and made clickable, only when neither
		// "is_consent_not_required" nor "IS_CONSENT_ASKED" is true.
		if(preferences9.getBoolean("is_consent_not_required", false) || preferences9.getBoolean("IS_CONSENT_ASKED", false)) {
			eeaConsentLabel.setVisibility(View.GONE);
		} else{
			eeaConsentLabel.setVisibility(View.VISIBLE);
			eeaConsentLabel.setOnClickListener(new SettingsClickListener(this,16));
		}

		selectedTimeLabel.setOnClickListener(new ImageDownloadClickListener(this,preferences,0));



		//time chosen to set on word of the day notification
		timeEditIcon.setOnClickListener(new SettingsClickListener(this,3));

        preferenceLabel.setOnClickListener(new SettingsClickListener(this,4));

		// prefreneces of language
		baseLanguageLabel.setOnClickListener(new SettingsClickListener(this,5));

		inappPackageLabel.setOnClickListener(new SettingsClickListener(this,6));

		/* set logout */
		logoutLayout.setOnClickListener(new SettingsClickListener(this,7));
		accountControlLayout.setOnClickListener(new SettingsClickListener(this,8));

	}

	@Override
	public final void onResume() {

		super.onResume();

		/* User setting visibility depends on the current Firebase user; no user signs out */
		if( FirebaseAuth.getInstance().getCurrentUser() != null &&  FirebaseAuth.getInstance().getCurrentUser().isAnonymous()){
			userSettingLayout.setVisibility(View.GONE);
		}else if(FirebaseAuth.getInstance().getCurrentUser() == null){
			logoutUser(true);
		}
		else{
			userSettingLayout.setVisibility(View.VISIBLE);
		}

		// Either purchase flag runs AdsVisibilityRunnable in mode 0 on the UI thread. If neither
		// is set, a banner ad is loaded into the page.
		if (preferences9.getBoolean("to_check_remove_ads_inapp", false) || preferences9.getBoolean("subs_for_global_package",false)){
			this.runOnUiThread(new AdsVisibilityRunnable(this,0));
		}else {
			loadBannerAd();
		}
		SharedPreferences preferences = getSharedPreferences(
				"com.seltavik.ld.lang.german.myPref", MODE_PRIVATE);

		// Checked again on each resume because the download can finish while another screen is in
		// front. This only reveals the icon and never hides it.
		if (preferences.getBoolean("complete", false)) {
			downloadedIcon.setVisibility(View.VISIBLE);
		}

		// The flag is cleared first, so the check runs once per request. Below Android 13
		// (TIRAMISU) nothing happens here, because POST_NOTIFICATIONS is a runtime permission only
		// from that level on.
		if(pendingPermissionCheck){
			pendingPermissionCheck = false;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
				// The permission is checked against ActionBarHomeActivity.activeActivity, not this
				// activity. Either outcome sets "wod_call_for_first_time" to true.
				if (ContextCompat.checkSelfPermission(ActionBarHomeActivity.activeActivity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
					preferencesEditor.putBoolean("sp_show_wod_notification", true).apply();
					preferencesEditor.putBoolean("wod_call_for_first_time", true).apply();
					categoryTimeLayout.setVisibility(View.VISIBLE);
					// The toggle listener is already attached at this point, so a change of switch
					// state here also reaches WodNotificationToggleListener.
					notificationSwitch.setChecked(true);
					// Scheduling runs only after the grant has been saved and the row shown, so
					// the notifier reads the enabled preference.
					WordOfDayNotifier wordOfDayNotifier = new WordOfDayNotifier(SettingsActivity.this);
					wordOfDayNotifier.schedule();
				} else {
					preferencesEditor.putBoolean("sp_show_wod_notification", false).apply();
					preferencesEditor.putBoolean("wod_call_for_first_time", true).apply();
					categoryTimeLayout.setVisibility(View.GONE);
					notificationSwitch.setChecked(false);
				}
			}
		}


	}

	@Override
	public final void onStart() {

		// The global current activity is set before super.onStart, so it already points here while
		// the start runs.
		GlobalApplication.getInstance().currentActivity = SettingsActivity.this;
		super.onStart();
	}

	/* This method will show notification permission alert */
	public final void showNotificationPermissionDialog() {

		// The dialog cannot be cancelled, so the user must pick one of the two buttons. They are
		// handled by SettingsDialogListener with codes 0 (open settings) and 1 (cancel).
		String msg = (String) labels9.get("lblSettingNotificationMsg");

		AlertDialog.Builder builder3 = new AlertDialog.Builder(SettingsActivity.this);

		TextView myMsg = new TextView(SettingsActivity.this);
        myMsg.setText((CharSequence) labels9.get("lblPermissionRequired"));
		myMsg.setPadding(10, 10, 10, 10);
		myMsg.setGravity(Gravity.CENTER);
		myMsg.setBackgroundColor(getResources().getColor(R.color.title_bg));
		myMsg.setTextColor(Color.WHITE);
		myMsg.setTextSize(20);
		builder3.setCancelable(false)
				.setCustomTitle(myMsg)
				.setMessage(msg).setPositiveButton((CharSequence) labels9.get("lblOpenSetting"), new SettingsDialogListener(this,0))
				.setNegativeButton((CharSequence) labels9.get("lblCancelAlert"), new SettingsDialogListener(this,1));

		// The button and message views exist only after show(), so they are looked up from the
		// returned dialog.
		AlertDialog alert = builder3.show();

		Button positiveButton = (Button) alert.findViewById(android.R.id.button1);
		// A null transformation method shows the button text as given, without the default
		// capitalization.
		positiveButton.setTransformationMethod(null);
		Button secondbtn = (Button) alert.findViewById(android.R.id.button2);
		secondbtn.setTransformationMethod(null);
		TextView messageText = (TextView) alert.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);

		alert.show();
	}


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 825 is handled, and only when the result is RESULT_OK. A missing
        // "sp_selected_category" extra shows the "all categories" label.
        if (requestCode == 825) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                String selectedCategoriesName = data.getStringExtra("sp_selected_category");
				if(selectedCategoriesName==null){
					selectedCategoryLabel.setText((CharSequence) labels9.get("lblNotificationButtonAll"));
				}
				else{
					selectedCategoryLabel.setText(ResourceHelper.capitalizeWords(selectedCategoriesName));
				}
            }
        }
    }

    // for inapp package purchase

    @Override
    public final void onPurchasesUpdated(BillingResult responseCode, List purchases) {

    }

	/*
	 * Call to check remove ads is enable or disable.
	 */
	@Override
	public final void refreshBannerAds() {

		System.out.println("RefreshShowingOfBannerAds call refreshBannerAdsLoad from home");

		// Mode 1 of AdsVisibilityRunnable is posted through runOnUiThread, so its view changes run
		// on the UI thread whichever thread calls this method.
		this.runOnUiThread(new AdsVisibilityRunnable(this,1));

	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	/* The account's delete status is saved: tell the user, whose OK signs out */
	public final void onUserDeleteStatusUpdated() {
		// The confirmation dialog is built by showUserDeletedDialog with this activity as its
		// context.
		showUserDeletedDialog(this);
	}
}
