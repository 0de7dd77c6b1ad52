/*
 * Carries one of two deferred jobs chosen by mode, with owner and payload cast to the types that
 * mode needs: mode 9 deletes the signed-in Firebase user and reports the outcome to a
 * TaskCallback, and any other mode picks the matching SkuDetails out of a list for
 * SingleLanguageBePro.
 */
package app.tasks;

import android.app.ProgressDialog;
import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.google.firebase.auth.FirebaseAuth;
import com.seltavik.ld.lang.activity.SingleLanguageBePro;

import java.util.ArrayList;

import app.listeners.TaskCallback;

/**
 * Mode 9: the account's deletion is recorded, so the user is removed from sign-in (TaskCallback kind 3 signs
 * out, or records the failure). Mode 10: SingleLanguageBePro's product details arrived: its price is shown.
 */
public final class DismissTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object payload;

    public DismissTask(int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 9:
                TaskCallback callback = new TaskCallback(3, this.owner, (ProgressDialog) this.payload);
                // The delete runs asynchronously; the listener relays a successful task to
                // onSuccess, and a failed one, with its exception, to onFailure.
                FirebaseAuth.getInstance().getCurrentUser().delete().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(task.getException());
                    }
                });
                return;
            default:
                SingleLanguageBePro activity = (SingleLanguageBePro) this.owner;
                // Every entry is checked, so if several share the sku the last one wins; with no
                // match the price and skuDetails stay as they were, but the spinner and overlay
                // below are hidden anyway.
                for (Object obj : (ArrayList) this.payload) {
                    SkuDetails skuDetails = (SkuDetails) obj;
                    if (skuDetails.getSku().equals(activity.convertActionName)) {
                        activity.skuDetails = skuDetails;
                        activity.priceText.setText(skuDetails.getPrice());
                    }
                }
                activity.progressBar.setVisibility(View.GONE);
                activity.transparentOverlay.setVisibility(View.GONE);
                return;
        }
    }
}
