package com.seltavik.ld.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import app.common.ResourceHelper;
import app.model.Category;
import app.model.CategoryItem2;
import app.model.Cell;
import app.sync.AppDatabase;
import app.sync.LanguageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data layer: LanguageManager (content DB) and AppDatabase (user DB) on the shipped DBs where SplashActivity
 * extracts them, called as their screens call them. Expected values are those of src/main/data/content.sql and userDB.sql.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private Activity home;
    private SharedPreferences prefs;

    /** A fresh install started from the launcher, a guest, American English (id 2) picked as native language, Russian the target. */
    @Before
    public void guestHome() throws Exception {
        home = AppDriver.guestHome();
        // The preferences file the language switches below write before calling the layer, in the
        // same order as the submit.
        prefs = home.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
    }

    @Test
    public void aCategorysWordsAndALabelAreReadInTheBaseLanguage() {
        // The order matters: later steps index this list, so Colors is index 2 and Animals is
        // index 1.
        assertEquals(List.of("Greetings", "Animals", "Colors", "Numbers", "Food", "Family", "Body", "Clothes"), names(LanguageManager.getCategories(home)));
        Category colours = LanguageManager.getCategories(home).get(2);
        // name follows the base language ("Colors" for American English), while englishName stays
        // "Colours".
        assertEquals(List.of("Colours", 8), List.of(colours.englishName, colours.wordCount));
        // The count is looked up by the base-language name, "Colors", and agrees with wordCount 8.
        assertEquals(8, LanguageManager.getWordCount(home, "Colors"));

        // the Colours words (set_id 17 to 24), each read as the word list reads it
        List<String> words = new ArrayList<>();
        // set_ids 17 through 24 inclusive make the 8 words counted above.
        for (int id = 17; id <= 24; id++) {
            words.add(LanguageManager.getCell(id, home).name);
        }
        assertEquals(List.of("red", "blue", "green", "yellow", "black", "white", "brown", "gray"), words);
        Cell grey = LanguageManager.getCell(24, home);
        // name is American ("gray"), but the image file keeps the "grey" spelling and the category
        // name is upper case.
        assertEquals(List.of("серый", "seryy", "ru_24.mp3", "grey.png", "COLOURS"), List.of(grey.word, grey.phonetic, grey.audioFile, grey.image, grey.categoryName));

        // Labels come from the user DB, not the content DB.
        assertEquals(Map.of("lblCategories", "Categories"), AppDatabase.getStringValues(List.of("lblCategories")));
    }

    @Test
    public void onlySampleWordsAreFreeUnlessPremium() {
        // hello (set_id 1) is a sample word (is_sample 1), yes (set_id 5) is not
        assertEquals(1, LanguageManager.getCell(1, home).unlocked);
        assertEquals(0, LanguageManager.getCell(5, home).unlocked);

        // Potpurri's table of Greetings (target, then French): a free user's holds the four sample words, a premium one's yes too
        HashMap<String, String> french = new HashMap<>(Map.of("FRENCH", "FRENCH"));
        // Row 0 is not a word: 5 rows are one leading row plus the four sample words, so the first
        // word, hello, is row 1. Column 0 is the target language and column 1 is French.
        Cell[][] free = LanguageManager.getWordGridFromMap("GREETINGS", french, false);
        assertEquals(List.of(5, "привет", "bonjour", 1), List.of(free.length, free[1][0].text, free[1][1].text, free[1][1].unlocked));
        Cell[][] premium = LanguageManager.getWordGridFromMap("GREETINGS", french, true);
        // Row 5 is yes. It is not a sample, yet a premium grid shows it unlocked and unrestricted.
        assertEquals(List.of("да", "oui", 1, 0), List.of(premium[5][0].text, premium[5][1].text, premium[5][1].unlocked, premium[5][1].restricted));
    }

    @Test
    public void switchingTheBaseOrTargetLanguageSwitchesTheColumnsRead() {
        // SwitchLingo's submit of a base language (LanguageSwitchClickListener): the preferences, then the layer
        prefs.edit().putString("base_language_name", "french").putInt("base_language_id", 5).commit();
        LanguageManager.setBaseLanguage(home, 5);
        // The base column is the lower-case language name.
        assertEquals("french", LanguageManager.baseColumn());
        assertEquals("Couleurs", LanguageManager.getCategories(home).get(2).name);
        Cell grey = LanguageManager.getCell(24, home);
        assertEquals(List.of("gris", "серый"), List.of(grey.name, grey.word));

        // the labels of the start that follows (SplashTask): French where the label has it, else English
        AppDatabase.replaceStringValues(LanguageManager.getImageList(LanguageManager.getLanguageName(ResourceHelper.languageId).replace(" ", "")));
        // lblAnd has no French text, so it falls back to English.
        assertEquals(Map.of("lblCategories", "Catégories", "lblAnd", "and"), AppDatabase.getStringValues(List.of("lblCategories", "lblAnd")));

        // a target language's submit: the words' other side
        prefs.edit().putString("target_language_name", "german").putInt("target_language_id", 6).commit();
        LanguageManager.setTargetLanguage(home, 6);
        grey = LanguageManager.getCell(24, home);
        // A target switch leaves the base side alone: name stays "gris".
        assertEquals(List.of("gris", "grau", "german", 6), List.of(grey.name, grey.word, grey.language, grey.languageId));
    }

    @Test
    public void unselectedCategoriesLeaveTheListsTheyWereUnselectedFrom() {
        // the settings' category page keeps its choice in category.is_active (SettingSelectionClickListener): home's list
        ContentValues off = new ContentValues();
        off.put("is_active", 0);
        // The type condition limits the update to the top-level row. cat_id 2 is Animals, which
        // drops out of the list below.
        LanguageManager.database.update("category", off, "cat_id = 2 and type = 'super category'", null);
        assertEquals(List.of("Greetings", "Colors", "Numbers", "Food", "Family", "Body", "Clothes"), names(LanguageManager.getCategories(home)));

        // word of the day's choice is user_category.wod_active; its list holds every category named in the base language
        ArrayList<CategoryItem2> wod = AppDatabase.getUserCategories();
        // Still 8: the word-of-the-day list lives in the user DB and ignores category.is_active.
        assertEquals(8, wod.size());
        assertTrue(AppDatabase.allCategoriesSelected(home));
        // Index 0 is Greetings. checked only takes effect once setWodActiveStates writes it, and
        // it is read back as selected.
        wod.get(0).checked = false;
        AppDatabase.setWodActiveStates(wod);
        List<String> drawnFrom = new ArrayList<>();
        for (CategoryItem2 category : AppDatabase.getUserCategories()) {
            if (category.selected == 1) {
                drawnFrom.add(category.englishName);
            }
        }
        assertEquals(List.of("Animals", "Colours", "Numbers", "Food", "Family", "Body", "Clothes"), drawnFrom);
        assertFalse(AppDatabase.allCategoriesSelected(home));
    }

    /**
     * Collects the base-language names, in list order.
     */
    private static List<String> names(List<Category> categories) {
        List<String> out = new ArrayList<>();
        for (Category category : categories) {
            out.add(category.name);
        }
        return out;
    }
}
