/*
 * Lists the translations of one word, loaded through LanguageManager by the word id from the
 * launching intent, with audio playback. WordAudioPlayer is given the same word list, list view
 * and adapter so it can play entries, and onPause releases its media player and cleans it up. The
 * toolbar title is the category name joined directly to the word name.
 */
package com.seltavik.ld.lang.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.seltavik.ld.lang.adapter.WordListAdapter;
import app.model.Cell;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.AnalyticsTracker;
import app.sync.LanguageManager;
import com.seltavik.ld.lang.utils.WordAudioPlayer;
import app.common.ResourceHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class WordActivity extends ActionBarPopupActivity {

    private ListView wordList;
    private WordAudioPlayer audioPlayer;
    private WordListAdapter adapter;
    private ArrayList<Cell> words;
    private String wordName, categoryName;
    private TextView wordText;
    private int wordId;
    private HashMap<String, String> labels;
    private boolean fromStaple = false, fromWod = false;

    public WordActivity() {
        super(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_word);
        labels = getLabels();
        wordList = (ListView) findViewById(R.id.lv_words);
        wordText = (TextView) findViewById(R.id.tv_word_txt);
        wordText.setText(labels.get("lblLanguages"));
        // Defaults to -1 when the extra is absent, and that value is passed unchanged to
        // LanguageManager and WordAudioPlayer.
        wordId = getIntent().getIntExtra("wordId", -1);
        categoryName = getIntent().getStringExtra("categoryName");
        wordName = getIntent().getStringExtra("wordName");
        fromStaple = getIntent().getBooleanExtra("fromStaple", false);
        fromWod = getIntent().getBooleanExtra("fromWod", false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        // The names are joined with no separator, and a missing extra shows up as the text "null"
        // in the title.
        setupToolbar(categoryName + wordName, toolbar);
        // Called before the static translation lookup, with its return value unused.
        LanguageManager.getInstance(this);
        words = LanguageManager.getWordTranslations(wordId, WordActivity.this, false, null);
        adapter = new WordListAdapter(words, this, wordName,
                labels);
        wordList.setAdapter(adapter);
        // The player shares the adapter's word list and list view, so both work on the same
        // entries by position.
        audioPlayer = new WordAudioPlayer(WordActivity.this, words,
                wordList, adapter, wordId);
        audioPlayer.setUp();
    }

    @Override
    public void onPause() {
        // audioPlayer is still null when onCreate returned early at the start guard; otherwise the
        // media player is released and nulled before cleanUp runs.
        if (audioPlayer != null) {
            if (audioPlayer.mediaPlayer != null) {
                audioPlayer.mediaPlayer.release();
                audioPlayer.mediaPlayer = null;
            }
            audioPlayer.cleanUp();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        try {
            AnalyticsTracker.getInstance(this);
            AnalyticsTracker.getInstance(this);
            AnalyticsTracker.trackScreen("Word detail in all language");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        try {
            AnalyticsTracker.getInstance(this);
            AnalyticsTracker.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
