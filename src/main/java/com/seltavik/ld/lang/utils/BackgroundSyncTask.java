/*
 * AsyncTask that, on its background thread, enqueues SyncEdubankWithFirebaseService with job id
 * 7651 and an intent without extras, using the given activity as context. The sync itself runs in
 * that service.
 */
package com.seltavik.ld.lang.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.core.app.JobIntentService;

import com.seltavik.ld.lang.service.SyncEdubankWithFirebaseService;

/**
 * After a sign-in, syncs the favourites (Edubank) with the user's cloud copy.
 */
public final class BackgroundSyncTask extends AsyncTask<Void, Void, Void> {
    public final Activity activity;

    public BackgroundSyncTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // A null activity makes the task do nothing and return null.
        if (activity != null) {
            Intent intent = new Intent(activity, SyncEdubankWithFirebaseService.class);
            JobIntentService.enqueueWork(activity, SyncEdubankWithFirebaseService.class, 7651, intent);
        }
        return null;
    }
}
