/*
 * Bundles many unrelated callbacks and helpers into one class. Each instance holds an int kind and
 * an untyped target, both set by a constructor. Every method casts target to the type it needs, so
 * a method works only on an instance built with a matching target and otherwise fails with a
 * ClassCastException. Only then() branches on kind. The roles include merging document changes,
 * grouping paths by collection, building a query string, routing measurement log calls, reacting
 * to game load results, wiping restored preferences, writing JSON and retrying webview setup.
 * lastInsets is the only other state, and onApplyWindowInsets uses it to skip redundant relayouts.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.background.tasks.BackgroundTask;
import app.common.ResourceHelper;

import app.util.StringUtils;

import com.seltavik.ld.lang.service.MigrateAnonymousUserDataToPrimary;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzbcu;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.ads.zzccf;
import com.google.android.gms.internal.ads.zzgax;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

import measurement.AnalyticsCallback;
import measurement.EventLogger;
import measurement.EventSet;
import measurement.LogDelegate;
import measurement.LogListener;
import measurement.MeasurementHelper;
import measurement.MeasurementManager;
import measurement.ServiceHolder;

import com.squareup.picasso.Callback;
import credentials.CredentialResult;
import options.OptionsBase;
import json.JsonConfig;
import json.JsonEncoder;
import app.account.AccountDeleter;
import billing.BillingResponseFactory;
import changes.ChangeType;
import changes.DocumentChange;
import signals.SignalGenerator;
import signals.WebViewHandle;
import admanager.AdsManager;
import app.callbacks.MigrationCallback;
import app.callbacks.ProgressListener;
import adconfig.AdMobExtras;
import adconfig.AdsConfig;
import app.ui.DrawableUtils;
import paths.DocumentKey;
import paths.DocumentKeyRef;
import paths.DocumentRef;
import paths.FirestorePath;
import signin.ServiceClient;
import signin.ServiceStub;

/**
 * Implements many listener interfaces at once, and the target passed to the constructor decides
 * which of them an instance can actually serve.
 */
public final class MultiAction implements Callback, ProgressListener, zzane, zzgax, com.google.android.gms.common.api.internal.s_2, com.google.android.gms.common.internal.r_2, zzr, LogListener, AnalyticsCallback, OnApplyWindowInsetsListener, MigrationCallback, Continuation {
    /**
     * Read only by then(), where 21 selects the recaptcha path and any other value returns null.
     */
    public int kind;
    /**
     * Each method casts this to its own expected type, so a mismatch throws ClassCastException at
     * the first cast.
     */
    public Object target;
    /**
     * Insets last recorded by onApplyWindowInsets. It is null until the first call, or while the
     * app bar does not fit system windows.
     */
    public WindowInsetsCompat lastInsets;

    /**
     * Wraps the app id preferences file, opened in private mode 0, and wipes it if this is the
     * first run after a restore.
     */
    public MultiAction(Context context) {
        this.kind = 28;
        this.target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        // Must come after the assignment above, because clearStateAfterRestore and
        // clearPreferences both cast target to SharedPreferences.
        clearStateAfterRestore(context);
    }

    /**
     * Defaults kind to 27, the value the int constructor treats as leaving target at its default.
     */
    public MultiAction(Object target) {
        this(target, 27);
    }

    public MultiAction(MaterialButtonToggleGroup target) {
        this(target, 15);
    }

    public MultiAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MultiAction(SignInHubActivity activity) {
        this.kind = 8;
        this.target = activity;
    }

    /**
     * The uri must be non-empty. The builder is seeded with the uri after
     * StringUtils.appendIfMissing with "?", so appendQueryParam can test its last character to
     * decide whether a separator is needed.
     */
    public MultiAction(String uri) {
        this.kind = 2;
        DrawableUtils.checkNotEmpty(uri);
        this.target = new StringBuilder(StringUtils.appendIfMissing(uri, "?"));
    }

    /**
     * Chooses target from kind: 4 gives fresh AdMobExtras with one test device id, 25 a TreeMap
     * used by mergeChange, 26 a HashMap used by addDocumentToCollection. 27 leaves target at its
     * default null, and any other value sets it to null explicitly.
     */
    public MultiAction(int kind) {
        this.kind = kind;
        if (kind == 4) {
            AdMobExtras adMobExtras = new AdMobExtras();
            this.target = adMobExtras;
            // Added here so that putAdMobBundle can remove it again when live ads on an emulator
            // are requested.
            adMobExtras.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        } else if (kind != 25) {
            if (kind != 26) {
                if (kind != 27) {
                    this.target = null;
                }
                return;
            }
            this.target = new HashMap();
        } else {
            this.target = new TreeMap();
        }
    }

