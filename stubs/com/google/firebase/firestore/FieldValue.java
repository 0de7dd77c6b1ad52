// Stand-in for com.google.firebase:firebase-firestore (not served here): FieldValue sentinels: delete() removes a field, serverTimestamp()
// writes the time of the write.
package com.google.firebase.firestore;

public abstract class FieldValue {
    static final FieldValue DELETE = new FieldValue() {
    };
    static final FieldValue SERVER_TIMESTAMP = new FieldValue() {
    };

    FieldValue() {
    }

    public static FieldValue delete() {
        return DELETE;
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
