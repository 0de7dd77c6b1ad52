/*
 * Handles the two buttons of a recording-permission dialog in SearchActivity. Code 0 dismisses it
 * and opens this app's page in the system settings. Any other code dismisses it and shows the
 * permission message as a toast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.seltavik.ld.lang.activity.SearchActivity;

import app.util.AppUtils;

public final class SearchDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SearchActivity activity;

    public SearchDialogClickListener(SearchActivity searchActivity, int action) {
        this.action = action;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                {
                    // touches the class's static state
                    int code = SearchActivity.searchCode;
                    dialogInterface.dismiss();
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                    // SearchActivity receives 12345 as the request code in onActivityResult when
                    // the settings screen returns.
                    this.activity.startActivityForResult(intent, 12345);
                    return;
                }
            default:
                {
                    int code = SearchActivity.searchCode;
                    dialogInterface.dismiss();
                    // Unlike the ContributeDialog handler, this one keeps the search screen open
                    // after the toast.
                    AppUtils.showToast(this.activity, (String) this.activity.labels.get("lblRecordPermissionMessage"));
                    return;
                }
        }
    }
}
