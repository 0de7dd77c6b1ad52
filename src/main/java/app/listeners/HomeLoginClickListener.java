/*
 * Handles taps on the HomeLoginActivity login screen, with the action code choosing the button.
 * Codes 0 to 2 start the login flow with a mode and flag pair of (1, false), (1, true) or (2,
 * false). They do so only after a fresh network check; without a network they show a localized
 * internet error alert. Any other code hides the skip row and builds a skip-login dialog whose
 * three rows each get a HomeLoginClickListener2 holding that same dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.HomeLoginActivity;
import com.seltavik.ld.lang.russian.R;

import app.util.AppUtils;

public final class HomeLoginClickListener implements View.OnClickListener {
    public final int action;
    public final HomeLoginActivity activity;

    public HomeLoginClickListener(HomeLoginActivity homeLoginActivity, int action) {
        this.action = action;
        this.activity = homeLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    // touches the class's static state
                    int code = HomeLoginActivity.loginCode;
                    // Connectivity is checked on every tap, so a connection that returned since
                    // the last tap is picked up.
                    if (AppUtils.isNetworkAvailable(this.activity)) {
                        this.activity.startLoginFlow(1, false);
                    } else {
                        AppUtils.showAlert(this.activity, (String) this.activity.labels5.get("msgInternetErrorAlert"));
                    }
                    return;
                }
            case 1:
                {
                    int code = HomeLoginActivity.loginCode;
                    if (AppUtils.isNetworkAvailable(this.activity)) {
                        this.activity.startLoginFlow(1, true);
                    } else {
                        AppUtils.showAlert(this.activity, (String) this.activity.labels5.get("msgInternetErrorAlert"));
                    }
                    return;
                }
            case 2:
                {
                    int code = HomeLoginActivity.loginCode;
                    if (AppUtils.isNetworkAvailable(this.activity)) {
                        // Only code 2 marks the activity as loading, and only when the network is
                        // available, before the flow starts.
                        this.activity.isLoading = true;
                        this.activity.startLoginFlow(2, false);
                    } else {
                        AppUtils.showAlert(this.activity, (String) this.activity.labels5.get("msgInternetErrorAlert"));
                    }
                    return;
                }
            default:
                {
                    // INVISIBLE keeps the row's layout space, so the screen does not reflow while
                    // the dialog is open.
                    this.activity.binding.loginSkipLl.setVisibility(View.INVISIBLE);
                    this.activity.animationFlag = false;
                    // Wrapping the activity in a ContextThemeWrapper applies the dialog theme to
                    // the dialog and its inflated layout.
                    Dialog dialog = new Dialog(new ContextThemeWrapper(this.activity, R.style.dialogThemeWithParentWidth));
                    dialog.setContentView(R.layout.dialog_firebase_login_skip);
                    // The dismiss listener is attached before show, so it runs however the dialog
                    // is closed.
                    dialog.setOnDismissListener(new DialogDismissListener(this.activity, 0));
                    LinearLayout emailLayout = (LinearLayout) dialog.findViewById(R.id.login_email_ll);
                    LinearLayout guestLayout = (LinearLayout) dialog.findViewById(R.id.login_guest_ll);
                    LinearLayout laterLayout = (LinearLayout) dialog.findViewById(R.id.login_later_ll);
                    TextView titleText = (TextView) dialog.findViewById(R.id.login_title);
                    TextView messageText = (TextView) dialog.findViewById(R.id.login_msg);
                    TextView emailText = (TextView) dialog.findViewById(R.id.login_email);
                    TextView guestText = (TextView) dialog.findViewById(R.id.login_guest);
                    TextView laterText = (TextView) dialog.findViewById(R.id.login_later);
                    TextView orText = (TextView) dialog.findViewById(R.id.or);
                    // All visible texts come from the labels5 map, so the dialog shows the
                    // activity's loaded labels.
                    titleText.setText((CharSequence) this.activity.labels5.get("lblSkipLoginTitle"));
                    messageText.setText((CharSequence) this.activity.labels5.get("lblSkipLoginMsg"));
                    emailText.setText((CharSequence) this.activity.labels5.get("lblLoginNow"));
                    guestText.setText((CharSequence) this.activity.labels5.get("lblContinueAsGuest"));
                    laterText.setText((CharSequence) this.activity.labels5.get("lblGameSkip"));
                    orText.setText((CharSequence) this.activity.labels5.get("lblOr"));
                    // Indexes 0, 1 and 2 map to the email, guest and later rows, and each listener
                    // receives this dialog instance.
                    emailLayout.setOnClickListener(new HomeLoginClickListener2(this.activity, dialog, 0));
                    guestLayout.setOnClickListener(new HomeLoginClickListener2(this.activity, dialog, 1));
                    laterLayout.setOnClickListener(new HomeLoginClickListener2(this.activity, dialog, 2));
                    // The dialog is shown only after all texts and listeners are set.
                    dialog.show();
                    return;
                }
        }
    }
}
