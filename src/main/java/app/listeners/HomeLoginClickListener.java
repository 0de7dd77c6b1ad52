package app.listeners;

import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.HomeLoginActivity;
import com.seltavik.ld.lang.russian.R;

import utils.AppUtils;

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
                    if (AppUtils.isNetworkAvailable(this.activity)) {
                        this.activity.startLogin(1, false);
                    } else {
                        AppUtils.showAlert(this.activity, (String) this.activity.loginLabels.get("msgInternetErrorAlert"));
                    }
                    return;
                }
            case 1:
                {
                    int code = HomeLoginActivity.loginCode;
                    if (AppUtils.isNetworkAvailable(this.activity)) {
                        this.activity.startLogin(1, true);
                    } else {
                        AppUtils.showAlert(this.activity, (String) this.activity.loginLabels.get("msgInternetErrorAlert"));
                    }
                    return;
                }
            case 2:
                {
                    int code = HomeLoginActivity.loginCode;
                    if (AppUtils.isNetworkAvailable(this.activity)) {
                        this.activity.isAlternateLogin = true;
                        this.activity.startLogin(2, false);
                    } else {
                        AppUtils.showAlert(this.activity, (String) this.activity.loginLabels.get("msgInternetErrorAlert"));
                    }
                    return;
                }
            default:
                {
                    this.activity.binding.skipView.setVisibility(View.INVISIBLE);
                    this.activity.skipViewShown = false;
                    Dialog dialog = new Dialog(new ContextThemeWrapper(this.activity, R.style.dialogThemeWithParentWidth));
                    dialog.setContentView(R.layout.dialog_firebase_login_skip);
                    dialog.setOnDismissListener(new LoginSkipDismissListener(this.activity, 0));
                    LinearLayout emailLayout = (LinearLayout) dialog.findViewById(R.id.login_email_ll);
                    LinearLayout guestLayout = (LinearLayout) dialog.findViewById(R.id.login_guest_ll);
                    LinearLayout laterLayout = (LinearLayout) dialog.findViewById(R.id.login_later_ll);
                    TextView titleText = (TextView) dialog.findViewById(R.id.login_title);
                    TextView messageText = (TextView) dialog.findViewById(R.id.login_msg);
                    TextView emailText = (TextView) dialog.findViewById(R.id.login_email);
                    TextView guestText = (TextView) dialog.findViewById(R.id.login_guest);
                    TextView laterText = (TextView) dialog.findViewById(R.id.login_later);
                    TextView orText = (TextView) dialog.findViewById(R.id.or);
                    titleText.setText((CharSequence) this.activity.loginLabels.get("lblSkipLoginTitle"));
                    messageText.setText((CharSequence) this.activity.loginLabels.get("lblSkipLoginMsg"));
                    emailText.setText((CharSequence) this.activity.loginLabels.get("lblLoginNow"));
                    guestText.setText((CharSequence) this.activity.loginLabels.get("lblContinueAsGuest"));
                    laterText.setText((CharSequence) this.activity.loginLabels.get("lblGameSkip"));
                    orText.setText((CharSequence) this.activity.loginLabels.get("lblOr"));
                    emailLayout.setOnClickListener(new LoginSkipOptionClickListener(this.activity, dialog, 0));
                    guestLayout.setOnClickListener(new LoginSkipOptionClickListener(this.activity, dialog, 1));
                    laterLayout.setOnClickListener(new LoginSkipOptionClickListener(this.activity, dialog, 2));
                    dialog.show();
                    return;
                }
        }
    }
}
