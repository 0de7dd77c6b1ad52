/*
 * Tests the word features, each starting from a guest home that the driver reaches, then moving
 * through the app's screens by clicks. After each step they check both what is shown and what the
 * app stored. shipped counts rows in the extracted package database, so expectations follow the
 * shipped data; quickLists, quickList and favourites read the user database, and label reads the
 * app's own strings. Sound is checked without playing anything: mediaHost installs a media-info
 * provider that records each source handed to the media player, voice registers an expected file
 * from the downloaded audio packs, and paths maps each recorded source back to a registered file.
 * played and voices are per-test instance fields, and every expected file must be registered
 * before paths is read.
 */
package com.seltavik.ld.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceHelper;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.ContributeDialog;
import com.seltavik.ld.lang.activity.FavouriteActivity;
import com.seltavik.ld.lang.activity.HomePhoneActivity;
import com.seltavik.ld.lang.activity.SearchActivity;
import com.seltavik.ld.lang.activity.StaplesActivity;
import com.seltavik.ld.lang.activity.WordDialog;
import com.seltavik.ld.lang.activity.WordsActivity;
import com.seltavik.ld.lang.activity.WordsSelectionActivity;
import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** "Words": category word lists, the word popup, favourites (Edubank), quick lists and search, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class WordsJobsTest {
    /** The audio files the app asked the media player for, in order. */
    private final List<DataSource> played = new ArrayList<>();
    /** The audio files a test expects the app to play. */
    private final List<File> voices = new ArrayList<>();
    /** Where the downloaded audio packs are. */
    private File voiceFolder;

    /** The device's media player plays any file the app hands it (a 200 ms sound), noting which; no download is running; the manifest's Picasso provider runs. */
    @Before
    public void mediaHost() {
        // The flag is static and shared by the whole process, so it is reset before each test
        // rather than left as an earlier test set it.
        ResourceHelper.isDownloading = false;
        // Sets up PicassoProvider as the manifest declares it, before any screen loads an image
        // through Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Robolectric asks this provider for every data source the app sets on a media player;
        // each one is recorded in order in played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // MediaInfo(200, 0) gives a 200 ms sound with no preparation delay, so one sound ends
            // within the 300 ms settles that follow each tap.
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
    }

    @Test
    public void aPhonesCategoriesOpenTheirWordsInBothLanguages() throws Exception {
        // a phone's home opens the picked category's words, in the native language and Russian; back home, the next one
        Activity home = home();
        // Each entry holds the upper-cased super_category used in the count query, then the first
        // row's native-language word and its Russian word.
        String[][] categories = {{"GREETINGS", "hello", "привет"}, {"ANIMALS", "cat", "кошка"}};
        for (int position = 0; position < categories.length; position++) {
            // The list is looked up again on each pass, because home is replaced by a new instance
            // at the end of the loop.
            ListView list = home.findViewById(R.id.lv_categories);
            // The position picks both the child view and the item; only categories already laid
            // out as children can be clicked this way.
            list.performItemClick(list.getChildAt(position), position, 0);
            AppDriver.settle(1000);
            WordsActivity words = (WordsActivity) AppDriver.open(AppDriver.nextStarted());
            RecyclerView rows = words.findViewById(R.id.lv_words);
            // The expected count comes from the shipped database, so the test follows whatever the
            // package holds for that category.
            assertEquals(shipped("select count(*) from masterword where upper(super_category) = '" + categories[position][0] + "'"),
                    rows.getAdapter().getItemCount());
            // Row 0 must show both languages, for example hello and привет for Greetings.
            assertTrue(AppDriver.textsOf(row(rows, 0)).containsAll(List.of(categories[position][1], categories[position][2])));
            // A new home is started directly with an explicit intent, rather than by going back
            // from the word list.
            home = AppDriver.start(HomePhoneActivity.class, new Intent(words, HomePhoneActivity.class));
        }
    }

    @Test
    public void aTabletOpensACategorysWordsFromItsHomeAndPlaysOne() throws Exception {
        WordsActivity words = greetings(AppDriver.tabletHome());
        RecyclerView list = words.findViewById(R.id.lv_words);
        assertEquals(shipped("select count(*) from masterword where upper(super_category) = 'GREETINGS'"), list.getAdapter().getItemCount());
        View hello = row(list, 0);
        // The row shows the transliteration privet next to the native and Russian words.
        assertTrue(AppDriver.textsOf(hello).containsAll(List.of("hello", "привет", "privet")));

        // Registered before the tap so paths can name it; voice also asserts that the file was
        // downloaded.
        File audio = voice("ru_1.mp3");
        hello.findViewById(R.id.btn_audio).performClick();
        AppDriver.settle(300);
        // Exactly one play, of ru_1.mp3: the row's audio button plays the Russian sound only.
        assertEquals(List.of(audio.getPath()), paths());
    }

    @Test
    public void lockedWordLeadsToPremium() throws Exception {
        WordsActivity words = greetings(AppDriver.tabletHome());
        // "yes" is no sample word (is_sample 0): locked for a user who has not bought it
        View yes = row(words.findViewById(R.id.lv_words), 4);
        // "..." stands in the row for content the user cannot see yet.
        assertTrue(AppDriver.textsOf(yes).containsAll(List.of("yes", "...")));
        // The file exists, so the empty played list at the end is down to the lock and not to
        // missing audio.
        voice("ru_5.mp3");
        yes.findViewById(R.id.btn_audio).performClick();
        AlertDialog locked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(label("lblLockedContent"), AppDriver.textsOf(locked.getWindow().getDecorView()).get(0));
        // Positive leads to the subscription screen, tagged with fromPage "Locked Word".
        locked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(300);
        Intent next = AppDriver.nextStarted();
        assertEquals(NewSubscriptionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Locked Word", next.getStringExtra("fromPage"));
        assertTrue(played.isEmpty());
    }

    @Test
    public void rewardedVideoNeverFillsAndTheWordStaysLocked() throws Exception {
        // The static ad manager is cleared before home starts, so no manager left by an earlier
        // test is used.
        ActionBarHomeActivity.rewardedAdsManager = null;
        WordsActivity words = greetings(AppDriver.tabletHome());
        row(words.findViewById(R.id.lv_words), 4).findViewById(R.id.btn_audio).performClick();
        // In the locked-word alert, negative asks for the rewarded video rather than the
        // subscription.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // 4000 ms passes with no video loaded, which ends in the not-loaded toast.
        AppDriver.settle(4000);
        assertEquals(label("lblMsgVedioNotLoadedTryAgainLater"), ShadowToast.getTextOfLatestToast());
        // No watch time was stored, so nothing was unlocked: 0 is both the default and the
        // expected value.
        assertEquals(0L, prefs().getLong("rewarded_video_watch_time", 0));
        // The row is fetched again and still shows "...", so the word stays locked.
        assertTrue(AppDriver.textsOf(row(words.findViewById(R.id.lv_words), 4)).contains("..."));
    }

    @Test
    public void searchAWordAndOpenIt() throws Exception {
        SearchActivity search = search(home());
        ListView results = search.findViewById(R.id.lv_searched_items);
        // typed in the native language or in Russian, the word is found; a result shows both
        type(search, "hel");
        assertEquals(1, results.getAdapter().getCount());
        // getView with a null convertView builds a fresh row view from the adapter, whether or not
        // the list has laid it out.
        assertTrue(AppDriver.textsOf(results.getAdapter().getView(0, null, results)).get(0).contains("привет"));
        // A Russian prefix finds the same word, now showing the native word.
        type(search, "при");
        assertEquals(1, results.getAdapter().getCount());
        assertTrue(AppDriver.textsOf(results.getAdapter().getView(0, null, results)).get(0).contains("hello"));

        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        Intent next = AppDriver.nextStarted();
        assertEquals(WordDialog.class.getName(), next.getComponent().getClassName());
        // The result for hello opens WordDialog with wordId 1.
        assertEquals(1, next.getIntExtra("wordId", 0));

        // yes is a locked word, so opening it from search leads to the subscription screen instead
        // of the dialog.
        type(search, "yes");
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        next = AppDriver.nextStarted();
        assertEquals(NewSubscriptionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Locked Word", next.getStringExtra("fromPage"));
    }

    @Test
    public void searchWithoutResultOffersContributeAndAnEmptyQueryShowsNothing() throws Exception {
        SearchActivity search = search(home());
        // No word matches zebra: the contribute panel replaces the result list.
        type(search, "zebra");
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_contribute_layout).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.lv_searched_items).getVisibility());
        search.findViewById(R.id.btn_contribute).performClick();
        ContributeDialog contribute = (ContributeDialog) AppDriver.open(AppDriver.nextStarted());
        // The contribute screen is opened with the typed query already filled in as the word.
        assertEquals("zebra", ((EditText) contribute.findViewById(R.id.txt_word)).getText().toString());

        // The toast count is taken before clearing the query, to show below that an empty query
        // raises no toast.
        int toasts = ShadowToast.shownToastCount();
        type(search, "");
        // The list is cast and read directly, since an empty query leaves the adapter with 0 rows.
        assertEquals(0, ((ListView) search.findViewById(R.id.lv_searched_items)).getAdapter().getCount());
        assertEquals(View.GONE, search.findViewById(R.id.cross_image).getVisibility());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void wordDialogShowsTheWordPlaysItAndKeepsItInEdubank() throws Exception {
        SearchActivity search = search(home());
        type(search, "hello");
        ListView results = search.findViewById(R.id.lv_searched_items);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        WordDialog dialog = (WordDialog) AppDriver.open(AppDriver.nextStarted());
        assertTrue(AppDriver.texts(dialog).containsAll(List.of("привет", "privet")));
        // The dialog's title carries the native word, and its body carries the Russian word and
        // the transliteration.
        assertTrue(((android.widget.TextView) dialog.findViewById(R.id.tv_title)).getText().toString().contains("hello"));

        File audio = voice("ru_1.mp3");
        dialog.findViewById(R.id.btn_audio).performClick();
        AppDriver.settle(300);
        // The dialog's audio button plays the Russian sound, the same file as the word list's
        // button.
        assertEquals(List.of(audio.getPath()), paths());

        // The Edubank button toggles: the first tap adds word 1 to key_tag and shows the success
        // toast, the second removes it.
        dialog.findViewById(R.id.btn_edubank).performClick();
        assertEquals(List.of(1), favourites());
        assertEquals(label("msgFavoriteSuccessfulAlert"), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.btn_edubank).performClick();
        assertEquals(List.of(), favourites());
    }

    @Test
    public void addThenRemoveAFavourite() throws Exception {
        WordsActivity words = greetings(AppDriver.tabletHome());
        // The row's rating button adds hello, word 1, to the Edubank straight away, without a
        // dialog.
        row(words.findViewById(R.id.lv_words), 0).findViewById(R.id.btn_rating).performClick();
        assertEquals(List.of(1), favourites());

        FavouriteActivity edubank = edubank(words);
        RecyclerView list = edubank.findViewById(R.id.lv_words);
        assertEquals(1, list.getAdapter().getItemCount());
        View hello = row(list, 0);
        // The Edubank row shows the same word in both languages as the category list does.
        assertTrue(AppDriver.textsOf(hello).containsAll(List.of("hello", "привет")));

        File audio = voice("ru_1.mp3");
        hello.findViewById(R.id.btn_audio).performClick();
        AppDriver.settle(300);
        assertEquals(List.of(audio.getPath()), paths());

        // On an Edubank row the rating button asks before removing; positive confirms.
        hello.findViewById(R.id.btn_rating).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(300);
        assertEquals(List.of(), favourites());
        // Removing the only favourite empties key_tag and closes the Edubank screen.
        assertTrue(edubank.isFinishing());
    }

    @Test
    public void turboPlayPlaysEachFavouriteInBothLanguages() throws Exception {
        WordsActivity words = greetings(AppDriver.tabletHome());
        // Rows 0 and 1 of Greetings are hello and goodbye, word ids 1 and 2.
        row(words.findViewById(R.id.lv_words), 0).findViewById(R.id.btn_rating).performClick();
        row(words.findViewById(R.id.lv_words), 1).findViewById(R.id.btn_rating).performClick();
        FavouriteActivity edubank = edubank(words);
        // the Edubank lists goodbye before hello; each word is played in the native language, then in Russian
        List<String> files = List.of(voice("en_2.mp3").getPath(), voice("ru_2.mp3").getPath(), voice("en_1.mp3").getPath(), voice("ru_1.mp3").getPath());
        edubank.findViewById(R.id.tbtn_play).performClick();
        // 5000 ms covers four 200 ms sounds and the gaps Turbo Play leaves between them.
        AppDriver.settle(5000);
        assertEquals(files, paths());
    }

    @Test
    public void turboPlayRepeatingStopsWhenNoWordHasASound() throws Exception {
        // Hindi words have no sound of their own (audio null): Turbo Play, set to repeat, has nothing to play and stops
        WordsActivity words = greetings(AppDriver.tabletHome("hindi"));
        // the repeat count chosen (once) is written in the action bar's colour
        TextView once = words.findViewById(R.id.repeat_time_one);
        // Once is the repeat count chosen by default, marked by the action bar colour.
        assertEquals(words.getResources().getColor(R.color.bg_action_bar), once.getCurrentTextColor());
        words.findViewById(R.id.repeat_button).performClick();
        // The repeat button sets Turbo Play's replay flag.
        assertTrue(words.turboPlay.replay);
        words.findViewById(R.id.tbtn_play).performClick();
        AppDriver.settle(2000);
        // The play toggle is unchecked again after 2000 ms: with no sound to play, Turbo Play
        // stopped instead of repeating, and nothing reached the player.
        assertFalse(words.turboPlay.playToggle.isChecked());
        assertTrue(played.isEmpty());
    }

    @Test
    public void pronunciationCheckListensInRussianAndNothingAnswers() throws Exception {
        WordsActivity words = greetings(AppDriver.tabletHome());
        row(words.findViewById(R.id.lv_words), 0).findViewById(R.id.btn_rating).performClick();
        FavouriteActivity edubank = edubank(words);
        // Reset here because the static flag could otherwise keep the speaking dialog from
        // opening.
        FavouriteActivity.isSpeakDialogShowing = false; // process-wide: as a new process has it
        // Granting RECORD_AUDIO up front lets the app go straight to listening instead of asking
        // for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO); // the user allowed the microphone
        // On an Edubank row, outside_imageview starts the pronunciation check.
        row(edubank.findViewById(R.id.lv_words), 0).findViewById(R.id.outside_imageview).performClick();
        AppDriver.settle(2000);
        Dialog listening = ShadowDialog.getLatestDialog();
        assertTrue(listening.isShowing());
        // While listening, the microphone area shows only the speak-now text; the result buttons
        // stay hidden until an answer comes.
        assertEquals(List.of(label("lblSpeakNowMsg")), AppDriver.textsOf(listening.findViewById(R.id.rl_txt_mic)));
        assertEquals(View.GONE, listening.findViewById(R.id.rl_result_btn).getVisibility());
        Intent asked = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
        // The last recognizer was asked for ru-RU, the language being learned, not the native one.
        assertEquals("ru-RU", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void quickListCreatedFilledRenamedOpenedAndDeleted() throws Exception {
        StaplesActivity staples = quickLists(home());
        WordsSelectionActivity selection = newQuickList(staples);
        tick(selection, "hello");
        tick(selection, "goodbye");
        name(selection, "Trip");
        // Saving the new list opens its words straight away.
        WordsActivity trip = (WordsActivity) AppDriver.open(AppDriver.nextStarted());
        assertEquals(List.of("Trip"), quickLists());
        // Each quick list is a 0/1 column of user_staple_word named after the list in lower case;
        // here set_ids 1 and 2 are ticked under trip.
        assertEquals(List.of(1, 2), quickList("trip"));
        assertEquals(2, ((RecyclerView) trip.findViewById(R.id.lv_words)).getAdapter().getItemCount());

        staples = quickLists(trip);
        // The staples page holds one fragment, whose RecyclerView lists the quick lists.
        StaplesPhoneFragment fragment = (StaplesPhoneFragment) staples.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Trip", AppDriver.textsOf(row(fragment.categoryRecyclerView, 0)).get(0));
        // A right swipe opens the rename dialog, and a left swipe asks to delete (below).
        swipe(fragment, 0, ItemTouchHelper.RIGHT);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.text_input_cat)).setText("Holiday");
        rename.findViewById(R.id.submit_btn).performClick();
        AppDriver.settle(300);
        assertEquals(List.of("Holiday"), quickLists());
        // The rename also renames the column: the same words now sit under holiday.
        assertEquals(List.of(1, 2), quickList("holiday"));

        // Clicking a quick list's main layout opens its words under the new name.
        row(fragment.categoryRecyclerView, 0).findViewById(R.id.rl_main_layout).performClick();
        AppDriver.settle(1000);
        WordsActivity holiday = (WordsActivity) AppDriver.open(AppDriver.nextStarted());
        assertEquals("Holiday", holiday.categoryName);
        assertEquals(2, ((RecyclerView) holiday.findViewById(R.id.lv_words)).getAdapter().getItemCount());

        swipe(fragment, 0, ItemTouchHelper.LEFT);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(300);
        assertEquals(List.of(), quickLists());
        // After deleting, row 0 is the next row the list shows, or the empty row, and no longer
        // reads Holiday.
        assertFalse(AppDriver.textsOf(row(fragment.categoryRecyclerView, 0)).contains("Holiday"));
    }

    @Test
    public void aQuickListNameTakenIsRefused() throws Exception {
        StaplesActivity staples = quickLists(home());
        WordsSelectionActivity selection = newQuickList(staples);
        tick(selection, "hello");
        name(selection, "Trip");
        // Takes the intent the first save started, so the check below sees only what the second
        // save starts.
        AppDriver.nextStarted();

        // A second picker is opened from a new staples page, started from the first one.
        selection = newQuickList(quickLists(staples));
        tick(selection, "thanks");
        // trip with a trailing space still counts as taken, so the name check ignores both case
        // and the trailing space.
        Dialog dialog = name(selection, "trip ");
        assertEquals(label("msgAlreadyExist"), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(AppDriver.nextStarted());
        assertEquals(List.of("Trip"), quickLists());
        // The refused save changed nothing: one list, still holding only word 1.
        assertEquals(List.of(1), quickList("trip"));
    }

    // ---- the app, as a user drives it ----

    /** A fresh install started from the launcher, signed in as a guest, the first native language of the list picked: home. */
    private static HomePhoneActivity home() throws Exception {
        return (HomePhoneActivity) AppDriver.guestHome();
    }

    /** A tablet home's first category (Greetings) tapped: its word list. */
    private static WordsActivity greetings(Activity home) throws Exception {
        // Position 0 is Greetings on the tablet home; the item id passed is 0.
        ListView categories = home.findViewById(R.id.lv_categories);
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        AppDriver.settle(1000);
        // The click starts WordsActivity after up to 1000 ms of work; the test opens it itself.
        return (WordsActivity) AppDriver.open(AppDriver.nextStarted());
    }

    /** Home's search menu item: the search page. */
    private static SearchActivity search(HomePhoneActivity home) throws Exception {
        // The action bar menu is inflated into a hand-built MenuBuilder, so the search item exists
        // without an action bar view.
        MenuBuilder menu = new MenuBuilder(home);
        home.getMenuInflater().inflate(R.menu.action_bar, menu);
        // Calls onOptionsItemSelected directly, as a tap on the search item would.
        home.onOptionsItemSelected(menu.findItem(R.id.action_search));
        return (SearchActivity) AppDriver.open(AppDriver.nextStarted());
    }

    /** The drawer's Edubank item: the favourites page. */
    private static FavouriteActivity edubank(Activity screen) throws Exception {
        // The drawer item is found by its menu name; the screen it starts is opened below.
        AppDriver.drawer(screen, "edubank");
        return (FavouriteActivity) AppDriver.open(AppDriver.nextStarted());
    }

    /** The drawer's quick-list item: the quick lists page. */
    private static StaplesActivity quickLists(Activity screen) throws Exception {
        AppDriver.drawer(screen, "quick_list");
        return (StaplesActivity) AppDriver.open(AppDriver.nextStarted());
    }

    /** The quick lists page's add button: the word picker for a new list. */
    private static WordsSelectionActivity newQuickList(StaplesActivity staples) throws Exception {
        // The add button starts the word picker after up to 1000 ms of work.
        staples.findViewById(R.id.fab_btn).performClick();
        AppDriver.settle(1000);
        return (WordsSelectionActivity) AppDriver.open(AppDriver.nextStarted());
    }

    /** Ticks a word of the picker's open category. */
    private static void tick(WordsSelectionActivity selection, String word) {
        ExpandableListView groups = selection.findViewById(R.id.elv_categories);
        // Only children the expandable list has laid out are checked, so the word must be in the
        // open category and on screen.
        for (int i = 0; i < groups.getChildCount(); i++) {
            // A child matches only when its whole text list is the single word, so a group header
            // is not mistaken for a word.
            if (AppDriver.textsOf(groups.getChildAt(i)).equals(List.of(word))) {
                // performClick on the child view ticks it, as a tap would.
                groups.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(word + " not in " + AppDriver.textsOf(groups));
    }

    /** Saves the ticked words under a name typed in the dialog that asks for it; the dialog. */
    private static Dialog name(WordsSelectionActivity selection, String name) {
        // Save opens the naming dialog; the latest dialog is the one it opened.
        selection.findViewById(R.id.btn_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text_input_cat)).setText(name);
        dialog.findViewById(R.id.submit_btn).performClick();
        // 1000 ms lets the save finish, which either starts the new list's words or shows the
        // taken-name toast.
        AppDriver.settle(1000);
        // The dialog is returned so a refused name can be seen to keep it open.
        return dialog;
    }

    /** A swipe on a row of the quick lists, handled by the touch helper the page attached to its list. */
    private static void swipe(StaplesPhoneFragment fragment, int position, int direction) throws Exception {
        RecyclerView list = fragment.categoryRecyclerView;
        ItemTouchHelper helper = null;
        // ItemTouchHelper registers itself as an item decoration when attached, so it is looked
        // for among the decorations; if more than one is found, the last is kept.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        // The callback is a private field of ItemTouchHelper, so it is read by reflection.
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        ItemTouchHelper.Callback swipes = (ItemTouchHelper.Callback) callback.get(helper);
        // Non-zero movement flags show that the row really can be swiped.
        assertTrue(swipes.getMovementFlags(list, holder) != 0);
        // onSwiped is called directly with the direction instead of simulating a drag; the page's
        // callback then opens the rename or delete dialog.
        swipes.onSwiped(holder, direction);
        AppDriver.settle(300);
    }

    private static void type(SearchActivity search, String text) {
        EditText field = search.findViewById(R.id.et_search_text);
        // Focus is given both to the view and to the activity's shadow, so code that reads
        // getCurrentFocus finds the search field.
        field.requestFocus();
        shadowOf(search).setCurrentFocus(field);
        field.setText(text);
        // 200 ms lets the search react to the text change before its results are read.
        AppDriver.settle(200);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first so the row is laid out; otherwise findViewHolderForAdapterPosition returns
        // null and itemView throws NullPointerException.
        list.scrollToPosition(position);
        AppDriver.settle(300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // ---- what the app keeps ----

    private static SharedPreferences prefs() {
        // Must name the same file the app writes, since the database paths below are read from it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
    }

    /** A word's audio file, where the app's own download of the audio packs from the pack store put it. */
    private File voice(String name) throws Exception {
        // The packs are fetched once per test, on the first voice call, and reused for every later
        // file.
        if (voiceFolder == null) {
            voiceFolder = AppDriver.audioPacks();
        }
        File file = new File(voiceFolder, name);
        // Fails with the file's path if the downloaded pack lacks it.
        assertTrue(file.getPath(), file.isFile());
        // Registered so paths can turn a recorded source back into this file's path.
        voices.add(file);
        return file;
    }

    /** The files the app asked the media player to play, in order. */
    private List<String> paths() {
        List<String> out = new ArrayList<>();
        for (DataSource source : played) {
            // A source matching no registered file is shown as "?", so an unexpected sound makes
            // the list comparison fail.
            String path = "?";
            for (File file : voices) {
                // The app may hand the player either a path or a file Uri; both forms are
                // compared, and the last matching file wins.
                if (source.equals(DataSource.toDataSource(file.getPath()))
                        || source.equals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.fromFile(file)))) {
                    path = file.getPath();
                }
            }
            out.add(path);
        }
        return out;
    }

    private static SQLiteDatabase db(String path) {
        // Opened read-only, so checking the databases never changes what the app stored.
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
    }

    private static int shipped(String sql) {
        // The package database lies under the main extraction path, in the package's own folder.
        String path = prefs().getString("mainDBextractionPath", "") + "pkg_iLP_ldprodlangpkg/pkg_iLP_ldprodlangpkg.db";
        try (SQLiteDatabase db = db(path); Cursor cursor = db.rawQuery(sql, null)) {
            // A count query returns exactly one row, so the first column of the first row is the
            // result.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private static String label(String key) {
        return (String) ActionBarHomeActivity.loadSettingsMap().get(key);
    }

    /** The names of the user's quick lists (user_staple_category). */
    private static List<String> quickLists() {
        List<String> out = new ArrayList<>();
        try (SQLiteDatabase db = db(prefs().getString("mainDBextractionPath", "") + "userDB.db");
             Cursor cursor = db.rawQuery("select cat_name from user_staple_category order by cat_id", null)) {
            while (cursor.moveToNext()) {
                out.add(cursor.getString(0));
            }
        }
        return out;
    }

    /** The words ticked in a quick list's column of user_staple_word. */
    private static List<Integer> quickList(String column) {
        List<Integer> out = new ArrayList<>();
        try (SQLiteDatabase db = db(prefs().getString("mainDBextractionPath", "") + "userDB.db");
             Cursor cursor = db.rawQuery("select set_id from user_staple_word where [" + column + "] = 1 order by set_id", null)) {
            while (cursor.moveToNext()) {
                out.add(cursor.getInt(0));
            }
        }
        return out;
    }

    /** The words in the user DB's Edubank (key_tag). */
    private static List<Integer> favourites() {
        List<Integer> out = new ArrayList<>();
        try (SQLiteDatabase db = db(prefs().getString("mainDBextractionPath", "") + "userDB.db");
             Cursor cursor = db.rawQuery("select pair_key_id from key_tag order by id", null)) {
            while (cursor.moveToNext()) {
                out.add(cursor.getInt(0));
            }
        }
        return out;
    }
}
