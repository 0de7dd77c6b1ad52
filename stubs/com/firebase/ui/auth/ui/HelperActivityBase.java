// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): HelperActivityBase, the base of its screens;
// here a plain activity with no screen that gives the local FirebaseAuth.
package com.firebase.ui.auth.ui;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;

public class HelperActivityBase extends o4.e_2 {
    public static android.content.Intent createBaseIntent(android.content.Context context, Class<? extends Activity> target,
            com.firebase.ui.auth.data.model.FlowParameters flowParams) {
        return new android.content.Intent(context, target);
    }

    public FirebaseAuth getAuth() {
        return FirebaseAuth.getInstance();
    }
}
