// Stand-in for com.google.firebase:firebase-auth (not served here): FirebaseAuthInvalidUserException.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
