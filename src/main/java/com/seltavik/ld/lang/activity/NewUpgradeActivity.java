/*
 * Shows the in-app product list, runs Google Play Billing purchases and restores earlier
 * purchases, recording each entitlement as flags in one shared preferences store. onCreate starts
 * a BillingClient, then after a 3000 ms delay queries SKU details, sorts them and fills the
 * RecyclerView; a tap goes through handleProductSelection to checkRestorablePurchases, which
 * either opens showRestoreDialog or calls launchPurchaseFlow. Play answers in onPurchasesUpdated,
 * and handlePurchases acknowledges the purchase, writes the flags for selectedProductId and
 * restarts SplashActivity. The go_for_purchase preference acts as a latch so one tap starts at
 * most one dialog or purchase flow. The static flags fromTargetSelection and targetLanguageChanged
 * carry state across instances, and restorePreviousSelection undoes a pending language switch when
 * the user leaves without buying.
 */
package com.seltavik.ld.lang.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import app.common.ResourceHelper;
import com.seltavik.ld.lang.common.BaseLanguageStore;
import com.seltavik.ld.lang.common.TargetLanguageStore;
import com.seltavik.ld.lang.adapter.ProductAdapter;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.AnalyticsTracker;
import app.sync.LanguageManager;
import com.seltavik.ld.lang.utils.ProductItem;
import app.listeners.TypefaceStyleSpan;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class NewUpgradeActivity extends ActionBarHomeActivity implements PurchasesUpdatedListener {
    /**
     * SKU ids sent to querySkuDetailsAsync by the delayed runnable in onCreate, under the key
     * "inapp". The rows on screen are built only from what Play returns for these ids.
     */
    private static final HashMap<String, List<String>> inAppProductIds;

    static {
        HashMap<String, List<String>> hashMap = new HashMap<>();
        inAppProductIds = hashMap;
        hashMap.put("inapp", Arrays.asList("com.seltavik.ld.lang.removeads", "com.seltavik.ld.lang.ads", "com.seltavik.ld.lang.upgrade_premium", "com.seltavik.ld.lang.convert_base_language"));
    }

    /**
     * Rebuilt from scratch on every SKU details response and backs the adapter; onItemClick
     * indexes into it by adapter position, so the adapter and this list must hold the same items
     * in the same order.
     */
    ArrayList<ProductItem> productItems;
    private final String logTag = "InApp";
    /**
     * Replaced on every setupBillingClient call; queries, the purchase flow and acknowledgements
     * all use whichever client is current at that moment.
     */
    private BillingClient billingClient;
    /**
     * Built inside the delayed runnable in onCreate; it turns a SKU details response into sorted
     * list rows and closes the loading dialog.
     */
    private SkuDetailsResponseListener productDetailsListener;
    String targetPriceText, removeAdsPriceText;
    private String convertPriceText, fullPackagePriceText, globalPriceText;
    /**
     * In-memory copy of for_inapp_interstitial_counter. onCreate adds one per opening and
     * onBackPressed shows an ad once it reaches 2, then stores 0; e.g. stored 1 becomes 2 on
     * opening, so the next back press with a loaded ad shows it.
     */
    private int interstitialCounter;
    private LinearLayout restoreLayout;
    private ImageView restoreImage;
    private TextView restoreText;
    /**
     * The named preferences store that holds every entitlement, latch and language flag; the other
     * methods open the same name, so they all read and write the same values.
     */
    private SharedPreferences prefs;
    /**
     * Multiplier read from preferences for the display prices built in onCreate; zero or a
     * negative value falls back to 1.0 with a dollar symbol.
     */
    private float currencyPrice;
    private String currencySymbol;
    RecyclerView inAppRecyclerView;
    private String sourcePage;
    private SharedPreferences.Editor prefsEditor;
    private ArrayList<String> allLanguages;
    ProductAdapter productAdapter;
    ProductAdapter.ProductClickListener itemClickListener;
    /**
     * SKU of the last tapped row. checkRestorablePurchases, showRestoreDialog and handlePurchases
     * all branch on it, so it must be set before a purchase or product-triggered restore; the
     * value android.test.purchased is swapped for testProductId where the real product kind is
     * needed.
     */
    private String selectedProductId = null;

    private final int purchaseRequestCode = 10001;
    private String testProductId = null;
    /**
     * handleProductSelection raises one of these per product kind; handlePurchases reads them only
     * when the purchased id is android.test.purchased, to decide which entitlement to grant.
     * restoreAvailable is true when the tapped product is among the restorable ids, or when the
     * restore link found anything at all.
     */
    private Boolean targetLanguageFlag = false, removeAdsFlag = false, baseLanguageFlagPending = false, basePurchasedFlag = false, globalPremiumFlag = false, restoreAvailable = false;
    private String targetLanguageCode = null;
    /**
     * exitRequested is set by onBackPressed; once true, showBillingError stays silent while the
     * screen closes.
     */
    private boolean exitRequested = false, adsFreeFlag = false;
    /**
     * Parallel lists filled by a restore scan: restoredTitles index i is the label shown for
     * restoredProductIds index i. Both are created fresh before each scan and nulled by the
     * restore dialog's dismiss listener when non-empty.
     */
    private ArrayList<String> restoredProductIds = null, restoredTitles = null;
    private String pendingPurchaseId = null, pendingPurchaseExtra = null;
    private HashMap<String, List<String>> inAppProductMap = null;
    /**
     * Localised strings by key, loaded in onCreate; toasts, dialogs and row titles here all look
     * their text up in this map, so it must be filled before any click handler runs.
     */
    static HashMap<String, String> labels;
    /**
     * Static, so their values outlive this activity instance. fromTargetSelection keeps the
     * single-language SKU out of restore scans and sends a tap on it back to
     * TargetLanguageSelectionDialogs; targetLanguageChanged makes restorePreviousSelection revert
     * the target language. Both are cleared after a purchase or restore completes.
     */
    static boolean fromTargetSelection, targetLanguageChanged;
    Context appContext;
    private Dialog loadingDialog = null;
    /**
     * restoreAllowed is false when the scan came from the restore link and true when it came from
     * a product tap; with restoreAvailable it decides whether the restore dialog also offers to
     * buy the tapped product. resumeRestoreFlag remembers that fromTargetSelection was set when
     * this instance was created.
     */
    private boolean restoreAllowed = true, resumeRestoreFlag = false;
    /**
     * Its dialog is shown at the start of onCreate and dismissed once the product list is
     * attached, or when the user cancels it.
     */
    LoadingDialogHelper loadingDialogHelper;
    /**
     * Passed to acknowledgePurchase; it shows the success toast when Play answers, without reading
     * the response code.
     */
    private AcknowledgePurchaseResponseListener billingCallback;
    /**
     * Play's details for the tapped product, handed to launchPurchaseFlow; it stays null until a
     * row is tapped, and launchPurchaseFlow shows the billing error toast for null.
     */
    SkuDetails selectedSkuDetails;

    /**
     * Leaves the screen, first showing an interstitial when the network is up, ads are not
     * removed, the counter has reached 2 and an ad is loaded. When the ad shows, the method
     * returns without finish(); the callback set in onCreate finishes the activity once the ad is
     * dismissed, and onDestroy then runs restorePreviousSelection. The other paths call
     * restorePreviousSelection before finish() so a language switch made on the way here is
     * undone.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences.Editor editor = prefs.edit();
        int storedCounter;
        // Set first so a billing error raised while the screen closes produces no toast.
        exitRequested = true;
        System.out.println("call for purchase onBackPress");

        if (ResourceHelper.isNetworkConnected((Context) this)) {
            if (!prefs.getBoolean("to_check_remove_ads_inapp", false)) {
                if (interstitialCounter >= 2) {
                    try {
                        if (interstitialAd != null) {
                            if (interstitialAd != null) {
                                interstitialAd.show(this);
                                // The counter restarts at 0, so with onCreate adding one per
                                // opening the next ad needs two more openings of this screen.
                                editor.putInt("for_inapp_interstitial_counter", 0);
                                editor.commit();
                                return;
                            }
                            storedCounter = prefs.getInt("for_inapp_interstitial_counter", 0);
                            interstitialCounter = storedCounter + 1;
                            editor.putInt("for_inapp_interstitial_counter", interstitialCounter);
                            editor.commit();
                            restorePreviousSelection(editor);
                            finish();
                            return;
                        } else {
                            restorePreviousSelection(editor);
                            finish();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    restorePreviousSelection(editor);
                    finish();
                    return;
                }
            }
        }
        restorePreviousSelection(editor);
        finish();
    }

    /**
     * Sets the screen up in a fixed order: preferences and the cancelable loading dialog, the
     * billing connection, views and labels, display prices, the interstitial counter, the target
     * language code, click listeners, and last a delayed SKU details query that fills the list and
     * dismisses the loading dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        ResourceHelper.installCrashHandler();
        // A guard value of 0 sends the user to the splash screen and finishes without initialising
        // anything else, so fields such as prefs stay null in that instance.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
        } else {
            int nextCounter;
            prefs = getApplicationContext().getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
            prefsEditor = prefs.edit();
            loadingDialogHelper = new LoadingDialogHelper(this);
            loadingDialogHelper.show();
            loadingDialog = loadingDialogHelper.dialog;
            // Cancelling the loading dialog while products load dismisses it and leaves the screen
            // the same way a back press does, including the interstitial check and the language
            // revert.
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    loadingDialogHelper.dismiss();
                    onBackPressed();
                }
            });
            // Copies the static flag into this instance so onResume can set it again if it is
            // cleared while the activity is paused.
            if (fromTargetSelection) {
                resumeRestoreFlag = true;
            }
            if (prefs.getBoolean("IS_CHANGE_TARGET_LANG", false)) {
                prefsEditor.putBoolean("IS_CHANGE_TARGET_LANG", false).apply();
            }

            // Reopens the purchase latch: a false value left by an earlier visit would otherwise
            // block showRestoreDialog and launchPurchaseFlow on the first tap here.
            if (!prefs.getBoolean("go_for_purchase", true)) {
                prefsEditor.putBoolean("go_for_purchase", true).apply();
            }
            // Started before the layout is inflated, so the connection is under way long before
            // the delayed SKU query runs.
            setupBillingClient();

            setContentView(R.layout.activity_upgrade_language);
            Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
            // Ads are requested only with a network; onBackPressed and the callback below both
            // check for a loaded ad before using it.
            if (ResourceHelper.isNetworkConnected((Context) this)) {
                loadInterstitialAd();
            }
            // labels must be loaded here, before any view text below is set from it.
            labels = loadSettingsMap();
            inAppRecyclerView = (RecyclerView) findViewById(R.id.inapp_recycler_view);
            restoreLayout = (LinearLayout) findViewById(R.id.ll_restore);
            restoreImage = (ImageView) findViewById(R.id.img_restore);
            restoreText = (TextView) findViewById(R.id.tv_restore);
            if (prefs.getInt("base_language_id", 0) == 54) {
                restoreText.setTextSize(0, getResources().getDimension(R.dimen.txtsize5));
            }
            restoreText.setText(labels.get("lblRestoreInApp"));
            if (prefs.getBoolean("to_check_ttf_for_base", false)) {
                Typeface typeface = Typeface.DEFAULT;
                int languageId = ResourceHelper.languageId;
                if (languageId == 45) {
                    typeface = Typeface.createFromAsset(getAssets(), getString(R.string.TTF_Punjabi));
                } else if (languageId == 37) {
                    typeface = Typeface.createFromAsset(getAssets(), getString(R.string.TTF_Oriya));
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(labels.get("lblBePro"));
                spannableStringBuilder.setSpan(new TypefaceStyleSpan(typeface), 0, spannableStringBuilder.length(), 34);
            }
            setupToolbar(labels.get("lblBePro"), toolbar);
            LanguageManager.getInstance(this);
            allLanguages = LanguageManager.getAllLanguages();
            prefsEditor = prefs.edit();
            currencyPrice = prefs.getFloat("currencyPrice", 0.0f);
            currencySymbol = prefs.getString("currencySymbol", "");
            // A missing or zero stored multiplier gives 1.0 and "$", so the prices below fall back
            // to the plain base amounts.
            if (currencyPrice <= 0.0f) {
                currencyPrice = 1.0f;
                currencySymbol = "$";
            }
            // Each display price is the symbol plus multiplier times a fixed base, formatted with
            // at most two decimals and no trailing zeros; e.g. multiplier 2.0 with "$" gives
            // globalPriceText "$19.98" from 2.0 × 9.99, and multiplier 1.0 gives
            // removeAdsPriceText "$1.49".
            DecimalFormat decimalFormat = new DecimalFormat("###.##");
            convertPriceText = currencySymbol + decimalFormat.format(currencyPrice * 1.49d);
            fullPackagePriceText = currencySymbol + decimalFormat.format(currencyPrice * 7.99d);
            targetPriceText = currencySymbol + decimalFormat.format(currencyPrice * 2.49d);
            globalPriceText = currencySymbol + decimalFormat.format(currencyPrice * 9.99d);
            removeAdsPriceText = currencySymbol + decimalFormat.format(currencyPrice * 1.49d);
            // Reads the stored counter, adds one for this opening and commits synchronously, then
            // reads it back; e.g. stored 1 becomes 2, which makes the next back press eligible for
            // an interstitial. all_languages_count goes out in the same commit.
            interstitialCounter = prefs.getInt("for_inapp_interstitial_counter", 0);
            prefsEditor.putInt("all_languages_count", allLanguages.size());
            nextCounter = interstitialCounter + 1;
            interstitialCounter = nextCounter;
            prefsEditor.putInt("for_inapp_interstitial_counter", nextCounter);
            prefsEditor.commit();
            interstitialCounter = prefs.getInt("for_inapp_interstitial_counter", 0);
            // The callback is attached only if an ad is already loaded at this point. Dismissing
            // the ad finishes the activity, completing the back press that showed it; the other
            // callbacks only defer to the base class.
            if (ResourceHelper.isNetworkConnected((Context) this) && interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public final void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        finish();
                    }

                    @Override
                    public final void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public final void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public final void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }

                    @Override
                    public final void onAdImpression() {
                        super.onAdImpression();
                    }
                });
            }
            LanguageManager.getInstance(this);
            // Turns the target language name into the suffix of single-language SKU ids:
            // lowercased, trimmed and spaces replaced with underscores, e.g. "Old Norse " becomes
            // "old_norse" and the SKU com.seltavik.ld.lang.convert_target_language_old_norse.
            // Every later comparison with that SKU depends on this exact form.
            targetLanguageCode = LanguageManager.getLanguageName(prefs.getInt("target_language_id", 0));
            if (targetLanguageCode != null) {
                targetLanguageCode = targetLanguageCode.toLowerCase().trim();
                if (targetLanguageCode.contains(" ")) {
                    targetLanguageCode = targetLanguageCode.replaceAll(" ", "_");
                }
                inAppProductMap = new HashMap<>();
                HashMap<String, List<String>> productMap = inAppProductMap;
                productMap.put("inapp", Arrays.asList("com.seltavik.ld.lang.removeads", "com.seltavik.ld.lang.global_premium", "com.seltavik.ld.lang.convert_target_full", "com.seltavik.ld.lang.convert_base_language", "com.seltavik.ld.lang.convert_target_language_" + targetLanguageCode));
            } else {
                // With no name for the stored target id, the suffix falls back to "urdu", so the
                // single-language SKU ends in _urdu.
                String defaultLanguage = "urdu";
                targetLanguageCode = defaultLanguage;
                inAppProductMap = new HashMap<>();
                HashMap<String, List<String>> productMap = inAppProductMap;
                productMap.put("inapp", Arrays.asList("com.seltavik.ld.lang.removeads", "com.seltavik.ld.lang.global_premium", "com.seltavik.ld.lang.convert_target_full", "com.seltavik.ld.lang.convert_base_language", "com.seltavik.ld.lang.convert_target_language_" + targetLanguageCode));
            }
            // The fromPage extra from the starting intent; onStart sends it as the value of the
            // Premium Page analytics event.
            sourcePage = getIntent().getStringExtra("fromPage");

            GridLayoutManager layoutManager = new GridLayoutManager(NewUpgradeActivity.this, 1);
            inAppRecyclerView.setLayoutManager(layoutManager);

            // Set up the click listener for product selection
            itemClickListener = new ProductAdapter.ProductClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Retrieve the product when an item is selected
                    selectedProductId = productItems.get(position).sku;
                    // Copies the tapped row's ids and SkuDetails into fields before routing,
                    // because handleProductSelection and the later purchase or restore read these
                    // fields rather than the row. For the test SKU android.test.purchased, routing
                    // uses productId so the branch for the real product kind is taken.
                    testProductId = productItems.get(position).productId;
                    selectedSkuDetails = productItems.get(position).skuDetails;
                    if (selectedProductId.equals("android.test.purchased")) {
                        handleProductSelection(testProductId);
                    } else {
                        handleProductSelection(selectedProductId);
                    }
                }
            };
            restoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The restore link scans owned purchases without a selected product:
                    // restoreAllowed false keeps the buy section of the dialog hidden and makes
                    // the restore button skip its selected-product block. Each purchase is matched
                    // by its first SKU only, and an id is listed only while its preference flag is
                    // still false, so entitlements already recorded are not offered again.
                    restoreAllowed = false;
                    restoredTitles = new ArrayList<>();
                    restoredProductIds = new ArrayList<>();
                    // Synchronous query of the in-app purchases Play has cached; a null result or
                    // an empty list both end in the not-purchased toast.
                    Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");
                    if (result != null) {
                        if (result.getPurchasesList() == null || result.getPurchasesList().size() <= 0) {
                            restoreAvailable = false;
                            Toast toast = Toast.makeText(NewUpgradeActivity.this, labels.get("lblAlertRestoreUnpurchased"), Toast.LENGTH_SHORT);
                            toast.setGravity(16, 0, 0);
                            toast.show();
                            return;
                        }
                        for (Purchase purchase : result.getPurchasesList()) {
                            if (purchase.getSkus().get(0).equals("com.seltavik.ld.lang.upgrade_premium")
                                    && !prefs.getBoolean("full_package_purchased", false)) {
                                restoredProductIds.add("com.seltavik.ld.lang.upgrade_premium");
                                restoredTitles.add(labels.get("lblFullPackageForSingleTitle"));
                                System.out.println("restore call for full package.");
                            }
                            if (purchase.getSkus().get(0).equals("com.seltavik.ld.lang.convert_base_language")
                                    && !prefs.getBoolean("base_convertion_purchased", false)) {
                                restoredProductIds.add("com.seltavik.ld.lang.convert_base_language");
                                restoredTitles.add(labels.get("lblbaseLanguagesPackageTitle"));
                                System.out.println("restore call for all base language");
                            }
                            if (purchase.getSkus().get(0).equals("com.seltavik.ld.lang.removeads")
                                    && !prefs.getBoolean("ads_words_free_purchased", false)) {
                                restoredProductIds.add("com.seltavik.ld.lang.removeads");
                                restoredTitles.add(labels.get("lblWordsInappMsg"));
                                System.out.println("restore call for al`l base language");
                            }
                            if (purchase.getSkus().get(0).equals("com.seltavik.ld.lang.ads")
                                    && !prefs.getBoolean("ads_free_purchased", false)) {
                                restoredProductIds.add("com.seltavik.ld.lang.ads");
                                restoredTitles.add(labels.get("lblAdsFreePackageTitle"));
                                System.out.println("restore call for all base language");
                            }
                            // From here the purchase state must also equal 1, as in
                            // handlePurchases; the four checks above match on SKU and preference
                            // flag alone.
                            if (purchase.getSkus().get(0).equals("com.seltavik.ld.lang.convert_target_full") && purchase.getPurchaseState() == 1
                                    && !prefs.getBoolean("target_full_purchased", false)) {
                                restoredProductIds.add("com.seltavik.ld.lang.convert_target_full");
                                restoredTitles.add(labels.get("lblAccessAllTargetLanguages"));
                                System.out.println("restore call for all target language");
                            }
                            if (purchase.getSkus().get(0).equals("com.seltavik.ld.lang.global_premium") && purchase.getPurchaseState() == 1
                                    && !prefs.getBoolean("full_package_purchased", false)) {
                                restoredProductIds.add("com.seltavik.ld.lang.global_premium");
                                restoredTitles.add(labels.get("lblFullPackageForSingleTitle"));
                                System.out.println("restore call for full package.");
                            }
                            // The single-language SKU is skipped while fromTargetSelection is set
                            // and once target_full_purchased is true. Its title fills the @ in
                            // lblAccessparticularLanguage with the target language name for the
                            // current base language.
                            if (!fromTargetSelection && purchase.getSkus().get(0).equals("com.seltavik.ld.lang.convert_target_language_" + targetLanguageCode)
                                    && purchase.getPurchaseState() == 1 && !prefs.getBoolean("target_full_purchased", false)) {
                                restoredProductIds.add("com.seltavik.ld.lang.convert_target_language_" + targetLanguageCode);
                                LanguageManager.getInstance(appContext);
                                String str = LanguageManager.getTargetLanguageName(prefs.getString("base_language_name", ""), prefs.getInt("target_language_id", 0));
                                restoredTitles.add(labels.get("lblAccessparticularLanguage").replace("@", str));
                                System.out.println("restore call for single target language");
                            }
                        }
                        // Purchases that all map to recorded entitlements end the same way as
                        // having no purchases at all.
                        if (restoredProductIds.size() <= 0) {
                            restoreAvailable = false;
                            Toast toast = Toast.makeText(NewUpgradeActivity.this, labels.get("lblAlertRestoreUnpurchased"), Toast.LENGTH_SHORT);
                            toast.setGravity(16, 0, 0);
                            toast.show();
                            return;
                        }
                        // restoreAvailable true with restoreAllowed false makes showRestoreDialog
                        // hide the buy section. The dialog opens only while the go_for_purchase
                        // latch is open, and the latch is closed right after, so another tap
                        // cannot open a second dialog until the dismiss listener reopens it.
                        restoreAvailable = true;
                        if (prefs.getBoolean("go_for_purchase", true)) {
                            showRestoreDialog();
                            prefsEditor.putBoolean("go_for_purchase", false).apply();
                        }
                    } else {
                        restoreAvailable = false;
                        Toast toast = Toast.makeText(NewUpgradeActivity.this, labels.get("lblAlertRestoreUnpurchased"), Toast.LENGTH_SHORT);
                        toast.setGravity(16, 0, 0);
                        toast.show();
                    }
                }
            });

            billingCallback = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    Toast toast = Toast.makeText(appContext, labels.get("KAlertPurchaseSuccessful"), Toast.LENGTH_LONG);
                    toast.setGravity(16, 0, 0);
                    toast.show();
                }
            };

            // Load the product details after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 3000 ms after onCreate on the Looper of the thread that created the
                    // Handler. It builds the listener that turns SKU details into rows, then sends
                    // the details query; the loading dialog stays up until that listener runs.
                    Log.d("Handler", "Running Handler");
                    if (inAppRecyclerView != null) {
                        // The layout manager is set again only when no adapter has been attached
                        // yet.
                        if (inAppRecyclerView.getAdapter() == null) {
                            GridLayoutManager layoutManager = new GridLayoutManager(NewUpgradeActivity.this, 1);
                            inAppRecyclerView.setLayoutManager(layoutManager);
                        }

                        try {
                            // Load product details from Google Play
                            productDetailsListener = new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                    // A new list on every response, so a later response never
                                    // appends to old rows. A response code other than 0 leaves it
                                    // empty, and the code below still attaches an empty adapter
                                    // and dismisses the loading dialog.
                                    productItems = new ArrayList<>();

                                    int responseCode = billingResult.getResponseCode();
                                    System.out.println("INAPP BILLING : user get response from google billing for get inapp details");
                                    if (responseCode == 0 && skuDetailsList != null) {
                                        System.out.println("INAPP BILLING : user get detail from google play store for in app with response code 0");
                                        Log.d(logTag, "onSkuDetailsResponse: " + responseCode);
                                        Log.d(logTag, "onSkuDetailsResponse: skuDetailsList: " + skuDetailsList.toString());

                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            String getTitle = skuDetails.getTitle();
                                            String sizedTitle = "", colorTitle = "", productTitle = skuDetails.getTitle();

                                            // Titles containing "(com" or "( com" are split at
                                            // that marker: sizedTitle records which marker
                                            // matched, productTitle takes the first piece from
                                            // TextUtils.split or the full title if it returns
                                            // none, and a title also containing "_mb)" gets
                                            // colorTitle from the first "(" through the first ")",
                                            // e.g. "Pack (com.app_mb)" gives "(com.app_mb)". Other
                                            // titles keep the full title and two empty strings.
                                            if (skuDetails.getTitle().toLowerCase().contains("(com") || skuDetails.getTitle().toLowerCase().contains("( com")) {
                                                if (skuDetails.getTitle().toLowerCase().contains("(com")) {
                                                    getTitle = getTitle.replace("(com", "$7");
                                                    sizedTitle = "(com";
                                                } else {
                                                    getTitle = getTitle.replace("( com", "$7");
                                                    sizedTitle = "( com";
                                                }

                                                String[] Array = TextUtils.split(getTitle, "$7");
                                                if (Array.length != 0) {
                                                    productTitle = Array[0];
                                                } else {
                                                    productTitle = skuDetails.getTitle();
                                                }

                                                if (skuDetails.getTitle().toLowerCase().contains("_mb)")) {
                                                    colorTitle = skuDetails.getTitle().substring(skuDetails.getTitle().indexOf("("), skuDetails.getTitle().indexOf(")") + 1);
                                                }
                                            }

                                            // Price and description come straight from Play; the
                                            // SkuDetails object itself is kept on the row so a tap
                                            // can pass it to launchPurchaseFlow.
                                            productItems.add(new ProductItem(skuDetails.getSku(), skuDetails.getSku(), skuDetails.getPrice(), skuDetails.getDescription(), productTitle, sizedTitle, colorTitle, skuDetails));
                                        }


                                        // First ordering by each item's sort key; Collections.sort
                                        // is stable, so items that tie in the priority sort below
                                        // keep this order.
                                        Collections.sort(productItems, new Comparator<ProductItem>() {
                                            public int compare(ProductItem inappItem, ProductItem inappItem1) {

                                                return inappItem.getSortKey().compareTo(inappItem1.getSortKey());
                                            }
                                        });

                                    }
                                    // Define the display priority for specific products
                                    HashMap<String, Integer> priorityOrder = new HashMap<>();
                                    // Exact-id lookup table where smaller numbers show first; an
                                    // id not in the table gets Integer.MAX_VALUE and goes after
                                    // all listed ones. The subtraction cannot overflow because
                                    // every value lies between 0 and Integer.MAX_VALUE; e.g.
                                    // removeads (3) against global_premium (1) gives 2, so
                                    // global_premium comes first.
                                    priorityOrder.put("com.seltavik.ld.lang.convert_target_language_", 0);
                                    priorityOrder.put("com.seltavik.ld.lang.global_premium", 1);
                                    priorityOrder.put("com.seltavik.ld.lang.convert_base_language", 2);
                                    priorityOrder.put("com.seltavik.ld.lang.removeads", 3);
                                    priorityOrder.put("com.seltavik.ld.lang.convert_target_full", 4);
                                    priorityOrder.put("com.seltavik.ld.lang.upgrade_premium", 5);
                                    priorityOrder.put("com.seltavik.ld.lang.ads", 6);
                                    priorityOrder.put("com.seltavik.ld.lang.lesson_upgrade", 7);
                                    priorityOrder.put("com.seltavik.ld.lang.ideographs_upgrade", 8);

                                    // Sort the items by the predefined order
                                    Collections.sort(productItems, new Comparator<ProductItem>() {
                                        public int compare(ProductItem item1, ProductItem item2) {
                                            int priority1 = priorityOrder.containsKey(item1.sku) ? priorityOrder.get(item1.sku) : Integer.MAX_VALUE;
                                            int priority2 = priorityOrder.containsKey(item2.sku) ? priorityOrder.get(item2.sku) : Integer.MAX_VALUE;

                                            return priority1 - priority2;
                                        }
                                    });

                                    // Initialize the adapter with the sorted data
                                    productAdapter = new ProductAdapter(productItems, itemClickListener);
                                    // A new adapter is attached on each response, replacing any
                                    // earlier one with its rows; the click listener built in
                                    // onCreate is shared by every adapter.
                                    inAppRecyclerView.setAdapter(productAdapter);

                                    // Refresh the data that is shown on screen
                                    productAdapter.notifyDataSetChanged();
                                    // Apart from cancelling the dialog itself, this is the only
                                    // place the loading dialog from onCreate is dismissed.
                                    loadingDialogHelper.dismiss();

                                    ResourceHelper.notifyDataChanged = false;
                                    ResourceHelper.backPressCount = 1;

                                }
                            };
                            // The query uses the static id list, and every response passes through
                            // the wrapper listener below before reaching the one built above.
                            List<String> skuList = inAppProductIds.get("inapp");

                            SkuDetailsResponseListener productDetailsListener = NewUpgradeActivity.this.productDetailsListener;
                            try {
                                SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                                builder.setSkusList(skuList).setType("inapp");

                                System.out.println("INAPP BILLING : send request for inapp detail from google play store");
                                // A non-null list is handed to the listener above whatever the
                                // response code; a null list rebuilds the billing client instead,
                                // and this query is not sent again here, so the loading dialog
                                // remains until the user cancels it.
                                NewUpgradeActivity.this.billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
                                    @Override
                                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                                        if (list != null) {
                                            productDetailsListener.onSkuDetailsResponse(billingResult, list);
                                        } else {
                                            System.out.println("INAPP BILLING : retry connect with google billing");
                                            setupBillingClient();

                                        }
                                    }
                                });


                            } catch (Exception ex) {
                                System.out.println("error in listen for get in app data");
                                ex.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, (long) 3000);
        }
    }

    /**
     * Undoes a language choice made on the way to this screen when the user leaves without buying;
     * it also clears fromTargetSelection every time. Because onDestroy calls it as well, the
     * purchase and restore paths clear targetLanguageChanged and IS_CHANGE_BASE_LANG before
     * finishing, so the newly bought choice is kept.
     */
    private void restorePreviousSelection(SharedPreferences.Editor editor) {
        SharedPreferences prefs2 = getApplicationContext().getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        fromTargetSelection = false;
        // Puts back the target language name and id saved under previous_selected_* keys and sets
        // calling_for_target_language; clearing the static flag first makes a second call skip
        // this block.
        if (targetLanguageChanged) {
            targetLanguageChanged = false;
            editor.putString("target_language_name", prefs2.getString("previous_selected_target_language", ""));
            editor.putInt("target_language_id", prefs2.getInt("previous_selected_target_language_id", 0));
            editor.putBoolean("calling_for_target_language", true);
            editor.apply();
        }
        // Puts back the previous base language from its previous_selected_* keys and clears the
        // change flag, so a second call skips this block; the restored base language is logged to
        // analytics and its id pushed back through LanguageManager.
        if (prefs2.getBoolean("IS_CHANGE_BASE_LANG", false)) {
            SharedPreferences.Editor editor2 = editor;
            editor2.putBoolean("IS_CHANGE_BASE_LANG", false);
            editor2.putString("base_language_name", prefs2.getString("previous_selected_base_language", null));
            editor2.putInt("base_language_id", prefs2.getInt("previous_selected_base_language_id", 0));
            editor2.putBoolean("calling for base language", true);
            editor2.putString("base_language_translation_name", prefs2.getString("previous_selected_base_language_name_translation", null));

            editor2.apply();
            AnalyticsTracker.init(appContext);
            AnalyticsTracker.logEvent("Current_Base_Language", prefs2.getString("previous_selected_base_language", null));
            LanguageManager.getInstance(appContext);
            LanguageManager.updateBaseLanguage(prefs2.getInt("previous_selected_base_language_id", 0), appContext);
            LanguageManager.getInstance(appContext);
            LanguageManager.updateBaseLanguageName(appContext, "");
            LanguageManager.getInstance(appContext);
            LanguageManager.getLanguageName(prefs2.getInt("previous_selected_base_language_id", 0));

            System.out.println("previous target : " + prefs2.getString("target_language_name", ""));
        }
    }

    /**
     * Shows the restorable items one title per row, with a restore button and, when the tapped
     * product was not among them, a section to buy it. Preconditions: both restore lists are
     * non-null with at most seven entries, and selectedProductId is set whenever restoreAllowed is
     * true. Restore writes the entitlements and restarts SplashActivity, buy launches Play
     * billing, and dismissing clears the lists and reopens the go_for_purchase latch.
     */
    private void showRestoreDialog() {
        final Dialog dialog = new Dialog(activeActivity);
        dialog.setContentView(R.layout.restore_bepro_layout);
        final TextView[] textViews = new TextView[7];
        final LinearLayout[] linearLayouts = new LinearLayout[7];

        TextView tvRestore = (TextView) dialog.findViewById(R.id.custom_tv_restore);
        tvRestore.setMovementMethod(new ScrollingMovementMethod());
        TextView tvPurchase = (TextView) dialog.findViewById(R.id.tv_purchase);
        tvPurchase.setMovementMethod(new ScrollingMovementMethod());
        LinearLayout customLinearBepro = (LinearLayout) dialog.findViewById(R.id.custom_ll_bepro);
        LinearLayout customLinearRestore = (LinearLayout) dialog.findViewById(R.id.custom_ll_restore);
        TextView tvRestoreMsg = (TextView) dialog.findViewById(R.id.tv_restore_msg);
        tvRestoreMsg.setMovementMethod(new ScrollingMovementMethod());
        View customLinearRestoreBtn = dialog.findViewById(R.id.restore_btn);
        View customLinearPurchaseBtn = dialog.findViewById(R.id.purchase_btn);
        textViews[0] = (TextView) dialog.findViewById(R.id.tv_firstPackage);
        textViews[0].setMovementMethod(new ScrollingMovementMethod());
        textViews[1] = (TextView) dialog.findViewById(R.id.tv_secondPackage);
        textViews[1].setMovementMethod(new ScrollingMovementMethod());
        textViews[2] = (TextView) dialog.findViewById(R.id.tv_thirdPackage);
        textViews[2].setMovementMethod(new ScrollingMovementMethod());
        textViews[3] = (TextView) dialog.findViewById(R.id.tv_fourthPackage);
        textViews[3].setMovementMethod(new ScrollingMovementMethod());
        textViews[4] = (TextView) dialog.findViewById(R.id.tv_fivethPackage);
        textViews[4].setMovementMethod(new ScrollingMovementMethod());
        textViews[5] = (TextView) dialog.findViewById(R.id.tv_sixthPackage);
        textViews[5].setMovementMethod(new ScrollingMovementMethod());
        textViews[6] = (TextView) dialog.findViewById(R.id.tv_seventhPackage);
        textViews[6].setMovementMethod(new ScrollingMovementMethod());
        TextView tv_bepro = (TextView) dialog.findViewById(R.id.tv_bepro);
        tv_bepro.setMovementMethod(new ScrollingMovementMethod());
        linearLayouts[0] = (LinearLayout) dialog.findViewById(R.id.ll_firstPackage);
        linearLayouts[1] = (LinearLayout) dialog.findViewById(R.id.ll_secondPackage);
        linearLayouts[2] = (LinearLayout) dialog.findViewById(R.id.ll_thirdPackage);
        linearLayouts[3] = (LinearLayout) dialog.findViewById(R.id.ll_fourthPackage);
        linearLayouts[4] = (LinearLayout) dialog.findViewById(R.id.ll_fivethPackage);
        linearLayouts[5] = (LinearLayout) dialog.findViewById(R.id.ll_sixthPackage);
        linearLayouts[6] = (LinearLayout) dialog.findViewById(R.id.ll_seventhPackage);
        // Every row starts hidden; the loop below shows one row per title, so rows past the number
        // of titles stay hidden.
        for (int i = 0; i < 7; i++) {
            linearLayouts[i].setVisibility(View.GONE);
        }
        dialog.setCancelable(true);
        // Same preferences store as the prefs field; the click handlers below write entitlements
        // through this editor.
        final SharedPreferences prefs2 = this.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        final SharedPreferences.Editor editor = prefs2.edit();
        tvRestoreMsg.setText(labels.get("msgInAppRestoreAlert"));
        tvRestore.setText(labels.get("lblRestoreInApp"));
        for (int i2 = 0; i2 < restoredTitles.size(); i2++) {
            linearLayouts[i2].setVisibility(View.VISIBLE);
            textViews[i2].setText(restoredTitles.get(i2));
            System.out.println("print msg :- " + restoredTitles.get(i2));
        }
        // The buy section appears only for a product tap whose own id is not restorable. Its text
        // depends on the product: e.g. a tap on global_premium with only removeads restorable
        // shows lblFullAppInappTitle, while ids without a case here leave tvPurchase as it is.
        if (restoreAllowed && !restoreAvailable) {
            // The test SKU is replaced by the row's productId so the text matches the real product
            // kind.
            if (selectedProductId.equalsIgnoreCase("android.test.purchased")) {
                selectedProductId = testProductId;
            }
            if (selectedProductId.equalsIgnoreCase("com.seltavik.ld.lang.removeads")) {
                tvPurchase.setText(labels.get("lblWordsInappMsg"));
            } else if (selectedProductId.equalsIgnoreCase("com.seltavik.ld.lang.ads")) {
                tvPurchase.setText(labels.get("lblMsgADsFreePurhase"));
            } else if (selectedProductId.equalsIgnoreCase("com.seltavik.ld.lang.global_premium")) {
                tvPurchase.setText(labels.get("lblFullAppInappTitle"));
            } else if (selectedProductId.equalsIgnoreCase("com.seltavik.ld.lang.convert_target_language_" + targetLanguageCode)) {
                tvPurchase.setText(labels.get("lblSingleTargetInappTitle"));
            }
            tv_bepro.setText(labels.get("lblBePro"));
            customLinearBepro.setVisibility(View.VISIBLE);
        } else {
            customLinearBepro.setVisibility(View.GONE);
        }
        customLinearRestoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int i2;
                // Writes the entitlement flags for each listed id; global_premium and
                // convert_target_full also add every language to both language stores, and the
                // single-language id re-applies the stored target through LanguageManager. The
                // checks are separate ifs, so every id in the list is applied in one pass.
                if (restoredProductIds.size() > 0) {
                    for (i2 = 0; i2 < restoredProductIds.size(); i2++) {
                        System.out.println("restroe  : " + restoredProductIds.get(i2));
                        if (restoredProductIds.get(i2).equalsIgnoreCase("com.seltavik.ld.lang.upgrade_premium")) {
                            editor.putBoolean("isPremium", true);
                            editor.putBoolean("to_check_remove_ads_inapp", true);
                            editor.putBoolean("full_package_purchased", true);
                            editor.apply();
                            System.out.println("restroe full package restore.");
                        }
                        if (restoredProductIds.get(i2).equalsIgnoreCase("com.seltavik.ld.lang.convert_base_language")) {
                            editor.putBoolean("isBasePurchased", true);
                            editor.putBoolean("base_convertion_purchased", true);
                            editor.apply();
                            System.out.println("restore base convertion restore.");
                        }
                        if (restoredProductIds.get(i2).equalsIgnoreCase("com.seltavik.ld.lang.removeads")) {
                            editor.putBoolean("isPremium", true);
                            editor.putBoolean("to_check_remove_ads_inapp", true);
                            editor.putBoolean("ads_words_free_purchased", true);
                            editor.commit();
                            System.out.println("restore remove ads and unlock words.");
                        }
                        if (restoredProductIds.get(i2).equalsIgnoreCase("com.seltavik.ld.lang.ads")) {
                            editor.putBoolean("to_check_remove_ads_inapp", true);
                            editor.putBoolean("ads_free_purchased", true);
                            editor.commit();
                            System.out.println("restore remove ads.");
                        }
                        if (restoredProductIds.get(i2).equalsIgnoreCase("com.seltavik.ld.lang.global_premium")) {
                            // A pending target change flagged by CHANGE_CALL_SELECT_TARGET_LANG is
                            // applied and cleared first, so the package unlocks the language that
                            // was being selected.
                            if (prefs2.getBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false)) {
                                LanguageManager.getInstance(NewUpgradeActivity.this);
                                LanguageManager.updateTargetLanguage(prefs2.getInt("target_language_id", 0), NewUpgradeActivity.this);
                                editor.putBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false);
                            }
                            editor.putBoolean("to_check_inapp_for_global_package", true);
                            editor.putBoolean("to_check_inapp_for_base_language_switch", true);
                            editor.putBoolean("isPremium", true);
                            editor.putBoolean("to_check_remove_ads_inapp", true);
                            editor.putBoolean("isTargetPurchased", true);
                            editor.putBoolean("inapp_for_full_target_package", true);
                            editor.putBoolean("single_target_lang_purchased", true);
                            editor.commit();
                            // full_package_purchased is also the flag that keeps global_premium
                            // and upgrade_premium out of later restore scans.
                            editor.putBoolean("full_package_purchased", true).apply();
                            // Every language from LanguageManager goes into both stores, each
                            // filled between its open and close calls.
                            BaseLanguageStore baseLanguageStore = new BaseLanguageStore(NewUpgradeActivity.this);
                            baseLanguageStore.open(NewUpgradeActivity.this);
                            int i3 = 0;
                            while (i3 < allLanguages.size()) {
                                baseLanguageStore.add(allLanguages.get(i3));
                                i3++;
                            }
                            baseLanguageStore.close(NewUpgradeActivity.this);
                            TargetLanguageStore targetLanguageStore = new TargetLanguageStore(NewUpgradeActivity.this);
                            targetLanguageStore.open(NewUpgradeActivity.this);
                            i3 = 0;
                            while (i3 < allLanguages.size()) {
                                targetLanguageStore.add(allLanguages.get(i3));
                                i3++;
                            }
                            targetLanguageStore.close(NewUpgradeActivity.this);
                            System.out.println("access global app.");
                        }
                        if (restoredProductIds.get(i2).equalsIgnoreCase("com.seltavik.ld.lang.convert_target_full")) {
                            if (prefs2.getBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false)) {
                                LanguageManager.getInstance(NewUpgradeActivity.this);
                                LanguageManager.updateTargetLanguage(prefs2.getInt("target_language_id", 0), NewUpgradeActivity.this);
                                editor.putBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false);
                            }
                            editor.putBoolean("to_check_inapp_for_global_package", true);
                            editor.putBoolean("to_check_inapp_for_base_language_switch", true);
                            editor.putBoolean("isPremium", true);
                            editor.putBoolean("to_check_remove_ads_inapp", true);
                            editor.putBoolean("isTargetPurchased", true);
                            editor.putBoolean("inapp_for_full_target_package", true);
                            editor.putBoolean("single_target_lang_purchased", true);
                            editor.commit();
                            // target_full_purchased is also the flag that keeps
                            // convert_target_full and the single-language SKU out of later restore
                            // scans.
                            editor.putBoolean("target_full_purchased", true).apply();
                            BaseLanguageStore baseLanguageStore2 = new BaseLanguageStore(NewUpgradeActivity.this);
                            baseLanguageStore2.open(NewUpgradeActivity.this);
                            int i3 = 0;
                            while (i3 < allLanguages.size()) {
                                baseLanguageStore2.add(allLanguages.get(i3));
                                i3++;
                            }
                            baseLanguageStore2.close(NewUpgradeActivity.this);
                            TargetLanguageStore targetLanguageStore2 = new TargetLanguageStore(NewUpgradeActivity.this);
                            targetLanguageStore2.open(NewUpgradeActivity.this);
                            i3 = 0;
                            while (i3 < allLanguages.size()) {
                                targetLanguageStore2.add(allLanguages.get(i3));
                                i3++;
                            }
                            targetLanguageStore2.close(NewUpgradeActivity.this);
                            System.out.println("target full app.");
                        }
                        if (restoredProductIds.get(i2).equalsIgnoreCase("com.seltavik.ld.lang.convert_target_language_" + targetLanguageCode)) {
                            LanguageManager.getInstance(NewUpgradeActivity.this);
                            LanguageManager.updateTargetLanguage(prefs2.getInt("target_language_id", 0), NewUpgradeActivity.this);
                            editor.putBoolean("isTargetPurchased", true);
                            editor.putBoolean("calling_for_target_language", true);
                            editor.putBoolean("calling for base language", true);
                            editor.putBoolean("single_target_lang_purchased", true);
                            editor.commit();
                            System.out.println("access single language " + targetLanguageCode);
                        }
                    }
                }

                // Only for a product tap whose own id was found restorable: applies that product
                // again, and the first three branches are skipped when their flag is already true,
                // which the loop above sets for any listed id of the same kind.
                if (restoreAllowed && restoreAvailable) {
                    if (selectedProductId.equals("com.seltavik.ld.lang.removeads") && !prefs2.getBoolean("ads_words_free_purchased", false)) {
                        editor.putBoolean("isPremium", true);
                        editor.putBoolean("to_check_remove_ads_inapp", true);
                        editor.putBoolean("ads_words_free_purchased", true);
                        editor.commit();
                        System.out.println("restore remove ads and unlock words.");
                    } else if (selectedProductId.equals("com.seltavik.ld.lang.ads") && !prefs2.getBoolean("ads_free_purchased", false)) {
                        editor.putBoolean("to_check_remove_ads_inapp", true);
                        editor.putBoolean("ads_free_purchased", true);
                        editor.commit();
                        System.out.println("restore remove ads.");
                    } else if (selectedProductId.equalsIgnoreCase("com.seltavik.ld.lang.global_premium") && !prefs2.getBoolean("full_package_purchased", false)) {
                        if (prefs2.getBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false)) {
                            LanguageManager.getInstance(NewUpgradeActivity.this);
                            LanguageManager.updateTargetLanguage(prefs2.getInt("target_language_id", 0), NewUpgradeActivity.this);
                            editor.putBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false);
                        }
                        editor.putBoolean("to_check_inapp_for_global_package", true);
                        editor.putBoolean("to_check_inapp_for_base_language_switch", true);
                        editor.putBoolean("isPremium", true);
                        editor.putBoolean("to_check_remove_ads_inapp", true);
                        editor.putBoolean("isTargetPurchased", true);
                        editor.putBoolean("inapp_for_full_target_package", true);
                        editor.putBoolean("single_target_lang_purchased", true);
                        editor.commit();
                        editor.putBoolean("full_package_purchased", true).apply();
                        BaseLanguageStore baseLanguageStore3 = new BaseLanguageStore(NewUpgradeActivity.this);
                        baseLanguageStore3.open(NewUpgradeActivity.this);
                        i2 = 0;
                        while (i2 < allLanguages.size()) {
                            baseLanguageStore3.add(allLanguages.get(i2));
                            i2++;
                        }
                        baseLanguageStore3.close(NewUpgradeActivity.this);
                        TargetLanguageStore targetLanguageStore3 = new TargetLanguageStore(NewUpgradeActivity.this);
                        targetLanguageStore3.open(NewUpgradeActivity.this);
                        i2 = 0;
                        while (i2 < allLanguages.size()) {
                            targetLanguageStore3.add(allLanguages.get(i2));
                            i2++;
                        }
                        targetLanguageStore3.close(NewUpgradeActivity.this);
                        System.out.println("access global app.");
                    } else if (selectedProductId.equalsIgnoreCase("com.seltavik.ld.lang.convert_target_language_" + targetLanguageCode)) {
                        LanguageManager.getInstance(NewUpgradeActivity.this);
                        LanguageManager.updateTargetLanguage(prefs2.getInt("target_language_id", 0), NewUpgradeActivity.this);
                        editor.putBoolean("isTargetPurchased", true);
                        editor.putBoolean("calling_for_target_language", true);
                        editor.putBoolean("calling for base language", true);
                        editor.putBoolean("single_target_lang_purchased", true);
                        editor.commit();
                        System.out.println("access single language " + targetLanguageCode);
                    }
                }
                // Common to every restore: marks that an in-app entitlement exists and drops the
                // base language change flag, so the restorePreviousSelection call in onDestroy
                // keeps the current base language.
                editor.putBoolean("inapp_purchase", true);
                editor.putBoolean("IS_CHANGE_BASE_LANG", false);
                editor.apply();
                if (SplashActivity.langNamesToDownload != null) {
                    editor.putBoolean("UPDATE_LANG_AUDIO_DIAGOL_NOT_SHOW", true).apply();
                }
                dialog.dismiss();
                // With targetLanguageChanged cleared, onDestroy keeps the target language; the
                // latch is reopened and SplashActivity starts on a cleared task before this screen
                // finishes.
                targetLanguageChanged = false;
                fromTargetSelection = false;
                editor.putBoolean("go_for_purchase", true).apply();
                Intent main = new Intent().setClass(NewUpgradeActivity.this, SplashActivity.class);
                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                NewUpgradeActivity.this.startActivity(main);
                finish();
            }
        });
        // Tapping the restore label does the same as the restore button.
        tvRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customLinearRestoreBtn.performClick();
            }
        });
        customLinearPurchaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d(logTag, "Launching purchase flow.");
                // apply() updates the in-memory value at once, so the check right after always
                // passes here; the latch is closed again once the flow has been launched.
                editor.putBoolean("go_for_purchase", true).apply();
                if (prefs2.getBoolean("go_for_purchase", true)) {
                    String itemId = pendingPurchaseId;
                    String extra = pendingPurchaseExtra;
                    // Uses selectedSkuDetails from the last tap; null shows the billing error
                    // toast instead of a purchase screen.
                    launchPurchaseFlow(selectedSkuDetails);
                    editor.putBoolean("go_for_purchase", false).apply();
                }
                dialog.dismiss();
            }
        });
        tv_bepro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customLinearPurchaseBtn.performClick();
            }
        });
        // Runs for every way the dialog closes: the lists are nulled when non-empty, the latch
        // reopened and restoreAvailable reset, so the next tap starts from a fresh scan.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                if (restoredTitles != null && restoredTitles.size() > 0) {
                    restoredTitles = null;
                }
                if (!(restoredProductIds == null || restoredProductIds.size() <= 0 || restoredProductIds == null)) {
                    restoredProductIds = null;
                }
                editor.putBoolean("go_for_purchase", true).apply();
                restoreAvailable = false;
                dialog.dismiss();
            }
        });
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows the localised billing-problem toast unless the user has already pressed back.
     */
    private void showBillingError() {
        if (!exitRequested) {
            Toast toast = Toast.makeText(this, labels.get("msgInAppProblem"), Toast.LENGTH_LONG);
            toast.setGravity(16, 0, 0);
            toast.show();
        }
    }

    /**
     * Requests a new interstitial when ads are not removed and one is already loaded, then undoes
     * any unpaid language switch. After a back press this is the second restorePreviousSelection
     * call, and it finds its flags already cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SharedPreferences prefs2 = getApplicationContext().getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        SharedPreferences.Editor editor = prefs2.edit();
        if (!prefs2.getBoolean("to_check_remove_ads_inapp", false)) {
            try {
                if (ResourceHelper.isNetworkConnected((Context) this) && interstitialAd != null) {
                    loadInterstitialAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        restorePreviousSelection(editor);
        System.out.println("call for purchase ondestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("value of = " + fromTargetSelection);
    }

    /**
     * Sets fromTargetSelection back to true when it was true at creation, so single-language taps
     * keep routing back to target selection.
     */
    @Override
    public void onResume() {
        System.out.println("call for purchase resume");
        super.onResume();
        System.out.println("value of = " + fromTargetSelection);
        if (resumeRestoreFlag) {
            fromTargetSelection = true;
        }
    }

    /**
     * Logs the Premium Page event with the fromPage value; errors are printed and ignored, so
     * analytics cannot stop the screen from starting.
     */
    @Override
    public void onStart() {
        try {
            AnalyticsTracker.init(this);
            AnalyticsTracker.init(this);
            AnalyticsTracker.logEvent("Premium Page", sourcePage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        try {
            AnalyticsTracker.init(this);
            HashMap hashMap = new HashMap();
            AnalyticsTracker.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Opens Play's purchase screen for the given details; the result arrives later in
     * onPurchasesUpdated, not here. Null details, e.g. before any row has been tapped, show the
     * billing error toast instead.
     */
    private void launchPurchaseFlow(SkuDetails skuDetails) {
        System.out.println("call for purchase 1");
        if (skuDetails != null) {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(skuDetails);

            BillingFlowParams flowParams = builder.build();
            billingClient.launchBillingFlow(this, flowParams);
        } else {
            showBillingError();
        }
    }

    /**
     * Routes a tapped product id, comparing ids without case. Without a network it shows an alert
     * and stops; recognised ids raise their flag for the test-purchase path and go on to
     * checkRestorablePurchases, and unknown ids do nothing. A single-language id tapped while
     * fromTargetSelection is set finishes this screen and reopens TargetLanguageSelectionDialogs
     * instead of buying.
     */
    private void handleProductSelection(String productId) {
        if (!ResourceHelper.isNetworkConnected((Context) this)) {
            new AlertDialog.Builder(this)
                    .setMessage(labels.get("msgInternetErrorAlert"))
                    .setPositiveButton(labels.get("lblOkAlert"), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.cancel();
                        }
                    })
                    .setCancelable(false).show();
            return;
        } else if (productId.equalsIgnoreCase("com.seltavik.ld.lang.global_premium")) {
            globalPremiumFlag = true;
            Log.d(logTag, "Quering Inventory");
        } else if (productId.equalsIgnoreCase("com.seltavik.ld.lang.convert_target_language_" + targetLanguageCode)) {
            if (fromTargetSelection) {
                try {
                    finish();
                    Intent intent = new Intent(this, TargetLanguageSelectionDialogs.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                targetLanguageFlag = true;
                Log.d(logTag, "Quering Inventory");
                System.out.println("inapp package : ".concat(String.valueOf(productId)));
            }
        } else if (productId.equalsIgnoreCase("com.seltavik.ld.lang.removeads")) {
            removeAdsFlag = true;
            Log.d(logTag, "Quering Inventory");
        } else if (productId.equalsIgnoreCase("com.seltavik.ld.lang.ads")) {
            adsFreeFlag = true;
            Log.d(logTag, "Quering Inventory");
        } else if (productId.equalsIgnoreCase("com.seltavik.ld.lang.upgrade_premium") ||
                productId.equalsIgnoreCase("com.seltavik.ld.lang.convert_base_language") ||
                productId.equalsIgnoreCase("com.seltavik.ld.lang.convert_target_full")) {
            Log.d(logTag, "Quering Inventory");
        } else {
            return;
        }
        checkRestorablePurchases();
    }


    /**
     * Play's callback for the purchase flow, registered in setupBillingClient. The latch is
     * reopened first, so any outcome allows a new attempt. Code 0 with a list goes to
     * handlePurchases, while 0 with null and unlisted codes do nothing. Codes -3, 2 and 6 show the
     * error toast, -1 shows it and then reaches the silent return of -2, and 1, 3, 4, 5, 7 and 8
     * return silently.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        System.out.println("call for purchased");
        prefsEditor.putBoolean("go_for_purchase", true).apply();
        int responseCode = billingResult.getResponseCode();
        Log.d(logTag, "onPurchasesUpdated() response: " + responseCode);

        switch (responseCode) {
            case -3:
                showBillingError();
                break;
            case -1:
                showBillingError();
            case -2:
                return;
            case 0:
                // Purchases were updated successfully.
                if (purchases != null) {
                    handlePurchases(purchases);
                    return;
                }
                break;
            case 1:
                // User canceled the purchase.
                return;
            case 2:
                showBillingError();
                break;
            case 6:
                showBillingError();
            case 3:
            case 4:
            case 5:
                return;
            case 7:
            case 8:
                return;
            default:
                break;
        }
    }

    /**
     * For each purchase in state 1, acknowledges it if needed and grants the entitlement chosen by
     * selectedProductId, the tapped product, rather than by the purchase's own SKU. It then marks
     * an in-app purchase, clears the language change flags so onDestroy keeps the new language,
     * and restarts SplashActivity on a cleared task. A purchase in any other state only shows the
     * billing error toast.
     */
    private void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == 1) { // 1 means PurchaseState.PURCHASED
                // Acknowledgement is asynchronous; billingCallback shows the success toast when
                // Play answers, while the entitlement below is written right away.
                if (!purchase.isAcknowledged()) {
                    // Acknowledge the purchase
                    AcknowledgePurchaseParams.Builder acknowledgeBuilder = AcknowledgePurchaseParams.newBuilder();
                    acknowledgeBuilder.setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseParams acknowledgePurchaseParams = acknowledgeBuilder.build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingCallback);
                }
                SharedPreferences prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
                SharedPreferences.Editor editor = prefs.edit();
                // The global package applies a pending target change first, sets every premium
                // flag and adds every language to both stores.
                if (this.selectedProductId.equals("com.seltavik.ld.lang.global_premium")) {
                    if (prefs.getBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false)) {
                        LanguageManager.getInstance(this);
                        LanguageManager.updateTargetLanguage(prefs.getInt("target_language_id", 0), this);
                        editor.putBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false);
                    }
                    editor.putBoolean("to_check_inapp_for_global_package", true);
                    editor.putBoolean("to_check_inapp_for_base_language_switch", true);
                    editor.putBoolean("isPremium", true);
                    editor.putBoolean("to_check_remove_ads_inapp", true);
                    editor.putBoolean("isTargetPurchased", true);
                    editor.putBoolean("inapp_for_full_target_package", true);
                    editor.putBoolean("single_target_lang_purchased", true);
                    editor.commit();
                    BaseLanguageStore baseLanguageStore = new BaseLanguageStore(this);
                    baseLanguageStore.open(this);
                    for (int i = 0; i < this.allLanguages.size(); i++) {
                        baseLanguageStore.add((String) this.allLanguages.get(i));
                    }
                    baseLanguageStore.close(this);
                    TargetLanguageStore targetLanguageStore = new TargetLanguageStore(this);
                    targetLanguageStore.open(this);
                    for (int i2 = 0; i2 < this.allLanguages.size(); i2++) {
                        targetLanguageStore.add((String) this.allLanguages.get(i2));
                    }
                    targetLanguageStore.close(this);
                } else if (this.selectedProductId.equals("com.seltavik.ld.lang.convert_base_language")) {
                    LanguageManager.getInstance(this);
                    LanguageManager.updateBaseLanguage(prefs.getInt("base_language_id", 0), this);
                    editor.putBoolean("isBasePurchased", true);
                    editor.putBoolean("base_convertion_purchased", true);
                    editor.putBoolean("to_check_inapp_for_base_language_switch", true);
                    editor.commit();
                    TargetLanguageStore targetLanguageStore2 = new TargetLanguageStore(this);
                    targetLanguageStore2.open(this);
                    for (int i3 = 0; i3 < this.allLanguages.size(); i3++) {
                        targetLanguageStore2.add((String) this.allLanguages.get(i3));
                    }
                    targetLanguageStore2.close(this);
                } else if (this.selectedProductId.equals("com.seltavik.ld.lang.removeads")) {
                    editor.putBoolean("isPremium", true);
                    editor.putBoolean("to_check_remove_ads_inapp", true);
                    editor.putBoolean("ads_words_free_purchased", true);
                    editor.commit();
                    editor.commit();
                } else if (this.selectedProductId.equals("com.seltavik.ld.lang.ads")) {
                    editor.putBoolean("to_check_remove_ads_inapp", true);
                    editor.putBoolean("ads_free_purchased", true);
                    editor.commit();
                    editor.commit();
                } else if (this.selectedProductId.equals("com.seltavik.ld.lang.convert_target_language_" + this.targetLanguageCode)) {
                    LanguageManager.getInstance(this);
                    LanguageManager.updateTargetLanguage(prefs.getInt("target_language_id", 0), this);
                    editor.putBoolean("isTargetPurchased", true);
                    editor.putBoolean("single_target_lang_purchased", true);
                    editor.putBoolean("calling_for_target_language", true);
                    editor.putBoolean("calling for base language", true);
                    editor.commit();
                } else if (this.selectedProductId.equals("android.test.purchased")) {
                    if (this.globalPremiumFlag.booleanValue()) {
                        if (prefs.getBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false)) {
                            LanguageManager.getInstance(this);
                            LanguageManager.updateTargetLanguage(prefs.getInt("target_language_id", 0), this);
                            editor.putBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false);
                        }
                        editor.putBoolean("to_check_inapp_for_global_package", true);
                        editor.putBoolean("to_check_inapp_for_base_language_switch", true);
                        editor.putBoolean("isPremium", true);
                        editor.putBoolean("to_check_remove_ads_inapp", true);
                        editor.putBoolean("isTargetPurchased", true);
                        editor.putBoolean("inapp_for_full_target_package", true);
                        editor.putBoolean("single_target_lang_purchased", true);
                        editor.commit();
                        BaseLanguageStore baseLanguageStore3 = new BaseLanguageStore(this);
                        baseLanguageStore3.open(this);
                        for (int i4 = 0; i4 < this.allLanguages.size(); i4++) {
                            baseLanguageStore3.add((String) this.allLanguages.get(i4));
                        }
                        baseLanguageStore3.close(this);
                        TargetLanguageStore targetLanguageStore3 = new TargetLanguageStore(this);
                        targetLanguageStore3.open(this);
                        for (int i5 = 0; i5 < this.allLanguages.size(); i5++) {
                            targetLanguageStore3.add((String) this.allLanguages.get(i5));
                        }
                        targetLanguageStore3.close(this);
                    } else if (this.basePurchasedFlag.booleanValue()) {
                        LanguageManager.getInstance(this);
                        LanguageManager.updateBaseLanguage(prefs.getInt("base_language_id", 0), this);
                        editor.putBoolean("isBasePurchased", true);
                        editor.putBoolean("to_check_inapp_for_base_language_switch", true);
                        editor.commit();
                        TargetLanguageStore targetLanguageStore4 = new TargetLanguageStore(this);
                        targetLanguageStore4.open(this);
                        for (int i6 = 0; i6 < this.allLanguages.size(); i6++) {
                            targetLanguageStore4.add((String) this.allLanguages.get(i6));
                        }
                        targetLanguageStore4.close(this);
                    } else if (this.removeAdsFlag.booleanValue()) {
                        editor.putBoolean("isPremium", true);
                        editor.putBoolean("to_check_remove_ads_inapp", true);
                        editor.commit();
                    } else if (this.adsFreeFlag) {
                        editor.putBoolean("to_check_remove_ads_inapp", true);
                        editor.commit();
                    } else if (this.targetLanguageFlag.booleanValue()) {
                        LanguageManager.getInstance(this);
                        LanguageManager.updateTargetLanguage(prefs.getInt("target_language_id", 0), this);
                        editor.putBoolean("isTargetPurchased", true);
                        editor.putBoolean("single_target_lang_purchased", true);
                        editor.putBoolean("calling_for_target_language", true);
                        editor.putBoolean("calling for base language", true);
                        editor.commit();
                    }
                }
                // IS_CHANGE_BASE_LANG false here and targetLanguageChanged false below make the
                // restorePreviousSelection call in onDestroy keep the newly bought language.
                editor.putBoolean("inapp_purchase", true);
                editor.putBoolean("IS_CHANGE_BASE_LANG", false);
                editor.apply();
                NewUpgradeActivity.targetLanguageChanged = false;
                NewUpgradeActivity.fromTargetSelection = false;
                Intent main = new Intent().setClass(this, SplashActivity.class);
                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(main);
                finish();

            } else {
                showBillingError();
            }
        }
    }


    /**
     * Builds a new BillingClient that reports purchases to this activity and starts connecting,
     * replacing the billingClient field each time. It runs again after a lost connection and after
     * a null SKU list in onCreate.
     */
    private void setupBillingClient() {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(this); // Set the PurchasesUpdatedListener
        builder.enablePendingPurchases();
        billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A failed setup is only logged; unlike a disconnect, it does not rebuild the
                // client.
                if (billingResult.getResponseCode() == 0) {
                    System.out.println("INAPP BILLING : user initialized with google billing");
                    Log.i(logTag, "onBillingSetupFinished() response: " + billingResult.getResponseCode());
                } else {
                    System.out.println("INAPP BILLING : user initialized with google billing with error code");
                    Log.w(logTag, "onBillingSetupFinished() error code: " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w(logTag, "onBillingServiceDisconnected()");
                System.out.println("INAPP BILLING : user not initialized with google billing");
                // Try to restart the billing client when it becomes disconnected
                setupBillingClient();
            }
        });
    }

    /**
     * Called after a product tap. Resets the restore state with restoreAllowed true, scans owned
     * purchases in state 1 whose flag is still false, and then either shows the restore dialog
     * when something is restorable or calls launchPurchaseFlow when nothing is found or the result
     * or list is null or empty. Both actions pass the go_for_purchase latch, which is closed right
     * after; any exception shows the billing problem toast.
     */
    private void checkRestorablePurchases() {
        try {

            restoreAvailable = false;
            restoreAllowed = true;
            restoredTitles = new ArrayList<>();
            restoredProductIds = new ArrayList<>();

            // Query for purchases
            Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");
            if (result != null) {
                if (result != null && result.getPurchasesList() != null) {
                    // Handle the list of purchases
                    if (result.getPurchasesList() != null && result.getPurchasesList().size() > 0) {
                        for (Purchase purchase : result.getPurchasesList()) {
                            if (purchase.getSkus().get(0).equals("com.seltavik.ld.lang.upgrade_premium")) {
                                if (purchase.getPurchaseState() == 1 && !prefs.getBoolean("full_package_purchased", false)) {
                                    restoredProductIds.add("com.seltavik.ld.lang.upgrade_premium");
                                    restoredTitles.add(labels.get("lblFullPackageForSingleTitle"));
                                    System.out.println("restore call for full package.");
                                }
                            }
                            if (purchase.getSkus().get(0).equals("com.seltavik.ld.lang.convert_base_language")) {
                                if (purchase.getPurchaseState() == 1 && !prefs.getBoolean("base_convertion_purchased", false)) {
                                    restoredProductIds.add("com.seltavik.ld.lang.convert_base_language");
                                    restoredTitles.add(labels.get("lblbaseLanguagesPackageTitle"));
                                    System.out.println("restore call for all base language");
                                }
                            }
                            if (purchase.getSkus().get(0).equals("com.seltavik.ld.lang.removeads")) {
                                if (purchase.getPurchaseState() == 1 && !prefs.getBoolean("ads_words_free_purchased", false)) {
                                    restoredProductIds.add("com.seltavik.ld.lang.removeads");
                                    restoredTitles.add(labels.get("lblWordsInappMsg"));
                                    System.out.println("restore call for al`l REMOVE_ADS_UNLOCK_WORDS language");
                                }
                            }
                            if (purchase.getSkus().get(0).equals("com.seltavik.ld.lang.ads")) {
                                if (purchase.getPurchaseState() == 1 && !prefs.getBoolean("ads_free_purchased", false)) {
                                    restoredProductIds.add("com.seltavik.ld.lang.ads");
                                    restoredTitles.add(labels.get("lblAdsFreePackageTitle"));
                                    System.out.println("restore call for all REMOVE_ADS language");
                                }
                            }
                            if (purchase.getSkus().get(0).equals("com.seltavik.ld.lang.convert_target_full")) {
                                if (purchase.getPurchaseState() == 1 && !prefs.getBoolean("target_full_purchased", false)) {
                                    restoredProductIds.add("com.seltavik.ld.lang.convert_target_full");
                                    restoredTitles.add(labels.get("lblAccessAllTargetLanguages"));
                                }
                            }
                            if (purchase.getSkus().get(0).equals("com.seltavik.ld.lang.global_premium")) {
                                if (purchase.getPurchaseState() == 1 && !prefs.getBoolean("full_package_purchased", false)) {
                                    restoredProductIds.add("com.seltavik.ld.lang.global_premium");
                                    restoredTitles.add(labels.get("lblFullPackageForSingleTitle"));
                                }
                            }

                            // The single-language id is left out while the screen was reached from
                            // target selection, since handleProductSelection routes that tap back
                            // there.
                            if (!fromTargetSelection) {
                                if (purchase.getSkus().get(0).equals("com.seltavik.ld.lang.convert_target_language_" + targetLanguageCode)) {
                                    if (purchase.getPurchaseState() == 1 && !prefs.getBoolean("target_full_purchased", false)) {
                                        restoredProductIds.add("com.seltavik.ld.lang.convert_target_language_" + targetLanguageCode);
                                        LanguageManager.getInstance(appContext);
                                        String str = LanguageManager.getTargetLanguageName(prefs.getString("base_language_name", ""), prefs.getInt("target_language_id", 0));
                                        restoredTitles.add(labels.get("lblAccessparticularLanguage").replace("@", str));
                                        System.out.println("msg target restore :- " + labels.get("lblAccessparticularLanguage").replace("@", str));
                                    }
                                }
                            }


                        }
                        // restoreAvailable marks whether the tapped product itself is restorable,
                        // compared with testProductId for the test SKU. E.g. tapping removeads
                        // with an unrecorded removeads purchase sets it, so the dialog offers
                        // restore only; tapping global_premium with that same purchase leaves it
                        // false, so the dialog also offers to buy global_premium.
                        if (restoredProductIds.size() > 0) {
                            if (!selectedProductId.equalsIgnoreCase("android.test.purchased")) {
                                for (int i = 0; i < restoredProductIds.size(); i++) {
                                    if (restoredProductIds.get(i).equals(selectedProductId)) {
                                        restoreAvailable = true;
                                    }
                                }
                            } else {
                                for (int i2 = 0; i2 < restoredProductIds.size(); i2++) {
                                    if (restoredProductIds.get(i2).equals(testProductId)) {
                                        restoreAvailable = true;
                                    }
                                }

                            }

                            if (prefs.getBoolean("go_for_purchase", true)) {
                                showRestoreDialog();
                                prefsEditor.putBoolean("go_for_purchase", false).apply();
                            }
                        } else {

                            // Nothing restorable, so the purchase flow starts directly, once per
                            // open latch.
                            if (prefs.getBoolean("go_for_purchase", true)) {
                                launchPurchaseFlow(selectedSkuDetails);
                                prefsEditor.putBoolean("go_for_purchase", false).apply();
                            }
                        }

                    } else {
                        if (prefs.getBoolean("go_for_purchase", true)) {
                            launchPurchaseFlow(selectedSkuDetails);
                            prefsEditor.putBoolean("go_for_purchase", false).apply();
                        }

                    }
                } else {
                    if (prefs.getBoolean("go_for_purchase", true)) {
                        launchPurchaseFlow(selectedSkuDetails);
                        prefsEditor.putBoolean("go_for_purchase", false).apply();
                    }
                }
            } else {
                if (prefs.getBoolean("go_for_purchase", true)) {
                    launchPurchaseFlow(selectedSkuDetails);
                    prefsEditor.putBoolean("go_for_purchase", false).apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception :- " + e);
            ResourceHelper.showLongToast(this, labels.get("msgInAppProblem"));

        }
    }

}
