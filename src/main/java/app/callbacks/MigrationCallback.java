package app.callbacks;

/** Moving a guest's data to the account: each part done (onCountChanged), or failed. */
public interface MigrationCallback {
    void onCountChanged();

    void onMigrateFailed(Exception exception);
}
