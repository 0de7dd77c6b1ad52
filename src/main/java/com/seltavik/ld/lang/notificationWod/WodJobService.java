/*
 * Runs as a scheduled job. When the "sp_show_wod_notification" preference is on (default true), it
 * starts WodNotificationTask and then replaces the pending job. To do that it cancels the first
 * pending job it finds and calls schedule() on a new WordOfDayNotifier. Whatever the preference,
 * it finishes the job without asking for a retry and reports no ongoing work.
 */
package com.seltavik.ld.lang.notificationWod;

import notification.WordOfDayNotifier;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import app.notification.WodNotificationTask;

public class WodJobService extends JobService {

    private SharedPreferences preferences;

    @Override
    public boolean onStartJob(JobParameters params) {
        preferences = getApplicationContext().getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        boolean checkSpShowWodNotification = preferences.getBoolean("sp_show_wod_notification", true);
        if (checkSpShowWodNotification) {
            WodNotificationTask notificationTask = new WodNotificationTask(getApplicationContext());
            notificationTask.execute();
            System.out.println("notification job scheduler in");

            JobScheduler jobScheduler = (JobScheduler) getSystemService( Context.JOB_SCHEDULER_SERVICE);
            try {
                List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
                int jobId;
                WordOfDayNotifier jobSchedulerObj;
                // Only the first pending job is cancelled, so any others stay queued. Both
                // branches build the same notifier, so schedule() runs whether or not a job was
                // cancelled.
                if (allPendingJobs.size() > 0) {
                    jobId = allPendingJobs.get(0).getId();
                    jobScheduler.cancel(jobId);
                    System.out.println("notification jobid cancel" + jobId);
                    jobSchedulerObj = new WordOfDayNotifier(getApplicationContext());
                } else {
                    jobSchedulerObj = new WordOfDayNotifier(getApplicationContext());
                }
                jobSchedulerObj.schedule();

            } catch (Exception e) {
                System.out.println("notification jobid cancel error" + e);
                e.printStackTrace();
            }
        }
        try {
            // The false argument asks the scheduler not to reschedule this run.
            jobFinished(params, false);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false; // Answers the question: "Is there still work going on?"
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false; // Answers the question: "Should this job be retried?"
    }


}
