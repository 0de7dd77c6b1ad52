/*
 * Handles the taps on one word dialog's buttons, with the action fixed by the mode given at
 * construction. Mode 0 shares a text link through a chooser when a network is connected and shows
 * an alert otherwise. Mode 1 plays the first word's audio file from the extraction folder. Any
 * other mode switches that word's favourite state in two stores. The audio branch uses the
 * dialog's isAudioPlaying flag and mediaPlayer field, and the favourite branch uses the first
 * word's isFavourite flag.
 */
package app.listeners;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import app.account.AccountDeleter;
import app.common.ResourceHelper;
import app.ui.DrawableUtils;
import app.model.Cell;
import app.model.WordItem;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import com.seltavik.ld.lang.activity.WordDialog;
import com.seltavik.ld.lang.russian.R;

import java.io.File;
import java.util.ArrayList;

public final class WordDialogClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 for sharing, 1 for audio, and any other value for the
     * favourite toggle. It is final, so one instance always does the same action.
     */
    public final int mode;
    public final WordDialog dialog;

    public WordDialogClickListener(WordDialog dialog, int mode) {
        super();
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String body;
        int mode = this.mode;
        WordDialog dialog = this.dialog;
        switch(mode) {
            case 0: {
                // Without a connection no share intent is built, and the alert text comes from the
                // dialog's labels map under msgInternetErrorAlert.
                if(ResourceHelper.isNetworkConnected(dialog) == true) {
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setType("text/plain");
                    share.putExtra("android.intent.extra.SUBJECT", "Hey! Check out Speak Russian");
                    share.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.seltavik.ld.lang.russian");
                    dialog.startActivity(Intent.createChooser(share, "Sharing Options"));
                    return;
                }

                ResourceHelper.showOkAlert(dialog, (String)dialog.labels.get("msgInternetErrorAlert"));
                break;
            }
            case 1: {
                // A tap during playback is ignored. The flag is cleared on each failure path
                // below, which lets a later tap retry.
                if(dialog.isAudioPlaying) {
                    return;
                }

                String relativeFileName = ((WordItem)dialog.words.get(0)).audio;
                try {
                    // The flag is set before any file work, so a second tap during setup is
                    // ignored too.
                    dialog.isAudioPlaying = true;
                    view.setBackground(DrawableUtils.getDrawable(dialog, R.drawable.ic_audio));
                    // The stored extraction path is joined to "voice/" with no separator added, so
                    // it must end with one. For example, "/x/" and "a.mp3" give "/x/voice/a.mp3".
                    File path = new File(dialog.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getString("extractionPath", "") + "voice/" + relativeFileName);
                    if(path.exists()) {
                        Uri uri = Uri.fromFile(path);
                        // Any earlier player is released before a new one is made, so at most one
                        // player is held by the dialog.
                        if(dialog.mediaPlayer != null) {
                            dialog.mediaPlayer.release();
                            dialog.mediaPlayer = null;
                        }
                        // MediaPlayer.create returns null when the file cannot be prepared. The
                        // null check then restores the disabled icon and the flag, and break
                        // leaves the switch.
                        dialog.mediaPlayer = MediaPlayer.create(dialog, uri);
                        if (dialog.mediaPlayer == null) {
                            dialog.isAudioPlaying = false;
                            view.setBackground(DrawableUtils.getDrawable(dialog, R.drawable.ic_audio_disable));
                            break;
                        }
                        // The completion listener is set before start, so the end of even a short
                        // clip is caught.
                        dialog.mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this, view));
                        dialog.mediaPlayer.start();
                    }
                    else {
                        // When the file is absent, the download dialog is offered and the button
                        // goes back to its idle state.
                        ResourceHelper.showDownloadLanguageDialog(dialog, ResourceHelper.languageName);
                        dialog.isAudioPlaying = false;
                        view.setBackground(DrawableUtils.getDrawable(dialog, R.drawable.ic_audio_disable));
                    }
                }
                catch(IllegalArgumentException | SecurityException | IllegalStateException e) {
                    // These exceptions undo the playing state in the same way as the other failure
                    // paths.
                    dialog.isAudioPlaying = false;
                    view.setBackground(DrawableUtils.getDrawable(dialog, R.drawable.ic_audio_disable));
                    e.printStackTrace();
                }
                break;
            }
            default: {
                // The dialog's favourite state is read from the first word only.
                if(((WordItem)dialog.words.get(0)).isFavourite) {
                    dialog.favouriteButton.setBackground(DrawableUtils.getDrawable(dialog, R.drawable.favourite_off));
                    AppDatabase db = AppDatabase.getInstance(dialog);
                    Integer wid = dialog.wordId;
                    db.getClass();
                    // Removal deletes the key tag for this word id and drops the favourite, then
                    // clears the flag. Its toast text is fixed rather than taken from labels.
                    AppDatabase.deleteKeyTag(wid.intValue());
                    AccountDeleter.removeFavourite(dialog, dialog.wordId);
                    ((WordItem)dialog.words.get(0)).getClass();
                    ((WordItem)dialog.words.get(0)).isFavourite = false;
                    body = "Removed from Edubank";
                }
                else {
                    dialog.favouriteButton.setBackground(DrawableUtils.getDrawable(dialog, R.drawable.favourite_on));
                    ((WordItem)dialog.words.get(0)).getClass();
                    ((WordItem)dialog.words.get(0)).isFavourite = true;
                    System.out.println("Wod category name : = " + dialog.wordCategoryName);
                    LanguageManager.getInstance(dialog);
                    String categoryName = dialog.wordCategoryName;
                    String categoryType = dialog.categoryType;
                    dialog.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
                    System.out.println("lang name: --" + categoryName);
                    // Look up the category id by its English name and type
                    String query = "select cat_id from category where  lower(english)  = ? and type = ?";
                    // The name is lowercased to match lower(english) in the query, so
                    // wordCategoryName must not be null at this point.
                    String[] queryArgs = new String[]{categoryName.toLowerCase(), String.valueOf(categoryType)};
                    // categoryId stays 0 when no row matches or the query throws, and that 0 is
                    // then stored with the tag.
                    int categoryId = 0;
                    try {
                        Cursor cursor = LanguageManager.database.rawQuery(query, queryArgs);
                        if(cursor != null && cursor.getCount() > 0) {
                            // Only the first matching row's cat_id is used.
                            cursor.moveToFirst();
                            categoryId = cursor.getInt(0);
                            cursor.close();
                        }
                        else {
                            categoryId = 0;
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }

                    ArrayList cellList = new ArrayList();
                    LanguageManager.getInstance(dialog);
                    // The list holds a single cell for this word, and its entityName and
                    // entityImage are passed on with the favourite.
                    cellList.add(LanguageManager.getCell(dialog.wordId, dialog));
                    AccountDeleter.addFavourite(dialog.wordId, dialog, ((Cell)cellList.get(0)).entityName, ((Cell)cellList.get(0)).entityImage);
                    AppDatabase db = AppDatabase.getInstance(dialog);
                    Integer wid = dialog.wordId;
                    // The database name comes from the dialog's prefs, with a default used when no
                    // dbName is stored.
                    String dbname = dialog.prefs.getString("dbName", "pkg_iLP_ldprodlangpkg");
                    db.getClass();
                    AppDatabase.insertKeyTagIfAbsent(categoryId, wid.intValue(), dbname, 0);
                    body = (String)dialog.labels.get("msgFavoriteSuccessfulAlert");
                }

                // Both branches set body before this point, so the toast always reports which way
                // the toggle went.
                ResourceHelper.showLongToast(dialog, body);
            }
        }
    }
}
