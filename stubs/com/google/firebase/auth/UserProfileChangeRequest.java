// Stand-in for com.google.firebase:firebase-auth (not served here): UserProfileChangeRequest, the new display name of a user
// (FirebaseUser.updateProfile), as FirebaseUI's register screen gives it.
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    private final String displayName;

    private UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static class Builder {
        private String displayName;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName);
        }
    }
}
