// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): SignInViewModelBase, the base of its sign-in
// view models; only the members the merged code in ResultSuccessListener uses (arguments, application(), auth and
// handleCredential are its getArguments(), getApplication(), getAuth() and handleMergeFailure). Nothing in the app reaches that code, so the answers are only kept.
package com.firebase.ui.auth.viewmodel;

import android.app.Application;

import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;

public class SignInViewModelBase extends ResourceViewModel<Object> {
    public Object arguments;
    public Application application;
    public FirebaseAuth auth;
    private IdpResponse response;
    private AuthCredential mergeCredential;

    public Application application() {
        return application;
    }

    public void handleSuccess(IdpResponse response, authapi.AuthResultBase authResult) {
        this.response = response;
    }

    public void handleCredential(AuthCredential credential) {
        this.mergeCredential = credential;
    }
}
