/*
 * Uncaught-exception handler that only prints a marker line to standard output and the throwable's
 * stack trace to standard error.
 */
package app.billing;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    public UncaughtExceptionLogger() {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable thr) {
        System.out.println("uncaught exception handler");
        thr.printStackTrace();
    }
}
