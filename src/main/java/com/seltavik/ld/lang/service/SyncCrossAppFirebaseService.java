package com.seltavik.ld.lang.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.background.tasks.BackgroundTask;

/**
 * Cross-app sync job; BackgroundTask's mode 13 has no work of its own in this app.
 */
public class SyncCrossAppFirebaseService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        new BackgroundTask(this).execute();
    }
}
