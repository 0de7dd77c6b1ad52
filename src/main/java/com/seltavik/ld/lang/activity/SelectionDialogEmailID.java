/*
 * Shows a dialog that lets the user either continue with the displayed identity or sign in by
 * email through FirebaseUI, then finishes with a result intent carrying a value under the "value"
 * extra. onCreate fills the emails list from the current Firebase user and calls showDialog, whose
 * buttons lead either to onContinueClicked or to startSignIn. A successful sign-in comes back
 * through onActivityResult, which writes a collection record and a login profile to Firestore in
 * one batch, starts a background sync and returns the user's email. A failed sign-in reopens the
 * dialog, and onLoginSaved records under "IS_FIREBASE_LOGIN" whether the Firestore write
 * succeeded.
 */
package com.seltavik.ld.lang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.common.ResourceHelper;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.AnalyticsTracker;
import com.seltavik.ld.lang.utils.BackgroundSyncTask;
import com.seltavik.ld.lang.model.CollectionRecord;
import com.seltavik.ld.lang.model.UserLoginInfo;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectionDialogEmailID extends Activity {

    /**
     * Created anew on each showDialog call; the dismiss listener and the result paths close
     * whichever dialog was shown last.
     */
    private Dialog dialog;
    /**
     * Value returned under the "value" extra by onContinueClicked; it stays empty until showDialog
     * copies the first entry of emails into it.
     */
    private String selectedEmail = "";
    /**
     * Only index 0 is ever read; onCreate puts one entry in before showDialog first runs.
     */
    private ArrayList<String> emails;
    private TextView titleView, nameview;
    private HashMap<String, String> labels;
    private Button skipBtn, signInBtn;
    private SharedPreferences prefs;
    /**
     * One editor is reused by every flag write below, and each write calls apply, so changes are
     * saved asynchronously.
     */
    private SharedPreferences.Editor editor;


    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;

    /**
     * Request code that ties the startActivityForResult call in startSignIn to its branch in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 990;
    private int count = 0;

    /**
     * Read from a static field of ActionBarHomeActivity in onCreate and handed to
     * BackgroundSyncTask after a successful sign-in.
     */
    private Activity activity;

    /**
     * The labels map must hold "lblContributeMsg", since replaceAll is called on its value and a
     * missing key would throw.
     */
    private void showDialog() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.email_selection);
        labels = ActionBarHomeActivity.getLabels();
        titleView = (TextView) dialog.findViewById(R.id.tv_title);
        nameview = (TextView) dialog.findViewById(R.id.id_name);
        skipBtn = (Button) dialog.findViewById(R.id.skip_btn);
        signInBtn = (Button) dialog.findViewById(R.id.signIn_btn);
        signInBtn.setText(labels.get("lblSignIn"));
        nameview.setText(labels.get("lblAnonymous"));
        skipBtn.setText(labels.get("lblContinueAlert"));
        // Removes every exclamation mark and ends the title with a colon, so "Help us!" becomes
        // "Help us:".
        titleView.setText(labels.get("lblContributeMsg").replaceAll("!", "") + ":");
        // Sign-in is offered only while no Firebase user is signed in.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            signInBtn.setVisibility(View.GONE);
        }
        signInBtn.setOnClickListener(v -> startSignIn(v));

        // The first entry becomes the return value in both cases, but it is displayed only for a
        // signed-in user; others see the anonymous label while selectedEmail still holds that
        // entry.
        if (emails != null && emails.size() > 0) {
            System.out.println("selectedValue :" + emails.get(0));

            selectedEmail = emails.get(0);
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                nameview.setText(selectedEmail);
            } else {
                nameview.setText(labels.get("lblAnonymous"));
            }
        } else {
            // A null or empty list ends the activity with a toast and no result set, so the caller
            // receives RESULT_CANCELED.
            Toast.makeText(this, labels.get("lblCheckEmailonDevice"), Toast.LENGTH_LONG).show();
            finish();
        }

        skipBtn.setOnClickListener(v -> onContinueClicked(v));
        // Any dismissal, including back or an outside touch, also finishes the activity.
        dialog.setOnDismissListener(dialogInterface -> onDialogDismissed(dialogInterface));
        dialog.show();
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        dialog.dismiss();
        finish();
    }

    /**
     * This method is called on the click of ContinueButton on dialog.
     */
    private void onContinueClicked(View view) {
        // Marks the user as a contributor before returning selectedEmail to the caller with
        // RESULT_OK.
        editor.putBoolean("is_contribute", true).apply();
        Intent intent = new Intent();
        intent.putExtra("value", selectedEmail);
        setResult(RESULT_OK, intent);
        dialog.dismiss();
        finish();
    }

    /**
     * Completion callback of the Firestore batch commit; on failure it clears the login flag and
     * resets the navigation header text and image held in static fields of
     * ActionBarWithNavigationActivity.
     */
    private void onLoginSaved(Task complete) {
        if (complete.isSuccessful()) {
            editor.putBoolean("IS_FIREBASE_LOGIN", true).apply();
            System.out.println("Data saved");
        } else {
            editor.putBoolean("IS_FIREBASE_LOGIN", false).apply();
            ActionBarWithNavigationActivity.navHeaderTextView.setText(labels.get("lblSignIn"));
            ActionBarWithNavigationActivity.navHeaderImageView.setImageResource(R.drawable.default_image_circular);
            System.out.println("Data not saved :" + complete.getException());
        }
    }

    private void startSignIn(View view) {
        // Without a network connection no sign-in screen is launched; a vertically centered toast
        // is shown instead.
        if (ResourceHelper.isNetworkConnected(this)) {
            // Choose authentication providers
            List<AuthUI.IdpConfig> providers = Arrays.asList(
                    new AuthUI.IdpConfig.EmailBuilder().build());
            // Any exception while building or launching the sign-in intent is only printed,
            // leaving the dialog open.
            try {
                // Terms link, privacy link and logo shown on the sign-in screen
                AuthUI.SignInIntentBuilder builder = AuthUI.getInstance().createSignInIntentBuilder()
                        .setAvailableProviders(providers);
                builder.setTosAndPrivacyPolicyUrls("http://www.app-publisher.example/terms.php",
                        "http://www.app-publisher.example/privacy.php");
                builder.setLogo(R.mipmap.ic_launcher);
                startActivityForResult(builder.build(),
                        RC_SIGN_IN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), labels.get("msgInternetErrorAlert"), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait orientation is forced only on versions below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ResourceHelper.installCrashHandler();
        // A zero start guard sends the app to the splash screen and ends this activity before
        // preferences, Firebase or the dialog are set up.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref",
                MODE_PRIVATE);
        editor = prefs.edit();
        activity = ActionBarHomeActivity.mainActivity;
        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        emails = new ArrayList<>();
        // Either branch leaves exactly one entry in emails before showDialog runs: the signed-in
        // user's email, or the fixed string "abcd".
        if (currentUser != null) {
            emails.add(currentUser.getEmail());
            showDialog();
        } else {
            emails.add("abcd");
            showDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        try {
            AnalyticsTracker.getInstance(this);
            AnalyticsTracker.getInstance(this);
            AnalyticsTracker.trackScreen("Selection page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            AnalyticsTracker.getInstance(this);
            AnalyticsTracker.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results of the sign-in request are handled here; other request codes go to the
        // superclass alone.
        if (requestCode == RC_SIGN_IN) {
            if (resultCode == RESULT_OK) {
                // Successfully signed in
                com.firebase.ui.auth.IdpResponse.fromResultIntent(data);
                if (mAuth != null) {
                    currentUser = FirebaseAuth.getInstance().getCurrentUser();
                    if (currentUser != null) {
                        // Shows the logout menu item and the user's display name in the navigation
                        // drawer through static fields of ActionBarWithNavigationActivity.
                        ActionBarWithNavigationActivity.navMenu.findItem(R.id.logout).setVisible(true);
                        ActionBarWithNavigationActivity.navHeaderTextView.setText(currentUser.getDisplayName());
                        editor.putString("FIREBASE_USER_ID", currentUser.getUid()).apply();
                        CollectionRecord category = new CollectionRecord("121", "Speak Russian", "com.example.speak.russian");
                        String docIdRef = String.valueOf("121");
                        FirebaseFirestore db = FirebaseFirestore.getInstance();
                        // The batch groups both writes, the record under
                        // user_detail/{uid}/app_collection/121 and the profile under
                        // user_detail/{uid}/profile/login_info, so Firestore commits them together
                        // or not at all.
                        WriteBatch batch = db.batch();
                        // Set the value of categoryMap
                        Map<String, Object> categoriesMap = category.toMap();
                        batch.set(db.collection("user_detail").document(currentUser.getUid()).collection("app_collection").document(docIdRef), categoriesMap);

                        // The photo URL goes through String.valueOf, so a user without a photo is
                        // stored with the text "null".
                        UserLoginInfo user = new UserLoginInfo(currentUser.getUid(), currentUser.getDisplayName(), currentUser.getEmail(), currentUser.getPhoneNumber(), String.valueOf(currentUser.getPhotoUrl()));
                        Map<String, Object> userMap = user.toMap();
                        batch.set(db.collection("user_detail").document(currentUser.getUid()).collection("profile").document("login_info"), userMap);
                        try {
                            // The commit runs asynchronously and its outcome reaches onLoginSaved;
                            // the steps below continue without waiting for it.
                            batch.commit().addOnCompleteListener(SelectionDialogEmailID.this, (com.google.android.gms.tasks.OnCompleteListener<Void>) task -> this.onLoginSaved(task));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Starts the background sync, then returns the email with RESULT_OK in the
                        // same way onContinueClicked returns selectedEmail.
                        new BackgroundSyncTask(activity).execute();
                        editor.putBoolean("is_contribute", true).apply();
                        Intent intent = new Intent();
                        intent.putExtra("value", currentUser.getEmail());
                        setResult(RESULT_OK, intent);
                        dialog.dismiss();
                        finish();
                    }
                }
            } else {
                // On cancel or failure the login flag is cleared and the dialog is built again;
                // adding to emails keeps its earlier first entry, which is the only one showDialog
                // reads.
                editor.putBoolean("IS_FIREBASE_LOGIN", false).apply();
                System.out.println("Sign in failed, requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
                emails.add("abcd");
                showDialog();
            }
        }
    }
}
