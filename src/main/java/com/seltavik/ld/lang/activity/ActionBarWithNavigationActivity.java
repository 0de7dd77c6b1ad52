/*
 * Base activity that adds a navigation drawer, Firebase sign-in and sign-out, and a full account
 * reset to the popup activity it extends. setupNavigationDrawer has to run first, because it fills
 * the static prefs, prefsEditor, labels2, navMenu and header views and creates drawerToggle, and
 * most other methods here read those. Sign-in starts in startAuthUi (request 990) or
 * loginWithFirebase; onActivityResult then calls syncFirebaseUserData, which writes the profile to
 * Firestore and queues the sync services, and notifyLoginSuccess reports success once the request
 * and response counters match. Sign-out goes through confirmSignOut's dialogs to logoutUser, which
 * calls resetUserPreferences to wipe purchase, word-of-the-day and language state. Every static
 * field is shared by all subclasses and instances.
 */
package com.seltavik.ld.lang.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.staples.StaplesClickListener;
import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.WriteBatch;
import app.callbacks.AckCallback;
import callbacks.LoginCallback;
import callbacks.SyncCallback;
import com.google.android.gms.auth.api.Auth;
import app.sync.CircleBitmapUtil;
import app.sync.LanguageManager;
import app.sync.SaveResultListener;
import app.sync.AppDatabase;
import com.google.firebase.firestore.DocumentReference;
import app.ui.DrawableUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.billing.LanguageStore;
import app.listeners.ActionBarClickListener;
import app.listeners.FirebaseSaveCallback;
import app.listeners.DrawerToggleHelper;
import app.listeners.EditorActionClicker;
import app.listeners.EditorActionListener;
import app.listeners.InputTextWatcher;
import app.listeners.LoginClickListener;
import app.listeners.LogoutTask;
import app.listeners.MultiCaseFailureListener;
import app.listeners.MultiClickListener;
import app.listeners.NavigationCallback;
import app.listeners.NavigationDialogListener;
import app.listeners.PurchaseTaskListener;
import app.listeners.TaskCompleteCallback;
import app.listeners.TaskResultListener;
import app.model.CategoryItem;
import com.firebase.ui.auth.util.GoogleApiUtils;
import app.ads.AdShowCallback;
import app.account.AccountDeleter;
import store.ArrayStore;
import store.LanguageSelectionStore;
import popup.PopupStyle;
import app.util.StringUtils;
import app.gesture.CallbackRouter;
import com.google.android.gms.common.internal.PendingResultUtil;
import app.common.ResourceHelper;
import notification.WordOfDayNotifier;
import androidx.core.app.JobIntentService;

import app.listeners.ContactUsSheet;
import app.listeners.ThemeBottomSheet;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.service.SyncEdubankWithFirebaseService;
import com.seltavik.ld.lang.service.SyncQuickListWithFirebaseService;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Drawer host that subclasses extend; they must inflate a layout containing drawer_layout and
 * nav_view before calling setupNavigationDrawer.
 */
public class ActionBarWithNavigationActivity extends ActionBarPopupActivity {

	/**
	 * Static drawer menu, so the latest setup call wins; logoutUser reaches it through the class
	 * name to hide the sign-out item.
	 */
	public static Menu navMenu;

	/**
	 * Header label that shows the user's display name or the localized sign-in label; static, so
	 * it belongs to the most recently set-up activity.
	 */
	public static TextView navHeaderTextView;
	public static ImageView navHeaderImageView;
	/**
	 * Static preferences, reassigned by setupNavigationDrawer, isFirebaseLoggedIn,
	 * setFirebaseLogin and logoutUser, so its file depends on which of those ran last.
	 */
	public static SharedPreferences prefs;
	/**
	 * Shared editor; many puts in resetUserPreferences are only committed by a later apply on this
	 * same editor.
	 */
	public static SharedPreferences.Editor prefsEditor;
	/**
	 * Localized label map keyed by ids such as "lblSignIn"; a missing key yields null text on the
	 * widget it feeds.
	 */
	public static HashMap<String, String> labels2;
	/**
	 * Static list whose size decides whether the more-apps slots are processed; only its first
	 * five entries are ever read.
	 */
	public static final ArrayList moreAppsList = new ArrayList<>();
	public ArrayList<MenuItem> moreAppItems;
	public DrawerLayout drawerLayout;
	public Intent pendingIntent;
	/**
	 * Not read or written by any method in this class.
	 */
	public AckCallback cachedHelper;
	public boolean searchEnabled = false;
	public boolean drawerEnabled = true;
	public boolean hideMenuItems = false;
	/**
	 * Context preferred over this activity for the user-deleted and link-account dialogs;
	 * showUserDeletedDialog clears it after one use.
	 */
	public static Context pendingContext;
	public LoginCallback loginListener;
	/**
	 * When true, login success waits for the sync counters in notifyLoginSuccess instead of firing
	 * straight from onActivityResult.
	 */
	public boolean waitForSync;
	/**
	 * Compared by notifyLoginSuccess; syncFirebaseUserData resets both to zero before queueing
	 * sync work.
	 */
	public int syncRequestCalls, syncResponseCalls;
	public boolean linkAccountPending;
	public boolean pendingLogin;
	/**
	 * Cached login flag; null means it has not yet been read from preferences in this process.
	 */
	public static Boolean isFirebaseLogin;
	/**
	 * Set by startAuthUi and cleared by loginWithFirebase; syncFirebaseUserData reads it to decide
	 * whether to queue the Edubank sync service.
	 */
	public boolean syncEdubankRequested;
	public boolean syncQuickListRequested;
	public NavigationView navigationView;
	public View navHeaderView;
	public DrawerToggleHelper drawerToggle;
	/**
	 * Rate-app menu title, possibly with its exclamation marks replaced; computed in
	 * setupNavigationDrawer.
	 */
	public String rateAppText = "";
	/**
	 * Last value read from SP_CONTRIBUTE_APPIRATER_COUNTER in onActivityResult.
	 */
	public int contributeCounter;

	/**
	 * Forwards the flag to ActionBarPopupActivity unchanged.
	 */
	public ActionBarWithNavigationActivity(boolean b) {
		super(b);
	}


	public ActionBarWithNavigationActivity() { }


