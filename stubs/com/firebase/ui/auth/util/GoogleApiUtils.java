// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): GoogleApiUtils,
// which asks the served play-services whether Google Play services are there and makes the Credentials client.
package com.firebase.ui.auth.util;

import android.content.Context;

import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class GoogleApiUtils {
    private GoogleApiUtils() {
    }

    public static boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static CredentialsClient getCredentialsClient(Context context) {
        return Credentials.getClient(context);
    }
}
