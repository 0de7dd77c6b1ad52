// Stand-in for com.google.firebase:firebase-perf (not served here): FirebasePerformance only records what is asked
// of it, in a list.
package com.google.firebase.perf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    /** The calls recorded (not in the real API: for tests). */
    public List<String> getRecordedCalls() {
        return new ArrayList<>(calls);
    }

    /** Records one call (not in the real API). */
    public void record(String call) {
        calls.add(call);
    }
}