	/**
	 * Reports sync progress (i, i1) to the login listener, then fires onLoginSuccess once the
	 * request and response counts are equal, e.g. 2 and 2. Both are zero right after
	 * syncFirebaseUserData resets them, so a call at that point fires success at once. Nothing
	 * happens when waitForSync is false, because onActivityResult has already reported success in
	 * that case.
	 */
	public static void notifyLoginSuccess(ActionBarWithNavigationActivity actionBarWithNavigationActivity, int i, int i1) {
		if (actionBarWithNavigationActivity.waitForSync) {
			LoginCallback loginCallback = actionBarWithNavigationActivity.loginListener;

			if (loginCallback != null) {
				loginCallback.onSyncProgress(i, i1);
			}

			if (actionBarWithNavigationActivity.syncRequestCalls == actionBarWithNavigationActivity.syncResponseCalls) {
				System.out.println("Called loginListener success() : firebaseSyncRequestCall == firebaseSyncResponseCall");
				LoginCallback loginCallBack = actionBarWithNavigationActivity.loginListener;

				if (loginCallBack != null)
					loginCallBack.onLoginSuccess();
			}
		}
	}

	/**
	 * Deletes every staple category and drops the word column named after it; an empty list does
	 * nothing. getInstance runs before each static AppDatabase call, and its result is used only
	 * for getClass, so only the side effects of getInstance matter.
	 */
	public static void clearUserRecords(ActionBarWithNavigationActivity actionBarWithNavigationActivity) {
		actionBarWithNavigationActivity.getClass();
		AppDatabase.getInstance(actionBarWithNavigationActivity).getClass();

		// The list is fetched once, so rows deleted inside the loop do not change the indices
		// being walked.
		ArrayList<CategoryItem> stapleCategoryItems = AppDatabase.getStapleCategoryItems();

		if(stapleCategoryItems.size() > 0) {

			for(int i = 0; i < stapleCategoryItems.size(); i++){
				AppDatabase instance = AppDatabase.getInstance(actionBarWithNavigationActivity);
				int i2 = stapleCategoryItems.get(i).id;
				instance.getClass();
				AppDatabase.deleteStapleCategory(i2);

				AppDatabase instance2 = AppDatabase.getInstance(actionBarWithNavigationActivity);
				String str = stapleCategoryItems.get(i).name;
				instance2.getClass();
				AppDatabase.dropWordColumn(str);
			}
		}
	}

	/**
	 * Shows a non-cancelable notice that the user was deleted; the OK button is handled by
	 * NavigationDialogListener case 4.
	 */
	public static void showUserDeletedDialog(ActionBarWithNavigationActivity actionBarWithNavigationActivity) {
		actionBarWithNavigationActivity.getClass();

		Context context;
		// Context choice: if pendingContext and currentActivity are both null, the given activity
		// is used. Otherwise pendingContext wins and is cleared, else
		// GlobalApplication.currentActivity is used. Whichever is chosen must be an Activity, or
		// the cast below throws.
		if (pendingContext == null && GlobalApplication.currentActivity == null) {
			context = actionBarWithNavigationActivity;
		} else {
			context = pendingContext;
			if (context != null) {
				pendingContext = null;
			} else {
				context = GlobalApplication.currentActivity;
			}
		}

		// A finishing activity has no usable window, so the dialog is skipped and only a log line
		// is written.
		if (!((Activity) context).isFinishing()) {
			System.out.println("User Delete dialog not show current actviity  show.");
			try {
				new AlertDialog.Builder(context)
						.setMessage(labels2.get("lblMsgUserDeletedDialog"))
						.setPositiveButton(labels2.get("lblOkAlert"), new NavigationDialogListener(actionBarWithNavigationActivity, 4))
						.setCancelable(false).show();
			} catch (Exception e) {
				// Any failure while building or showing the dialog is rethrown unchecked, so it
				// reaches the caller.
				throw new RuntimeException(e);
			}
		} else {
			System.out.println("User Delete dialog not show current actviity not show.");
		}
	}

	/**
	 * Restarts StaplesActivity in a fresh task, but only when it is currently at the top of this
	 * app's first task; otherwise it does nothing.
	 */
	public static void returnToStaplesActivity(ActionBarWithNavigationActivity actionBarWithNavigationActivity) {

		ActivityManager activityManager = (ActivityManager) actionBarWithNavigationActivity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

		ComponentName componentInfo;
		// From API 23 on, the top activity is read from the app's own task list; older versions
		// use getRunningTasks(1). Either way an empty list makes get(0) throw.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
			componentInfo = tasks.get(0).getTaskInfo().topActivity;
		} else {
			List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
			componentInfo = tasks.get(0).topActivity;
		}

