// Stand-in for com.google.firebase:firebase-auth (not served here): GenericIdpActivity, the activity of a web sign-in step;
// here a plain activity with no screen, with the member the merged code calls (zze: end the step with an error).
package com.google.firebase.auth.internal;

import android.app.Activity;

import com.google.android.gms.common.api.Status;

public class GenericIdpActivity extends Activity {
    public void zze(String applicationId, Status status) {
        finish();
    }
}
