/*
 * Keeps one FirebaseAnalytics object for the process and sends events and screen views through it.
 * getInstance creates it on the first call from the given context and returns the cached object
 * after that. init, attach and syncWith only call getInstance. logEvent and logScreen take their
 * context from GlobalApplication.instance, so callers need not pass one.
 */
package com.seltavik.ld.lang.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.seltavik.ld.lang.application.GlobalApplication;

/** The analytics of the older screens: screens shown and events, sent through Firebase Analytics. */
public class AnalyticsTracker {
    public static FirebaseAnalytics analytics;

    public static FirebaseAnalytics getInstance(Context context) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        return analytics;
    }

    public static FirebaseAnalytics init(Context context) {
        return getInstance(context);
    }

    public static FirebaseAnalytics attach(Context context) {
        return getInstance(context);
    }

    public static FirebaseAnalytics syncWith(Context context) {
        return getInstance(context);
    }

    public static void logEvent(String name, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        // Spaces in the name become underscores, so "Word Played" is sent as "Word_Played", with
        // the text under the "value" key.
        getInstance(GlobalApplication.instance).logEvent(name.replace(" ", "_"), bundle);
    }

    public static void logScreen(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        getInstance(GlobalApplication.instance).logEvent("screen_view", bundle);
    }

    public static void trackScreen(String screenName) {
        logScreen(screenName);
    }
}
