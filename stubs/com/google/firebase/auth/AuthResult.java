// Stand-in for com.google.firebase:firebase-auth (not served here): AuthResult, the answer of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();

    AdditionalUserInfo getAdditionalUserInfo();

    AuthCredential getCredential();
}
