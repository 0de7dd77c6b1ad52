/*
 * Downloads the language_word package zip in the background when the device is online, and
 * otherwise shows a localized no-internet toast.
 */
package app.listeners;

import android.content.Context;
import android.os.AsyncTask;

import app.common.ResourceHelper;
import app.sync.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LanguageWordDownloadTask extends AsyncTask {
    public final Context context;
    public HashMap labels;
    public final String fileName;

    public final String url;

    public LanguageWordDownloadTask(Context context) {
        this.context = context;
        fileName = "language_word";
        // The zip URL is built from fileName, which also names the package passed to the
        // downloader.
        url = "https://downloads.example/content/" + fileName + ".zip";
        labels = new HashMap();
        List list = new ArrayList();
        list.add("msgInternetErrorAlert");
        AppDatabase.getInstance(context).getClass();
        // The returned map holds only the internet error label that was requested in list.
        labels = AppDatabase.getStringValues(list);
    }

    public final Object doInBackground(Object[] objs) {
        if (ResourceHelper.isNetworkConnected(context)) {
            try {
                // Any exception from the download is swallowed, so a failed download leaves no
                // trace and the task still returns null.
                ResourceHelper.downloadImagePackage(context, url, fileName);
            } catch (Exception ignored) {
            }
        } else {
            ResourceHelper.showShortToast(context, (String)labels.get("msgInternetErrorAlert"));
        }
        return null;
    }
}
