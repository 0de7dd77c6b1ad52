package callbacks;

/** Progress of saving a contribution (or correction) of a word to Firestore. */
public interface ContributionSaver {
    void onSaveStarted();

    void onSaveFinished();

    void onSaveFailed();
}
