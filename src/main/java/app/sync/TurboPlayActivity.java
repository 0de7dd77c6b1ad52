/*
 * Runs a hands-free "turbo play" mode over a word list, playing each playable word's audio while
 * highlighting and scrolling to its row. The constructor reads purchase flags from shared
 * preferences, and bindViews wires the control bar, its labels and a delay popup. playNext plays a
 * word's base-language clip and playRepeat its target-language clip, driven by MediaPlayer
 * completion and error listeners tagged mode 0 or 1 to tell the two clips apart. currentPosition,
 * repeatCounter and the single mediaPlayer are shared by these methods, and stopTurboPlay resets
 * them.
 */
package app.sync;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.listeners.DragTouchListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.google.android.material.appbar.AppBarLayout;

import app.adapter.WordsAdapter;
import app.billing.LanguageConfig;
import app.common.ResourceHelper;
import app.listeners.ActionClickListener;
import app.listeners.ApiCompat;
import app.listeners.RecyclerScrollListener;

import app.listeners.RepeatPitchPanel;
import app.ads.AdShowCallback;
import app.ui.DrawableUtils;
import logging.LogUtils;
import app.model.Cell;
import popup.PopupStyle;
import popup.ListPopup;
import popup.PopupItem;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;

public final class TurboPlayActivity extends ActionBarHomeActivity {
    /**
     * Static count of words whose isUnlocked is 0, recomputed by playNext only when the end of the
     * list is reached and german_medium is false; being static, it is shared by every instance.
     */
    public static int lockedCount;
    public TextView tv_txt_pitch;
    public ImageView repeatArrow;
    public ImageView repeatImage;
    public ImageView shuffleView;
    public RepeatPitchPanel repeatPitchPanel;
    public ImageView pitchButton;
    public RelativeLayout turboRepeatLayout;
    public LinearLayout turboPlayLayout;
    public ToggleButton playToggle;
    public TextView spPlay;
    public TextView tvTurboPlay;
    public TextView tvShuffleTxt;
    public TextView tv_repeat_txt;
    public TextView tv_timer;
    public TextView txt_play;
    public File audioFile;
    /**
     * Label texts by key, loaded in bindViews; null until then, so stopTurboPlay and the
     * locked-content message in playNext need bindViews to have run first.
     */
    public HashMap hashMap;
    public RelativeLayout pitchLayout;
    public boolean purchased_subLibrary;
    public boolean noUsePitch;
    public boolean checkFromShuffle;
    /**
     * Number of target-clip plays per word: playRepeat plays again while repeatCounter is below
     * it, so the default 1 gives one play before advancing.
     */
    public int repeatLimit;
    /**
     * Delay value shown in the spinner text; starts at 1 to match the "1" bindViews writes there,
     * the smallest of the five popup choices.
     */
    public int delayTime;
    /**
     * Adapter position of the word being played; it indexes both allWords and the list rows, and
     * stopTurboPlay resets it to 0.
     */
    public int currentPosition;
    public int repeatCounter;
    /**
     * Gate for playback: playNext and playRepeat start a clip only while it is true, and
     * stopTurboPlay clears it.
     */
    public boolean checkTurboPlay;
    /**
     * Target-language audio file name of the current word, set by playNext and played by
     * playRepeat.
     */
    public String audioName;
    /**
     * The one player in use; each new clip releases the previous player first.
     */
    public MediaPlayer mediaPlayer;
    public boolean pendingStart;
    public boolean purchase_all;
    public boolean autoAdvance;
    /**
     * When true, reaching the end of the list wraps back to the first word instead of stopping.
     */
    public boolean replay;
    /**
     * Pitch applied through PlaybackParams in playRepeat on API 23 and above; 1.0 keeps the
     * recorded pitch.
     */
    public float playbackPitch;
    // true when the current language is one of LanguageConfig.languages; restricted words are then skipped
    public boolean isListedLanguage;
    // set when the delay popup is opened
    public boolean turboEnabled;
    public final ArrayList allWords;
    public final Activity appActivity;
    public final RecyclerView sv_wordsList;
    public final WordsAdapter adapter;
    public final AppBarLayout barLayoutAppBarLayout;
    /**
     * When true, playNext does not skip words whose isUnlocked is not 1.
     */
    public final boolean german_medium;
    public final RelativeLayout drawer_layout;
    public final SharedPreferences globalPreferences;
    /**
     * Item touch listener removed from the list when playback stops or playNext finds it inactive.
     */
    public final TurboScrollListener scrollListener;
    // listener attached to the list for the word being played
    private RecyclerScrollListener wordScrollListener;
    // true after wrapping to the start until a word is played again
    private boolean replayWithoutPlay;

