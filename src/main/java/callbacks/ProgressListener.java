package callbacks;

/** Starts moving a guest's data to the account just signed in. */
public interface ProgressListener {
    /**
     * Takes no arguments: the account is the one now signed in.
     */
    void startMigration();
}
