package app.callbacks;

/** The progress of the parts of a guest's data migration (favourites, quick lists, purchases). */
public interface ProgressListener extends MigrationCallback {
}
