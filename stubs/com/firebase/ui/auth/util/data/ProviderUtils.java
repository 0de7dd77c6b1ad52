// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): ProviderUtils: the sign-in config of a
// provider, and the Smart Lock account type of a provider id.
package com.firebase.ui.auth.util.data;

import com.firebase.ui.auth.AuthUI;

import java.util.List;

public final class ProviderUtils {
    private ProviderUtils() {
    }

    public static AuthUI.IdpConfig getConfigFromIdps(List<AuthUI.IdpConfig> idps, String id) {
        for (AuthUI.IdpConfig idp : idps) {
            if (idp.getProviderId().equals(id)) {
                return idp;
            }
        }
        return null;
    }

    public static String providerIdToAccountType(String providerId) {
        switch (providerId) {
            case "google.com":
                return "https://accounts.google.com";
            case "facebook.com":
                return "https://www.facebook.com";
            case "twitter.com":
                return "https://twitter.com";
            case "github.com":
                return "https://github.com";
            case "phone":
                return "https://phone.firebase";
            case "password":
                return null;
            default:
                return null;
        }
    }
}
