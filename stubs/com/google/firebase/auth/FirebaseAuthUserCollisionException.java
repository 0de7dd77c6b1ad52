// Stand-in for com.google.firebase:firebase-auth (not served here): FirebaseAuthUserCollisionException.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