    /**
     * Forwards every argument unchanged to the LogDelegate held in target.
     */
    @Override
    public final void logEvent(String name, int code, Throwable error, byte[] data, Map map) {
        ((LogDelegate) this.target).write(name, code, error, data, map);
    }

    /**
     * Sends the request held in target to the client's service. It takes a Parcel from zaa(),
     * passes the parcel and request to zac.zad, then calls zad(1, parcel). The completion source
     * gets a null result only if none of these threw.
     */
    @Override
    public final void accept(Object client, Object completion) {
        try {
            com.google.android.gms.common.internal.u_2 request = (com.google.android.gms.common.internal.u_2) this.target;
            com.google.android.gms.common.internal.f_2 serviceClient = (ServiceClient) client;
            TaskCompletionSource source = (TaskCompletionSource) completion;
            ServiceStub service = (ServiceStub) serviceClient.getService();
            Parcel parcel = service.zaa();
            zac.zad(parcel, request);
            service.zad(1, parcel);
            source.setResult(null);
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unchanged through rethrow, so the completion
            // source is left unresolved.
            throw rethrow(thrown);
        }
    }

    /**
     * Once loading succeeds, marks loading done, enables the options and the parent layout, and
     * allows submitting. Nothing happens if the network error dialog was already shown, so the
     * screen stays as the error left it.
     */
    @Override
    public final void onSuccess() {
        if (!((TextImageGameFragment) this.target).networkErrorShown) {
            ((TextImageGameFragment) this.target).loadingCount = 1;
            ((TextImageGameFragment) this.target).enableOptions();
            ((TextImageGameFragment) this.target).answersLocked = true;
            ResourceHelper.enableViewGroup(((TextImageGameFragment) this.target).parentLayout);
            ((TextImageGameFragment) this.target).canSubmit = true;
        }
    }

