// Stand-in for com.google.firebase:firebase-storage (not served here): FirebaseStorage keeps the uploaded files in a
// folder under the app's files dir (files/firebase_storage/<path>); a file's download URL is its file Uri.
package com.google.firebase.storage;

import android.content.Context;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    /** The application's storage; the application context is the one the process runs (ActivityThread). */
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            // Needs no initialised FirebaseApp, unlike Firebase's getInstance, which throws
            // without one.
            instance = new FirebaseStorage(new File(applicationContext().getFilesDir(), "firebase_storage"));
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    File fileOf(String path) {
        return path.isEmpty() ? root : new File(root, path);
    }

    static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
    }
}
