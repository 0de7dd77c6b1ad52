package vd;

/**
 * Stand-in for kotlinx-coroutines' CancellableContinuation as the optimised Task.await() continuation in
 * TaskCompleteCallback's last mode uses it: cancel and resume. Nothing in the app runs that mode.
 */
public interface j_2 {
    void e(Throwable cause);

    void resumeWith(Object result);
}
