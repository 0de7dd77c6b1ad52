// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): ProviderSignInBase, which starts a provider's
// sign-in screen; with no screens here, starting one does nothing.
package com.firebase.ui.auth.viewmodel;

import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.firebase.auth.FirebaseAuth;

public class ProviderSignInBase<T> {
    public void startSignIn(FirebaseAuth auth, HelperActivityBase activity, String providerId) {
    }

    // startSignIn under its optimised name, as the merged code calls it
    public void i(FirebaseAuth auth, HelperActivityBase activity, String providerId) {
        startSignIn(auth, activity, providerId);
    }
}
