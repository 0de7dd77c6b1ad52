// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): IdpResponse, the answer of a sign-in
// (its user and whether the user is new). The sign-in screens here are plain activities that put none in their result,
// so fromResultIntent finds none.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    private final Object user;
    private final boolean newUser;

    public IdpResponse(Object user, boolean newUser) {
        this.user = user;
        this.newUser = newUser;
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        // Always null; FirebaseUI reads it from extras.
        return null;
    }

    public Object getUser() {
        return user;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
