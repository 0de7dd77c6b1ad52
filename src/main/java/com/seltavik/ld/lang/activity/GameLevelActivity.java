/*
 * Sets up one game round before it starts. The chosen game and mode come from the launching
 * intent, and the screen is then labelled from a localized text map. It loads the game categories
 * and decides whether the level and question-count panel appears. onCreate fills the public fields
 * first and then calls refreshLevelSettings, which sets level and toolbarTitle; only after that is
 * the toolbar built, so this order must hold. The buttons, the seek bar and the category row
 * receive listeners built with this activity and an index. launchGame picks the target activity
 * from selectedGame, logs analytics, passes the round settings as intent extras and finishes this
 * screen.
 */
package com.seltavik.ld.lang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.seltavik.ld.lang.russian.R;

import logging.LogUtils;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.ResourceHelper;

import app.listeners.GameLevelClickListener;
import app.listeners.SeekBarHandler;

import app.billing.LanguageConfig;

import app.model.CategoryItem;

import callbacks.CheckStateListener;

public class GameLevelActivity extends ActionBarHomeActivity implements CheckStateListener {
    public static final int ZERO = 0;
    public Button challengeButton;
    public TextView chosenCategory;
    public RelativeLayout categoryLayout;
    public TextView categoryTitle;
    public Button easyButton;
    public TextView easyLevelText;
    public Button gameSelectButton;
    public TextView hardLevelText;
    public Button hardButton;
    /**
     * Maps label keys to display text. loadSettingsMap fills it early in onCreate, and every
     * setText call here reads from it, so it must be filled before any view text is set. A key
     * that is absent gives null text.
     */
    public HashMap<String, String> labels;
    public TextView messageText;
    public TextView modeText;
    public SeekBar questionsSeekBar;
    public TextView selectedQuestionsText;
    public Button startButton;
    public Toolbar toolbar;
    public ScrollView gameScrollView;
    /**
     * Set to false on every onResume; nothing else in this class reads it.
     */
    public boolean resumeFlag;
    /**
     * Game categories loaded once in onCreate. Their count is compared against active super
     * categories and selected items to choose the "All" or "Personalized" label.
     */
    public ArrayList<CategoryItem> categories;
    public ArrayList<CategoryItem> extraList;
    /**
     * Number of questions in the round. onCreate sets it to 5 and shows it on the seek bar, and
     * launchGame sends it as the "totalQuestions" extra.
     */
    public int totalQuestions = 0;
    /**
     * Game mode sent as "selCategory". In analytics, 0 is logged as practice and any other value
     * as challenge. Audio games 5, 6 and 8 force it to 2.
     */
    public int selectedCategory = 0;
    /**
     * Game id read from the "selGame" extra. It picks the branch in refreshLevelSettings and the
     * target activity in launchGame.
     */
    public int selectedGame = 0;
    public CheckBox previousCategoryCheckBox;
    /**
     * Private preferences file that holds the interstitial counter and the flag that forces the
     * "All" category label.
     */
    public SharedPreferences preferences3;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Count of visits to this screen, kept in preferences. Once it reaches 3 and a network is
     * available, an interstitial ad is loaded.
     */
    public int interstitialCounter = 0;
    /**
     * Names of the categories marked selected, in list order. refreshLevelSettings rebuilds it on
     * every call, and it is what isSelectionChanged compares against.
     */
    public ArrayList<String> selectedCategoryNames;
    public ArrayList pendingStart;
    public boolean pendingStart2 = false;
    /**
     * Built in onCreate only for games 5, 6 and 8 when the language matches a special language,
     * and null in every other case. When present, it is passed as "select_audio_cat" and used in
     * place of selectedCategoryNames for the level check.
     */
    public ArrayList<String> selectedAudioCategories;
    public ArrayList categoryList;
    /**
     * Difficulty sent as the "level" extra. A value of 1 is logged as beginner and anything else
     * as expert. refreshLevelSettings replaces it with the default_level or no_level_selected
     * resource integer.
     */
    public int level = 1;
    /**
     * Set by refreshLevelSettings for each listed game. For any other game id it stays null when
     * setupToolbar uses it.
     */
    public String toolbarTitle;

