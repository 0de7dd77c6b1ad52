/*
 * On click, restarts SplashActivity with the dialog_sub_expire text as fromPage. It then dismisses
 * the shared subscription dialog and clears the global syncing flag.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.common.ResourceHelper;

import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;

public final class SplashRedirectClickListener implements View.OnClickListener {
    public final boolean enabled = true;
    public final Context context;

    public SplashRedirectClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (enabled) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra("fromPage", context.getString(R.string.dialog_sub_expire));
            // NEW_TASK allows starting from a non-Activity context, and CLEAR_TOP removes
            // activities above an existing SplashActivity in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
        // Runs after the navigation is requested, whatever the value of enabled.
        ResourceHelper.subsDialog.dismiss();
        GlobalApplication.isSyncing = false;
    }
}
