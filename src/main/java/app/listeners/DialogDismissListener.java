/*
 * Reacts to a dialog being dismissed on behalf of a host activity, with the action code choosing
 * the host type: 0 treats the host as HomeLoginActivity, any other value as
 * RecoverPasswordActivity. The host is cast at dismiss time, so a host that does not match its
 * action code fails with ClassCastException.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.seltavik.ld.lang.activity.HomeLoginActivity;
import com.firebase.ui.auth.ui.email.RecoverPasswordActivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * OnDismissListener for HomeLoginActivity and RecoverPasswordActivity.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

  private final AppCompatActivity host;
  private final int action;

  public DialogDismissListener(AppCompatActivity host, int action) {
    this.action = action;
    this.host = host;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    switch (this.action) {
      case 0:
        HomeLoginActivity activity = (HomeLoginActivity) this.host;
        // The skip-login layout is shown again only when animationFlag is false;
        // HomeLoginClickListener2 sets that flag before starting a login flow.
        if (!activity.animationFlag) {
          activity.binding.loginSkipLl.setVisibility(0);
          return;
        }
        return;
      default:
        RecoverPasswordActivity recoverPasswordActivity = (RecoverPasswordActivity) this.host;
        recoverPasswordActivity.L(new Intent(), -1);
        return;
    }
  }
}
