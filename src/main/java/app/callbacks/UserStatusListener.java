package app.callbacks;

/** Whether the signed-in account was deleted, as recorded in Firestore (AccountDeleter.checkUserStatus). */
public interface UserStatusListener {
    void onUserDeletedStatus(boolean deleted);
}
