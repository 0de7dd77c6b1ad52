/*
 * Handles a row click for two kinds of list, chosen by mode. Mode 0 treats the owner as a
 * LanguageListAdapter and makes the tapped language the target: it saves the previous target and
 * writes the new one to preferences. Then it either switches language through LanguageManager and
 * launches SplashActivity, or opens SingleLanguageBePro, and finishes the host activity. Any other
 * mode treats the owner as a PurchaseFlowCallback and checks whether the tapped product may still
 * be bought. For a signed-in, non-anonymous user with a network, it sets ownership flags on the
 * SubscriptionViewModel and calls restorePurchases.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceHelper;
import app.model.LanguageItem;
import app.subscription.tasks.PurchaseFlowCallback;
import app.subscription.tasks.SubscriptionViewModel;
import app.sync.LanguageManager;
import app.sync.PurchaseItem;
import app.sync.AppDatabase;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.SingleLanguageBePro;
import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.activity.TargetLanguageSelectionDialogs;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

public final class ListItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter owner;
    public final int position;
    /**
     * 0 for LanguageListAdapter rows; every other value casts the owner to PurchaseFlowCallback.
     */
    public final int mode;

    public ListItemClickListener(RecyclerView.Adapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                LanguageListAdapter adapter = (LanguageListAdapter) owner;
                SharedPreferences prefs = adapter.prefs;

                // The previous target is saved only while go_to_single_bepro is unset. The value
                // saved before the purchase screen opened therefore survives, and the tentative
                // choice written below does not overwrite it.
                if (!prefs.getBoolean("go_to_single_bepro", false)) {
                    adapter.prefsEditor.putString("previous_selected_target_language", prefs.getString("target_language_name", ""));
                    adapter.prefsEditor.putInt("previous_selected_target_language_id", prefs.getInt("target_language_id", 0));
                    adapter.prefsEditor.apply();
                    System.out.println("set previous traget :- " + prefs.getString("previous_selected_target_language", ""));
                }

                ArrayList<LanguageItem> items = adapter.items;
                Context context = adapter.context;
                // The target language has to differ from the base language
                if (items.get(position).id != prefs.getInt("base_language_id", 0)) {

                    // The selection is written with commit(), which stores it synchronously, and
                    // notifyDataSetChanged redraws the rows with the new selected flag.
                    items.get(position).selected = true;
                    SharedPreferences.Editor editor = adapter.prefsEditor;
                    editor.putString("target_language_name", items.get(position).name);
                    adapter.prefsEditor.putInt("target_language_id", items.get(position).id);
                    adapter.prefsEditor.putBoolean("calling_for_target_language", true);
                    adapter.prefsEditor.commit();
                    adapter.notifyDataSetChanged();

                    System.out.println("Language id:- " + prefs.getInt("target_language_id", 0));

                    Intent nextActivity;
                    // Owners of the full target package switch at once: LanguageManager changes
                    // the target to the stored id, and SplashActivity is launched.
                    if (context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE)
                            .getBoolean("inapp_for_full_target_package", false)) {
                        LanguageManager.getInstance(context).switchTargetLanguage(context, prefs.getInt("target_language_id", 0));
                        // The same static flag decides later in the purchase branch whether a buy
                        // is diverted to TargetLanguageSelectionDialogs, so it is cleared on every
                        // switch.
                        if (ActionBarHomeActivity.isInterstitialLoaded)
                            ActionBarHomeActivity.isInterstitialLoaded = false;
                        nextActivity = new Intent().setClass(context, SplashActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                        nextActivity.addFlags(335544320);
                        view.getContext().startActivity(nextActivity);
                    } else {

                        // Without the full package, the switch is immediate only when
                        // isTargetPurchased is set and the store holds the name LanguageManager
                        // gives for the new id.
                        if (context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE)
                                .getBoolean("isTargetPurchased", false) && adapter.languageChecker.containsLanguage(LanguageManager.getInstance(context).getLanguageName(prefs.getInt("target_language_id", 0)))) {
                            LanguageManager.getInstance(context).switchTargetLanguage(context, prefs.getInt("target_language_id", 0));
                            if (ActionBarHomeActivity.isInterstitialLoaded)
                                ActionBarHomeActivity.isInterstitialLoaded = false;
                            nextActivity = new Intent().setClass(context, SplashActivity.class);
                            nextActivity.addFlags(335544320);
                            view.getContext().startActivity(nextActivity);
                        } else {
                            System.out.println("Not purchased till now");
                            System.currentTimeMillis();

                            // No store record for the language: the selection is written again
                            // through a new editor, and SingleLanguageBePro gets the adapter's
                            // fromPage.
                            if (!adapter.languageChecker.containsLanguage(LanguageManager.getInstance(context).getLanguageName(prefs.getInt("target_language_id", 0)))) {
                                Intent tl = new Intent(context, SingleLanguageBePro.class);
                                items.get(position).selected = true;
                                adapter.prefsEditor = prefs.edit();
                                adapter.prefsEditor.putString("target_language_name", items.get(position).name);
                                adapter.prefsEditor.putInt("target_language_id", items.get(position).id);
                                adapter.prefsEditor.putBoolean("calling_for_target_language", true);
                                adapter.prefsEditor.commit();

                                tl.putExtra("fromPage", adapter.fromPage);
                                tl.addFlags(335544320);
                                // go_to_single_bepro is set right after the first launch, so
                                // repeated taps open the purchase screen only once.
                                if (!prefs.getBoolean("go_to_single_bepro", false)) {
                                    view.getContext().startActivity(tl);
                                    System.out.println("Tcall for next single bepro activity purchase target ");
                                    adapter.prefsEditor.putBoolean("go_to_single_bepro", true).apply();
                                }
                            } else if (AppDatabase.getInstance(context).isAudioDownloaded(prefs.getString("target_language_name", null))) {
                                if (prefs.getBoolean("job_schedule_change_target_lang", false)) {

                                    LanguageManager.getInstance(context).switchTargetLanguage(context, prefs.getInt("target_language_id", 0));
                                    if (ActionBarHomeActivity.isInterstitialLoaded)
                                        ActionBarHomeActivity.isInterstitialLoaded = false;
                                    nextActivity = new Intent().setClass(context, SplashActivity.class);
                                    nextActivity.addFlags(335544320);
                                    view.getContext().startActivity(nextActivity);

                                } else if (adapter.languageChecker.containsLanguage(LanguageManager.getInstance(context).getLanguageName(prefs.getInt("target_language_id", 0)))) {
                                    LanguageManager.getInstance(context).switchTargetLanguage(context, prefs.getInt("target_language_id", 0));
                                    if (ActionBarHomeActivity.isInterstitialLoaded)
                                        ActionBarHomeActivity.isInterstitialLoaded = false;
                                    nextActivity = new Intent().setClass(context, SplashActivity.class);
                                    nextActivity.addFlags(335544320);
                                    view.getContext().startActivity(nextActivity);
                                } else {
                                    Intent tl = new Intent(context, SingleLanguageBePro.class);
                                    tl.addFlags(335544320);
                                    // upgradeCallFor 2 is set only on this path, which sets it
                                    // apart from the launch for a language with no store record.
                                    tl.putExtra("upgradeCallFor", 2);
                                    tl.putExtra("fromPage", adapter.fromPage);

                                    if (!prefs.getBoolean("go_to_single_bepro", false)) {
                                        view.getContext().startActivity(tl);
                                        adapter.prefsEditor.putBoolean("go_to_single_bepro", true).apply();
                                    }
                                }
                            } else {
                                // Audio not downloaded yet: the target is still switched and
                                // SplashActivity launched.
                                LanguageManager.getInstance(context).switchTargetLanguage(context, prefs.getInt("target_language_id", 0));
                                nextActivity = new Intent().setClass(context, SplashActivity.class);

                                if (ActionBarHomeActivity.isInterstitialLoaded)
                                    ActionBarHomeActivity.isInterstitialLoaded = false;
                                nextActivity.addFlags(335544320);
                                view.getContext().startActivity(nextActivity);
                            }
                        }
                    }
                    ((Activity) context).finish();
                } else {
                    // The tapped id equals the stored base language id: nothing is written, and
                    // lblSelectDiffLangMsg is passed to setSpannableFontText.
                    adapter.activity.setSpannableFontText(context, adapter.labels.get("lblSelectDiffLangMsg"));
                }
                break;
            }

            default: {
                // The owner's items and the view model's purchaseItems are both read by this
                // position, so the two lists must line up entry for entry.
                PurchaseFlowCallback callback = (PurchaseFlowCallback) owner;
                SubscriptionViewModel viewModel;
                String packageId;

                // A product can only be bought while it is not owned yet
                boolean canBuy;
                // Each of these SKUs is tied to its own preference: the removeads SKU to isPremium
                // and the ads SKU to to_check_remove_ads_inapp.
                if (((PurchaseItem) callback.items.get(position)).sku.equalsIgnoreCase("com.seltavik.ld.lang.removeads")) {
                    canBuy = !callback.prefs.getBoolean("isPremium", false);
                } else if (((PurchaseItem) callback.items.get(position)).sku
                        .equalsIgnoreCase("com.seltavik.ld.lang.ads")) {
                    canBuy = !callback.prefs.getBoolean("to_check_remove_ads_inapp", false);
                } else if (((PurchaseItem) callback.items.get(position)).sku
                        .equalsIgnoreCase(
                                "com.seltavik.ld.lang.convert_target_language_"
                                        + callback.target.targetLanguageCode)) {
                    // The per-language conversion stays buyable while the full-package flag is
                    // off, or while the purchased count differs from all_languages_count. For
                    // example, 3 of 5 purchased keeps it buyable even with the flag on.
                    canBuy = !callback.prefs.getBoolean("inapp_for_full_target_package", false) ||
                            callback.prefs.getInt("all_languages_count", 0) !=
                                    callback.prefs.getInt("target_lang_purchased_count", 0);
                } else {
                    // Of the remaining SKUs only these three can be bought; for any other, canBuy
                    // is false and the click does nothing.
                    canBuy = ((PurchaseItem) callback.items.get(position)).sku.equalsIgnoreCase(
                            "com.seltavik.ld.lang.global_premium") ||
                            ((PurchaseItem) callback.items.get(position)).sku.equalsIgnoreCase(
                                    "com.seltavik.ld.lang.convert_target_full") ||
                            ((PurchaseItem) callback.items.get(position)).sku.equalsIgnoreCase(
                                    "com.seltavik.ld.lang.convert_base_language");
                }

                if (canBuy) {
                    // The chosen item's params are put on the view model before restorePurchases,
                    // which is called with the same SKU.
                    viewModel = ((NewSubscriptionsActivity) callback.mSubscriptionsActivity).viewModel;
                    packageId = ((PurchaseItem) viewModel.purchaseItems.get(position)).sku;
                    viewModel.productDetailsParams =
                            ((PurchaseItem) viewModel.purchaseItems.get(position)).params;

                    // A missing or anonymous Firebase user is sent to log in, and
                    // login_from_subscription_page is stored before the dialog shows.
                    if (FirebaseAuth.getInstance().getCurrentUser() == null ||
                            FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
                        viewModel.preferencesEditor.putBoolean("login_from_subscription_page", true).apply();
                        ResourceHelper.showLoginDialog(viewModel.context);
                    } else {
                        Log.i("NewSubscriptions",
                                "selectedPackageId on buyClick :- " + packageId);

                        // Each of the first four SKUs sets one of the four has-flags and clears
                        // the other three. The upgrade and conversion SKUs leave all four flags as
                        // they were.
                        if (ResourceHelper.isNetworkConnected(viewModel.context)) {
                            boolean isMatched = false;
                            if (packageId.equalsIgnoreCase("com.seltavik.ld.lang.global_premium")) {
                                viewModel.hasGlobalPremium = true;
                                viewModel.hasAdsFree = viewModel.hasFullPackage = viewModel.hasTargetFull = false;
                                isMatched = true;
                            } else if (packageId.equalsIgnoreCase(
                                    "com.seltavik.ld.lang.convert_target_language_" +
                                            viewModel.targetLanguageCode)) {
                                Log.i("NewSubscriptions",
                                        "check single bePro click on buyClick :- " + packageId +
                                                " -- com.seltavik.ld.lang.convert_target_language_" +
                                                viewModel.targetLanguageCode +
                                                " callFromSetting :-" +
                                                ActionBarHomeActivity.isInterstitialLoaded);

                                viewModel.checkPending = false;
                                // While the interstitial flag is set, a per-language buy opens
                                // TargetLanguageSelectionDialogs with currentSku as fromPage. The
                                // subscriptions activity is finished, and the method returns
                                // without calling restorePurchases. checkPending is raised when
                                // currentSku equals the dialog_sub_expire string.
                                if (ActionBarHomeActivity.isInterstitialLoaded) {
                                    try {
                                        if (viewModel.currentSku.equalsIgnoreCase(viewModel.context.getString(R.string.dialog_sub_expire))) {
                                            System.out.println("NewSubscriptions is call from dialog sub expire.");
                                            viewModel.checkPending = true;
                                        }

                                        Intent tl = new Intent(viewModel.context, TargetLanguageSelectionDialogs.class);
                                        tl.addFlags(335544320);
                                        tl.putExtra("fromPage", viewModel.currentSku);
                                        viewModel.context.startActivity(tl);
                                        ((NewSubscriptionsActivity) viewModel.activityRef).finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                                viewModel.hasFullPackage = true;
                                viewModel.hasTargetFull = viewModel.hasGlobalPremium = viewModel.hasAdsFree = false;
                                isMatched = true;
                            } else if (packageId.equalsIgnoreCase("com.seltavik.ld.lang.removeads")) {
                                viewModel.hasAdsFree = true;
                                viewModel.hasTargetFull = viewModel.hasFullPackage = viewModel.hasGlobalPremium = false;
                                isMatched = true;
                            } else if (packageId.equalsIgnoreCase("com.seltavik.ld.lang.ads")) {
                                viewModel.hasTargetFull = true;
                                viewModel.hasGlobalPremium = viewModel.hasFullPackage = viewModel.hasAdsFree = false;
                                isMatched = true;
                            } else if (packageId.equalsIgnoreCase("com.seltavik.ld.lang.upgrade_premium") ||
                                    packageId.equalsIgnoreCase("com.seltavik.ld.lang.convert_base_language") ||
                                    packageId.equalsIgnoreCase("com.seltavik.ld.lang.convert_target_full")) {
                                isMatched = true;
                            }

                            // SKUs that match none of the cases above never reach
                            // restorePurchases.
                            if (isMatched) {
                                viewModel.restorePurchases(packageId);
                            }
                        } else {
                            // Without a network connection, the error dialog is shown instead.
                            viewModel.showInternetErrorDialog();
                        }
                    }
                }
                break;
            }
        }
    }
}
