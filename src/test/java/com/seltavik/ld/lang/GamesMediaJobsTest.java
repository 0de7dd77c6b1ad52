package com.seltavik.ld.lang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.AudioGameSample1;
import com.seltavik.ld.lang.activity.AudioGameSample2;
import com.seltavik.ld.lang.activity.AudioQuizScoreCardActivity;
import com.seltavik.ld.lang.activity.AudioSpeechGame;
import com.seltavik.ld.lang.activity.DownloadPackageService;
import com.seltavik.ld.lang.activity.GameActivity;
import com.seltavik.ld.lang.activity.GameLevelActivity;
import com.seltavik.ld.lang.activity.ImageMatchGame;
import com.seltavik.ld.lang.activity.ImageScoreCardActivity;
import com.seltavik.ld.lang.activity.MatchScoreCardActivity;
import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.activity.TextImagesGameActivity;
import com.seltavik.ld.lang.russian.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Predicate;

import app.game.ImageMatchFragment2;
import app.game.TextImageGameFragment;
import app.model.AnswerEntry;
import app.sync.AppDatabase;

/** Games that need the media packs: Image Match, Guess the Visual, Sound Champ, Sound Dice, Pronounce It Right. */
@RunWith(RobolectricTestRunner.class)
public class GamesMediaJobsTest {

    private Activity home;
    private SharedPreferences prefs;

