/*
 * Dispatches clicks on the settings screen by a mode number fixed at construction, with each mode
 * tied to one row or button. Most modes either open another screen with the single-top flag or
 * forward the tap to another control. The screens include help pages, the selection screen with
 * settingSelection 0, 1 or 2, the language switcher and the subscription page. The terms and
 * privacy modes open a Custom Tab when a network is present. Sign-out and delete-account build
 * dialogs whose buttons get their own listeners, and the default mode refreshes ad consent and
 * starts the ads SDK if ads may be requested.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.HelpActivity;
import com.seltavik.ld.lang.activity.SettingSelectionActivity;
import com.seltavik.ld.lang.activity.SettingsActivity;
import com.seltavik.ld.lang.activity.SwitchLingo;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.account.AccountDeleter;
import app.callbacks.AckCallback;
import app.common.ResourceHelper;
import androidx.core.content.ContextCompat;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import app.sync.AppDatabase;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;

    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity2, int index) {
        this.mode = index;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Intent intent;
                // uiMode & 0x30 keeps only the night bits, and 32 (0x20) means night. For example,
                // uiMode 0x21 picks the dark page while 0x11 picks the light one.
                SettingsActivity settingsActivity = (SettingsActivity) this.activity;
                // Night mode uses the dark variant of the page
                if ((settingsActivity.getResources().getConfiguration().uiMode & 0x30) == 32) {
                    intent = new Intent(this.activity, HelpActivity.class);
                    intent.putExtra("helpFileName", "disclaimer_dark.html");
                    intent.putExtra("helpPageName", (String) ((SettingsActivity) this.activity).labels9.get("lblSettingDisclaimer"));
                    // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP (0x20000000), so tapping again
                    // while the page is on top reuses it rather than stacking another copy.
                    intent.addFlags(536870912);
                    ((SettingsActivity) this.activity).startActivity(intent);
                    return;
                }
                // Day mode, or an undefined night mode, shows the light page under the same title.
                intent = new Intent(this.activity, HelpActivity.class);
                intent.putExtra("helpFileName", "disclaimer.html");
                intent.putExtra("helpPageName", (String) ((SettingsActivity) this.activity).labels9.get("lblSettingDisclaimer"));
                intent.addFlags(536870912);
                ((SettingsActivity) this.activity).startActivity(intent);
                return;
            case 1:
                // settingSelection 2 selects the word-of-the-day branch of the selection screen's
                // save. This screen is started for a result, unlike those started in modes 13 and
                // 14.
                intent = new Intent(this.activity, SettingSelectionActivity.class);
                intent.putExtra("settingSelection", 2);
                intent.putExtra(null, "Word of the Day select");
                intent.addFlags(536870912);
                ((SettingsActivity) this.activity).startActivityForResult(intent, 825);
                return;
            case 2:
                ((SettingsActivity) this.activity).selectedCategoryLabel.performClick();
                return;
            case 3:
                ((SettingsActivity) this.activity).selectedTimeLabel.performClick();
                return;
            case 4:
                ((SettingsActivity) this.activity).notificationSwitch.performClick();
                return;
            case 5:
                Intent intent2;
                AppDatabase.getAnalyticsInstance(this.activity).logContentSelection("user_action", "switch_lingo_page_clicked", "from_setting");
                intent2 = new Intent(this.activity, SwitchLingo.class);
                intent2.addFlags(536870912);
                intent2.putExtra("fromPage", "Settings");
                ((SettingsActivity) this.activity).startActivity(intent2);
                return;
            case 6:
                // The subscription page opens only when the connectivity check passes; the check
                // is given the alert text to use.
                if (ResourceHelper.isInternetAvailable(this.activity, Boolean.valueOf(true), (String) ((SettingsActivity) this.activity).labels9.get("msgInternetErrorAlert"))) {
                    AppDatabase.getAnalyticsInstance(this.activity).logContentSelection("user_action", "premium_page_clicked", "from_setting");
                    intent2 = new Intent(this.activity, NewSubscriptionsActivity.class);
                    intent2.addFlags(536870912);
                    intent2.putExtra("fromPage", "Settings");
                    ((SettingsActivity) this.activity).startActivity(intent2);
                    return;
                }
                return;
            case 7:
                boolean isLoggedIn;
                // A null AccountDeleter instance counts as logged out, just like an instance that
                // reports no session.
                if (AccountDeleter.getInstance() == null || !AccountDeleter.getInstance().isLoggedIn()) {
                    isLoggedIn = false;
                } else {
                    isLoggedIn = true;
                }
                // When logged in, an AckCallback is stored on the activity before confirmSignOut
                // runs; otherwise the sign-out dialog is shown instead.
                if (isLoggedIn) {
                    ((SettingsActivity) this.activity).cachedHelper = new AckCallback(this.activity, 17);
                    ((SettingsActivity) this.activity).confirmSignOut();
                    return;
                }
                ((SettingsActivity) this.activity).showSignOutDialog();
                return;
            case 8:
                final SettingsActivity settingsActivity2 = (SettingsActivity) this.activity;
                // The dialog cannot be cancelled, so only its three buttons close it. Sign-out and
                // delete share DeleteAccountClickListener, with modes 0 and 1, and both receive
                // the dialog.
                final Dialog dialog = new Dialog(new ContextThemeWrapper(this.activity, R.style.MyCustomDialogThemeLinkDialog));
                dialog.setContentView(R.layout.dialog_btn_delete_account);
                dialog.setCancelable(false);
                Button button = (Button) dialog.findViewById(R.id.btn_logout);
                Button button2 = (Button) dialog.findViewById(R.id.btn_delete_acct);
                Button button3 = (Button) dialog.findViewById(R.id.btn_cancel);
                button.setText((CharSequence) ((SettingsActivity) this.activity).labels9.get("lblSignOut"));
                button2.setText((CharSequence) ((SettingsActivity) this.activity).labels9.get("lblDeleteYourAccount"));
                button3.setText((CharSequence) ((SettingsActivity) this.activity).labels9.get("lblCancelAlert"));
                button.setOnClickListener(new DeleteAccountClickListener(settingsActivity2, dialog, 0));
                button2.setOnClickListener(new DeleteAccountClickListener(settingsActivity2, dialog, 1));
                button3.setOnClickListener(new DismissDialogListener(dialog, 0));
                dialog.show();
                return;
            case 9:
                Intent intent3 = new Intent(this.activity, HelpActivity.class);
                intent3.putExtra("helpFileName", "faq.html");
                intent3.putExtra("helpPageName", (String) ((SettingsActivity) this.activity).labels9.get("lblSettingFAQ"));
                intent3.addFlags(536870912);
                ((SettingsActivity) this.activity).startActivity(intent3);
                return;
            case 10:
                // The static isInterstitialLoaded flag is set to true before the same checks as
                // mode 6, so it changes even when there is no connection.
                ActionBarHomeActivity.isInterstitialLoaded = true;
                if (ResourceHelper.isInternetAvailable(this.activity, Boolean.valueOf(true), (String) ((SettingsActivity) this.activity).labels9.get("msgInternetErrorAlert"))) {
                    AppDatabase.getAnalyticsInstance(this.activity).logContentSelection("user_action", "premium_page_clicked", "from_setting");
                    Intent intent4 = new Intent(this.activity, NewSubscriptionsActivity.class);
                    intent4.addFlags(536870912);
                    intent4.putExtra("fromPage", "Settings");
                    ((SettingsActivity) this.activity).startActivity(intent4);
                    return;
                }
                return;
            case 11:
                if (ResourceHelper.isNetworkConnected(this.activity)) {
                    CustomTabsIntent.Builder tabIntentBuilder = new CustomTabsIntent.Builder();
                    // OR with 0xff000000 forces the alpha byte to full, so the toolbar colour is
                    // opaque; for example 0x80336699 becomes 0xff336699.
                    Integer toolbarColor = ContextCompat.getColor(this.activity, R.color.bg_action_bar) | 0xff000000;
                    CustomTabColorSchemeParams.Builder colorScheme = new CustomTabColorSchemeParams.Builder();
                    colorScheme.setToolbarColor(toolbarColor);
                    colorScheme.setSecondaryToolbarColor(ContextCompat.getColor(this.activity, R.color.title_color));
                    tabIntentBuilder.setDefaultColorSchemeParams(colorScheme.build()).setShowTitle(true);
                    // Opens the terms page in a Custom Tab that shows the page title.
                    tabIntentBuilder.build().launchUrl(this.activity, Uri.parse("http://www.company.example/terms.php"));
                    return;
                }
                // When offline, only a toast with the internet error message is shown.
                ResourceHelper.showFontToast(this.activity, (String) ((SettingsActivity) this.activity).labels9.get("msgInternetErrorAlert"));
                return;
            case 12:
                // Same Custom Tab setup as mode 11, but for the privacy page.
                if (ResourceHelper.isNetworkConnected(this.activity)) {
                    CustomTabsIntent.Builder tabIntentBuilder2 = new CustomTabsIntent.Builder();
                    Integer toolbarColor2 = ContextCompat.getColor(this.activity, R.color.bg_action_bar) | 0xff000000;
                    CustomTabColorSchemeParams.Builder colorScheme2 = new CustomTabColorSchemeParams.Builder();
                    colorScheme2.setToolbarColor(toolbarColor2);
                    colorScheme2.setSecondaryToolbarColor(ContextCompat.getColor(this.activity, R.color.title_color));
                    tabIntentBuilder2.setDefaultColorSchemeParams(colorScheme2.build()).setShowTitle(true);
                    tabIntentBuilder2.build().launchUrl(this.activity, Uri.parse("http://www.company.example/privacy.php"));
                    return;
                }
                ResourceHelper.showFontToast(this.activity, (String) ((SettingsActivity) this.activity).labels9.get("msgInternetErrorAlert"));
                return;
            case 13:
                // settingSelection 0 selects the key-type branch of the selection screen and 1 the
                // category branch; neither is started for a result.
                intent = new Intent(this.activity, SettingSelectionActivity.class);
                intent.putExtra("settingSelection", 0);
                intent.putExtra(null, "Language selection Page");
                intent.addFlags(536870912);
                ((SettingsActivity) this.activity).startActivity(intent);
                return;
            case 14:
                intent = new Intent(this.activity, SettingSelectionActivity.class);
                intent.putExtra("settingSelection", 1);
                intent.putExtra(null, "Category selection Page");
                intent.addFlags(536870912);
                ((SettingsActivity) this.activity).startActivity(intent);
                return;
            case 15:
                ((SettingsActivity) this.activity).gameSoundSwitch.performClick();
                return;
            default:
                // requestConsentInfoUpdate runs in the background, and canRequestAds reads the
                // consent state already stored. So if an earlier consent allows it, ads are
                // initialized now, without waiting for the update's callbacks.
                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this.activity);
                ConsentRequestParameters.Builder parametersBuilder = new ConsentRequestParameters.Builder();
                parametersBuilder.setTagForUnderAgeOfConsent(false);
                consentInformation.requestConsentInfoUpdate(this.activity, parametersBuilder.build(), new ConsentUpdateListener(1, this.activity, consentInformation), new ConsentFailureListener(this.activity));
                if (consentInformation.canRequestAds()) {
                    ActionBarHomeActivity.initializeMobileAds(this.activity);
                    return;
                }
                return;
        }
    }
}
