/*
 * Builds a game-selection screen of three single-group expandable lists (text, image, audio),
 * filled with game names looked up in a label map from ActionBarHomeActivity.loadSettingsMap.
 * Which games appear depends on two flags worked out in onActivityCreated: whether the stored
 * target language has pronunciation, and whether ResourceHelper.userName matches the language
 * variant or "American English". Each list then gets a GameLevelClickListener that holds this
 * fragment and a code from 0 to 4 chosen by those flags. onCreateView must inflate the layout
 * first, because onActivityCreated finds every list through getView().
 */
package com.seltavik.ld.lang.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.GameActivity;
import com.seltavik.ld.lang.russian.R;

import app.adapter.ExpandableGameAdapter;
import app.common.ResourceHelper;
import app.game.GameLevelClickListener;
import app.sync.LanguageManager;

import java.util.HashMap;

public class GamePhoneFragment extends Fragment {
    public int pageIndex = 0;
    public int selectedGame;
    public ProgressBar progressBar;

    public ExpandableListView textListView, imageListView, audioListView;

    public SharedPreferences prefs;

    public static boolean isGameOpen;

    /**
     * Raw map from label keys to display text; every lookup casts its value to String, so a
     * missing key gives a null label and a non-String value throws ClassCastException.
     */
    public HashMap labelMap;
    public SharedPreferences.Editor prefsEditor;
    /**
     * When true, the text list shows a fourth game and uses listener code 1 instead of 0.
     */
    public boolean isEnglishVariant = false;
    /**
     * Headers in fixed order: index 0 text, 1 image, 2 audio.
     */
    public String[] groupText;

    public GamePhoneFragment() {

    }

    /**
     * When true, a pronunciation game is added to the audio list and that list uses listener code
     * 3 instead of 4.
     */
    public boolean hasPronounceGame = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prefs = getActivity().getSharedPreferences("com.seltavik.ld.lang.german.myPref",
                Context.MODE_PRIVATE);
        labelMap = ActionBarHomeActivity.loadSettingsMap();

        textListView = (ExpandableListView) getView()
                .findViewById(R.id.elv_text);
        imageListView = (ExpandableListView) getView()
                .findViewById(R.id.elv_image);
        audioListView = (ExpandableListView) getView()
                .findViewById(R.id.elv_audio);
        Button next = (Button) getView().findViewById(R.id.btn_next);
        progressBar = (ProgressBar) getView().findViewById(R.id.progress_bar);

        groupText = new String[]{
                (String) labelMap.get("lblText"),
                (String) labelMap.get("lblImage"),
                (String) labelMap.get("lblAudio")
        };


        // The hosting activity must be a GameActivity, or this cast throws ClassCastException.
        LanguageManager pronounceMethods = LanguageManager.getInstance((GameActivity) getActivity());

        int targetLanguageIdFromFile;
        targetLanguageIdFromFile = 0;

        // If the key was never stored, id 0 is passed to hasPronunciation.
        targetLanguageIdFromFile = prefs.getInt("target_language_id", 0);

        if (pronounceMethods.hasPronunciation(targetLanguageIdFromFile)) {
            hasPronounceGame = true;
        }



        // Case is ignored, so "american english" also matches; a null userName would throw
        // NullPointerException.
        if ((ResourceHelper.userName.equalsIgnoreCase(ResourceHelper.languageVariant)) ||
                ResourceHelper.userName.equalsIgnoreCase("American English")) {
            isEnglishVariant = true;
        }

        String[] childArray1;
        // For example, a non-variant user sees three text games, while a variant user also sees
        // Guess the Word as child 3.
        if (!isEnglishVariant) {
            childArray1 = new String[]{
                    (String) labelMap.get("lblGameArmyOfCategories"),
                    (String) labelMap.get("lblGameScramble"),
                    (String) labelMap.get("lblWordMatch")
            };
        } else {
            childArray1 = new String[]{
                    (String) labelMap.get("lblGameArmyOfCategories"),
                    (String) labelMap.get("lblGameScramble"),
                    (String) labelMap.get("lblWordMatch"),
                    (String) labelMap.get("lblGameGuessTheWord")
            };
        }

        String[] childArray2;
        // The pronunciation game takes child position 0, so Sound Champ moves from position 0 to 1
        // and Sound Dice from 1 to 2.
        if (hasPronounceGame) {
            childArray2 = new String[]{
                    (String) labelMap.get("lblPronounceGameText"),
                    (String) labelMap.get("lblAudioGameSoundChamp"),
                    (String) labelMap.get("lblAudioGameSoundDIce")
            };
        } else {
            childArray2 = new String[]{
                    (String) labelMap.get("lblAudioGameSoundChamp"),
                    (String) labelMap.get("lblAudioGameSoundDIce")
            };
        }

        // The image list always holds these three games, whatever the flags.
        String[] childArray3 = {
                (String) labelMap.get("lblVisualRoundQuiz"),
                (String) labelMap.get("lblIMageMatch"),
                (String) labelMap.get("lblGuessVisualForWord"),
        };


        // Each list gets its own adapter with one header and its children.
        final ExpandableGameAdapter adapterText = new ExpandableGameAdapter(getActivity(), groupText[0], childArray1, labelMap);
        textListView.setAdapter(adapterText);

        final ExpandableGameAdapter adapterImage = new ExpandableGameAdapter(getActivity(), groupText[1], childArray3, labelMap);
        imageListView.setAdapter(adapterImage);

        final ExpandableGameAdapter adapterAudio = new ExpandableGameAdapter(getActivity(), groupText[2], childArray2, labelMap);
        audioListView.setAdapter(adapterAudio);


        System.out.println(" target lang :" + ResourceHelper.languageName + " " + ResourceHelper.languageVariant);

        if (!isEnglishVariant) {
            System.out.println(" target lang :" + ResourceHelper.languageName + " " + ResourceHelper.languageVariant);

            // Each listener gets this fragment and a code; the text list uses 0 or 1 depending on
            // isEnglishVariant.
            textListView.setOnChildClickListener(new GameLevelClickListener(this, 0));

        } else {
            textListView.setOnChildClickListener(new GameLevelClickListener(this, 1));
        }

        // The image list always uses code 2.
        imageListView.setOnChildClickListener(new GameLevelClickListener(this, 2));


        if (hasPronounceGame) {

            audioListView.setOnChildClickListener(new GameLevelClickListener(this, 3));

        } else {

            audioListView.setOnChildClickListener(new GameLevelClickListener(this, 4));
        }

    }


    @Override
    public void onAttach(Context activity) {
        Activity attachedActivity = (Activity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_game_phones, container, false);
    }


}
