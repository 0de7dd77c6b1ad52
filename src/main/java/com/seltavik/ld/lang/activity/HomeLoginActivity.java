/*
 * Runs the login landing screen. onCreate stops early through the start guard, or else loads UI
 * labels for the device language (falling back to English), fills the layout, and dims the
 * background to suit the theme. A signed-in user is sent through checkUserDeletion, which either
 * shows a blocking dialog, starts an asynchronous status check, or opens the home screen. A user
 * who is not signed in sees four login choices. Pressing back starts the skip flow and sets
 * pendingSkipLogin, so onResume can replay the guest click. finish attaches an exit result only
 * while no user is signed in.
 */
package com.seltavik.ld.lang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.common.ResourceHelper;

import app.binding.SubscriptionBindingBase;

import locale.LocaleUtil;

import app.account.AccountDeleter;

import app.listeners.HomeLoginClickListener;
import app.listeners.HomeLoginDelayedRunnable;
import app.listeners.GenericClickListener;

import app.gesture.CallbackRouter;

import callbacks.IndexedCallback;

public class HomeLoginActivity extends ActionBarWithNavigationActivity implements PurchasesUpdatedListener {

    public SubscriptionBindingBase binding;
    public static final int loginCode = 0;
    public Bundle bundle;
    public boolean animationFlag;
    /**
     * Label texts keyed by names such as "lblAppMsg"; onCreate also publishes this map as
     * ActionBarHomeActivity.settingsMap, so later screens read the same labels.
     */
    public HashMap labels5;
    public String deviceLanguageCode;
    /**
     * Assigned only after the start guard passes in onCreate, so checkUserDeletion and
     * openHomeScreen depend on onCreate having got that far.
     */
    public SharedPreferences prefs3;
    public SharedPreferences.Editor prefsEditor3;

    /**
     * While true, onBackPressed only shows a wait toast and starts no login flow.
     */
    public boolean isLoading = false;
    /**
     * Set after a back-press skip login has started, so each later onResume replays a click on the
     * guest login layout.
     */
    public boolean pendingSkipLogin = false;

    /**
     * shouldHide true shows the login and skip layouts and hides the progress layout; false does
     * the reverse. guestProgress is GONE when shouldHide is true or visibility is 1. For example,
     * (false, 0) shows progressLayout and guestProgress and hides both login layouts.
     */
    public static void updateLoginViews(HomeLoginActivity activity, boolean shouldHide, int visibility) {
        activity.binding.progressLayout.setVisibility(
                !shouldHide ? View.VISIBLE : View.INVISIBLE
        );

        activity.binding.loginLayout.setVisibility(shouldHide ? View.VISIBLE : View.INVISIBLE);
        activity.binding.loginSkipLl.setVisibility(shouldHide ? View.VISIBLE : View.INVISIBLE);

        activity.binding.guestProgress.setVisibility(
                visibility == 1 || shouldHide ? View.GONE : View.VISIBLE
        );
    }

