// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): IntentRequiredException, a view model's
// answer that a screen must be started for a result.
package com.firebase.ui.auth.data.model;

import android.content.Intent;

import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.FirebaseUiException;

public class IntentRequiredException extends FirebaseUiException {
    private final Intent intent;
    private final int requestCode;

    public IntentRequiredException(Intent intent, int requestCode) {
        super(ErrorCodes.UNKNOWN_ERROR, "Intent required");
        this.intent = intent;
        this.requestCode = requestCode;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
