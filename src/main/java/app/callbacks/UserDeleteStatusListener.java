package app.callbacks;

/** The deletion status read from the account's record (TaskCompleteCallback mode 3). */
public interface UserDeleteStatusListener {
    void onDeleteStatusResult(boolean deleted);
}
