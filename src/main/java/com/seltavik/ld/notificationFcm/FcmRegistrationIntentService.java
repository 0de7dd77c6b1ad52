/*
 * Fetches the device's Firebase Cloud Messaging token in a background job, stores it in private
 * preferences with the app version code, and subscribes to topics built from a stored topic
 * suffix. onHandleWork loads the preferences and version into fields, blocks until the token task
 * completes, then passes a non-empty token to saveRegistrationId, which calls subscribeToTopics.
 * The other two methods read fields set in onHandleWork, so they depend on it running first.
 */
package com.seltavik.ld.notificationFcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.JobIntentService;

import app.listeners.TaskCompleteCallback;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Handle the registering with the push Notification service.
 *
 */
public class FcmRegistrationIntentService extends JobIntentService {

    /**
     * Nothing in this class assigns this field; the callback built with this service is attached
     * to the token task.
     */
    public String regToken;
    /**
     * Null until onHandleWork sets it, yet subscribeToTopics and saveRegistrationId dereference
     * it.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public int versionCode;

    @Override
    public final void onHandleWork(final Intent intent) {

        prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // This sits outside the token try block, so the failure ends the job instead of being
            // swallowed.
            throw new RuntimeException("Could not get package name: " + e);
        }


        try {
            // Tasks.await blocks this worker thread until the token task finishes, and
            // Runnable::run runs the listener directly on the thread that completes the task.
            Tasks.await(FirebaseMessaging.getInstance().getToken().addOnCompleteListener(Runnable::run, new TaskCompleteCallback(this, 4)));

            Log.d("RegIntentService", "fcmtoken: " + regToken);

            // A null or empty token skips every preference write and all topic subscriptions.
            if (regToken != null && !regToken.equalsIgnoreCase("")) {
                prefsEditor.putBoolean("fcm_token_generated_new", true);
                prefsEditor.putString("fcm_token", regToken);
                // With this value, subscribeToTopics builds the topics "121.1.0" and
                // "and.121.1.0".
                prefsEditor.putString("subscribed_topic", "1.0");
                prefsEditor.apply();
                saveRegistrationId(regToken);
            }
        } catch (Exception e) {
            // A failed or interrupted await lands here before any preference is written.
            e.printStackTrace();
        }

    }

    /**
     * Subscribes to the app's message topics.
     */
    public final void subscribeToTopics() throws IOException {

        TimeZone timeZone = Calendar.getInstance().getTimeZone();

        String timezone = timeZone.getDisplayName(false, TimeZone.SHORT);

        String topic4 = "Speak Russian".replaceAll(" ", "%20");
        String topic5 = prefs.getString("subscribed_topic", "1.0");


        try {
            String subscribedTopic = prefs.getString("subscribed_topic", "1.0");
            String topic1 = "121." + subscribedTopic;
            // subscribeToTopic returns a task that is not awaited, so this catch does not see
            // subscription failures.
            FirebaseMessaging.getInstance().subscribeToTopic(topic1);
            FirebaseMessaging.getInstance().subscribeToTopic("and." + topic1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Saves the registration token with the app version, then subscribes to topics.
     *
     * @param token The new token.
     */
    public final void saveRegistrationId(String token) {
        Log.i("RegIntentService", "Saving regId on app version " + versionCode);
        // The token and the version code are written together in one apply.
        prefsEditor.putString("REG_ID", token).
                putInt("appVersionForReg", versionCode).apply();
        try {
            subscribeToTopics();
        } catch (IOException e) {
            // Clears the stored pair, using Integer.MIN_VALUE as the version marker.
            prefsEditor.putString("REG_ID", "").
                    putInt("appVersionForReg", Integer.MIN_VALUE).apply();
            e.printStackTrace();
        }
    }
}
