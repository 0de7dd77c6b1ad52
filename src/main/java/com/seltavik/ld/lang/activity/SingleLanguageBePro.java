/*
 * Shows an offer to unlock one target language, either by an in-app purchase through Play Billing
 * or by watching a rewarded video. onCreate builds the screen from a label map and shared
 * preferences, hides the video option by a 24-hour and play-count check, and opens a BillingClient
 * connection handled by BillingSetupListener. onPurchasesUpdated and onRewardEarned both unlock
 * the language through LanguageManager, write preference flags, close the billing connection and
 * restart the app at SplashActivity. Back press instead restores the previously selected target
 * language. The prefs/prefsEditor pair and the static ActionBarHomeActivity.activeActivity carry
 * the state shared across these paths.
 */
package com.seltavik.ld.lang.activity;

import app.callbacks.AckCallback;

import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.listeners.IndexedRunnable;
import app.listeners.BillingSetupListener;

import app.account.AccountDeleter;
import app.common.ResourceHelper;
import app.listeners.LanguageDialogListener;
import app.listeners.SingleLanguageClickListener;
import app.listeners.SkuDetailsResponseCallback;
import store.ArrayStore;
import app.sync.LanguageManager;
import app.sync.AppDatabase;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.WatchVideoRewardJobService;
import com.google.android.gms.internal.play_billing.zzb;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import app.billing.ProductListener;
import com.android.billingclient.api.PurchasesUpdatedListener;


import app.ads.AdRewardListener;

import app.core.events.ItemClickHandler;

/**
 * Registered as both the BillingClient purchases listener and the reward-ad listener, so results
 * from either unlock route arrive on this instance.
 */
