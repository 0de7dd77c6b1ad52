// Stand-in for com.google.firebase:firebase-auth (not served here): FirebaseAuthWeakPasswordException.
package com.google.firebase.auth;

public final class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    private final String reason;

    public FirebaseAuthWeakPasswordException(String errorCode, String detailMessage, String reason) {
        super(errorCode, detailMessage);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
