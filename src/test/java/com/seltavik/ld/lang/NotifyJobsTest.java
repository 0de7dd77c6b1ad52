/*
 * Tests the word-of-the-day job from scheduling to a tapped notification. A guest's first home
 * start must leave a job pending under WordOfDayNotifier.JOB_ID, which runJob hands straight to a
 * freshly created WodJobService through onStartJob. The first test checks the posted notification,
 * that the job schedules itself again, and that tapping opens WordDialog on the notified word. The
 * second test turns the settings switch off, then runs the job captured earlier, and expects
 * neither a notification nor a new schedule.
 */
package com.seltavik.ld.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.CompoundButton;

import com.seltavik.ld.lang.activity.WordDialog;
import com.seltavik.ld.lang.notificationWod.WodJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import notification.WordOfDayNotifier;

@RunWith(RobolectricTestRunner.class)
public class NotifyJobsTest {

    /**
     * Robolectric's scheduler keeps what the app scheduled, so both tests read the app's jobs
     * through getPendingJob instead of waiting for real time.
     */
    private static JobScheduler jobs() {
        return (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /** The system runs the job as JobScheduler would when its time comes. */
    private static void runJob(JobInfo job) throws Exception {
        // Checks that the job really targets WodJobService, so calling that service directly is
        // what the system would run.
        assertEquals(WodJobService.class.getName(), job.getService().getClassName());
        WodJobService service = Robolectric.buildService(WodJobService.class).create().get();
        // Only the job id comes from the JobInfo; the extras are empty bundles.
        service.onStartJob(new JobParameters(null, null, job.getId(), new PersistableBundle(), new Bundle(), null, 0,
                true, false, false, null, null, null));
        // Lets the app run for 3000 ms so the work the job starts can post and reschedule before
        // anything is checked.
        AppDriver.settle(3000);
    }

    @Test
    public void wordOfTheDayIsPostedAndOpensItsWord() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity home = AppDriver.guestHome();
        JobInfo job = jobs().getPendingJob(WordOfDayNotifier.JOB_ID);
        assertNotNull("the first start schedules the word of the day", job);
        // The first run is due after a positive delay of at most one day, i.e. 0 < latency <=
        // 86,400,000 ms.
        assertTrue(job.getMinLatencyMillis() > 0 && job.getMinLatencyMillis() <= 24 * 60 * 60 * 1000L);

        runJob(job);
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each day's notification uses id 100, so a later post replaces the earlier one and the
        // loop below must read it again.
        Notification notification = shadowOf(manager).getNotification(100);
        assertNotNull("the job posts the word of the day", notification);
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertNotNull("the job schedules the next day's", jobs().getPendingJob(WordOfDayNotifier.JOB_ID));

        // the next days, until another word comes (each day's is a random free word): its notification opens that word
        String first = text;
        // Runs at most ten more days (day 2 to 11) and stops on the first text that differs; if
        // all match, the last notification is still the one tapped.
        for (int day = 2; day < 12 && text.equals(first); day++) {
            runJob(jobs().getPendingJob(WordOfDayNotifier.JOB_ID));
            notification = shadowOf(manager).getNotification(100);
            text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        }
        // The intent the notification's PendingIntent would send when the user taps it.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        String word = tapped.getStringExtra("wordName");
        // The word the tap opens must be the one named in the notification text.
        assertTrue(word + " in " + text, text.contains(word));
        Activity screen = AppDriver.follow(AppDriver.open(tapped));
        assertTrue(screen instanceof WordDialog);
        String shown = String.join(" | ", AppDriver.texts(screen));
        assertTrue(shown, shown.contains(word));
    }

    @Test
    public void wordOfTheDayTurnedOffInSettingsSchedulesNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity home = AppDriver.guestHome();
        JobInfo job = jobs().getPendingJob(WordOfDayNotifier.JOB_ID);
        assertNotNull(job);
        AppDriver.drawer(home, "setting");
        Activity settings = AppDriver.open(AppDriver.nextStarted());
        CompoundButton toggle = settings.findViewById(settings.getResources().getIdentifier("switch_btn_notification", "id", settings.getPackageName()));
        // The switch is on after a fresh guest start, so one click turns it off.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        AppDriver.settle(1000);
        assertNull("turning it off cancels the job", jobs().getPendingJob(WordOfDayNotifier.JOB_ID));

        // The JobInfo captured before cancelling stands for a run the system had already begun.
        runJob(job);
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull("a job that still runs posts nothing", shadowOf(manager).getNotification(100));
        assertNull(jobs().getPendingJob(WordOfDayNotifier.JOB_ID));
    }
}
