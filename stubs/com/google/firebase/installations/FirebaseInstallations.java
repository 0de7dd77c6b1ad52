// Stand-in for com.google.firebase:firebase-installations (not served here): FirebaseInstallations records the
// calls made to it and answers an installation id made once per process.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    /**
     * Hex here; a real installation id is base64url and persists.
     */
    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        calls.add("getId");
        return Tasks.forResult(id);
    }

    /** The calls recorded (not in the real API: for tests). */
    public List<String> getRecordedCalls() {
        return new ArrayList<>(calls);
    }
}
