/*
 * Dispatches row clicks for several list screens, with widgetIndex picking the screen and the
 * three widgetRef fields carrying the owner, the clicked view or cell, and the row position. Index
 * 0 serves a potpurri table cell, either showing its rendering or opening the contribution screen.
 * Indexes 1 to 3 toggle a checkbox and copy the new state into the backing item, with 1 also
 * keeping a running selected count and 2 rewriting the word-of-the-day preferences. Any other
 * index toggles a word on the words selection screen and keeps its search results, per-category
 * lists, search map and checked list in step.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import app.adapter.AudioUpdateAdapter;
import app.adapter.SettingSelectionAdapter;
import app.adapter.StapleSelectionAdapter;
import app.adapter.WordCheckAdapter;
import app.common.ResourceHelper;
import app.model.CategoryItem;
import app.model.CategoryItem2;
import app.model.Cell;
import notification.WordOfDayNotifier;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import logging.LogUtils;

import com.seltavik.ld.lang.activity.ContributeDialog;
import com.seltavik.ld.lang.activity.PotpurriTableActivity;
import com.seltavik.ld.lang.activity.WordsSelectionActivity;


import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ClickHandler implements View.OnClickListener {
    public final int widgetIndex;
    /**
     * Owner for the chosen branch: a PotpurriTableActivity for index 0, otherwise the adapter
     * matching the index; it is cast in onClick.
     */
    public final Object widgetRef;
    /**
     * The clicked Cell for index 0, otherwise the row's CheckBox.
     */
    public final Object widgetRef2;
    // Row position of the clicked item
    public final int widgetRef3;

    /**
     * Arguments are stored untyped and cast only at click time, so the objects passed must match
     * the index; e.g. index 1 with anything but a StapleSelectionAdapter and a CheckBox throws
     * ClassCastException when clicked.
     */
    public ClickHandler(Object target, Object extra, int position, int index) {
        this.widgetIndex = index;
        this.widgetRef = target;
        this.widgetRef2 = extra;
        this.widgetRef3 = position;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.widgetRef;
        Object extra = this.widgetRef2;
        int position = this.widgetRef3;
        switch (this.widgetIndex) {
            case 0:
                PotpurriTableActivity potpurriTableActivity = (PotpurriTableActivity) target;
                Cell cell = (Cell) extra;
                int screenHeight = PotpurriTableActivity.screenHeight;
                potpurriTableActivity.getClass();
                // A rendering holding the text "null" in any letter case counts as absent; any
                // other value makes the click only show the rendering and phonetic in an OK
                // dialog.
                if (!cell.rendering.equalsIgnoreCase("null")) {
                    ResourceHelper.showOkAlert(potpurriTableActivity, potpurriTableActivity.labels7.get("lblRendering") + ": " + cell.rendering + "\n" + potpurriTableActivity.labels7.get("lblPhonetic") + ": " + cell.phonetic);
                } else if (potpurriTableActivity.turboRunning || potpurriTableActivity.turboStarted) {
                    ResourceHelper.showLongToast(potpurriTableActivity, (String) potpurriTableActivity.labels7.get("msgStopAudioOfTurboPlay"));
                } else {
                    potpurriTableActivity.turboEnabled = Boolean.TRUE;
                    AppDatabase.getInstance(potpurriTableActivity).getClass();
                    AppDatabase.logContentSelection("user_action", "contribute_page_clicked", "from_potpurri_table");
                    Intent intent = new Intent(potpurriTableActivity, ContributeDialog.class);
                    intent.putExtra("categoryName", potpurriTableActivity.categoryName);
                    // The base word extra is added only for a real value, so the receiving screen
                    // gets no baseWordName extra at all for a "null" cell.
                    if (!cell.baseWord.equalsIgnoreCase("null")) {
                        intent.putExtra("baseWordName", cell.baseWord);
                    }
                    LanguageManager languageManager = LanguageManager.getInstance(potpurriTableActivity);
                    int wordSetId = cell.wordSetId;
                    languageManager.getClass();
                    // The word set id is sent as a String, not an int, so the receiver must read
                    // it as a string extra.
                    intent.putExtra("wordSetId", LanguageManager.getWordSetId(wordSetId) + "");
                    // widgetRef3 is used as the second index into the cells grid, taking the
                    // language name from the first row at that index.
                    intent.putExtra("langNameContribution", potpurriTableActivity.cells[0][position].languageName);
                    System.out.println("base lang word :- " + cell.baseWord + " " + cell.wordSetId + " lang = " + potpurriTableActivity.cells[0][position].languageName);
                    // The outcome comes back to the activity's onActivityResult under request code
                    // 815.
                    potpurriTableActivity.startActivityForResult(intent, 815);
                }
                return;
            case 1:
                StapleSelectionAdapter stapleSelectionAdapter = (StapleSelectionAdapter) target;
                CheckBox stapleCheckBox = (CheckBox) extra;
                int stapleMode = StapleSelectionAdapter.defaultMode;
                stapleSelectionAdapter.getClass();
                // The checkbox's current state decides the direction: a checked box is unchecked
                // and vice versa, and the item's selected flag is written to match.
                if (stapleCheckBox.isChecked()) {
                    stapleCheckBox.setChecked(false);
                    ((CategoryItem) stapleSelectionAdapter.items.get(position)).selected = Boolean.FALSE;
                    // selectedPosition is a running count of selected items, adjusted by one per
                    // click rather than recounted.
                    stapleSelectionAdapter.selectedPosition--;
                } else {
                    stapleCheckBox.setChecked(true);
                    ((CategoryItem) stapleSelectionAdapter.items.get(position)).selected = Boolean.TRUE;
                    PrintStream printStream = System.out;
                    LogUtils.printWithString(new StringBuilder("Potpurri language checked in adapter :-"), ((CategoryItem) stapleSelectionAdapter.items.get(position)).name, printStream);
                    stapleSelectionAdapter.selectedPosition++;
                }
                // When the running count equals the list size, e.g. 5 of 5, the activity's check
                // state is set to true, and any lower count sets it to false; this holds only if
                // the count started equal to the number of items already selected.
                if (stapleSelectionAdapter.selectedPosition == stapleSelectionAdapter.items.size()) {
                    stapleSelectionAdapter.activity.setCheckState(true);
                    return;
                } else {
                    stapleSelectionAdapter.activity.setCheckState(false);
                    return;
                }
            case 2:
                // Unlike index 1, this branch recounts checked items over the whole list after
                // each toggle instead of keeping a running total.
                SettingSelectionAdapter settingSelectionAdapter = (SettingSelectionAdapter) target;
                CheckBox settingCheckBox = (CheckBox) extra;
                int defaultSelection = SettingSelectionAdapter.DEFAULT_SELECTION;
                settingSelectionAdapter.getClass();
                if (settingCheckBox.isChecked()) {
                    settingCheckBox.setChecked(false);
                    ((CategoryItem2) settingSelectionAdapter.items.get(position)).checked = Boolean.FALSE;
                } else {
                    settingCheckBox.setChecked(true);
                    ((CategoryItem2) settingSelectionAdapter.items.get(position)).checked = Boolean.TRUE;
                }
                System.out.println("count : " + settingSelectionAdapter.count + " " + settingSelectionAdapter.items.size());
                int checkedCount = 0;
                String categoryName = null;
                String groupName = null;
                int categoryId = 0;
                // Remember the last checked category for the single-selection case
                for (int index = 0; index < settingSelectionAdapter.items.size(); index++) {
                    // Each checked item overwrites id, group and name, so when exactly one is
                    // checked these describe it; with several checked only the last one is held
                    // and it is not stored.
                    if (((CategoryItem2) settingSelectionAdapter.items.get(index)).checked) {
                        checkedCount++;
                        categoryId = ((CategoryItem2) settingSelectionAdapter.items.get(index)).id;
                        groupName = ((CategoryItem2) settingSelectionAdapter.items.get(index)).groupName;
                        categoryName = ((CategoryItem2) settingSelectionAdapter.items.get(index)).categoryName;
                    }
                }
                // All checked, e.g. 8 of 8: stores the all-categories label, clears the category
                // id to 0 and the category name, and flags the category setting as changed.
                if (checkedCount == settingSelectionAdapter.items.size()) {
                    settingSelectionAdapter.listener.setCheckState(true);
                    settingSelectionAdapter.prefsEditor.putBoolean("sp_show_wod_notification", true);
                    settingSelectionAdapter.prefsEditor.putString("sp_word_of_the_day_local_group_cat_name", (String) settingSelectionAdapter.labels.get("lblNotificationButtonAll"));
                    settingSelectionAdapter.prefsEditor.putString("wordOfTheDayCategoryName", "");
                    settingSelectionAdapter.prefsEditor.putBoolean("WOD_CATEGORY_SETTING_CHNAGE", true);
                    settingSelectionAdapter.prefsEditor.putInt("wordOfTheDayCategoryId", 0);
                    settingSelectionAdapter.prefsEditor.putBoolean("categoryclicked", true);
                    settingSelectionAdapter.prefsEditor.putBoolean("wod_non_category_selected", false).apply();
                    settingSelectionAdapter.prefsEditor.commit();
                    // Notifications count as enabled when the preference is missing; when they are
                    // disabled, the settings above are still saved but no notifier is scheduled.
                    if (!settingSelectionAdapter.prefs.getBoolean("enableNotification", true)) {
                        return;
                    }
                    new WordOfDayNotifier(settingSelectionAdapter.context).schedule();
                } else {
                    settingSelectionAdapter.listener.setCheckState(false);
                    // Several but not all checked, e.g. 3 of 8: writes the same keys as the all
                    // case except that the label is the personalized text.
                    if (checkedCount > 1) {
                        settingSelectionAdapter.prefsEditor.putBoolean("sp_show_wod_notification", true);
                        settingSelectionAdapter.prefsEditor.putString("sp_word_of_the_day_local_group_cat_name", (String) settingSelectionAdapter.labels.get("lblPersonalized"));
                        settingSelectionAdapter.prefsEditor.putString("wordOfTheDayCategoryName", "");
                        settingSelectionAdapter.prefsEditor.putInt("wordOfTheDayCategoryId", 0);
                        settingSelectionAdapter.prefsEditor.putBoolean("categoryclicked", true);
                        settingSelectionAdapter.prefsEditor.putBoolean("WOD_CATEGORY_SETTING_CHNAGE", true);
                        settingSelectionAdapter.prefsEditor.putBoolean("wod_non_category_selected", false).apply();
                        settingSelectionAdapter.prefsEditor.commit();
                        if (!settingSelectionAdapter.prefs.getBoolean("enableNotification", true)) {
                            return;
                        }
                        new WordOfDayNotifier(settingSelectionAdapter.context).schedule();
                    } else if (checkedCount == 1) {
                        settingSelectionAdapter.prefsEditor.putBoolean("sp_show_wod_notification", true);
                        settingSelectionAdapter.prefsEditor.putInt("wordOfTheDayCategoryId", categoryId);
                        settingSelectionAdapter.prefsEditor.putString("sp_word_of_the_day_local_group_cat_name", groupName);
                        settingSelectionAdapter.prefsEditor.putBoolean("WOD_CATEGORY_SETTING_CHNAGE", true);
                        settingSelectionAdapter.prefsEditor.putString("wordOfTheDayCategoryName", categoryName);
                        settingSelectionAdapter.prefsEditor.putBoolean("wod_non_category_selected", false).apply();
                        settingSelectionAdapter.prefsEditor.putBoolean("categoryclicked", true);
                        settingSelectionAdapter.prefsEditor.commit();
                        if (!settingSelectionAdapter.prefs.getBoolean("enableNotification", true)) {
                            return;
                        }
                        new WordOfDayNotifier(settingSelectionAdapter.context).schedule();
                    } else if (checkedCount == 0) {
                        settingSelectionAdapter.prefsEditor.putBoolean("wod_non_category_selected", true).apply();
                    }
                }
                return;
            case 3:
                // Only the checkbox and the item's checked flag change here; no count, preference
                // or other list is updated.
                AudioUpdateAdapter audioUpdateAdapter = (AudioUpdateAdapter) target;
                CheckBox audioCheckBox = (CheckBox) extra;
                int defaultValue = AudioUpdateAdapter.defaultValue;
                audioUpdateAdapter.getClass();
                if (audioCheckBox.isChecked()) {
                    audioCheckBox.setChecked(false);
                    ((CategoryItem) audioUpdateAdapter.items.get(position)).checked = Boolean.FALSE;
                    return;
                }
                audioCheckBox.setChecked(true);
                ((CategoryItem) audioUpdateAdapter.items.get(position)).checked = Boolean.TRUE;
                return;
            default:
                // Toggles one word, then mirrors the new state into the selection activity reached
                // through the adapter's selectionListener, which must be a WordsSelectionActivity.
                WordCheckAdapter wordCheckAdapter = (WordCheckAdapter) target;
                CheckBox wordCheckBox = (CheckBox) extra;
                int wordMode = WordCheckAdapter.DEFAULT_MODE;
                wordCheckAdapter.getClass();
                boolean isChecked = wordCheckBox.isChecked();
                ArrayList<CategoryItem> words = wordCheckAdapter.words;
                if (isChecked) {
                    wordCheckBox.setChecked(false);
                    words.get(position).checked = Boolean.FALSE;
                    isChecked = false;
                } else {
                    wordCheckBox.setChecked(true);
                    words.get(position).checked = Boolean.TRUE;
                    System.out.println("selected word checked ");
                    isChecked = true;
                }
                // The word's id is the key used to find the same word in the per-category lists,
                // the search map and the checked list.
                int wordId = words.get(position).id;
                // searchResults is indexed with the same position as the adapter's words, so the
                // two lists must stay aligned or the wrong entry is updated.
                WordsSelectionActivity wordsSelectionActivity = (WordsSelectionActivity) wordCheckAdapter.selectionListener;
                ((CategoryItem) wordsSelectionActivity.searchResults.get(position)).checked = isChecked;
                // Flags the activity that a selection change is pending.
                wordsSelectionActivity.hasPendingSelection = true;
                // Mirror the new state into every category list that contains this word
                if (wordsSelectionActivity.categoryWordsMap != null && wordsSelectionActivity.categoryWordsMap.size() > 0) {
                    for (Map.Entry<String, List<CategoryItem>> entry : ((Map<String, List<CategoryItem>>) wordsSelectionActivity.categoryWordsMap).entrySet()) {
                        System.out.println(entry.getKey());
                        for (int wordIndex = 0; wordIndex < ((List<CategoryItem>) wordsSelectionActivity.categoryWordsMap.get(entry.getKey())).size(); wordIndex++) {
                            if (((List<CategoryItem>) wordsSelectionActivity.categoryWordsMap.get(entry.getKey())).get(wordIndex).id == wordId) {
                                ((List<CategoryItem>) wordsSelectionActivity.categoryWordsMap.get(entry.getKey())).get(wordIndex).checked = isChecked;
                                System.out.println("search list change expandable list word status uncheck :- " + ((List<CategoryItem>) wordsSelectionActivity.categoryWordsMap.get(entry.getKey())).get(wordIndex).name + " " + isChecked);
                            } else {
                                System.out.println("selected word name :- " + ((List<CategoryItem>) wordsSelectionActivity.categoryWordsMap.get(entry.getKey())).get(wordIndex).name);
                            }
                        }
                    }
                }
                // The search map entry is updated only when the id is already a key; a word
                // missing from the map is not added.
                if (wordsSelectionActivity.searchCheckedMap != null && wordsSelectionActivity.searchCheckedMap.size() > 0 && wordsSelectionActivity.searchCheckedMap.containsKey(Integer.valueOf(wordId))) {
                    wordsSelectionActivity.searchCheckedMap.replace(Integer.valueOf(wordId), wordsSelectionActivity.searchCheckedMap.get(Integer.valueOf(wordId)), Boolean.valueOf(isChecked));
                }
                if (isChecked) {
                    // Checking appends the search result item without looking for an existing
                    // copy, so duplicates can build up, and the removal below deletes every
                    // matching copy.
                    if (wordsSelectionActivity.checkedWords != null && wordsSelectionActivity.checkedWords.size() > 0) {
                        wordsSelectionActivity.checkedWords.add(wordsSelectionActivity.searchResults.get(position));
                        System.out.println("search list word detail put id :- " + wordId + " " + isChecked);
                        return;
                    }
                    // A null or empty checked list is replaced by a new list before the word is
                    // added.
                    wordsSelectionActivity.checkedWords = new ArrayList<>();
                    wordsSelectionActivity.checkedWords.add(wordsSelectionActivity.searchResults.get(position));
                    System.out.println("search list word detail put id :- " + wordId + " " + isChecked);
                    return;
                } else if (wordsSelectionActivity.checkedWords != null && wordsSelectionActivity.checkedWords.size() > 0) {
                    // Unchecking collects every index whose id matches, e.g. indexes 1 and 4, so
                    // both copies of a duplicated word are removed.
                    ArrayList<Integer> removeIndexes = new ArrayList<>();
                    for (int checkedIndex = 0; checkedIndex < wordsSelectionActivity.checkedWords.size(); checkedIndex++) {
                        if (((CategoryItem) wordsSelectionActivity.checkedWords.get(checkedIndex)).id == wordId) {
                            removeIndexes.add(Integer.valueOf(checkedIndex));
                            LogUtils.printWithInt("search list word detail remove id :- ", wordId, System.out);
                        }
                    }
                    // Remove from the highest index down so earlier indexes stay valid
                    Collections.sort(removeIndexes, Collections.reverseOrder());
                    for (Integer removeIndex : removeIndexes) {
                        wordsSelectionActivity.checkedWords.remove(removeIndex.intValue());
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
