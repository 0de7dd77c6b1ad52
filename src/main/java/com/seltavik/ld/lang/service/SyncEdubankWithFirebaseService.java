package com.seltavik.ld.lang.service;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.contribution.sync.SyncTask;
import callbacks.SyncCallback;

/**
 * Uploads the favourites (Edubank) not yet synced and then pulls the stored ones into the user DB.
 */
public class SyncEdubankWithFirebaseService extends JobIntentService {
    public static SyncCallback syncCallback;
    public static Activity callerActivity;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        new SyncTask(2).execute(new Void[0]);
    }
}
