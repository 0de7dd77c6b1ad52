// Stand-in for Firebase Crashlytics (not served here): its stack-trace trimming strategy interface, which
// app/sync/StackTraceTrimmer implements (Crashlytics' own trimming code merged into that class).
package com.google.firebase.crashlytics.internal.stacktrace;

public interface StackTraceTrimmingStrategy {
    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] elements);
}
