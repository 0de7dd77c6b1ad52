/*
 * Handles the word-of-day alarm broadcast, reading the shared preferences file on every receipt.
 * On API 21 and above it only cancels the pending alarm broadcast whose request code comes from
 * the intent's "alarmId" extra. On older versions it runs WodNotificationTask when the
 * "sp_show_wod_notification" setting allows it.
 */
package com.seltavik.ld.lang.notificationWod;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import app.notification.WodNotificationTask;

public class WodAlarmReceiver extends BroadcastReceiver {

    private SharedPreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        preferences = context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);

        System.out.println("notification alarm manager in ");
        // From API 21 up, this receiver never starts the notification task; it only clears the
        // alarm.
        if (Build.VERSION.SDK_INT >= 21) {
            int jobId = intent.getExtras().getInt("alarmId");

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent_cancel = new Intent(context, WodAlarmReceiver.class);
            // The request code must equal the alarmId the alarm was set with, because
            // PendingIntent matching compares request code and intent target but ignores extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, jobId, intent_cancel, PendingIntent.FLAG_CANCEL_CURRENT);
            alarmManager.cancel(pendingIntent);

        }else {
            // A missing preference reads as true, so notifications stay on until the setting is
            // explicitly turned off.
            boolean checkSpShowNotification = preferences.getBoolean("sp_show_wod_notification", true);

            if (checkSpShowNotification) {
                WodNotificationTask notificationTask = new WodNotificationTask(context);
                notificationTask.execute();
            }
        }


    }
}
