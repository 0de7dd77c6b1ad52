/*
 * Backs the subscription and purchase screen. It reads the billing lifecycle's LiveData of
 * purchased in-app items and subscriptions, decides what the screen shows, and raises purchase
 * requests. restorePurchases compares owned SKUs with shared-preference flags and either builds a
 * restore dialog or falls through to launchPurchaseFlow, which posts BillingFlowParams on
 * billingLauncher. checkCurrentSubscriptionStatus combines the last subscription purchase with the
 * stored subscription row in AppDatabase and passes a message to setCardDetails, which runs a task
 * on the activity's UI thread. The constructor does not set context, messages, preferences,
 * preferencesEditor, activityRef, productDetailsParams or targetLanguageCode, so a caller must
 * assign them before these methods run.
 */
package app.subscription.tasks;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.firebase.auth.FirebaseAuth;

import app.sync.AppDatabase;
import app.sync.LanguageManager;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.AccountIdentifiers;

import java.util.Objects;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.android.billingclient.api.ProductDetails;

import app.listeners.GameExitDialogListener;

import org.json.JSONObject;

import app.common.ResourceHelper;
import app.ui.DrawableUtils;

import java.util.Collections;
import store.ArrayStore;

import app.model.SubscriptionDetail;

public final class SubscriptionViewModel extends AndroidViewModel {
    /**
     * Receives the BillingFlowParams built by launchPurchaseFlow; this class never reads it back.
     */
    public final SingleLiveEvent billingLauncher;
    public final SingleLiveEvent inAppStatusList;
    public final SingleLiveEvent subsStatusList;
    /**
     * Shared with the billing lifecycle's expiryDetails and passed unchanged to both UI tasks in
     * setCardDetails.
     */
    public final MutableLiveData expiryData;
    /**
     * Rebuilt on each restorePurchases call. Every add here is paired with an add to
     * purchasedSkus, so entry m labels row m of the restore dialog.
     */
    public ArrayList purchaseMessages;
    /**
     * The same LiveData object as the lifecycle's purchasedInApps. Its value is read as a List of
     * Purchase and may be null before the first load.
     */
    public final MutableLiveData purchasesData;

    public PurchaseFlowCallback adapter;
    public Boolean hasGlobalPremium;

    public final MutableLiveData subscriptionStatusData;
    public final MutableLiveData subscriptionsData;
    public ArrayList purchaseItems;
    /**
     * Set by checkCurrentSubscriptionStatus to the last element of the subscription list.
     * setCardDetails hands it to PurchasedDetailsTask.
     */
    public Purchase currentPurchase;
    public ArrayList<String> purchasedSkus;
    public Context context;
    public boolean checkPending;
    public String currentSku;
    public boolean restoreInProgress;
    public final long periodMillis;

    /**
     * Maps label keys to display strings, and values are cast to String. Where
     * Objects.requireNonNull wraps a lookup, a missing key throws NullPointerException; elsewhere
     * it yields null text.
     */
    public HashMap messages;
    /**
     * Must be non-null before launchPurchaseFlow runs. Its product id also selects the analytics
     * event logged there.
     */
    public ProductDetails productDetailsParams;
    /**
     * Cast to NewSubscriptionsActivity in restorePurchases and setCardDetails, so any other
     * implementation causes a ClassCastException there.
     */
    public SubscriptionListener activityRef;

    /**
     * Holds the per-item "purchased" flags that restorePurchases checks and the one-shot
     * go_for_purchase flag.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public final ArrayList<String> purchasedLanguages;
    /**
     * Appended to the single-target SKU prefix in restorePurchases and launchPurchaseFlow to form
     * that language's product id.
     */
    public String targetLanguageCode;
    public Boolean hasFullPackage;
    public Boolean hasAdsFree;
    public Boolean hasTargetFull;


