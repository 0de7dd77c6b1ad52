// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): FlowParameters, what a sign-in flow
// was asked for; only the members the merged code in ResultSuccessListener reads (credentialsEnabled is its enableCredentials).
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.AuthUI;

import java.util.ArrayList;
import java.util.List;

public class FlowParameters {
    public final List<AuthUI.IdpConfig> providers = new ArrayList<>();
    public String emailLink;
    public boolean credentialsEnabled;
}
