// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): KickoffActivity, the start of the sign-in flow.
// Here FirebaseUI's email screens in one plain form: email, name (for a new account) and password; "Sign in" signs in to the
// account of that email, or creates it when there is none, on the local FirebaseAuth, and ends the flow with RESULT_OK.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;

public class KickoffActivity extends com.firebase.ui.auth.ui.HelperActivityBase {
    /** Its view model that starts the flow (read by the merged code in ResultSuccessListener). */
    public com.firebase.ui.auth.data.remote.SignInKickstarter mKickstarter;

    public EditText email;
    public EditText name;
    public EditText password;
    public Button signIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        email = field(form, "Email", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        name = field(form, "First & last name", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        password = field(form, "Password", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> submit());
        form.addView(signIn);
        setContentView(form);
    }

    private EditText field(LinearLayout form, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        form.addView(field);
        return field;
    }

    private void submit() {
        String address = email.getText().toString().trim();
        String secret = password.getText().toString();
        if (address.isEmpty()) {
            email.setError("Enter your email address to continue");
            return;
        }
        if (secret.isEmpty()) {
            password.setError("You can't leave this empty.");
            return;
        }
        FirebaseAuth auth = getAuth();
        boolean known = !auth.fetchSignInMethodsForEmail(address).getResult().getSignInMethods().isEmpty();
        Task<AuthResult> task = known ? auth.signInWithEmailAndPassword(address, secret)
                : auth.createUserWithEmailAndPassword(address, secret);
        if (!task.isSuccessful()) {
            password.setError(task.getException().getMessage());
            return;
        }
        String fullName = name.getText().toString().trim();
        if (!known && !fullName.isEmpty()) {
            task.getResult().getUser().updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(fullName).build());
        }
        L(new android.content.Intent(), Activity.RESULT_OK);
    }
}
