/*
 * Handles the two buttons of a subscription dialog, chosen by mode: 0 restores earlier purchases
 * and any other value starts a new purchase. Restore walks helper.purchasedSkus and compares each
 * SKU, ignoring case, with fixed product ids. Each match writes unlock flags to the preferences
 * held by the SubscriptionViewModel, and language SKUs also update LanguageStore records and the
 * language pair. It then stores each Purchase found in purchasesData through ResourceHelper,
 * dismisses the dialog and sends the activity to the splash screen. All shared state comes from
 * the view model: preferences, their editor, context, SKU and language lists, target language code
 * and activity reference.
 */
package app.subscription.tasks;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;

import app.sync.LanguageManager;
import app.sync.AppDatabase;
import app.billing.LanguageStore;
import app.common.ResourceHelper;
import app.account.AccountDeleter;

import java.util.List;

public final class SubscriptionDialogClickListener implements View.OnClickListener {

    /**
     * 0 selects restore and every other value selects purchase.
     */
    public final int mode;
    /**
     * Holds all state both branches read and write; the dialog's dismiss listener receives the
     * same view model.
     */
    public final SubscriptionViewModel helper;
    public final Dialog dialog;

    public SubscriptionDialogClickListener(SubscriptionViewModel helper, Dialog dialog, int mode) {
        this.mode = mode;
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Restore previously purchased items and unlock the matching features
                SubscriptionViewModel helper = this.helper;
                // purchasedSkus must be non-null here; only a non-empty list enters the loop.
                if (helper.purchasedSkus.size() > 0) {
                    // The checks below are separate ifs, not else-ifs, but each SKU string can
                    // equal at most one of the ids. With several SKUs in the list their flags add
                    // up, because the unlock flags in this loop are only ever set to true.
                    for (int i = 0; i < helper.purchasedSkus.size(); i++) {
                        System.out.println("restore  : " + helper.purchasedSkus.get(i));
                        if (helper.purchasedSkus.get(i).equalsIgnoreCase("com.seltavik.ld.lang.upgrade_premium")) {
                            // The five flags below are written together by the apply at the end of
                            // this block, which saves asynchronously.
                            helper.preferencesEditor.putBoolean("isPremium", true);
                            helper.preferencesEditor.putBoolean("to_check_remove_ads_inapp", true);
                            helper.preferencesEditor.putBoolean("ads_free_purchased", true);
                            helper.preferencesEditor.putBoolean("ads_words_free_purchased", true);
                            helper.preferencesEditor.putBoolean("full_package_purchased", true);
                            helper.preferencesEditor.apply();
                            System.out.println("restore full package restore.");
                        }

                        if (helper.purchasedSkus.get(i).equalsIgnoreCase("com.seltavik.ld.lang.convert_base_language")) {
                            helper.preferencesEditor.putBoolean("isBasePurchased", true);
                            helper.preferencesEditor.putBoolean("base_convertion_purchased", true);
                            helper.preferencesEditor.apply();
                            System.out.println("restore base conversion restore.");
                        }

                        if (helper.purchasedSkus.get(i).equalsIgnoreCase("com.seltavik.ld.lang.removeads")) {
                            helper.preferencesEditor.putBoolean("isPremium", true);
                            helper.preferencesEditor.putBoolean("to_check_remove_ads_inapp", true);
                            helper.preferencesEditor.putBoolean("ads_words_free_purchased", true);
                            // commit saves synchronously and blocks until the write finishes,
                            // unlike the apply calls used elsewhere in this method.
                            helper.preferencesEditor.commit();
                            // The instance returned by getInstance is discarded;
                            // logContentSelection is called statically on the class.
                            AppDatabase.getInstance(helper.context).getClass();
                            AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_unlock_words_and_ads_free_restore_success");

                            System.out.println("restore remove ads and unlock words.");
                        }

                        if (helper.purchasedSkus.get(i).equalsIgnoreCase("com.seltavik.ld.lang.ads")) {
                            helper.preferencesEditor.putBoolean("to_check_remove_ads_inapp", true);
                            helper.preferencesEditor.putBoolean("ads_free_purchased", true);
                            helper.preferencesEditor.commit();
                            AppDatabase.getInstance(helper.context).getClass();
                            AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_ads_free_purchase_success");

                            System.out.println("restore remove ads.");
                        }

                        if (helper.purchasedSkus.get(i).equalsIgnoreCase("com.seltavik.ld.lang.global_premium")) {
                            AppDatabase.getInstance(helper.context).getClass();
                            AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_global_restore_success");

                            // If CHANGE_CALL_SELECT_TARGET_LANG is set, the stored target language
                            // is unlocked and the flag is cleared. A missing target_language_id
                            // falls back to 0.
                            if (helper.preferences.getBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false)) {
                                LanguageManager.getInstance(helper.context).getClass();
                                LanguageManager.unlockTargetLanguage(helper.context, helper.preferences.getInt("target_language_id", 0));
                                helper.preferencesEditor.putBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false);
                                LanguageManager.getInstance(helper.context).getClass();
                                // The pair is built from the English name of the target id and
                                // base_language_name, which falls back to an empty string when
                                // unset.
                                AccountDeleter.updateLanguagePair(LanguageManager.getLanguageName(helper.preferences.getInt("target_language_id", 0), "english"), helper.preferences.getString("base_language_name", ""));
                            }

                            helper.preferencesEditor.putBoolean("to_check_inapp_for_global_package", true);
                            helper.preferencesEditor.putBoolean("to_check_inapp_for_base_language_switch", true);
                            helper.preferencesEditor.putBoolean("isPremium", true);
                            helper.preferencesEditor.putBoolean("to_check_remove_ads_inapp", true);
                            helper.preferencesEditor.putBoolean("isTargetPurchased", true);
                            helper.preferencesEditor.putBoolean("inapp_for_full_target_package", true);
                            helper.preferencesEditor.putBoolean("single_target_lang_purchased", true);
                            // This commit saves the seven flags above. The next line adds
                            // full_package_purchased through the same editor with a separate
                            // apply.
                            helper.preferencesEditor.commit();

                            helper.preferencesEditor.putBoolean("full_package_purchased", true).apply();

                            // Each store is loaded before adding and saved afterwards, so records
                            // already on disk are kept. The store opened with 0 receives every
                            // purchased language through addLanguage.
                            LanguageStore unlockedLangStore = new LanguageStore(helper.context, 0);
                            unlockedLangStore.loadRecords(helper.context);
                            for (int p = 0; p < helper.purchasedLanguages.size(); p++) {
                                unlockedLangStore.addLanguage(helper.purchasedLanguages.get(p));
                            }
                            unlockedLangStore.saveRecords(helper.context);

                            // The store opened with 1 uses addIfAbsent, so languages it already
                            // holds are not added again.
                            LanguageStore lockedLangStore = new LanguageStore(helper.context, 1);
                            lockedLangStore.loadRecords(helper.context);
                            for (int p = 0; p < helper.purchasedLanguages.size(); p++) {
                                lockedLangStore.addIfAbsent(helper.purchasedLanguages.get(p));
                            }
                            lockedLangStore.saveRecords(helper.context);

                            System.out.println("access global app.");
                        }

                        // Writes the same flags and language stores as the global branch, but it
                        // does not log or update the language pair. It also sets
                        // target_full_purchased instead of full_package_purchased.
                        if (helper.purchasedSkus.get(i).equalsIgnoreCase("com.seltavik.ld.lang.convert_target_full")) {

                            if (helper.preferences.getBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false)) {
                                LanguageManager.getInstance(helper.context).getClass();
                                LanguageManager.unlockTargetLanguage(helper.context, helper.preferences.getInt("target_language_id", 0));
                                helper.preferencesEditor.putBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false);
                            }

