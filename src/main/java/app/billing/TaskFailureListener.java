/*
 * Failure callback that uses kind to choose how its two Object fields are read. Kind 0 logs a
 * failed upload and forwards the exception to an optional CompletionListener. Kind 1 maps auth
 * exceptions into an error Result on a CredentialCallback. Any other kind may delete a stored
 * Credential and always finishes a CredentialViewModel.
 */
package app.billing;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.OnFailureListener;

import app.callbacks.CompletionListener;
import app.util.AppUtils;
import auth.data.InvalidRequestException;
import auth.data.Result;
import auth.errors.MergeConflictException;
import auth.handlers.CredentialCallback;
import auth.handlers.CredentialViewModel;
import auth.viewmodel.TaskResultSource;
import authapi.AuthApiException;
import authapi.AuthError;
import authapi.AuthRequiredException;
import authapi.AuthUser;
import authapi.UnauthorizedException;
import gmsauth.AuthApis;
import gmsclients.ApiClients;
import gmstasks.PendingResults;

public final class TaskFailureListener implements OnFailureListener {
    public final int kind;

    public final Object data, extra;

    public TaskFailureListener(int kind, Object param1, Object param2) {
        this.kind = kind;
        this.data = param1;
        this.extra = param2;
    }

    @Override
    public void onFailure(Exception exception) {
        switch (this.kind) {
            case 0:
                String tempFilePath = (String) this.data;
                CompletionListener callback = (CompletionListener) this.extra;
                System.out.println("Upload failed:" + tempFilePath + " -- error:" + exception);
                // callback may be null, in which case the failure is only logged.
                if (callback != null) {
                    callback.onFailure(exception);
                    return;
                }
                return;
            case 1:
                TaskResultSource source = (CredentialCallback) this.data;
                AuthUser user = (AuthUser) this.extra;
                if (exception instanceof AuthError) {
                    AuthError authError = (AuthError) exception;
                    // This value is kept when parseCode throws IllegalArgumentException, so only a
                    // successfully parsed 36 takes the InvalidRequestException path.
                    int code = 37;
                    try {
                        code = AppUtils.parseCode(authError.errorCode);
                    } catch (IllegalArgumentException unused) {
                    }
                    // Checked only for exceptions that are also AuthError, and ahead of the code
                    // test. It becomes a MergeConflictException carrying the user's id and the API
                    // status code and message.
                    if (exception instanceof AuthApiException) {
                        AuthApiException apiException = (AuthApiException) exception;
                        source.setResult(Result.error(new MergeConflictException(user.getUserId(), apiException.statusCode, apiException.statusMessage)));
                        return;
                    } else if (code == 36) {
                        exception = new InvalidRequestException();
                    }
                }
                // Exceptions that are not AuthError, or that match neither case, are passed
                // through unchanged.
                source.setResult(Result.error(exception));
                return;
            default:
                CredentialViewModel viewModel = (CredentialViewModel) this.data;
                Credential credential = (Credential) this.extra;
                // On these errors the saved credential is deleted before finishing
                if ((exception instanceof UnauthorizedException) || (exception instanceof AuthRequiredException)) {
                    GoogleApi build = ApiClients.getCredentialsClient(viewModel.getContext());
                    // The delete task is not awaited, so finish() below runs straight away whether
                    // or not the deletion succeeds.
                    PendingResults.asTask(AuthApis.credentialsApi.delete(build.asGoogleApiClient(), credential));
                }
                viewModel.finish();
                return;
        }
    }
}