    /**
     * A fresh install started from the launcher, "Continue as guest" tapped and the first native language of home's
     * list picked (home is HomePhoneActivity on a phone, SingleTabActivity on a tablet), as a user does.
     */
    @Before
    public void signIn() throws Exception {
        AppDriver.device();
        AppDriver.freshProcess();
        // what the device gives the app: its own providers created at start, and a player for its audio files
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Activity login = AppDriver.follow(AppDriver.start(SplashActivity.class, launcher));
        login.findViewById(R.id.login_guest_ll).performClick();
        home = AppDriver.follow(login);
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.Base_list1);
        languages.performItemClick(languages.getChildAt(0), 0, 0);
        home = AppDriver.follow(home);
        prefs = home.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
    }

    /** Home's drawer item Games, then a game of one of its lists (text, image, audio) as the user taps it: the level screen. */
    private GameLevelActivity chooseGame(int listId, int child) throws Exception {
        AppDriver.drawer(home, "game");
        GameActivity games = (GameActivity) AppDriver.open(AppDriver.nextStarted());
        ExpandableListView list = games.findViewById(listId);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child));
        list.performItemClick(list.getAdapter().getView(flat, null, list), flat, list.getAdapter().getItemId(flat));
        AppDriver.settle(2000);
        Intent next = AppDriver.nextStarted();
        return next == null ? null : (GameLevelActivity) AppDriver.open(next);
    }

    /**
     * On the level screen: the number of questions (when the game lets the user choose it), then Start; the game
     * screen once its questions are loaded (and its pictures, which the games wait for only so long by their clock).
     */
    private <T extends Activity> T start(GameLevelActivity level, int questions, Class<T> type, Predicate<T> ready) throws Exception {
        if (questions > 0) {
            ((SeekBar) level.findViewById(R.id.sb_no_of_questions)).setProgress(questions);
        }
        level.findViewById(R.id.btn_start).performClick();
        AppDriver.settle(1000);
        Intent next = AppDriver.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T game = Robolectric.buildActivity(type, next).setup().get();
        waitFor(() -> ready.test(game));
        AppDriver.settle(500);
        return game;
    }

    private float[] highScores(int gaming, int game) {
        Cursor c = AppDatabase.getInstance(home).database.rawQuery("select score from highscore where gaming = " + gaming + " and game = " + game + " order by score desc", null);
        float[] scores = new float[c.getCount()];
        for (int i = 0; c.moveToNext(); i++) {
            scores[i] = c.getFloat(0);
        }
        c.close();
        return scores;
    }

    /** Runs the main looper slowly (its clock near real time) until the condition holds: the games wait for their pictures only so long. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(20);
        }
        assertTrue("the game went on", condition.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Image Match: the first-game hint matches the first picture, the user matches the rest (one wrong try), the score card shows the score. */
    @Test
    public void imageMatchCountsRightAndWrongMatches() throws Exception {
        AppDriver.installImagePack();
        ImageMatchGame game = start(chooseGame(R.id.elv_image, 1), 0, ImageMatchGame.class,
                g -> ((ImageMatchFragment2) g.fragment).hintPopup != null);
        ImageMatchFragment2 match = (ImageMatchFragment2) game.fragment;
        assertEquals(5, match.answerList.size());
        // the hint points at the first picture, then at its word: both taps match them
        match.hintPopup.popup.getContentView().performClick();
        match.hintPopup.popup.getContentView().performClick();
        AppDriver.settle(500);
        for (int i = 1; i < 5; i++) {
            match.optionImages[i].performClick();
            String word = null;
            for (AnswerEntry entry : match.questions) {
                if (entry.key.equals(match.answerList.get(i))) {
                    word = entry.answer;
                }
            }
            if (i == 2) {
                wordView(match, word, false).performClick();
                AppDriver.settle(300);
            }
            wordView(match, word, true).performClick();
            AppDriver.settle(300);
        }
        // 50 a match after the hint's, 20 off for the wrong try
        assertEquals("180", match.scoreView.getText().toString());
        AppDriver.settle(1500);
        Intent next = AppDriver.nextStarted();
        assertEquals(MatchScoreCardActivity.class.getName(), next.getComponent().getClassName());
        MatchScoreCardActivity card = (MatchScoreCardActivity) AppDriver.open(next);
        assertEquals("180", text(card, R.id.tv_score));
        assertEquals("1", text(card, R.id.tv_wrong_attempts));
        card.findViewById(R.id.ll_retry).performClick();
        next = AppDriver.nextStarted();
        assertEquals(ImageMatchGame.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("selGame", 0));
    }

    /** Image Match over three categories without pictures: the game says there are too few questions and closes. */
    @Test
    public void imageMatchOverCategoriesWithoutPicturesSaysSo() throws Exception {
        AppDriver.installImagePack();
        GameLevelActivity level = chooseGame(R.id.elv_image, 1);
        level.categoryLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_list);
        dialog.findViewById(R.id.select_all).performClick();
        for (int i = 0; i < level.extraList.size(); i++) {
            if (Arrays.asList("Greetings", "Numbers", "Family").contains(level.extraList.get(i).englishName)) {
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        dialog.findViewById(R.id.btn_save).performClick();
        start(level, 0, ImageMatchGame.class, Activity::isFinishing);
        assertEquals(level.labels.get("msgInsufficientQuestionInGame"), ShadowToast.getTextOfLatestToast());
    }

    /** The unmatched word view that is (or is not) the given word. */
    private static TextView wordView(ImageMatchFragment2 match, String word, boolean right) {
        for (TextView view : match.optionViews) {
            if (view.isEnabled() && view.getText().toString().equals(word) == right) {
                return view;
            }
        }
        throw new AssertionError("no word view " + word + " " + right);
    }

    /** Guess the Visual: the word's picture is picked first time, then after a wrong picture; the score card keeps the high score. */
    @Test
    public void guessTheVisualCountsRightAndWrongPictures() throws Exception {
        AppDriver.installImagePack();
        TextImagesGameActivity game = start(chooseGame(R.id.elv_image, 2), 2, TextImagesGameActivity.class,
                g -> ((TextImageGameFragment) g.fragment).optionImages[0].getVisibility() == View.VISIBLE);
        TextImageGameFragment quiz = (TextImageGameFragment) game.fragment;
        for (int q = 0; q < 2; q++) {
            int right = quiz.optionTexts.indexOf(quiz.currentQuestion.imageName);
            if (q == 1) {
                quiz.optionImages[(right + 1) % 4].performClick();
            }
            quiz.optionImages[right].performClick();
            if (q == 0) {
                AppDriver.settle(1200);
                waitFor(() -> quiz.optionImages[0].getVisibility() == View.VISIBLE);
            }
        }
        AppDriver.settle(1500);
        Intent next = AppDriver.nextStarted();
        assertEquals(ImageScoreCardActivity.class.getName(), next.getComponent().getClassName());
        ImageScoreCardActivity card = (ImageScoreCardActivity) AppDriver.open(next);
        // 100 the first try, 75 the second
        assertEquals("175.0", text(card, R.id.tv_score));
        assertEquals("1", text(card, R.id.tv_wrong_attempts));
        assertArrayEquals(new float[]{175}, highScores(0, 13), 0);
        card.findViewById(R.id.btn_highscore).performClick();
        assertEquals("175", text(card, R.id.tv_firstscore));
        card.findViewById(R.id.btn_retry).performClick();
        next = AppDriver.nextStarted();
        assertEquals(TextImagesGameActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Sound Champ: the word heard is picked first time, then after a wrong word; the score card keeps the high score. */
    @Test
    public void soundChampCountsRightAndWrongWords() throws Exception {
        AppDriver.audioPacks();
        AudioGameSample1 game = start(chooseGame(R.id.elv_audio, 1), 2, AudioGameSample1.class, g -> g.currentQuestion != null);
        for (int q = 0; q < 2; q++) {
            if (q == 1) {
                optionButton(game, game.currentQuestion.correctOption, false).performClick();
            }
            optionButton(game, game.currentQuestion.correctOption, true).performClick();
            AppDriver.settle(1500);
        }
        Intent next = AppDriver.nextStarted();
        assertEquals(AudioQuizScoreCardActivity.class.getName(), next.getComponent().getClassName());
        AudioQuizScoreCardActivity card = (AudioQuizScoreCardActivity) AppDriver.open(next);
        assertEquals("175.0", text(card, R.id.tv_score));
        assertEquals("1", text(card, R.id.tv_wrong_attempts));
        assertArrayEquals(new float[]{175}, highScores(2, 5), 0);
        card.findViewById(R.id.btn_retry).performClick();
        next = AppDriver.nextStarted();
        assertEquals(AudioGameSample1.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("selGame", 0));
    }

    /** Sound Champ: the question's sound file is damaged, the device's player can't take it; tapping the sound plays nothing and the game goes on. */
    @Test
    public void soundChampGoesOnPastASoundItCannotPlay() throws Exception {
        AppDriver.audioPacks();
        AudioGameSample1 game = start(chooseGame(R.id.elv_audio, 1), 2, AudioGameSample1.class, g -> g.currentQuestion != null);
        File sound = new File(prefs.getString("extractionPath", "") + "voice/" + game.currentQuestion.audioFileName);
        ShadowMediaPlayer.addException(DataSource.toDataSource(game, Uri.fromFile(sound)), new IOException("damaged"));
        assertFalse(game.isPlayingAudio);
        game.soundButton.performClick();
        assertFalse(game.isPlayingAudio);
    }

    private static Button optionButton(AudioGameSample1 game, String word, boolean right) {
        for (Button button : game.optionButtons) {
            if (button.isEnabled() && button.getText().toString().equalsIgnoreCase(word) == right) {
                return button;
            }
        }
        throw new AssertionError("no option " + word + " " + right);
    }

    /** Sound Dice: each sound is played, the one that says the word is picked (the second time after a wrong one). */
    @Test
    public void soundDiceCountsRightAndWrongSounds() throws Exception {
        AppDriver.audioPacks();
        AudioGameSample2 game = start(chooseGame(R.id.elv_audio, 2), 2, AudioGameSample2.class, g -> g.currentQuestion != null);
        for (int q = 0; q < 2; q++) {
            DataSource answer = DataSource.toDataSource(game, Uri.fromFile(new File(prefs.getString("extractionPath", "") + "voice/" + game.currentQuestion.answerAudio)));
            int right = -1;
            for (int i = 0; i < 4; i++) {
                game.optionButtons[i].performClick();
                if (shadowOf(game.mediaPlayer).getDataSource().equals(answer)) {
                    right = i;
                }
                AppDriver.settle(600);
            }
            if (q == 1) {
                game.optionTextViews[(right + 1) % 4].performClick();
            }
            game.optionTextViews[right].performClick();
            AppDriver.settle(1500);
        }
        Intent next = AppDriver.nextStarted();
        assertEquals(AudioQuizScoreCardActivity.class.getName(), next.getComponent().getClassName());
        AudioQuizScoreCardActivity card = (AudioQuizScoreCardActivity) AppDriver.open(next);
        assertEquals("175.0", text(card, R.id.tv_score));
        assertEquals("1", text(card, R.id.tv_wrong_attempts));
        assertArrayEquals(new float[]{175}, highScores(2, 6), 0);
    }

    /**
     * Pronounce It Right: the microphone asks for its permission first; the word said right scores, no speech lets the
     * user try again, a wrong word costs points.
     */
    @Test
    public void pronounceItRightCountsRightWrongAndNoSpeech() throws Exception {
        AppDriver.audioPacks();
        AudioSpeechGame game = start(chooseGame(R.id.elv_audio, 0), 2, AudioSpeechGame.class, g -> g.currentQuestion != null);
        game.outsideImage.performClick();
        assertEquals(503, shadowOf(game).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        game.onRequestPermissionsResult(503, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        say(game, game.currentQuestion.answer);
        assertEquals("50", game.scoreText.getText().toString());
        AppDriver.settle(1000);
        game.outsideImage.performClick();
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT);
        assertEquals("2", text(game, R.id.tv_question).substring(0, 1));
        say(game, "кошка");
        AppDriver.settle(1000);
        Intent next = AppDriver.nextStarted();
        assertEquals(AudioQuizScoreCardActivity.class.getName(), next.getComponent().getClassName());
        AudioQuizScoreCardActivity card = (AudioQuizScoreCardActivity) AppDriver.open(next);
        assertEquals("30.0", text(card, R.id.tv_score));
        assertEquals("1", text(card, R.id.tv_wrong_attempts));
        assertArrayEquals(new float[]{30}, highScores(2, 8), 0);
    }

    /** Taps the microphone and the recognizer hears the words. */
    private static void say(AudioSpeechGame game, String words) {
        game.outsideImage.performClick();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    /** A score card keeps every score but zero and shows the three highest, highest first. */
    @Test
    public void scoreCardShowsTheTopThreeHighScores() throws Exception {
        for (float old : new float[]{30, 250, 90, 250}) {
            AppDatabase.insertHighScore(2, old, 5);
        }
        AppDatabase.insertHighScore(2, 500, 6);
        Intent fromGame = new Intent(home, AudioQuizScoreCardActivity.class).putExtra("score", 100).putExtra("totalQuestions", 2)
                .putExtra("selCategory", 2).putExtra("selGame", 5).putExtra("details", new ArrayList<String>());
        AudioQuizScoreCardActivity card = AppDriver.start(AudioQuizScoreCardActivity.class, fromGame);
        card.findViewById(R.id.btn_highscore).performClick();
        assertEquals("250", text(card, R.id.tv_firstscore));
        assertEquals("100", text(card, R.id.tv_secondscore));
        assertEquals("90", text(card, R.id.tv_thirdscore));
        AppDriver.start(AudioQuizScoreCardActivity.class, fromGame.putExtra("score", 0));
        assertEquals(5, highScores(2, 5).length);
    }

    /** Without the image pack the picture games offer it, without the audio pack the sound games: OK starts the download. */
    @Test
    public void withoutThePacksTheGamesOfferTheirDownload() throws Exception {
        assertNull(chooseGame(R.id.elv_image, 1));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(AppDatabase.getInstance(home).getStringValues(Arrays.asList("lblDownloadImagesAlert")).get("lblDownloadImagesAlert"),
                shadowOf(offer).getMessage().toString());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the services the app started before
        }
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(500);
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadPackageService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getBooleanExtra("isImage", false));
        AppDriver.nextStarted();

        AudioGameSample1 game = start(chooseGame(R.id.elv_audio, 1), 2, AudioGameSample1.class, g -> g.currentQuestion != null);
        offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(game.labels.get("msgAudioNotFound"), shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(500);
        download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadPackageService.class.getName(), download.getComponent().getClassName());
        assertEquals("russian", download.getStringExtra("productId"));
        // the user leaves the game: it asks first
        game.onBackPressed();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(game.labels.get("msgExit"), shadowOf(leave).getMessage().toString());
        leave.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(500);
        assertTrue(game.isFinishing());
    }

    /** On a tablet the games list is GameTabFragment's: Sound Champ and Sound Dice each open their own level screen. */
    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void tabletListOpensEachSoundGame() throws Exception {
        assertEquals("SingleTabActivity", home.getClass().getSimpleName());
        GameLevelActivity champ = chooseGame(R.id.elv_audio, 1);
        assertEquals(5, champ.selectedGame);
        assertEquals(champ.labels.get("lblAudioGameSoundChamp"), champ.toolbarTitle);
        GameLevelActivity dice = chooseGame(R.id.elv_audio, 2);
        assertEquals(6, dice.selectedGame);
        assertEquals(dice.labels.get("lblAudioGameSoundDIce"), dice.toolbarTitle);
    }
}
