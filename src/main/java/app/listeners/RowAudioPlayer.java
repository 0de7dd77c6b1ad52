/*
 * Walks a table of cells as a timed audio sequence: rows from index 1 onward, and in each row the
 * header cell in column 0 first, then columns 1 to the end. playRow and playCell call each other
 * and share the cursor fields currentRow, currentColumn and repeatCount. Each played cell is
 * highlighted, both scroll views are moved to keep it in view, and its voice file under a stored
 * extraction path is played through a fresh MediaPlayer. The error and completion listeners and
 * the delayed runnables are handed this instance. stopPlayback clears the turbo flags, the
 * highlight and the cursor.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.PotpurriTableActivity;
import com.seltavik.ld.lang.russian.R;

import app.billing.LanguageConfig;
import app.common.ResourceHelper;
import app.sync.LanguageManager;
import callbacks.TableHost;
import logging.LogUtils;
import app.model.Cell;
import app.ui.DrawableUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public final class RowAudioPlayer {
    public RelativeLayout headerLayout;
    public ImageView firstIcon;
    public ImageView secondIcon;
    public ImageView thirdIcon;
    public ImageView fourthIcon;
    public RelativeLayout panelLayout;
    public LinearLayout controlsLayout;
    public ToggleButton playToggle;
    public TextView firstLabel;
    public TextView playLabel;
    public TextView thirdLabel;
    public TextView fourthLabel;
    public TextView fifthLabel;
    public TextView sixthLabel;
    /**
     * Raw map of UI label texts; stopPlayback reads the "lblPlay" entry, so the map must be
     * assigned before playback can be stopped.
     */
    public HashMap labels;
    public Cell currentCell;
    public MediaPlayer mediaPlayer;
    public File voiceFile;
    public TextView extraLabel;
    public RepeatPitchPanel repeatPitchPanel;
    /**
     * Row 0 is never played: the cursor starts at 1, and playCell reads cells[0][column].language
     * as each column's language.
     */
    public int defaultRow = 1;
    public int currentRow = 1;
    public int currentColumn = 0;
    /**
     * Counts header plays in the current row; playRow and each non-header cell reset it to 0, and
     * playCell compares it with repeatTimes.
     */
    public int repeatCount = 0;
    public boolean isPlaying = false;
    public int repeatTimes = 1;
    public boolean firstOption = false;
    public boolean secondOption = false;
    public boolean thirdOption = false;
    /**
     * When set, playRow wraps back to row 1 after the last row instead of stopping.
     */
    public boolean repeatEnabled = false;
    /**
     * Passed to PlaybackParams.setPitch when a header cell plays on API 23 or later.
     */
    public float playbackSpeed = 1.0F;
    /**
     * Vertical step per row: scrollY grows by this amount on the first header play of each row
     * after row 1, e.g. 80 gives 80 for row 2 and 160 for row 3.
     */
    public int rowScrollHeight = 0;
    public int scrollY = 0;
    /**
     * Horizontal step per column: colScrollX grows by this amount for each new column after column
     * 1.
     */
    public int colScrollWidth = 0;
    public int colScrollX = 0;
    /**
     * Column last scrolled to; playCell compares it with currentColumn so that staying in the same
     * column does not scroll again.
     */
    public int lastColumn = 0;
    public boolean languageMatched = false;
    public RelativeLayout repeatLayout, container;
    public ImageView stopIcon, nextIcon, prevIcon, repeatIcon;
    public TextView timeLabel, statusLabel, hintLabel, infoLabel, wordLabel;
    public RepeatPitchPanel grid;
    public boolean flagX = false, flagY = false;
    public final Cell[][] cells;
    public final Activity activity;
    public final VerticalScrollView rowScrollView;
    public final SyncScrollView columnScrollView;
    public final PotpurriTableActivity tableActivity;
    public final TableHost tableHost;
    public final RelativeLayout layout;
    public final ActionBarHomeActivity actionBarHome;

    /**
     * rowScrollHeight and colScrollWidth are per-step scroll distances, not total sizes; the
     * scroll views are the ones playCell moves.
     */
    public RowAudioPlayer(Activity activity, Cell[][] cellArr, PotpurriTableActivity potpurriTableActivity, int rowScrollHeight, VerticalScrollView scrollV, int colScrollWidth, SyncScrollView scrollH, TableHost tableHost, RelativeLayout relativeLayout) {
        this.cells = cellArr;
        this.activity = activity;
        this.rowScrollHeight = rowScrollHeight;
        this.rowScrollView = scrollV;
        this.colScrollWidth = colScrollWidth;
        this.columnScrollView = scrollH;
        this.tableActivity = potpurriTableActivity;
        this.tableHost = tableHost;
        this.layout = relativeLayout;
        this.actionBarHome = new ActionBarHomeActivity();
        activity.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).edit();
    }

    /**
     * Stops the turbo playback and resets position and scrolling.
     * When cellsAlreadyReset is false the highlight of the current cells is cleared here.
     */
    public final void stopPlayback(boolean cellsAlreadyReset) {
        // Clearing the activity's turbo flags together with isPlaying makes any pending playRow or
        // playCell call return at its isPlaying check.
        this.isPlaying = false;
        this.tableActivity.turboRunning = false;
        this.tableActivity.turboStarted = false;
        ResourceHelper.enableViewGroupExcept(this.controlsLayout, this.playToggle);
        this.playToggle.setBackground(DrawableUtils.getDrawable(this.activity.getBaseContext(), R.drawable.btn_audio_play));
        // The label text is only replaced when the map holds an entry for it.
        if (this.labels.get("lblPlay") != null) {
            this.playLabel.setText((CharSequence) this.labels.get("lblPlay"));
        }
        this.playToggle.setChecked(false);
        LogUtils.printWithInt(new StringBuilder(" current row and col number :- ").append(this.currentRow).append(", "), this.currentColumn, System.out);
        // True is passed by playRow once currentRow has run past the last row, where
        // cells[currentRow] would be out of range, and by playCell after it has already cleared
        // the highlight itself.
        if (cellsAlreadyReset) {
            System.out.println("red theme :- 12");
        } else {
            LogUtils.printWithInt(new StringBuilder("red theme :- 13, ").append(this.cells[this.currentRow][this.currentColumn].text).append(", ").append(this.currentRow).append(", "), this.currentColumn, System.out);
            PotpurriTableActivity potpurriTableActivity = (PotpurriTableActivity) this.tableHost;
            // The header highlight of the row is cleared first in every case; the branches below
            // redo it with the "null" flag where it applies.
            potpurriTableActivity.highlightTableCell(this.currentRow, false, false);
            if (this.currentColumn != 0) {
                LogUtils.printWithInt(new StringBuilder("red theme :- 14, ").append(this.cells[this.currentRow][this.currentColumn].text).append(", ").append(this.currentRow).append(", "), this.currentColumn, System.out);
                // The last argument is true only when the cell text is the literal string "null",
                // compared without case.
                if (this.cells[this.currentRow][this.currentColumn].text.equalsIgnoreCase("null")) {
                    potpurriTableActivity.highlightTargetCell(this.currentRow, this.currentColumn, false, true);
                } else {
                    potpurriTableActivity.highlightTargetCell(this.currentRow, this.currentColumn, false, false);
                }
                // For column 1 the header cell is cleared again, using the header text to pick the
                // "null" flag.
                if (this.currentColumn - 1 == 0) {
                    LogUtils.printWithInt(new StringBuilder("red theme :- 16, ").append(this.cells[this.currentRow][this.currentColumn].text).append(", ").append(this.currentRow).append(", "), this.currentColumn, System.out);
                    if (!this.cells[this.currentRow][0].text.equalsIgnoreCase("null")) {
                        potpurriTableActivity.highlightTableCell(this.currentRow, false, false);
                    } else {
                        potpurriTableActivity.highlightTableCell(this.currentRow, false, true);
                    }
                }
            } else if (this.currentColumn == 0) {
                LogUtils.printWithInt(new StringBuilder("red theme :- 15, ").append(this.cells[this.currentRow][this.currentColumn].text).append(", ").append(this.currentRow).append(", "), this.currentColumn, System.out);
                if (!this.cells[this.currentRow][0].text.equalsIgnoreCase("null")) {
                    potpurriTableActivity.highlightTableCell(this.currentRow, false, false);
                } else {
                    potpurriTableActivity.highlightTableCell(this.currentRow, false, true);
                }
            }
        }
        // The cursor and both scroll accumulators return to the start, so the next run begins at
        // row 1, column 0.
        this.currentRow = 1;
        this.currentColumn = 0;
        this.scrollY = 0;
        this.colScrollX = 0;
        // A set turboEnabled flag is consumed here and the views stay where they are; otherwise
        // both scroll views return to the origin.
        if (this.tableActivity.turboEnabled) {
            this.tableActivity.turboEnabled = false;
        } else {
            this.rowScrollView.smoothScrollTo(0, 0);
            this.columnScrollView.smoothScrollTo(0, 0);
        }
        // Resetting lastColumn makes the first column-1 cell of the next run scroll again.
        this.lastColumn = 0;
    }

    /**
     * Starts the row at currentRow from column 0, or, past the last row, wraps or stops. With five
     * rows (one header row plus four), rows 1 to 4 play and the call at row 5 wraps or stops.
     */
    public final void playRow() {
        if (this.isPlaying) {
            if (this.currentRow < this.cells.length) {
                this.repeatCount = 0;
                this.currentColumn = 0;
                playCell();
            } else {
                if (this.repeatEnabled) {
                    this.currentRow = 1;
                    this.currentColumn = 0;
                    this.scrollY = 0;
                    this.colScrollX = 0;
                    playRow();
                    return;
                }
                stopPlayback(true);
            }
        }
    }

    /**
     * Plays the cell at the cursor. When the column runs past the end it moves to the next row
     * through playRow. Column 0 branches to the header path below; other columns use the path that
     * follows.
     */
    public final void playCell() {
        if (this.isPlaying) {
            // Width is taken from row 0, so every row is indexed up to cells[0].length - 1.
            if (this.currentColumn < this.cells[0].length) {
                String[] strArr = LanguageConfig.languages;
                HorizontalScrollView horizontalScrollView = this.columnScrollView;
                ScrollView scrollView = this.rowScrollView;
                Context context = this.activity;
                TableHost tableHost = this.tableHost;
                if (this.currentColumn != 0) {
                    this.repeatCount = 0;
                    if (this.isPlaying) {
                        this.currentCell = this.cells[this.currentRow][this.currentColumn];
                        this.languageMatched = false;
                        // languageMatched becomes true if the column's language equals any of the
                        // first 13 entries of LanguageConfig.languages, ignoring case; the array
                        // needs at least 13 entries.
                        for (int i = 0; i < 13; i++) {
                            LogUtils.printWithText(new StringBuilder("Selected Language Name turboPlay :- ").append(this.cells[0][this.currentColumn].language).append(" "), strArr[i], System.out);
                            if (this.cells[0][this.currentColumn].language.equalsIgnoreCase(strArr[i])) {
                                this.languageMatched = true;
                            }
                        }
                        // The cell is highlighted as active. The last argument is true only when
                        // the cell has neither a voice name nor text, both being the string
                        // "null".
                        if (this.currentCell.voiceName.equalsIgnoreCase("null")) {
                            if (this.cells[this.currentRow][this.currentColumn].text.equalsIgnoreCase("null")) {
                                System.out.println("red theme :- 1");
                                PotpurriTableActivity tableActivity = (PotpurriTableActivity) tableHost;
                                tableActivity.highlightTargetCell(this.currentRow, this.currentColumn, true, true);
                            } else {
                                System.out.println("red theme :- 2");
                                PotpurriTableActivity tableActivity2 = (PotpurriTableActivity) tableHost;
                                tableActivity2.highlightTargetCell(this.currentRow, this.currentColumn, true, false);
                            }
                        } else {
                            System.out.println("red theme :- 3");
                            PotpurriTableActivity tableActivity3 = (PotpurriTableActivity) tableHost;
                            tableActivity3.highlightTargetCell(this.currentRow, this.currentColumn, true, false);
                        }
                        // Columns after 1 advance colScrollX by colScrollWidth. With a width of
                        // 200, column 2 scrolls to 200 and column 3 to 400. Column 1 scrolls back
                        // to the left edge.
                        if (this.lastColumn != this.currentColumn) {
                            this.lastColumn = this.currentColumn;
                            if (this.currentColumn != 1) {
                                int i3 = this.colScrollWidth + this.colScrollX;
                                this.colScrollX = i3;
                                horizontalScrollView.smoothScrollTo(i3, 0);
                            } else {
                                LogUtils.printWithInt(new StringBuilder("scroll to height :- ").append(this.scrollY), this.colScrollX, System.out);
                                horizontalScrollView.smoothScrollTo(0, 0);
                            }
                            scrollView.smoothScrollTo(0, this.scrollY);
                        } else if (this.lastColumn == 1) {
                            LogUtils.printWithInt(new StringBuilder("scroll to height :- ").append(this.scrollY), this.colScrollX, System.out);
                            horizontalScrollView.smoothScrollTo(0, 0);
                            scrollView.smoothScrollTo(0, this.scrollY);
                        }
                        // The stored extraction path is joined directly with "voice/" and the
                        // voice name, so it needs its own trailing separator.
                        this.voiceFile = new File(context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getString("extractionPath", "") + "voice/" + this.currentCell.voiceName);
                        if (this.voiceFile.exists()) {
                            Uri uriFromFile = Uri.fromFile(this.voiceFile);
                            // Any previous player is released before a new one is created, so only
                            // one MediaPlayer is held at a time.
                            if (this.mediaPlayer != null) {
                                this.mediaPlayer.release();
                                this.mediaPlayer = null;
                            }
                            this.mediaPlayer = MediaPlayer.create(context, uriFromFile);
                            // MediaPlayer.create returns null when the file cannot be prepared.
                            // The same 500 ms runnable used for cells without audio is then posted
                            // instead of playing.
                            if (this.mediaPlayer == null) {
                                new Handler().postDelayed(new TableTickRunnable(this, 1), 500L);
                                return;
                            }
                            // The second argument 1 marks a non-header cell; the header path below
                            // passes 0 to the same listener and runnable types.
                            this.mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this, 1));
                            this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 1));
                            this.mediaPlayer.start();
                            return;
                        }
                        // With no file on disk, a cell that names a voice but has audioFlag other
                        // than 1, or a column language outside the list, is treated as
                        // undownloaded: playback stops and the download dialog opens for the
                        // cell's language index.
                        if ((this.currentCell.audioFlag != 1 || !this.languageMatched) && !this.currentCell.voiceName.equalsIgnoreCase("null")) {
                            System.out.println("red theme :- 11");
                            ((PotpurriTableActivity) tableHost).highlightTargetCell(this.currentRow, this.currentColumn, false, false);
                            // True skips stopPlayback's own clearing, because the highlight was
                            // cleared on the line above.
                            stopPlayback(true);
                            ResourceHelper.showDownloadLanguageDialog(context, LanguageManager.getInstance(context).getLanguageName(this.currentCell.languageIndex));
                            return;
                        }
                        // No audio expected for this cell: move on after a short pause
                        new Handler().postDelayed(new TableTickRunnable(this, 1), 500L);
                    }
                    return;
                }
                // The row header cell (column 0) is played repeatTimes times before the other columns
                if (this.repeatCount < this.repeatTimes) {
                    // Resetting the horizontal accumulator makes each row's columns start again
                    // from the left edge.
                    this.colScrollX = 0;
                    this.currentCell = this.cells[this.currentRow][this.currentColumn];
                    if (this.currentCell.language.equalsIgnoreCase("null")) {
                        ((PotpurriTableActivity) tableHost).highlightTableCell(this.currentRow, true, true);
                    } else {
                        ((PotpurriTableActivity) tableHost).highlightTableCell(this.currentRow, true, false);
                    }
                    // Only the first header play of rows after row 1 advances scrollY, so repeats
                    // do not scroll further. Row 1 scrolls to the current scrollY, which
                    // stopPlayback and the wrap in playRow set to 0.
                    if (this.currentRow != 1) {
                        if (this.repeatCount == 0) {
                            int i5 = this.rowScrollHeight + this.scrollY;
                            this.scrollY = i5;
                            scrollView.smoothScrollTo(0, i5);
                            horizontalScrollView.smoothScrollTo(0, 0);
                        }
                    } else {
                        scrollView.smoothScrollTo(0, this.scrollY);
                    }
                    this.languageMatched = false;
                    // Header cells are matched by the global ResourceHelper.languageName rather
                    // than by a column language.
                    for (int i6 = 0; i6 < 13; i6++) {
                        LogUtils.printWithText(new StringBuilder("Selected Language Name turboPlay4 :- ").append(ResourceHelper.languageName).append("_ "), strArr[i6], System.out);
                        if (ResourceHelper.languageName.equalsIgnoreCase(strArr[i6])) {
                            this.languageMatched = true;
                        }
                    }
                    System.out.println("Selected Language Name turboPlay4 :- " + this.languageMatched);
                    this.voiceFile = new File(context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getString("extractionPath", "") + "voice/" + this.currentCell.voiceName);
                    if (this.voiceFile.exists()) {
                        Uri uriFromFile2 = Uri.fromFile(this.voiceFile);
                        if (this.mediaPlayer != null) {
                            this.mediaPlayer.release();
                            this.mediaPlayer = null;
                        }
                        this.mediaPlayer = MediaPlayer.create(context, uriFromFile2);
                        if (this.mediaPlayer == null) {
                            new Handler().postDelayed(new TableTickRunnable(this, 0), 500L);
                            return;
                        }
                        // PlaybackParams and setPlaybackParams exist only from API 23, so older
                        // devices play at default settings.
                        if (Build.VERSION.SDK_INT >= 23) {
                            PlaybackParams playbackParams = null;
                            // Failures while building the parameters are only printed to the stack
                            // trace.
                            try {
                                ApiCompat.initPlaybackParams();
                                playbackParams = ApiCompat.createPlaybackParams();
                                playbackParams.setPitch(this.playbackSpeed);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            this.mediaPlayer.setPlaybackParams(playbackParams);
                        }
                        this.mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this, 0));
                        this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 0));
                        this.mediaPlayer.start();
                        return;
                    }
                    // Same undownloaded check as for other columns. Here the header highlight is
                    // cleared, and the dialog gets the global language name lower-cased with the
                    // English locale.
                    if ((this.currentCell.audioFlag != 1 || !this.languageMatched) && !this.currentCell.voiceName.equalsIgnoreCase("null")) {
                        if (this.currentCell.language.equalsIgnoreCase("null")) {
                            ((PotpurriTableActivity) tableHost).highlightTableCell(this.currentRow, false, true);
                        } else {
                            ((PotpurriTableActivity) tableHost).highlightTableCell(this.currentRow, false, false);
                        }
                        stopPlayback(true);
                        ResourceHelper.showDownloadLanguageDialog(context, ResourceHelper.languageName.toLowerCase(Locale.ENGLISH));
                        return;
                    }
                    new Handler().postDelayed(new TableTickRunnable(this, 0), 500L);
                    return;
                }
                // After the header has played repeatTimes times, the recursion continues at column
                // 1, where repeatCount is reset.
                this.currentColumn++;
                playCell();
            } else {
                // Past the last column, playRow takes the next row and resets the column and
                // repeatCount.
                this.currentRow++;
                playRow();
            }
        }
    }
}
