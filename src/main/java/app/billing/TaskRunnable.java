/*
 * Packs one of three jobs into a single Runnable: a looping progress notification, an app-open ad
 * load, or handling the HTTP result of a deferred deep link request. Each constructor stores its
 * arguments in the same six generic fields and sets kind. run() switches on kind and casts the
 * fields back to the types that constructor stored. The notification branch blocks its thread for
 * three seconds per step.
 */
package app.billing;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import ads.LoadRequest;
import analytics.ScionHolder;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.google.android.gms.internal.ads.zzaxr;
import com.google.android.gms.internal.ads.zzbus;

import app.permissions.PermissionChecker;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import measurement.MeasurementLogger;
import measurement.MeasurementPrefs;
import measurement.MeasurementScion;
import measurement.MeasurementUtils;

import network.NetworkCallback;

import app.background.tasks.ChannelCompat;
import app.background.tasks.NotificationBuilder;

import openad.OpenAdLoadCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 is the notification loop and 1 the ad load. Every other
     * value, including the 3 set by the network constructor, falls to the deep link handler.
     */
    public final int kind;
    /**
     * Read into v at the start of run(). It is the notification id in kind 0 (fixed at 1), the
     * orientation passed to the ad loader in kind 1, and the HTTP status in the network branch.
     */
    public final int code;
    /**
     * This and the next three fields are untyped slots whose meaning depends on kind; run() casts
     * each back to whatever type the filling constructor stored.
     */
    public final Object extra;
    public final Object text;
    public final Object payload;
    public final Object target;

    /**
     * Holds an app-open ad load; context, ad unit id, request, orientation and callback are kept
     * for run() to pass on.
     */
    public TaskRunnable(Context context, String adUnitId, LoadRequest request, int orientation, OpenAdLoadCallback loadCallback) {
        kind = 1;
        target = context;
        text = adUnitId;
        extra = request;
        code = orientation;
        payload = loadCallback;
    }

    /**
     * Holds a progress notification job. code is set to 1, so the first notification id is always
     * 1, and the message becomes the text of the replacement notification.
     */
    public TaskRunnable(Context context, NotificationBuilder notificationBuilder, NotificationManager notificationManager, String message) {
        kind = 0;
        target = context;
        extra = notificationBuilder;
        payload = notificationManager;
        code = 1;
        text = message;
    }

    /**
     * Holds a finished network response. The exception may be null, and body may be null or empty;
     * run() treats each of these as a separate outcome.
     */
    public TaskRunnable(NetworkCallback callback, int responseCode, IOException exception, byte[] body, Map headers) {
        kind = 3;
        target = callback;
        code = responseCode;
        extra = exception;
        payload = body;
        text = headers;
    }

    @Override
    public final void run() {
        int v = code;
        switch (kind) {
            case 0:
                {
                    // i is the progress percentage, advanced by 5 every three seconds while
                    // extraction continues.
                    int i = 0;
                    // While the flag stays true this bound is never reached, because the cap below
                    // keeps i at 80 or 85; only the flag turning false ends the loop.
                    while (i <= 100) {
                        Context context = (Context) target;
                        // The flag is reread from the application's preferences on every pass, so
                        // clearing it elsewhere is what stops this loop.
                        if (GlobalApplication.getPrefs(context).getBoolean("isExtracting", false)) {
                            // progress is held at 80% while extraction is still running
                            if (i >= 80) {
                                // Example: after posting 75 the counter becomes 80; at 80 and then
                                // 85 it is reset to 80, so the shown value stays at 80 for as long
                                // as extraction runs.
                                i = 80;
                            }
                            // The first step (i = 0) updates the caller's builder under id v. From
                            // 5 on, that notification is cancelled and a fresh one is built and
                            // posted under the fixed id 1000234, so each later step replaces that
                            // same notification.
                            if (i >= 5) {
                                ((NotificationManager) payload).cancel(v);
                                String message = (String) text;
                                Intent intent = new Intent();
                                int sdkInt = Build.VERSION.SDK_INT;
                                // API 31 and above passes a nonzero flag value, while older
                                // versions pass 0; the intent has no action or component set.
                                PendingIntent pendingIntent = sdkInt >= 31
                                        ? PendingIntent.getActivity(context, 0, intent, 67108864)
                                        : PendingIntent.getActivity(context, 0, intent, 0);
                                NotificationManager manager = (NotificationManager) context.getSystemService("notification");
                                // Notification channels exist only from API 26, so the channel is
                                // created only there, with sound and vibration turned off and its
                                // light colored from the action bar color resource.
                                if (sdkInt >= 26) {
                                    NotificationChannel channel = ChannelCompat.newChannel();
                                    ChannelCompat.disableSound(channel);
                                    ChannelCompat.enableLights(channel);
                                    channel.setLightColor(PermissionChecker.getColor(context, R.color.bg_action_bar));
                                    ChannelCompat.disableVibration(channel);
                                    manager.createNotificationChannel(channel);
                                }
                                NotificationBuilder builder = new NotificationBuilder(context, "Language local notificationno sound");
                                builder.notification.icon = R.drawable.android_l_logo;
                                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                                builder.contentIntent = pendingIntent;
                                builder.setContentTitle("Speak Russian");
                                builder.setContentText(message);
                                // A max of 100 with the current i gives a determinate bar; for
                                // example, i = 40 shows the bar at 40 of 100.
                                builder.progressMax = 100;
                                builder.progress = i;
                                builder.progressIndeterminate = false;
                                builder.setSound(null);
                                manager.notify(1000234, builder.build());
                            } else {
                                NotificationBuilder builder = (NotificationBuilder) extra;
                                builder.progressMax = 100;
                                builder.progress = i;
                                builder.progressIndeterminate = false;
                                ((NotificationManager) payload).notify(v, builder.build());
                            }
                            try {
                                // An interrupt is only logged and the loop keeps running, so
                                // interrupting the thread does not stop it.
                                Thread.sleep(3000L);
                            } catch (InterruptedException ignored) {
                                Log.d("TAG", "sleep failure");
                            }
                            i += 5;
                            continue;
                        }
                        // Reached once the flag is false: the original builder is posted under id
                        // v with max and progress both zeroed, and the loop exits.
                        NotificationBuilder builder = (NotificationBuilder) extra;
                        builder.progressMax = 0;
                        builder.progress = 0;
                        builder.progressIndeterminate = false;
                        ((NotificationManager) payload).notify(v, builder.build());
                        break;
                    }
                    return;
                }
            case 1:
                {
                    Context context = (Context) target;
                    String adUnitId = (String) text;
                    LoadRequest request = (LoadRequest) extra;
                    OpenAdLoadCallback loadCallback = (OpenAdLoadCallback) payload;
                    try {
                        // Builds the loader from the stored values and starts it with zza(). An
                        // IllegalStateException from either step is reported under the tag
                        // AppOpenAd.load instead of propagating out of run().
                        new zzaxr(context, adUnitId, request.params, v, loadCallback).zza();
                    } catch (IllegalStateException e) {
                        zzbus.zza(context).zzf(e, "AppOpenAd.load");
                    }
                    return;
                }
            default:
                {
                    NetworkCallback callback = (NetworkCallback) target;
                    Exception exception = (Exception) extra;
                    byte[] body = (byte[]) payload;
                    // The callback's holder must be a ScionHolder whose scion is a
                    // MeasurementScion; utils and logger are taken from it once and reused below.
                    MeasurementScion scion = (MeasurementScion) ((ScionHolder) callback.holder).scion;
                    MeasurementUtils utils = scion.utils;
                    MeasurementLogger logger = scion.logger;
                    // Only 200, 204 and 304 count as success. Any other status, for example 404,
                    // logs a warning with the status and exception and stops.
                    if (v != 200 && v != 204 && v != 304) {
                        MeasurementScion.requireLoggerInitialized(logger);
                        logger.warning.logWithArgs(v, "Network Request for Deferred Deep Link failed. response, exception", exception);
                        return;
                    }
                    // A success status paired with a non-null exception skips to the same warning
                    // at the end.
                    if (exception == null) {
                        MeasurementPrefs prefs = scion.prefs;
                        MeasurementScion.requireInitialized(prefs);
                        // The retrieved flag is set before the body is inspected, so an empty or
                        // unparsable body still marks the deep link as retrieved.
                        prefs.deepLinkRetrieved.set(true);
                        if (body != null && body.length != 0) {
                            // Decoded with the platform default charset.
                            String response = new String(body);
                            String deepLink;
                            String gclid;
                            double timestamp;
                            try {
                                JSONObject object = new JSONObject(response);
                                // Missing keys default to an empty string or 0.0, so a response
                                // without deeplink ends at the empty check below rather than
                                // throwing.
                                deepLink = object.optString("deeplink", "");
                                gclid = object.optString("gclid", "");
                                timestamp = object.optDouble("timestamp", 0.0);
                                if (TextUtils.isEmpty(deepLink)) {
                                    MeasurementScion.requireLoggerInitialized(logger);
                                    logger.info.logMessage("Deferred Deep Link is empty.");
                                    return;
                                }
                                MeasurementScion.requireInitialized(utils);
                            } catch (JSONException e) {
                                MeasurementScion.requireLoggerInitialized(logger);
                                logger.error.logWithArg(e, "Failed to parse the Deferred Deep Link response. exception");
                                return;
                            }
                            Object utilsScion = utils.scion;
                            if (!TextUtils.isEmpty(deepLink)) {
                                // The link is kept only if at least one installed activity
                                // resolves a VIEW intent for its URI. With no match, the
                                // validation warning below is logged with gclid and link.
                                List<ResolveInfo> list = ((MeasurementScion) utilsScion).context.getPackageManager()
                                        .queryIntentActivities(new Intent("android.intent.action.VIEW",
                                        Uri.parse(deepLink)), 0);
                                if (list != null && !list.isEmpty()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("gclid", gclid);
                                    bundle.putString("_cis", "ddp");
                                    // A _cmp event with origin auto, carrying gclid and the ddp
                                    // marker, is logged before persisting, so it is recorded even
                                    // if the write below fails.
                                    scion.eventLogger.logEvent(bundle, "auto", "_cmp");
                                    if (TextUtils.isEmpty(deepLink)) {
                                        return;
                                    }
                                    try {
                                        SharedPreferences.Editor editor = ((MeasurementScion) utilsScion).context
                                                .getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0)
                                                .edit();
                                        editor.putString("deeplink", deepLink);
                                        // The double is stored as its raw bit pattern in a long,
                                        // so a reader must decode it with Double.longBitsToDouble;
                                        // for example, 1.5 is stored as 0x3FF8000000000000.
                                        editor.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                                        // commit() writes synchronously. If it reports failure,
                                        // the method returns without broadcasting and without
                                        // logging.
                                        if (!editor.commit()) {
                                            return;
                                        }
                                    } catch (RuntimeException e) {
                                        MeasurementLogger scionLogger = ((MeasurementScion) utilsScion).logger;
                                        MeasurementScion.requireLoggerInitialized(scionLogger);
                                        scionLogger.error.logWithArg(e, "Failed to persist Deferred Deep Link. exception");
                                        return;
                                    }
                                    // The broadcast is sent only after link and timestamp were
                                    // committed, so receivers can read both from that preferences
                                    // file.
                                    Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                                    ((MeasurementScion) utilsScion).context.sendBroadcast(intent);
                                    return;
                                }
                            }
                            MeasurementScion.requireLoggerInitialized(logger);
                            logger.warning.logWithArgs(gclid, "Deferred Deep Link validation failed. gclid, deep link", deepLink);
                            return;
                        }
                        // A null or zero-length body ends here, after the retrieved flag was
                        // already set.
                        MeasurementScion.requireLoggerInitialized(logger);
                        logger.info.logMessage("Deferred Deep Link response empty.");
                        return;
                    }
                    MeasurementScion.requireLoggerInitialized(logger);
                    logger.warning.logWithArgs(v, "Network Request for Deferred Deep Link failed. response, exception", exception);
                    return;
                }
        }
    }
}
