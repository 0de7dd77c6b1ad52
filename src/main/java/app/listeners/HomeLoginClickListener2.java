/*
 * Starts one of three login flows from a dialog's option buttons, the action code choosing flow 1,
 * 2 or 3, with any code other than 0 or 1 giving flow 3. Each branch first asks ResourceHelper
 * whether internet is available, passing the internet error label, and does nothing more when it
 * is not; otherwise it sets animationFlag, starts the flow with false as second argument and
 * dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.seltavik.ld.lang.activity.HomeLoginActivity;

import app.common.ResourceHelper;

/**
 * Click listener for the login option buttons of a HomeLoginActivity dialog.
 */
public final class HomeLoginClickListener2 implements View.OnClickListener {

  private final HomeLoginActivity loginActivity;
  private final Dialog dialog;
  private final int action;

  public HomeLoginClickListener2(HomeLoginActivity homeLoginActivity, Dialog dialog, int i) {
    this.action = i;
    this.loginActivity = homeLoginActivity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    switch (this.action) {
      case 0:
        HomeLoginActivity homeLoginActivity = this.loginActivity;
        if (ResourceHelper.isInternetAvailable(
            homeLoginActivity,
            Boolean.TRUE,
            (String) homeLoginActivity.labels5.get("msgInternetErrorAlert"))) {
          // Setting animationFlag stops DialogDismissListener action 0 from showing the skip-login
          // layout again.
          homeLoginActivity.animationFlag = true;
          homeLoginActivity.startLoginFlow(1, false);
          this.dialog.dismiss();
          return;
        }
        return;
      case 1:
        HomeLoginActivity homeLoginActivity2 = this.loginActivity;
        if (ResourceHelper.isInternetAvailable(
            homeLoginActivity2,
            Boolean.TRUE,
            (String) homeLoginActivity2.labels5.get("msgInternetErrorAlert"))) {
          homeLoginActivity2.animationFlag = true;
          // Only flow 2 also sets pendingSkipLogin.
          homeLoginActivity2.pendingSkipLogin = true;
          homeLoginActivity2.startLoginFlow(2, false);
          this.dialog.dismiss();
          return;
        }
        return;
      default:
        HomeLoginActivity homeLoginActivity3 = this.loginActivity;
        if (ResourceHelper.isInternetAvailable(
            homeLoginActivity3,
            Boolean.TRUE,
            (String) homeLoginActivity3.labels5.get("msgInternetErrorAlert"))) {
          homeLoginActivity3.animationFlag = true;
          homeLoginActivity3.startLoginFlow(3, false);
          this.dialog.dismiss();
          return;
        }
        return;
    }
  }
}
