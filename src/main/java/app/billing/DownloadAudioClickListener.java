/*
 * Dialog button handler that dismisses the dialog and then, if the device is online and no
 * download or extraction is running, records the product's audio version as "0.0" and starts
 * DownloadPackageService in audio mode. If the device is offline it shows an OK alert with the
 * "msgInternetErrorAlert" text from the messages map. If a download or extraction is already
 * running, the click only dismisses the dialog.
 */
package app.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import app.common.ResourceHelper;

import com.seltavik.ld.lang.activity.DownloadPackageService;

import java.util.HashMap;

public final class DownloadAudioClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String productId;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;
    public final HashMap messages;

    public DownloadAudioClickListener(Context context, String str, SharedPreferences prefs, SharedPreferences.Editor editor, HashMap messages) {
        this.context = context;
        this.productId = str;
        this.prefs = prefs;
        this.editor = editor;
        this.messages = messages;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Context context = this.context;
        String str = this.productId;
        SharedPreferences sharedPreferences = this.prefs;
        SharedPreferences.Editor editor = this.editor;
        HashMap hashMap = this.messages;
        if (ResourceHelper.isNetworkConnected(context)) {
            if (!ResourceHelper.isDownloadInProgress(context) && !ResourceHelper.isExtracting(context)) {
                // A null or empty productId skips the version record, but the service is still
                // started with that productId extra.
                if (str != null && !str.equalsIgnoreCase("")) {
                    // Kind 2 is the audio-version store. Loading before putting matters because
                    // saveRecords for this kind clears the file first, so without the load every
                    // other product's version would be erased.
                    LanguageStore store = new LanguageStore(context, 2);
                    store.loadRecords(context);
                    store.putLanguage(str.toLowerCase(), "0.0");
                    store.saveRecords(context);
                }
                // The start flag is reset only when it is currently true, so an already-false flag
                // causes no write.
                if (sharedPreferences.getBoolean("is_audio_zip_download_start", false)) {
                    System.out.println("AudioAssets IS_AUDIO_ZIP_DOWNLOAD_START set false from setMissingAudioAlert ");
                    editor.putBoolean("is_audio_zip_download_start", false).apply();
                }
                Intent intent = new Intent(context, DownloadPackageService.class);
                intent.putExtra("productId", str);
                // false here asks the service for audio rather than a package.
                intent.putExtra("isPackageOrAudio", false);
                context.startService(intent);
            }
        } else {
            ResourceHelper.showOkAlert(context, (String) hashMap.get("msgInternetErrorAlert"));
        }
    }
}