		System.out.println("Theme : componentName :- " + componentInfo.getClassName());
		// The comparison is on the fully qualified class name and ignores case.
		if (componentInfo.getClassName().equalsIgnoreCase("com.seltavik.ld.lang.activity.StaplesActivity")) {

			Intent intent = new Intent(actionBarWithNavigationActivity, StaplesActivity.class);
			// NEW_TASK together with CLEAR_TASK drops every activity in the task before
			// StaplesActivity starts, so back navigation cannot return to the old screens.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			actionBarWithNavigationActivity.startActivity(intent);
		}
	}

	//Linked popup
	public final void showLinkAccountDialog() {
		// Builds the link-account dialog in its email-only state: the name, password and "later"
		// controls are hidden, and OK (labeled Next) starts the flow in LoginClickListener.
		Context context;
		final Dialog dialog;
		// If sign-in began on the subscription page, the dialog is themed on pendingContext and
		// the flag is cleared, so the next call falls back to this activity.
		if (prefs.getBoolean("login_from_subscription_page", false)) {
			dialog = new Dialog(new ContextThemeWrapper(pendingContext, R.style.MyCustomDialogThemeLinkDialog));
			prefsEditor.putBoolean("login_from_subscription_page", false).apply();
			context = pendingContext;
		}else {
			dialog = new Dialog(new ContextThemeWrapper(this, R.style.MyCustomDialogThemeLinkDialog));
			context = ActionBarWithNavigationActivity.this;
		}
		// The views below come from dialog_firebase_link_account, so they have to be looked up
		// after setContentView.
		dialog.setContentView(R.layout.dialog_firebase_link_account);
		final EditText editName = dialog.findViewById(R.id.edit_name);
		editName.setVisibility(View.GONE);
		final EditText editEmail = dialog.findViewById(R.id.edit_email);
		final EditText editPassword = dialog.findViewById(R.id.edit_password);
		editPassword.setVisibility(View.GONE);
		final Button okBtn = dialog.findViewById(R.id.btn_ok);
		okBtn.setVisibility(View.VISIBLE);
		final Button laterBtn = dialog.findViewById(R.id.btn_later);
		laterBtn.setVisibility(View.GONE);
		final ProgressBar progress = dialog.findViewById(R.id.progress);
		progress.setVisibility(View.GONE);
		final TextView title = dialog.findViewById(R.id.link_title);
		final TextView msg = dialog.findViewById(R.id.link_msg);
		final TextInputLayout llPassword = dialog.findViewById(R.id.ll_password);
		//Set data on UI
		title.setText(labels2.get("lblLinkAccount"));
		msg.setText(labels2.get("msgForLinkUserEmail"));
		editEmail.setHint(labels2.get("lblEmail"));
		editName.setHint(labels2.get("lblFirstLastName"));
		editPassword.setHint(labels2.get("lblPassword"));
		okBtn.setText(labels2.get("lblNext"));
		laterBtn.setText(labels2.get("lblLater"));
		llPassword.setVisibility(View.GONE);
		//Action On Button:Start
		linkAccountPending = false;
		// All the dialog's widgets are handed to this listener, which therefore owns any later
		// change to their visibility.
		okBtn.setOnClickListener(new LoginClickListener(this, editEmail, progress, okBtn, editName, laterBtn, llPassword, editPassword, dialog));
		laterBtn.setOnClickListener(new ActionBarClickListener(this, dialog, 0));
		editPassword.addTextChangedListener(new InputTextWatcher(this, editPassword, llPassword, 0));
		// The keyboard action on the password and email fields goes through EditorActionClicker
		// with the OK button, case 0 for password and 1 for email.
		editPassword.setOnEditorActionListener(new EditorActionClicker(okBtn, 0));
		editEmail.setOnEditorActionListener(new EditorActionClicker(okBtn, 1));
		editName.setOnEditorActionListener(new EditorActionListener(editPassword, 0));

		// show() is skipped while the chosen context is finishing, and a BadTokenException from a
		// window that is already gone is only logged.
		if (!((Activity) context).isFinishing()) {
			try {
				dialog.show();
			} catch (WindowManager.BadTokenException e) {
				Log.e("WindowManagerBad ", e.toString());
			}
		}
	}

	/*
	 * use for reset preference
	 * */
	public final void resetUserPreferences() {
		// Puts the app back to a fresh-install state after logout: global flags, purchase and ad
		// prefs, word-of-the-day settings, category activity flags and all language stores. Most
		// puts are committed by the single apply near the end; the apply on the contribute id also
		// commits whatever was queued before it.
		GlobalApplication.isFirstLaunch = false;
		GlobalApplication.isOfflineMode = false;
		prefsEditor.putString("user_id_for_contribute", "abcd").apply();
		prefsEditor.putBoolean("to_check_inapp_for_global_package", false);
		prefsEditor.putBoolean("to_check_inapp_for_base_language_switch", false);
		prefsEditor.putBoolean("isPremium", false);
		prefsEditor.putBoolean("to_check_remove_ads_inapp", false);
		prefsEditor.putBoolean("isTargetPurchased", false);
		prefsEditor.putBoolean("inapp_for_full_target_package", false);
		prefsEditor.putBoolean("single_target_lang_purchased", false);
		prefsEditor.putBoolean("isBasePurchased", false);
		prefsEditor.putBoolean("calling_for_target_language", false);
		prefsEditor.putBoolean("calling for base language", false);
		prefsEditor.putBoolean("subs_for_global_package", false);
		prefsEditor.putInt("subs_for_target_lang_purchased_count", 0);
		prefsEditor.putInt("subs_buy_time_target_id", 0);
		prefsEditor.putBoolean("switch_lingo_alert_at_homePage", true);
		prefsEditor.putBoolean("to_check_language_selected", false);
		HomePhoneActivity.sharedFlag = false;
		SingleTabActivity.languageAlertShown = false;
		prefsEditor.putInt("no_of_times_video_ad_played", 0);
		prefsEditor.putLong("lat_day_video_seen", 0);
		prefsEditor.putBoolean("to_check_language_unlock_from_ad", false);
		prefsEditor.putInt("vedio_watch_target_language_id", 0);
		prefsEditor.putLong("last_date_vedio_watch_target_language_id", 0);
		prefsEditor.putBoolean("job_schedule_change_target_lang", false);
		prefsEditor.putBoolean("vedio_watch_tril_for_traget_lang_over", false);
		prefsEditor.putBoolean("VEDIO_WATCH_TRIAL_OVER_CHECKED_SPLASH", false);
		// getInstance runs so the singleton exists before the static resetLanguageData call; its
		// return value is discarded.
		LanguageManager.getInstance(this).getClass();
		LanguageManager.resetLanguageData();
		LanguageManager.getInstance(this).getClass();
		ContentValues contentValues = new ContentValues();
		contentValues.put("is_active", 1);
		try {
			// Sets is_active to 1 on every super-category row; a database error is only printed,
			// and the reset carries on.
			LanguageManager.database.update("category", contentValues, " type = 'super category'", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppDatabase.getInstance(this).getClass();//Staple category /word table upgrade to default/empty
		ContentValues contentValues1 = new ContentValues();
		contentValues1.put("wod_active", 1);//WOD Category upgrade to default
		try {
			// With no where clause, every user_category row gets wod_active 1, so every category
			// feeds the word of the day again.
			AppDatabase.database.update("`user_category`", contentValues1, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		prefsEditor.putBoolean("sp_show_wod_notification", true);
		//Word of the day Preference key
		prefsEditor.putBoolean("wod_call_for_first_time", true);
		prefsEditor.putBoolean("sp_show_wod_notification", true);
		// The default word-of-the-day group name is the localized "all" label, read from the
		// settings map and not from labels2.
		prefsEditor.putString("sp_word_of_the_day_local_group_cat_name", (String) ActionBarHomeActivity.loadSettingsMap().get("lblNotificationButtonAll"));
		prefsEditor.putString("wordOfTheDayCategoryName", "");
		prefsEditor.putBoolean("WOD_CATEGORY_SETTING_CHNAGE", true);
		prefsEditor.putInt("wordOfTheDayCategoryId", 0);
		prefsEditor.putBoolean("categoryclicked", true);
		prefsEditor.putBoolean("enableNotification", true);
		prefsEditor.putBoolean("wod_non_category_selected", false);
		prefsEditor.putBoolean("  time_seted", false);
		prefsEditor.putString(" default_wod_time", "7");
		prefsEditor.putString("wod_set_am_pm", (String) ActionBarHomeActivity.loadSettingsMap().get("lblSettingAM"));
		prefsEditor.putString(" default_wod_time", "7");
		prefsEditor.putInt("wod_set_time_in_hours", 7);
		prefsEditor.putInt("wod_set_time_in_min", 0);
		// Cancels any scheduled word-of-the-day notification, to match the reset notification
		// prefs above.
		final WordOfDayNotifier wODNotifier = new WordOfDayNotifier(ActionBarWithNavigationActivity.this);
		wODNotifier.cancel();
		/*Inapp Purchased Preference key*/
		prefsEditor.putBoolean("full_package_purchased", false);
		prefsEditor.putBoolean("base_convertion_purchased", false);
		prefsEditor.putBoolean("ads_words_free_purchased", false);
		prefsEditor.putBoolean("ads_free_purchased", false);
		prefsEditor.putBoolean("target_full_purchased", false);
		prefsEditor.putInt("no_of_ads_view", 0);
		prefsEditor.putLong("rewarded_video_watch_time", 0);
		prefsEditor.putBoolean("go_for_purchase", true);
		prefsEditor.putBoolean("sp_set_game_sound", true);
		// Each LanguageStore kind (0 to 3) is loaded, emptied and saved back, so the stored
		// records end up empty and not merely cleared in memory.
		LanguageStore languageStore = new LanguageStore(this, 0);
		languageStore.loadRecords(this);
		languageStore.clearRecords();
		languageStore.saveRecords(this);
		new LanguageStore(this, 1).loadRecords(this);
		languageStore.clearRecords();
		languageStore.saveRecords(this);
		// Array store kind 8 holds per-language entries; it is emptied and saved the same way.
		ArrayStore arrayStore = new ArrayStore(this, 8);
		arrayStore.loadItems(this);
		System.out.println("ArrayStore all langs remove ");
		arrayStore.entries.clear();
		arrayStore.saveItems(this);
		// All three collections of the language selection store are cleared before saving, so no
		// stale selection survives.
		LanguageSelectionStore languageSelectionStore = new LanguageSelectionStore(this);
		languageSelectionStore.load(this);
		System.out.println("ArrayStore all langs remove ");
		languageSelectionStore.languageMap.clear();
		languageSelectionStore.nameMap.clear();
		languageSelectionStore.selectedList.clear();
		languageSelectionStore.save(this);
		languageStore = new LanguageStore(this, 3);
		languageStore.loadRecords(this);
		languageStore.clearRecords();
		languageStore.saveRecords(this);
		languageStore = new LanguageStore(this, 2);
		languageStore.loadRecords(this);
		languageStore.clearRecords();
		languageStore.saveRecords(this);
		// These two flags are queued last so the apply just below commits them together with every
		// earlier put.
		prefsEditor.putBoolean("get_purchased_inapp_billing_client", false);
		prefsEditor.putBoolean("sp_user_account_deleted", false);
		prefsEditor.apply();
		// LogoutTask case 0 runs on a new single background thread. Case 1 is posted to this
		// thread's looper 500 ms later, which means this method has to be called on a looper
		// thread such as the main thread.
		Executors.newSingleThreadExecutor().execute(new LogoutTask(this, 0));
		new Handler().postDelayed(new LogoutTask(this, 1), 500L);
	}

	/**
	 * Anonymous sign-in path: it runs only when ActionBarHomeActivity.activeActivity reports
	 * internet, and it stores the intent and the listener state. The result goes to
	 * TaskResultListener case 0, registered with this activity so it is removed when the activity
	 * stops.
	 */
	public final void loginWithFirebase(Intent intent, boolean waitForSync, LoginCallback loginListener) {
		if (ResourceHelper.isInternetAvailable(ActionBarHomeActivity.activeActivity, true, null)) {
			pendingIntent = intent;
			// Both sync requests are cleared, so syncFirebaseUserData queues no sync service for
			// an anonymous login.
			syncEdubankRequested = false;
			syncQuickListRequested = false;
			this.loginListener = loginListener;
			this.waitForSync = waitForSync;
			if (loginListener != null) {
				loginListener.start();
			}
			FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(this, new TaskResultListener(this, 0));
		}
	}

	/**
	 * Launches the FirebaseUI email sign-in screen with request code 990, which onActivityResult
	 * handles. A true enableSmartLock passes false for both smart-lock arguments. If building or
	 * launching the intent throws, the error is only printed and the listener is never told.
	 */
	public final void startAuthUi(boolean syncEdubank, boolean syncQuickList, boolean waitForSync, boolean enableSmartLock, LoginCallback loginListener) {
		if (ResourceHelper.isInternetAvailable(this, true, null)) {
			this.loginListener = loginListener;
			this.waitForSync = waitForSync;
			this.syncEdubankRequested = syncEdubank;
			this.syncQuickListRequested = syncQuickList;
			// Email is the only provider offered, so no other sign-in option appears in the
			// FirebaseUI screen.
			List<AuthUI.IdpConfig> providers = Arrays.asList(
					new AuthUI.IdpConfig.EmailBuilder().build());
			try {
				AuthUI authUi = AuthUI.getInstance();

				AuthUI.SignInIntentBuilder authUiBuilder = authUi.createSignInIntentBuilder();
				authUiBuilder.setAvailableProviders(providers);
				authUiBuilder.setTosAndPrivacyPolicyUrls("http://www.langapp.example/terms.php",
						"http://www.langapp.example/privacy.php");
				authUiBuilder.setIsSmartLockEnabled(!enableSmartLock,
						!enableSmartLock);
				authUiBuilder.setLogo(R.mipmap.ic_launcher);

				Intent intentForLogin = authUiBuilder.build();
				startActivityForResult(intentForLogin, 990);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}


	/**
	 * Binds the drawer: loads prefs and labels, fills the header for the current login state, sets
	 * the localized menu titles and wires item clicks and the hamburger toggle. It must run before
	 * onPostCreate, because that method dereferences drawerToggle when drawerEnabled is true.
	 */
	public void setupNavigationDrawer() {
		prefs = GlobalApplication.getPrefs(this);
		prefsEditor = prefs.edit();
		labels2 = ActionBarHomeActivity.loadSettingsMap();
		drawerLayout = findViewById(R.id.drawer_layout);
		navigationView = findViewById(R.id.nav_view);

		// The header is index 0 of nav_view's header views; the text and image lookups fail if
		// that header lacks those ids.
		navHeaderView = navigationView.getHeaderView(0);// get header layout
		navHeaderTextView = navHeaderView.findViewById(R.id.nav_header_textView);
		navHeaderImageView = navHeaderView.findViewById(R.id.nav_header_imageView);

		navMenu = navigationView.getMenu();

		rateAppText = ResourceHelper.capitalizeFirstLetter(labels2.get("lblSettingRateApp"));

		// With hideExclamation set, every "!" becomes a space, for example "Rate us!" turns into
		// "Rate us ".
		if (TargetSelectionDialog.hideExclamation && rateAppText != null) {
			rateAppText = rateAppText.replace("!", " ");
		}

		System.out.println("rate :" + rateAppText);

		if (navHeaderTextView != null) {

			// isFirebaseLoggedIn reassigns the static prefs to its own named file, so later reads
			// in this method use that file.
			if (isFirebaseLoggedIn()) {
				if (ResourceHelper.getUserDisplayName() != null) {
					System.out.println("user name is not null. from ActionBarWithNavigation");
					navHeaderTextView.setText(ResourceHelper.getUserDisplayName());
					navMenu.findItem(R.id.logout).setVisible(true);
				} else {
					System.out.println("user name is null." + "from ActionBarWithNavigation");
					navHeaderTextView.setText(labels2.get("lblSignIn"));
					navMenu.findItem(R.id.logout).setVisible(false);
				}
			} else {
				navHeaderTextView.setText(labels2.get("lblSignIn"));
				navMenu.findItem(R.id.logout).setVisible(false);
			}
			navHeaderTextView.setOnClickListener(new MultiClickListener(this, 0));
		}
		// Image margins depend on state: 0 for a loaded user photo, 8 for a signed-in user without
		// a photo, 10 when signed out, applied equally on all four sides.
		if (navHeaderImageView != null) {
			RelativeLayout.LayoutParams layoutParams;
			int p;
			if (isFirebaseLoggedIn()) {
				String userPhoto = ResourceHelper.getUserPhotoUrl();
				if (userPhoto != null) {
					// Load user photo
					RequestCreator request = Picasso.get().load(userPhoto);
					request.transform(new CircleBitmapUtil());
					request.into(navHeaderImageView, null);
					layoutParams = (RelativeLayout.LayoutParams) navHeaderImageView.getLayoutParams();
					p = 0;
				} else {
					navHeaderImageView.setImageDrawable(DrawableUtils.getDrawable(this, R.drawable.user_pic));
					layoutParams = (RelativeLayout.LayoutParams) navHeaderImageView.getLayoutParams();
					p = 8;
				}
			} else {
				navHeaderImageView.setImageDrawable(DrawableUtils.getDrawable(this, R.drawable.user_pic));
				layoutParams = (RelativeLayout.LayoutParams) navHeaderImageView.getLayoutParams();
				p = 10;
			}
			layoutParams.setMargins(p, p, p, p);
			navHeaderImageView.setLayoutParams(layoutParams);

			navHeaderImageView.setOnClickListener(new StaplesClickListener(this, 3));
		}

		// The Be Pro item is hidden when both the remove-ads flag and the premium flag are true.
		if (prefs.getBoolean("subs_for_global_package", false)) {
			if (prefs.getBoolean("to_check_remove_ads_inapp", false)
					&& prefs.getBoolean("isPremium", false)) {
				navMenu.findItem(R.id.bepro).setVisible(false);
			}
		} else {
			if (prefs.getBoolean("to_check_remove_ads_inapp", false)
					&& prefs.getBoolean("isPremium", false)) {
				navMenu.findItem(R.id.bepro).setVisible(false);
			}
		}

		navMenu.findItem(R.id.category).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblCategories")));
		navMenu.findItem(R.id.quick_list).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblQuickListIcon")));
		navMenu.findItem(R.id.potpourri).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblPotpourriTitle")));
		navMenu.findItem(R.id.game).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblGameIcon")));
		navMenu.findItem(R.id.edubank).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblFavouriteIcon")));
		navMenu.findItem(R.id.switch_lingo).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblSwitchLanguageIcon")));
		navMenu.findItem(R.id.setting).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblSettings")));
		navMenu.findItem(R.id.theme).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblTheme")));
		navMenu.findItem(R.id.contribute).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblContribute")));
		navMenu.findItem(R.id.more_app).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblCrossPromotion")));
		navMenu.findItem(R.id.feedback).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblLetConnect")));
		navMenu.findItem(R.id.rate).setTitle(rateAppText);
		navMenu.findItem(R.id.share).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblSettingShareApp")));
		navMenu.findItem(R.id.get_in_touch).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblSettingGetInTouch")));
		navMenu.findItem(R.id.logout).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblSignOut")));
		navMenu.findItem(R.id.send_feedback).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblSendFeedback")));
		navMenu.findItem(R.id.title_more_app).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblTitleMoreApps")));
		navMenu.findItem(R.id.bepro).setTitle(ResourceHelper.capitalizeFirstLetter(labels2.get("lblPremium")));

		navigationView.setClickable(true);
		// Item clicks go through AdShowCallback case 1.
		navigationView.setNavigationItemSelectedListener(new AdShowCallback(this, 1));

		// Set up ActionBarDrawerToggle (hamburger icon)
		drawerToggle = new DrawerToggleHelper(this, this, drawerLayout);
		drawerLayout.addDrawerListener(drawerToggle);

		// More-app slots: first all five items are hidden, then at most min(5, moreAppsList size)
		// slots are processed; a null slot is skipped and any exception is only printed.
		if (navMenu != null && moreAppsList.size() > 0) {
			navigationView = findViewById(R.id.nav_view);
			navMenu = navigationView.getMenu();
			try {
				moreAppItems = new ArrayList<>();
				moreAppItems.add(navMenu.findItem(R.id.more_app1));
				moreAppItems.add(navMenu.findItem(R.id.more_app2));
				moreAppItems.add(navMenu.findItem(R.id.more_app3));
				moreAppItems.add(navMenu.findItem(R.id.more_app4));
				moreAppItems.add(navMenu.findItem(R.id.more_app5));

				/*Hidden all items.*/
				for (int i = 0; i < moreAppItems.size(); i++) {
					if (moreAppItems.get(i) != null) {
						moreAppItems.get(i).setVisible(false);
					}
				}
				for (int i = 0; i < moreAppItems.size() && i < moreAppsList.size(); i++) {
					if (moreAppItems.get(i) != null) {
						MenuItem item = moreAppItems.get(i);
						StringUtils.validate(moreAppsList.get(i));
						throw null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// The drawer's items (the listener set on navigationView hands the selected item here)
	public final boolean onDrawerItemSelected(MenuItem item) {
		// Closes the drawer, then maps the selected id to an activity intent or a direct action.
		// It returns false for unknown ids so the caller treats the item as unhandled, and true
		// otherwise.
		if (drawerLayout != null && drawerLayout.isOpen()) {
			drawerLayout.close();
		}
		Intent intent = null;
		int id = item.getItemId();
		if (id == R.id.category) {
			if (!(this instanceof HomeActivity)) {
				// Width 600 or more opens the tabbed SingleTabActivity, below that
				// HomePhoneActivity; for example 720 picks the tablet screen and 360 the phone
				// screen. CLEAR_TOP removes any activities above an existing instance.
				intent = new Intent(this, prefs.getInt("screenWidth", 0) >= 600 ? SingleTabActivity.class : HomePhoneActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
		} else if (id == R.id.quick_list) {
			intent = new Intent(this, StaplesActivity.class);
		} else if (id == R.id.potpourri) {
			intent = new Intent(this, PotpurriLanguageSelection.class);
		} else if (id == R.id.game) {
			intent = new Intent(this, GameActivity.class);
		} else if (id == R.id.edubank) {
			// Edubank opens through NavigationCallback case 1 directly, with no intent built here.
			new NavigationCallback(this, 1).onSyncComplete();
		} else if (id == R.id.switch_lingo) {
			intent = new Intent(this, SwitchLingo.class);
		} else if (id == R.id.setting) {
			intent = new Intent(this, SettingsActivity.class);
		} else if (id == R.id.theme) {
			new ThemeBottomSheet().show(getSupportFragmentManager(), "ThemeBottomSheet");
		} else if (id == R.id.contribute) {
			// Request code 815 brings the contribute result back to onActivityResult, where it
			// feeds the review counter.
			startActivityForResult(new Intent(this, ContributeDialog.class).putExtra("fromPage", "Navigation"), 815);
		} else if (id == R.id.rate) {
			ResourceHelper.requestInAppReview(this);
		} else if (id == R.id.share) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			// The shared text is a store listing link built from this app's package name.
			share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
			startActivity(Intent.createChooser(share, labels2.get("lblSettingShareApp")));
		} else if (id == R.id.get_in_touch) {
			new ContactUsSheet().show(getSupportFragmentManager(), "ContactUsSheet");
		} else if (id == R.id.send_feedback) {
			Intent mail = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:"));
			mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			startActivity(Intent.createChooser(mail, labels2.get("lblSendFeedback")));
		} else if (id == R.id.logout) {
			confirmSignOut();
		} else if (id == R.id.bepro) {
			intent = new Intent(this, NewSubscriptionsActivity.class);
			intent.putExtra("fromPage", "Navigation");
		} else {
			return false;
		}
		// Branches that only show a sheet, dialog or chooser leave intent null and skip this.
		// Every launched screen gets SINGLE_TOP, so reopening the activity already on top reuses
		// it.
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
		return true;
	}

	/**
	 * Reads IS_FIREBASE_LOGIN only once per process; later calls return the cached value, which
	 * only setFirebaseLogin updates. It also replaces the static prefs with the named file.
	 */
	public final boolean isFirebaseLoggedIn() {
		prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
		if(isFirebaseLogin == null) {
			isFirebaseLogin = prefs.getBoolean("IS_FIREBASE_LOGIN", false);
		}
		return isFirebaseLogin;
	}

	/**
	 * Runs after sign-in. If a Firebase user exists, it marks the login, refreshes the header and
	 * stores the uid, then batch-writes the profile and app documents. Unless an account deletion
	 * is running, it then queries purchase records and queues the requested sync services. With no
	 * current user it does nothing.
	 */
	public final void syncFirebaseUserData() {
		FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
		if (firebaseAuth != null) {
			FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
			if (firebaseUser != null) {
				setFirebaseLogin(true);
				try {
					if (navHeaderTextView != null) {
						String userDisplayName = ResourceHelper.getUserDisplayName();
						if (userDisplayName != null) {
							System.out.println("userName is " + userDisplayName);
						}
						// A null display name clears the header text instead of leaving the
						// earlier label.
						navHeaderTextView.setText(userDisplayName);
					}

					if (navHeaderImageView != null) {
						String userPhoto = ResourceHelper.getUserPhotoUrl();
						RelativeLayout.LayoutParams layoutParams;
						if (userPhoto != null) {
							// Load user photo
							RequestCreator request = Picasso.get().load(userPhoto);
							request.transform(new CircleBitmapUtil());
							request.into(navHeaderImageView, null);
							layoutParams = (RelativeLayout.LayoutParams) navHeaderImageView.getLayoutParams();
							// The same margins as in setupNavigationDrawer: 0 around a loaded
							// photo, 10 around the placeholder.
							layoutParams.setMargins(0, 0, 0, 0);
						} else {
							navHeaderImageView.setImageDrawable(DrawableUtils.getDrawable(this, R.drawable.user_pic));
							layoutParams = (RelativeLayout.LayoutParams) navHeaderImageView.getLayoutParams();
							layoutParams.setMargins(10, 10, 10, 10);
						}
						navHeaderImageView.setLayoutParams(layoutParams);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				FirebaseUser firebaseUserImpl = firebaseUser;
				// The uid is saved before any Firestore write, so it is stored even if the batch
				// commit later fails.
				prefsEditor.putString("FIREBASE_USER_ID", firebaseUserImpl.getUid()).apply();

				// Add Application details to firebase database.
				String applicationName = getString(R.string.app_name);
				FirebaseSaveCallback listener = new FirebaseSaveCallback(this);
				String userId = firebaseUserImpl.getUid();
				FirebaseFirestore firestore = GlobalApplication.firestore;

				final String android_package_name = "com.seltavik.ld.lang.russian";
				final String application_id = "121";

				// Both documents sit under user_detail/<uid>: profile/login_info and
				// app_collection/121. WriteBatch.set without merge options replaces each document,
				// and the commit applies both or neither.
				WriteBatch writeBatch = firestore.batch();
				DocumentReference userDoc = firestore.collection("user_detail").document(userId);
				DocumentReference profileDoc = userDoc.collection("profile").document("login_info");
				// Create user login info hashmap.
				FirebaseUser userData = firebaseUserImpl;
				String userId1 = userData.getUid();
				String photoUrl = firebaseUser.getPhotoUrl() != null ? firebaseUser.getPhotoUrl().toString() : null;
				// Stored as 1 for an anonymous user and 0 otherwise.
				int isAnonymous = firebaseUser.isAnonymous() ? 1 : 0;
				HashMap<String, Object> profileData = new HashMap<>();
				profileData.put("user_id", userId1);
				profileData.put("user_name", userData.getDisplayName());
				profileData.put("user_email", userData.getEmail());
				profileData.put("user_phone", userData.getPhoneNumber());
				profileData.put("user_photo_url", photoUrl);
				profileData.put("is_anonymous", isAnonymous);
				// Add user login info hashmap to firebase database.
				writeBatch.set(profileDoc, profileData);
				DocumentReference acplicationRef = userDoc.collection("app_collection").document(application_id);
				HashMap<String, Object> data = new HashMap<>();
				data.put("application_id", application_id);
				data.put("application_name", applicationName);

				data.put("android_package_id", android_package_name);
				data.put("ios_package_id", null);
				writeBatch.set(acplicationRef, data);
				// Commit updates to firebase database.
				writeBatch.commit().addOnCompleteListener(new SaveResultListener(listener, 1));

				System.out.println("Sync Firebase Db for favourite while not logged");
				// While AccountDeleter reports a deletion in progress, no purchase query or sync
				// runs, and the app is switched to first-launch and offline mode.
				boolean deleting = (AccountDeleter.getCurrent() != null && AccountDeleter.getCurrent().isDeleting());

				if (!deleting) {
					Log.d("NewSubscriptions", "call to method getInAppAndSubDetailsFromFirebase.");
					ArrayList arrayList = new ArrayList<>();
					FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
					if ((FirebaseAuth.getInstance().getCurrentUser()) != null) {
						// Fetches this user's inapp_details records whose app_name is "Russian";
						// PurchaseTaskListener case 1 receives them with the empty list.
						firebaseFirestore.collection("user_detail").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).collection("inapp_details")
								.whereEqualTo("app_name", "Russian").get().addOnCompleteListener(new PurchaseTaskListener(1, arrayList, this));
					}

					// Counters start from zero here, so notifyLoginSuccess can match them for this
					// login's sync calls.
					syncRequestCalls = 0;
					syncResponseCalls = 0;

					if (syncEdubankRequested) {
						GlobalApplication.isFirstLaunch = false;
						Intent intent = new Intent(ActionBarWithNavigationActivity.this, SyncEdubankWithFirebaseService.class);
						SyncCallback syncCallback = new NavigationCallback(this, 0);
						SyncCallback syncCallback2 = SyncEdubankWithFirebaseService.syncCallback;
						// Edubank sync runs as JobIntentService work with id 7651. Its callback
						// and caller are static fields on the service class, so a later login
						// replaces them.
						JobIntentService.enqueueWork(ActionBarWithNavigationActivity.this, SyncEdubankWithFirebaseService.class, 7651, intent);
						SyncEdubankWithFirebaseService.syncCallback = syncCallback;
						SyncEdubankWithFirebaseService.callerActivity = this;
					}
					if (syncQuickListRequested) {
						GlobalApplication.isOfflineMode = false;
						Intent intent2 = new Intent(ActionBarWithNavigationActivity.this, SyncQuickListWithFirebaseService.class);
						SyncCallback callback222 = new CallbackRouter(this, 17);
						SyncCallback callback3 = SyncQuickListWithFirebaseService.syncCallback;
                        // Quick-list sync uses job id 1007 and reports back through CallbackRouter
                        // case 17.
                        JobIntentService.enqueueWork(ActionBarWithNavigationActivity.this, SyncQuickListWithFirebaseService.class, 1007, intent2);
                        SyncQuickListWithFirebaseService.syncCallback = callback222;
                        SyncQuickListWithFirebaseService.callerActivity = this;
					}
				} else {
					GlobalApplication.isFirstLaunch = true;
					GlobalApplication.isOfflineMode = true;
				}
			}
		}
	}


	/**
	 * Clears the login flag and the contribute id first, so both persist even on the early return.
	 * Online and with z false, it also resets the header and hides sign-out. Offline with z false,
	 * it shows a toast and returns without resetting. Offline with z true, it goes straight to
	 * resetUserPreferences.
	 */
	public final void logoutUser(boolean z) {
		prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
		prefsEditor = prefs.edit();
		setFirebaseLogin(false);
		prefsEditor.putString("user_id_for_contribute", "abcd").apply();
		//Check network is available?
		if (ResourceHelper.isNetworkConnected(this)) {
			if (!z) {
				navHeaderTextView.setText(labels2.get("lblSignIn"));
				navHeaderTextView.setClickable(true);
				navHeaderTextView.setEnabled(true);
				navHeaderImageView.setImageDrawable(DrawableUtils.getDrawable(this, R.drawable.user_pic));
				ActionBarWithNavigationActivity.navMenu.findItem(R.id.logout).setVisible(false);
			}
		} else if (!z) {
			ResourceHelper.showLongToast(this, labels2.get("msgInternetErrorAlert"));
			return;
		}

		resetUserPreferences();
	}

	/**
	 * Writes the static cache and the stored preference together, so isFirebaseLoggedIn agrees
	 * with the file from then on.
	 */
	public final void setFirebaseLogin(boolean val) {
		prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
		prefsEditor = prefs.edit();
		isFirebaseLogin = val;
		prefsEditor.putBoolean("IS_FIREBASE_LOGIN", isFirebaseLogin).apply();
	}


	/**
	 * Signs out only when online and the stored login flag is set. When Play services are
	 * available, credential auto sign-in is also disabled; otherwise a completed task takes its
	 * place. Both tasks are awaited together before AdShowCallback case 11 runs, and the outcome
	 * goes to TaskCompleteCallback and MultiCaseFailureListener.
	 */
	public final void signOutFirebase() {
		//Check network is available?
		if (ResourceHelper.isNetworkConnected(this)) {
			if (prefs.getBoolean("IS_FIREBASE_LOGIN", false)) {
				Set providerIds = AuthUI.SUPPORTED_PROVIDERS;
				AuthUI authUi = AuthUI.getInstance();
				Task signOutTask;
				boolean googlePlayServicesAvailable = GoogleApiUtils.isPlayServicesAvailable(this);
				if (!googlePlayServicesAvailable) {
					Log.w("AuthUI", "Google Play services not available during signOut");
				}

				if (googlePlayServicesAvailable) {
					GoogleApi playServicesClient = GoogleApiUtils.getCredentialsClient(this);
					signOutTask = PendingResultUtil.toVoidTask(Auth.CredentialsApi.disableAutoSignIn(playServicesClient.asGoogleApiClient()));
				} else {
					signOutTask = Tasks.forResult(null);
				}

                // The task returned by this continuation is not kept; whenAll below waits on
                // signOutTask itself.
                signOutTask.continueWith(new PopupStyle(4));
				Task task = Tasks.whenAll(authUi.signOut(this), signOutTask);
				task.continueWith(new AdShowCallback(authUi, 11))
						.addOnCompleteListener(this, new TaskCompleteCallback(this, 0))
						.addOnFailureListener(this, new MultiCaseFailureListener(this, 0));
			}
		} else {
			ResourceHelper.showLongToast(this, labels2.get("msgInternetErrorAlert"));
		}
	}

	/**
	 * An anonymous user gets a guest dialog offering to link the account (case 1) or sign out
	 * (case 0); anyone else gets the normal confirmation. With no current user, getUid throws, the
	 * exception is printed, and no dialog appears.
	 */
	public final void confirmSignOut() {
		if (ResourceHelper.isInternetAvailable(this, true, null))
			try {
				FirebaseAuth fireBaseAuth = FirebaseAuth.getInstance();
				if (fireBaseAuth != null) {
					FirebaseUser fireBaseUser = fireBaseAuth.getCurrentUser();
					if (fireBaseUser.getUid() != null) {
						if (fireBaseUser.isAnonymous()) {
							new AlertDialog.Builder(this)
									.setTitle(labels2.get("lblGuest"))
									.setMessage(labels2.get("msgForLinkUserEmail"))
									.setPositiveButton(labels2.get("lblLinkAccount") + "!!", new NavigationDialogListener(this, 1))
									.setNegativeButton(labels2.get("lblSignOut"), new NavigationDialogListener(this, 0))
									.show();
						} else {
							showSignOutDialog();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	/**
	 * Confirmation dialog: Sign Out goes to NavigationDialogListener case 3 and Cancel to case 2.
	 */
	public final void showSignOutDialog() {

		new AlertDialog.Builder(this)
				.setTitle(labels2.get("lblSureToSignOut"))
				.setMessage(labels2.get("lblMsgSignOut"))
				.setPositiveButton(labels2.get("lblSignOut"), new NavigationDialogListener(this, 3))
				.setNegativeButton(labels2.get("lblCancelAlert"), new NavigationDialogListener(this, 2)).show();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Breaking out of this labeled block only skips the review prompt; the 990 sign-in branch
		// below still runs.
		contributeCheck:
		{
			// The stored counter goes up only when the contribute screen returns OK with
			// contribute_counter set to true.
			if (requestCode == 815 && resultCode == RESULT_OK) {
				if (data != null && data.getBooleanExtra("contribute_counter", false)) {
					prefsEditor.putInt("SP_CONTRIBUTE_APPIRATER_COUNTER",
							prefs.getInt("SP_CONTRIBUTE_APPIRATER_COUNTER", 0) + 1);
					prefsEditor.apply();
				}

				contributeCounter = prefs.getInt("SP_CONTRIBUTE_APPIRATER_COUNTER", 0);
				Long cu = ResourceHelper.getTodayMillis();
				Long lastStopDay = prefs.getLong("day_to_stop_time", 0);

				// return from do not show again
				if (prefs.getBoolean("dontShowAgain", false) || cu < lastStopDay)
					break contributeCheck;

				// Prompt rules: a counter of 1 prompts only the first time, then that flag is
				// cleared. Counters of 0, 2 and 3 do nothing. A counter of 4 or more always
				// prompts and resets the counter to 0. For example, a counter of 3 becomes 4 on
				// the next contribution and triggers the prompt.
				if (contributeCounter < 4) {
					if (contributeCounter != 1) {
						break contributeCheck;
					}
					if (!prefs.getBoolean("first_time_call_appirater_from_contribute", true)) {
						System.out.println("Appirater first time called from game activity");
						break contributeCheck;
					}
					prefsEditor.putBoolean("first_time_call_appirater_from_contribute", false);
				}

				prefsEditor.putBoolean("show_appriater", true);
				//Reset counter
				prefsEditor.putInt("SP_CONTRIBUTE_APPIRATER_COUNTER", 0);
				prefsEditor.apply();
				ResourceHelper.requestInAppReview(this);
			}
		}
		// Sign-in result from startAuthUi. On success the user data is synced first. A listener
		// waiting for sync gets start() again and waits for notifyLoginSuccess; otherwise
		// onLoginSuccess fires at once. Any other result code reports onLoginFailure.
		if (requestCode == 990) {
			if (resultCode == android.app.Activity.RESULT_OK) {
				System.out.println("Firebase login callback on actionbar page");
				syncFirebaseUserData();
				if (loginListener != null) {
					if (!waitForSync) {
						loginListener.onLoginSuccess();
						System.out.println("Firebase primery Login : success call without waitForSync");
					} else {
						loginListener.start();
					}
				}
			} else {
				if (loginListener != null)
					loginListener.onLoginFailure();

				System.out.println("Sign in failed, " + "requestCode = [" + requestCode + "], "
						+ "resultCode = [" + resultCode + "], " +
						"data = [" + data + "]");
			}
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem) {
		// With the drawer enabled, the home button toggles the drawer and the event is consumed. A
		// null item or any other id goes to the superclass. The getClass call needs drawerToggle
		// from setupNavigationDrawer.
		if (drawerEnabled) {
			DrawerToggleHelper drawerToggle = this.drawerToggle;
			drawerToggle.getClass();
			boolean matchedHomeItem = menuItem != null && menuItem.getItemId() == android.R.id.home;
			if (matchedHomeItem) {
				drawerToggle.toggleDrawer();
				return true;
			}
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public final void onPostCreate(Bundle bundle) {
		super.onPostCreate(bundle);
		// Syncs the toggle icon with the drawer's restored state: progress 1 and the close
		// description when open, 0 and the open description when closed. The flipped flag makes
		// the missing-icon warning log at most once.
		if (drawerEnabled) {
			DrawerToggleHelper drawerToggle = this.drawerToggle;
			DrawerLayout drawer = drawerToggle.drawer;
			float progress = drawer.isOpen() ? 1.0f : 0.0f;
			drawerToggle.applySlideOffset(progress);
			int description = drawer.isOpen() ?
					drawerToggle.closeDescRes : drawerToggle.openDescRes;
			if (!drawerToggle.flipped && !drawerToggle.toggle.isNavigationVisible()) {
				Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is" +
						" not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
				drawerToggle.flipped = true;
			}
			drawerToggle.toggle.setActionBarUpIndicator(drawerToggle.arrowDrawable, description);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// With search enabled, the search item is hidden while the drawer is open; this needs
		// drawerLayout to be set.
		if (searchEnabled) {
			boolean visible = !drawerLayout.isOpen();
			menu.findItem(R.id.action_search).setVisible(visible);
		}

		boolean visible = !hideMenuItems;

		// Every other item follows hideMenuItems; the search and language_selection items are left
		// unchanged, so hideMenuItems true hides everything except those two.
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i) != menu.findItem(R.id.action_search)
					&& menu.getItem(i) != menu.findItem(R.id.language_selection)) {
				menu.getItem(i).setVisible(visible);
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

}
