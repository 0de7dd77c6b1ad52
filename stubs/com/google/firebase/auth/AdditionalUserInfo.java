// Stand-in for com.google.firebase:firebase-auth (not served here): AdditionalUserInfo of a sign-in.
package com.google.firebase.auth;

public class AdditionalUserInfo {
    private final boolean newUser;
    private final String providerId;

    AdditionalUserInfo(boolean newUser, String providerId) {
        this.newUser = newUser;
        this.providerId = providerId;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public String getProviderId() {
        return providerId;
    }
}
