// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): SignInKickstarter, which starts the sign-in flow
// from a saved credential; with no screens here it only keeps what it is told.
package com.firebase.ui.auth.data.remote;

import com.firebase.ui.auth.viewmodel.SignInViewModelBase;
import com.google.android.gms.auth.api.credentials.Credential;

public class SignInKickstarter extends SignInViewModelBase {
    private Credential credential;

    public void handleCredential(Credential credential) {
        this.credential = credential;
    }

    public void startAuthMethodChoice() {
    }

    public Credential getCredential() {
        return credential;
    }
}
