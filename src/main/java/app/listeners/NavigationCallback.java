/*
 * SyncCallback for an ActionBarWithNavigationActivity whose behaviour depends on action. With
 * action 0 it counts started syncs and reports the result through notifyLoginSuccess with code
 * 102, passing -1 on failure and 100 on success. Any other action treats a finished sync as the
 * step before showing favourites: it reads the favourite words and either opens FavouriteActivity
 * or shows the empty-favourites message. That message is also shown when the sync fails.
 */
package app.listeners;

import android.content.Intent;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.activity.FavouriteActivity;

import callbacks.SyncCallback;
import app.common.ResourceHelper;
import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.util.ArrayList;

public final class NavigationCallback implements SyncCallback{
    public final int action ;
    public final ActionBarWithNavigationActivity activity;

    public NavigationCallback(ActionBarWithNavigationActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }
    @Override
    public void onSyncFailed() {

        switch (action){
            case 0 :
                ActionBarWithNavigationActivity.notifyLoginSuccess(activity, 102, -1);
                return;
            default:
                ResourceHelper.showLongToast(activity, ActionBarWithNavigationActivity.labels2.get("msgFavoriteEmptyAlert"));
        }
    }


    @Override
    public void onSyncComplete() {

        switch (action){
            case 0 :
                ActionBarWithNavigationActivity.notifyLoginSuccess(activity, 102, 100);
                return;

            default:
                AppDatabase mUserDatabase11 = AppDatabase.getInstance(activity);
                ArrayList words1 = mUserDatabase11.getFavouriteWords();

                // An empty list shows the message. Otherwise FavouriteActivity opens with
                // FLAG_ACTIVITY_SINGLE_TOP only when LanguageManager.isValid returns false for the
                // list, and a true result shows the same message.
                if (0 == words1.size()) {
                    ResourceHelper.showLongToast(activity, ActionBarWithNavigationActivity.labels2.get("msgFavoriteEmptyAlert"));
                } else {
                    LanguageManager languageManager = LanguageManager.getInstance(activity);
                    if (!languageManager.isValid(words1)) {
                        Intent intent = new Intent(activity, FavouriteActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                    } else {
                        ResourceHelper.showLongToast(activity, ActionBarWithNavigationActivity.labels2.get("msgFavoriteEmptyAlert"));
                    }
                }
        }

    }

    @Override
    public void onSyncStarted() {
        switch (action){
            case 0 :
                // Only action 0 increments syncRequestCalls, and other actions ignore the start
                // event.
                activity.syncRequestCalls++;
                return;
            default:
        }


    }
}
