/*
 * Reacts to LiveData events from the subscriptions screen in one of three modes fixed at
 * construction. Modes 0 and 1 receive billing-flow parameters and start the billing purchase flow
 * when the device is online, otherwise showing a localized error toast. Any other mode receives
 * the list of completed purchases. For each one it writes the matching entitlement flags to the
 * view model's preferences, updates language stores, the subscription table or analytics, and then
 * sends the activity to its splash screen. The handler keeps no state beyond its mode and
 * activity; every effect goes through the activity, its view model and static helpers.
 */
package app.subscription.tasks;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;

import app.sync.AppDatabase;
import app.sync.LanguageManager;
import app.common.ResourceHelper;
import app.billing.LanguageStore;
import app.account.AccountDeleter;
import store.ArrayStore;
import com.android.billingclient.api.BillingFlowParams;
import app.model.SubscriptionDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The mode decides how onChanged casts its argument. The observer must therefore be attached to a
 * LiveData whose values match that mode: BillingFlowParams for 0 and 1, a List of Purchase
 * otherwise. Any other value type makes the cast throw ClassCastException.
 */
public final class PurchaseEventHandler implements Observer {
    // 0: in-app buy event, 1: subscription buy event, otherwise: purchases whose benefits are granted
    public final int mode;
    /**
     * Supplies the billing lifecycle, preferences editor and view model used by the branches, and
     * serves as the Context for network checks and toasts.
     */
    public final NewSubscriptionsActivity activity;

