package callbacks;

/** Progress of a sign-in: its start, the syncs after it, and its end. */
public interface LoginCallback {
    void start();

    void onSyncProgress(int request, int progress);

    void onLoginSuccess();

    void onLoginFailure();
}
