// Stand-in for com.google.firebase:firebase-firestore (not served here): Query, the documents of a collection whose
// fields equal the values asked (whereEqualTo).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * get() filters the in-memory collection at once and returns an already completed task, unlike
 * Firestore's, which completes later; whereEqualTo field names are flat keys, not dotted paths.
 */
public class Query {
    final String collectionPath;
    final FirebaseFirestore firestore;
    private final List<String> fields;
    private final List<Object> values;

    Query(String collectionPath, FirebaseFirestore firestore, List<String> fields, List<Object> values) {
        this.collectionPath = collectionPath;
        this.firestore = firestore;
        this.fields = fields;
        this.values = values;
    }

    public Query whereEqualTo(String field, Object value) {
        List<String> f = new ArrayList<>(fields);
        List<Object> v = new ArrayList<>(values);
        f.add(field);
        v.add(value);
        return new Query(collectionPath, firestore, Collections.unmodifiableList(f), Collections.unmodifiableList(v));
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> matches = new ArrayList<>();
        for (DocumentSnapshot doc : firestore.readCollection(collectionPath)) {
            boolean ok = true;
            for (int i = 0; i < fields.size() && ok; i++) {
                ok = doc.getData().containsKey(fields.get(i)) && FirebaseFirestore.equal(doc.get(fields.get(i)), values.get(i));
            }
            if (ok) {
                matches.add(doc);
            }
        }
        return Tasks.forResult(new QuerySnapshot(this, matches));
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }
}
