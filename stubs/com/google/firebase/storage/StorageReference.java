// Stand-in for com.google.firebase:firebase-storage (not served here): StorageReference, a path in the storage folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString;
        while (child.startsWith("/")) {
            child = child.substring(1);
        }
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(this, null, uri);
    }

    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(this, bytes, null);
    }

    public Task<Uri> getDownloadUrl() {
        File file = storage.fileOf(path);
        if (!file.isFile()) {
            return Tasks.forException(StorageException.notFound(getPath()));
        }
        // The URI here points at the local file with the file scheme, where the real one is an
        // https download URL.
        return Tasks.forResult(Uri.fromFile(file));
    }

    public Task<Void> delete() {
        File file = storage.fileOf(path);
        if (!file.isFile() || !file.delete()) {
            return Tasks.forException(StorageException.notFound(getPath()));
        }
        return Tasks.forResult(null);
    }

    File file() {
        return storage.fileOf(path);
    }
}
