/*
 * Tests Potpourri from the drawer to a category's words across languages. Before each test the
 * shadow media player records every source it is given and reports a 200 ms clip, so audio order
 * can be compared and playback ends during a settle. potpourri() picks the drawer item, expects
 * the language page to list only American English and pass straight on, and returns the categories
 * screen. The first test opens Greetings, checks the table's columns, its free rows, one word's
 * audio and Turbo Play's sequence; the second checks the language page refuses to continue with
 * nothing chosen.
 */
package com.seltavik.ld.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.seltavik.ld.lang.activity.HomePhoneActivity;
import com.seltavik.ld.lang.activity.PotpurriActivity;
import com.seltavik.ld.lang.activity.PotpurriLanguageSelection;
import com.seltavik.ld.lang.activity.PotpurriTableActivity;
import com.seltavik.ld.lang.russian.R;

import app.model.Cell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Potpourri: the languages, a category, its words across the languages with their audio and Turbo Play. */
@RunWith(RobolectricTestRunner.class)
public class PotpourriJobsTest {

    /** What the device's media player was given to play, in order. */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void device() {
        // Called for each data source the player is given: records it, then reports a 200 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        AppDriver.freshProcess();
    }

    private static DataSource audio(File voice, String name) {
        // Builds the same kind of DataSource the player receives, so played can be compared by
        // equality.
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(new File(voice, name)));
    }

    /** The drawer's Potpourri item: the language page, which goes on to the categories when the languages are set. */
    private static PotpurriActivity potpourri(HomePhoneActivity home) throws Exception {
        // Selects the Potpourri item through the activity's drawer handler.
        home.onDrawerItemSelected(home.navigationView.getMenu().findItem(R.id.potpourri));
        PotpurriLanguageSelection languages = (PotpurriLanguageSelection) AppDriver.open(AppDriver.nextStarted());
        assertEquals(1, languages.languages.size());
        assertEquals("American English", ((app.model.CategoryItem) languages.languages.get(0)).name);
        // With a language already chosen the page finishes itself and starts the categories.
        assertTrue(languages.isFinishing());
        return (PotpurriActivity) AppDriver.open(AppDriver.nextStarted());
    }

    @Test
    public void wordsOfACategoryAcrossLanguages() throws Exception {
        HomePhoneActivity home = (HomePhoneActivity) AppDriver.guestHome();
        File voice = AppDriver.audioPacks();
        PotpurriActivity categories = potpourri(home);
        ListView list = categories.findViewById(R.id.lv_categories);
        assertEquals("Greetings", ((app.model.Category) categories.categories.get(0)).name);
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppDriver.settle(1000);
        Intent intent = AppDriver.nextStarted();
        // The category is passed on by its English name in upper case.
        assertEquals("GREETINGS", intent.getStringExtra("categoryNameEnglish"));
        PotpurriTableActivity table = AppDriver.start(PotpurriTableActivity.class, intent);
        AppDriver.settle(2000);

        // the target's words, then English and the chosen language
        Cell[][] cells = table.cells;
        List<String> columns = new ArrayList<>();
        // Row 0 is the header; its cells give each column's language.
        for (Cell header : cells[0]) {
            columns.add(header.languageName);
        }
        assertEquals(Arrays.asList("russian", "english", "american english"), columns);
        // an unpaid user's table holds only the category's free words
        List<Integer> rows = new ArrayList<>();
        // Data rows start at 1; column 0 holds the word id.
        for (int r = 1; r < cells.length; r++) {
            rows.add(cells[r][0].id);
        }
        List<Integer> free = new ArrayList<>();
        // The free words of Greetings, is_sample = 1 in set_order; the table's rows must match
        // them exactly and in order.
        try (android.database.Cursor cursor = app.sync.LanguageManager.database.rawQuery(
                "select set_id from masterword where super_category = 'GREETINGS' and is_sample = 1 order by set_order", null)) {
            while (cursor.moveToNext()) {
                free.add(cursor.getInt(0));
            }
        }
        assertEquals(free, rows);
        // The first word row: the target language, then both English columns with the same word.
        assertEquals(Arrays.asList("привет", "hello", "hello"), Arrays.asList(cells[1][0].question, cells[1][1].question, cells[1][2].question));
        assertTrue(AppDriver.texts(table).containsAll(Arrays.asList("привет", "privet", "American English")));

        // a word's audio
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) table.tableC.getChildAt(0)).getChildAt(0);
        played.clear();
        firstRow.findViewById(R.id.iv_image).performClick();
        // Tapping the first row's image plays only ru_1.mp3, the target language's clip for word
        // 1.
        assertEquals(Arrays.asList(audio(voice, "ru_1.mp3")), played);
        assertTrue(table.mediaPlayer.isPlaying());
        AppDriver.settle(1000);
        // A single word's audio does not start Turbo Play.
        assertFalse(table.turboRunning);

        // Turbo Play: row by row, each word in every language, then it stops
        played.clear();
        table.findViewById(R.id.tbtn_play).performClick();
        assertTrue(table.turboStarted);
        AppDriver.settle(8000);
        // Every row plays one clip per column: with 4 free words, 12 clips.
        assertEquals(free.size() * 3, played.size());
        // Both English columns use the same en_ file, so a row plays ru_, en_, en_; the fourth
        // clip shows the second free row is word 2.
        assertEquals(Arrays.asList(audio(voice, "ru_1.mp3"), audio(voice, "en_1.mp3"), audio(voice, "en_1.mp3"), audio(voice, "ru_2.mp3")), played.subList(0, 4));
        // The last clip is the English file of the last free word, after which Turbo Play has
        // stopped.
        assertEquals(audio(voice, "en_" + free.get(free.size() - 1) + ".mp3"), played.get(played.size() - 1));
        assertFalse(table.turboStarted);
    }

    @Test
    public void languagePage() throws Exception {
        HomePhoneActivity home = (HomePhoneActivity) AppDriver.guestHome();
        potpourri(home).finish();
        // the page as the categories' language menu opens it
        Intent intent = new Intent(home, PotpurriLanguageSelection.class).putExtra("show_potpurri_language_page_from_actionbar", true);
        PotpurriLanguageSelection page = (PotpurriLanguageSelection) AppDriver.open(intent);
        ListView list = page.findViewById(R.id.lv_list);
        // Builds the first row's view directly from the adapter, so it can be clicked without
        // laying out the list.
        View americanEnglish = list.getAdapter().getView(0, null, list);

        // no language: refused, on submit and on back
        americanEnglish.performClick();
        page.findViewById(R.id.btn_save).performClick();
        // The refusal toast is the page's lblSelectLangMsg label.
        assertEquals(page.labels.get("lblSelectLangMsg"), ShadowToast.getTextOfLatestToast());
        page.onBackPressed();
        assertFalse(page.isFinishing());
        // Neither save nor back started another screen.
        assertTrue(AppDriver.nextStarted() == null);

        // one chosen: kept, and the categories open
        americanEnglish.performClick();
        page.findViewById(R.id.btn_save).performClick();
        // The choice is stored under the language's upper-case name in the
        // potpurri_language_selection preferences.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("potpurri_language_selection", 0).getBoolean("AMERICAN ENGLISH", false));
        Intent next = AppDriver.nextStarted();
        assertEquals(PotpurriActivity.class.getName(), next.getComponent().getClassName());
        // The action bar extra is passed on to the categories.
        assertTrue(next.getBooleanExtra("show_potpurri_language_page_from_actionbar", false));
        assertTrue(page.isFinishing());
    }
}