    /**
     * Stores the collaborators and derives two access flags from preferences. purchased_subLibrary
     * starts from isTargetPurchased, becomes true if the purchased-language preferences hold a key
     * for the target language id, and otherwise is forced back to false when the target id equals
     * the default or video-watch id. Example: isTargetPurchased true, no entry for target id 4 and
     * default id 4 gives false.
     */
    public TurboPlayActivity(Activity activity, ArrayList arrayList, RecyclerView recyclerView, WordsAdapter wordsAdapter,
            boolean z, AppBarLayout appBarLayout, boolean z2, RelativeLayout relativeLayout) {
        purchased_subLibrary = false;
        noUsePitch = false;
        checkFromShuffle = false;
        repeatLimit = 1;
        delayTime = 1;
        currentPosition = 0;
        repeatCounter = 0;
        checkTurboPlay = false;
        audioName = "";
        mediaPlayer = null;
        pendingStart = false;
        purchase_all = false;
        autoAdvance = false;
        replay = false;
        playbackPitch = 1.0F;
        isListedLanguage = false;
        this.allWords = arrayList;
        this.appActivity = activity;
        this.sv_wordsList = recyclerView;
        this.adapter = wordsAdapter;
        this.barLayoutAppBarLayout = appBarLayout;
        this.german_medium = z;
        this.purchase_all = z2;
        this.drawer_layout = relativeLayout;
        globalPreferences = activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        scrollListener = new TurboScrollListener();
        globalPreferences.edit();
        if (globalPreferences.getBoolean("isTargetPurchased", false)) {
            purchased_subLibrary = true;
        }
        new HashMap<>();
        HashMap purchasedLanguages = (HashMap) ActionBarHomeActivity.activeActivity
                .getSharedPreferences("purchased_target_language_list", 0).getAll();
        // Falls back to an empty map so the key lookup below still works when nothing is returned.
        HashMap map = purchasedLanguages == null ? new HashMap<>() : purchasedLanguages;
        LanguageManager.getInstance(ActionBarHomeActivity.activeActivity);
        int targetLanguageId = globalPreferences.getInt("target_language_id", 0);
        if (map.get(LanguageManager.getLanguageKey(targetLanguageId)) != null) {
            purchased_subLibrary = true;
        } else if (globalPreferences.getInt("target_language_id", 0) == globalPreferences.getInt("default_language_id", 0)
                || globalPreferences.getInt("target_language_id", 0) == globalPreferences.getInt("vedio_watch_target_language_id", 0)) {
            purchased_subLibrary = false;
        }
        // True for a premium or global-package subscriber; playNext uses it, with purchase_all and
        // purchased_subLibrary, to mark every word it reaches as unlocked.
        noUsePitch = globalPreferences.getBoolean("isPremium", false)
                || globalPreferences.getBoolean("subs_for_global_package", false);
    }