    // Returns false only when the given names match the current selection one by one (ignoring case).
    public static boolean isSelectionChanged(GameLevelActivity activity, ArrayList list) {
        System.out.println("size: " + activity.selectedCategoryNames.size() + " " + list.size());
        // Lists of different sizes count as changed at once. For equal sizes, names are compared
        // by position, so the same names in another order also count as changed. For example,
        // current ["Animals","Food"] against ["food","animals"] gives 2 mismatches and returns
        // true, while ["ANIMALS","food"] gives 0 and returns false.
        if (list.size() == activity.selectedCategoryNames.size()) {
            int mismatches = 0;
            for (int i = 0; i < list.size(); i++) {
                // Each element of the given list is cast to String, so a non-String element throws
                // ClassCastException.
                if (!((String) list.get(i)).equalsIgnoreCase(activity.selectedCategoryNames.get(i))) {
                    mismatches++;
                }
            }
            if (mismatches == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the intent for the selected game and logs start events. Only when an intent exists
     * does it add the round settings, start the game and finish this activity.
     */
    public final void launchGame() {
        Intent intent;
        // Ids 7, 9 and any other unlisted id fall to the default branch, which opens
        // ScrambleActivity without a start event. Id 1 opens WarOfWordsActivity, also without a
        // start event.
        switch (selectedGame) {
            case 0:
                intent = new Intent(GameLevelActivity.this, WarOfWordsActivity.class);
                // A failure in the analytics call is rethrown as a RuntimeException, so it stops
                // the launch. In onCreate the same kind of failure is only printed.
                try {
                    AppDatabase.getAnalyticsInstance(GameLevelActivity.this).logEvent("game_start_army_of_categories");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case 1:
                intent = new Intent(GameLevelActivity.this, WarOfWordsActivity.class);
                break;
            case 2:
                // Game 2 has no target activity. The null check below then returns, so nothing is
                // logged or started and this screen stays open.
                intent = null;
                break;
            case 3:
                intent = new Intent(GameLevelActivity.this, GuessTheWordActivity.class);
                try {
                    AppDatabase.getAnalyticsInstance(GameLevelActivity.this).logEvent("game_start_guess_the_word");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case 4:
                intent = new Intent(GameLevelActivity.this, ScrambleActivity.class);
                try {
                    AppDatabase.getAnalyticsInstance(GameLevelActivity.this).logEvent("game_start_scramble");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case 5:
                intent = new Intent(GameLevelActivity.this, AudioGameSample1.class);
                // The three audio games (5, 6 and 8) also receive the audio category names. These
                // may be null when onCreate did not build that list.
                intent.putExtra("select_audio_cat", selectedAudioCategories);
                try {
                    AppDatabase.getAnalyticsInstance(GameLevelActivity.this).logEvent("game_start_sound_champ");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case 6:
                intent = new Intent(GameLevelActivity.this, AudioGameSample2.class);
                intent.putExtra("select_audio_cat", selectedAudioCategories);
                try {
                    AppDatabase.getAnalyticsInstance(GameLevelActivity.this).logEvent("game_start_sound_dice");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case 8:
                intent = new Intent(GameLevelActivity.this, AudioSpeechGame.class);
                intent.putExtra("select_audio_cat", selectedAudioCategories);
                try {
                    AppDatabase.getAnalyticsInstance(GameLevelActivity.this).logEvent("game_start_pronounce_it_right");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case 10:
                intent = new Intent(GameLevelActivity.this, ImageGame.class);
                try {
                    AppDatabase.getAnalyticsInstance(GameLevelActivity.this).logEvent("game_start_visual_round");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case 11:
                intent = new Intent(GameLevelActivity.this, ImageMatchGame.class);
                try {
                    AppDatabase.getAnalyticsInstance(GameLevelActivity.this).logEvent("game_start_image_match");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case 12:
                intent = new Intent(GameLevelActivity.this, TextMatchGame.class);
                try {
                    AppDatabase.getAnalyticsInstance(GameLevelActivity.this).logEvent("game_start_word_match");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case 13:
                intent = new Intent(GameLevelActivity.this, TextImagesGameActivity.class);
                try {
                    AppDatabase.getAnalyticsInstance(GameLevelActivity.this).logEvent("game_start_guess_the_visual_for_the_word");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            default:
                intent = new Intent(GameLevelActivity.this, ScrambleActivity.class);
                break;
        }
        // Stops here before any analytics or extras are sent when no target was chosen.
        if (intent == null) {
            return;
        }
        // The question-set size is logged only for beginner level with a count other than the
        // default 5. For example, level 1 with 10 questions logs "game_question_set_10", while
        // level 1 with 5 logs nothing.
        if (level == 1 && totalQuestions != 5) {
            try {
                AppDatabase.getAnalyticsInstance(GameLevelActivity.this).logEvent("game_question_set_" + totalQuestions);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // These two selection logs run outside any try block, so an exception from them propagates
        // directly.
        AppDatabase.getAnalyticsInstance(GameLevelActivity.this).logContentSelection(
                "user_action", "game_mode", (selectedCategory == 0) ? "practice" : "challenge");
        AppDatabase.getAnalyticsInstance(GameLevelActivity.this).logContentSelection(
                "user_action", "game_difficulty_level", (level == 1) ? "beginner" : "expert");
        // The game activity reads these four keys to set up the round.
        intent.putExtra("selCategory", selectedCategory);
        intent.putExtra("selGame", selectedGame);
        intent.putExtra("level", level);
        intent.putExtra("totalQuestions", totalQuestions);
        startActivity(intent);
        // Finishing removes this setup screen, so going back from the game does not return here.
        finish();
    }

    /**
     * Recomputes level, panel visibility, the prompt message and toolbarTitle from the current
     * category selection, for each game id it knows.
     */
    public final void refreshLevelSettings() {
        // Reset on every call so repeated calls do not pile up names from earlier selections.
        selectedCategoryNames = new ArrayList();
        LanguageManager.getInstance(ActionBarHomeActivity.activeActivity).getClass();
        // Fresh list on each call, counted below. Its size against selectedCount tells whether
        // every category is selected.
        List<CategoryItem> tempCategories = LanguageManager.getGameCategories(this);
        int selectedCount = 0;
        for (int i = 0; i < tempCategories.size(); i++) {
            if (tempCategories.get(i).selected) {
                selectedCount++;
                selectedCategoryNames.add(tempCategories.get(i).name);
            }
        }
        // Each listed game follows the same rule. If every category is selected, the panel is
        // shown with default_level. Otherwise needsCategorySelection decides: true hides the
        // panel, sets no_level_selected and shows the set-questions message; false shows the panel
        // with default_level. Unlisted ids such as 1 and 2 leave level and toolbarTitle unchanged.
        switch (selectedGame) {
            // army of categories
            case 0:
                // This debug print calls needsCategorySelection one extra time before the real
                // check.
                System.out.println("check game hard and easy level :- " + tempCategories.size() + ", " + selectedCount + ", " + LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedCategoryNames));
                if (tempCategories.size() != selectedCount) {
                    if (!LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedCategoryNames)) {
                        level = getResources().getInteger(R.integer.default_level);
                        gameScrollView.setVisibility(View.VISIBLE);
                    } else {
                        gameScrollView.setVisibility(View.GONE);
                        level = getResources().getInteger(R.integer.no_level_selected);
                        messageText.setText(labels.get("msgSetNumberOfQues"));
                    }
                } else {
                    level = getResources().getInteger(R.integer.default_level);
                    gameScrollView.setVisibility(View.VISIBLE);
                }
                toolbarTitle = labels.get("lblGameArmyOfCategories");
                break;
            // sound champ
            case 5:
                // Audio games check against the audio name list when onCreate built it, and
                // otherwise against selectedCategoryNames. The outcome rule is the same in both
                // paths.
                if (selectedAudioCategories != null) {
                    if (tempCategories.size() != selectedCount) {
                        if (!LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedAudioCategories)) {
                            gameScrollView.setVisibility(View.VISIBLE);
                            level = getResources().getInteger(R.integer.default_level);
                        } else {
                            gameScrollView.setVisibility(View.GONE);
                            level = getResources().getInteger(R.integer.no_level_selected);
                            messageText.setText(labels.get("msgSetNumberOfQues"));
                        }
                    } else {
                        gameScrollView.setVisibility(View.VISIBLE);
                        level = getResources().getInteger(R.integer.default_level);
                    }
                } else {
                    if (tempCategories.size() != selectedCount) {
                        if (!LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedCategoryNames)) {
                            gameScrollView.setVisibility(View.VISIBLE);
                            level = getResources().getInteger(R.integer.default_level);
                        } else {
                            gameScrollView.setVisibility(View.GONE);
                            level = getResources().getInteger(R.integer.no_level_selected);
                            messageText.setText(labels.get("msgSetNumberOfQues"));
                        }
                    } else {
                        gameScrollView.setVisibility(View.VISIBLE);
                        level = getResources().getInteger(R.integer.default_level);
                    }
                }
                toolbarTitle = labels.get("lblAudioGameSoundChamp");
                break;
            // sound dice
            case 6:
                if (selectedAudioCategories != null) {
                    if (tempCategories.size() != selectedCount) {
                        if (!LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedAudioCategories)) {
                            gameScrollView.setVisibility(View.VISIBLE);
                            level = getResources().getInteger(R.integer.default_level);
                        } else {
                            gameScrollView.setVisibility(View.GONE);
                            level = getResources().getInteger(R.integer.no_level_selected);
                            messageText.setText(labels.get("msgSetNumberOfQues"));
                        }
                    } else {
                        gameScrollView.setVisibility(View.VISIBLE);
                        level = getResources().getInteger(R.integer.default_level);
                    }
                } else {
                    if (tempCategories.size() != selectedCount) {
                        if (!LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedCategoryNames)) {
                            gameScrollView.setVisibility(View.VISIBLE);
                            level = getResources().getInteger(R.integer.default_level);
                        } else {
                            gameScrollView.setVisibility(View.GONE);
                            level = getResources().getInteger(R.integer.no_level_selected);
                            messageText.setText(labels.get("msgSetNumberOfQues"));
                        }
                    } else {
                        gameScrollView.setVisibility(View.VISIBLE);
                        level = getResources().getInteger(R.integer.default_level);
                    }
                }
                toolbarTitle = labels.get("lblAudioGameSoundDIce");
                break;
            // pronounce it right
            case 8:
                // Removes "numbers" from both the category list and the selected names for
                // pronunciation. selectedCount was counted before this removal, so a selected
                // "numbers" still counts. For example, with 10 categories all selected, the size
                // drops to 9 against a count of 10, and the decision moves to
                // needsCategorySelection.
                for (int i = 0; i < tempCategories.size(); i++) {
                    if (tempCategories.get(i).name.equalsIgnoreCase("numbers")) {
                        tempCategories.remove(i);
                    }
                }
                for (int i = 0; i < selectedCategoryNames.size(); i++) {
                    if (selectedCategoryNames.get(i).equalsIgnoreCase("numbers")) {
                        selectedCategoryNames.remove(i);
                    }
                }
                // The same audio-list-or-fallback check as the other two audio games, applied to
                // the lists without "numbers".
                if (selectedAudioCategories != null) {
                    if (tempCategories.size() != selectedCount) {
                        if (!LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedAudioCategories)) {
                            gameScrollView.setVisibility(View.VISIBLE);
                            level = getResources().getInteger(R.integer.default_level);
                        } else {
                            gameScrollView.setVisibility(View.GONE);
                            level = getResources().getInteger(R.integer.no_level_selected);
                            messageText.setText(labels.get("msgSetNumberOfQues"));
                        }
                    } else {
                        gameScrollView.setVisibility(View.VISIBLE);
                        level = getResources().getInteger(R.integer.default_level);
                    }
                } else {
                    if (tempCategories.size() != selectedCount) {
                        if (!LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedCategoryNames)) {
                            gameScrollView.setVisibility(View.VISIBLE);
                            level = getResources().getInteger(R.integer.default_level);
                        } else {
                            gameScrollView.setVisibility(View.GONE);
                            level = getResources().getInteger(R.integer.no_level_selected);
                            messageText.setText(labels.get("msgSetNumberOfQues"));
                        }
                    } else {
                        gameScrollView.setVisibility(View.VISIBLE);
                        level = getResources().getInteger(R.integer.default_level);
                    }
                }
                toolbarTitle = labels.get("lblPronounceGameText");
                break;
            // guess the word
            case 3:
                // Guess-the-word uses the same three-way rule as game 0, including the extra debug
                // call.
                System.out.println("check game hard and easy level :- " + tempCategories.size() + ", " + selectedCount + ", " + LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedCategoryNames));
                if (tempCategories.size() != selectedCount) {
                    if (!LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedCategoryNames)) {
                        level = getResources().getInteger(R.integer.default_level);
                        gameScrollView.setVisibility(View.VISIBLE);
                    } else {
                        gameScrollView.setVisibility(View.GONE);
                        level = getResources().getInteger(R.integer.no_level_selected);
                        messageText.setText(labels.get("msgSetNumberOfQues"));
                    }
                } else {
                    level = getResources().getInteger(R.integer.default_level);
                    gameScrollView.setVisibility(View.VISIBLE);
                }
                toolbarTitle = labels.get("lblGameGuessTheWord");
                break;
            // scramble
            case 4:
                System.out.println("check game hard and easy level :- " + tempCategories.size() + ", " + selectedCount + ", " + LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedCategoryNames));
                if (tempCategories.size() != selectedCount) {
                    if (!LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedCategoryNames)) {
                        level = getResources().getInteger(R.integer.default_level);
                        gameScrollView.setVisibility(View.VISIBLE);
                    } else {
                        gameScrollView.setVisibility(View.GONE);
                        level = getResources().getInteger(R.integer.no_level_selected);
                        messageText.setText(labels.get("msgSetNumberOfQues"));
                    }
                } else {
                    level = getResources().getInteger(R.integer.default_level);
                    gameScrollView.setVisibility(View.VISIBLE);
                }
                toolbarTitle = labels.get("lblGameScramble");
                break;
            // visual round
            case 10:
                // Games 10 to 13 use the plain category names and the same rule, and differ only
                // in the title key.
                if (tempCategories.size() != selectedCount) {
                    if (!LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedCategoryNames)) {
                        level = getResources().getInteger(R.integer.default_level);
                        gameScrollView.setVisibility(View.VISIBLE);
                    } else {
                        gameScrollView.setVisibility(View.GONE);
                        level = getResources().getInteger(R.integer.no_level_selected);
                        messageText.setText(labels.get("msgSetNumberOfQues"));
                    }
                } else {
                    level = getResources().getInteger(R.integer.default_level);
                    gameScrollView.setVisibility(View.VISIBLE);
                }
                toolbarTitle = labels.get("lblVisualRoundQuiz");
                break;
            // image match
            case 11:
                if (tempCategories.size() != selectedCount) {
                    if (!LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedCategoryNames)) {
                        level = getResources().getInteger(R.integer.default_level);
                        gameScrollView.setVisibility(View.VISIBLE);
                    } else {
                        gameScrollView.setVisibility(View.GONE);
                        level = getResources().getInteger(R.integer.no_level_selected);
                        messageText.setText(labels.get("msgSetNumberOfQues"));
                    }
                } else {
                    level = getResources().getInteger(R.integer.default_level);
                    gameScrollView.setVisibility(View.VISIBLE);
                }
                toolbarTitle = labels.get("lblIMageMatch");
                break;
            // word match
            case 12:
                if (tempCategories.size() != selectedCount) {
                    if (!LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedCategoryNames)) {
                        gameScrollView.setVisibility(View.VISIBLE);
                        level = getResources().getInteger(R.integer.default_level);
                    } else {
                        gameScrollView.setVisibility(View.GONE);
                        level = getResources().getInteger(R.integer.no_level_selected);
                        messageText.setText(labels.get("msgSetNumberOfQues"));
                    }
                } else {
                    gameScrollView.setVisibility(View.VISIBLE);
                    level = getResources().getInteger(R.integer.default_level);
                }
                toolbarTitle = labels.get("lblWordMatch");
                break;
            // guess the visual for the word
            case 13:
                if (tempCategories.size() != selectedCount) {
                    if (!LanguageManager.getInstance(this).needsCategorySelection(selectedGame, selectedCategoryNames)) {
                        level = getResources().getInteger(R.integer.default_level);
                        gameScrollView.setVisibility(View.VISIBLE);
                    } else {
                        gameScrollView.setVisibility(View.GONE);
                        level = getResources().getInteger(R.integer.no_level_selected);
                        messageText.setText(labels.get("msgSetNumberOfQues"));
                    }
                } else {
                    level = getResources().getInteger(R.integer.default_level);
                    gameScrollView.setVisibility(View.VISIBLE);
                }
                toolbarTitle = labels.get("lblGuessVisualForWord");
                break;
        }
    }

