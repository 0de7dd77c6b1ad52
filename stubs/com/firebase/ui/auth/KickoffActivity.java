// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): KickoffActivity, the start of the sign-in flow;
// here a plain activity with no screen (nothing declares or shows it).
package com.firebase.ui.auth;

import android.app.Activity;

public class KickoffActivity extends com.firebase.ui.auth.ui.HelperActivityBase {
    /** Its view model that starts the flow (read by the merged code in ResultSuccessListener). */
    public com.firebase.ui.auth.data.remote.SignInKickstarter mKickstarter;
}