public class SingleLanguageBePro extends ActionBarHomeActivity implements PurchasesUpdatedListener, AdRewardListener {
    public ImageView transparentOverlay, closeButton;
    public Button watchVideoButton,buyButton;
    public TextView watchVideoText, proText, priceText;
    public LinearLayout watchVideoLayout, proLayout;
    /**
     * Opened in onCreate; every preference key read or written in this class lives in this one
     * file.
     */
    public SharedPreferences prefs;
    public HashMap<String, String> labels;
    public ItemClickHandler rewardHelper;
    public ActionBarHomeActivity homeHelper;
    /**
     * Captured once in onCreate and used both for the 24-hour video check and as the stored
     * last-seen time when a reward is earned, so the saved time is when the page opened, not when
     * the video ended.
     */
    public long currentTimeMillis;
    /**
     * Editor kept in a field and used by onPurchasesUpdated; onRewardEarned replaces it with a
     * fresh one.
     */
    public SharedPreferences.Editor prefsEditor;
    public String targetLanguageName;
    public String convertedLanguageName = null;
    public ProgressBar progressBar;
    public String convertActionName;
    public static final int NO_FLAGS = 0;
    /**
     * Set by onBackPressed and read by showBillingError, so no error toast appears once the user
     * has left.
     */
    public boolean backPressed = false;
    public BillingClient billingHelper = null;
    public SkuDetails skuDetails;
    /**
     * currencyPrice is read from preferences; discountedPrice is currencyPrice times 1.49.
     */
    public float currencyPrice,discountedPrice;
    public String currencySymbol = "$";
    public boolean purchaseInProgress = false;
    public AckCallback ackCallback;
    /**
     * Currency symbol, one space, then discountedPrice with at most two decimals.
     */
    public String formattedPrice;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        // With a zero start guard the activity sends the user to the splash screen and finishes
        // before any layout is set, so none of the setup below runs.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        try {
            // A logging failure is rethrown unchecked, which ends onCreate with an exception.
            AppDatabase.getInstance(SingleLanguageBePro.this).logEvent("single_language_premium_page");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        setContentView(R.layout.activity_single_language_purchase);
        prefs = getApplicationContext().getSharedPreferences(
                "com.seltavik.ld.lang.german.myPref", getApplicationContext().MODE_PRIVATE);
        prefsEditor = prefs.edit();
        labels = ActionBarHomeActivity.loadSettingsMap();
        closeButton = findViewById(R.id.btnclose); 
        proLayout = findViewById(R.id.ll_bepro); 
        watchVideoLayout = findViewById(R.id.ll_watch_vedio); 
        buyButton = findViewById(R.id.btn_bepro); 
        priceText = findViewById(R.id.tv_price);
        watchVideoButton = findViewById(R.id.btn_watch_vedio); 
        watchVideoText = findViewById(R.id.tv_watch_vedio); 
        proText = findViewById(R.id.tv_bepro); 
        progressBar = findViewById(R.id.progress_bar);
        transparentOverlay = findViewById(R.id.iv_transparent);
        // The progress bar and overlay start visible, before the billing connection is opened;
        // this class itself never hides them.
        progressBar.setVisibility(View.VISIBLE);
        transparentOverlay.setVisibility(View.VISIBLE);
        ImageView pro = findViewById(R.id.img_bepro);
        ImageView watchVideo = findViewById(R.id.img_watch_vedio);
        // Label keys must be present in the map; a missing one returns null and the replaceAll
        // call throws a NullPointerException.
        watchVideoButton.setText(labels.get("lblWatchNow").replaceAll("@", ""));
        buyButton.setText(labels.get("lblPremium").replaceAll("!", ""));
        homeHelper = new ActionBarHomeActivity();
        Intent intent = getIntent();
        intent.getStringExtra("fromPage");
        currencyPrice = prefs.getFloat("currencyPrice",0);
        currencySymbol = prefs.getString("currencySymbol","");
        // A missing or non-positive stored price falls back to 1 with "$". Examples: stored 4.0
        // with "€" gives 4 × 1.49 = 5.96 and "€ 5.96"; the fallback gives "$ 1.49"; a price of 10
        // gives 14.9, shown as "14.9" because the "###.##" pattern drops trailing zeros.
        if(currencyPrice <= 0){
            currencyPrice = 1;
            currencySymbol = "$";
        }
        DecimalFormat df = new DecimalFormat("###.##");
        discountedPrice = (float) (currencyPrice * 1.49);
        formattedPrice = currencySymbol + " " + df.format(discountedPrice);
        watchVideoText.setText(labels.get("lblWatchVideo"));
        proText.setText(labels.get("lblSingleTargetInappMsg"));
        watchVideoText.setMovementMethod(new ScrollingMovementMethod());
        proText.setMovementMethod(new ScrollingMovementMethod());
        getIntent().getIntExtra("upgradeCallFor", 0);
        currentTimeMillis = System.currentTimeMillis();
        // 86400000 ms is 24 hours. If the last video was seen at time T, opening the page at T +
        // 23 h hides the video row, while at T + 25 h it stays visible unless the play-count check
        // below hides it.
        if (currentTimeMillis < (prefs.getLong(
                "lat_day_video_seen", 0) + 86400000)) {
            watchVideoLayout.setVisibility(View.GONE);
        }
        // Only a stored play count of exactly 1 hides the row in this test.
        if (prefs.getInt(
                "no_of_times_video_ad_played", 0) == 1) {
            watchVideoLayout.setVisibility(View.GONE);
        }
        // The rewarded ad is loaded only when the video row is still visible after both checks.
        if (watchVideoLayout.getVisibility() == View.VISIBLE) {
            loadRewardedAd();
        }
        LanguageManager languageManager = LanguageManager.getInstance(
                SingleLanguageBePro.this);
        // The language name is lowercased and its spaces become underscores to build the action
        // name. Example: "Brazilian Portuguese" becomes "brazilian_portuguese" and yields
        // "com.seltavik.ld.lang.convert_target_language_brazilian_portuguese".
        targetLanguageName = languageManager.getLanguageName(
                prefs
                        .getInt("target_language_id", 0));
        targetLanguageName = targetLanguageName.toLowerCase();
        if (targetLanguageName.contains(" ")) {
            targetLanguageName = targetLanguageName.replaceAll(" ", "_");
        }
        convertActionName = "com.seltavik.ld.lang.convert_target_" + "language" + "_"
                + targetLanguageName;
        // For target language id 15 a confirm dialog with the reduced-price message is shown; its
        // OK and Cancel buttons go to LanguageDialogListener with codes 2 and 3.
        if (prefs.getInt("target_language_id", 0) == 15) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(labels.get("lblReducePriceMsg"));
            builder.setPositiveButton(labels.get("lblOkAlert"), new LanguageDialogListener(
                    this, 2));
            builder.setNegativeButton(labels.get("lblCancelAlert"), new LanguageDialogListener(
                    this, 3));
            AlertDialog alertDialog = builder.show();
            // When to_check_ttf_for_base is set, an asset font is loaded only for languageId 45 or
            // 37. Any other id leaves TTF3 null, and that null is what all three views receive.
            Typeface TTF3 = null;
            TextView messageView = (TextView)alertDialog.findViewById(android.R.id.message);
            messageView.setGravity(Gravity.CENTER);
            TextView okButton = (TextView)alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            TextView cancelButton = (TextView)alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            boolean isTTFChecked = prefs.getBoolean("to_check_ttf_for_base",false);
            if (isTTFChecked) {
                if(ResourceHelper.languageId == 45){
                    TTF3 = Typeface.createFromAsset(getAssets(),      getString(R.string.TTF_Punjabi));
                }else if(ResourceHelper.languageId == 37){
                    TTF3 = Typeface.createFromAsset(getAssets(),      getString(R.string.TTF_Oriya));
                }
                messageView.setTypeface(TTF3);
                okButton.setTypeface(TTF3);
                cancelButton.setTypeface(TTF3);
            }else {
                messageView.setTypeface(null,Typeface.NORMAL);
                okButton.setTypeface(null,Typeface.NORMAL);
                cancelButton.setTypeface(null,Typeface.NORMAL);
            }
            alertDialog.show();
        }
        // The Play Billing library requires enablePendingPurchases before build; this activity
        // receives purchase results through setListener.
        billingHelper = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingHelper.startConnection(new BillingSetupListener(this));
        // The IndexedRunnable runs one second later on this thread's looper, after onCreate has
        // returned.
        new Handler().postDelayed(new IndexedRunnable(this, 28), 1000L);
        // Passed to acknowledgePurchase for each unacknowledged purchase in onPurchasesUpdated.
        ackCallback = new AckCallback(this ,18);
        // All five click handlers share one listener class and are told apart only by the index
        // passed in.
        closeButton.setOnClickListener(new SingleLanguageClickListener(this, 0));
        watchVideoButton.setOnClickListener(new SingleLanguageClickListener(this, 1));
        buyButton.setOnClickListener(new SingleLanguageClickListener(this, 2));
        proLayout.setOnClickListener(new SingleLanguageClickListener(this, 3));
        watchVideoLayout.setOnClickListener(new SingleLanguageClickListener(this, 4));
    }
    /**
     * Moves the saved previous target language name and id back into the current keys, then clears
     * the saved ones to "" and 0. With nothing saved, the current target becomes "" and id 0. The
     * caller supplies the editor, and apply writes to disk asynchronously.
     */
    public final void restorePreviousTargetLanguage(SharedPreferences.Editor prefsEditor) {
        // Clears the interstitial flag inherited from the base class.
        if (isInterstitialLoaded) {
            isInterstitialLoaded = false;
        }
        prefsEditor.putString("target_language_name",
                prefs.getString("previous_selected_target_language",
                                ""));
        prefsEditor.putInt("target_language_id",
                prefs.getInt(
                        "previous_selected_target_language_id", 0));
        prefsEditor.putString("previous_selected_target_language",
                "");
        prefsEditor.putInt("previous_selected_target_language_id",
                0);
        prefsEditor.putBoolean("calling_for_target_language", true);
        prefsEditor.apply();
    }
    @Override
    public final void onStart() {
        super.onStart();
    }
    @Override
    public final void onStop() {
        super.onStop();
        prefs.edit();
    }
    @Override
    public final void onResume() {
        super.onResume();
    }
    @Override
    public final void onPause() {
        super.onPause();
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("InApp", "Destroying helper.");
        // The connection is ended only when the client reports it is ready; a client that is still
        // connecting or already disconnected is left as is.
        if (billingHelper != null && billingHelper.isReady()) {
            Log.d("InApp",
                    "BillingClient can only be used once -- closing connection");
            billingHelper.endConnection();
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // Codes -3, 2, 6 and -1 are the library's SERVICE_TIMEOUT, SERVICE_UNAVAILABLE, ERROR and
        // SERVICE_DISCONNECTED, and they show the error toast. Code 0 (OK) with a non-null list is
        // processed. Any other code, such as 1 (USER_CANCELED), and OK with a null list, do
        // nothing at all.
        int responseCode = billingResult.getResponseCode();
        if (responseCode != -3 && responseCode != 2 && responseCode != 6 && responseCode != -1) {
            if (responseCode == 0 && purchases != null) {
                System.out.println("ArrayStore call singleApp method from SingleLanguageBepro");
                for (Purchase purchase : (List<Purchase>) purchases) {
                    // State 1 is PURCHASED. A purchase in any other state, such as pending, skips
                    // this block and reaches showBillingError below.
                    if (purchase.getPurchaseState() == 1) {
                        System.out
                                .println("ArrayStore singleApp method call when single target purchase."
                                        + convertActionName);
                        // The billing library requires each completed purchase to be acknowledged;
                        // purchases already acknowledged are not sent again.
                        if (!purchase.isAcknowledged()) {
                            String token = purchase.getPurchaseToken();
                            if (token == null) {
                                // A null token throws out of onPurchasesUpdated, so the remaining
                                // purchases in the list are not processed.
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams params1 = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                            billingHelper.acknowledgePurchase(params1, ackCallback);
                        }
                        LanguageManager languageManager = LanguageManager.getInstance(
                                SingleLanguageBePro.this);
                        languageManager.unlockTargetLanguage(SingleLanguageBePro.this,
                                prefs.getInt("target_language_id", 0));
                        // commit writes synchronously, so these flags are on disk before the
                        // ArrayStore update and the restart below.
                        prefsEditor.putBoolean("isTargetPurchased", true);
                        prefsEditor.putBoolean("calling_for_target_language", true);
                        prefsEditor.putBoolean("calling for base language", true);
                        prefsEditor.commit();
                        // The unlocked language is loaded into the ArrayStore, added and saved
                        // again. Uppercasing with Locale.ENGLISH keeps the stored key the same on
                        // every device locale; for example "italian" always becomes "ITALIAN",
                        // even under a Turkish locale.
                        ArrayStore arrayStore = new ArrayStore(ActionBarHomeActivity.activeActivity, 8);
                        arrayStore.load(ActionBarHomeActivity.activeActivity);
                        System.out.println("ArrayStore call to add singleLanguageBepro at 1015.");
                        System.out.println("Word unlock status in singleLanguageBepro. language = "
                                + LanguageManager.getInstance(ActionBarHomeActivity.activeActivity).getLanguageName(
                                prefs.getInt("target_language_id", 0)).toUpperCase(Locale.ENGLISH));
                        arrayStore.add(LanguageManager.getInstance(ActionBarHomeActivity.activeActivity).getLanguageName(
                                prefs.getInt("target_language_id", 0)).toUpperCase(Locale.ENGLISH));
                        arrayStore.save(ActionBarHomeActivity.activeActivity);
                        AccountDeleter.updateLanguagePair(
                                LanguageManager.getInstance(ActionBarHomeActivity.activeActivity).getTranslatedLanguageName(
                                        prefs.getInt("target_language_id", 0), "english"),
                                prefs.getString("base_language_name", ""));
                        AppDatabase.getInstance(this).logContentSelection("language_selection",
                                "change_target_language_button_clicked", targetLanguageName);
                        AppDatabase.getInstance(this).logContentSelection("user_action", "premium_item_clicked",
                                "premium_single_target_purchase_success_" + targetLanguageName);
                        // Records the purchase together with the action name built in onCreate.
                        ResourceHelper.storeInAppPurchase(purchase, convertActionName, this);
                        // Any exception in this block is only printed, and the loop then goes on
                        // to the next purchase.
                        try {
                            prefsEditor.putBoolean("inapp_purchase", true);
                            prefsEditor.putBoolean("single_target_lang_purchased", true);
                            prefsEditor.apply();
                            if (isInterstitialLoaded) {
                                isInterstitialLoaded = false;
                            }
                            if (billingHelper.isReady()) {
                                Log.d("InApp",
                                        "BillingClient can only be used once -- closing connection");
                                billingHelper.endConnection();
                            }
                            // The static ready flag is reset before the splash restart.
                            ActionBarHomeActivity.isReady=false;
                            Intent intent = new Intent().setClass(SingleLanguageBePro.this, SplashActivity.class);
                            // The app restarts at SplashActivity in a new task with CLEAR_TOP, and
                            // this activity finishes.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            System.out.print(e);
                        }
                        // Skips the error toast that follows, which is reached only by purchases
                        // not in the PURCHASED state.
                        continue;
                    }
                    showBillingError();
                }
            }
        } else {
            showBillingError();
        }
    }

    /**
     * The error toast is suppressed once the user has pressed back.
     */
    public final void showBillingError() {
        if (!backPressed)
            ResourceHelper.showLongToast(SingleLanguageBePro.this,
                    labels.get("msgInAppProblem"));
    }
    /**
     * Logs the attempt, then launches the billing flow for a single SkuDetails; the one-element
     * list hands back that same object. Null details show the error toast instead of launching.
     */
    public static void startPurchaseFlow(SingleLanguageBePro activity, SkuDetails skuDetails) {
        AppDatabase.getInstance(activity).logContentSelection("user_action", "premium_item_clicked",
                "premium_single_target_purchase_called_" + activity.targetLanguageName);
        System.out.println("ArrayStore call method startPurchaseFlow in SinglelanguageBepro.");
        if (skuDetails != null) {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(skuDetails);
            builder.setSkuDetails(skuDetailsList.get(0));
            BillingFlowParams params = builder.build();
            activity.billingHelper.launchBillingFlow(activity, params);
        } else {
            activity.showBillingError();
        }
    }

    /**
     * The dialog cannot be cancelled, so its OK button, handled by LanguageDialogListener with
     * code 0, is the only way to close it.
     */
    public static void showInternetErrorDialog(SingleLanguageBePro activity) {
        new AlertDialog.Builder(activity).setMessage(activity.labels.get("msgInternetErrorAlert"))
                .setPositiveButton(activity.labels.get("lblOkAlert"), new LanguageDialogListener(activity, 0))
                .setCancelable(false)
                .show();
    }

        public final void querySkuDetails(ArrayList<String> skuList, ProductListener productListener) {
            // Copying the list keeps later changes to the caller's list out of the query. Results
            // are delivered to SkuDetailsResponseCallback with code 5, which also receives the
            // product listener.
            ArrayList<String> skuListCopy = new ArrayList<>(skuList);
            String skuType = "inapp";
            BillingClient billingHelper = this.billingHelper;
            SkuDetailsResponseCallback callback = new SkuDetailsResponseCallback(5, this, productListener);
            // the client checks its connection and the SKU type and answers the callback itself
            billingHelper.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuListCopy).setType(skuType).build(), callback);
    }

    /**
     * With isEarned false the watch button is only re-enabled. With true, the reward is counted,
     * the language is unlocked, a follow-up job is scheduled and the app restarts at the splash
     * screen.
     */
    @Override
    public final void onRewardEarned(boolean isEarned)
    {
        if (isEarned) {
            // Handle reward earned
            watchVideoButton.setEnabled(true);
            // Replaces the shared editor field, so the writes below and any later use of the field
            // go through this new editor.
            prefsEditor = prefs.edit();
            int videoAdPlayCount = prefs.getInt(
                    "no_of_times_video_ad_played", 0);
            // Example: a stored count of 0 becomes 1, which the onCreate check then uses to hide
            // the video row the next time the page opens.
            videoAdPlayCount++;
            prefsEditor.putInt("no_of_times_video_ad_played",
                    videoAdPlayCount);
            prefsEditor.putLong("lat_day_video_seen",
                    currentTimeMillis);
            prefsEditor.putBoolean("to_check_language_unlock_from_ad", true);
            LanguageManager languageManager1 = LanguageManager.getInstance(
                    ActionBarHomeActivity.activeActivity);
            // This name is computed from the base language stored before the pending base change
            // below is applied, so the toast shows the old base language's form. It replaces "@"
            // in the message.
            convertedLanguageName = languageManager1.getTranslatedLanguageName(
                    prefs
                            .getInt("target_language_id", 0),
                    prefs.getString("base_language_name", ""));
            if (prefs.getBoolean("to_check_ttf_for_base",false)) {
                homeHelper.setSpannableFontText(SingleLanguageBePro.this,
                        labels
                                .get("msgconvertingAppInNativeLanguage")
                                .replace("@", convertedLanguageName));
            } else {
                ResourceHelper.showFontToast(SingleLanguageBePro.this,
                        labels
                                .get("msgconvertingAppInNativeLanguage")
                                .replace("@", convertedLanguageName));
            }
            // A pending base-language selection is moved from the SELECT_* keys into the base_*
            // keys. The SELECT_* keys are then cleared and the change is committed right away.
            if (prefs.getBoolean(
                    "IS_CHANGE_BASE_LANG", false)) {
                prefsEditor.putBoolean("IS_CHANGE_BASE_LANG",
                        false);
                prefsEditor.putString("base_language_name",
                        prefs.getString(
                                "SELECT_BASE_LANG_NAME",
                                null));
                prefsEditor.putInt("base_language_id",
                        prefs.getInt("SELECT_BASE_LANG_ID",
                                0));
                prefsEditor.putBoolean("calling for base language", true);
                prefsEditor.putString(
                        "base_language_translation_name",
                        prefs.getString(
                                "SELECT_BASE_LANG_NAME_TRANSLATION",
                                null));
                prefsEditor.putInt("SELECT_BASE_LANG_ID",
                        0);
                prefsEditor.putString("SELECT_BASE_LANG_NAME",
                        null);
                prefsEditor.putString(
                        "SELECT_BASE_LANG_NAME_TRANSLATION",
                        null);
                prefsEditor.putBoolean("CHANGE_CALL_SELECT_TARGET_LANG",
                        true);
                prefsEditor.commit();
            }
            // Records which target language the video unlocked and when. This uses the reward
            // time, unlike the page-open time stored above.
            prefsEditor.putInt("vedio_watch_target_language_id",
                    prefs.getInt("target_language_id", 0));
            prefsEditor.putLong("last_date_vedio_watch_target_language_id",
                    System.currentTimeMillis());
            LanguageManager languageManager = LanguageManager.getInstance(
                    SingleLanguageBePro.this);
            languageManager.unlockTargetLanguage(SingleLanguageBePro.this,
                    prefs.getInt("target_language_id", 0));
            prefsEditor.putBoolean("from_switch_lingo_alert", true);
            prefsEditor.putBoolean("calling_for_target_language", true);
            prefsEditor.putBoolean("calling for base language", true);
            prefsEditor.putBoolean("job_schedule_change_target_lang",true);
            prefsEditor.commit();
            ActionBarHomeActivity.isReady = false;
            if (isInterstitialLoaded) {
                isInterstitialLoaded = false;
            }
            Context currentActivity1 = ActionBarHomeActivity.activeActivity;
            // Job 1005 runs WatchVideoRewardJobService no earlier than 48 h (172,800,000 ms) and
            // no later than 48 h plus 2 min (172,920,000 ms) from now. Scheduling with the same id
            // replaces any pending job with that id.
            JobScheduler jobScheduler1 = (JobScheduler) currentActivity1.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            ComponentName jobService1 = new ComponentName(currentActivity1, WatchVideoRewardJobService.class);
            JobInfo.Builder builder1 = new JobInfo.Builder(1005, jobService1);
            long minimumTimeOfDay1 = 48 * 60 * 60 * 1000; // 48 hours in milliseconds
            long errorMargin1 = 2* 60 * 1000;
            builder1.setMinimumLatency(minimumTimeOfDay1);  // Minimum delay of 48 hours
            builder1.setOverrideDeadline(errorMargin1 + minimumTimeOfDay1); // Add error margin to the 48 hours delay
            JobInfo jobInfo1 = builder1.build();
            System.out.println(" job service  schedule " + jobInfo1.getId());
            jobScheduler1.schedule(jobInfo1);
            // The restart here uses NEW_TASK with SINGLE_TOP, whereas the purchase path uses
            // CLEAR_TOP; an exception is only printed, leaving the activity open.
            try {
                if (billingHelper.isReady()) {
                    Log.d("InApp",
                            "BillingClient can only be used once -- closing connection");
                    billingHelper.endConnection();
                }
                Intent intent = new Intent().setClass(
                        SingleLanguageBePro.this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            } catch (Exception e1) {
                System.out.print(e1);
            }
        } else {
            watchVideoButton.setEnabled(true);
        }
    }

    /**
     * backPressed is set first, so a billing error arriving later shows no toast. The previous
     * target language is then restored and the activity finishes without calling the superclass
     * method.
     */
    @Override
    public final void onBackPressed() {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        backPressed = true;
        restorePreviousTargetLanguage(prefsEditor);
        finish();
    }
}
