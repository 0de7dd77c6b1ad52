/*
 * Plays each game from home's game button through to its score card. pickGame opens the game list
 * and taps a row, and the level screen's start button launches the game. The test then answers
 * each question by reading the game fragment's public fields and clicking or dropping the matching
 * views. In each game it gives exactly one wrong answer first, so that wrongAttempts and the
 * card's figures have a known value. Scores are read straight from the user DB's highscore table,
 * and the card's retry intent must reopen the same game with the same selGame.
 */
package com.seltavik.ld.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.GameActivity;
import com.seltavik.ld.lang.activity.GameLevelActivity;
import com.seltavik.ld.lang.activity.GuessTheWordActivity;
import com.seltavik.ld.lang.activity.HomePhoneActivity;
import com.seltavik.ld.lang.activity.ImageGame;
import com.seltavik.ld.lang.activity.ImageScoreCardActivity;
import com.seltavik.ld.lang.activity.MatchScoreCardActivity;
import com.seltavik.ld.lang.activity.ScoreCardActivity;
import com.seltavik.ld.lang.activity.ScrambleActivity;
import com.seltavik.ld.lang.activity.TextMatchGame;
import com.seltavik.ld.lang.activity.WarOfWordsActivity;
import com.seltavik.ld.lang.fragment.GamePhoneFragment;
import com.seltavik.ld.lang.russian.R;
import com.squareup.picasso.PicassoProvider;

import app.game.ArmyGameFragment;
import app.game.ArmyGameFragment2;
import app.game.GuessWordFragment2;
import app.game.ImageGameFragment;
import app.game.MatchTextGameFragment;
import app.game.ScrambleFragment2;
import app.model.Answer;
import app.model.AnswerEntry;
import app.model.Question3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** The games reached from home's game button: Army of Categories, Scramble, Guess the Word, Word Match, Visual Round. */
@RunWith(RobolectricTestRunner.class)
public class GamesJobsTest {

    @Before
    public void device() {
        // a device plays sounds and runs its manifest's providers (Picasso's hands Picasso its context)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Robolectric.setupContentProvider(PicassoProvider.class);
        // isGameOpen is static and outlives a test, so it is cleared here to keep one test's open
        // game from affecting the next test.
        GamePhoneFragment.isGameOpen = false;
        AppDriver.freshProcess();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
    }

    /** Home's game button, then a game of the text (0) or image (1) list: the next screen the app opens. */
    private Intent pickGame(HomePhoneActivity home, int list, int row) throws Exception {
        home.binding.fab.performClick();
        AppDriver.settle(1500);
        GameActivity games = (GameActivity) AppDriver.open(AppDriver.nextStarted());
        // list 0 is the text games' list and 1 the image games' list; only group 0 of either is
        // used.
        ExpandableListView games2 = games.findViewById(list == 0 ? R.id.elv_text : R.id.elv_image);
        games2.expandGroup(0);
        AppDriver.settle(300);
        // Once group 0 is expanded, flat position 0 is its header, so game row r is the child view
        // and the position at 1 + r; for example, row 2 clicks position 3.
        games2.performItemClick(games2.getChildAt(1 + row), 1 + row, 0);
        AppDriver.settle(1000);
        // Gives null when the tap started nothing, which visualRound relies on while the image
        // offer is showing.
        return AppDriver.nextStarted();
    }

    private GameLevelActivity level(int list, int row) throws Exception {
        // Each call starts its own guest home, so tests that use level() cannot first change that
        // home.
        return (GameLevelActivity) AppDriver.open(pickGame((HomePhoneActivity) AppDriver.guestHome(), list, row));
    }

    /** The level screen's start button: the game screen, started as the system would. */
    private static <T extends Activity> T start(GameLevelActivity level, Class<T> game) throws Exception {
        level.findViewById(R.id.btn_start).performClick();
        Intent intent = AppDriver.nextStarted();
        // Fails at once if the start button opened a different game than the one the caller
        // expects.
        assertEquals(game.getName(), intent.getComponent().getClassName());
        return AppDriver.start(game, intent);
    }