    /**
     * Looks up the control bar views, fills their labels from the settings map and attaches a
     * listener to each control. Must run before playback, stopTurboPlay or playNext's end-of-list
     * path, since those read the views and the label map set here.
     */
    public final void bindViews() {
        hashMap = ActionBarHomeActivity.loadSettingsMap();
        Activity activity = appActivity;
        turboPlayLayout = (LinearLayout) activity.findViewById(com.seltavik.ld.lang.russian.R.id.ll_turbo_play);
        playToggle = (ToggleButton) activity.findViewById(com.seltavik.ld.lang.russian.R.id.tbtn_play);
        shuffleView = (ImageView) activity.findViewById(com.seltavik.ld.lang.russian.R.id.btn_shuffle);
        tvTurboPlay = (TextView) activity.findViewById(com.seltavik.ld.lang.russian.R.id.tv_turbo_play);
        spPlay = (TextView) activity.findViewById(com.seltavik.ld.lang.russian.R.id.spinner_timer);
        this.txt_play = (TextView) activity.findViewById(com.seltavik.ld.lang.russian.R.id.tv_play);
        tvShuffleTxt = (TextView) activity.findViewById(com.seltavik.ld.lang.russian.R.id.tv_shuffle_txt);
        tv_repeat_txt = (TextView) activity.findViewById(com.seltavik.ld.lang.russian.R.id.tv_repeat_txt);
        tv_timer = (TextView) activity.findViewById(com.seltavik.ld.lang.russian.R.id.tv_timer);
        turboRepeatLayout = (RelativeLayout) activity.findViewById(com.seltavik.ld.lang.russian.R.id.rl_turbo_repeat);
        repeatImage = (ImageView) activity.findViewById(com.seltavik.ld.lang.russian.R.id.rl_btn_repeat);
        repeatArrow = (ImageView) activity.findViewById(com.seltavik.ld.lang.russian.R.id.repeat_arrow);
        pitchButton = (ImageView) activity.findViewById(com.seltavik.ld.lang.russian.R.id.pitch_btn);
        tv_txt_pitch = (TextView) activity.findViewById(com.seltavik.ld.lang.russian.R.id.txt_pitch);
        pitchLayout = (RelativeLayout) activity.findViewById(com.seltavik.ld.lang.russian.R.id.rl_pitch);
        // Built after repeatImage, repeatArrow and pitchButton are found, because it receives
        // those views.
        repeatPitchPanel = new RepeatPitchPanel(appActivity, repeatImage, repeatArrow, pitchButton, this);
        repeatPitchPanel.bindViews();
        // pitch control needs PlaybackParams (API 23)
        if (Build.VERSION.SDK_INT < 23) {
            // 8 is View.GONE, so the pitch row takes no space on older devices; playRepeat also
            // skips setting the pitch below API 23.
            pitchLayout.setVisibility(8);
        }
        tvTurboPlay.setText((CharSequence) hashMap.get("lblTurboPlay"));
        this.txt_play.setText((CharSequence) hashMap.get("lblPlay"));
        tvShuffleTxt.setText((CharSequence) hashMap.get("lblShuffle"));
        tv_repeat_txt.setText((CharSequence) hashMap.get("lblTurboPlayRepeat"));
        tv_txt_pitch.setText((CharSequence) hashMap.get("lblPitch"));
        tv_timer.setText((CharSequence) hashMap.get("lblTurboPlayDelaytime"));
        View playView = this.txt_play;
        // Each control gets its own code so one listener class can tell the actions apart; the
        // play, shuffle and repeat controls each have distinct codes for their label and their
        // button.
        playView.setOnClickListener(new TurboPlayClickListener(this, 0));
        tvShuffleTxt.setOnClickListener(new TurboPlayClickListener(this, 4));
        tv_repeat_txt.setOnClickListener(new TurboPlayClickListener(this, 5));
        tv_timer.setOnClickListener(new TurboPlayClickListener(this, 6));
        tv_txt_pitch.setOnClickListener(new TurboPlayClickListener(this, 7));
        playToggle.setBackground(DrawableUtils.getDrawable(activity.getBaseContext(), com.seltavik.ld.lang.russian.R.drawable.btn_audio_play));
        LogUtils.applyBackground(activity, com.seltavik.ld.lang.russian.R.drawable.spinner, spPlay);
        repeatImage.setImageDrawable(DrawableUtils.getDrawable(activity.getBaseContext(), com.seltavik.ld.lang.russian.R.drawable.btn_repeat_off));
        pitchButton.setImageDrawable(DrawableUtils.getDrawable(activity.getBaseContext(),
                com.seltavik.ld.lang.russian.R.drawable.pitch_disable_white));
        // Matches delayTime's initial value of 1.
        spPlay.setText(Integer.toString(1));
        // Reads indexes 0 to 12 of LanguageConfig.languages, so that array needs at least 13
        // entries. The flag is set when the target or base language matches any entry or the
        // target is Urdu; it is never cleared here, so a true from an earlier call stays.
        for (int i = 0; i < 13; i++) {
            String targetLanguage = ResourceHelper.targetLanguage;
            String[] languages = LanguageConfig.languages;
            if (targetLanguage.equalsIgnoreCase(languages[i]) || ResourceHelper.targetLanguage.equalsIgnoreCase("Urdu")
                    || ResourceHelper.baseLanguage.equalsIgnoreCase(languages[i])) {
                isListedLanguage = true;
            }
        }
        // Delay choices 1 to 5; tapping spPlay opens this popup, and the chosen item goes to the
        // AdShowCallback set as its callback.
        ListPopup listPopup = new ListPopup(activity);
        PopupItem item1 = new PopupItem(1, "1");
        PopupItem item2 = new PopupItem(2, "2");
        PopupItem item3 = new PopupItem(3, "3");
        PopupItem item4 = new PopupItem(4, "4");
        PopupItem item5 = new PopupItem(5, "5");
        listPopup.addItem(item1);
        listPopup.addItem(item2);
        listPopup.addItem(item3);
        listPopup.addItem(item4);
        listPopup.addItem(item5);
        PopupStyle popupStyle = new PopupStyle(3);
        // The popup itself is registered as its window's dismiss listener.
        listPopup.popupWindow.setOnDismissListener(listPopup);
        listPopup.style = popupStyle;
        listPopup.callback = new AdShowCallback(this, 10);
        playToggle.setOnClickListener(new TurboPlayClickListener(this, 8));
        shuffleView.setOnClickListener(new TurboPlayClickListener(this, 9));
        spPlay.setOnClickListener(new ActionClickListener(7, this, listPopup));
        turboRepeatLayout.setOnClickListener(new TurboPlayClickListener(this, 1));
        pitchButton.setOnClickListener(new TurboPlayClickListener(this, 2));
        DragTouchListener touchListener = new DragTouchListener(this, 5);
        sv_wordsList.setOnTouchListener(touchListener);
        repeatImage.setOnClickListener(new TurboPlayClickListener(this, 3));
    }

