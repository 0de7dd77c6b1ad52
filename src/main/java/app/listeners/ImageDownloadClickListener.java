/*
 * Click handler for two settings controls. Mode 0 opens a 12-hour time picker preset to the
 * current time and passes the choice to a WodTimeSetListener; any other mode guards the image
 * package download. That branch first offers a non-cancelable prompt when the complete preference
 * is set. Otherwise it refuses with a toast while offline or while a download or extraction runs,
 * and only then asks whether to start. The yes buttons go to SettingsDownloadDialogListener modes
 * 1 and 0 respectively.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.view.View;

import app.common.ResourceHelper;

import com.seltavik.ld.lang.activity.SettingsActivity;

import java.util.Calendar;
import java.util.HashMap;

public final class ImageDownloadClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsActivity activity;
    public final SharedPreferences preferences;

    public ImageDownloadClickListener(SettingsActivity settingsActivity, SharedPreferences sharedPreferences, int i2) {
        this.mode = i2;
        this.activity = settingsActivity;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.mode;
        SharedPreferences sharedPreferences = this.preferences;
        SettingsActivity settingsActivity = this.activity;
        switch (i2) {
            case 0:
                String sharedCategoryCache = SettingsActivity.sharedCategoryCache;
                settingsActivity.getClass();
                Calendar instance = Calendar.getInstance();
                // The final false selects a 12-hour clock, and the hour and minute come from the
                // device's current local time.
                new TimePickerDialog(settingsActivity, new WodTimeSetListener(settingsActivity, sharedPreferences), instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), false).show();
                return;
            default:
                String sharedCategoryCache2 = SettingsActivity.sharedCategoryCache;
                settingsActivity.getClass();
                // A missing complete key counts as false, so a fresh install goes on to the
                // download checks.
                if (sharedPreferences.getBoolean("complete", false)) {
                    new AlertDialog.Builder(settingsActivity).setMessage((String) settingsActivity.labels9.get("lblImagePackageDownloadedmsg")).setPositiveButton((CharSequence) settingsActivity.labels9.get("lblYesAlert"), new SettingsDownloadDialogListener(settingsActivity, sharedPreferences, 1)).setNegativeButton((CharSequence) settingsActivity.labels9.get("lblNoAlert"), new DialogCancelListener2(9)).setCancelable(false).show();
                    return;
                }
                String str = (String) settingsActivity.labels9.get("msgDownloadImage");
                // Any blocker sends control to the toast path. Connectivity is tested first inside
                // it, so an offline device shows the internet error even if a download is also
                // running.
                if (ResourceHelper.isDownloadInProgress(settingsActivity) || ResourceHelper.isExtracting(settingsActivity) || !ResourceHelper.isNetworkConnected(settingsActivity)) {
                    HashMap labels92;
                    String key;
                    if (!ResourceHelper.isNetworkConnected(settingsActivity)) {
                        labels92 = settingsActivity.labels9;
                        key = "msgInternetErrorAlert";
                    } else {
                        // This return can only be reached if the network, download or extraction
                        // state changed between the outer and inner checks, since the outer test
                        // already found a blocker.
                        if (!ResourceHelper.isDownloadInProgress(settingsActivity) && !ResourceHelper.isExtracting(settingsActivity)) {
                            return;
                        }
                        labels92 = settingsActivity.labels9;
                        key = "msgStopMultipleDownloading";
                    }
                    ResourceHelper.showFontToast(settingsActivity, (String) labels92.get(key));
                    return;
                }
                // setCancelable(false) stops back presses and outside taps from dismissing the
                // prompt, so only yes or no closes it.
                new AlertDialog.Builder(settingsActivity).setMessage(str).setPositiveButton((CharSequence) settingsActivity.labels9.get("lblYesAlert"), new SettingsDownloadDialogListener(settingsActivity, sharedPreferences, 0)).setNegativeButton((CharSequence) settingsActivity.labels9.get("lblNoAlert"), new DialogCancelListener2(8)).setCancelable(false).show();
                return;
        }
    }
}
