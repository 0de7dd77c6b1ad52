// Stand-in for com.google.firebase:firebase-auth (not served here): EmailAuthCredential, an email and password.
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {
    private final String email;
    private final String password;

    EmailAuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public String getProvider() {
        return EmailAuthProvider.PROVIDER_ID;
    }

    /**
     * Always "password" here; the public class reports the email-link method for link-made
     * credentials.
     */
    @Override
    public String getSignInMethod() {
        return EmailAuthProvider.EMAIL_PASSWORD_SIGN_IN_METHOD;
    }

    String getEmail() {
        return email;
    }

    String getPassword() {
        return password;
    }
}
