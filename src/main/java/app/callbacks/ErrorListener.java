package app.callbacks;

/** Result of a write to Firestore (user data, language pair, account status). */
public interface ErrorListener {
    void onSuccess();

    void onSaveFailed(Exception exception);
}
