// Stand-in for com.google.firebase:firebase-auth (not served here): SignInMethodQueryResult: the sign-in methods of an email
// ("password" when an account has it, none otherwise).
package com.google.firebase.auth;

import java.util.List;

public class SignInMethodQueryResult {
    private final List<String> signInMethods;

    SignInMethodQueryResult(List<String> signInMethods) {
        this.signInMethods = signInMethods;
    }

    public List<String> getSignInMethods() {
        return signInMethods;
    }
}
