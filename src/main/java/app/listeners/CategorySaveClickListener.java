/*
 * Stores the category choice from the game level's selection dialog when its save button is
 * clicked. It rebuilds the activity's categoryList from the selected entries of extraList, then
 * chooses a storage action by how many are selected. If all are selected it stores the full set,
 * or resets the stored selection for games 5, 6 and 8 when checkAll is set. Fewer than three
 * rejects the save with a toast, and any other count stores a personalized set. After storing, it
 * refreshes level settings if the activity reports a changed selection, then shows the matching
 * label and dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.common.ResourceHelper;
import app.model.CategoryItem;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import logging.LogUtils;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.GameLevelActivity;

import java.util.ArrayList;

public final class CategorySaveClickListener implements View.OnClickListener {
    public final GameLevelActivity activity;
    public final Dialog dialog;
    /**
     * Changes the outcome only when every category is selected and the game is 5, 6 or 8; in the
     * partial-selection branch both checkAll paths store the same personalized set.
     */
    public final boolean checkAll;

    public CategorySaveClickListener(GameLevelActivity gameLevelActivity, boolean checkAll, Dialog dialog) {
        this.activity = gameLevelActivity;
        this.checkAll = checkAll;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        GameLevelActivity gameLevelActivity = this.activity;
        // Any exception from the analytics call is rethrown unchecked, which aborts the click
        // before categoryList or any stored setting is touched.
        try {
            AppDatabase.getInstance(gameLevelActivity).getClass();
            AppDatabase.logEvent("game_category_selection_dialog_save_button_clicked");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // categoryList is replaced rather than cleared, so it holds exactly one key per selected
        // extraList entry, in list order.
        gameLevelActivity.pendingStart2 = false;
        gameLevelActivity.categoryList = new ArrayList<>();
        for (int index = 0; index < gameLevelActivity.extraList.size(); index++) {
            if (gameLevelActivity.extraList.get(index).selected) {
                gameLevelActivity.categoryList.add(gameLevelActivity.extraList.get(index).categoryKey);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Game Level : 3. count categories from btnSave:");
        sb.append(gameLevelActivity.categoryList.size());
        sb.append(", ");
        LogUtils.printWithList(gameLevelActivity.extraList, sb, System.out);
        String labelKey;
        // Because categoryList gets one key per selected entry, the sizes match only when every
        // entry is selected, e.g. 12 of 12; the label then shows the all-categories text.
        if (gameLevelActivity.categoryList.size() == gameLevelActivity.extraList.size()) {
            if (this.checkAll) {
                int selectedGame = gameLevelActivity.selectedGame;
                // Games 5, 6 and 8 reset the stored selection instead of saving the list
                if (!(selectedGame == 5 || selectedGame == 6 || selectedGame == 8)) {
                    LanguageManager allManager = LanguageManager.getInstance(gameLevelActivity);
                    ArrayList<CategoryItem> allItems = gameLevelActivity.extraList;
                    allManager.getClass();
                    LanguageManager.saveAllCategories(allItems);
                    if (GameLevelActivity.isSelectionChanged(gameLevelActivity, gameLevelActivity.categoryList)) {
                        gameLevelActivity.refreshLevelSettings();
                    }
                } else {
                    LanguageManager.getInstance(gameLevelActivity).getClass();
                    LanguageManager.resetLanguageSelection();
                    if (GameLevelActivity.isSelectionChanged(gameLevelActivity, gameLevelActivity.categoryList)) {
                        gameLevelActivity.refreshLevelSettings();
                    }
                }
            } else {
                LanguageManager otherManager = LanguageManager.getInstance(gameLevelActivity);
                ArrayList<CategoryItem> otherItems = gameLevelActivity.extraList;
                otherManager.getClass();
                LanguageManager.saveAllCategories(otherItems);
                if (GameLevelActivity.isSelectionChanged(gameLevelActivity, gameLevelActivity.categoryList)) {
                    gameLevelActivity.refreshLevelSettings();
                }
            }
            labelKey = "lblNotificationButtonAll";
        } else if (gameLevelActivity.categoryList.size() < 3) {
            ResourceHelper.showLongToast(ActionBarHomeActivity.activeActivity, gameLevelActivity.labels.get("msgOnSelectAtLeastThreeCategory"));
            return;
        } else if (this.checkAll) {
            int selectedGameId = gameLevelActivity.selectedGame;
            if (selectedGameId == 5 || selectedGameId == 6 || selectedGameId == 8) {
                LanguageManager gameManager = LanguageManager.getInstance(gameLevelActivity);
                ArrayList<CategoryItem> gameItems = gameLevelActivity.extraList;
                gameManager.getClass();
                LanguageManager.savePersonalizedCategories(gameItems);
                if (GameLevelActivity.isSelectionChanged(gameLevelActivity, gameLevelActivity.categoryList)) {
                    gameLevelActivity.refreshLevelSettings();
                }
            } else {
                LanguageManager personalManager = LanguageManager.getInstance(gameLevelActivity);
                ArrayList<CategoryItem> personalItems = gameLevelActivity.extraList;
                personalManager.getClass();
                LanguageManager.savePersonalizedCategories(personalItems);
                if (GameLevelActivity.isSelectionChanged(gameLevelActivity, gameLevelActivity.categoryList)) {
                    gameLevelActivity.refreshLevelSettings();
                }
            }
            labelKey = "lblPersonalized";
        } else {
            LanguageManager defaultManager = LanguageManager.getInstance(gameLevelActivity);
            ArrayList<CategoryItem> defaultItems = gameLevelActivity.extraList;
            defaultManager.getClass();
            LanguageManager.savePersonalizedCategories(defaultItems);
            if (GameLevelActivity.isSelectionChanged(gameLevelActivity, gameLevelActivity.categoryList)) {
                gameLevelActivity.refreshLevelSettings();
            }
            labelKey = "lblPersonalized";
        }
        // Every path that reaches this line has set labelKey, because the under-three case
        // returned early.
        gameLevelActivity.chosenCategory.setText(gameLevelActivity.labels.get(labelKey));
        this.dialog.dismiss();
    }
}