    public PurchaseEventHandler(NewSubscriptionsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Modes 0 and 1 share the online check and launch path. They differ only in the log text and
     * in mode 0 also recording go_for_purchase. The final else branch of mode != 0 at the bottom
     * is mode 0.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int mode = this.mode;
        NewSubscriptionsActivity activity = this.activity;
        if (mode != 0) {
            int initialState = NewSubscriptionsActivity.INITIAL_STATE;
            if (mode == 1) {
                BillingFlowParams billingFlowParams = (BillingFlowParams) obj;
                activity.getClass();
                Log.d("NewSubscriptions", "buyEvent call for subscriptions purchase.");
                // When offline, the flow is never launched and the user sees the text stored under
                // msgInternetErrorAlert. When online but the params are null, nothing happens at
                // all and no toast is shown.
                if (ResourceHelper.isNetworkConnected(activity)) {
                    if (billingFlowParams != null) {
                        activity.billingLifecycle.launchBillingFlow(activity, billingFlowParams);
                    }
                } else {
                    ResourceHelper.showFontToast(activity, (String) ActionBarHomeActivity.settingsMap.get("msgInternetErrorAlert"));
                }
            } else {
                List list = (List) obj;
                activity.getClass();
                Log.d("NewSubscriptions", "AfterPurchaseEvent call for subscription purchase benefits.");
                // A null list is ignored entirely.
                if (list != null) {
                    SubscriptionViewModel subscriptionViewModel = activity.viewModel;
                    // restoreInProgress is cleared as soon as a non-null list arrives, before any
                    // purchase is examined. It is therefore false even when the list is empty or
                    // no product matches.
                    subscriptionViewModel.restoreInProgress = false;
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Purchase purchase = (Purchase) it.next();
                        // The last product of the purchase decides which benefit is granted
                        String productId = null;
                        for (int i = 0; i < purchase.getSkus().size(); i++) {
                            productId = (String) purchase.getSkus().get(i);
                        }
                        // A purchase with an empty SKU list leaves productId null and is skipped
                        // completely. That includes the common tail that sets inapp_purchase and
                        // goes to the splash screen.
                        if (productId != null) {
                            // Only the global premium ID is compared ignoring case; the branches
                            // below use equals. For example, COM.SELTAVIK.LD.LANG.ADS matches no
                            // branch, yet it still reaches the common tail at the end of the loop
                            // body.
                            boolean equalsIgnoreCase = productId.equalsIgnoreCase("com.seltavik.ld.lang.global_premium");
                            // purchasedLanguages feeds the language stores in the global premium,
                            // base conversion and test branches. With an empty list the stores are
                            // loaded and saved with nothing added.
                            ArrayList languages = subscriptionViewModel.purchasedLanguages;
                            if (equalsIgnoreCase) {
                                AppDatabase.getAnalyticsInstance(subscriptionViewModel.context).getClass();
                                AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_global_purchase_success");
                                // When CHANGE_CALL_SELECT_TARGET_LANG is set, the stored
                                // target_language_id (0 if missing) becomes the active target
                                // language. updateLanguagePair then receives its English-localized
                                // name and the stored base_language_name. The flag is cleared
                                // through the same editor, so that change is only written by the
                                // commit below.
                                if (subscriptionViewModel.preferences.getBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false)) {
                                    LanguageManager languageManager = LanguageManager.getInstance(subscriptionViewModel.context);
                                    int targetLanguageId = subscriptionViewModel.preferences.getInt("target_language_id", 0);
                                    Context context = subscriptionViewModel.context;
                                    languageManager.getClass();
                                    LanguageManager.selectTargetLanguage(context, targetLanguageId);
                                    subscriptionViewModel.preferencesEditor.putBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false);
                                    LanguageManager languageManager2 = LanguageManager.getInstance(subscriptionViewModel.context);
                                    int targetLanguageId2 = subscriptionViewModel.preferences.getInt("target_language_id", 0);
                                    languageManager2.getClass();
                                    AccountDeleter.updateLanguagePair(LanguageManager.getLocalizedLanguageName(targetLanguageId2, "english"), subscriptionViewModel.preferences.getString("base_language_name", ""));
                                }
                                // Global premium writes seven flags. Five overlap the flags of
                                // narrower products (isPremium, to_check_remove_ads_inapp,
                                // isTargetPurchased, single_target_lang_purchased,
                                // to_check_inapp_for_base_language_switch), and two are its own.
                                subscriptionViewModel.preferencesEditor.putBoolean("to_check_inapp_for_global_package", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("to_check_inapp_for_base_language_switch", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("isPremium", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("to_check_remove_ads_inapp", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("isTargetPurchased", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("inapp_for_full_target_package", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("single_target_lang_purchased", true);
                                subscriptionViewModel.preferencesEditor.commit();
                                // Store type 0 receives every purchased language as a target
                                // language, and store type 1 receives every one as a base
                                // language. Each store is loaded from the context before adding
                                // and saved afterwards, so the additions are written back.
                                LanguageStore languageStore = new LanguageStore(subscriptionViewModel.context, 0);
                                languageStore.load(subscriptionViewModel.context);
                                for (int i = 0; i < languages.size(); i++) {
                                    languageStore.addTargetLanguage((String) languages.get(i));
                                }
                                languageStore.save(subscriptionViewModel.context);
                                LanguageStore languageStore2 = new LanguageStore(subscriptionViewModel.context, 1);
                                languageStore2.load(subscriptionViewModel.context);
                                for (int i = 0; i < languages.size(); i++) {
                                    languageStore2.addBaseLanguage((String) languages.get(i));
                                }
                                languageStore2.save(subscriptionViewModel.context);
                                // Records the purchase under the resolved product ID, as the
                                // removeads, ads and single-target branches also do; the base
                                // conversion branch does not.
                                ResourceHelper.storeInAppPurchase(purchase, productId, subscriptionViewModel.context);
                            } else if (productId.equals("com.seltavik.ld.lang.convert_base_language")) {
                                LanguageManager languageManager = LanguageManager.getInstance(subscriptionViewModel.context);
                                int baseLanguageId = subscriptionViewModel.preferences.getInt("base_language_id", 0);
                                Context context2 = subscriptionViewModel.context;
                                languageManager.getClass();
                                LanguageManager.selectBaseLanguage(context2, baseLanguageId);
                                subscriptionViewModel.preferencesEditor.putBoolean("isBasePurchased", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("base_convertion_purchased", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("to_check_inapp_for_base_language_switch", true);
                                subscriptionViewModel.preferencesEditor.commit();
                                LanguageStore languageStore3 = new LanguageStore(subscriptionViewModel.context, 1);
                                languageStore3.load(subscriptionViewModel.context);
                                for (int i = 0; i < languages.size(); i++) {
                                    languageStore3.addBaseLanguage((String) languages.get(i));
                                }
                                languageStore3.save(subscriptionViewModel.context);
                            } else if (productId.equals("com.seltavik.ld.lang.removeads")) {
                                AppDatabase.getAnalyticsInstance(subscriptionViewModel.context).getClass();
                                AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_unlock_words_and_ads_free_purchase_success");
                                System.out.println("InAPP BILLING : remove ads unlock words purchased");
                                subscriptionViewModel.preferencesEditor.putBoolean("isPremium", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("to_check_remove_ads_inapp", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("ads_words_free_purchased", true);
                                subscriptionViewModel.preferencesEditor.commit();
                                ResourceHelper.storeInAppPurchase(purchase, productId, subscriptionViewModel.context);
                            } else if (productId.equals("com.seltavik.ld.lang.ads")) {
                                AppDatabase.getAnalyticsInstance(subscriptionViewModel.context).getClass();
                                AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_ads_free_purchase_success");
                                System.out.println("InAPP BILLING : remove ads purchased");
                                subscriptionViewModel.preferencesEditor.putBoolean("to_check_remove_ads_inapp", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("ads_free_purchased", true);
                                subscriptionViewModel.preferencesEditor.commit();
                                ResourceHelper.storeInAppPurchase(purchase, productId, subscriptionViewModel.context);
                            } else if (productId.equals("com.seltavik.ld.lang.convert_target_language_" + subscriptionViewModel.targetLanguageCode)) {
                                AppDatabase.getAnalyticsInstance(subscriptionViewModel.context).getClass();
                                AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_single_target_purchase_success_" + subscriptionViewModel.targetLanguageCode);
                                LanguageManager languageManager = LanguageManager.getInstance(subscriptionViewModel.context);
                                int targetLanguageId = subscriptionViewModel.preferences.getInt("target_language_id", 0);
                                Context context3 = subscriptionViewModel.context;
                                languageManager.getClass();
                                LanguageManager.selectTargetLanguage(context3, targetLanguageId);
                                subscriptionViewModel.preferencesEditor.putBoolean("isTargetPurchased", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("single_target_lang_purchased", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("calling_for_target_language", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("calling for base language", true);
                                subscriptionViewModel.preferencesEditor.commit();
                                // ArrayStore type 8 gets the target language name upper-cased with
                                // Locale.ENGLISH, so the stored text does not depend on the device
                                // locale; a Turkish locale, for instance, would map i to a dotted
                                // capital I.
                                ArrayStore arrayStore = new ArrayStore(subscriptionViewModel.context, 8);
                                arrayStore.load(subscriptionViewModel.context);
                                System.out.println("ArrayStore call to add single target benefit.");
                                LanguageManager languageManager2 = LanguageManager.getInstance(subscriptionViewModel.context);
                                int targetLanguageId2 = subscriptionViewModel.preferences.getInt("target_language_id", 0);
                                languageManager2.getClass();
                                arrayStore.add(LanguageManager.getLanguageName(targetLanguageId2).toUpperCase(Locale.ENGLISH));
                                arrayStore.save(subscriptionViewModel.context);
                                LanguageManager languageManager3 = LanguageManager.getInstance(subscriptionViewModel.context);
                                int targetLanguageId3 = subscriptionViewModel.preferences.getInt("target_language_id", 0);
                                languageManager3.getClass();
                                // After the ArrayStore entry is saved, the language pair is passed
                                // on with the English-localized target name and
                                // base_language_name, which defaults to an empty string when
                                // absent.
                                AccountDeleter.updateLanguagePair(LanguageManager.getLocalizedLanguageName(targetLanguageId3, "english"), subscriptionViewModel.preferences.getString("base_language_name", ""));
                                ResourceHelper.storeInAppPurchase(purchase, productId, subscriptionViewModel.context);
                            } else if (productId.equals("com.seltavik.ld.lang.subscription_onemonth")) {
                                subscriptionViewModel.preferencesEditor.putBoolean("subs_for_global_package", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("inapp_purchase", true);
                                subscriptionViewModel.preferencesEditor.putBoolean("show_sub_purchase_dialog_first_time", false);
                                subscriptionViewModel.preferencesEditor.putBoolean("show_sub_purchase_dialog_second_time", false);
                                subscriptionViewModel.preferencesEditor.putBoolean("show_sub_purchase_dialog_expire", false);
                                subscriptionViewModel.preferencesEditor.putInt("subs_for_target_lang_purchased_count", subscriptionViewModel.preferences.getInt("all_languages_count", 0));
                                if (ActionBarHomeActivity.isReady) {
                                    subscriptionViewModel.preferencesEditor.putInt("subs_buy_time_target_id", subscriptionViewModel.preferences.getInt("previous_selected_target_language_id", 0));
                                } else {
                                    subscriptionViewModel.preferencesEditor.putInt("subs_buy_time_target_id", subscriptionViewModel.preferences.getInt("target_language_id", 0));
                                }
                                // These writes use apply, whereas the in-app branches above use
                                // commit.
                                subscriptionViewModel.preferencesEditor.apply();
                                AppDatabase.getAnalyticsInstance(subscriptionViewModel.context).getClass();
                                AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_subs_one_month_purchase_success");
                                // activityRef is cast to NewSubscriptionsActivity, so it must hold
                                // that activity type here. Its view model supplies periodMillis
                                // for every expiry calculation below.
                                NewSubscriptionsActivity subscriptionsActivity = (NewSubscriptionsActivity) subscriptionViewModel.activityRef;
                                subscriptionsActivity.getClass();
                                // Declared outside the loop, so a value computed for one purchase
                                // carries over to the next when the else branch finds no matching
                                // row. For the first purchase the carried value is 0.
                                long expireTimeMillis = 0;
                                // Every purchase in the received list, not only the current one,
                                // is written to the subscription table. This loop runs again for
                                // each one-month purchase the outer loop meets, so with an
                                // existing matching row each pass adds another period.
                                for (Purchase purchase2 : (List<Purchase>) list) {
                                    AppDatabase.getInstance(subscriptionsActivity).getClass();
                                    // With an empty table the expiry is the purchase time plus
                                    // periodMillis, and a new row is inserted. For example,
                                    // purchase time 1,000,000 and a period of 2,592,000,000 ms
                                    // give 2,593,000,000.
                                    if (AppDatabase.isSubscriptionTableEmpty()) {
                                        expireTimeMillis = purchase2.getPurchaseTime() + subscriptionsActivity.viewModel.periodMillis;
                                        AppDatabase.getInstance(subscriptionsActivity).getClass();
                                        AppDatabase.insertSubscriptionFromPurchase(purchase2, expireTimeMillis);
                                        Log.i("NewSubscriptions", "storePurchaseDetail  first time purchased :-  expireTimeMillis " + expireTimeMillis);
                                    } else {
                                        AppDatabase.getInstance(subscriptionsActivity).getClass();
                                        SubscriptionDetail subscriptionDetail = AppDatabase.getSubscriptionDetail();
                                        if (subscriptionDetail != null) {
                                            Log.i("NewSubscriptions", "subscription detail get from db is not null");
                                            long oldExpireTime = subscriptionDetail.expireTime;
                                            // The first SKU is used here, whereas productId above
                                            // came from the last one; for single-SKU purchases
                                            // they are the same.
                                            String purchasedProductId = (String) purchase2.getSkus().get(0);
                                            String storedProductId = subscriptionDetail.productId;
                                            Log.i("NewSubscriptions", "storePurchaseDetail  already purchased :- old ExpireTime " + oldExpireTime + "---" + storedProductId.equalsIgnoreCase(purchasedProductId));
                                            // A renewal of the stored product extends from the old
                                            // expiry, not from the new purchase time. An old
                                            // expiry of 5,000,000 plus a period of 3,000,000 gives
                                            // 8,000,000. If the IDs differ or no row was read,
                                            // expireTimeMillis is left as it was.
                                            if (storedProductId.equalsIgnoreCase((String) purchase2.getSkus().get(0))) {
                                                expireTimeMillis = subscriptionsActivity.viewModel.periodMillis + oldExpireTime;
                                            }
                                        } else {
                                            Log.i("NewSubscriptions", "subscription detail get from db is null");
                                        }
                                        Log.i("NewSubscriptions", "storePurchaseDetail  already purchased :- New expireTimeMillis " + expireTimeMillis);
                                        AppDatabase.getInstance(subscriptionsActivity).getClass();
                                        // Every column of the row is overwritten from purchase2:
                                        // the auto-renew flag is stored as 1 or 0, and expire_time
                                        // takes the value chosen above.
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("'order_id'", purchase2.getOrderId());
                                        contentValues.put("'purchase_token'", purchase2.getPurchaseToken());
                                        contentValues.put("'product_id'", (String) purchase2.getSkus().get(0));
                                        contentValues.put("'purchase_time'", Long.valueOf(purchase2.getPurchaseTime()));
                                        contentValues.put("'expire_time'", Long.valueOf(expireTimeMillis));
                                        contentValues.put("'is_auto_renewing'", Integer.valueOf(purchase2.isAutoRenewing() ? 1 : 0));
                                        try {
                                            // The row is matched by the first SKU. An update that
                                            // throws is only printed and does not stop the loop or
                                            // the refresh below.
                                            AppDatabase.database.update("subscription_detail", contentValues, "product_id = ?", new String[]{(String) purchase2.getSkus().get(0)});
                                            Log.i("NewSubscriptions", "subscrption detail updated from db " + ((String) purchase2.getSkus().get(0)));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    AppDatabase.getInstance(subscriptionsActivity).getClass();
                                    // The row is re-read after the insert or update and handed to
                                    // storeSubscriptionDetails; if none is found, only a log line
                                    // is written.
                                    SubscriptionDetail subscriptionDetail2 = AppDatabase.getSubscriptionDetail();
                                    if (subscriptionDetail2 != null) {
                                        Log.i("NewSubscriptions", "subscription detail get from db is not null");
                                        ResourceHelper.storeSubscriptionDetails(subscriptionsActivity, subscriptionDetail2);
                                    } else {
                                        Log.i("NewSubscriptions", "subscription detail get from db is null");
                                    }
                                }
                            } else if (productId.equals("android.test.purchased")) {
                                // For the static test product, the benefit is chosen by the view
                                // model flags, checked in the order hasTargetFull, hasAdsFree,
                                // hasGlobalPremium, hasFullPackage. The first true flag wins; if
                                // none is true, nothing is granted but the common tail still runs.
                                // Each branch records viewModel.currentPurchase, not the list's
                                // purchase, under a fixed product ID.
                                if (subscriptionViewModel.hasTargetFull) {
                                    AppDatabase appDatabase = AppDatabase.getAnalyticsInstance(subscriptionViewModel.context);
                                    appDatabase.getClass();
                                    AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_global_purchase_success");
                                    // Beyond the steps of the real global premium branch, this
                                    // path also logs a language_selection event with the target
                                    // language name before activating that language.
                                    if (subscriptionViewModel.preferences.getBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false)) {
                                        AppDatabase appDatabase2 = AppDatabase.getAnalyticsInstance(subscriptionViewModel.context);
                                        LanguageManager languageManager = LanguageManager.getInstance(subscriptionViewModel.context);
                                        int targetLanguageId = subscriptionViewModel.preferences.getInt("target_language_id", 0);
                                        languageManager.getClass();
                                        String languageName = LanguageManager.getLanguageName(targetLanguageId);
                                        appDatabase2.getClass();
                                        AppDatabase.logContentSelection("language_selection", "current_target_language_select", languageName);
                                        LanguageManager languageManager2 = LanguageManager.getInstance(subscriptionViewModel.context);
                                        int targetLanguageId2 = subscriptionViewModel.preferences.getInt("target_language_id", 0);
                                        Context context4 = subscriptionViewModel.context;
                                        languageManager2.getClass();
                                        LanguageManager.selectTargetLanguage(context4, targetLanguageId2);
                                        subscriptionViewModel.preferencesEditor.putBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false);
                                        LanguageManager languageManager3 = LanguageManager.getInstance(subscriptionViewModel.context);
                                        int targetLanguageId3 = subscriptionViewModel.preferences.getInt("target_language_id", 0);
                                        languageManager3.getClass();
                                        AccountDeleter.updateLanguagePair(LanguageManager.getLocalizedLanguageName(targetLanguageId3, "english"), subscriptionViewModel.preferences.getString("base_language_name", ""));
                                    }
                                    subscriptionViewModel.preferencesEditor.putBoolean("to_check_inapp_for_global_package", true);
                                    subscriptionViewModel.preferencesEditor.putBoolean("to_check_inapp_for_base_language_switch", true);
                                    subscriptionViewModel.preferencesEditor.putBoolean("isPremium", true);
                                    subscriptionViewModel.preferencesEditor.putBoolean("to_check_remove_ads_inapp", true);
                                    subscriptionViewModel.preferencesEditor.putBoolean("isTargetPurchased", true);
                                    subscriptionViewModel.preferencesEditor.putBoolean("inapp_for_full_target_package", true);
                                    subscriptionViewModel.preferencesEditor.putBoolean("single_target_lang_purchased", true);
                                    subscriptionViewModel.preferencesEditor.commit();
                                    LanguageStore languageStore4 = new LanguageStore(subscriptionViewModel.context, 0);
                                    languageStore4.load(subscriptionViewModel.context);
                                    for (int i = 0; i < languages.size(); i++) {
                                        languageStore4.addTargetLanguage((String) languages.get(i));
                                    }
                                    languageStore4.save(subscriptionViewModel.context);
                                    LanguageStore languageStore5 = new LanguageStore(subscriptionViewModel.context, 1);
                                    languageStore5.load(subscriptionViewModel.context);
                                    for (int i = 0; i < languages.size(); i++) {
                                        languageStore5.addBaseLanguage((String) languages.get(i));
                                    }
                                    languageStore5.save(subscriptionViewModel.context);
                                    ResourceHelper.storeInAppPurchase(subscriptionViewModel.currentPurchase, "com.seltavik.ld.lang.global_premium", subscriptionViewModel.context);
                                } else if (subscriptionViewModel.hasAdsFree) {
                                    AppDatabase.getAnalyticsInstance(subscriptionViewModel.context).getClass();
                                    AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_unlock_words_and_ads_free_purchase_success");
                                    subscriptionViewModel.preferencesEditor.putBoolean("isPremium", true);
                                    subscriptionViewModel.preferencesEditor.putBoolean("to_check_remove_ads_inapp", true);
                                    subscriptionViewModel.preferencesEditor.commit();
                                    ResourceHelper.storeInAppPurchase(subscriptionViewModel.currentPurchase, "com.seltavik.ld.lang.removeads", subscriptionViewModel.context);
                                } else if (subscriptionViewModel.hasGlobalPremium) {
                                    AppDatabase.getAnalyticsInstance(subscriptionViewModel.context).getClass();
                                    AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_ads_free_purchase_success");
                                    subscriptionViewModel.preferencesEditor.putBoolean("to_check_remove_ads_inapp", true);
                                    subscriptionViewModel.preferencesEditor.commit();
                                    ResourceHelper.storeInAppPurchase(subscriptionViewModel.currentPurchase, "com.seltavik.ld.lang.ads", subscriptionViewModel.context);
                                } else if (subscriptionViewModel.hasFullPackage) {
                                    AppDatabase appDatabase = AppDatabase.getAnalyticsInstance(subscriptionViewModel.context);
                                    appDatabase.getClass();
                                    AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_single_target_purchase_success_" + subscriptionViewModel.targetLanguageCode);
                                    LanguageManager languageManager = LanguageManager.getInstance(subscriptionViewModel.context);
                                    int targetLanguageId = subscriptionViewModel.preferences.getInt("target_language_id", 0);
                                    Context context5 = subscriptionViewModel.context;
                                    languageManager.getClass();
                                    LanguageManager.selectTargetLanguage(context5, targetLanguageId);
                                    subscriptionViewModel.preferencesEditor.putBoolean("isTargetPurchased", true);
                                    subscriptionViewModel.preferencesEditor.putBoolean("single_target_lang_purchased", true);
                                    subscriptionViewModel.preferencesEditor.putBoolean("calling_for_target_language", true);
                                    subscriptionViewModel.preferencesEditor.putBoolean("calling for base language", true);
                                    subscriptionViewModel.preferencesEditor.commit();
                                    ArrayStore arrayStore2 = new ArrayStore(subscriptionViewModel.context, 8);
                                    arrayStore2.load(subscriptionViewModel.context);
                                    System.out.println("ArrayStore call to add single_target_click benefit Test mode.");
                                    LanguageManager languageManager2 = LanguageManager.getInstance(subscriptionViewModel.context);
                                    int targetLanguageId2 = subscriptionViewModel.preferences.getInt("target_language_id", 0);
                                    languageManager2.getClass();
                                    arrayStore2.add(LanguageManager.getLanguageName(targetLanguageId2).toUpperCase(Locale.ENGLISH));
                                    arrayStore2.save(subscriptionViewModel.context);
                                    LanguageManager languageManager3 = LanguageManager.getInstance(subscriptionViewModel.context);
                                    int targetLanguageId3 = subscriptionViewModel.preferences.getInt("target_language_id", 0);
                                    languageManager3.getClass();
                                    AccountDeleter.updateLanguagePair(LanguageManager.getLocalizedLanguageName(targetLanguageId3, "english"), subscriptionViewModel.preferences.getString("base_language_name", ""));
                                    // The recorded product ID ends with the English-localized
                                    // language name, whereas the real single-target branch matched
                                    // on targetLanguageCode.
                                    Purchase purchase3 = subscriptionViewModel.currentPurchase;
                                    LanguageManager languageManager4 = LanguageManager.getInstance(subscriptionViewModel.context);
                                    int targetLanguageId4 = subscriptionViewModel.preferences.getInt("target_language_id", 0);
                                    languageManager4.getClass();
                                    ResourceHelper.storeInAppPurchase(purchase3, "com.seltavik.ld.lang.convert_target_language_" + LanguageManager.getLocalizedLanguageName(targetLanguageId4, "english"), subscriptionViewModel.context);
                                }
                            }
                            // Every purchase that yielded a product ID ends here, whether or not a
                            // branch matched. inapp_purchase is set, IS_CHANGE_BASE_LANG is
                            // cleared and the activity is sent to its splash screen. With several
                            // purchases in the list, this runs once for each.
                            subscriptionViewModel.preferencesEditor.putBoolean("inapp_purchase", true);
                            subscriptionViewModel.preferencesEditor.putBoolean("IS_CHANGE_BASE_LANG", false);
                            subscriptionViewModel.preferencesEditor.apply();
                            // Both static ActionBarHomeActivity flags are reset before the splash
                            // navigation; isReady is also what picks subs_buy_time_target_id in
                            // the one-month branch.
                            ActionBarHomeActivity.isReady = false;
                            ActionBarHomeActivity.isInterstitialLoaded = false;
                            ((NewSubscriptionsActivity) subscriptionViewModel.activityRef).goToSplash();
                        }
                    }
                }
            }
        } else {
            BillingFlowParams billingFlowParams2 = (BillingFlowParams) obj;
            int initialState = NewSubscriptionsActivity.INITIAL_STATE;
            activity.getClass();
            Log.d("NewSubscriptions", "buyEvent call for inAPP purchase.");
            if (ResourceHelper.isNetworkConnected(activity)) {
                if (billingFlowParams2 != null) {
                    activity.billingLifecycle.launchBillingFlow(activity, billingFlowParams2);
                    // Only the in-app mode records go_for_purchase, and only after the flow has
                    // been launched. With network but null params, the method returns without a
                    // toast.
                    activity.prefsEditor.putBoolean("go_for_purchase", true).apply();
                    return;
                }
                return;
            }
            ResourceHelper.showFontToast(activity, (String) ActionBarHomeActivity.settingsMap.get("msgInternetErrorAlert"));
        }
    }
}
