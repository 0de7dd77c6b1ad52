package com.seltavik.ld.lang.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.seltavik.ld.lang.adapter.WordListAdapter;
import com.seltavik.ld.lang.model.Word;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.AnalyticsTracker;
import com.seltavik.ld.lang.utils.LanguageUtils;
import com.seltavik.ld.lang.utils.WordAudioPlayer;
import com.seltavik.ld.lang.common.AppGlobals;

import java.util.ArrayList;
import java.util.HashMap;

public class WordActivity extends ActionBarPopupActivity {

    private ListView wordList;
    private WordAudioPlayer audioPlayer;
    private WordListAdapter adapter;
    private ArrayList<Word> words;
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
        AppGlobals.initialize();
        if (AppGlobals.loadState == 0) {
            AppGlobals.restartApp(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_words);
        labels = getLabels();
        wordList = (ListView) findViewById(R.id.lv_words);
        wordText = (TextView) findViewById(R.id.tv_word_txt);
        wordText.setText(labels.get("lblLanguages"));
        wordId = getIntent().getIntExtra("wordId", -1);
        categoryName = getIntent().getStringExtra("categoryName");
        wordName = getIntent().getStringExtra("wordName");
        fromStaple = getIntent().getBooleanExtra("fromStaple", false);
        fromWod = getIntent().getBooleanExtra("fromWod", false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        setUpToolbar(categoryName + wordName, toolbar);
        LanguageUtils.init(this);
        words = LanguageUtils.getWordTranslations(wordId, WordActivity.this, false, null);
        adapter = new WordListAdapter(words, this, wordName,
                labels);
        wordList.setAdapter(adapter);
        audioPlayer = new WordAudioPlayer(WordActivity.this, words,
                wordList, adapter, wordId);
        audioPlayer.setUp();
    }

    @Override
    public void onPause() {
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
