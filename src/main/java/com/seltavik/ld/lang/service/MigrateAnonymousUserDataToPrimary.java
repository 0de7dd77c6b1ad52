/*
 * JobIntentService whose only work is one BackgroundTask, built with this service and started from
 * the job's thread. The static fields belong to the class, not to a run, so values set in them
 * before enqueueing are visible to every instance of the service.
 */
package com.seltavik.ld.lang.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.background.tasks.BackgroundTask;
import app.callbacks.MigrationCallback;

/**
 * Moves a guest's quick lists, favourites and in-app details to the signed-in account (BackgroundTask mode 12).
 */
public class MigrateAnonymousUserDataToPrimary extends JobIntentService {
    public static MigrationCallback instance;
    public static String oldUserId;
    public static String newUserId;
    public static boolean shouldMigrate;
    public static Context appContext;
    public int expectedCount;
    public int completedCount;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        new BackgroundTask(this).execute();
    }
}