    /** The score card the finished game opened. */
    private static <T extends Activity> T card(Class<T> type) throws Exception {
        // Three seconds covers the game's delay between its last answer and the opening of the
        // card.
        AppDriver.settle(3000);
        Intent intent = AppDriver.nextStarted();
        assertNotNull("no score card", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return AppDriver.start(type, intent);
    }

    /** The scores the user DB keeps for a game, best first. */
    private static List<Float> highScores(int selCategory, int selGame) {
        // A separate read-only connection sees the rows the game committed; it is closed in
        // finally even when the query fails.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(prefs().getString("mainDBextractionPath", "") + "userDB.db", null, SQLiteDatabase.OPEN_READONLY);
        List<Float> scores = new ArrayList<>();
        // gaming holds the category argument and game holds the game number, so highScores(3, 4)
        // lists Scramble's scores seeded for category 3.
        try (Cursor cursor = db.rawQuery("select score from highscore where gaming = " + selCategory + " and game = " + selGame + " order by score desc", null)) {
            while (cursor.moveToNext()) {
                scores.add(cursor.getFloat(0));
            }
        } finally {
            db.close();
        }
        return scores;
    }

    private static DragEvent drop(View letter) {
        // Only the action and the dragged view, as local state, are set; the event carries no
        // coordinates or clip data.
        return DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(letter).build();
    }

    /** Play again: the card reopens the game with the same settings. */
    private static void playAgain(Activity card, View retry, Class<? extends Activity> game, int selGame) {
        retry.performClick();
        Intent again = AppDriver.nextStarted();
        assertEquals(game.getName(), again.getComponent().getClassName());
        // selGame must survive the round trip through the card, or play again would open a
        // different game.
        assertEquals(selGame, again.getIntExtra("selGame", -1));
        assertTrue(card.isFinishing());
    }

    @Test
    public void armyOfCategories() throws Exception {
        // Row 0 of the text list is Army of Categories, which the level screen numbers as game 0.
        GameLevelActivity level = level(0, 0);
        assertEquals(0, level.selectedGame);
        WarOfWordsActivity game = start(level, WarOfWordsActivity.class);
        ArmyGameFragment2 army = (ArmyGameFragment2) game.fragment;
        // With the level screen's defaults a game asks 5 questions, which is what each answer loop
        // below counts on.
        assertEquals(5, army.questions.size());
        for (int q = 0; q < 5; q++) {
            Question3 question = army.currentQuestion;
            List<String> right = new ArrayList<>();
            for (Answer answer : question.answers) {
                right.add(answer.text.toLowerCase(Locale.ROOT));
            }
            for (Button option : army.optionButtons) {
                // Option labels may carry non-breaking spaces and any letter case, so both are
                // stripped out before comparing with the answers.
                boolean isRight = right.contains(option.getText().toString().replace("\u00A0", "").toLowerCase(Locale.ROOT));
                // A wrong option is clicked only on the first question and only while
                // wrongAttempts is 0, so exactly one wrong attempt is counted.
                if (q == 0 && !isRight && army.wrongAttempts == 0) {
                    option.performClick();
                }
            }
            // Every right option is clicked, since a question can list several answers.
            for (Button option : army.optionButtons) {
                if (right.contains(option.getText().toString().replace("\u00A0", "").toLowerCase(Locale.ROOT))) {
                    option.performClick();
                }
            }
            AppDriver.settle(1500);
        }
        assertEquals(1, army.wrongAttempts);
        assertTrue(army.scoreTracker.score > 0);

        ScoreCardActivity card = card(ScoreCardActivity.class);
        // The card shows the score truncated to an int, for example 412.8 as "412".
        assertEquals(String.valueOf((int) army.scoreTracker.score), ((TextView) card.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("1", ((TextView) card.findViewById(R.id.tv_wrong_attempts)).getText().toString());
        // Category 0, game 0 must hold exactly one row, this card's score.
        assertEquals(Arrays.asList((float) card.score), highScores(0, 0));
        card.findViewById(R.id.btn_highscore).performClick();
        assertEquals(String.valueOf(card.score), ((TextView) card.findViewById(R.id.tv_firstscore)).getText().toString());
        // back leaves the card
        card.onBackPressed();
        assertTrue(card.isFinishing());
    }

    @Test
    public void scramble() throws Exception {
        HomePhoneActivity home = (HomePhoneActivity) AppDriver.guestHome();
        // three earlier games: the card shows the best three of them and this one
        for (float earlier : new float[]{100f, 90000f, 200f}) {
            // Arguments are category, score and game, so these three rows belong to category 3,
            // game 4, where the Scramble below records its score.
            app.sync.AppDatabase.insertHighScore(3, earlier, 4);
        }
        GameLevelActivity level = (GameLevelActivity) AppDriver.open(pickGame(home, 0, 1));
        ScrambleActivity game = start(level, ScrambleActivity.class);
        ScrambleFragment2 scramble = (ScrambleFragment2) game.fragment;
        for (int q = 0; q < 5; q++) {
            // Each slot's text is the letter it expects, so the letter view to drop is found by
            // equal text.
            TextView[] slots = scramble.slotViews;
            for (int i = 0; i < slots.length; i++) {
                for (TextView letter : scramble.letterViews) {
                    boolean same = letter.getText().toString().equals(slots[i].getText().toString());
                    // The one wrong drop is made on the first slot of the first word, using any
                    // letter that differs from that slot's letter.
                    if (q == 0 && i == 0 && !same && scramble.wrongAttempts == 0) {
                        slots[i].dispatchDragEvent(drop(letter));
                    }
                }
                for (TextView letter : scramble.letterViews) {
                    // Skipping letters that are not visible and breaking after one drop make each
                    // slot take a separate letter view, even in a word with a repeated letter.
                    if (letter.getVisibility() == View.VISIBLE && letter.getText().toString().equals(slots[i].getText().toString())) {
                        slots[i].dispatchDragEvent(drop(letter));
                        break;
                    }
                }
            }
            AppDriver.settle(1500);
        }
        assertEquals(1, scramble.wrongAttempts);
        // A score above 200 ranks among the seeded 90000 and 200 and pushes 100 out of the top
        // three, which is what topThree assumes.
        assertTrue(scramble.scoreTracker.score > 200f);

        ScoreCardActivity card = card(ScoreCardActivity.class);
        int score = (int) scramble.scoreTracker.score;
        assertEquals(String.valueOf(score), ((TextView) card.findViewById(R.id.tv_score)).getText().toString());
        // The score is stored truncated to a whole number, so it is compared as an int-valued
        // float.
        assertTrue(highScores(3, 4).contains((float) (int) scramble.scoreTracker.score));
        card.findViewById(R.id.btn_highscore).performClick();
        // For example, a score of 350 gives the expected order 90000, 350, 200 after the
        // descending sort.
        List<Integer> topThree = new ArrayList<>(Arrays.asList(90000, (int) scramble.scoreTracker.score, 200));
        topThree.sort((a, b) -> b - a);
        assertEquals(String.valueOf(topThree.get(0)), ((TextView) card.findViewById(R.id.tv_firstscore)).getText().toString());
        assertEquals(String.valueOf(topThree.get(1)), ((TextView) card.findViewById(R.id.tv_secondscore)).getText().toString());
        assertEquals(String.valueOf(topThree.get(2)), ((TextView) card.findViewById(R.id.tv_thirdscore)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_newrecord).getVisibility());
        // Game 4 is the number the Scramble level screen passes on as selGame.
        playAgain(card, card.findViewById(R.id.btn_retry), ScrambleActivity.class, 4);
    }

    @Test
    public void guessTheWord() throws Exception {
        // the game list offers it to an American English speaker
        GameLevelActivity level = level(0, 3);
        // Row 3 of the text list is Guess the Word, which is game 3.
        assertEquals(3, level.selectedGame);
        GuessTheWordActivity game = start(level, GuessTheWordActivity.class);
        // This game exposes its fragment as currentFragment rather than as fragment.
        GuessWordFragment2 guess = (GuessWordFragment2) game.currentFragment;
        List<Float> perLetter = new ArrayList<>();
        for (int q = 0; q < 5; q++) {
            if (q == 1) {
                AppDriver.settle(3000); // the second word is answered three seconds later than the others
            }
            float before = guess.scoreTracker.score;
            TextView[] slots = guess.textViews;
            for (int i = 0; i < slots.length; i++) {
                if (q == 0 && i == 0) {
                    TextView other = guess.options[slots[0].getText().charAt(0) == 'A' ? 1 : 0];
                    slots[0].dispatchDragEvent(drop(other));
                }
                for (TextView key : guess.options) {
                    if (key.getText().toString().equals(slots[i].getText().toString())) {
                        slots[i].dispatchDragEvent(drop(key));
                        break;
                    }
                }
            }
            // Dividing the score gained by the answer's length lets words of different lengths be
            // compared; for example, 120 gained on a 4-letter word gives 30 a letter.
            perLetter.add((guess.scoreTracker.score - before) / guess.answer.length());
            AppDriver.settle(1500);
        }
        // The single wrong attempt is the drop made before the first slot of the first word.
        assertEquals(1, guess.wrongAttempts);
        // the score of a word falls with the time its answer took
        assertTrue(perLetter.toString(), perLetter.get(1) < perLetter.get(2));

        ScoreCardActivity card = card(ScoreCardActivity.class);
        assertEquals(String.valueOf((int) guess.scoreTracker.score), ((TextView) card.findViewById(R.id.tv_score)).getText().toString());
        // Guess the Word records under category 3, game 3, and only this one game's score is
        // present there.
        assertEquals(Arrays.asList((float) (int) guess.scoreTracker.score), highScores(3, 3));
        playAgain(card, card.findViewById(R.id.btn_retry), GuessTheWordActivity.class, 3);
    }

    @Test
    public void wordMatch() throws Exception {
        GameLevelActivity level = level(0, 2);
        // Row 2 of the text list is Word Match, which the level screen numbers as game 12.
        assertEquals(12, level.selectedGame);
        TextMatchGame game = start(level, TextMatchGame.class);
        MatchTextGameFragment match = (MatchTextGameFragment) game.fragment;
        // the first game's hint points at the first word: its tap picks the word and starts the clock
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        AppDriver.settle(2000);
        for (int w = 0; w < match.imageViews.length; w++) {
            TextView word = match.imageViews[w];
            // The first word was already picked by the hint's tap, so only the later words are
            // tapped.
            if (w > 0) {
                word.performClick();
            }
            String answer = null;
            for (Object item : match.optionItems) {
                // Each AnswerEntry pairs a word (b) with its answer (a); if a word appears twice,
                // the last entry wins.
                if (((AnswerEntry) item).b.equals(word.getText().toString())) {
                    answer = ((AnswerEntry) item).a;
                }
            }
            for (TextView option : match.optionViews) {
                // The wrong tap is made only on the second word, only on an enabled option, and
                // only while wrongAttempts is 0; the settle lets the game react before the right
                // tap.
                if (w == 1 && option.isEnabled() && !option.getText().toString().equals(answer) && match.wrongAttempts == 0) {
                    option.performClick();
                    AppDriver.settle(300);
                }
            }
            for (TextView option : match.optionViews) {
                if (option.getText().toString().equals(answer)) {
                    option.performClick();
                }
            }
            AppDriver.settle(300);
        }
        assertEquals(1, match.wrongAttempts);

        // 50 a match, 20 off for the wrong answer
        MatchScoreCardActivity card = card(MatchScoreCardActivity.class);
        // 230 is 5 × 50 − 20: five matches and one wrong answer.
        assertEquals(230, card.score);
        // The clock started by the hint tap must have run for some time by the card.
        assertTrue(card.totalTime > 0);
        assertEquals("230", ((TextView) card.findViewById(R.id.tv_score)).getText().toString());
        playAgain(card, card.findViewById(R.id.ll_retry), TextMatchGame.class, 12);
    }

    /** Runs the main looper with its clock at a tenth of real time, so background work (the loader, Picasso) has time, until done. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Cap of 30 seconds of real time; if done still fails at that point, the final assert
        // fails the test.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void visualRound() throws Exception {
        HomePhoneActivity home = (HomePhoneActivity) AppDriver.guestHome();
        // without the image pack the game offers its download; declined, the level screen opens all the same
        assertNull(pickGame(home, 1, 0));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The offer's text must be the label stored under lblDownloadImagesAlert in the settings
        // map.
        assertEquals(com.seltavik.ld.lang.activity.ActionBarHomeActivity.loadSettingsMap().get("lblDownloadImagesAlert"), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppDriver.settle(500);
        Intent intent = AppDriver.nextStarted();
        assertEquals(GameLevelActivity.class.getName(), intent.getComponent().getClassName());
        // Declining the offer is recorded in image_dialog_counter.
        assertTrue(prefs().getBoolean("image_dialog_counter", false));

        // The pack is installed only now, after the decline, so the game finds its pictures when
        // the level screen opens.
        AppDriver.installImagePack();
        GameLevelActivity level = (GameLevelActivity) AppDriver.open(intent);
        level.findViewById(R.id.btn_start).performClick();
        // Built directly from the started intent, since this game is not checked through the start
        // helper.
        ImageGame game = Robolectric.buildActivity(ImageGame.class, AppDriver.nextStarted()).setup().get();
        ImageGameFragment visual = (ImageGameFragment) game.currentFragment;
        for (int q = 0; q < 5; q++) {
            // Each question's picture and options load in the background, so the loop waits until
            // the question and its first option are shown.
            waitUntil(() -> visual.currentQuestion != null && visual.optionButtons[0].getVisibility() == View.VISIBLE);
            String right = visual.currentQuestion.word;
            for (Button option : visual.optionButtons) {
                if (q == 0 && !option.getText().toString().equalsIgnoreCase(right) && visual.wrongAttempts == 0) {
                    option.performClick();
                }
            }
            for (Button option : visual.optionButtons) {
                if (option.getText().toString().equalsIgnoreCase(right)) {
                    option.performClick();
                }
            }
            // Advances the looper one second so the game moves on to its next question.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        assertEquals(1, visual.wrongAttempts);

        // 100 a picture named at the first try, 75 at the second
        ImageScoreCardActivity card = card(ImageScoreCardActivity.class);
        // 475 is 4 × 100 + 75: four pictures named at the first try and one at the second.
        assertEquals(475f, card.score, 0f);
        // The Visual Round records under category 0, game 10.
        assertEquals(Arrays.asList(475f), highScores(0, 10));
        card.findViewById(R.id.btn_highscore).performClick();
        assertEquals("475", ((TextView) card.findViewById(R.id.tv_firstscore)).getText().toString());
        playAgain(card, card.findViewById(R.id.btn_retry), ImageGame.class, 10);
    }

    @Test
    public void levelScreenSetsQuestionsAndMode() throws Exception {
        GameLevelActivity level = level(0, 0);
        // no questions: no start
        level.questionsSeekBar.setProgress(0);
        // With zero questions the start button is hidden but keeps its space (INVISIBLE, not
        // GONE).
        assertEquals(View.INVISIBLE, level.startButton.getVisibility());
        level.questionsSeekBar.setProgress(7);
        level.hardButton.performClick();
        level.findViewById(R.id.btn_start).performClick();
        Intent practice = AppDriver.nextStarted();
        assertEquals(7, practice.getIntExtra("totalQuestions", 0));
        // Choosing hard sends level 2 in the start intent, together with the 7 questions chosen.
        assertEquals(2, practice.getIntExtra("level", 0));
        assertEquals(0, practice.getIntExtra("selCategory", -1));

        // the challenge asks 25 questions whatever the number chosen
        level = (GameLevelActivity) AppDriver.open(new Intent(level, GameLevelActivity.class).putExtra("selGame", 0));
        level.challengeButton.performClick();
        // The challenge hides the question count, since it does not use that setting.
        assertEquals(View.GONE, level.questionsSeekBar.getVisibility());
        WarOfWordsActivity game = start(level, WarOfWordsActivity.class);
        // The challenge runs ArmyGameFragment, not the ArmyGameFragment2 that practice uses.
        ArmyGameFragment challenge = (ArmyGameFragment) game.fragment;
        assertEquals(25, challenge.totalQuestions);
        assertEquals(25, challenge.questionList.size());
    }

    @Test
    public void categoriesChosenForTheGame() throws Exception {
        GameLevelActivity level = level(0, 0);
        level.categoryLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_list);
        TextView chosen = level.chosenCategory;
        // The label before the dialog, which a refused save must leave unchanged.
        String all = chosen.getText().toString();

        // none chosen (select all cleared): saving is refused, the dialog stays
        dialog.findViewById(R.id.select_all).performClick();
        for (Object item : level.extraList) {
            assertFalse(((app.model.CategoryItem) item).selected);
        }
        dialog.findViewById(R.id.btn_save).performClick();
        // The refusal's toast text is the label msgOnSelectAtLeastThreeCategory, even though zero
        // categories are chosen at this point.
        assertEquals(level.labels.get("msgOnSelectAtLeastThreeCategory"), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(all, chosen.getText().toString());

        // three chosen: saved, and the game asks from those only
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // A fresh row view is built for each of the first three items and clicked, which marks
            // that item in extraList.
            list.getAdapter().getView(i, null, list).performClick();
            // Names are uppercased because question titles and categoryOf both give categories in
            // upper case.
            picked.add(((app.model.CategoryItem) level.extraList.get(i)).englishName.toUpperCase(Locale.ENGLISH));
        }
        dialog.findViewById(R.id.btn_save).performClick();
        assertFalse(dialog.isShowing());
        // A saved choice of categories changes the label to the lblPersonalized text.
        assertEquals(level.labels.get("lblPersonalized"), chosen.getText().toString());
        WarOfWordsActivity game = start(level, WarOfWordsActivity.class);
        for (Question3 question : ((ArmyGameFragment2) game.fragment).questions) {
            // A title can name several categories, joined by ", ", and every one of them must be
            // among those picked.
            for (String category : question.title.split(", ")) {
                assertTrue(category + " not chosen", picked.contains(category));
            }
            // the wrong words are of the other categories: none of them belongs to a category asked for
            for (Answer wrong : question.wrongAnswers) {
                assertFalse(wrong.text + " is of a category asked for", picked.contains(categoryOf(wrong.id)));
            }
        }
    }

    /** The category of a word of the installed package. */
    private static String categoryOf(int setId) {
        // Reads the installed package's word DB directly, apart from the game's own connection.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(prefs().getString("mainDBextractionPath", "") + "pkg_iLP_ldprodlangpkg/pkg_iLP_ldprodlangpkg.db", null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("select upper(super_category) from masterword where set_id = " + setId, null)) {
            // Whether moveToFirst found a row is not checked, so a set_id with no row makes
            // getString throw.
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            db.close();
        }
    }
}