                            helper.preferencesEditor.putBoolean("to_check_inapp_for_global_package", true);
                            helper.preferencesEditor.putBoolean("to_check_inapp_for_base_language_switch", true);
                            helper.preferencesEditor.putBoolean("isPremium", true);
                            helper.preferencesEditor.putBoolean("to_check_remove_ads_inapp", true);
                            helper.preferencesEditor.putBoolean("isTargetPurchased", true);
                            helper.preferencesEditor.putBoolean("inapp_for_full_target_package", true);
                            helper.preferencesEditor.putBoolean("single_target_lang_purchased", true);
                            helper.preferencesEditor.commit();

                            helper.preferencesEditor.putBoolean("target_full_purchased", true).apply();

                            LanguageStore unlockedLangStore = new LanguageStore(helper.context, 0);
                            unlockedLangStore.loadRecords(helper.context);
                            for (int p = 0; p < helper.purchasedLanguages.size(); p++) {
                                unlockedLangStore.addLanguage(helper.purchasedLanguages.get(p));
                            }
                            unlockedLangStore.saveRecords(helper.context);

                            LanguageStore lockedLangStore = new LanguageStore(helper.context, 1);
                            lockedLangStore.loadRecords(helper.context);
                            for (int p = 0; p < helper.purchasedLanguages.size(); p++) {
                                lockedLangStore.addIfAbsent(helper.purchasedLanguages.get(p));
                            }
                            lockedLangStore.saveRecords(helper.context);

