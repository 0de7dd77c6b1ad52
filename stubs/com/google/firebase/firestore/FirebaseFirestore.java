// Stand-in for com.google.firebase:firebase-firestore (not served here): FirebaseFirestore keeps the documents in memory
// for the process (a map from document path to its fields), with collections, queries by field and batches.
// Every call answers through a play-services Task.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Every document of the process: its path ("user_detail/uid/quick_list/name") and fields. */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(trim(collectionPath), this);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(trim(documentPath), this);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        // Settings can be replaced at any time here, while the real client throws
        // IllegalStateException once the instance has been used.
        this.settings = settings;
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : copyMap(data);
    }

    /** The documents directly in a collection, in id order. */
    synchronized List<DocumentSnapshot> readCollection(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.tailMap(prefix).entrySet()) {
            if (!e.getKey().startsWith(prefix)) {
                break;
            }
            if (e.getKey().indexOf('/', prefix.length()) < 0) {
                result.add(new QueryDocumentSnapshot(new DocumentReference(e.getKey(), this), copyMap(e.getValue())));
            }
        }
        return result;
    }

    synchronized void write(String path, Map<String, Object> data, boolean merge) {
        Map<String, Object> old = documents.get(path);
        // A merge here keeps old top-level fields only; a nested map in the data replaces the
        // stored one whole, while the real merge combines nested maps field by field.
        Map<String, Object> next = merge && old != null ? old : new HashMap<String, Object>();
        apply(next, data);
        documents.put(path, next);
    }

    synchronized boolean update(String path, Map<String, Object> data) {
        Map<String, Object> old = documents.get(path);
        if (old == null) {
            return false;
        }
        // Keys are stored as given, so "a.b" becomes a field of that name, while the real update
        // reads a dotted key as a path into nested maps.
        apply(old, data);
        return true;
    }

    synchronized void delete(String path) {
        documents.remove(path);
    }

    // The values of a document: numbers are kept as Long or Double and maps and lists are copied, as the real
    // client does; FieldValue.delete() removes a field.
    static void apply(Map<String, Object> target, Map<String, Object> changes) {
        for (Map.Entry<String, Object> e : changes.entrySet()) {
            Object value = e.getValue();
            if (value == FieldValue.DELETE) {
                target.remove(e.getKey());
            } else if (value == FieldValue.SERVER_TIMESTAMP) {
                target.put(e.getKey(), new Date());
            } else {
                target.put(e.getKey(), copy(value));
            }
        }
    }

    static Map<String, Object> copyMap(Map<?, ?> map) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            copy.put(String.valueOf(e.getKey()), copy(e.getValue()));
        }
        return copy;
    }

    static Object copy(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            return copyMap((Map<?, ?>) value);
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(copy(item));
            }
            return copy;
        }
        return value;
    }

    static boolean equal(Object stored, Object wanted) {
        Object w = copy(wanted);
        if (stored instanceof Number && w instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) w).doubleValue();
        }
        return stored == null ? w == null : stored.equals(w);
    }
}
