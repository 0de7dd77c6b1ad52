package app.callbacks;

/** Whether the signed-in account was deleted, as recorded in Firestore. */
public interface ResultListener {
    void onUserDeleteStatus(boolean deleted);
}
