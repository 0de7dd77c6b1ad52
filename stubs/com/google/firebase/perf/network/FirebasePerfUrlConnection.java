// Stand-in for com.google.firebase:firebase-perf (not served here): FirebasePerfUrlConnection, the instrumented
// URL.getContent(); it records the URL asked (FirebasePerformance's record) and reads it as URL.getContent does.
package com.google.firebase.perf.network;

import com.google.firebase.perf.FirebasePerformance;

import java.io.IOException;
import java.net.URL;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object getContent(URL url) throws IOException {
        FirebasePerformance.getInstance().record("getContent " + url);
        return url.getContent();
    }
}