    @Override
    public final void onCreate(Bundle bundle2) {
        super.onCreate(bundle2);
        // The window feature is requested before setContentView, because window features cannot be
        // requested once content is set.
        getWindow().requestFeature(1);
        getWindow().setBackgroundDrawable(null);
        ResourceHelper.installCrashHandler();
        // A guard of 0 makes the activity relaunch and finish; the early return means prefs3,
        // labels5 and binding stay unset.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.relaunch(this);
            finish();
            return;
        } else {
            prefs3 = getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
            prefsEditor3 = prefs3.edit();
            GlobalApplication.getInstance().currentActivity = null;
        }
        Configuration systemConfig = Resources.getSystem().getConfiguration();
        // Reads the first locale of the system configuration, not the app's, so the choice follows
        // the device setting.
        Locale primaryLocale = LocaleUtil.getLocales(systemConfig).get(0);
        deviceLanguageCode = primaryLocale.getLanguage();
        System.out.println("device language code:- " + deviceLanguageCode);
        String deviceLanguageName = LanguageManager.getInstance(this).getLanguageName(deviceLanguageCode);
        System.out.println("device language name:- " + deviceLanguageName);
        labels5 = new HashMap();
        // A language with no known name, or English, loads the "english" labels. Any other name
        // has its spaces removed before lookup, so "brazilian portuguese" becomes
        // "brazilianportuguese".
        if (deviceLanguageName == null || deviceLanguageCode.equalsIgnoreCase("en")) {
            String englishLangKey = "english";
            LanguageManager.getInstance(ActionBarHomeActivity.activeActivity);
            HashMap targetLanguageMap = LanguageManager.loadLabels(englishLangKey);
            labels5 = targetLanguageMap;
            ActionBarHomeActivity.settingsMap = labels5;
        } else {
            String formattedName = deviceLanguageName.replace(" ", "");
            LanguageManager.getInstance(ActionBarHomeActivity.activeActivity);
            HashMap targetLanguageMap = LanguageManager.loadLabels(formattedName);
            labels5 = targetLanguageMap;
            ActionBarHomeActivity.settingsMap = labels5;
        }
        // The layout is inflated only after labels5 is filled, because every text set below is
        // read from it.
        binding = (SubscriptionBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_home_login);
        binding.welcomeMsg.setText((CharSequence) labels5.get("lblAppMsg"));
        binding.loginEmail.setText((CharSequence) labels5.get("lblLoginNow"));
        binding.createAccount.setText((CharSequence) labels5.get("lblCreateAnAccount"));
        binding.loginGuest.setText((CharSequence) labels5.get("lblContinueAsGuest"));
        binding.or.setText((CharSequence) labels5.get("lblOr"));
        binding.loginSkip.setText((CharSequence) labels5.get("lblGameSkip"));
        binding.quickListTxt.setText((CharSequence) labels5.get("lblQuickListIcon"));
        binding.edubankTxt.setText((CharSequence) labels5.get("lblFavouriteIcon"));
        drawerEnabled = false;
        // The "SYSTEMDEFAULT" preference picks the alpha: DARKMODE gives 0.3 and LIGHTMODE gives
        // 0.4. Any other value follows the night-mode bits of the configuration, and an undefined
        // night mode leaves the alpha unchanged.
        if (prefs3.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("DARKMODE")) {
            System.out.println("Theme : dark theme");
            binding.viewMainBg.setAlpha(0.3f);
        } else {
            if (prefs3.getString("SYSTEMDEFAULT", "SYSTEMDEFAULT").equalsIgnoreCase("LIGHTMODE")) {
                System.out.println("Theme : light theme");
                binding.viewMainBg.setAlpha(0.4f);
            } else {
                System.out.println("Theme : system default");
                if ((getApplicationContext().getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES) {
                    System.out.println("Theme : system default : dark theme");
                    binding.viewMainBg.setAlpha(0.3f);
                } else {
                    if ((getApplicationContext().getResources().getConfiguration().uiMode
                            & Configuration.UI_MODE_NIGHT_MASK)
                            == Configuration.UI_MODE_NIGHT_NO) {
                        System.out.println("Theme : system default : light theme");
                        binding.viewMainBg.setAlpha(0.4f);
                    }
                }
            }
        }
        // Kept so openHomeScreen can forward these extras to the next screen.
        bundle = getIntent().getExtras();

        // A signed-in user goes straight to the deletion check; the welcome title, font and
        // page-view event are set only for users who are not signed in.
        if (isFirebaseLoggedIn()) {
            checkUserDeletion(false);
        } else {
            Typeface lingoFont = Typeface.createFromAsset(
                    getAssets(),
                    "fonts/" + getString(R.string.font_lingo_text));
            binding.welcomeTitle1.setTypeface(lingoFont);
            binding.welcomeTitle1.setText((CharSequence) labels5.get("lblLingoDiction"));
            binding.welcomeTitle.setText(R.string.home_app_name);
            AppDatabase.getInstance(this).logEvent("home_login_page");
        }

        // Each listener gets this activity and a distinct index from 0 to 3, one per login option.
        binding.loginEmailLl.setOnClickListener(new HomeLoginClickListener(this, 0));
        binding.createAccountLl.setOnClickListener(new HomeLoginClickListener(this, 1));
        binding.loginGuestLl.setOnClickListener(new HomeLoginClickListener(this, 2));
        binding.loginSkipLl.setOnClickListener(new HomeLoginClickListener(this, 3));
    }

    /**
     * An anonymous user, or a null current user that is not anonymous, is handled as follows:
     * anonymous users skip every check and open home. Other users, when isLoginSuccessDelete is
     * true, start an asynchronous status check and return without opening home. When it is false,
     * the stored "is_user_deleted_checked" flag decides between the dialog and the home screen.
     */
    public final void checkUserDeletion(boolean isLoginSuccessDelete) {
        boolean isGuestLogin = false;
        if (AccountDeleter.getCurrentUser() != null && AccountDeleter.getCurrentUser().isAnonymous()) {
            System.out.println("User Delete user is guest login.");
            isGuestLogin = true;
        } else {
            System.out.println("User Delete user is not guest login.");
        }

        if (!isGuestLogin) {
            if (isLoginSuccessDelete) {
                System.out.println("User Delete check user Status after syn.");
                AccountDeleter.checkUserStatus(new CallbackRouter(this, 21));
                return;
            } else {
                System.out.println("User Delete check user Status already login");
                boolean isAccountDeleted = prefs3.getBoolean("is_user_deleted_checked", false);

                if (isAccountDeleted) {
                    System.out.println("User Delete check IS_USER_DELETED_CHECKED is true show user delete dialog");
                    showUserDeletedDialog();
                    return;
                } else {
                    System.out.println("User Delete check IS_USER_DELETED_CHECKED is false call to home");
                }
            }
        }

        openHomeScreen();
    }

