/*
 * Completion callback for a Firebase sign-in-methods lookup on an email. It records on the host
 * activity whether the email already has sign-in methods, then restores the login form owned by
 * the LoginClickListener behind the CallbackRouter. The name field is shown only when the lookup
 * failed or returned no methods.
 */
package app.listeners;

import android.view.View;

import com.google.firebase.auth.SignInMethodQueryResult;
import app.gesture.CallbackRouter;
import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ProductCheckListener implements OnCompleteListener {
    public final CallbackRouter owner;

    public ProductCheckListener(CallbackRouter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed task counts the same as an empty list; for example, a new email with zero
        // methods gives false.
        boolean success = task.isSuccessful() && ((SignInMethodQueryResult)task.getResult()).getSignInMethods().size() > 0;
        ActionBarWithNavigationActivity activity = ((LoginClickListener)this.owner.target).activity;
        // The activity is marked as having a pending link, and pendingLogin is true only when the
        // email already has a method.
        activity.linkAccountPending = true;
        activity.pendingLogin = success;
        // Without existing methods the name field is revealed; afterwards the progress bar is
        // hidden and the other inputs and the OK-labelled button are shown.
        if(!success) {
            ((LoginClickListener)this.owner.target).nameInput.setVisibility(View.VISIBLE);
        }

        ((LoginClickListener)this.owner.target).progressBar.setVisibility(8);
        ((LoginClickListener)this.owner.target).loginButton.setVisibility(View.VISIBLE);
        ((LoginClickListener)this.owner.target).secondaryButton.setVisibility(View.VISIBLE);
        ((LoginClickListener)this.owner.target).emailLayout.setVisibility(View.VISIBLE);
        ((LoginClickListener)this.owner.target).passwordInput.setVisibility(View.VISIBLE);
        ((LoginClickListener)this.owner.target).loginButton.setText((CharSequence)ActionBarWithNavigationActivity.labels2.get("lblOkAlert"));
    }
}