    /**
     * Ends playback and returns the screen to idle: clears the playing flags, restores the current
     * row's background, re-enables the list and each laid-out row, and resets the play toggle and
     * label. It does not release mediaPlayer; onBackPressed releases it before calling here.
     */
    public final void stopTurboPlay() {
        checkTurboPlay = false;
        adapter.turboPlayActive = false;
        // Rows are indexed by offset from the first visible position; word 12 with row 9 first
        // visible is child 3. getChildAt gives null outside the laid-out range, so an off-screen
        // row keeps its background.
        int i = currentPosition - getFirstVisiblePosition();
        RecyclerView sv_wordsList = this.sv_wordsList;
        if (sv_wordsList.getChildAt(i) != null) {
            sv_wordsList.getChildAt(currentPosition - getFirstVisiblePosition()).setBackgroundResource(com.seltavik.ld.lang.russian.R.color.shadow_end);
        }
        sv_wordsList.removeOnItemTouchListener(scrollListener);
        ResourceHelper.resetTurboPlayViews(turboPlayLayout, playToggle);
        sv_wordsList.setEnabled(true);
        sv_wordsList.setAlpha(1.0F);
        // Rows that are ViewGroups have their children enabled through ResourceHelper; plain views
        // are enabled directly.
        for (int i1 = 0; i1 < sv_wordsList.getChildCount(); i1++) {
            View childAt = sv_wordsList.getChildAt(i1);
            if (childAt instanceof ViewGroup) {
                ResourceHelper.enableChildren((ViewGroup) childAt);
            } else {
                childAt.setEnabled(true);
            }
        }
        playToggle.setBackground(DrawableUtils.getDrawable(appActivity.getBaseContext(), com.seltavik.ld.lang.russian.R.drawable.btn_audio_play));
        txt_play.setText((CharSequence) hashMap.get("lblPlay"));
        playToggle.setChecked(false);
        // Clearing these makes the next start begin at the first word with a fresh repeat count
        // and allows a wrap again.
        replayWithoutPlay = false;
        currentPosition = 0;
        repeatCounter = 0;
    }

