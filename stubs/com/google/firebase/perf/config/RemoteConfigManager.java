// Stand-in for com.google.firebase:firebase-perf (not served here): RemoteConfigManager, with the members the merged code in TaskSuccessListener / FailureDispatcher calls (its fetch's success and failure).
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    public static void a(RemoteConfigManager manager, Boolean activated) {
    }

    public static void b(RemoteConfigManager manager, Exception error) {
    }
}
