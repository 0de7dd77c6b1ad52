// Stand-in for com.google.firebase:firebase-firestore (not served here): CollectionReference.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference(String path, FirebaseFirestore firestore) {
        super(path, firestore, Collections.<String>emptyList(), Collections.emptyList());
    }

    public String getId() {
        return collectionPath.substring(collectionPath.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return collectionPath;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(collectionPath + "/" + FirebaseFirestore.trim(documentPath), firestore);
    }

    /** A new document with an id of 20 characters, as the real client makes. */
    public DocumentReference document() {
        // Ids here hold only lowercase hex digits, unlike the real client, which draws its 20
        // characters from letters and digits.
        return document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
    }

    public Task<DocumentReference> add(Map<String, Object> data) {
        final DocumentReference doc = document();
        return doc.set(data).continueWith(task -> doc);
    }
}
