/*
 * Handles two dialogs that offer an image download in settings. After cancelling the dialog, both
 * variants start DownloadPackageService with isImage true, but only when no download or extraction
 * is running and the network is connected. The default variant also first sets the activity's
 * complete preference to false. When the start is blocked, a toast names the reason, except in one
 * race where nothing is shown.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import app.common.ResourceHelper;
import com.seltavik.ld.lang.activity.DownloadPackageService;
import com.seltavik.ld.lang.activity.SettingsActivity;

public final class SettingsDownloadDialogListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final SettingsActivity activity;
    /**
     * Preferences that receive image_dialog_counter, written through their own editor rather than
     * activity.preferencesEditor.
     */
    public final SharedPreferences preferences;

    public SettingsDownloadDialogListener(SettingsActivity settingsActivity, SharedPreferences sharedPreferences, int index) {
        this.variant = index;
        this.activity = settingsActivity;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int variant = this.variant;
        SharedPreferences sharedPreferences = this.preferences;
        SettingsActivity activity = this.activity;
        
        switch (variant) {
            case 0: {
                // Cancelled first, so the dialog closes on every path, including the paths that
                // return silently.
                dialog.cancel();
                boolean downloadInProgress = ResourceHelper.isDownloadInProgress(activity);

                if (!downloadInProgress && !ResourceHelper.isExtracting(activity) && ResourceHelper.isNetworkConnected(activity)) {
                    Intent newIntent = new Intent(activity, DownloadPackageService.class);
                    newIntent.putExtra("isImage", true);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("image_dialog_counter", true);
                    // commit writes synchronously, so image_dialog_counter is stored before the
                    // service is started.
                    editor.commit();
                    activity.startService(newIntent);
                    return;
                }

                String message;
                // Reached when the first check found a download, an extraction or no network. Each
                // state is queried again, and no network takes priority: offline with a download
                // running still shows the internet error.
                if (!ResourceHelper.isNetworkConnected(activity)) {
                    message = (String) activity.labels9.get("msgInternetErrorAlert");
                } else {
                    // Example of the silent return: a download was running at the first check but
                    // finished before this one, with the network up. Both checks are now false, so
                    // nothing is started and no toast is shown.
                    if (!ResourceHelper.isDownloadInProgress(activity) && !ResourceHelper.isExtracting(activity)) {
                        return;
                    }
                    message = (String) activity.labels9.get("msgStopMultipleDownloading");
                }
                ResourceHelper.showFontToast(activity, message);
                return;
            }
            default: {
                dialog.cancel();
                boolean downloading = ResourceHelper.isDownloadInProgress(activity);

                if (!downloading && !ResourceHelper.isExtracting(activity) && ResourceHelper.isNetworkConnected(activity)) {
                    // Only this variant resets complete, and it does so before the service is
                    // started.
                    activity.preferencesEditor.putBoolean("complete", false).apply();
                    Intent newIntent = new Intent(activity, DownloadPackageService.class);
                    newIntent.putExtra("isImage", true);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("image_dialog_counter", true);
                    editor.commit();
                    activity.startService(newIntent);
                    return;
                }

                String msg;
                if (!ResourceHelper.isNetworkConnected(activity)) {
                    msg = (String) activity.labels9.get("msgInternetErrorAlert");
                } else {
                    // Same silent return as in variant 0 when the blocking download or extraction
                    // ended between the two checks.
                    if (!ResourceHelper.isDownloadInProgress(activity) && !ResourceHelper.isExtracting(activity)) {
                        return;
                    }
                    msg = (String) activity.labels9.get("msgStopMultipleDownloading");
                }
                ResourceHelper.showFontToast(activity, msg);
            }
        }
    }
}
