package app.callbacks;

/** Progress and result of a file upload to Firebase Storage (ResourceHelper.uploadAudioFile). */
public interface CompletionListener {
    void setProgress(int percent);

    void onSuccess();

    void onFailure(Exception exception);
}
