package callbacks;

/** Progress of a sync of favourites or quick lists with Firestore, told to the screen that started it. */
public interface SyncCallback {
    void onSyncStarted();

    void onSyncComplete();

    /**
     * No cause is passed, so the screen learns only that the sync failed.
     */
    void onSyncFailed();
}
