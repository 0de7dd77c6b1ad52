/*
 * Validates the fields of the login/link dialog and starts the matching Firebase Authentication
 * call, doing nothing when ResourceHelper.isInternetAvailable reports no connection. When the
 * activity's linkAccountPending is false, only the email is checked and its sign-in methods are
 * fetched. Otherwise the email, the optional name and the password are checked, and the
 * credentials either sign in (pendingLogin) or are linked to the current user. Each started call
 * hides the login button and shows the progress bar, and its result goes to ProductCheckListener
 * or TaskCompleteListener together with a callback object built here.
 */
package app.listeners;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.firebase.auth.AuthCredential;
import app.callbacks.AckCallback;
import app.common.ResourceHelper;
import app.gesture.CallbackRouter;
import com.google.firebase.auth.EmailAuthProvider;
import app.util.AppUtils;
import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import java.util.regex.Pattern;

public final class LoginClickListener implements View.OnClickListener {

    public final ActionBarWithNavigationActivity activity;
    public final EditText emailInput;
    public final ProgressBar progressBar;
    public final Button loginButton;
    public final EditText nameInput;
    public final Button secondaryButton;
    public final TextInputLayout emailLayout;
    public final EditText passwordInput;
    public final Dialog dialog;

    /**
     * Captures the dialog's views so onClick can read the inputs and switch their visibility.
     */
    public LoginClickListener(ActionBarWithNavigationActivity actionBarWithNavigationActivity, EditText editText, ProgressBar progressBar, Button button, EditText editText2, Button button2, TextInputLayout textInputLayout, EditText editText3, Dialog dialog) {
        this.activity = actionBarWithNavigationActivity;
        this.emailInput = editText;
        this.progressBar = progressBar;
        this.loginButton = button;
        this.nameInput = editText2;
        this.secondaryButton = button2;
        this.emailLayout = textInputLayout;
        this.passwordInput = editText3;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        boolean matches;
        ActionBarWithNavigationActivity actionBarWithNavigationActivity = this.activity;
        if (ResourceHelper.isInternetAvailable(actionBarWithNavigationActivity, Boolean.TRUE, null)) {
            if (!actionBarWithNavigationActivity.linkAccountPending) {
                Editable text = this.emailInput.getText();
                if (!TextUtils.isEmpty(text)) {
                    // An empty field counts as invalid without running the pattern; otherwise
                    // Android's Patterns.EMAIL_ADDRESS must match the whole text.
                    matches = Patterns.EMAIL_ADDRESS.matcher(text).matches();
                } else {
                    matches = false;
                }
                if (matches) {
                    this.progressBar.setVisibility(View.VISIBLE);
                    this.loginButton.setVisibility(View.GONE);
                    String email = this.emailInput.getText().toString();
                    // The result of fetchSignInMethodsForEmail reaches this listener through
                    // CallbackRouter code 18, wrapped in ProductCheckListener.
                    CallbackRouter callback = new CallbackRouter(this, 18);
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    AppUtils.checkNotEmpty(email);
                    auth.fetchSignInMethodsForEmail(email).addOnCompleteListener(new ProductCheckListener(callback));
                    return;
                }
                // This branch shows a fixed English message, while the link branch below reads its
                // messages from labels2.
                this.emailInput.setError("Please enter valid email");
                return;
            }
            Editable text2 = this.emailInput.getText();
            if (!TextUtils.isEmpty(text2)) {
                matches = Patterns.EMAIL_ADDRESS.matcher(text2).matches();
            } else {
                matches = false;
            }
            if (!matches) {
                this.emailInput.setError((CharSequence) ActionBarWithNavigationActivity.labels2.get("lblEnterValidEmail"));
            } else if (this.nameInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(this.nameInput.getText())) {
                this.nameInput.setError((CharSequence) ActionBarWithNavigationActivity.labels2.get("lblcantEmpty"));
            } else {
                Editable text3 = this.passwordInput.getText();
                // The password must be 6 to 24 characters, each a letter, digit, !, @, # or $:
                // "abc123" passes, "abc12" is too short and "abc 123" fails on the space.
                if (TextUtils.isEmpty(text3) || !Pattern.compile("[a-zA-Z0-9\\!\\@\\#\\$]{6,24}").matcher(text3).matches()) {
                    matches = false;
                } else {
                    matches = true;
                }
                if (matches) {
                    this.loginButton.setVisibility(View.GONE);
                    this.secondaryButton.setVisibility(View.GONE);
                    this.progressBar.setVisibility(View.VISIBLE);
                    // pendingLogin picks signing in to an existing account over linking the email
                    // to the current user.
                    if (actionBarWithNavigationActivity.pendingLogin) {
                        // The current user id is read before the sign-in starts and handed to
                        // TaskCallback with code 0.
                        String userId = ResourceHelper.getFirebaseUserId();
                        this.nameInput.getText().toString();
                        String email = this.emailInput.getText().toString();
                        String password = this.passwordInput.getText().toString();
                        TaskCallback loginTask = new TaskCallback(0, this, userId);
                        FirebaseAuth auth = FirebaseAuth.getInstance();
                        // TaskCompleteListener gets mode 1 for a sign-in result; the link branch
                        // below passes 0.
                        auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(actionBarWithNavigationActivity, new TaskCompleteListener(actionBarWithNavigationActivity, email, loginTask, 1));
                        return;
                    }
                    this.nameInput.getText().toString();
                    String newEmail = this.emailInput.getText().toString();
                    String newPassword = this.passwordInput.getText().toString();
                    AckCallback ackCallback = new AckCallback(this, 15);
                    // EmailAuthProvider builds an email/password credential, which
                    // linkWithCredential attaches to the currently signed-in Firebase user.
                    AuthCredential credential = EmailAuthProvider.getCredential(newEmail, newPassword);
                    FirebaseAuth.getInstance().getCurrentUser().linkWithCredential(credential).addOnCompleteListener(actionBarWithNavigationActivity, new TaskCompleteListener(actionBarWithNavigationActivity, newEmail, ackCallback, 0));
                    return;
                }
                // Only the error is shown; the buttons stay visible because they are hidden only
                // after every check passes.
                this.passwordInput.setError((CharSequence) ActionBarWithNavigationActivity.labels2.get("lblPasswordNotStrong"));
            }
        }
    }
}
