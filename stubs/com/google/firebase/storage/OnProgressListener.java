// Stand-in for com.google.firebase:firebase-storage (not served here): OnProgressListener of an upload.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
