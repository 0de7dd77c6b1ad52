// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): WelcomeBackIdpPrompt, one of its screens; here a plain
// activity with no screen (nothing declares or shows it), with the members the merged code in app/listeners/ActionClickListener uses under their
// optimised names: J its provider handler, M() its AuthUI.
package com.firebase.ui.auth.ui.idp;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.firebase.ui.auth.viewmodel.ProviderSignInBase;

public class WelcomeBackIdpPrompt extends HelperActivityBase {
    public ProviderSignInBase<?> J = new ProviderSignInBase<>();

    public AuthUI M() {
        return AuthUI.getInstance();
    }
}
