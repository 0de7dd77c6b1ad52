/*
 * Time-picker callback that writes the chosen word-of-day time to the settings editor, both as raw
 * 24-hour values and as a 12-hour string with an AM/PM label. It then shows the time on the
 * settings screen and schedules a new WordOfDayNotifier. The hour keeps its picked value for the
 * stored integers and is converted to 12-hour form only before the string and label are built.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.TimePicker;

import notification.WordOfDayNotifier;

import com.seltavik.ld.lang.activity.SettingsActivity;

public final class WodTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final SettingsActivity activity;
    public final SharedPreferences preferences;

    public WodTimeSetListener(SettingsActivity settingsActivity, SharedPreferences sharedPreferences) {
        this.activity = settingsActivity;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        SettingsActivity settingsActivity = this.activity;
        // Keys are matched exactly, including the leading spaces in two of them, so readers must
        // use the same strings.
        settingsActivity.preferencesEditor.putBoolean("  time_seted", true);
        settingsActivity.preferencesEditor.putInt("wod_set_time_in_hours", i);
        settingsActivity.preferencesEditor.putInt("wod_set_time_in_min", i2);
        // Converts the 24-hour value to 12-hour form and picks the AM/PM label
        Object amPm;
        // Hours 1 to 11 stay as they are with AM, 0 becomes 12 AM, and 12 stays 12 PM; for
        // example, 15 takes the else branch and becomes 3 PM.
        if (i <= 12) {
            if (i == 0) {
                i += 12;
                amPm = settingsActivity.labels9.get("lblSettingAM");
            } else if (i == 12) {
                amPm = settingsActivity.labels9.get("lblSettingPM");
            } else {
                amPm = settingsActivity.labels9.get("lblSettingAM");
            }
        } else {
            i -= 12;
            amPm = settingsActivity.labels9.get("lblSettingPM");
        }
        // The label is also stored in a static field shared across SettingsActivity, and that
        // field is what gets saved as the preference.
        String label = SettingsActivity.sharedCategoryCache = (String) amPm;
        System.out.println(label);
        settingsActivity.preferencesEditor.putString("wod_set_am_pm", SettingsActivity.sharedCategoryCache);
        // The stored string uses the converted hour; for example, picking 15:05 saves "03:05",
        // while the raw 15 was saved above.
        settingsActivity.preferencesEditor.putString(" default_wod_time", String.format("%02d:%02d", Integer.valueOf(i), Integer.valueOf(i2)));
        settingsActivity.preferencesEditor.putBoolean("wod_call_for_first_time", true);
        settingsActivity.preferencesEditor.apply();
        TextView textView = settingsActivity.selectedTimeLabel;
        String time = String.format("%02d:%02d", Integer.valueOf(i), Integer.valueOf(i2));
        String defaultAmPm = (String) settingsActivity.labels9.get("lblSettingAM");
        // Falls back to the AM label if the preference holds no value.
        textView.setText(time + " " + this.preferences.getString("wod_set_am_pm", defaultAmPm));
        // A new notifier is scheduled on every time change, after the editor has been applied.
        new WordOfDayNotifier(settingsActivity).schedule();
    }
}
