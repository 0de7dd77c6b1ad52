package com.seltavik.ld.lang.utils;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.sync.LanguageChangeTask;

/**
 * A Job service that starts LanguageChangeTask and finishes right away.
 *
 */
public class WatchVideoRewardJobService extends JobService {

    /**
     * Start the AsyncTask and finish the job.
     */
    @Override
    public final boolean onStartJob(JobParameters params) {
        System.out.println("job service watch start");
        try {

            System.out.println("job service call change method");

            new LanguageChangeTask(getApplicationContext()).execute();
        }catch (Exception e){
            System.out.println("job service not work"+e);
            e.printStackTrace();
        }
        try {
            jobFinished(params,false);
        }catch (Exception e){
            e.printStackTrace();
        }
        //true indicates there is something processing, after this pending on job service
        return false;

    }

    /**
     * Since there is only one method handled by jobService and which finishes immediately
     * we don't requires to handle job stop
     *
     */
    @Override
    public final boolean onStopJob(JobParameters params) {

        return false;
    }

}
