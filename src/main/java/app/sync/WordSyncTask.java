/*
 * First step of QuickListSyncTask when the local word table is empty. In the background it copies
 * every Cell from LanguageManager into the app database. Back on the main thread it adds each
 * given category through QuickListSyncTask.addCategory and posts QuickListSyncRunnable with kind
 * 1, which reports completion after 500 ms.
 */
package app.sync;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.seltavik.ld.lang.application.GlobalApplication;

import java.util.ArrayList;

import app.model.Cell;

public final class WordSyncTask extends AsyncTask<Void, Void, Void> {

    public final QuickListSyncTask syncTask;
    public final ArrayList categoryNames;

    public WordSyncTask(QuickListSyncTask syncTask, ArrayList categoryNames) {
        super();
        this.syncTask = syncTask;
        this.categoryNames = categoryNames;

    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final Void doInBackground(Void... voids) {
        QuickListSyncTask task = this.syncTask;
        LanguageManager.getDbHelper(task.context);
        ArrayList cells = LanguageManager.getCells();

        for(int i = 0; i < cells.size(); ++i) {
            AppDatabase.getInstance(task.context).insertWord((Cell)cells.get(i));
        }

        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        QuickListSyncTask task = this.syncTask;

        int i;
        // Categories are added only after all words are inserted, because addCategory marks word
        // ids in the newly created column.
        for(i = 0; i < this.categoryNames.size(); ++i) {
            task.addCategory((String) this.categoryNames.get(i));
        }

        GlobalApplication.isOfflineMode = true;
        (new Handler(Looper.getMainLooper())).postDelayed(new QuickListSyncRunnable(task, 1), 500L);
    }
}
