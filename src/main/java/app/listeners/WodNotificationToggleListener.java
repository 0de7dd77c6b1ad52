/*
 * Reacts to the word-of-day notification switch in settings. It stores the choice, shows or hides
 * the time row and calls WordOfDayNotifier.update. Turning the switch off applies at once. Turning
 * it on from API 33 needs POST_NOTIFICATIONS first: if that is not granted, it either launches the
 * system request or, once the deny-twice flag is set, shows the activity's own dialog, and stores
 * nothing yet.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;

import permissions.PermissionHelper;
import notification.WordOfDayNotifier;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.SettingsActivity;

public final class WodNotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity settingsActivity;
    public final SharedPreferences preferences;

    public WodNotificationToggleListener(SettingsActivity settingsActivity, SharedPreferences sharedPreferences) {
        this.settingsActivity = settingsActivity;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsActivity activity = this.settingsActivity;
        if (!z) {
            // Each apply writes asynchronously. The two flags go out as separate writes rather
            // than one commit.
            this.settingsActivity.preferencesEditor.putBoolean("sp_show_wod_notification", false).apply();
            this.settingsActivity.preferencesEditor.putBoolean("wod_call_for_first_time", true).apply();
            // 8 is View.GONE, which also removes the time row from layout; 0 below is
            // View.VISIBLE.
            this.settingsActivity.categoryTimeLayout.setVisibility(8);
            new WordOfDayNotifier(this.settingsActivity).update();
        } else if (Build.VERSION.SDK_INT >= 33) {
            String sharedCategoryCache = SettingsActivity.sharedCategoryCache;
            this.settingsActivity.getClass();
            // Any result other than 0 (PERMISSION_GRANTED) counts as not granted. The check runs
            // against the static activeActivity rather than this settings screen, so that field
            // must be set.
            if (PermissionHelper.checkSelfPermission(ActionBarHomeActivity.activeActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                SharedPreferences sharedPreferences = this.preferences;
                if (sharedPreferences.getBoolean("notification_permission_deny_twice", false)) {
                    activity.showNotificationPermissionDialog();
                    return;
                }
                // The launch returns at once without storing anything; the grant result arrives
                // later through the launcher's callback.
                this.settingsActivity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                return;
            }
            this.settingsActivity.preferencesEditor.putBoolean("sp_show_wod_notification", true).apply();
            this.settingsActivity.preferencesEditor.putBoolean("wod_call_for_first_time", true).apply();
            this.settingsActivity.categoryTimeLayout.setVisibility(0);
            new WordOfDayNotifier(this.settingsActivity).update();
        } else {
            // Below API 33 there is no runtime notification permission, so enabling needs no
            // check.
            this.settingsActivity.preferencesEditor.putBoolean("sp_show_wod_notification", true).apply();
            this.settingsActivity.preferencesEditor.putBoolean("wod_call_for_first_time", true).apply();
            this.settingsActivity.categoryTimeLayout.setVisibility(0);
            new WordOfDayNotifier(this.settingsActivity).update();
        }
    }
}
