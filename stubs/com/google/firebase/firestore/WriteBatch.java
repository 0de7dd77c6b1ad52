// Stand-in for com.google.firebase:firebase-firestore (not served here): WriteBatch: the writes are kept and applied
// together on commit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<Runnable> writes = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        return set(documentRef, data, SetOptions.OVERWRITE);
    }

    public WriteBatch set(final DocumentReference documentRef, final Object data, final SetOptions options) {
        writes.add(() -> documentRef.set(data, options));
        return this;
    }

    public WriteBatch update(final DocumentReference documentRef, final Map<String, Object> data) {
        // An update of a missing document is silently dropped here and the commit still succeeds,
        // while the real batch fails and applies nothing.
        writes.add(() -> documentRef.update(data));
        return this;
    }

    public WriteBatch delete(final DocumentReference documentRef) {
        writes.add(documentRef::delete);
        return this;
    }

    public Task<Void> commit() {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
        committed = true;
        synchronized (firestore) {
            for (Runnable write : writes) {
                write.run();
            }
        }
        return Tasks.forResult(null);
    }
}
