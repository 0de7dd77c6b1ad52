// Stand-in for com.google.firebase:firebase-perf (not served here): AppStartTrace, with the members the merged code in GameTaskRunnable uses.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    public Object v;
    public boolean E;
}
