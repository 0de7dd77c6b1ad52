/*
 * Sends a Play Services task success to one of several handlers chosen by kind, with target as the
 * receiver and payload as extra context captured when the listener was built. Kind 0 checks for an
 * in-app update and kind 1 continues the FirebaseUI sign-in kickoff. Kinds 2–8 and the default
 * pass an auth result to a sign-in view model, either through handleSuccess with a stored
 * IdpResponse or through handleCredential with a stored AuthCredential. The value given to
 * onSuccess is cast according to kind, so target, payload and the task's result type must all
 * match the kind chosen when the listener was built.
 */
package app.listeners;

import android.app.Application;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.emoji2.text.s_2;

import com.firebase.ui.auth.data.remote.SignInKickstarter;
import com.firebase.ui.auth.viewmodel.SignInViewModelBase;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.data.model.IntentRequiredException;
import com.firebase.ui.auth.data.model.Resource;
import app.auth.link.EmailLinkCallback;
import app.auth.provider.ProfileTaskSource;
import auth.email.ProviderCallback;
import app.auth.provider.ProviderErrorCallback;
import app.auth.tasks.ImageTaskSource;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.firebase.ui.auth.util.data.EmailLinkPersistenceManager;
import app.billing.FailureDispatcher;
import app.billing.TaskSuccessListener;
import com.firebase.ui.auth.util.GoogleApiUtils;
import app.credentials.api.CredentialsApiHolder;
import app.credentials.model.CredentialQuery;
import credentials.CredentialResult;
import authimpl.AuthSignInResult;
import app.firebase.PendingTaskHolder;
import authimpl.SignedInUser;
import authimpl.UserProfile;
import authapi.AuthResultBase;
import com.google.firebase.auth.AuthCredential;
import app.game.MultiAction;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.firebase.ui.auth.util.data.ProviderUtils;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.internal.b0_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResultSuccessListener implements OnSuccessListener {
   /**
    * Chooses the branch in onSuccess, and values above 8 reach the email-link default.
    */
   public final int kind;
   public final Object target;
   /**
    * Second captured object, whose type depends on kind: an update listener, a saved-state Bundle,
    * an IdpResponse, an EmailLinkPersistenceManager or an AuthCredential.
    */
   public final Object payload;

   public ResultSuccessListener(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   public final void onSuccess(Object text) {
      Object target;
      Object payload1;
      int kind;
      target = this.target;
      payload1 = this.payload;
      kind = this.kind;
      switch(kind) {
      case 0:
         ActionBarHomeActivity actionBarHomeActivity = (ActionBarHomeActivity)target;
         InAppUpdateListener inAppUpdateListener = (InAppUpdateListener)payload1;
         AppUpdateInfo result = (AppUpdateInfo)text;
         actionBarHomeActivity.getClass();
         System.out.println("InAppUpdate : appUpdateInfoTask.addOnSuccessListener");
         AppUpdateManager appUpdateManager;
         AppUpdateManager appUpdateManager1 = appUpdateManager = actionBarHomeActivity.appUpdateManager;
         // Registration happens before the availability check, so install-state updates reach
         // inAppUpdateListener even when no update flow is started.
         synchronized (appUpdateManager) {
            appUpdateManager1.registerListener(inAppUpdateListener);
         }

         System.out.println("InAppUpdate : appUpdateInfo : " + result);
         // Play Core reports UPDATE_AVAILABLE as 2, and any other availability ends this case
         // after logging.
         boolean flag = result.updateAvailability() == 2;
         if (!flag)
            break;
         System.out.println("InAppUpdate : appUpdateInfoTask.addOnSuccessListener : if");
         try {
            AppUpdateManager managerForUpdate = actionBarHomeActivity.appUpdateManager;
            managerForUpdate.registerListener(inAppUpdateListener);
            AppUpdateManager managerForUpdate2 = actionBarHomeActivity.appUpdateManager;
            managerForUpdate2.getClass();
            // Update type 0 is the Play Core flexible flow, and the flow's result comes back to
            // the activity with request code 666.
            managerForUpdate2.startUpdateFlowForResult(result, 0, actionBarHomeActivity, 666);
            System.out.println("InAppUpdate : appUpdateInfoTask.addOnSuccessListener : startUpdateFlowForResult");
         } catch (SendIntentException e) {
            e.printStackTrace();
            System.out.println("InAppUpdate : appUpdateInfoTask.addOnSuccessListener : SendIntentException");
         }
         break;
         
      case 1:
         KickoffActivity kickoffActivity = (KickoffActivity)target;
         Bundle bundle = (Bundle)payload1;
         // A non-null saved state skips the kickoff entirely, so only a fresh start runs it.
         if (bundle != null) {
            kickoffActivity.getClass();
         } else {
            SignInKickstarter kickoffViewModel = kickoffActivity.mKickstarter;
            // An email link in the flow parameters takes priority: the result becomes a failure
            // that carries an intent for EmailLinkCatcherActivity with request code 106.
            boolean handle = TextUtils.isEmpty(((FlowParameters)kickoffViewModel.arguments).emailLink);
            if (!handle) {
               Application routerApp2 = kickoffViewModel.application();
               Class kickoffClass8 = EmailLinkCatcherActivity.class;
               FlowParameters flowParameters8 = (FlowParameters)kickoffViewModel.arguments;
               Intent intent8 = HelperActivityBase.createBaseIntent(routerApp2, kickoffClass8, flowParameters8);
               kickoffViewModel.setResult(Resource.forFailure(new IntentRequiredException(intent8, 106)));
            } else {
               PendingTaskHolder pendingHolder = kickoffViewModel.auth.pendingState.holder;
               pendingHolder.getClass();
               Task checkResult = null;
               // A pending task is reused only while it is less than an hour old.
               long current8 = System.currentTimeMillis();
               long creation8 = pendingHolder.createdAt;
               // Example: a task created 30 minutes ago gives diff8 = 1,800,000 ms, which is under
               // 3,600,000, so it is reused; at 61 minutes it is ignored and the credential path
               // below runs.
               long diff8 = current8 - creation8;
               long woundExpiry8 = 3600000;
               boolean cacheValid8 = diff8 < woundExpiry8;
               if (cacheValid8) {
                  checkResult = pendingHolder.task;
               }

               if (checkResult != null) {
                  // A reused task reports success through TaskSuccessListener kind 3 and failure
                  // through FailureDispatcher kind 4, and the credential lookup is skipped.
                  TaskSuccessListener callback12 = new TaskSuccessListener(kickoffViewModel, 3);
                  Task task13 = checkResult.addOnSuccessListener(callback12);
                  FailureDispatcher dispatcher12 = new FailureDispatcher(kickoffViewModel, 4);
                  task13.addOnFailureListener(dispatcher12);
               } else {
                  String provider = "password";
                  List providers = ((FlowParameters)kickoffViewModel.arguments).providers;
                  // hasPassword is true only when a password provider is among the configured
                  // providers.
                  AuthUI.IdpConfig passwordConfig = ProviderUtils.getConfigFromIdps(providers, provider);
                  boolean hasPassword = passwordConfig != null;
                  ArrayList providersList = new ArrayList();
                  // Only providers whose id is exactly google.com add an entry, each as its
                  // account type, so other providers are never offered to the credential lookup.
                  Iterator iterator = ((FlowParameters)kickoffViewModel.arguments).providers.iterator();
                  String providerId;
                  while (true) {
                     boolean hasNext;
                     hasNext = iterator.hasNext();
                     if (hasNext) {
                        String object4 = "google.com";
                        providerId = ((AuthUI.IdpConfig)iterator.next()).getProviderId();
                        boolean flag1 = providerId.equals(object4);
                        if (flag1) {
                           String googleConfig = ProviderUtils.providerIdToAccountType(providerId);
                           providersList.add(googleConfig);
                        }
                     } else {
                        break;
                     }
                  }

                  boolean flag2 = hasPassword || providersList.size() > 0;
                  // The saved-credential lookup runs only when credentials are enabled and there
                  // is a password provider or at least one Google account type; otherwise the user
                  // goes straight to choosing an auth method.
                  if (((FlowParameters)kickoffViewModel.arguments).credentialsEnabled && flag2) {
                     // The loading state is published before the request starts, so observers see
                     // it while the lookup is pending.
                     kickoffViewModel.setResult(Resource.forLoading());
                     Application appContext10 = kickoffViewModel.application();
                     GoogleApi apiClient = GoogleApiUtils.getCredentialsClient(appContext10);
                     String[] providersAsArray = new String[providersList.size()];
                     String[] array10 = (String[])providersList.toArray(providersAsArray);
                     if (array10 == null) {
                        array10 = new String[0];
                     }
                     String[] key12 = array10;
                     int length11 = key12.length;
                     if (!hasPassword && length11 == 0) {
                        String errorMsg9 = "At least one authentication method must be specified";
                        IllegalStateException illegalEx9 = new IllegalStateException(errorMsg9);
                        throw illegalEx9;
                     }
                     CredentialQuery credentialRequest9 = new CredentialQuery(4, hasPassword, key12, null, null, false, null, null, false);
                     GoogleApiClient apiClient12 = apiClient.asGoogleApiClient();
                     PendingResult pending = CredentialsApiHolder.api.request(apiClient12, credentialRequest9);
                     CredentialResult credentialResult = new CredentialResult();
                     MultiAction multiResult = new MultiAction(credentialResult, 10);
                     TaskCompletionSource taskSource = new TaskCompletionSource();
                     // pending and taskSource are both passed to b0_2, which is registered as the
                     // status listener; completion is then observed on taskSource's Task by
                     // TaskResultListener kind 2.
                     b0_2 statusCallback = new b0_2(pending, taskSource, multiResult);
                     pending.addStatusListener(statusCallback);
                     Task credentialTask = taskSource.getTask();
                     TaskResultListener resultCallback = new TaskResultListener(kickoffViewModel, 2);
                     credentialTask.addOnCompleteListener(resultCallback);
                  } else {
                     kickoffViewModel.startAuthMethodChoice();
                  }
               }
            }
         }
         break;
         
      case 2:
         SignInViewModelBase credentialViewModel = (SignInViewModelBase)target;
         IdpResponse credRequest = (IdpResponse)payload1;
         AuthResultBase authResult = (AuthResultBase)text;
         // The stored response and the task's auth result both go to handleSuccess unchanged;
         // kinds 4, 6, 7 and the default do the same on their own receivers.
         credentialViewModel.handleSuccess(credRequest, authResult);
         break;
         
      case 3:
         ProviderCallback providerCallback3 = (ProviderCallback)target;
         EmailLinkPersistenceManager reauthHelper3 = (EmailLinkPersistenceManager)payload1;
         AuthResultBase authResult9 = (AuthResultBase)text;
         Application application12 = providerCallback3.application();
         reauthHelper3.getClass();
         // Stored email-link data is cleared once the sign-in has succeeded, before the response
         // is built.
         reauthHelper3.clearAllData(application12);
         SignedInUser firebaseUser12 = ((AuthSignInResult)authResult9).user;
         UserProfile userInfo11 = firebaseUser12.info;
         String email5 = userInfo11.email;
         String displayName12 = userInfo11.name;
         Uri photoUri = firebaseUser12.getPhotoUrl();
         // The response is built for the emailLink provider from the signed-in user's email, name
         // and photo, with the third field left null.
         auth.data.CredentialResult user9 = new auth.data.CredentialResult("emailLink", email5, null, displayName12, photoUri);
         s_2 credHandle11 = new s_2(user9);
         IdpResponse response4 = credHandle11.f();
         providerCallback3.handleSuccess(response4, authResult9);
         break;
         
      case 4:
         ProviderErrorCallback errorCallback6 = (ProviderErrorCallback)target;
         IdpResponse imageRequest6 = (IdpResponse)payload1;
         AuthResultBase authResult6 = (AuthResultBase)text;
         errorCallback6.handleSuccess(imageRequest6, authResult6);
         break;
         
      case 5:
         SignInViewModelBase userTaskSource = (ProfileTaskSource)target;
         AuthCredential emailCredential = (AuthCredential)payload1;
         AuthResultBase emailAuthResult = (AuthResultBase)text;
         // Only the stored credential is used here, and the auth result delivered to onSuccess is
         // cast but otherwise ignored; kind 8 does the same for ImageTaskSource.
         userTaskSource.handleCredential(emailCredential);
         break;
         
      case 6:
         ProfileTaskSource profileTaskSource2 = (ProfileTaskSource)target;
         IdpResponse profileRequest2 = (IdpResponse)payload1;
         AuthResultBase profileResult2 = (AuthResultBase)text;
         profileTaskSource2.handleSuccess(profileRequest2, profileResult2);
         break;
         
      case 7:
         ImageTaskSource imageTaskSource4 = (ImageTaskSource)target;
         IdpResponse imageReq4 = (IdpResponse)payload1;
         AuthResultBase imageResult4 = (AuthResultBase)text;
         imageTaskSource4.handleSuccess(imageReq4, imageResult4);
         break;
		 
      case 8:
         SignInViewModelBase imageTaskSource1 = (ImageTaskSource)target;
         AuthCredential phoneCredential1 = (AuthCredential)payload1;
         AuthResultBase phoneAuthResult1 = (AuthResultBase)text;
         imageTaskSource1.handleCredential(phoneCredential1);
         break;
         
      // Every kind above 8 treats target as an EmailLinkCallback.
      default:
         EmailLinkCallback emailLinkCallback3 = (EmailLinkCallback)target;
         IdpResponse imageRequest3 = (IdpResponse)payload1;
         AuthResultBase authResult3 = (AuthResultBase)text;
         emailLinkCallback3.handleSuccess(imageRequest3, authResult3);
      }

   }
}
