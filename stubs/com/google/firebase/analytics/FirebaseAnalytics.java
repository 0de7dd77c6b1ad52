// Stand-in for com.google.firebase:firebase-analytics (not served here): FirebaseAnalytics only records the calls
// made to it, in a list (getRecordedCalls, for tests), and sends nothing.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    /** Event names (the real values). */
    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    /** Parameter names (the real values). */
    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
    }

    private static FirebaseAnalytics instance;

    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        calls.add("logEvent " + name + (params == null ? "" : " " + params));
    }

    public void setUserProperty(String name, String value) {
        calls.add("setUserProperty " + name + "=" + value);
    }

    public void setUserId(String id) {
        calls.add("setUserId " + id);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        calls.add("setCurrentScreen " + screenName + " " + screenClassOverride);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        calls.add("setAnalyticsCollectionEnabled " + enabled);
    }

    /** The calls recorded (not in the real API: for tests). */
    public List<String> getRecordedCalls() {
        return new ArrayList<>(calls);
    }
}