    /**
     * Callback from CheckStateListener that copies the given state onto previousCategoryCheckBox.
     * It needs that field to be assigned before it is called.
     */
    @Override
    public final void setCheckState(boolean checkState) {
        this.previousCategoryCheckBox.setChecked(checkState);
    }

    /**
     * Throwing null raises a NullPointerException, so any call to this method fails.
     */
    @Override
    public final Void getNothing() {
        throw null;
    }

    /**
     * Prepares the screen in a fixed order: start guard, analytics, preferences, layout and
     * labels, category label, ad counter, intent extras, per-game adjustments, then level
     * settings, toolbar and listeners.
     */
    @Override
    public final void onCreate(Bundle i) {
        super.onCreate(i);

        // When activityStartGuard is 0, the activity redirects to the splash screen and finishes
        // before any layout is set. The return skips everything after it.
        ResourceHelper.installCrashHandler();
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(GameLevelActivity.this);
            finish();
            return;
        }
        try {
            AppDatabase.getAnalyticsInstance(GameLevelActivity.this).logEvent("game_level_selection_page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        preferences3 = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        setContentView(R.layout.activity_game_level);
        // Labels must be loaded before the setText calls below, since each of them reads this map.
        labels = loadSettingsMap();
        loadBannerAd();
        messageText = (TextView) findViewById(R.id.tv_msg_game);
        selectedQuestionsText = (TextView) findViewById(R.id.tv_sel_questions);
        easyButton = (Button) findViewById(R.id.btn_level_easy);
        hardButton = (Button) findViewById(R.id.btn_level_hard);
        startButton = (Button) findViewById(R.id.btn_start);
        gameSelectButton = (Button) findViewById(R.id.btn_selecte_game);
        challengeButton = (Button) findViewById(R.id.btn_selecte_chanllenge);
        hardLevelText = (TextView) findViewById(R.id.tv_hard_level_txt);
        easyLevelText = (TextView) findViewById(R.id.tv_easy_level_txt);
        modeText = (TextView) findViewById(R.id.tv_mode);
        toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        questionsSeekBar = (SeekBar) findViewById(R.id.sb_no_of_questions);
        categoryLayout = (RelativeLayout) findViewById(R.id.select_category);
        // A null transformation shows the button text as given rather than through the theme's
        // default text transformation.
        easyButton.setTransformationMethod(null);
        hardButton.setTransformationMethod(null);
        categoryTitle = (TextView) findViewById(R.id.category_title);
        chosenCategory = (TextView) findViewById(R.id.choosed_category);
        gameScrollView = (ScrollView) findViewById(R.id.sv_game);
        messageText.setText(labels.get("lblSelectGameLevelText"));
        easyLevelText.setText(labels.get("lblGameBegineerLevelAplabetsCount"));
        hardLevelText.setText(labels.get("lblGameExpertLevelAlphabetsCount"));
        easyButton.setText(labels.get("lblGameDifficultyBeginner"));
        hardButton.setText(labels.get("lblGameDifficultyExpert"));
        startButton.setText(labels.get("lblGameLevelStart"));
        gameSelectButton.setText(labels.get("lblPractice"));
        challengeButton.setText(labels.get("lblGameCategoryChallenge"));
        modeText.setText(labels.get("lblGameMode"));
        categoryTitle.setText(labels.get("lblSettingSelectionCategory"));
        // Practice starts highlighted in green and challenge in the other style.
        challengeButton.setBackgroundResource(R.drawable.roundedbutton2);
        gameSelectButton.setBackgroundResource(R.drawable.roundedbutton_green);
        // Sets the first choice of category label. The language check and the preference flag
        // below may overwrite it.
        if (LanguageManager.getInstance(this).isAllCategoriesSelected()) {
            chosenCategory.setText(labels.get("lblNotificationButtonAll"));
        } else {
            chosenCategory.setText(labels.get("lblPersonalized"));
        }

        LanguageManager.getInstance(this).getClass();
        categories = (ArrayList) LanguageManager.getGameCategories(this);
        LogUtils.appendSizeAndPrint(categories, new StringBuilder("Game Level : 2. count categories from getGameCategories:"), System.out);
        // Checks the first 3 font-language entries, so that array needs at least 3 items. When the
        // language or user name matches, it counts super categories whose third column equals 1.
        // If that count reaches the loaded category count, the label is "All"; otherwise it is
        // "Personalized". A match on more than one entry repeats the query.
        for (int l = 0; l < 3; l++) {
            final String str = ResourceHelper.languageName;
            String[] strArr2 = LanguageConfig.fontLanguages;
            if (str.equalsIgnoreCase(strArr2[l]) || ResourceHelper.userName
                    .equalsIgnoreCase(strArr2[l])) {
                LanguageManager.getInstance(this).getClass();
                Cursor mCoursor = LanguageManager.database.rawQuery(" select cat_id,english,game_cat_activies from category where type = 'super category'", null);
                mCoursor.moveToFirst();
                int activeCat = 0;
                while (!mCoursor.isAfterLast()) {
                    if (mCoursor.getInt(2) == 1) {
                        activeCat++;
                    }
                    mCoursor.moveToNext();
                }
                System.out.println("Game Level : 1. count categories from getCategorylistCount:" + mCoursor.getCount() + " " + activeCat);
                mCoursor.close();
                if (activeCat >= categories.size()) {
                    chosenCategory.setText(labels.get("lblNotificationButtonAll"));
                } else {
                    chosenCategory.setText(labels.get("lblPersonalized"));
                }
            }
        }
        // When this preference flag is set, it wins over both earlier label choices.
        if (preferences3.getBoolean("is_change_previous_selected_category_in_game", false)) {
            chosenCategory.setText(labels.get("lblNotificationButtonAll"));
        }

        // Read, increment, commit, read again. commit writes synchronously, so the second read
        // returns the new value. For example, a stored 2 becomes 3, which reaches the threshold,
        // and the ad loads when online.
        interstitialCounter = preferences3.getInt("for_quiz_interstitial_counter", 0);

        prefsEditor = preferences3.edit();
        prefsEditor.putInt("for_quiz_interstitial_counter", ++interstitialCounter);
        prefsEditor.commit();

        interstitialCounter = preferences3.getInt("for_quiz_interstitial_counter", 0);

        // Without a network, no ad is loaded, but the counter has still been incremented.
        if (ResourceHelper.isNetworkConnected(this)) {
            if (interstitialCounter >= 3) {
                loadInterstitialAd();
                System.out.println("Interstitial :call for load interstitial ads on null");
            } else {
                System.out.println("Interstitial : Interstitialcounter :- " + interstitialCounter);
            }
        }
        // Both extras default to 0 when absent, which means practice mode and game 0.
        selectedCategory = getIntent().getIntExtra("selCategory", 0);
        selectedGame = getIntent().getIntExtra("selGame", 0);
        totalQuestions = 5;

        // Audio games hide the mode choice and fix the mode at 2 with 5 questions.
        if (selectedGame == 5 || selectedGame == 6 || selectedGame == 8) {
            gameSelectButton.setVisibility(View.GONE);
            modeText.setVisibility(View.GONE);
            totalQuestions = 5;
            selectedCategory = 2;
            challengeButton.setVisibility(View.GONE);

            //      Filter categories according to language and set names to the selectedAudioCategories list
            List<CategoryItem> tempCategories = new ArrayList<CategoryItem>();
            boolean isIndie = false;
            // Indexes 13 entries of specialLanguages, so that array must hold at least 13. "urdu"
            // is accepted as well.
            for (int s = 0; s < 13; s++) {
                if (ResourceHelper.languageName.equalsIgnoreCase(LanguageConfig.specialLanguages[s]) || ResourceHelper.languageName.equalsIgnoreCase("urdu")) {
                    isIndie = true;
                }
            }
            if (isIndie) {
                int selectedCount = 0;
                for (int i2 = 0; i2 < categories.size(); i2++) {
                    if (categories.get(i2).selected) {
                        selectedCount++;
                    }
                }
                // Only when not every category is selected: the hidden categories are dropped, and
                // if fewer than 3 visible ones remain selected, the label switches to "All".
                if (selectedCount < categories.size()) {
                    for (int i2 = 0; i2 < categories.size(); i2++) {
                        LanguageManager.getInstance(this).getClass();
                        if (!LanguageManager.isHiddenCategory(categories.get(i2).name)) {
                            tempCategories.add(categories.get(i2));
                        }
                    }
                    int selectedCount2 = 0;
                    for (int i3 = 0; i3 < tempCategories.size(); i3++) {
                        if (tempCategories.get(i3).selected) {
                            selectedCount2++;
                        }
                    }
                    if (selectedCount2 < 3) {
                        chosenCategory.setText(labels.get("lblNotificationButtonAll"));
                    }
                }
            }
        }
        // Image match and word match hide the question count and message and keep the fixed 5
        // questions.
        if (selectedGame == 11 || selectedGame == 12) {
            messageText.setVisibility(View.GONE);
            totalQuestions = 5;
            questionsSeekBar.setVisibility(View.GONE);
            selectedQuestionsText.setVisibility(View.GONE);

        }

        System.out.println("select game : " + selectedGame);
        LanguageManager.getInstance(this).getClass();
        // This local list shadows the categoryList field. The audio setup below edits this list
        // only.
        final List<CategoryItem> categoryList = LanguageManager.getGameCategories(this);
        if (preferences3.getBoolean("is_change_previous_selected_category_in_game", false)) {
            chosenCategory.setText(labels.get("lblNotificationButtonAll"));
            LanguageManager.getInstance(this).getClass();
            // With the flag set, the stored category selection is reset and the label forced to
            // "All".
            LanguageManager.resetCategorySelection();
        }

        if (selectedGame == 5 || selectedGame == 6 || selectedGame == 8) {
            if (selectedGame == 8) {
                // The pronunciation game leaves "numbers" out of its audio categories.
                for (int i2 = 0; i2 < categoryList.size(); i2++) {
                    if (categoryList.get(i2).name.equalsIgnoreCase("numbers")) {
                        categoryList.remove(i2);
                    }
                }
            }
            final List<CategoryItem> tempCategories = new ArrayList<CategoryItem>();
            boolean isIndie = false;
            for (int s = 0; s < 13; s++) {
                if (ResourceHelper.languageName.equalsIgnoreCase(LanguageConfig.specialLanguages[s]) || ResourceHelper.languageName.equalsIgnoreCase("urdu")) {
                    isIndie = true;
                }
            }
            if (isIndie) {
                int selectedCount = 0;
                for (int i2 = 0; i2 < categoryList.size(); i2++) {
                    if (categoryList.get(i2).selected) {
                        selectedCount++;
                    }
                }
                for (int i2 = 0; i2 < categoryList.size(); i2++) {
                    LanguageManager.getInstance(this).getClass();
                    if (!LanguageManager.isHiddenCategory(categoryList.get(i2).name)) {
                        tempCategories.add(categoryList.get(i2));
                    }
                }
                // Replaces the list contents only when some categories were hidden, which keeps
                // the same list object.
                if (tempCategories.size() != categoryList.size()) {
                    categoryList.clear();
                    for (int i3 = 0; i3 < tempCategories.size(); i3++) {
                        categoryList.add(tempCategories.get(i3));
                    }
                }
                selectedAudioCategories = new ArrayList();
                for (int i4 = 0; i4 < categoryList.size(); i4++) {
                    if (categoryList.get(i4).selected) {
                        selectedAudioCategories.add(categoryList.get(i4).name);
                    }
                }
                // Fewer than 3 selected audio categories is treated as too few. Every remaining
                // category is then marked selected and all their names are used. For example, 2
                // selected out of 20 becomes all 20 names.
                if (selectedAudioCategories.size() < 3) {
                    selectedAudioCategories.clear();
                    selectedAudioCategories = new ArrayList();
                    for (int i5 = 0; i5 < categoryList.size(); i5++) {
                        categoryList.get(i5).selected = Boolean.valueOf(true);
                        selectedAudioCategories.add(categoryList.get(i5).name);
                    }
                }
            }
        }

        // This must run before setupToolbar, because it sets toolbarTitle and level for the chosen
        // game.
        refreshLevelSettings();

        setupToolbar(toolbarTitle, toolbar);
        // Indices 0 to 5 tell the shared listener class which control fired: easy, hard, practice,
        // challenge, start and category row.
        easyButton.setOnClickListener(new GameLevelClickListener(this, 0));
        hardButton.setOnClickListener(new GameLevelClickListener(this, 1));
        gameSelectButton.setOnClickListener(new GameLevelClickListener(this, 2));
        challengeButton.setOnClickListener(new GameLevelClickListener(this, 3));
        // Shows the count label with the current total, which is always 5 at this point.
        LogUtils.appendNumberAndSetText(new StringBuilder().append(labels.get("lblGameLevelNoOfWordsSelected")).append(":- "), totalQuestions, selectedQuestionsText);
        // The seek bar starts at the same 5 so that it matches the label above.
        questionsSeekBar.setProgress(totalQuestions);
        questionsSeekBar.setOnSeekBarChangeListener(new SeekBarHandler(this, 0));
        startButton.setOnClickListener(new GameLevelClickListener(this, 4));
        categoryLayout.setOnClickListener(new GameLevelClickListener(this, 5));
    }

    /**
     * Only delegates to the superclass. Being final, it cannot be overridden further.
     */
    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Back navigation follows the superclass default, with no extra handling here.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        // The flag is cleared before the superclass resume runs.
        resumeFlag = false;
        super.onResume();
    }

    /**
     * Start, stop and destroy add no behaviour of their own beyond the superclass.
     */
    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {

        super.onStop();
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
    }

}