    /**
     * Starts all four entitlement flags at FALSE and clears the current purchase and SKU. It then
     * points four fields at LiveData owned by the application's billing lifecycle, so values
     * posted there are seen here. The Application must be a GlobalApplication, or the cast fails.
     */
    public SubscriptionViewModel(Application application) {
        super(application);
        this.billingLauncher = new SingleLiveEvent();
        this.inAppStatusList = new SingleLiveEvent();
        this.subsStatusList = new SingleLiveEvent();
        this.currentPurchase = null;
        this.periodMillis = 2592000000L;
        this.purchaseItems = null;
        this.hasFullPackage = Boolean.FALSE;
        this.hasAdsFree = Boolean.FALSE;
        this.hasTargetFull = Boolean.FALSE;
        this.hasGlobalPremium = Boolean.FALSE;
        this.restoreInProgress = false;
        this.currentSku = null;
        this.checkPending = false;
        
        // Initialize LiveData from BillingClientLifecycle
        GlobalApplication app = (GlobalApplication) application;
        // Assigns the lifecycle's own LiveData reference, not a copy, so both classes observe the
        // same stream.
        this.subscriptionsData = app.getBillingClientLifecycle().purchasedSubs;
        this.purchasesData = app.getBillingClientLifecycle().purchasedInApps;
        this.subscriptionStatusData = app.getBillingClientLifecycle().subscriptionStatus;
        this.expiryData = app.getBillingClientLifecycle().expiryDetails;
        MutableLiveData eventData = app.getBillingClientLifecycle().events;
        
        LanguageManager.getInstance(context).getClass();
        this.purchasedLanguages = LanguageManager.getAllLanguage();
    }

    /**
     * Shows a non-cancelable alert whose only exit is the OK button, handled by a
     * GameExitDialogListener given this view model and code 8. context must be able to host a
     * window, such as an Activity.
     */
    public final void showInternetErrorDialog() {
        new AlertDialog.Builder(context).setMessage((CharSequence)this.messages.get("msgInternetErrorAlert")).setPositiveButton((CharSequence)this.messages.get("lblOkAlert"), new GameExitDialogListener(this, 8)).setCancelable(false).show();
    }