    /**
     * The dialog is not cancelable, so it can be closed only through its positive button listener.
     */
    private void showUserDeletedDialog() {
        new AlertDialog.Builder(this)
                .setMessage((CharSequence) labels5.get("lblMsgUserDeletedDialog"))
                .setPositiveButton((CharSequence) labels5.get("lblOkAlert"), new GenericClickListener(this, 0))
                .setCancelable(false)
                .show();
    }

    /**
     * A static entry point so code holding the activity can reach the private dialog method.
     */
    public static void openUserDeletedDialog(HomeLoginActivity activity) {
        activity.showUserDeletedDialog();
    }

    /**
     * Flag 1 opens the auth UI with canSkip passed through. Any other flag calls loginWithFirebase
     * at once and posts three runnables to the calling thread's looper; by delay they run in this
     * order: the IndexedRunnable at 10 ms, then callback step 0 at 30 ms, then step 1 at 50 ms.
     */
    public final void startLoginFlow(int flag, boolean canSkip) {
        IndexedCallback callback = new IndexedCallback(this, flag, 4);
        if (flag == 1) {
            startAuthUi(true, true, true, canSkip, callback);
        } else {
            loginWithFirebase(null, false, callback);
            new android.os.Handler().postDelayed(new HomeLoginDelayedRunnable(callback, 0), 30L);
            new android.os.Handler().postDelayed(new HomeLoginDelayedRunnable(callback, 1), 50L);
            new android.os.Handler().postDelayed(new app.listeners.IndexedRunnable(this, 8), 10L);
        }
    }

    /**
     * A stored width of at least 600 opens SingleTabActivity, and anything smaller, including the
     * default 0, opens HomePhoneActivity. For example, 720 gives the tablet screen and 360 the
     * phone screen. A null bundle is replaced with an empty one before the extras are copied, and
     * the finish call runs this class's override.
     */
    public final void openHomeScreen() {
        int targetDeviceScreenWidth = prefs3.getInt("screenWidth", 0);
        Intent targetActivityVersion;
        if (targetDeviceScreenWidth >= 600) {
            targetActivityVersion = new Intent(ActionBarHomeActivity.activeActivity, SingleTabActivity.class);
        } else {
            targetActivityVersion = new Intent(ActionBarHomeActivity.activeActivity, HomePhoneActivity.class);
        }
        if (bundle == null){
            bundle = new Bundle();
        }
        targetActivityVersion.putExtras(bundle);
        startActivityForResult(targetActivityVersion, 310);
        finish();
    }

    @Override
    public final void onPurchasesUpdated(BillingResult iabResult, List purchases) {
    }

    /**
     * The IS_TO_APP_EXIT result is set only when no user is signed in, so a caller can tell an
     * abandoned login from a completed one.
     */
    @Override
    public final void finish() {
        if (!isFirebaseLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("IS_TO_APP_EXIT", true);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Logs a back-key skip, then starts login flow 3 without canSkip if the internet check passes;
     * otherwise it falls back to the default back behaviour.
     */
    @Override
    public final void onBackPressed() {
        if (!isLoading) {
            System.out.println("HomeLogin: onBackPressed- applying firebase login skip algo");
            AppDatabase firebaseManager = AppDatabase.getInstance(this);
            firebaseManager.logContentSelection("login_behaviour", "login_page_skip", "back key");
            if (ResourceHelper.isInternetAvailable(this, Boolean.valueOf(true), (String) labels5.get("msgInternetErrorAlert"))) {
                startLoginFlow(3, false);
                pendingSkipLogin = true;
            } else {
                super.onBackPressed();
            }
        } else {
            ResourceHelper.showFontToast(this, "Getting details, Please wait!");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (pendingSkipLogin) {
            binding.loginGuestLl.performClick();
        }
    }

    /**
     * Logs a skip event under "recent key" at every trim level, without checking the level.
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        System.out.println("HomeLogin: onTrimMemory");
        AppDatabase firebaseManager = AppDatabase.getInstance(this);
        firebaseManager.logContentSelection("login_behaviour", "login_page_skip", "recent key");
    }
}
