package com.seltavik.ld.lang.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.util.List;

import app.contribution.sync.SyncTask;

/**
 * Sends the contributions queued offline in firebase_contribution to Firestore in one batch.
 */
public class SavePendingContributionToFirebase extends JobIntentService {
    public static Context context;
    public static List pendingContributions;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        new SyncTask(1).execute(new Void[0]);
    }
}
