/*
 * Success callback whose kind picks how target and result are cast and used. Kind 0 notifies an
 * optional CompletionListener. Kinds 2 to 4 turn an auth sign-in result into a
 * CredentialResult-based response for a sign-in callback or credential sink. Kind 5 may run
 * syncIfNecessary on a TopicSyncer result. Every other kind, 1 included, passes a Boolean result
 * to RemoteConfigManager. A mismatched target or result type throws ClassCastException.
 */
package app.billing;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.config.RemoteConfigManager;

import app.callbacks.CompletionListener;
import app.game.MultiAction;
import auth.data.CredentialResult;
import auth.data.Result;
import auth.email.ProviderCallback;
import auth.handlers.CredentialViewModel;
import auth.handlers.SignInCallback;
import auth.viewmodel.CredentialSink;
import auth.viewmodel.TaskResultSource;
import authapi.AuthResultBase;
import authimpl.AuthSignInResult;
import authimpl.SignedInUser;
import authimpl.UserProfile;
import pushsync.TopicSyncer;

public final class TaskSuccessListener implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public TaskSuccessListener(final Object param1, int i) {
        this.kind = i;
        this.target = param1;
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                CompletionListener callback = (CompletionListener) this.target;
                // With a null callback, success is a no-op.
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            case 2:
                TaskResultSource callback2 = (SignInCallback) this.target;
                boolean isNewUser = ((AuthSignInResult) ((AuthResultBase) result)).additionalInfo.isNewUser;
                // The provider id is fixed to "anonymous", and the other credential fields stay
                // null.
                CredentialResult credentialResult = new CredentialResult("anonymous", null, null, null, null);
                androidx.emoji2.text.s_2 s_22 = new androidx.emoji2.text.s_2(credentialResult);
                // Copies the new-user flag onto the wrapper before f() produces the value sent as
                // success.
                s_22.a = isNewUser;
                callback2.setResult(Result.success(s_22.f()));
                return;
            case 3:
                CredentialSink viewModel = (CredentialViewModel) this.target;
                AuthResultBase authResultBase = (AuthResultBase) result;
                AuthSignInResult signInResult = (AuthSignInResult) authResultBase;
                // Only the provider id and e-mail come from the sign-in result, and the raw result
                // is also handed to deliverResult.
                CredentialResult credentialResult2 = new CredentialResult(signInResult.credential.providerId, signInResult.user.info.email, null, null, null);
                viewModel.deliverResult(new androidx.emoji2.text.s_2(credentialResult2).f(), authResultBase);
                return;
            case 4:
                CredentialSink providerCallback = (ProviderCallback) this.target;
                AuthResultBase authResultBase2 = (AuthResultBase) result;
                SignedInUser firebaseUser = ((AuthSignInResult) authResultBase2).user;
                UserProfile info = firebaseUser.info;
                String email = info.email;
                String name = info.name;
                Uri photoUrl = firebaseUser.getPhotoUrl();
                // Uses a fixed "emailLink" provider with the signed-in user's e-mail, display name
                // and photo URL.
                CredentialResult credentialResult3 = new CredentialResult("emailLink", email, null, name, photoUrl);
                providerCallback.deliverResult(new androidx.emoji2.text.s_2(credentialResult3).f(), authResultBase2);
                return;
            case 5:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                TopicSyncer topicSyncer = (TopicSyncer) result;
                Object multiAction = FirebaseMessaging.m;
                // syncIfNecessary runs only when this check on the messaging instance returns
                // true, and otherwise the TopicSyncer result is ignored.
                if (firebaseMessaging.e.j()) {
                    topicSyncer.syncIfNecessary();
                    return;
                }
                return;
            default:
                // Reached by kind 1 and any unlisted kind, so result must be a Boolean and target
                // a RemoteConfigManager.
                Boolean activePluginCount = (Boolean) result;
                RemoteConfigManager.a((RemoteConfigManager) this.target, activePluginCount);
                return;
        }
    }
}
