package com.seltavik.ld.lang.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.contribution.sync.SyncTask;
import app.model.ContributionData;
import callbacks.ContributionSaver;

/**
 * Saves one contribution to Firestore (or queues it offline); the caller sets the fields after enqueueWork.
 */
public class SaveContributionToFirebaseService extends JobIntentService {
    public static Context context;
    public static String category;
    public static ContributionData contributionData;
    public static ContributionSaver contributionSaver;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        new SyncTask(0).execute(new Void[0]);
    }
}
