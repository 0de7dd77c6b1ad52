// Stand-in for com.google.firebase:firebase-crashlytics (not served here): FirebaseCrashlytics only records the
// calls made to it, in a list (getRecordedCalls, for tests), and sends nothing.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        calls.add("log " + message);
    }

    public void recordException(Throwable throwable) {
        // Keeps only the toString; Crashlytics records the throwable with its stack trace.
        calls.add("recordException " + throwable);
    }

    public void setCustomKey(String key, String value) {
        calls.add("setCustomKey " + key + "=" + value);
    }

    public void setUserId(String identifier) {
        calls.add("setUserId " + identifier);
    }

    /** The calls recorded (not in the real API: for tests). */
    public List<String> getRecordedCalls() {
        return new ArrayList<>(calls);
    }
}
