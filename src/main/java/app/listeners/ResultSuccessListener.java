package app.listeners;

import android.app.Application;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.emoji2.text.s_2;

import app.auth.CredentialViewModel;
import app.auth.base.SignInHandler;
import app.auth.config.AuthParams;
import app.auth.config.ImageRequest;
import app.auth.data.FlowParameters;
import app.auth.data.IntentRequest;
import app.auth.data.Result;
import app.auth.data.UserDetails;
import app.auth.link.EmailLinkCallback;
import app.auth.provider.ProfileTaskSource;
import app.auth.provider.ProviderCallback;
import app.auth.provider.ProviderErrorCallback;
import app.auth.tasks.ImageTaskSource;
import app.auth.ui.BaseActivity;
import app.auth.util.ReauthHelper;
import app.billing.FailureDispatcher;
import app.billing.TaskSuccessListener;
import app.credentials.ClientFactory;
import app.credentials.api.CredentialsApiHolder;
import app.credentials.model.CredentialQuery;
import app.credentials.model.CredentialResult;
import app.firebase.AuthSignInResult;
import app.firebase.PendingTaskHolder;
import app.firebase.SignedInUser;
import app.firebase.UserProfileInfo;
import app.firebase.api.AuthResultBase;
import app.firebase.api.UserCredential;
import app.game.MultiAction;
import app.update.RemoteConfigFetcher;
import app.update.UpdateInfo;
import app.util.CommonUtils;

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
   public final int kind;
   public final Object target;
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
         UpdateInfo result = (UpdateInfo)text;
         actionBarHomeActivity.getClass();
         System.out.println("InAppUpdate : appUpdateInfoTask.addOnSuccessListener");
         RemoteConfigFetcher appUpdateManager;
         RemoteConfigFetcher appUpdateManager1 = appUpdateManager = actionBarHomeActivity.appUpdateManager;
         synchronized (appUpdateManager) {
            appUpdateManager1.listenerRegistry.add(inAppUpdateListener);
         }

         System.out.println("InAppUpdate : appUpdateInfo : " + result);
         boolean flag = result.availability == 2;
         if (!flag)
            break;
         System.out.println("InAppUpdate : appUpdateInfoTask.addOnSuccessListener : if");
         try {
            RemoteConfigFetcher managerForUpdate = actionBarHomeActivity.appUpdateManager;
            managerForUpdate.bindListener(inAppUpdateListener);
            RemoteConfigFetcher managerForUpdate2 = actionBarHomeActivity.appUpdateManager;
            managerForUpdate2.getClass();
            RemoteConfigFetcher.startUpdateFlow(result, actionBarHomeActivity);
            System.out.println("InAppUpdate : appUpdateInfoTask.addOnSuccessListener : startUpdateFlowForResult");
         } catch (SendIntentException e) {
            e.printStackTrace();
            System.out.println("InAppUpdate : appUpdateInfoTask.addOnSuccessListener : SendIntentException");
         }
         break;
         
      case 1:
         KickoffActivity kickoffActivity = (KickoffActivity)target;
         Bundle bundle = (Bundle)payload1;
         if (bundle != null) {
            kickoffActivity.getClass();
         } else {
            CredentialViewModel kickoffViewModel = kickoffActivity.M;
            boolean handle = TextUtils.isEmpty(((FlowParameters)kickoffViewModel.arguments).emailLink);
            if (!handle) {
               Application routerApp2 = kickoffViewModel.application();
               Class kickoffClass8 = EmailLinkCatcherActivity.class;
               FlowParameters flowParameters8 = (FlowParameters)kickoffViewModel.arguments;
               Intent intent8 = BaseActivity.createIntent(routerApp2, kickoffClass8, flowParameters8);
               kickoffViewModel.setResult(Result.from(new IntentRequest(intent8, 106)));
            } else {
               PendingTaskHolder pendingHolder = kickoffViewModel.auth.pendingState.holder;
               pendingHolder.getClass();
               Task checkResult = null;
               // A pending task is reused only while it is less than an hour old.
               long current8 = System.currentTimeMillis();
               long creation8 = pendingHolder.createdAt;
               long diff8 = current8 - creation8;
               long woundExpiry8 = 3600000;
               boolean cacheValid8 = diff8 < woundExpiry8;
               if (cacheValid8) {
                  checkResult = pendingHolder.task;
               }

               if (checkResult != null) {
                  TaskSuccessListener callback12 = new TaskSuccessListener(kickoffViewModel, 3);
                  Task task13 = checkResult.addOnSuccessListener(callback12);
                  FailureDispatcher dispatcher12 = new FailureDispatcher(kickoffViewModel, 4);
                  task13.addOnFailureListener(dispatcher12);
               } else {
                  String provider = "password";
                  List providers = ((FlowParameters)kickoffViewModel.arguments).providers;
                  AuthParams passwordConfig = CommonUtils.findProvider(provider, providers);
                  boolean hasPassword = passwordConfig != null;
                  ArrayList providersList = new ArrayList();
                  Iterator iterator = ((FlowParameters)kickoffViewModel.arguments).providers.iterator();
                  String providerId;
                  while (true) {
                     boolean hasNext;
                     hasNext = iterator.hasNext();
                     if (hasNext) {
                        String object4 = "google.com";
                        providerId = ((AuthParams)iterator.next()).providerId;
                        boolean flag1 = providerId.equals(object4);
                        if (flag1) {
                           String googleConfig = CommonUtils.toAccountType(providerId);
                           providersList.add(googleConfig);
                        }
                     } else {
                        break;
                     }
                  }

                  boolean flag2 = hasPassword || providersList.size() > 0;
                  if (((FlowParameters)kickoffViewModel.arguments).credentialsEnabled && flag2) {
                     kickoffViewModel.setResult(Result.loading());
                     Application appContext10 = kickoffViewModel.application();
                     GoogleApi apiClient = ClientFactory.create(appContext10);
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
                     b0_2 statusCallback = new b0_2(pending, taskSource, multiResult);
                     pending.addStatusListener(statusCallback);
                     Task credentialTask = taskSource.getTask();
                     TaskResultListener resultCallback = new TaskResultListener(kickoffViewModel, 2);
                     credentialTask.addOnCompleteListener(resultCallback);
                  } else {
                     kickoffViewModel.continueSignIn();
                  }
               }
            }
         }
         break;
         
      case 2:
         CredentialViewModel credentialViewModel = (CredentialViewModel)target;
         ImageRequest credRequest = (ImageRequest)payload1;
         AuthResultBase authResult = (AuthResultBase)text;
         credentialViewModel.handleSuccess(credRequest, authResult);
         break;
         
      case 3:
         ProviderCallback providerCallback3 = (ProviderCallback)target;
         ReauthHelper reauthHelper3 = (ReauthHelper)payload1;
         AuthResultBase authResult9 = (AuthResultBase)text;
         Application application12 = providerCallback3.application();
         reauthHelper3.getClass();
         ReauthHelper.prepare(application12);
         SignedInUser firebaseUser12 = ((AuthSignInResult)authResult9).user;
         UserProfileInfo userInfo11 = firebaseUser12.profile;
         String email5 = userInfo11.email;
         String displayName12 = userInfo11.displayName;
         Uri photoUri = firebaseUser12.getPhotoUri();
         UserDetails user9 = new UserDetails("emailLink", email5, null, displayName12, photoUri);
         s_2 credHandle11 = new s_2(user9);
         ImageRequest response4 = credHandle11.f();
         providerCallback3.handleSuccess(response4, authResult9);
         break;
         
      case 4:
         ProviderErrorCallback errorCallback6 = (ProviderErrorCallback)target;
         ImageRequest imageRequest6 = (ImageRequest)payload1;
         AuthResultBase authResult6 = (AuthResultBase)text;
         errorCallback6.handleSuccess(imageRequest6, authResult6);
         break;
         
      case 5:
         SignInHandler userTaskSource = (ProfileTaskSource)target;
         UserCredential emailCredential = (UserCredential)payload1;
         AuthResultBase emailAuthResult = (AuthResultBase)text;
         userTaskSource.handleCredential(emailCredential);
         break;
         
      case 6:
         ProfileTaskSource profileTaskSource2 = (ProfileTaskSource)target;
         ImageRequest profileRequest2 = (ImageRequest)payload1;
         AuthResultBase profileResult2 = (AuthResultBase)text;
         profileTaskSource2.handleSuccess(profileRequest2, profileResult2);
         break;
         
      case 7:
         ImageTaskSource imageTaskSource4 = (ImageTaskSource)target;
         ImageRequest imageReq4 = (ImageRequest)payload1;
         AuthResultBase imageResult4 = (AuthResultBase)text;
         imageTaskSource4.handleSuccess(imageReq4, imageResult4);
         break;
		 
      case 8:
         SignInHandler imageTaskSource1 = (ImageTaskSource)target;
         UserCredential phoneCredential1 = (UserCredential)payload1;
         AuthResultBase phoneAuthResult1 = (AuthResultBase)text;
         imageTaskSource1.handleCredential(phoneCredential1);
         break;
         
      default:
         EmailLinkCallback emailLinkCallback3 = (EmailLinkCallback)target;
         ImageRequest imageRequest3 = (ImageRequest)payload1;
         AuthResultBase authResult3 = (AuthResultBase)text;
         emailLinkCallback3.handleSuccess(imageRequest3, authResult3);
      }

   }
}
