/*
 * Collects the names of quick-list categories whose is_syn is 0 from the user database. It then
 * posts a GameTaskRunnable with code 11 to the main thread to carry on with that list. The static
 * callerActivity serves as the context for the database lookup.
 */
package com.seltavik.ld.lang.service;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.util.ArrayList;

import app.game.GameTaskRunnable;
import app.sync.AppDatabase;
import callbacks.SyncCallback;

/**
 * Uploads the quick lists not yet synced, or pulls the stored ones into the user DB when none is pending.
 */
public class SyncQuickListWithFirebaseService extends JobIntentService {
    public static SyncCallback syncCallback;
    public static Activity callerActivity;
    public ArrayList<String> nonSyncedCategories;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        nonSyncedCategories = new ArrayList<>();
        Cursor cursor = AppDatabase.getInstance(callerActivity).database.rawQuery("select cat_name from user_staple_category where is_syn = 0", null);
        // On an empty result, moveToFirst leaves the cursor after the last row. The loop then adds
        // nothing, and the runnable is still posted with an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            nonSyncedCategories.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        // The list is complete before the post, so the main-thread runnable sees every collected
        // name.
        new Handler(Looper.getMainLooper()).post(new GameTaskRunnable(this, 11));
    }
}
