package app.listeners;

import android.view.View;

import app.billing.PurchaseQueryResult;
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
        boolean success = task.isSuccessful() && ((PurchaseQueryResult)task.getResult()).items.size() > 0;
        ActionBarWithNavigationActivity activity = ((LoginDialog)this.owner.imp).activity;
        activity.linkAccountPending = true;
        activity.pendingLogin = success;
        if(!success) {
            ((LoginDialog)this.owner.imp).nameInput.setVisibility(View.VISIBLE);
        }

        ((LoginDialog)this.owner.imp).progressBar.setVisibility(8);
        ((LoginDialog)this.owner.imp).loginButton.setVisibility(View.VISIBLE);
        ((LoginDialog)this.owner.imp).secondaryButton.setVisibility(View.VISIBLE);
        ((LoginDialog)this.owner.imp).emailLayout.setVisibility(View.VISIBLE);
        ((LoginDialog)this.owner.imp).passwordInput.setVisibility(View.VISIBLE);
        ((LoginDialog)this.owner.imp).loginButton.setText((CharSequence)ActionBarWithNavigationActivity.labels2.get("lblOkAlert"));
    }
}
