// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): FirebaseUiException, with its ErrorCodes code.
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    private final int errorCode;

    public FirebaseUiException(int code, String message) {
        super(message);
        this.errorCode = code;
    }

    public FirebaseUiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = code;
    }

    public final int getErrorCode() {
        return errorCode;
    }
}