    /**
     * nameOfGoogleStoreId is the SKU the user tapped, or null for a plain restore. Owned SKUs
     * whose preference flag is still false are listed in a dialog, with a buy section shown only
     * when the tapped SKU is not among them. If none are found, a non-null SKU goes straight to
     * launchPurchaseFlow, and null shows a toast. go_for_purchase, which defaults to true, gates
     * both the dialog and the launch and is set to false after either, so each happens once until
     * it is set back to true.
     */
    public final void restorePurchases(final String nameOfGoogleStoreId) {
        // Fresh lists on every call, so entries from an earlier restore never reappear in the
        // dialog.
        this.purchaseMessages = new ArrayList();
        this.purchasedSkus = new ArrayList();
        System.out.println("purchasedInApps is size :- " + (this.purchasesData.getValue() == null ? 0 : ((List)this.purchasesData.getValue()).size()));
        if(this.purchasesData.getValue() != null && ((List)this.purchasesData.getValue()).size() > 0) {
            for (final Purchase purchase : (List<Purchase>) this.purchasesData.getValue()) {
                final ArrayList<String> skus = purchase.getSkus();
                if (skus.size() > 0) {
                    for (int i = 0; i < skus.size(); ++i) {
                        // Each check offers an SKU only while its preference flag is false, so
                        // items already applied locally are skipped. Example: a purchase holding
                        // the remove-ads SKU with ads_words_free_purchased false adds that SKU
                        // plus lblWordsInappMsg.
                        if (skus.get(i).equals("com.seltavik.ld.lang.upgrade_premium") && !this.preferences.getBoolean("full_package_purchased", false)) {
                            this.purchasedSkus.add(skus.get(i));
                            this.purchaseMessages.add((String)this.messages.get("lblFullPackageForSingleTitle"));
                        }
                        if (skus.get(i).equals("com.seltavik.ld.lang.convert_base_language") && !this.preferences.getBoolean("base_convertion_purchased", false)) {
                            this.purchasedSkus.add(skus.get(i));
                            this.purchaseMessages.add((String)this.messages.get("lblbaseLanguagesPackageTitle"));
                        }
                        if (skus.get(i).equals("com.seltavik.ld.lang.removeads") && !this.preferences.getBoolean("ads_words_free_purchased", false)) {
                            this.purchasedSkus.add(skus.get(i));
                            this.purchaseMessages.add((String)this.messages.get("lblWordsInappMsg"));
                        }
                        if (skus.get(i).equals("com.seltavik.ld.lang.ads") && !this.preferences.getBoolean("ads_free_purchased", false)) {
                            this.purchasedSkus.add(skus.get(i));
                            this.purchaseMessages.add((String)this.messages.get("lblAdsFreePackageTitle"));
                        }
                        if (skus.get(i).equals("com.seltavik.ld.lang.convert_target_full") && !this.preferences.getBoolean("target_full_purchased", false)) {
                            this.purchasedSkus.add(skus.get(i));
                            this.purchaseMessages.add((String)this.messages.get("lblAccessAllTargetLanguages"));
                        }
                        // Uses the same full_package_purchased flag and message as the upgrade SKU
                        // above, so a purchase list holding both SKUs adds that message twice.
                        if (skus.get(i).equals("com.seltavik.ld.lang.global_premium") && !this.preferences.getBoolean("full_package_purchased", false)) {
                            this.purchasedSkus.add(skus.get(i));
                            this.purchaseMessages.add((String)this.messages.get("lblFullPackageForSingleTitle"));
                        }
                        // Matches only the single-target SKU for the current targetLanguageCode,
                        // and only while ActionBarHomeActivity.isInterstitialLoaded is false. The
                        // '@' in lblAccessparticularLanguage is replaced with the target language
                        // name looked up from the stored target id and base language name.
                        if (!ActionBarHomeActivity.isInterstitialLoaded && skus.get(i).equals("com.seltavik.ld.lang.convert_target_language_" + this.targetLanguageCode) && !this.preferences.getBoolean("target_full_purchased", false)) {
                            this.purchasedSkus.add("com.seltavik.ld.lang.convert_target_language_" + this.targetLanguageCode);
                            this.purchaseMessages.add(((String)Objects.requireNonNull(messages.get("lblAccessparticularLanguage"))).replace("@", LanguageManager.getInstance(context).getTargetLanguageName(preferences.getInt("target_language_id",0),preferences.getString("base_language_name",""))));
                        }
                    }
                }
            }
            if (this.purchasedSkus.size() > 0) {
                // If the one-shot flag is already spent, the method returns without showing
                // anything.
                if (!this.preferences.getBoolean("go_for_purchase", true)) {
                    return;
                }
                final Dialog dialog = new Dialog(this.context);
                dialog.setContentView(R.layout.restore_bepro_layout);
                final RelativeLayout relativeLayout = (RelativeLayout)dialog.findViewById(R.id.restore_btn);
                final RelativeLayout relativeLayout2 = (RelativeLayout)dialog.findViewById(R.id.purchase_btn);
                final TextView textView = (TextView)dialog.findViewById(R.id.custom_tv_restore);
                final TextView textView2 = (TextView)dialog.findViewById(R.id.tv_firstPackage);
                final TextView textView3 = (TextView)dialog.findViewById(R.id.tv_secondPackage);
                final TextView textView4 = (TextView)dialog.findViewById(R.id.tv_thirdPackage);
                final TextView textView5 = (TextView)dialog.findViewById(R.id.tv_fourthPackage);
                final TextView textView6 = (TextView)dialog.findViewById(R.id.tv_fivethPackage);
                final TextView textView7 = (TextView)dialog.findViewById(R.id.tv_sixthPackage);
                final TextView textView8 = (TextView)dialog.findViewById(R.id.tv_seventhPackage);
                final TextView textView9 = (TextView)dialog.findViewById(R.id.tv_purchase);
                final TextView tvBePro = (TextView)dialog.findViewById(R.id.tv_bepro);
                final TextView textView10 = (TextView)dialog.findViewById(R.id.tv_restore_msg);
                final LinearLayout linearLayout = (LinearLayout)dialog.findViewById(R.id.custom_ll_bepro);
                // Seven rows, each paired by index with a text view. All start hidden and only the
                // first purchaseMessages.size() rows are shown.
                LinearLayout[] array = new LinearLayout[7];
                final TextView[] array2 = new TextView[7];
                textView.setMovementMethod(new ScrollingMovementMethod());
                textView9.setMovementMethod(new ScrollingMovementMethod());
                textView10.setMovementMethod(new ScrollingMovementMethod());
                array2[0] = textView2;
                array2[1] = textView3;
                array2[2] = textView4;
                array2[3] = textView5;
                array2[4] = textView6;
                array2[5] = textView7;
                array2[6] = textView8;
                for (int k = 0; k < array2.length; ++k) {
                    array2[k].setMovementMethod(new ScrollingMovementMethod());
                }
                tvBePro.setMovementMethod(new ScrollingMovementMethod());
                array[0] = (LinearLayout) dialog.findViewById(R.id.ll_firstPackage);
                array[1] = (LinearLayout) dialog.findViewById(R.id.ll_secondPackage);
                array[2] = (LinearLayout) dialog.findViewById(R.id.ll_thirdPackage);
                array[3] = (LinearLayout) dialog.findViewById(R.id.ll_fourthPackage);
                array[4] = (LinearLayout) dialog.findViewById(R.id.ll_fivethPackage);
                array[5] = (LinearLayout) dialog.findViewById(R.id.ll_sixthPackage);
                array[6] = (LinearLayout) dialog.findViewById(R.id.ll_seventhPackage);
                for (int l = 0; l < 7; ++l) {
                    array[l].setVisibility(View.GONE);
                }
                dialog.setCancelable(true);
                relativeLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.restore_button));
                relativeLayout2.setBackground(DrawableUtils.getDrawable(context, R.drawable.bepro_button));
                textView10.setText((CharSequence)this.messages.get("msgInAppRestoreAlert"));
                textView.setText((CharSequence)this.messages.get("lblRestoreInApp"));
                // Example: two found SKUs make rows 0 and 1 visible with their messages, and rows
                // 2 to 6 stay GONE.
                for (int m = 0; m < this.purchaseMessages.size(); ++m) {
                    array[m].setVisibility(View.VISIBLE);
                    array2[m].setText((CharSequence)this.purchaseMessages.get(m));
                    System.out.println("print msg :- " + (String)this.purchaseMessages.get(m));
                }
                // The buy section stays hidden when the tapped SKU matches an owned one (compared
                // case-insensitively) or when no SKU was tapped. Otherwise its text is picked by
                // the tapped SKU: for example, the ads-free SKU shows lblMsgADsFreePurhase. A
                // tapped SKU outside the four cases leaves textView9 unchanged.
                if (nameOfGoogleStoreId != null) {
                    boolean b = false;
                    for (int n = 0; n < this.purchasedSkus.size(); ++n) {
                        if (((String)this.purchasedSkus.get(n)).equalsIgnoreCase(nameOfGoogleStoreId)) {
                            b = true;
                        }
                    }
                    if (b) {
                        linearLayout.setVisibility(View.GONE);
                    }
                    else {
                        if (nameOfGoogleStoreId.equalsIgnoreCase("com.seltavik.ld.lang.removeads")) {
                            textView9.setText((CharSequence)this.messages.get("lblWordsInappMsg"));
                        }
                        else if (nameOfGoogleStoreId.equalsIgnoreCase("com.seltavik.ld.lang.ads")) {
                            textView9.setText((CharSequence)this.messages.get("lblMsgADsFreePurhase"));
                        }
                        else if (nameOfGoogleStoreId.equalsIgnoreCase("com.seltavik.ld.lang.global_premium")) {
                            textView9.setText((CharSequence)this.messages.get("lblFullAppInappTitle"));
                        }
                        else if (nameOfGoogleStoreId.equalsIgnoreCase("com.seltavik.ld.lang.convert_target_language_" + this.targetLanguageCode)) {
                            textView9.setText((CharSequence)this.messages.get("lblSingleTargetInappTitle"));
                        }
                        tvBePro.setText((CharSequence)this.messages.get("lblBePro"));
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    linearLayout.setVisibility(View.GONE);
                }
                // Restore and buy buttons get SubscriptionDialogClickListener with codes 0 and 1.
                // Their labels forward taps to the buttons through ClickForwardListener, so
                // tapping the text acts like tapping the button.
                relativeLayout.setOnClickListener((View.OnClickListener)new SubscriptionDialogClickListener(this, dialog, 0));
                textView.setOnClickListener((View.OnClickListener)new ClickForwardListener(relativeLayout, 0));
                relativeLayout2.setOnClickListener(new SubscriptionDialogClickListener(this, dialog, 1));
                tvBePro.setOnClickListener(new ClickForwardListener(relativeLayout2, 1));
                dialog.setOnDismissListener(new SubscriptionDialogDismissListener(this, dialog));
                // Showing a dialog on a finishing activity can throw a window token error, so it
                // is skipped then. The flag below is still cleared either way.
                if (!((NewSubscriptionsActivity)this.activityRef).isFinishing()) {
                    dialog.show();
                }
                this.preferencesEditor.putBoolean("go_for_purchase", false).apply();
            }
            else {
                // No owned SKU needed restoring, so a tapped SKU goes straight to purchase.
                if (nameOfGoogleStoreId != null) {
                    if (!this.preferences.getBoolean("go_for_purchase", true)) {
                        return;
                    }
                    this.launchPurchaseFlow();
                    this.preferencesEditor.putBoolean("go_for_purchase", false).apply();
                    return;
                }
                ResourceHelper.showFontToast(this.context, (String)this.messages.get("lblAlertRestoreUnpurchased"));
            }
        }
        else {
            // No in-app purchases are loaded at all; this branch handles the case the same way as
            // the branch above.
            if (nameOfGoogleStoreId != null) {
                if (!this.preferences.getBoolean("go_for_purchase", true)) {
                    return;
                }
                System.out.println("purchasedInApps call for purchase");
                this.launchPurchaseFlow();
                this.preferencesEditor.putBoolean("go_for_purchase", false).apply();
                return;
            }
            ResourceHelper.showFontToast(this.context, (String)this.messages.get("lblAlertRestoreUnpurchased"));
        }
    }

    /**
     * Takes the first SKU of each purchase that contains the single-target prefix and keeps the
     * part after the prefix. It stores that part in the ArrayStore opened with 8, with underscores
     * turned into spaces and letters made upper case, then saves the store. Example: a suffix
     * "ab_cd" is stored as "AB CD". A null LiveData value does nothing.
     */
    public final void updateSingleLanguagePurchases(final MutableLiveData liveData) {
        if (liveData.getValue() != null) {
            final List<Purchase> list = (List<Purchase>)liveData.getValue();
            final ArrayList<String> list2 = new ArrayList<String>();
            for (final Purchase purchase : list) {
                if (((String) purchase.getSkus().get(0)).contains("com.seltavik.ld.lang.convert_target_language_")) {
                    list2.add(((String) purchase.getSkus().get(0)).replaceAll("com.seltavik.ld.lang.convert_target_language_", ""));
                }
            }
            final ArrayStore arrayStore = new ArrayStore(this.context, 8);
            arrayStore.open(this.context);
            for (int i = 0; i < list2.size(); ++i) {
                System.out.println("ArrayStore call to add getPurchasedSingleLang.");
                // Locale.ENGLISH keeps the upper-casing independent of the device locale, where
                // rules such as dotted and dotless i would change the letters.
                arrayStore.add(list2.get(i).replaceAll("_", " ").toUpperCase(Locale.ENGLISH));
                System.out.println("Target Language name :- " + list2.get(i).replaceAll("_", " "));
            }
            arrayStore.save(this.context);
        }
    }

    /**
     * Formats expiryTime, in epoch milliseconds, as day/month/four-digit year in the default time
     * zone. Both branches use the same pattern, so the 24-hour setting does not change the result.
     */
    public final String formatExpiryDate(final SubscriptionDetail subscriptionDetail) {
        final SimpleDateFormat simpleDateFormat = android.text.format.DateFormat.is24HourFormat(this.context) ? new SimpleDateFormat("dd/MM/yyyy") : new SimpleDateFormat("dd/MM/yyyy");
        final Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(subscriptionDetail.expiryTime);
        return simpleDateFormat.format(instance.getTime());
    }

    /**
     * Formats the time of expiryTime as "HH:mm" when the device uses 24-hour time, otherwise as
     * "hh:mm a". Example: 18:05 becomes "18:05", or "06:05 PM" in an English locale.
     */
    public final String formatExpiryTime(final SubscriptionDetail subscriptionDetail) {
        final SimpleDateFormat simpleDateFormat = android.text.format.DateFormat.is24HourFormat(this.context) ? new SimpleDateFormat("HH:mm") : new SimpleDateFormat("hh:mm a");
        final Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(subscriptionDetail.expiryTime);
        return simpleDateFormat.format(instance.getTime());
    }

    /**
     * n picks the card. 0 runs SubscriptionDispatchTask with message s. Any other value runs
     * PurchasedDetailsTask with s, the formatted date s2 and currentPurchase. Both receive the
     * expiry and status LiveData, and runOnUiThread lets callers invoke this from any thread.
     */
    public final void setCardDetails(final int n, final String s, final String s2) {
        Log.i("NewSubscriptions", "call method is setCardDetails ");
        MutableLiveData list;
        if (n == 0) {
            list = this.expiryData;
            final MutableLiveData list2 = this.subscriptionStatusData;
            final NewSubscriptionsActivity newSubscriptionsActivity = (NewSubscriptionsActivity)this.activityRef;
            // getClass() has no use here except to throw NullPointerException when activityRef is
            // null.
            newSubscriptionsActivity.getClass();
            newSubscriptionsActivity.runOnUiThread(new SubscriptionDispatchTask(newSubscriptionsActivity, list, s, list2));
        }
        else {
            list = this.expiryData;
            final MutableLiveData list2 = this.subscriptionStatusData;
            final Purchase currentPurchase = this.currentPurchase;
            final NewSubscriptionsActivity newSubscriptionsActivity2 = (NewSubscriptionsActivity)this.activityRef;
            newSubscriptionsActivity2.getClass();
            newSubscriptionsActivity2.runOnUiThread(new PurchasedDetailsTask(newSubscriptionsActivity2, s, s2, list, currentPurchase, list2));
        }
    }

    /**
     * Order of checks: the last subscription in the list, if it is acknowledged, chooses the card
     * from the stored row without comparing expiry to the current time. Otherwise the stored row
     * alone decides, and an expired row is deleted. Every path ends in exactly one setCardDetails
     * call.
     */
    public final void checkCurrentSubscriptionStatus() {
        // Single-language purchases are copied to local storage only for a signed-in,
        // non-anonymous Firebase user.
        if(FirebaseAuth.getInstance().getCurrentUser() != null && !FirebaseAuth.getInstance().getCurrentUser().isAnonymous()){
            updateSingleLanguagePurchases(this.purchasesData);
        }
        Log.i("NewSubscriptions", "call method is currentStatusOfSubs ");
        final List list = (List) this.subscriptionsData.getValue();
        if (list != null && list.size() > 0) {
            Log.i("NewSubscriptions", " currentStatusOfSubs purchased subs list is not null");
            // The loop only logs each purchase. After it, currentPurchase is the last element,
            // which is the purchase the checks below inspect.
            this.currentPurchase = null;
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                this.currentPurchase = (Purchase)iterator.next();
                final String originalJson = this.currentPurchase.getOriginalJson();
                final int purchaseState = this.currentPurchase.getPurchaseState();
                final AccountIdentifiers purchaseJson = this.currentPurchase.getAccountIdentifiers();
                final String accountId = purchaseJson == null ? null : purchaseJson.getObfuscatedAccountId();
                final String profileId = purchaseJson == null ? null : purchaseJson.getObfuscatedProfileId();
                Log.i("NewSubscriptions", "purchased sub detail get from billing library:- " + originalJson + " -- " + purchaseState + " -- " + (accountId == null && profileId == null ? null : purchaseJson) + " -- " + this.currentPurchase.getPurchaseTime() + " -- " + this.currentPurchase.getSkus().get(0) + " -- " + this.currentPurchase.isAutoRenewing() + " -- " + this.currentPurchase.isAcknowledged());
            }
            if (this.currentPurchase != null && this.currentPurchase.isAcknowledged()) {
                Log.i("NewSubscriptions", " currentStatusOfSubs : PurchasedSubs  list get from billing library have isAcknowledged true.");
                // Passed as the card mode. In the billing library, PURCHASED is 1, so an
                // acknowledged completed purchase selects PurchasedDetailsTask. A state of 0 would
                // select the buy-style task instead.
                final int n = this.currentPurchase.getPurchaseState();
                AppDatabase.getInstance(this.context).getClass();
                if (AppDatabase.isSubscriptionTableEmpty()) {
                    Log.i("NewSubscriptions", " currentStatusOfSubs : currently subscription table is empty.Show buy msg.");
                }
                else {
                    Log.i("NewSubscriptions", " currentStatusOfSubs : currently subscription table is not empty");
                    AppDatabase.getInstance(this.context).getClass();
                    final SubscriptionDetail subscriptionDetail = AppDatabase.getSubscriptionDetail();
                    if (subscriptionDetail != null) {
                        Log.i("NewSubscriptions", " currentStatusOfSubs : currently subscription detail from db is not empty.show subs msg with expire time.");
                        final String formatExpiryDate = this.formatExpiryDate(subscriptionDetail);
                        // replaceAll takes a regex, but '#' and '@' are literal there. '#' becomes
                        // the formatted date and '@' the formatted time.
                        this.setCardDetails(n, ((String)Objects.requireNonNull(this.messages.get("lblMsgPrepaidPlanExpireDate"))).replaceAll("#", formatExpiryDate).replaceAll("@", this.formatExpiryTime(subscriptionDetail)), formatExpiryDate);
                        return;
                    }
                    Log.i("NewSubscriptions", " currentStatusOfSubs : currently subscription detail from db is empty.show buy msg.");
                }
                // Acknowledged purchase but no stored row: the buy card is shown.
                this.setCardDetails(0, (String)this.messages.get("lblSubsSingleMsg"), null);
                return;
            }
            Log.i("NewSubscriptions", " currentStatusOfSubs : PurchasedSubs  list get from billing library have isAcknowledged false.");
        }
        else {
            Log.i("NewSubscriptions", " currentStatusOfSubs : PurchasedSubs list get from billing library is empty.");
        }
        // Reached when there are no subscriptions or the last one is unacknowledged, so the stored
        // row alone decides.
        AppDatabase.getInstance(this.context).getClass();
        if (AppDatabase.isSubscriptionTableEmpty()) {
            Log.i("NewSubscriptions", " currentStatusOfSubs : Subs table in UserDb is empty. Set card with buy msg.");
            this.setCardDetails(0, (String)this.messages.get("lblSubsSingleMsg"), null);
        }
        else {
            Log.i("NewSubscriptions", " currentStatusOfSubs : Subs table in UserDb is not empty.");
            AppDatabase.getInstance(this.context).getClass();
            final SubscriptionDetail subscriptionDetail2 = AppDatabase.getSubscriptionDetail();
            if (subscriptionDetail2 != null) {
                final String formatExpiryDate2 = this.formatExpiryDate(subscriptionDetail2);
                final String formatExpiryTime = this.formatExpiryTime(subscriptionDetail2);
                final long currentTimeMillis = System.currentTimeMillis();
                // The row still shows as active only while the current time is strictly before
                // expiryTime. Example: an expiry one hour ahead gives mode 1, and an expiry
                // already passed deletes the row by its subscriptionId and shows the buy card.
                if (formatExpiryDate2 != null && currentTimeMillis < subscriptionDetail2.expiryTime) {
                    this.setCardDetails(1, ((String)this.messages.get("lblMsgPrepaidPlanExpireDate")).replaceAll("#", formatExpiryDate2).replaceAll("@", formatExpiryTime), formatExpiryDate2);
                    Log.i("NewSubscriptions", " currentStatusOfSubs : Subs table in UserDb is not empty.Current time less than expire time and Set card with expire time msg.");
                }
                else {
                    AppDatabase.getInstance(this.context).getClass();
                    AppDatabase.deleteSubscriptionDetail(subscriptionDetail2.subscriptionId);
                    this.setCardDetails(0, (String)this.messages.get("lblSubsSingleMsg"), null);
                    Log.i("NewSubscriptions", " currentStatusOfSubs : Subs table in UserDb is not empty.Current time greater than expire time and Set card with buy msg.");
                }
            }
            else {
                this.setCardDetails(0, (String)this.messages.get("lblSubsSingleMsg"), null);
                Log.i("NewSubscriptions", " currentStatusOfSubs : Subs table in UserDb is not empty.subscription detail is empty get from userDB and Set card with buy msg.");
            }
        }
    }

    /**
     * Needs a network connection, otherwise it shows the internet error dialog. It builds
     * ProductDetailsParams from productDetailsParams, wraps them in a one-element list inside
     * BillingFlowParams, logs an analytics event chosen by product id, and posts the params on
     * billingLauncher.
     */
    public final void launchPurchaseFlow() {
        if (ResourceHelper.isNetworkConnected(this.context)) {
            // ArrayStore is used here only as a holder for the productDetails and offerToken
            // fields.
            final ArrayStore arrayStore = new ArrayStore((Object) null);
            ProductDetails these = productDetailsParams;
            arrayStore.productDetails = these;
            // Only one-time products have one-time offer details, so offerToken is filled only for
            // them.
            if (these.getOneTimePurchaseOfferDetails() != null) {
                these.getOneTimePurchaseOfferDetails().getClass();
                arrayStore.offerToken = these.getOneTimePurchaseOfferDetails().getOfferToken();
            }
            zzm.zzc((ProductDetails) arrayStore.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
            zzm.zzc((String)arrayStore.offerToken, "offerToken is required for constructing ProductDetailsParams.");
            // The builder receives only the product details.
            BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails((ProductDetails) arrayStore.productDetails).build();
            final int listMarker = 1;
            // Single-element list holding the product params
            final List<BillingFlowParams.ProductDetailsParams> paramsList = Collections.singletonList(productDetailsParams);
            final BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder();
            billingFlowParamsBuilder.setProductDetailsParamsList(new ArrayList<>(paramsList));
            final BillingFlowParams billingFlowParams = billingFlowParamsBuilder.build();
            // Product ids are compared case-insensitively. Ids outside these four branches log no
            // event but are still posted.
            if (this.productDetailsParams.getProductId().equalsIgnoreCase("com.seltavik.ld.lang.global_premium")) {
                AppDatabase.getAnalyticsInstance(this.context).getClass();
                AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_global_purchase_called");
            }
            else if (this.productDetailsParams.getProductId().equalsIgnoreCase("com.seltavik.ld.lang.removeads")) {
                AppDatabase.getAnalyticsInstance(this.context).getClass();
                AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_unlock_words_and_ads_free_purchase_called");
            }
            else if (this.productDetailsParams.getProductId().equalsIgnoreCase("com.seltavik.ld.lang.ads")) {
                AppDatabase.getAnalyticsInstance(this.context).getClass();
                AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_ads_free_purchase_called");
            }
            else if (this.productDetailsParams.getProductId().equalsIgnoreCase("com.seltavik.ld.lang.convert_target_language_" + this.targetLanguageCode)) {
                AppDatabase.getAnalyticsInstance(this.context).getClass();
                AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_single_target_purchase_called_" + this.targetLanguageCode);
            }
            // This is the only output of the flow; the view model does not start billing itself.
            this.billingLauncher.postValue(billingFlowParams);
        }
        else {
            this.showInternetErrorDialog();
        }
    }
}
