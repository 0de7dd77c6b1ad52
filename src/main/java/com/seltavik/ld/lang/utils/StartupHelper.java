package com.seltavik.ld.lang.utils;

import com.seltavik.ld.lang.application.GlobalApplication;

/** The older screens' analytics dispatch on start: Firebase Analytics sends queued events by itself once it is up. */
public class StartupHelper {
    public static void run() {
        AnalyticsTracker.getInstance(GlobalApplication.instance);
    }
}
