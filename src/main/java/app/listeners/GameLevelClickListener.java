/*
 * Handles the clicks of several controls on the game-level screen, with the integer passed at
 * construction choosing what a click does. Actions 0 and 1 set the difficulty level and swap the
 * two button highlights. Actions 2 and 3 switch the selected category mode and retitle the toolbar
 * from the selected game. Action 4 launches the game, sometimes behind an interstitial ad, and any
 * other value builds and opens the category selection dialog. All state is read from and written
 * to fields of the GameLevelActivity passed in, so the listener keeps nothing of its own beyond
 * the action and the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.GameLevelActivity;
import com.seltavik.ld.lang.russian.R;

import app.adapter.SelectionAdapter;
import app.billing.LanguageConfig;
import app.ads.AdShowCallback;
import app.common.ResourceHelper;
import app.model.CategoryItem;
import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.util.ArrayList;

/**
 * One instance is made per control, and each instance always runs the same branch of onClick
 * because action never changes.
 */
public final class GameLevelClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 4 have their own cases, and every other value opens the
     * category dialog.
     */
    public final int action;
    /**
     * Screen whose public fields and views every branch reads and changes directly.
     */
    public final GameLevelActivity activity;

    public GameLevelClickListener(GameLevelActivity activity, int i) {
        action = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean hasAudio;
        String str;
        switch (action) {
            case 0:
                // Level 1 marks the easy button green and resets the hard button, and level 2
                // below does the reverse, so exactly one of the two stays highlighted.
                activity.level = 1;
                activity.hardButton.setBackgroundResource(R.drawable.roundedbutton2);
                activity.easyButton.setBackgroundResource(R.drawable.roundedbutton_green);
                return;
            case 1:
                activity.level = 2;
                activity.hardButton.setBackgroundResource(R.drawable.roundedbutton_green);
                activity.easyButton.setBackgroundResource(R.drawable.roundedbutton2);
                return;
            case 2:
                activity.selectedCategory = 0;
                // 0 is View.VISIBLE and 8 is View.GONE, so this mode shows the message, question
                // count text and seek bar that mode 3 hides.
                activity.messageText.setVisibility(0);
                activity.challengeButton.setBackgroundResource(R.drawable.roundedbutton2);
                activity.gameSelectButton.setBackgroundResource(R.drawable.roundedbutton_green);
                activity.selectedQuestionsText.setVisibility(0);
                activity.questionsSeekBar.setVisibility(0);
                // The toolbar title comes from the labels map keyed by game id; games 11 and 12
                // then hide the question count controls again and fix totalQuestions at 5.
                switch (activity.selectedGame) {
                    case 0:
                        str = activity.labels.get("lblGameArmyOfCategories");
                        break;
                    case 3:
                        str = activity.labels.get("lblGameGuessTheWord");
                        break;
                    case 4:
                        str = activity.labels.get("lblGameScramble");
                        break;
                    case 10:
                        str = activity.labels.get("lblVisualRoundQuiz");
                        break;
                    case 11:
                        str = activity.labels.get("lblIMageMatch");
                        activity.messageText.setVisibility(8);
                        activity.questionsSeekBar.setVisibility(8);
                        activity.selectedQuestionsText.setVisibility(8);
                        activity.totalQuestions = 5;
                        break;
                    case 12:
                        str = activity.labels.get("lblWordMatch");
                        activity.messageText.setVisibility(8);
                        activity.questionsSeekBar.setVisibility(8);
                        activity.selectedQuestionsText.setVisibility(8);
                        activity.totalQuestions = 5;
                        break;
                    case 13:
                        str = activity.labels.get("lblGuessVisualForWord");
                        break;
                    default:
                        // An unlisted game id leaves toolbarTitle as it was and only redraws the
                        // toolbar with it.
                        activity.setupToolbar(activity.toolbarTitle, activity.toolbar);
                        return;
                }
                activity.toolbarTitle = str;
                activity.setupToolbar(activity.toolbarTitle, activity.toolbar);
                return;
            case 3:
                activity.selectedCategory = 1;
                activity.messageText.setVisibility(8);
                activity.selectedQuestionsText.setVisibility(8);
                activity.questionsSeekBar.setVisibility(8);
                activity.gameSelectButton.setBackgroundResource(R.drawable.roundedbutton2);
                activity.challengeButton.setBackgroundResource(R.drawable.roundedbutton_green);
                // Games 0, 3 and 4 get the challenge labels, while 10 to 13 reuse the same labels
                // as mode 2; no hiding is needed for 11 and 12 because the controls were hidden
                // above.
                switch (activity.selectedGame) {
                    case 0:
                        str = activity.labels.get("lblChallengeArmyOfCategories");
                        break;
                    case 3:
                        str = activity.labels.get("lblChallengeGuessTheWord");
                        break;
                    case 4:
                        str = activity.labels.get("lblChallengeScramble");
                        break;
                    case 10:
                        str = activity.labels.get("lblVisualRoundQuiz");
                        break;
                    case 11:
                        str = activity.labels.get("lblIMageMatch");
                        activity.totalQuestions = 5;
                        break;
                    case 12:
                        str = activity.labels.get("lblWordMatch");
                        activity.totalQuestions = 5;
                        break;
                    case 13:
                        str = activity.labels.get("lblGuessVisualForWord");
                        break;
                    default:
                        activity.setupToolbar(activity.toolbarTitle, activity.toolbar);
                        return;
                }
                activity.toolbarTitle = str;
                activity.setupToolbar(activity.toolbarTitle, activity.toolbar);
                return;
            case 4:
                // The flag is set before either path runs, so further taps while the ad or launch
                // is under way do nothing here.
                if (!activity.resumeFlag) {
                    activity.resumeFlag = true;
                    // The ad is tried only when the network is up, neither of the two purchase
                    // flags in preferences3 is set and interstitialCounter has reached 3;
                    // otherwise the game launches straight away.
                    if (ResourceHelper.isNetworkConnected(activity) && !activity.preferences3.getBoolean("to_check_remove_ads_inapp", false) && !activity.preferences3.getBoolean("subs_for_global_package", false) && activity.interstitialCounter >= 3) {
                        try {
                            activity.showInterstitialAd(new AdShowCallback(this, 2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        activity.launchGame();
                    }
                }
                return;
            default:
                try {
                    // Logging the dialog opening comes first, and any exception it throws is
                    // rethrown unchecked, so the dialog is then never built.
                    AppDatabase.getInstance(activity).getClass();
                    AppDatabase.logEvent("game_category_selection_dialog_opened");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                int ignored = GameLevelActivity.ZERO;
                activity.getClass();
                // The dialog is themed on ActionBarHomeActivity.activeActivity rather than on the
                // activity field.
                Dialog dialog = new Dialog(new ContextThemeWrapper(ActionBarHomeActivity.activeActivity, R.style.MyCustomDialogThemeLinkDialog));
                dialog.setContentView(R.layout.activity_category_selection);
                Button button = (Button) dialog.findViewById(R.id.btn_save);
                // Clearing the transformation method shows the save label as written instead of in
                // the button's default capitals.
                button.setTransformationMethod(null);
                // Kept on the activity so the select-all listener wired at the end can reach this
                // checkbox.
                activity.previousCategoryCheckBox = (CheckBox) dialog.findViewById(R.id.select_all);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_list);
                TextView textView = (TextView) dialog.findViewById(R.id.tv_title);
                activity.previousCategoryCheckBox.setButtonDrawable(R.drawable.trans);
                button.setText(activity.labels.get("lblSettingsSave"));
                textView.setText(activity.labels.get("lblSettingSelectionCategory"));
                LanguageManager.getInstance(activity).getClass();
                // The category list is fetched again on each dialog opening, replacing the
                // previous extraList.
                activity.extraList = LanguageManager.getCategoryList(activity);
                // When this preference flag is set, the user is told there are too few questions,
                // the chosen category text goes back to the all label and the stored category
                // selection is reset.
                if (activity.preferences3.getBoolean("is_change_previous_selected_category_in_game", false)) {
                    Toast.makeText(activity, activity.labels.get("msgInsufficientQuestionInGame"), 1).show();
                    activity.chosenCategory.setText(activity.labels.get("lblNotificationButtonAll"));
                    LanguageManager.getInstance(activity).getClass();
                    LanguageManager.resetSelectedCategories();
                }
                int game = activity.selectedGame;
                // Only games 5, 6 and 8 go through the audio checks; for the rest hasAudio stays
                // false and the list is shown as fetched.
                if (game != 5 && game != 6 && game != 8) {
                    hasAudio = false;
                } else {
                    if (game == 8) {
                        // Game 8 drops categories named "numbers", ignoring case.
                        for (int i = 0; i < activity.extraList.size(); i++) {
                            if (activity.extraList.get(i).name.equalsIgnoreCase("numbers")) {
                                activity.extraList.remove(i);
                            }
                        }
                    }
                    ArrayList arrayList = new ArrayList();
                    hasAudio = false;
                    // Audio games only run for languages listed in the language config
                    for (int i = 0; i < 13; i++) {
                        if (ResourceHelper.languageName.equalsIgnoreCase(LanguageConfig.languageNames[i]) || ResourceHelper.languageName.equalsIgnoreCase("urdu")) {
                            System.out.println("audio game 1");
                            hasAudio = true;
                        }
                    }
                    if (hasAudio) {
                        for (int i = 0; i < activity.extraList.size(); i++) {
                            activity.extraList.get(i).selected.booleanValue();
                        }
                        System.out.println("audio game 2");
                        // Categories the language manager reports as excluded are left out of the
                        // copy.
                        for (int i = 0; i < activity.extraList.size(); i++) {
                            if (!LanguageManager.getInstance(activity).isCategoryExcluded(activity.extraList.get(i).name)) {
                                arrayList.add(activity.extraList.get(i));
                            }
                        }
                        // extraList is refilled in place rather than replaced, and only when
                        // something was excluded, so the same list object stays on the activity.
                        if (arrayList.size() != activity.extraList.size()) {
                            activity.extraList.clear();
                            for (int i = 0; i < arrayList.size(); i++) {
                                activity.extraList.add((CategoryItem) arrayList.get(i));
                            }
                        }
                        // Names of the categories still marked selected after filtering.
                        activity.selectedAudioCategories = new ArrayList<>();
                        for (int i = 0; i < activity.extraList.size(); i++) {
                            if (activity.extraList.get(i).selected.booleanValue()) {
                                activity.selectedAudioCategories.add(activity.extraList.get(i).name);
                            }
                        }
                        // Too few selected categories: select all of them
                        if (activity.selectedAudioCategories.size() < 3) {
                            Toast.makeText(activity, activity.labels.get("msgInsufficientQuestionInGame"), 1).show();
                            activity.selectedAudioCategories.clear();
                            activity.selectedAudioCategories = new ArrayList<>();
                            for (int i = 0; i < activity.extraList.size(); i++) {
                                activity.extraList.get(i).selected = true;
                                activity.selectedAudioCategories.add(activity.extraList.get(i).name);
                            }
                        }
                    }
                }
                // The select-all box is checked only when every category is selected; an empty
                // list gives 0 == 0 and is checked too.
                int selectedCount = 0;
                for (int i = 0; i < activity.extraList.size(); i++) {
                    if (activity.extraList.get(i).selected.booleanValue()) {
                        selectedCount++;
                    }
                }
                if (selectedCount == activity.extraList.size()) {
                    activity.previousCategoryCheckBox.setChecked(true);
                } else {
                    activity.previousCategoryCheckBox.setChecked(false);
                }
                // The adapter is given the selected count together with the list it displays.
                SelectionAdapter selectionAdapter = new SelectionAdapter(selectedCount, activity, activity.extraList);
                listView.setAdapter(selectionAdapter);
                dialog.setCancelable(true);
                // pendingStart2 lets the dialog be shown once; after that, later clicks still
                // build a dialog and its listeners but do not show it.
                if (!activity.pendingStart2) {
                    dialog.show();
                    System.out.println("dialog is show");
                    activity.pendingStart2 = true;
                }
                // Listeners are attached after show() but in the same click call, before the user
                // can touch the dialog.
                dialog.setOnCancelListener(new DialogCancelListener(activity, 3));
                // The save listener receives hasAudio, so it knows whether the audio category
                // filtering above was applied.
                button.setOnClickListener(new CategorySaveClickListener(activity, hasAudio, dialog));
                activity.previousCategoryCheckBox.setOnClickListener(new ActionBarClickListener(activity, selectionAdapter, 1));
                return;
        }
    }
}