    /**
     * Assumes the list uses a GridLayoutManager; any other layout manager makes the cast throw.
     * Returns RecyclerView.NO_POSITION (-1) when no item is visible.
     */
    public final int getFirstVisiblePosition() {
        return ((GridLayoutManager) sv_wordsList.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /** Plays the current word's audio again until it has been repeated {@code repeatTimes} times, then moves on. */
    public final void playRepeat() {
        if (checkTurboPlay) {
            PrintStream out = System.out;
            LogUtils.printString(new StringBuilder("audioFile name :- "), audioName, out);
        }
        // repeatCounter is not changed here; playNext resets it to 0 for each word, so with a
        // limit of 2 the clip plays while the counter is 0 or 1 and the word ends at 2.
        if (repeatCounter < repeatLimit) {
            // The voice directory is appended directly to extractionPath, so that stored path
            // needs a trailing separator.
            File file = audioFile = new File(globalPreferences.getString("extractionPath", "") + "voice/" + audioName);
            if (checkTurboPlay) {
                boolean exists = file.exists();
                Activity activity = appActivity;
                if (exists) {
                    Uri uri = Uri.fromFile(audioFile);
                    MediaPlayer mediaPlayer = this.mediaPlayer;
                    PlaybackParams params = null;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        this.mediaPlayer = null;
                    }
                    // Only one player exists at a time: the previous one is released before a new
                    // one is created for this clip.
                    this.mediaPlayer = MediaPlayer.create(activity, uri);
                    // create returns null when the file cannot be opened; the clip is then treated
                    // as finished by calling the mode-1 completion handler directly with a null
                    // player, so the sequence still moves on.
                    if (this.mediaPlayer == null) {
                        new TurboCompletionListener(this, 1).onCompletion(null);
                        return;
                    }
                    // PlaybackParams exists from API 23; an exception while building it is printed
                    // and playback continues.
                    if (Build.VERSION.SDK_INT >= 23) {
                        try {
                            ApiCompat.doNothing();
                            params = ApiCompat.createPlaybackParams();
                            params.setPitch(playbackPitch);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        this.mediaPlayer.setPlaybackParams(params);
                    }
                    System.out.println("mediaplayer : " + this.mediaPlayer);
                    // Mode 1 marks these callbacks as belonging to the target-language clip, as
                    // mode 0 marks the base-language clip started by playNext.
                    this.mediaPlayer.setOnErrorListener(new TurboErrorListener(this, 1));
                    this.mediaPlayer.setOnCompletionListener(new TurboCompletionListener(this, 1));
                    this.mediaPlayer.start();
                } else {
                    // A missing target clip ends the session and offers the target language
                    // download.
                    stopTurboPlay();
                    ResourceHelper.showDownloadLanguageDialog(activity, ResourceHelper.targetLanguage);
                }
            }
        } else {
            // Repeat limit reached: clear the row's highlight, then advance one word and let
            // playNext find the next playable one.
            int i = this.currentPosition - getFirstVisiblePosition();
            ViewGroup list = this.sv_wordsList;
            if (list.getChildAt(i) != null) {
                // The row is set to shadow_end and then at once to activity_bg_white_dark_grey, so
                // the second color is what remains.
                list.getChildAt(this.currentPosition - getFirstVisiblePosition()).setBackgroundResource(com.seltavik.ld.lang.russian.R.color.shadow_end);
                int position = this.currentPosition;
                int parity = position % 2;
                list.getChildAt(position - getFirstVisiblePosition())
                        .setBackgroundResource(com.seltavik.ld.lang.russian.R.color.activity_bg_white_dark_grey);
            }
            this.currentPosition++;
            playNext();
        }
    }

    /** Plays the next playable word of the list, skipping locked or audio-less words. */
    public final void playNext() {
        boolean turboPlay = checkTurboPlay;
        RecyclerView list = this.sv_wordsList;
        if (turboPlay) {
            int position = this.currentPosition;
            ArrayList words = allWords;
            int size = words.size();
            boolean germanMedium = this.german_medium;
            ContextWrapper wrapper = appActivity;
            // Still inside the list: the word at currentPosition is either played or skipped.
            if (position < size) {
                PrintStream out = System.out;
                LogUtils.printInt(new StringBuilder("turboplay list for words detail :- ").append(this.currentPosition).append(" _ "),
                        ((Cell) words.get(this.currentPosition)).isUnlocked, out);
                // Marking the word unlocked in the shared list means later passes also treat it as
                // playable.
                if (noUsePitch || purchase_all || purchased_subLibrary) {
                    ((Cell) words.get(this.currentPosition)).isUnlocked = 1;
                }
                // && binds tighter than ||, so a word is skipped when it is locked and
                // german_medium is false, when it is a new word in a listed language, or when
                // either audio name is the text "null". Each skip recurses once, so a long run of
                // skipped words gives a deep call chain.
                if (!germanMedium && ((Cell) words.get(this.currentPosition)).isUnlocked != 1
                        || isListedLanguage && ((Cell) words.get(this.currentPosition)).newWordStatus == 1
                        || ((Cell) words.get(this.currentPosition)).targetAudioName.equalsIgnoreCase("null")
                        || ((Cell) words.get(this.currentPosition)).baseAudioName.equalsIgnoreCase("null")) {
                    this.currentPosition++;
                    playNext();
                } else {
                    System.out.println("is repeat value:- " + replay);
                    // Both terms read the first visible position from the same layout manager, so
                    // i is the difference of two reads and the scroll target is currentPosition
                    // plus half of it.
                    int i = ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() - getFirstVisiblePosition();
                    int current = this.currentPosition;
                    list.smoothScrollToPosition(i / 2 + current);
                    PrintStream out1 = System.out;
                    LogUtils.printInt(new StringBuilder("Position ").append(getFirstVisiblePosition()), this.currentPosition, out1);
                    // Each new word starts its repeat count at zero.
                    repeatCounter = 0;
                    // The target clip name is kept for playRepeat, while the base-language clip is
                    // the one played here.
                    audioName = ((Cell) words.get(this.currentPosition)).targetAudioName;
                    if ((audioFile = new File(globalPreferences.getString("extractionPath", "") + "voice/"
                            + ((Cell) words.get(this.currentPosition)).baseAudioName)).exists()) {
                        if (list.getChildAt(this.currentPosition - getFirstVisiblePosition()) != null) {
                            list.getChildAt(this.currentPosition - getFirstVisiblePosition())
                                    .setBackgroundResource(com.seltavik.ld.lang.russian.R.color.highlight_words);
                        }
                        // A word is being played, so a later wrap from the end of the list is
                        // allowed again.
                        replayWithoutPlay = false;
                        // Replacing the listener keeps just one per-word scroll listener on the
                        // list.
                        if (wordScrollListener != null) {
                            list.removeOnScrollListener(wordScrollListener);
                        }
                        wordScrollListener = new RecyclerScrollListener(this, 4);
                        list.addOnScrollListener(wordScrollListener);
                        Uri uri = Uri.fromFile(audioFile);
                        MediaPlayer mediaPlayer = this.mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            this.mediaPlayer = null;
                        }
                        this.mediaPlayer = MediaPlayer.create(wrapper, uri);
                        // A clip that cannot be opened is passed to the mode-0 completion handler
                        // with a null player, so the sequence continues as if it had finished.
                        if (this.mediaPlayer == null) {
                            new TurboCompletionListener(this, 0).onCompletion(null);
                            return;
                        }
                        System.out.println("mediaplayer : " + this.mediaPlayer);
                        this.mediaPlayer.setOnErrorListener(new TurboErrorListener(this, 0));
                        this.mediaPlayer.setOnCompletionListener(new TurboCompletionListener(this, 0));
                        this.mediaPlayer.start();
                    } else {
                        // A missing base clip ends the session and offers the base language
                        // download.
                        stopTurboPlay();
                        ResourceHelper.showDownloadLanguageDialog(wrapper, ResourceHelper.baseLanguage);
                    }
                }
            } else {
                // End of list. When german_medium is false, words with isUnlocked 0 are counted;
                // if that equals the list size, replay is turned off and a message shown. An empty
                // list also gives 0 equal to 0 and shows the message.
                if (!germanMedium) {
                    lockedCount = 0;
                    for (int i = 0; i < words.size(); i++) {
                        if (((Cell) words.get(i)).isUnlocked == 0) {
                            lockedCount++;
                        }
                    }
                    // every word is locked: stop repeating and tell the user
                    if (lockedCount == words.size()) {
                        this.currentPosition = 0;
                        replay = false;
                        repeatImage.setImageDrawable(DrawableUtils.getDrawable(wrapper.getBaseContext(),
                                com.seltavik.ld.lang.russian.R.drawable.btn_repeat_off));
                        ResourceHelper.showMessage(wrapper,
                                (String) hashMap.get("lblLockedContent") + " : " + (String) hashMap.get("msgAudioNotFound"));
                    }
                }
                // replayWithoutPlay stops endless wrapping: after one wrap it stays true until a
                // word is actually played, so reaching the end again with nothing played stops
                // instead. Example: replay on and every word skipped; the first end wraps to 0,
                // the second stops.
                if (replay && !replayWithoutPlay) {
                    replayWithoutPlay = true;
                    this.currentPosition = 0;
                    playNext();
                } else {
                    stopTurboPlay();
                    ResourceHelper.isDownloading = false;
                }
                // After a wrap this runs once the recursive call returns, scrolling to wherever
                // currentPosition was left.
                list.smoothScrollToPosition(this.currentPosition);
            }
        } else {
            // Playback is off, so only the item touch listener is removed and nothing plays.
            list.removeOnItemTouchListener(scrollListener);
        }
    }

    @Override
    public final void onBackPressed() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            this.mediaPlayer = null;
        }
        stopTurboPlay();
        ResourceHelper.isDownloading = false;
    }
}
