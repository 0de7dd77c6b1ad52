/*
 * Shared static helpers for the whole app, plus one listener instance. Loading the class reads the
 * chosen languages from the preferences into static fields and registers the instance so those
 * fields are refreshed on every preference change. Purchases run in a fixed order: the store's
 * purchases become preference flags and a local inapp_detail row, and each bought product is then
 * mirrored into the signed-in user's inapp_details collection in Firestore. Subscription checks
 * compare the local record with Firestore under the GlobalApplication.isSyncing flag. Pack
 * downloads write their bookkeeping to the preferences before enqueueing, and each pack's metadata
 * is recorded in all_package once it is extracted.
 */
package app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Xml;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.ads.BannerAdListener;
import app.billing.ExpireDialogClickListener;
import app.billing.InAppDetailMigrateListener;
import app.billing.LanguageConfig;
import app.billing.SubscriptionChecker;
import app.billing.SubscriptionDialogClickListener;
import app.billing.SubscriptionExpiryListener;
import app.billing.SubscriptionFetchListener;
import app.billing.TaskFailureListener;
import app.billing.TaskSuccessListener;
import app.billing.UncaughtExceptionLogger;
import app.game.MultiAction;
import app.model.SubscriptionDetail;
import app.net.HttpUtils;
import app.sync.AppDatabase;
import app.sync.LanguageManager;
import app.callbacks.CompletionListener;

/**
 * The app's shared helpers: the language of the screens, the launch guard, network checks, toasts and dialogs,
 * downloads of the packs, purchases and subscription records, and the signed-in user.
 * Its one instance follows the preferences (the chosen languages) and reports a background upload.
 */
public class ResourceHelper implements SharedPreferences.OnSharedPreferenceChangeListener, CompletionListener {
    // 0 until SplashActivity has started the app in this process
    public static int activityStartGuard;
    // base and target language of the app (names and ids), kept from the preferences
    public static String userName;
    /**
     * Target language name. It is "" rather than null when none is stored, because its read uses
     * "" as the default.
     */
    public static String languageName;
    // the same names as read by other screens
    public static String sourceLanguageName;
    /**
     * Like the other aliases assigned in loadLanguages, this holds the same value as userName, so
     * it is null when no base language is stored.
     */
    public static String baseLanguage;
    public static String appLanguageName;
    public static String languageColumn;
    public static String targetLanguageKey;
    public static String targetLanguage;
    /**
     * Copy of pendingCount, which holds the stored target_language_id.
     */
    public static int targetLanguageId;
    public static int languageId;
    public static int pendingCount;
    public static String packageId;
    public static String languageVariant;
    public static boolean isPremiumFlag;
    public static boolean isSubscribedFlag;
    // true while Turbo Play is playing a list
    public static boolean isDownloading;
    public static boolean notifyDataChanged;
    public static int backPressCount;
    /**
     * Kept static so that a later showSubPurchaseDialog call can dismiss a dialog that is still on
     * screen before building a new one.
     */
    public static Dialog subsDialog;
    /**
     * The single listener instance. Holding it in this static field matters, because
     * SharedPreferences keeps its change listeners only weakly, and a listener with no other
     * reference could be collected and stop firing.
     */
    public static ResourceHelper instance;

    static {
        // When the class loads before the application object exists, nothing is read and no
        // listener is registered, so every language field stays at its default (null, 0 or false).
        if (GlobalApplication.instance != null) {
            SharedPreferences prefs = GlobalApplication.getPrefs(GlobalApplication.instance);
            loadLanguages(prefs);
            // Registered after the first load, so each later preference change re-runs
            // loadLanguages through onSharedPreferenceChanged.
            prefs.registerOnSharedPreferenceChangeListener(getInstance());
        }
    }

    public ResourceHelper() {
    }

    public static ResourceHelper getInstance() {
        if (instance == null) {
            instance = new ResourceHelper();
        }
        return instance;
    }

    /**
     * Reads every language field again from scratch on each call, so the static fields always
     * match the preferences of the last call. For example, base "english" and target "russian" set
     * userName and all its aliases to "english" and languageName and targetLanguage to "russian".
     */
    public static void loadLanguages(SharedPreferences prefs) {
        String base = prefs.getString("base_language_name", "");
        // An empty base name is turned into null, so code that reads userName or its aliases must
        // handle null when no base language is chosen yet.
        userName = base.equalsIgnoreCase("") ? null : base;
        languageName = prefs.getString("target_language_name", "");
        languageId = prefs.getInt("base_language_id", 0);
        pendingCount = prefs.getInt("target_language_id", 0);
        packageId = prefs.getString("pkgId", "com.example.langpack.russian");
        sourceLanguageName = baseLanguage = appLanguageName = languageColumn = targetLanguageKey = userName;
        targetLanguage = languageName;
        targetLanguageId = pendingCount;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Ignores which key changed and reloads everything. This is cheap, since it only does
        // preference reads.
        loadLanguages(prefs);
    }

