// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): PendingIntentRequiredException.
package com.firebase.ui.auth.data.model;

import android.app.PendingIntent;

import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.FirebaseUiException;

public class PendingIntentRequiredException extends FirebaseUiException {
    private final PendingIntent pendingIntent;
    private final int requestCode;

    public PendingIntentRequiredException(PendingIntent pendingIntent, int requestCode) {
        super(ErrorCodes.UNKNOWN_ERROR, "Pending intent required");
        this.pendingIntent = pendingIntent;
        this.requestCode = requestCode;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
