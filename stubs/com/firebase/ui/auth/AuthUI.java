// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): AuthUI, with no screens: its sign-in intent names
// KickoffActivity (a plain activity that nothing shows here); signOut signs out of the local FirebaseAuth.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AuthUI {
    /**
     * Only the email and anonymous providers; the library's set also lists its social and phone
     * providers.
     */
    public static final Set<String> SUPPORTED_PROVIDERS =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("password", "anonymous")));

    private static AuthUI instance;

    // the FirebaseAuth of this AuthUI (b in the optimised merged code)
    public final com.google.firebase.auth.FirebaseAuth b = com.google.firebase.auth.FirebaseAuth.getInstance();

    private AuthUI() {
    }

    public static synchronized AuthUI getInstance() {
        if (instance == null) {
            instance = new AuthUI();
        }
        return instance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /**
     * Signs out of FirebaseAuth alone and returns a finished Task; the library also signs out of
     * the identity providers it used.
     */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public Task<Void> delete(Context context) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            return Tasks.forException(new FirebaseUiException(ErrorCodes.INVALID_USER, "No currently signed in user."));
        }
        return user.delete();
    }

    public static final class IdpConfig {
        private final String providerId;

        private IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        public static final class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig("password");
            }
        }

        public static final class AnonymousBuilder {
            public IdpConfig build() {
                return new IdpConfig("anonymous");
            }
        }
    }

    public final class SignInIntentBuilder {
        private final List<IdpConfig> providers = new ArrayList<>();
        private String tosUrl;
        private String privacyPolicyUrl;
        private int logo = -1;
        private boolean credentialSelector = true;
        private boolean hints = true;

        private SignInIntentBuilder() {
        }

        /**
         * Takes the list as given; the library rejects a provider set twice.
         */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            providers.addAll(idpConfigs);
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl) {
            this.tosUrl = tosUrl;
            this.privacyPolicyUrl = privacyPolicyUrl;
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enableCredentials, boolean enableHints) {
            this.credentialSelector = enableCredentials;
            this.hints = enableHints;
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        /** The intent of the sign-in flow (KickoffActivity); its extras say what was asked. */
        public Intent build() {
            // The context comes from the running application by reflection, and the options go in
            // plain extras instead of the library's FlowParameters.
            Context context = applicationContext();
            Intent intent = new Intent(context, KickoffActivity.class);
            ArrayList<String> providerIds = new ArrayList<>();
            for (IdpConfig config : providers) {
                providerIds.add(config.getProviderId());
            }
            intent.putStringArrayListExtra("providers", providerIds);
            intent.putExtra("tos_url", tosUrl);
            intent.putExtra("privacy_policy_url", privacyPolicyUrl);
            intent.putExtra("logo", logo);
            intent.putExtra("credential_selector", credentialSelector);
            intent.putExtra("hints", hints);
            return intent;
        }
    }

    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
    }
}
