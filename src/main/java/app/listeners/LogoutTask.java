/*
 * Runs one of two logout steps against ActionBarWithNavigationActivity, chosen by kind. Kind 0
 * deletes the key tag of each favourite word, clears user records through the activity and empties
 * the subscription_detail and inapp_detail tables, logging rather than rethrowing any exception.
 * Any other kind finishes the activity and restarts the app at the splash screen.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.database.SQLException;

import app.common.ResourceHelper;
import app.model.Cell;
import app.sync.AppDatabase;
import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;

import java.util.ArrayList;

/**
 * A unified Runnable for logout cleanup work in
 * ActionBarWithNavigationActivity.
 */
public final class LogoutTask implements Runnable {

    public final int kind;
    public final ActionBarWithNavigationActivity activity;

    public LogoutTask(ActionBarWithNavigationActivity
                              activity,
                      int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Clear favourites and stored purchase details
                try {
                    SharedPreferences preferences =
                            ActionBarWithNavigationActivity
                                    .prefs;
                    ArrayList<Cell> favList = null;
                    AppDatabase
                            .getInstance(activity);
                    favList = AppDatabase
                            .getFavouriteWords();
                    // A null favourite list throws NullPointerException here; the outer catch logs
                    // it, and the rest of the cleanup, including the table deletes, is skipped.
                    if (favList.size() > 0) {
                        for (int i = 0; i < favList.size(); i++) {
                            AppDatabase.getInstance(
                                    activity)
                                    .deleteKeyTag(
                                            ((Cell)
                                                    favList.get(i))
                                                    .id);
                        }
                    }
                    // User records are cleared after the favourite tags are gone and before the
                    // purchase tables are emptied.
                    ActionBarWithNavigationActivity
                            .clearUserRecords(activity);
                    AppDatabase.getInstance(
                            activity);
                    try {
                        // A null where-clause deletes every row; the inner try means a failure on
                        // this table still lets the inapp_detail delete run.
                        AppDatabase.database.delete(
                                "subscription_detail", null, null);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    AppDatabase.getInstance(
                            activity);
                    try {
                        AppDatabase.database.delete(
                                "inapp_detail", null, null);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                // Finish and restart
                activity.finish();
                // finish is called before the restart, so the current activity closes and the
                // splash screen takes over.
                ResourceHelper.restartToSplash(
                        activity);
                System.out.println("User logged out");
                break;
            }
        }
    }
}
