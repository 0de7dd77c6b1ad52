package app.callback;

/** Result of linking a guest account to an email (TaskCompleteListener). */
public interface ProgressListener {
    void onSuccess();

    void onError(Exception exception);
}
