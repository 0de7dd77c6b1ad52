/*
 * Computes the delay until the next notification time stored in the preferences and schedules a
 * one-shot run: a JobScheduler job on API 21 and up, and an RTC_WAKEUP alarm with a broadcast
 * PendingIntent below that. JOB_ID serves as the job id, the request code and the alarm extra, so
 * scheduling again replaces the earlier job or alarm and cancel can find it. start and show only
 * call schedule, and update chooses schedule or cancel from the on/off preference, which defaults
 * to on.
 */
package notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.seltavik.ld.lang.notificationWod.WodAlarmReceiver;
import com.seltavik.ld.lang.notificationWod.WodJobService;

import java.util.Calendar;

/**
 * Schedules the word-of-the-day notification at the time set in the settings (7:00 by default):
 * WodJobService with JobScheduler, WodAlarmReceiver with AlarmManager on older Android.
 */
public class WordOfDayNotifier {
    public static final int JOB_ID = 7001;
    public final Context context;

    public WordOfDayNotifier(Context context) {
        this.context = context;
    }

    /** Milliseconds from now to the next time of the notification. */
    public final long getDelay() {
        SharedPreferences prefs = context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        // now is read once; next starts as today at the stored hour and minute, with seconds and
        // milliseconds set to zero.
        Calendar now = Calendar.getInstance();
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, prefs.getInt("wod_set_time_in_hours", 7));
        next.set(Calendar.MINUTE, prefs.getInt("wod_set_time_in_min", 0));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // A time equal to or before now moves to tomorrow: at 9:30 with the default 7:00 the delay
        // is 77,400,000 ms (21.5 hours), and at 6:00 it is 3,600,000 ms.
        if (!next.after(now)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTimeInMillis() - now.getTimeInMillis();
    }

    public final void schedule() {
        long delay = getDelay();
        if (Build.VERSION.SDK_INT >= 21) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo jobInfo = new JobInfo.Builder(JOB_ID, new ComponentName(context, WodJobService.class))
                    .setMinimumLatency(delay)
                    .setOverrideDeadline(delay + 15 * 60 * 1000L)
                    .build();
            jobScheduler.schedule(jobInfo);
            System.out.println("notification job scheduled in " + delay + " ms");
        } else {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The alarm uses wall-clock time, so the delay is added to the current time in
            // milliseconds.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, getAlarmIntent());
        }
    }

    public final void start() {
        schedule();
    }

    public final void show() {
        schedule();
    }

    /** Follows the setting: schedules the notification when it is on, cancels it when it is off. */
    public final void update() {
        if (context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getBoolean("sp_show_wod_notification", true)) {
            schedule();
        } else {
            cancel();
        }
    }

    public final void cancel() {
        // cancel uses the same mechanism that schedule chose for this API level, so the job id or
        // an equal PendingIntent matches what was set.
        if (Build.VERSION.SDK_INT >= 21) {
            ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(JOB_ID);
        } else {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(getAlarmIntent());
        }
    }

    public final PendingIntent getAlarmIntent() {
        Intent intent = new Intent(context, WodAlarmReceiver.class);
        intent.putExtra("alarmId", JOB_ID);
        // The same component and request code give an equal PendingIntent on each call, and the
        // alarm manager needs that to replace or cancel the earlier alarm.
        return PendingIntent.getBroadcast(context, JOB_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
