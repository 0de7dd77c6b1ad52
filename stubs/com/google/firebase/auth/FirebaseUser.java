// Stand-in for com.google.firebase:firebase-auth (not served here): FirebaseUser, the signed-in user: a guest
// (anonymous) or an email account; it can take an email credential (link), a display name (updateProfile) and be deleted.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final String uid;
    private String email;
    private boolean anonymous;
    private String displayName;

    FirebaseUser(String uid, String email, boolean anonymous) {
        this.uid = uid;
        this.email = email;
        this.anonymous = anonymous;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Only the display name is kept. */
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.getDisplayName() != null) {
            displayName = request.getDisplayName();
        }
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    public String getPhoneNumber() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public String getProviderId() {
        return "firebase";
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return FirebaseAuth.getInstance().link(this, credential);
    }

    /** The user's data is kept here, so there is nothing to fetch again. */
    public Task<Void> reload() {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    public Task<Void> delete() {
        return FirebaseAuth.getInstance().delete(this);
    }

    void linkEmail(String email) {
        this.email = email;
        this.anonymous = false;
    }
}
