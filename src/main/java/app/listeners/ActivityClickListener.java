/*
 * Handles clicks for two screens through one listener whose mode picks the branch and whose item,
 * data and view fields are cast to different types in each branch. Modes 0 and 1 play one word's
 * audio file from a PotpurriTableActivity row: they highlight the row and icon while playing,
 * refuse to start while turbo playback is running, and offer a language download when the file is
 * missing. Any other mode runs applyAudioUpdateSelection for a HomeActivity dialog. That method
 * removes unchecked languages from the shared SplashActivity.langNamesToDownload list, updates the
 * installed_audio_package table and starts DownloadPackageService for audio or image packages. The
 * host and the stored objects must have the types the chosen mode casts them to, or onClick throws
 * ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltavik.ld.lang.activity.ActionBarPopupActivity;
import com.seltavik.ld.lang.activity.DownloadPackageService;
import com.seltavik.ld.lang.activity.HomeActivity;
import com.seltavik.ld.lang.activity.PotpurriTableActivity;
import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import app.model.CategoryItem;
import app.model.Cell;
import app.ui.DrawableUtils;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * One instance serves one button; all branching happens in onClick on the mode fixed at
 * construction.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Modes 0 and 1 are the PotpurriTableActivity play buttons; every other value selects the
     * audio-update dialog branch.
     */
    public final int mode;
    public final ActionBarPopupActivity activity;
    /**
     * Holds a Cell in modes 0 and 1 and the dialog's CheckBox otherwise.
     */
    public final Object item;
    /**
     * Holds the row's LinearLayout in modes 0 and 1 and the ArrayList of CategoryItem choices
     * otherwise.
     */
    public final Object data;
    /**
     * Holds the play ImageView in modes 0 and 1 and the Dialog otherwise; it is typed
     * KeyEvent.Callback because both View and Dialog implement that interface.
     */
    public final KeyEvent.Callback view;

    public ActivityClickListener(ActionBarPopupActivity activity, Object item, Object data, KeyEvent.Callback view, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
        this.data = data;
        this.view = view;
    }


    /**
     * Applies the user's choices from the update dialog. When no download or extraction is running
     * and the network is up, it clears stale flags, removes unchecked languages from
     * SplashActivity.langNamesToDownload, and then starts either an audio download for the
     * remaining languages or an image download. It always resets
     * STOP_CALL_DOWNLOADAUDIOPACKAGE_METHOD and dismisses the dialog at the end, whichever branch
     * ran.
     */
    private final void applyAudioUpdateSelection(HomeActivity homeActivity, CheckBox checkBox, ArrayList arrayList, Dialog dialog) {
        // An unchecked box clears the image-update flag before any branch reads it, so neither
        // image-download branch below starts the image service.
        if (!checkBox.isChecked())
            homeActivity.editor.putBoolean("is_image_update_available", false).apply();

        // All three conditions must hold to touch the database or start services; if only a
        // download or extraction is running, nothing happens apart from the final reset and
        // dismiss.
        if (!ResourceHelper.isDownloadInProgress(homeActivity) && !ResourceHelper.isExtracting(homeActivity) &&
                ResourceHelper.isNetworkConnected(homeActivity)) {

            // A pending package change marks every installed audio package with isAudioDelete = 1
            // and then clears its own flag so the marking runs once.
            if (HomeActivity.preferences4.getBoolean("toChangeAudioPackage", false)) {
                homeActivity.editor.putBoolean("toChangeAudioPackage", false).apply();
                // The returned instance is ignored; the code then uses the static
                // AppDatabase.database field directly.
                AppDatabase.getInstance(homeActivity);
                try {
                    ContentValues values = new ContentValues();
                    values.put("isAudioDelete", Integer.valueOf(1));
                    AppDatabase.database.update("installed_audio_package", values, " installed = 1 ", null);
                    System.out.println(":- update installed_audio_package set isAudioDelete = 1 where  installed = 1 ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Clears a leftover audio-zip-download-started flag so a new download can be started
            // below.
            if (HomeActivity.preferences4.getBoolean("is_audio_zip_download_start", false)) {
                System.out.println("AudioAssets IS_AUDIO_ZIP_DOWNLOAD_START set false from switchlingo activity.");
                homeActivity.editor.putBoolean("is_audio_zip_download_start", false).apply();
            }

            // A null or empty pending list skips the pruning and goes to the image-only branch at
            // the else-if below.
            if (SplashActivity.langNamesToDownload != null && SplashActivity.langNamesToDownload.size() > 0) {
                String lang;
                for (int i = 0; i < arrayList.size(); i++) {
                    // Only unchecked CategoryItems remove names; checked ones leave their language
                    // in the pending list.
                    if (!((CategoryItem) arrayList.get(i)).checked) {
                        PrintStream printStream = System.out;
                        StringBuilder sb = new StringBuilder();
                        sb.append("remove language name : ");
                        sb.append(((CategoryItem) arrayList.get(i)).name);
                        printStream.println(sb.toString());
                        for (int j = 0; j < SplashActivity.langNamesToDownload.size(); j++) {
                            PrintStream printStream2 = System.out;
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("remove language name : ");
                            sb2.append(((CategoryItem) arrayList.get(i)).name);
                            sb2.append(" ");
                            sb2.append(((String) SplashActivity.langNamesToDownload.get(j)));
                            printStream2.println(sb2.toString());
                            // Each unchecked item is mapped to its language name by languageId,
                            // and that name is compared case-insensitively with every pending
                            // name.
                            LanguageManager.getInstance(homeActivity);
                            int languageId = ((CategoryItem) arrayList.get(i)).languageId;
                            lang = LanguageManager.getLanguageName(languageId);
                            PrintStream printStream3 = System.out;
                            StringBuilder logLine = new StringBuilder();
                            logLine.append("remove language name : ");
                            logLine.append(lang);
                            logLine.append(" ");
                            logLine.append((String) SplashActivity.langNamesToDownload.get(j));
                            printStream3.println(logLine.toString());
                            // For example, an unchecked item whose languageId maps to "Spanish"
                            // removes a pending entry "spanish", since equalsIgnoreCase ignores
                            // case.
                            if (((String) SplashActivity.langNamesToDownload.get(j)).equalsIgnoreCase(lang)) {
                                SplashActivity.langNamesToDownload.remove(j);
                            }
                        }
                    }
                }
                // Re-reads the list after pruning; if the user unchecked every pending language,
                // only an image update can still start.
                ArrayList arrayList2 = SplashActivity.langNamesToDownload;
                if (arrayList2 == null || arrayList2.size() <= 0) {
                    // The image download starts only while the flag is still set, and the flag is
                    // cleared first so the same update is not started twice.
                    if (HomeActivity.preferences4.getBoolean("is_image_update_available", false)) {
                        homeActivity.editor.putBoolean("is_image_update_available", false).apply();
                        Intent intent = new Intent(homeActivity, DownloadPackageService.class);
                        intent.putExtra("isImage", true);
                        homeActivity.startService(intent);
                        // Records the launch time from homeActivity.currentTimeMillis; the putLong
                        // is saved by the apply on the next line.
                        homeActivity.editor.putLong("sp_date_last_lauch_audio_version", homeActivity.currentTimeMillis);
                        homeActivity.editor.apply();
                    }
                } else {
                    // Reset the installed flag of the selected languages' audio packages
                    AppDatabase.getInstance(homeActivity);
                    ArrayList installedNames = SplashActivity.langNamesToDownload;
                    StringBuilder builder = new StringBuilder("");
                    String selection;
                    if (installedNames != null && installedNames.size() > 0) {
                        // Builds a quoted, comma-separated SQL list, lower-casing each name and
                        // doubling any single quote so it stays inside its literal.
                        for (int i = 0; i < installedNames.size(); i++) {
                            System.out.println("list item name" + (String) installedNames.get(i));
                            if (i > 0) {
                                builder.append(",");
                            }
                            builder.append("'" + ((String) installedNames.get(i)).toLowerCase().replaceAll("'", "''") + "'");
                        }
                        // For example, ["Spanish", "Italian"] gives installed = 1 and lower(name)
                        // in ('spanish','italian'), and only those rows get installed = 0.
                        selection = "installed = 1 and lower(name) in (" + builder.toString() + ")";
                    } else {
                        selection = "installed = 1";
                    }
                    try {
                        ContentValues values = new ContentValues();
                        values.put("installed", Integer.valueOf(0));
                        AppDatabase.database.update("installed_audio_package", values, selection, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppDatabase.getInstance(homeActivity);
                    ContentValues insertValues = new ContentValues();
                    insertValues.put("isUpdated", Integer.valueOf(0));
                    try {
                        // Inserts a new row whose only set column is isUpdated = 0.
                        AppDatabase.database.insert("installed_audio_package", null, insertValues);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Log the table contents, then flag each selected language as updated
                    AppDatabase.getInstance(homeActivity);
                    ArrayList updatedNames = SplashActivity.langNamesToDownload;
                    // Walks every row only to print column index 2 to standard output; nothing is
                    // read back into program state.
                    Cursor cursor = AppDatabase.database.rawQuery("select * from installed_audio_package", null);
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String name = cursor.getString(2);
                        System.out.println("name language in table audio :  " + name + " " + cursor.getString(2));
                        cursor.moveToNext();
                    }
                    for (int i = 0; i < updatedNames.size(); i++) {
                        System.out.println("list item name" + (String) updatedNames.get(i));
                        // Names are matched with spaces removed on both sides, so the pending name
                        // "Brazilian Portuguese" becomes "brazilianportuguese" and matches a
                        // stored "Brazilian Portuguese" or "BrazilianPortuguese".
                        String langKey = ((String) updatedNames.get(i)).toLowerCase().replaceAll(" ", "");
                        String where = " lower(replace(name, ' ', '')) = ?";
                        System.out.println("lang : " + langKey + "'");
                        ContentValues updateValues = new ContentValues();
                        updateValues.put("isUpdated", Integer.valueOf(1));
                        try {
                            // The name is passed as a bound argument here, so no quoting is
                            // needed, unlike the IN list above.
                            AppDatabase.database.update("installed_audio_package", updateValues, where, new String[]{langKey});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    AppDatabase.getInstance(homeActivity);
                    AppDatabase.logInstalledLanguages();
                    // Sets download_audio_update before the service starts, so the flag is already
                    // stored when the service begins.
                    homeActivity.editor.putBoolean("download_audio_update", true).apply();
                    Intent intent2 = new Intent(homeActivity, DownloadPackageService.class);
                    // Only the first pending name is sent as productId, and it is read here before
                    // the list is cleared below.
                    intent2.putExtra("productId", (String) SplashActivity.langNamesToDownload.get(0));
                    intent2.putExtra("isPackageOrAudio", false);
                    intent2.putExtra("isUpdateOrOriginal", false);
                    homeActivity.startService(intent2);
                }
                // Clearing and then nulling the shared list means the next call sees no pending
                // languages and goes straight to the image-only branch.
                SplashActivity.langNamesToDownload.clear();
                SplashActivity.langNamesToDownload = null;
                // The flag can only still be set here if the non-empty branch ran, because the
                // empty branch clears it before starting the image service.
                if (HomeActivity.preferences4.getBoolean("is_image_update_available", false)) {
                    homeActivity.editor.putLong("sp_date_last_lauch_audio_version", homeActivity.currentTimeMillis);
                    homeActivity.editor.apply();
                }
            } else if (HomeActivity.preferences4.getBoolean("is_image_update_available", false)) {
                homeActivity.editor.putBoolean("is_image_update_available", false).apply();
                Intent intent4 = new Intent(homeActivity, DownloadPackageService.class);
                intent4.putExtra("isImage", true);
                homeActivity.startService(intent4);
                homeActivity.editor.putLong("sp_date_last_lauch_audio_version", homeActivity.currentTimeMillis);
                homeActivity.editor.apply();
            }
        } else if (!ResourceHelper.isNetworkConnected(homeActivity)) {
            ResourceHelper.showLongToast(homeActivity, (String) homeActivity.labels4.get("msgInternetErrorAlert"));
        }
        // Runs on every path, including the ones that bail out early, so the stop flag never stays
        // set after the dialog closes.
        homeActivity.editor.putBoolean("STOP_CALL_DOWNLOADAUDIOPACKAGE_METHOD", false).apply();
        dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        // Copies the fields into locals and dispatches on mode; modes 0 and 1 return after
        // handling playback, and any other mode delegates to applyAudioUpdateSelection.
        int mode = this.mode;
        KeyEvent.Callback callback = this.view;
        Object data = this.data;
        Object item = this.item;
        ActionBarPopupActivity host = this.activity;
        switch (mode) {
            // Mode 0 shows the active row with color2 and resets it to bg_icons_app; it uses the
            // transparent_audio icon.
            case 0:
                final PotpurriTableActivity potpurriTableActivity2 = (PotpurriTableActivity) host;
                Cell cell = (Cell) item;
                final LinearLayout linearLayout = (LinearLayout) data;
                final ImageView imageView = (ImageView) callback;
                // A click is refused with msgStopAudioOfTurboPlay while turbo playback is running
                // or started; turboRunning also blocks a second click while one word is playing.
                if (!potpurriTableActivity2.turboRunning && !potpurriTableActivity2.turboStarted) {
                    AppDatabase.getAnalyticsInstance(potpurriTableActivity2);
                    AppDatabase.logContentSelection("user_action", "word_play_button_clicked", "from_potpurri_table");
                    String audioFileName = cell.audioFileName;
                    try {
                        // turboRunning is set before any work, and every failure path below sets
                        // it back to false so the table does not stay locked.
                        potpurriTableActivity2.turboRunning = true;
                        linearLayout.setBackgroundResource(R.color.color2);
                        imageView.setImageDrawable(DrawableUtils.getDrawable(potpurriTableActivity2, R.drawable.transparent_audio));
                        // The path is extractionPath from a fixed shared-preferences file plus
                        // "voice/" plus the cell's file name; if extractionPath is unset it
                        // becomes relative "voice/<name>".
                        File file = new File(potpurriTableActivity2.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getString("extractionPath", "") + "voice/" + audioFileName);
                        // A missing file opens the download dialog for the cell's own language,
                        // restores the row and returns without playing.
                        if (!file.exists()) {
                            LanguageManager.getInstance(potpurriTableActivity2);
                            int languageId = cell.languageId;
                            ResourceHelper.showDownloadLanguageDialog(potpurriTableActivity2, LanguageManager.getLanguageName(languageId).toLowerCase(Locale.ENGLISH));
                            potpurriTableActivity2.turboRunning = false;
                            linearLayout.setBackgroundResource(R.color.bg_icons_app);
                            imageView.setImageDrawable(DrawableUtils.getDrawable(potpurriTableActivity2, R.drawable.transparent_audio));
                            PrintStream printStream = System.out;
                            StringBuilder missingAudio = new StringBuilder("Missing Audio:").append(file.toString()).append(" Lang:");
                            missingAudio.append(cell.language);
                            printStream.println(missingAudio.toString());
                            return;
                        }
                        Uri fromFile = Uri.fromFile(file);
                        MediaPlayer mediaPlayer = potpurriTableActivity2.mediaPlayer;
                        PlaybackParams playbackParams = null;
                        // Releases any earlier player before creating a new one, so only one
                        // player is held by the activity.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            potpurriTableActivity2.mediaPlayer = null;
                        }
                        // MediaPlayer.create returns null when the file can't be prepared; the
                        // next call on it then throws NullPointerException, which the generic
                        // catch below handles.
                        potpurriTableActivity2.mediaPlayer = MediaPlayer.create(potpurriTableActivity2, fromFile);
                        // PlaybackParams and setPlaybackParams exist only from API 23, so older
                        // devices play at normal pitch.
                        if (Build.VERSION.SDK_INT >= 23) {
                            try {
                                PrintStream printStream2 = System.out;
                                StringBuilder sb = new StringBuilder();
                                sb.append("potpurri pitch value :- ");
                                sb = sb.append(potpurriTableActivity2.turboPlayer.playbackSpeed);
                                printStream2.println(sb.toString());
                                ApiCompat.initPlaybackParams();
                                PlaybackParams createPlaybackParams = ApiCompat.createPlaybackParams();
                                playbackParams = createPlaybackParams;
                                // The pitch is taken from turboPlayer.playbackSpeed.
                                createPlaybackParams.setPitch(potpurriTableActivity2.turboPlayer.playbackSpeed);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            potpurriTableActivity2.mediaPlayer.setPlaybackParams(playbackParams);
                        }
                        // The completion listener gets the same row and icon, so it can restore
                        // them when playback ends; this mode passes 1 to it, and mode 1 passes 0.
                        potpurriTableActivity2.mediaPlayer.setOnCompletionListener(new AudioCompletionListener2(potpurriTableActivity2, linearLayout, imageView, 1));
                        potpurriTableActivity2.mediaPlayer.start();
                    } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                        potpurriTableActivity2.turboRunning = false;
                        linearLayout.setBackgroundResource(R.color.bg_icons_app);
                        imageView.setImageDrawable(DrawableUtils.getDrawable(potpurriTableActivity2, R.drawable.transparent_audio));
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ResourceHelper.showLongToast(potpurriTableActivity2, (String) potpurriTableActivity2.labels7.get("msgAudioNotFound"));
                        potpurriTableActivity2.turboRunning = false;
                        linearLayout.setBackgroundResource(R.color.bg_icons_app);
                        imageView.setImageDrawable(DrawableUtils.getDrawable(potpurriTableActivity2, R.drawable.transparent_audio));
                    }
                } else {
                    ResourceHelper.showLongToast(potpurriTableActivity2, (String) potpurriTableActivity2.labels7.get("msgStopAudioOfTurboPlay"));
                }
                return;
            // Mode 1 matches mode 0 step for step, with three differences: it uses the
            // transparent_audio_single icon, restores the row to white, and asks to download
            // ResourceHelper.languageName instead of the cell's language.
            case 1:
                final PotpurriTableActivity potpurriTableActivity = (PotpurriTableActivity) host;
                Cell cell2 = (Cell) item;
                final LinearLayout linearLayout2 = (LinearLayout) data;
                final ImageView imageView2 = (ImageView) callback;
                if (!potpurriTableActivity.turboRunning && !potpurriTableActivity.turboStarted) {
                    AppDatabase.getAnalyticsInstance(potpurriTableActivity);
                    AppDatabase.logContentSelection("user_action", "word_play_button_clicked", "from_potpurri_table");
                    String audioFileName2 = cell2.audioFileName;
                    try {
                        potpurriTableActivity.turboRunning = true;
                        linearLayout2.setBackgroundResource(R.color.color2);
                        imageView2.setImageDrawable(DrawableUtils.getDrawable(potpurriTableActivity, R.drawable.transparent_audio_single));
                        File file2 = new File(potpurriTableActivity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getString("extractionPath", "") + "voice/" + audioFileName2);
                        if (!file2.exists()) {
                            // Unlike mode 0, the dialog's language comes from the shared
                            // ResourceHelper.languageName and not from the cell's languageId.
                            ResourceHelper.showDownloadLanguageDialog(potpurriTableActivity, ResourceHelper.languageName.toLowerCase(Locale.ENGLISH));
                            potpurriTableActivity.turboRunning = false;
                            linearLayout2.setBackgroundResource(R.color.white);
                            imageView2.setImageDrawable(DrawableUtils.getDrawable(potpurriTableActivity, R.drawable.transparent_audio_single));
                            PrintStream printStream3 = System.out;
                            StringBuilder missingAudio2 = new StringBuilder("Missing Audio:").append(file2.toString()).append(" Lang:");
                            missingAudio2.append(cell2.language);
                            printStream3.println(missingAudio2.toString());
                            return;
                        }
                        Uri fromFile2 = Uri.fromFile(file2);
                        MediaPlayer mediaPlayer2 = potpurriTableActivity.mediaPlayer;
                        if (mediaPlayer2 != null) {
                            mediaPlayer2.release();
                            potpurriTableActivity.mediaPlayer = null;
                        }
                        potpurriTableActivity.mediaPlayer = MediaPlayer.create(potpurriTableActivity, fromFile2);
                        PlaybackParams playbackParams2 = null;
                        if (Build.VERSION.SDK_INT >= 23) {
                            try {
                                System.out.println("potpurri pitch value :- " + potpurriTableActivity.turboPlayer.playbackSpeed);
                                ApiCompat.initPlaybackParams();
                                PlaybackParams createPlaybackParams2 = ApiCompat.createPlaybackParams();
                                playbackParams2 = createPlaybackParams2;
                                createPlaybackParams2.setPitch(potpurriTableActivity.turboPlayer.playbackSpeed);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            potpurriTableActivity.mediaPlayer.setPlaybackParams(playbackParams2);
                        }
                        potpurriTableActivity.mediaPlayer.setOnCompletionListener(new AudioCompletionListener2(potpurriTableActivity, linearLayout2, imageView2, 0));
                        potpurriTableActivity.mediaPlayer.start();
                    } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                        potpurriTableActivity.turboRunning = false;
                        linearLayout2.setBackgroundResource(R.color.white);
                        imageView2.setImageDrawable(DrawableUtils.getDrawable(potpurriTableActivity, R.drawable.transparent_audio_single));
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ResourceHelper.showLongToast(potpurriTableActivity, (String) potpurriTableActivity.labels7.get("msgAudioNotFound"));
                        potpurriTableActivity.turboRunning = false;
                        linearLayout2.setBackgroundResource(R.color.white);
                        imageView2.setImageDrawable(DrawableUtils.getDrawable(potpurriTableActivity, R.drawable.transparent_audio_single));
                    }
                } else {
                    ResourceHelper.showLongToast(potpurriTableActivity, (String) potpurriTableActivity.labels7.get("msgStopAudioOfTurboPlay"));
                }
                return;
            // Every mode other than 0 and 1 is taken as the home-screen update dialog, so the host
            // must be a HomeActivity.
            default:
                applyAudioUpdateSelection((HomeActivity) host, (CheckBox) item, (ArrayList) data, (Dialog) callback);
                return;
        }
    }
}