                            System.out.println("target full app.");
                        }

                        // The id is a fixed prefix plus helper.targetLanguageCode. For example,
                        // with code fr a SKU ending in convert_target_language_fr matches in any
                        // letter case.
                        if (helper.purchasedSkus.get(i).equalsIgnoreCase("com.seltavik.ld.lang.convert_target_language_" + helper.targetLanguageCode)) {
                            AppDatabase.getInstance(helper.context).getClass();
                            AppDatabase.logContentSelection("user_action", "premium_item_clicked", "premium_single_target_restore_success_" + helper.targetLanguageCode);

                            LanguageManager.getInstance(helper.context).getClass();
                            // The unlock uses the stored target_language_id, not
                            // targetLanguageCode, so both must refer to the same language for the
                            // pair to be consistent.
                            LanguageManager.unlockTargetLanguage(helper.context, helper.preferences.getInt("target_language_id", 0));
                            helper.preferencesEditor.putBoolean("isTargetPurchased", true);
                            helper.preferencesEditor.putBoolean("calling_for_target_language", true);
                            helper.preferencesEditor.putBoolean("calling for base language", true);
                            helper.preferencesEditor.putBoolean("single_target_lang_purchased", true);
                            helper.preferencesEditor.commit();

                            LanguageManager.getInstance(helper.context).getClass();
                            AccountDeleter.updateLanguagePair(LanguageManager.getLanguageName(helper.preferences.getInt("target_language_id", 0), "english"), helper.preferences.getString("base_language_name", ""));

                            System.out.println("access single language " + helper.targetLanguageCode);
                        }
                    }
                }

                // These writes run after the loop in every case, even when no SKU matched or the
                // list was empty.
                helper.preferencesEditor.putBoolean("inapp_purchase", true);
                helper.preferencesEditor.putBoolean("IS_CHANGE_BASE_LANG", false);
                helper.preferencesEditor.apply();
                // UPDATE_LANG_AUDIO_DIAGOL_NOT_SHOW is set only while
                // SplashActivity.langNamesToDownload holds a value.
                if (SplashActivity.langNamesToDownload != null) {
                    helper.preferencesEditor.putBoolean("UPDATE_LANG_AUDIO_DIAGOL_NOT_SHOW", true).apply();
                }
                dialog.dismiss();
                // Resets two static flags on ActionBarHomeActivity before leaving for the splash
                // screen.
                ActionBarHomeActivity.isReady = false;
                ActionBarHomeActivity.isInterstitialLoaded = false;
                helper.preferencesEditor.putBoolean("go_for_purchase", true).apply();

                // Store every purchase currently held by the billing data
                MutableLiveData purchases = helper.purchasesData;
                // purchasesData may hold null, and then nothing is stored. Each Purchase is stored
                // under its first SKU, so each one needs at least one SKU. After this the activity
                // is cast to NewSubscriptionsActivity and sent to the splash screen.
                if (purchases.getValue() != null) {
                    if (((List) purchases.getValue()).size() > 0) {
                        for (int i = 0; i < ((List) purchases.getValue()).size(); i++) {
                            System.out.println("InApp detail :- " + ((Purchase) ((List) purchases.getValue()).get(i)).getSkus().get(0) + "," + ((Purchase) ((List) purchases.getValue()).get(i)).getOrderId());
                            // this.helper.context is the same view model as the local helper,
                            // since the local was copied from the field.
                            ResourceHelper.storeInAppPurchase((Purchase) ((List) purchases.getValue()).get(i), (String) ((Purchase) ((List) purchases.getValue()).get(i)).getSkus().get(0), this.helper.context);
                        }
                    }
                }

                ((NewSubscriptionsActivity) helper.activityRef).goToSplash();
                break;
            default:
                // Start a new purchase
                helper = this.helper;
                Log.d("NewSubscriptions", "Launching purchase flow.");
                helper.preferencesEditor.putBoolean("go_for_purchase", true).apply();
                // apply updates the in-memory preferences at once, so this read sees true when
                // preferencesEditor edits these same preferences, and the purchase flow then
                // launches.
                if (helper.preferences.getBoolean("go_for_purchase", true)) {
                    helper.launchPurchaseFlow();
                    // The flag is cleared after launching; dismissing the dialog sets it back to
                    // true.
                    helper.preferencesEditor.putBoolean("go_for_purchase", false).apply();
                }
                // Dismissing triggers any dismiss listener attached to the dialog, such as the one
                // that resets go_for_purchase.
                dialog.dismiss();
                break;
        }
    }
}
