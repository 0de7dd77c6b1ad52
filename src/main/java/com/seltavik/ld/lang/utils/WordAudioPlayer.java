/*
 * Plays a tapped word row's audio and marks that row as playing. setUp makes this object the
 * list's click listener, and onItemClick builds the file path from the extraction path saved in
 * preferences. The adapter's playingPosition holds the row until the sound ends, when cleanUp
 * resets it to -1. Only one MediaPlayer is held, and each new tap releases the previous one.
 */
package com.seltavik.ld.lang.utils;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltavik.ld.lang.adapter.WordListAdapter;

import java.io.File;
import java.util.ArrayList;

import app.common.ResourceHelper;
import app.model.Cell;

/* Plays the word of the tapped language in the older word screen (WordActivity). */
public final class WordAudioPlayer implements AdapterView.OnItemClickListener, MediaPlayer.OnCompletionListener {
    public final Activity activity;
    public final ArrayList<Cell> words;
    public final ListView listView;
    public final WordListAdapter adapter;
    public final int wordId;
    public MediaPlayer mediaPlayer;

    public WordAudioPlayer(Activity activity, ArrayList<Cell> words, ListView listView, WordListAdapter adapter, int wordId) {
        this.activity = activity;
        this.words = words;
        this.listView = listView;
        this.adapter = adapter;
        this.wordId = wordId;
    }

    public final void setUp() {
        listView.setOnItemClickListener(this);
    }

    public final void cleanUp() {
        adapter.playingPosition = -1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = new File(activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getString("extractionPath", "")
                + "voice/" + words.get(position).audioFile);
        // If no file is on disk, the language's audio has not been downloaded, so the user is
        // offered the download instead.
        if (!file.exists()) {
            ResourceHelper.showDownloadLanguageDialog(activity, words.get(position).languageName);
            return;
        }
        // Releasing the earlier player stops any sound still playing, so only one word sounds at a
        // time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(activity, Uri.fromFile(file));
        // create returns null when the file cannot be prepared; in that case the highlight is
        // cleared and nothing plays.
        if (mediaPlayer == null) {
            cleanUp();
            return;
        }
        mediaPlayer.setOnCompletionListener(this);
        adapter.playingPosition = position;
        adapter.notifyDataSetChanged();
        mediaPlayer.start();
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        cleanUp();
    }
}