    /**
     * Only a null or empty name is accepted, and any other name throws IllegalStateException. The
     * getClass() calls serve only as null checks on the helper and the event logger.
     */
    @Override
    public final void logErrorEvent(Bundle bundle, String name) {
        if (!TextUtils.isEmpty(name)) {
            ((MeasurementHelper) this.target).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        MeasurementHelper measurementHelper = (MeasurementHelper) this.target;
        ((MeasurementManager) measurementHelper.manager).eventLogger.getClass();
        // Records the bundle as an "_err" event with origin "auto", stamped with the current
        // wall-clock time.
        measurementHelper.recordEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * Groups paths by collection id in the HashMap target. The parent of the given collection path
     * is added to the set stored under collectionId, and that set is created on first use. Returns
     * false if the parent was already in it, for example on a second call with an equal path.
     */
    public final boolean addDocumentToCollection(FirestorePath path) {
        // A path with an even segment count is rejected here, so only odd-sized paths reach the
        // map.
        AccountDeleter.checkArgument(path.size() % 2 == 1, "Expected a collection path.");
        String collectionId = path.collectionId();
        FirestorePath parent = (FirestorePath) path.parent();
        HashSet documentsInCurrentCollection = (HashSet) ((HashMap) this.target).get(collectionId);
        if (documentsInCurrentCollection == null) {
            documentsInCurrentCollection = new HashSet();
            ((HashMap) this.target).put(collectionId, documentsInCurrentCollection);
        }
        return documentsInCurrentCollection.add(parent);
    }

    /**
     * Folds a new change for a document into any change already held in the TreeMap target, so
     * each document key keeps one net change. A key with no entry simply takes the new change.
     */
    public final void mergeChange(DocumentChange newChange) {
        DocumentRef ref = newChange.ref;
        DocumentKey key = ((DocumentKeyRef) ref).key;
        DocumentChange oldChange = (DocumentChange) ((TreeMap) this.target).get(key);
        if (oldChange == null) {
            ((TreeMap) this.target).put(key, newChange);
            return;
        }
        // Despite the names, oldType holds ADDED and newType holds METADATA, and the branches
        // below compare against these constants.
        ChangeType oldType = ChangeType.ADDED;
        ChangeType newType = ChangeType.METADATA;
        ChangeType oldType2 = oldChange.type;
        ChangeType newType2 = newChange.type;
        // Any change other than ADDED, following a METADATA change, is stored as it is.
        if (newType2 != oldType && oldType2 == newType) {
            // a change after a metadata-only change replaces it as it is
        } else if (newType2 != newType || oldType2 == ChangeType.REMOVED) {
            ChangeType modifiedType = ChangeType.MODIFIED;
            if (newType2 == modifiedType && oldType2 == modifiedType) {
                // MODIFIED after MODIFIED stays MODIFIED, with the newer ref.
                newChange = new DocumentChange(modifiedType, ref);
            } else if (newType2 == modifiedType && oldType2 == oldType) {
                // MODIFIED after ADDED stays ADDED, because the document is still new to the
                // receiver.
                newChange = new DocumentChange(oldType, ref);
            } else {
                ChangeType removedType = ChangeType.REMOVED;
                // REMOVED after ADDED cancels out, so the key is dropped and nothing is stored.
                if (newType2 == removedType && oldType2 == oldType) {
                    ((TreeMap) this.target).remove(key);
                    return;
                } else if (newType2 == removedType && oldType2 == modifiedType) {
                    // REMOVED after MODIFIED becomes REMOVED, keeping the ref from the earlier
                    // change.
                    newChange = new DocumentChange(removedType, oldChange.ref);
                } else if (newType2 != oldType || oldType2 != removedType) {
                    // Reached for pairs such as ADDED after ADDED, ADDED after METADATA, or
                    // METADATA after REMOVED. If reportUnsupported returns, throw null raises a
                    // NullPointerException.
                    AccountDeleter.reportUnsupported("Unsupported combination of changes %s after %s", newType2, oldType2);
                    throw null;
                } else {
                    // ADDED after REMOVED becomes MODIFIED, since the document existed before and
                    // exists again.
                    newChange = new DocumentChange(modifiedType, ref);
                }
            }
        } else {
            // METADATA after anything but REMOVED keeps the earlier type with the new ref. For
            // example, MODIFIED then METADATA stays MODIFIED.
            newChange = new DocumentChange(oldType2, ref);
        }
        ((TreeMap) this.target).put(key, newChange);
    }

    /**
     * Stores the bundle in the extras under the adapter's class name. If the bundle has
     * _emulatorLiveAds set to true, the test device id added by the kind-4 constructor is removed;
     * a missing key reads as false.
     */
    public final void putAdMobBundle(Bundle bundle) {
        AdMobExtras extras = (AdMobExtras) this.target;
        extras.getClass();
        String key = AdMobAdapter.class.getName();
        extras.extras.putBundle(key, bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            ((AdMobExtras) this.target).testDeviceIds.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    /**
     * Stores the result in the CredentialResult target and returns that same object.
     */
    @Override
    public final Object g(com.google.android.gms.common.api.s_2 result) {
        ((CredentialResult) this.target).result = result;
        return (CredentialResult) this.target;
    }

    /**
     * Locks answers on every error, but shows the network error dialog only while
     * networkErrorShown is still false.
     */
    @Override
    public final void onError(Exception e) {
        ((TextImageGameFragment) this.target).answersLocked = true;
        if (!((TextImageGameFragment) this.target).networkErrorShown) {
            TextImageGameFragment.showNetworkErrorDialog((TextImageGameFragment) this.target);
        }
    }

    /**
     * Ignores null or empty values. Otherwise it appends key=value, preceded by '&' unless the
     * builder still ends in '?'. For example, "u?" with a=1 then b=2 becomes "u?a=1&b=2". Keys and
     * values are inserted as given, without URL encoding.
     */
    public final void appendQueryParam(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            boolean empty = ((StringBuilder) this.target).charAt(((StringBuilder) this.target).length() + (-1)) == '?';
            String separator = "";
            if (!empty) {
                separator = "&";
            }
            ((StringBuilder) this.target).append(String.format("%s%s=%s", separator, key, value));
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        appBarLayout.getClass();
        // insets are only kept when the bar fits system windows
        WindowInsetsCompat newInsets = ViewCompat.getFitsSystemWindows(appBarLayout) ? insets : null;
        // ObjectsCompat.equals handles null on either side, so repeated identical or absent insets
        // skip the redraw and relayout.
        if (!ObjectsCompat.equals(this.lastInsets, newInsets)) {
            this.lastInsets = newInsets;
            // Drawing is enabled only when there is a status bar foreground and a positive top
            // inset to paint it into.
            appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && newInsets != null && newInsets.getSystemWindowInsetTop() > 0));
            appBarLayout.requestLayout();
        }
        // Returns the insets unchanged, so nothing is consumed for the child views.
        return insets;
    }

    /**
     * Uses a marker file in the no-backup directory, which a restore does not bring back. If the
     * marker is missing and gets created now while the preferences already hold entries, those
     * entries came from a restore and are wiped. On a fresh install both are empty, so only the
     * marker is created. Once the marker exists, the method does nothing.
     */
    public final void clearStateAfterRestore(Context context) {
        File noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    boolean empty;
                    // Reads under the same lock that clearPreferences holds.
                    synchronized (this) {
                        empty = ((SharedPreferences) this.target).getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        clearPreferences();
                    }
                }
            } catch (IOException e) {
                // A failure to create the marker is only logged at debug level (3) and leaves the
                // preferences as they are. The next construction tries again.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    String message = "Error creating file in no backup dir: " + e.getMessage();
                    Log.d("FirebaseMessaging", message);
                }
            }
        }
    }

    /**
     * Counts one more finished step of the migration task. The shared instance is notified only
     * when the count equals expectedCount exactly, so it fires once as the count passes that
     * value.
     */
    @Override
    public final void onCountChanged() {
        ((MigrateAnonymousUserDataToPrimary) ((BackgroundTask) this.target).target).completedCount++;
        if (((MigrateAnonymousUserDataToPrimary) ((BackgroundTask) this.target).target).completedCount == ((MigrateAnonymousUserDataToPrimary) ((BackgroundTask) this.target).target).expectedCount) {
            MigrateAnonymousUserDataToPrimary.instance.onCountChanged();
        }
    }

    /**
     * Synchronized on this to match the read in clearStateAfterRestore. commit() writes the
     * cleared file synchronously.
     */
    public final synchronized void clearPreferences() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    /**
     * Encodes the value with a new JsonEncoder built from the indent, lenient, htmlSafe and
     * serializeNulls settings in the JsonConfig target. It then ends the document and flushes the
     * encoder's writer.
     */
    public final void writeJson(Object value, Writer writer) throws IOException {
        JsonConfig config = (JsonConfig) this.target;
        JsonEncoder encoder = new JsonEncoder(writer, config.indent, config.lenient, config.htmlSafe, config.serializeNulls);
        encoder.value(value);
        encoder.endJson();
        encoder.writer.flush();
    }

    @Override
    public final void onMigrateFailed(Exception e) {
        System.out.println("Migration failed: " + e);
        // Prints the failure, then forwards it to the shared migration instance.
        MigrateAnonymousUserDataToPrimary.instance.onMigrateFailed(e);
    }

    /**
     * Hides the view (8 is View.GONE) only if it still has a parent, but always resets the options
     * state to 0.
     */
    public final void hideViewAndRun(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        OptionsBase optionsBase = (OptionsBase) this.target;
        optionsBase.setState(0);
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 21:
                BillingResponseFactory billingResponseFactory = (BillingResponseFactory) this.target;
                String recaptchaToken = "NO_RECAPTCHA";
                // On failure the error is logged and the fixed "NO_RECAPTCHA" token is used
                // instead, so a response is still created and the call carries on.
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    DrawableUtils.logException(exception);
                    Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception.getMessage() + "\n\n Failing open with a fake token.");
                } else {
                    recaptchaToken = (String) task.getResult();
                }
                return billingResponseFactory.createResponse(recaptchaToken);
            default:
                return null;
        }
    }

    /**
     * Picks a logger from origin: 1 gives eventOne, 2 the eventTwo group, 4 eventThree, 5 the
     * eventFour group, and any other value eventDefault. Each branch checks first that the event
     * set is initialized.
     */
    @Override
    public final void zza(int origin, String event, List list, boolean forService, boolean remote) {
        EventLogger logger;
        int levelIndex = origin - 1;
        if (levelIndex == 0) {
            EventSet eventSet = ((MeasurementManager) ((ServiceHolder) this.target).manager).eventSet;
            MeasurementManager.checkInitialized(eventSet);
            logger = eventSet.eventOne;
        } else if (levelIndex != 1) {
            if (levelIndex == 3) {
                EventSet eventSet2 = ((MeasurementManager) ((ServiceHolder) this.target).manager).eventSet;
                MeasurementManager.checkInitialized(eventSet2);
                logger = eventSet2.eventThree;
            } else if (levelIndex != 4) {
                EventSet eventSet3 = ((MeasurementManager) ((ServiceHolder) this.target).manager).eventSet;
                MeasurementManager.checkInitialized(eventSet3);
                logger = eventSet3.eventDefault;
            } else {
                MeasurementManager measurementManager = (MeasurementManager) ((ServiceHolder) this.target).manager;
                // forService takes precedence: when it is true, A is chosen whatever remote is.
                // Otherwise remote false gives B and remote true gives C. The origin 2 branch
                // below uses the same rule.
                if (forService) {
                    EventSet eventSet4 = measurementManager.eventSet;
                    MeasurementManager.checkInitialized(eventSet4);
                    logger = eventSet4.eventFourA;
                } else if (!remote) {
                    EventSet eventSet5 = measurementManager.eventSet;
                    MeasurementManager.checkInitialized(eventSet5);
                    logger = eventSet5.eventFourB;
                } else {
                    EventSet eventSet6 = measurementManager.eventSet;
                    MeasurementManager.checkInitialized(eventSet6);
                    logger = eventSet6.eventFourC;
                }
            }
        } else {
            MeasurementManager measurementManager2 = (MeasurementManager) ((ServiceHolder) this.target).manager;
            if (forService) {
                EventSet eventSet7 = measurementManager2.eventSet;
                MeasurementManager.checkInitialized(eventSet7);
                logger = eventSet7.eventTwoA;
            } else if (!remote) {
                EventSet eventSet8 = measurementManager2.eventSet;
                MeasurementManager.checkInitialized(eventSet8);
                logger = eventSet8.eventTwoB;
            } else {
                EventSet eventSet9 = measurementManager2.eventSet;
                MeasurementManager.checkInitialized(eventSet9);
                logger = eventSet9.eventTwoC;
            }
        }
        // Up to three list items are passed as arguments. Any other size, including an empty list,
        // logs only the event name. Note that logThree takes the event first, while logOne and
        // logTwo take it after the first argument.
        int argCount = list.size();
        if (argCount == 1) {
            logger.logOne(list.get(0), event);
        } else if (argCount == 2) {
            logger.logTwo(list.get(0), event, list.get(1));
        } else if (argCount == 3) {
            logger.logThree(event, list.get(0), list.get(1), list.get(2));
        } else {
            logger.logBare(event);
        }
    }

    @Override
    public final void zzb(Object result) {
        // Called with the initialized webview handle. Only when the zzjs flag is on does it log an
        // "sgs" event with the current retry count and set webViewReady, which stops further
        // retries in zza(Throwable).
        WebViewHandle webViewHandle = (WebViewHandle) result;
        zzcbn.zze("Initialized webview successfully for SDKCore.");
        zzbcu signalFlag = zzbdc.zzjs;
        if (((Boolean) AdsConfig.instance.settings.zza(signalFlag)).booleanValue()) {
            AccountDeleter.logSignalEvent(((SignalGenerator) this.target).requestId, ((SignalGenerator) this.target).sessionId, "sgs", new Pair("sgi_rn", Integer.toString(((SignalGenerator) this.target).retryCount.get())));
            ((SignalGenerator) this.target).webViewReady.set(true);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is unchecked, so any
        // throwable propagates unchanged. The return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    @Override
    public final void zza(zzanj callback) {
        ((zzccf) this.target).zzd(callback);
    }

    /**
     * Reports the failure, logs an "sgf" event with its message and retry count, and writes an
     * error log.
     */
    @Override
    public final void zza(Throwable throwable) {
        AdsManager.instance.errorReporter.zzw(throwable, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
        AccountDeleter.logSignalEvent(((SignalGenerator) this.target).requestId, ((SignalGenerator) this.target).sessionId, "sgf", new Pair("sgf_reason", throwable.getMessage()), new Pair("sgi_rn", Integer.toString(((SignalGenerator) this.target).retryCount.get())));
        zzcbn.zzh("Failed to initialize webview for loading SDKCore. ", throwable);
        zzbcu signalFlag = zzbdc.zzjs;
        AdsConfig adsConfig = AdsConfig.instance;
        // Retries only when the zzjs flag is on and no earlier attempt has already marked the
        // webview ready.
        if (((Boolean) adsConfig.settings.zza(signalFlag)).booleanValue() && !((SignalGenerator) this.target).webViewReady.get()) {
            // getAndIncrement returns the count before incrementing. With a zzjt limit of 2 and a
            // count starting at 0, failures at counts 0 and 1 retry, and the third failure stops.
            int retryCount = ((SignalGenerator) this.target).retryCount.getAndIncrement();
            zzbcu retryLimitFlag = zzbdc.zzjt;
            if (retryCount < ((Integer) adsConfig.settings.zza(retryLimitFlag)).intValue()) {
                ((SignalGenerator) this.target).initializeWebView();
            }
        }
    }
}