    /** No purchase was found in the cloud: the purchases the store holds for the user are given back, then the screen refreshes its banner. */
    public final void checkInAppPurchases(Context context) {
        // The builder needs a purchases-updated listener, even though this client only queries. An
        // empty one is enough, because no purchase flow is launched through it.
        BillingClient client = BillingClient.newBuilder(context).setListener((result, purchases) -> {
        }).enablePendingPurchases().build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // When setup does not succeed, nothing is restored and the banner is left as it
                // is.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                // Only one-time (INAPP) products are queried here; subscriptions are handled by
                // the Firestore records in checkSubscriptionExpiry.
                client.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
                    if (purchases != null) {
                        for (Purchase purchase : purchases) {
                            // One purchase can hold several SKUs, and each SKU is restored on its
                            // own.
                            for (String sku : purchase.getSkus()) {
                                restorePurchase(context, purchase, sku);
                            }
                        }
                        // The banner is refreshed only when at least one purchase came back, and
                        // only for screens that implement BannerAdListener.
                        if (purchases.size() > 0 && context instanceof BannerAdListener) {
                            ((BannerAdListener) context).refreshBannerAds();
                        }
                    }
                    // The connection is closed inside the query callback, so it stays open until
                    // the result has arrived.
                    client.endConnection();
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /** The benefits of a product the store says the user owns (as the purchase flow gives them), kept on record. */
    public static void restorePurchase(Context context, Purchase purchase, String sku) {
        // The editor is opened before the SKU is known. An unrecognised SKU returns before apply,
        // so nothing about it is written or recorded.
        SharedPreferences.Editor editor = GlobalApplication.getPrefs(context).edit();
        // Both premium SKUs go through markPremiumPurchased, which commits its own editor. The
        // apply below then commits this editor with nothing in it.
        if (sku.equals("com.seltavik.ld.lang.global_premium") || sku.equals("com.seltavik.ld.lang.upgrade_premium")) {
            markPremiumPurchased(context);
        } else if (sku.equals("com.seltavik.ld.lang.removeads")) {
            editor.putBoolean("isPremium", true);
            editor.putBoolean("to_check_remove_ads_inapp", true);
            editor.putBoolean("ads_words_free_purchased", true);
        } else if (sku.equals("com.seltavik.ld.lang.ads")) {
            editor.putBoolean("to_check_remove_ads_inapp", true);
            editor.putBoolean("ads_free_purchased", true);
        } else if (sku.equals("com.seltavik.ld.lang.convert_base_language")) {
            editor.putBoolean("isBasePurchased", true);
            editor.putBoolean("base_convertion_purchased", true);
            editor.putBoolean("to_check_inapp_for_base_language_switch", true);
        } else if (sku.startsWith("com.seltavik.ld.lang.convert_target_language_")) {
            editor.putBoolean("isTargetPurchased", true);
            editor.putBoolean("single_target_lang_purchased", true);
        } else {
            return;
        }
        editor.apply();
        AppDatabase.getInstance(context);
        // Avoids a second inapp_detail row for a SKU that is already recorded. A null list,
        // meaning nothing is recorded yet, counts as not recorded.
        ArrayList<String> recorded = AppDatabase.getInappProductIds();
        if (recorded == null || !recorded.contains(sku)) {
            storeInAppPurchase(purchase, sku, context);
        }
    }

    /**
     * This method and the four that follow run the same store purchase check.
     */
    public final void handleAdEvent(Context context) {
        checkInAppPurchases(context);
    }

    public final void reloadAds(Context context) {
        checkInAppPurchases(context);
    }

    public final void registerListener(Context context) {
        checkInAppPurchases(context);
    }

    public final void registerActivity(Context context) {
        checkInAppPurchases(context);
    }

    public final void attachActivity(Context context) {
        checkInAppPurchases(context);
    }

    public static void onScreenCreated() {
        installCrashHandler();
    }

    /**
     * Replaces the default handler for every thread in the process, so calling it again only swaps
     * in a new logger.
     */
    public static void installCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionLogger());
    }

    public static void redirectToSplash(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // CLEAR_TASK with NEW_TASK removes every screen in the task, so the splash screen becomes
        // its only activity and Back cannot return to the old screens. NEW_TASK also lets a
        // non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void relaunch(Context context) {
        redirectToSplash(context);
    }

    public static void relaunchApp(Context context) {
        redirectToSplash(context);
    }

    public static void restartToSplash(Context context) {
        redirectToSplash(context);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only when the active network is Wi-Fi. A device that also has mobile data but uses
        // Wi-Fi reports only Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileDataConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * showMessage is a boxed Boolean and is unboxed below, so callers must not pass null. The
     * toast is skipped when the message is null or empty.
     */
    public static boolean isInternetAvailable(Context context, Boolean showMessage, String message) {
        if (isNetworkConnected(context)) {
            return true;
        }
        if (showMessage && message != null && !message.equalsIgnoreCase("")) {
            showLongToast(context, message);
        }
        return false;
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        showLongToast(context, message);
    }

    public static void showToastMsg(Context context, String message) {
        showShortToast(context, message);
    }

    /** A toast in the font of the base language. */
    public static void showFontToast(Context context, String message) {
        TextView textView = new TextView(context);
        // Converts 12 dp to pixels. At a density of 2.0 the padding is 24 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // The text is set through ActionBarHomeActivity.setFontText, so the toast's single custom
        // view gets that font rather than the default toast text style.
        ActionBarHomeActivity.setFontText(context, textView, message);
        Toast toast = new Toast(context);
        toast.setView(textView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showOffsetToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        // Shows the toast in the middle of the screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showOkAlert(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton((CharSequence) ActionBarHomeActivity.loadSettingsMap().get("lblOkAlert"), null).show();
    }

    /** An alert the user can only confirm; confirming closes the screen. */
    public static void showBlockingOkAlert(Activity activity, String message) {
        // Not cancelable, so Back and taps outside the dialog do nothing. The only way out is OK,
        // which finishes the activity.
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton((CharSequence) ActionBarHomeActivity.loadSettingsMap().get("lblOkAlert"), (dialog, which) -> activity.finish()).show();
    }

    public static void showMessage(Context context, String message) {
        showOkAlert(context, message);
    }

    public static void showMessage(int resId, Context context) {
        showOkAlert(context, context.getString(resId));
    }

    public static void hideLayout(View view) {
        view.setVisibility(View.GONE);
    }

    public static void showLayout(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void disableViewGroup(ViewGroup viewGroup) {
        enableViewGroupExcept(viewGroup, null, false);
    }

    public static void enableViewGroup(ViewGroup viewGroup) {
        enableViewGroupExcept(viewGroup, null, true);
    }

    public static void pause(ViewGroup viewGroup) {
        disableViewGroup(viewGroup);
    }

    public static void pauseLayout(ViewGroup viewGroup) {
        disableViewGroup(viewGroup);
    }

    public static void resume(ViewGroup viewGroup) {
        enableViewGroup(viewGroup);
    }

    public static void resumeLayout(ViewGroup viewGroup) {
        enableViewGroup(viewGroup);
    }

    public static void enableChildren(ViewGroup viewGroup) {
        enableViewGroup(viewGroup);
    }

    public static void resetTurboPlayViews(ViewGroup viewGroup, View except) {
        enableViewGroupExcept(viewGroup, except);
    }

    public static void disableViewGroupExcept(ViewGroup viewGroup, View except) {
        enableViewGroupExcept(viewGroup, except, false);
    }

    public static void enableViewGroupExcept(ViewGroup viewGroup, View except) {
        enableViewGroupExcept(viewGroup, except, true);
    }

    /**
     * Changes only the descendants of viewGroup, not the group itself. The except view is skipped
     * before the recursion, so its whole subtree keeps its current enabled state.
     */
    public static void enableViewGroupExcept(ViewGroup viewGroup, View except, boolean enabled) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child == except) {
                continue;
            }
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                enableViewGroupExcept((ViewGroup) child, except, enabled);
            }
        }
    }

    /** The hint shown after a wrong answer fades away. */
    public static void fadeOutImage(View view) {
        // The alpha is reset first, so a call made during an earlier fade starts again from fully
        // visible.
        view.setAlpha(1.0f);
        // The end action hides the view and restores its alpha to 1. A later
        // setVisibility(VISIBLE) then shows it fully opaque instead of transparent.
        view.animate().alpha(0.0f).setDuration(1000L).withEndAction(() -> {
            view.setVisibility(View.INVISIBLE);
            view.setAlpha(1.0f);
        });
    }

    public static void animateView(View view) {
        fadeOutImage(view);
    }

    public static String formatOptionText(String text) {
        return capitalizeFirstLetter(text);
    }

    public static String capitalizeWords(String text) {
        return toCapitalized(text);
    }

    public static String formatCategoryName(String text) {
        return toCapitalized(text);
    }

    public static String formatLanguageName(String text) {
        return toCapitalized(text);
    }

    public static String capitalizeFirstLetter(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        // Lower-cases everything after the first character, so "hELLO" becomes "Hello".
        // Locale.ROOT keeps the result the same whatever the device's language is.
        return text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1).toLowerCase(Locale.ROOT);
    }

    /** Each word with a capital first letter: "american english" gives "American English". */
    public static String toCapitalized(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        // Splits on single spaces. A double space gives an empty word, which capitalizeFirstLetter
        // returns as it is, so "a  b" becomes "A  B". Trailing spaces are dropped by split, so "a
        // b " becomes "A B".
        String[] words = text.split(" ");
        for (int i = 0; i < words.length; i++) {
            if (i > 0) {
                builder.append(" ");
            }
            builder.append(capitalizeFirstLetter(words[i]));
        }
        return builder.toString();
    }

    public static String hmacSha256Base64(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The key bytes are the same LanguageConfig.aesKey array that the pack tokens use.
            mac.init(new SecretKeySpec(LanguageConfig.aesKey, "HmacSHA256"));
            // The 32-byte HMAC-SHA256 becomes a 44-character Base64 string. NO_WRAP keeps it on
            // one line with no trailing newline.
            return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure (algorithm, key or encoding) returns an empty string instead of
            // throwing, so callers must treat "" as no signature.
            return "";
        }
    }

    /** Midnight of today, in milliseconds. */
    public static Long getTodayMillis() {
        // Uses the device's default time zone, so the result is local midnight, not UTC midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Whether the target language is one with the new-word marks. */
    public static boolean isSupportedLanguage() {
        for (String language : LanguageConfig.supportedLanguages) {
            // Compared case-insensitively with the target language name. An empty name matches no
            // entry and gives false.
            if (language.equalsIgnoreCase(languageName)) {
                return true;
            }
        }
        return false;
    }

    public static String getFirebaseUserId() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Null when no one is signed in. Callers in this class use null to skip Firestore writes
        // or to report failure.
        return user != null ? user.getUid() : null;
    }

    public static String getUserDisplayName() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null ? user.getDisplayName() : null;
    }

    public static String getUserEmail() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null ? user.getEmail() : null;
    }

    public static String getUserPhotoUrl() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Null also when the user has no photo URL, which avoids calling toString on null.
        return user != null && user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : null;
    }

    /** Asks for a rating with Play's in-app review; without it the store page opens. */
    public static void requestInAppReview(Activity activity) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        // Asking for the review flow is asynchronous. The review itself can only be launched with
        // the ReviewInfo from a successful request.
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                manager.launchReviewFlow(activity, task.getResult());
            } else {
                try {
                    // The market: URI needs an app that can handle it. When none can,
                    // startActivity throws and the web page of the same listing opens instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (Exception e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            }
        });
    }

    public static boolean isExtracting(Context context) {
        return GlobalApplication.getPrefs(context).getBoolean("isExtracting", false);
    }

    public static boolean isDownloadInProgress(Context context) {
        // Zero means no download id was stored by enqueueDownload.
        long downloadId = GlobalApplication.getPrefs(context).getLong("downloadId", 0L);
        if (downloadId == 0L) {
            return false;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        boolean running = false;
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Pending, running and paused count as in progress. Successful, failed, or removed
                // from the download manager (an empty cursor) all give false.
                running = status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED;
            }
            cursor.close();
        }
        return running;
    }

    /** Downloads the audio zip of a language; DownLoadComplteReciever extracts it into voice/. */
    public static void downloadAudioPackage(Context context, String url, String langName, String packageId, boolean isUpdate, String audioLangName) {
        SharedPreferences.Editor editor = GlobalApplication.getPrefs(context).edit();
        // The bookkeeping is written before the download is enqueued, so it is already in place
        // when the download finishes.
        editor.putBoolean("isImage", false);
        editor.putBoolean("isPackageOrAudio", false);
        editor.putString("downloadingItemName", langName);
        editor.putString("downloadingItemId", packageId);
        editor.putString("downloadingItemDbName", langName);
        editor.putBoolean("isUpdateOrOriginal", isUpdate);
        editor.apply();
        // When no audio name is given, the file name is the language name without spaces:
        // "american english" gives "americanenglish.zip".
        enqueueDownload(context, url, langName, (audioLangName != null ? audioLangName : langName.replaceAll(" ", "")) + ".zip");
    }

    /** Downloads the image pack; ZipExtractTask extracts it into the extraction path (its pictures under voice/). */
    public static void downloadImagePackage(Context context, String url, String fileName) {
        SharedPreferences.Editor editor = GlobalApplication.getPrefs(context).edit();
        editor.putBoolean("isImage", true);
        editor.putBoolean("isPackageOrAudio", true);
        editor.putString("downloadingItemName", fileName);
        editor.apply();
        enqueueDownload(context, url, fileName, fileName + ".zip");
    }

    public static void enqueueDownload(Context context, String url, String title, String fileName) {
        SharedPreferences prefs = GlobalApplication.getPrefs(context);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(HttpUtils.resolve(url)));
        request.setTitle(title);
        // Saved directly into the folder in the extractionPath preference, under the given file
        // name.
        request.setDestinationUri(Uri.fromFile(new File(prefs.getString("extractionPath", ""), fileName)));
        long downloadId = manager.enqueue(request);
        // Only one id is kept, so a new download replaces the one that isDownloadInProgress
        // tracks.
        prefs.edit().putLong("downloadId", downloadId).apply();
        // Posted as done, so this notice of the started download can be swiped away and shows no
        // progress bar.
        showDownloadNotification((String) ActionBarHomeActivity.loadSettingsMap().get("msgDownloadingStarts"), context, true);
    }

    /** The notification of a download or an extraction; while it runs (done false) it shows progress. */
    public static void showDownloadNotification(String message, Context context, boolean done) {
        String channelId = "Language local notificationno sound";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on. Creating a channel whose id already exists does not
        // make a second one, so this can run on every call.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            // No sound on the channel, so repeated progress notices stay silent.
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.android_l_logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setOngoing(!done)
                .setAutoCancel(done);
        if (!done) {
            // Maximum 100 and indeterminate, so the bar animates without showing a real
            // percentage.
            builder.setProgress(100, 0, true);
        }
        // A fixed id, so each call replaces the previous download or extraction notification
        // instead of adding a new one.
        manager.notify(1000234, builder.build());
    }

    /** The audio of a language is missing: offers to download it. */
    public static void showDownloadLanguageDialog(Context context, String langName) {
        SharedPreferences prefs = GlobalApplication.getPrefs(context);
        HashMap labels = ActionBarHomeActivity.loadSettingsMap();
        // Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(context).setMessage((CharSequence) labels.get("msgAudioNotFound"))
                .setPositiveButton((CharSequence) labels.get("lblOkAlert"), new app.billing.DownloadAudioClickListener(context, langName, prefs, prefs.edit(), labels))
                .setNegativeButton((CharSequence) labels.get("lblCancelAlert"), null).show();
    }

    /**
     * Reads the metadata.xml of an extracted content pack (productId, name, type, version, dbName, zipName)
     * and records the pack as installed; the app's own pack also gives the preferences pkgId, pkgName and dbName.
     */
    public static void parseManifestAndSave(Context context, String path, String itemId, boolean isUpdate) {
        HashMap<String, String> values = new HashMap<>();
        try {
            FileInputStream input = new FileInputStream(path);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Keeps only the elements directly under the root element, each by tag name.
                // nextText expects a text-only element and moves the parser past its end tag.
                if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    values.put(parser.getName(), parser.nextText().trim());
                }
            }
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A file that is missing or cannot be parsed records nothing at all: neither the
            // preferences nor the all_package row.
            return;
        }
        // A missing productId falls back to the given item id, and a missing version falls back to
        // "1.0".
        String productId = values.containsKey("productId") ? values.get("productId") : itemId;
        String version = values.containsKey("version") ? values.get("version") : "1.0";
        SharedPreferences prefs = GlobalApplication.getPrefs(context);
        // The stored pkgId defaults to this product id, so when no pkgId is stored yet the
        // comparison is true and this pack becomes the app's own pack.
        if (productId.equalsIgnoreCase(prefs.getString("pkgId", productId))) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pkgId", productId);
            editor.putString("pkgName", values.get("name"));
            if (values.containsKey("dbName")) {
                editor.putString("dbName", values.get("dbName"));
            }
            editor.apply();
        }
        AppDatabase.getInstance(context);
        ContentValues contentValues = new ContentValues();
        contentValues.put("installed", 1);
        contentValues.put("version", version);
        contentValues.put("latest_version", version);
        contentValues.put("is_package", true);
        try {
            // Update first. When no row matched, insert with the identifying columns added. This
            // leaves one row per product id, and re-extracting a pack only refreshes its version.
            if (AppDatabase.mydatabase.update("all_package", contentValues, "product_id=?", new String[]{productId}) <= 0) {
                contentValues.put("product_id", productId);
                contentValues.put("type", values.containsKey("type") ? values.get("type") : "package");
                contentValues.put("name", values.get("name"));
                contentValues.put("zip_name", values.get("zipName"));
                AppDatabase.mydatabase.insert("all_package", null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("metadata of " + productId + " saved, version " + version + (isUpdate ? " (update)" : ""));
    }

    /** The global package was bought: all its benefits. */
    public static void markPremiumPurchased(Context context) {
        SharedPreferences.Editor editor = GlobalApplication.getPrefs(context).edit();
        editor.putBoolean("to_check_inapp_for_global_package", true);
        editor.putBoolean("to_check_inapp_for_base_language_switch", true);
        editor.putBoolean("isPremium", true);
        editor.putBoolean("to_check_remove_ads_inapp", true);
        editor.putBoolean("isTargetPurchased", true);
        editor.putBoolean("inapp_for_full_target_package", true);
        editor.putBoolean("single_target_lang_purchased", true);
        editor.putBoolean("ads_free_purchased", true);
        editor.putBoolean("ads_words_free_purchased", true);
        editor.putBoolean("full_package_purchased", true);
        editor.apply();
    }

    /** A subscription on record that has not expired: its benefits. */
    public static void unlockAllSubBenefit(Context context) {
        SharedPreferences prefs = GlobalApplication.getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("subs_for_global_package", true);
        editor.putBoolean("inapp_purchase", true);
        // The number of languages unlocked by the subscription is set to the all_languages_count
        // preference, or 0 when that is unset.
        editor.putInt("subs_for_target_lang_purchased_count", prefs.getInt("all_languages_count", 0));
        editor.apply();
    }

    /** The subscription ended: its benefits go, and a base language it allowed goes back to the first one chosen. */
    public static void resetSubscriptionAndBaseLanguage(Context context) {
        SharedPreferences prefs = GlobalApplication.getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("subs_for_global_package", false);
        editor.putInt("subs_for_target_lang_purchased_count", 0);
        // Reverts only when the base switch was not bought, a first base language was recorded
        // (non-zero id), and the current one differs. For example, first id 3 and current id 7
        // sets the base back to id 3 and its names.
        if (!prefs.getBoolean("isBasePurchased", false) && prefs.getInt("FIRST_TIME_SELECT_BASE_LANG_ID", 0) != 0
                && prefs.getInt("FIRST_TIME_SELECT_BASE_LANG_ID", 0) != prefs.getInt("base_language_id", 0)) {
            editor.putString("base_language_name", prefs.getString("FIRST_TIME_SELECT_BASE_LANG_NAME", ""));
            editor.putString("base_language_translation_name", prefs.getString("FIRST_TIME_SELECT_BASE_LANG_NAME_TRANSLATION", ""));
            editor.putInt("base_language_id", prefs.getInt("FIRST_TIME_SELECT_BASE_LANG_ID", 0));
        }
        editor.apply();
    }

    /** Compares the stored subscription with the user's record in Firestore and gives or takes its benefits. */
    public static void checkSubscriptionExpiry(Context context) {
        // Keeps two checks from overlapping. The flag is set before any asynchronous work starts.
        if (GlobalApplication.isSyncing) {
            return;
        }
        AppDatabase.getInstance(context);
        SubscriptionDetail detail = AppDatabase.getSubscriptionDetail();
        String userId = getFirebaseUserId();
        if (detail != null) {
            GlobalApplication.isSyncing = true;
            SubscriptionExpiryListener listener = new SubscriptionExpiryListener(System.currentTimeMillis(), context, detail);
            if (userId != null && isNetworkConnected(context)) {
                FirebaseFirestore.getInstance().collection("user_detail").document(userId).collection("inapp_details")
                        .whereEqualTo("app_name", "Russian").whereEqualTo("sku", detail.productId).get().addOnCompleteListener(listener);
            } else {
                // Without a user or a network, the same listener gets a failed task built by
                // Tasks.forException. The offline case then takes the same path as a failed query.
                listener.onComplete(Tasks.forException(new Exception("offline")));
            }
        } else if (userId != null && GlobalApplication.getPrefs(context).getBoolean("subs_for_global_package", false)) {
            GlobalApplication.isSyncing = true;
            queryOneMonthSubscription(context, new SubscriptionChecker(context));
        }
    }

    /** The subscription expired (isExpired) or is about to: offers the premium page. */
    public static void showSubPurchaseDialog(boolean isExpired, Context context, SubscriptionDetail detail) {
        // The context must be an Activity. The cast throws for any other kind of context.
        Activity activity = (Activity) context;
        SharedPreferences.Editor editor = GlobalApplication.getPrefs(context).edit();
        HashMap labels = ActionBarHomeActivity.loadSettingsMap();
        if (subsDialog != null && subsDialog.isShowing()) {
            subsDialog.dismiss();
        }
        subsDialog = new Dialog(new ContextThemeWrapper(context, R.style.MyCustomDialogThemeWithParentWidth));
        subsDialog.setContentView(R.layout.subs_alert_dialog_layout);
        subsDialog.setCancelable(false);
        TextView messageView = (TextView) subsDialog.findViewById(R.id.txt_subs_alert_msg);
        TextView purchaseButton = (TextView) subsDialog.findViewById(R.id.txt_purchase_btn);
        TextView cancelButton = (TextView) subsDialog.findViewById(R.id.txt_cancel_btn);
        if (isExpired) {
            messageView.setText((CharSequence) labels.get("lblPurchaseMsg"));
        } else {
            Date expiry = new Date(detail.expireTime);
            // "#" is replaced by the expiry date in the dd MMM yyyy pattern and "@" by its time in
            // hh:mm a, both with English month names and AM/PM whatever the device's locale is.
            messageView.setText(((String) labels.get("lblMsgPrepaidPlanExpireDate"))
                    .replaceAll("#", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(expiry))
                    .replaceAll("@", new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(expiry)));
        }
        purchaseButton.setText((CharSequence) labels.get("lblPurchaseAlert"));
        cancelButton.setText((CharSequence) labels.get("lblCancelAlert"));
        purchaseButton.setOnClickListener(new ExpireDialogClickListener(activity, context, isExpired, detail, editor));
        cancelButton.setOnClickListener(new SubscriptionDialogClickListener(isExpired, context, detail, editor));
        // Showing a dialog over a finishing activity fails, so the dialog is built but not shown
        // in that case.
        if (!activity.isFinishing()) {
            subsDialog.show();
        }
    }

    /** Keeps a bought product on this device and in the user's record in Firestore. */
    public static void storeInAppPurchase(Purchase purchase, String sku, Context context) {
        AppDatabase.getInstance(context);
        ContentValues values = new ContentValues();
        values.put("order_id", purchase.getOrderId());
        values.put("purchase_token", purchase.getPurchaseToken());
        values.put("product_id", sku);
        values.put("purchase_time", String.valueOf(purchase.getPurchaseTime()));
        // An in-app product has no expiry, so an empty string is stored.
        values.put("expire_time", "");
        values.put("is_auto_renewing", purchase.isAutoRenewing() ? 1 : 0);
        try {
            AppDatabase.mydatabase.insert("inapp_detail", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the local insert failed, so the Firestore record does not depend on the
        // local table.
        saveToFirestore(sku, purchase.getOrderId(), purchase.getPurchaseToken(), purchase.getPurchaseTime(), "", purchase.isAutoRenewing());
    }

    public static void storeSubscriptionDetails(Context context, SubscriptionDetail detail) {
        saveSubscriptionToFirestore(detail);
    }

    public static void saveSubscriptionToFirestore(SubscriptionDetail detail) {
        saveToFirestore(detail.productId, detail.orderId, detail.purchaseToken, detail.purchaseTime, String.valueOf(detail.expireTime), detail.autoRenewing);
    }

    /**
     * The document id is built from the SKU, and set without merge replaces the whole document, so
     * saving the same SKU again overwrites its single record.
     */
    public static void saveToFirestore(String sku, String orderId, String purchaseToken, long purchaseTime, String expireTime, boolean autoRenewing) {
        String userId = getFirebaseUserId();
        if (userId == null) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("order_id", orderId);
        data.put("purchase_token", purchaseToken);
        data.put("sku", sku);
        data.put("purchase_time", purchaseTime);
        data.put("expire_time", expireTime);
        data.put("is_autorenew", autoRenewing);
        data.put("app_name", "Russian");
        FirebaseFirestore.getInstance().collection("user_detail").document(userId).collection("inapp_details")
                .document("lang_Russian_" + sku).set(data);
    }

    /** After a guest signs in, the purchases on this device go to the new account's record. */
    public static void storeInAppDetailsAtMigration(Context context, MultiAction callback) {
        AppDatabase.getInstance(context);
        String userId = getFirebaseUserId();
        ArrayList<String> uploaded = new ArrayList<>();
        Cursor cursor = AppDatabase.mydatabase.rawQuery("select order_id, purchase_token, product_id, purchase_time, expire_time, is_auto_renewing from inapp_detail", null);
        int count = cursor.getCount();
        // An empty table or no user still reports one finished step, so the migration's step
        // counter moves on.
        if (count == 0 || userId == null) {
            cursor.close();
            callback.onCountChanged();
            return;
        }
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("order_id", cursor.getString(0));
            data.put("purchase_token", cursor.getString(1));
            data.put("sku", cursor.getString(2));
            data.put("purchase_time", cursor.getString(3));
            data.put("expire_time", cursor.getString(4));
            data.put("is_autorenew", cursor.getInt(5) == 1);
            data.put("app_name", "Russian");
            uploaded.add(cursor.getString(2));
            FirebaseFirestore.getInstance().collection("user_detail").document(userId).collection("inapp_details")
                    .document("lang_Russian_" + cursor.getString(2)).set(data).addOnCompleteListener(new InAppDetailMigrateListener(count, callback, uploaded));
        }
        cursor.close();
    }

    /** The user's record of an in-app product, stored on this device when found. */
    public static void queryInAppPurchase(Context context, String sku, purchase.ErrorListener callback) {
        // Strips the document-id prefix, so either the Firestore document id or the bare SKU can
        // be passed.
        queryPurchaseRecord(context, sku.replaceAll("lang_Russian_", ""), callback, 2);
    }

    /** The user's monthly subscription record, stored on this device when found. */
    public static void queryOneMonthSubscription(Context context, purchase.ErrorListener callback) {
        queryPurchaseRecord(context, "com.seltavik.ld.lang.subscription_onemonth", callback, 0);
    }

    /** As queryOneMonthSubscription, and a valid subscription gives its benefits. */
    public static void fetchSubscriptionDetails(Context context, purchase.ErrorListener callback) {
        queryPurchaseRecord(context, "com.seltavik.ld.lang.subscription_onemonth", callback, 1);
    }

    public static void queryPurchaseRecord(Context context, String sku, purchase.ErrorListener callback, int kind) {
        String userId = getFirebaseUserId();
        if (userId == null) {
            // With no signed-in user, the failure is reported at once with a null exception, so
            // callbacks must accept null.
            callback.onFailure(null);
            return;
        }
        FirebaseFirestore.getInstance().collection("user_detail").document(userId).collection("inapp_details")
                .whereEqualTo("app_name", "Russian").whereEqualTo("sku", sku).get()
                .addOnCompleteListener(new SubscriptionFetchListener(context, callback, kind));
    }

    /** Uploads a recorded file to Firebase Storage, reporting progress, success and failure to the callback. */
    public static void uploadAudioFile(FirebaseStorage storage, String path, File file, CompletionListener callback) {
        UploadTask task = storage.getReference().child(path).putFile(Uri.fromFile(file));
        task.addOnSuccessListener(new TaskSuccessListener(callback, 0));
        task.addOnFailureListener(new TaskFailureListener(0, path, callback));
        // A total of 0 gives 0 percent, so there is no division by zero. The byte counts are
        // longs, so 100 times a large count does not overflow: 512 of 2048 bytes gives 25.
        task.addOnProgressListener(snapshot -> callback.setProgress(snapshot.getTotalByteCount() > 0 ? (int) (100 * snapshot.getBytesTransferred() / snapshot.getTotalByteCount()) : 0));
    }

    /**
     * The instance's own callbacks only log, for an upload that has no screen to report to.
     */
    @Override
    public void setProgress(int percent) {
        System.out.println("pending audio upload : " + percent + "%");
    }

    @Override
    public void onSuccess() {
        System.out.println("pending audio uploaded");
    }

    @Override
    public void onFailure(Exception exception) {
        System.out.println("pending audio not uploaded : " + exception);
    }

    /** The word-of-the-day categories take their names in the base language now chosen. */
    public static void syncWordOfTheDayCategories() {
        Context context = GlobalApplication.instance;
        AppDatabase.getInstance(context);
        LanguageManager.getInstance(context);
        String baseLanguage = GlobalApplication.getPrefs(context).getString("base_language_name", "");
        try {
            // The base language name is used as a column name. Brackets quote it so names with
            // spaces work, and an empty or unknown name fails into the catch.
            Cursor cursor = LanguageManager.database.rawQuery("select cat_id, [" + baseLanguage + "] from category where type = 'super category'", null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("name_cat", cursor.getString(1));
                // Each super category's id matches id_cat in user_category, so only the names of
                // those rows change.
                AppDatabase.mydatabase.update("user_category", values, "id_cat = ?", new String[]{String.valueOf(cursor.getInt(0))});
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Buying needs an account: opens the sign-in (link account) dialog over the given screen. */
    public static void showLoginDialog(Context context) {
        // Kept so the sign-in flow knows which screen asked. navHeaderTextView must already be set
        // by the navigation screen, or the click fails.
        ActionBarWithNavigationActivity.pendingContext = context;
        ActionBarWithNavigationActivity.navHeaderTextView.performClick();
    }
}
