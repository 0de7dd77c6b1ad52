/*
 * Advances RowAudioPlayer by one table column per run. Each run first highlights the current
 * position on the host PotpurriTableActivity, then increments currentColumn and calls playCell.
 * Kind 0 highlights the whole current row. Any other kind highlights only the cell at currentRow
 * and currentColumn. Both compare against the literal text "null" to pick the third highlight
 * argument, and both skip the normal highlight when isPlaying is false.
 */
package app.listeners;

import android.util.Log;

import com.seltavik.ld.lang.activity.PotpurriTableActivity;

import java.io.PrintStream;

import logging.LogUtils;

public final class TableTickRunnable implements Runnable {
    public final int kind;
    /**
     * tableHost must be a PotpurriTableActivity, because both branches cast it to that type.
     */
    public final RowAudioPlayer state;

    public TableTickRunnable(RowAudioPlayer rowAudioPlayer, int i) {
        this.kind = i;
        this.state = rowAudioPlayer;
    }

    @Override
    public final void run() {
        RowAudioPlayer rowAudioPlayer = this.state;
        switch (this.kind) {
            case 0:
                Log.d("Handler", "Running Handler");
                // The text "null" always triggers the highlight with its third argument true;
                // other cells are highlighted only while playback is active.
                if (rowAudioPlayer.currentCell.language.equalsIgnoreCase("null")) {
                    ((PotpurriTableActivity) rowAudioPlayer.tableHost).highlightTableCell(rowAudioPlayer.currentRow, false, true);
                } else {
                    if (rowAudioPlayer.isPlaying) {
                        ((PotpurriTableActivity) rowAudioPlayer.tableHost).highlightTableCell(rowAudioPlayer.currentRow, false, false);
                    }
                }
                // The column advances before playCell, so the next call handles the following
                // cell.
                rowAudioPlayer.currentColumn++;
                rowAudioPlayer.playCell();
                break;
            default:
                Log.d("Handler", "Running Handler");
                PrintStream printStream = System.out;
                // The language label comes from row 0 of the current column, while the logged text
                // comes from currentRow.
                StringBuilder builder = new StringBuilder("words rendering :- ").append(rowAudioPlayer.cells[0][rowAudioPlayer.currentColumn].language).append(" ");
                LogUtils.appendAndPrint(builder, rowAudioPlayer.cells[rowAudioPlayer.currentRow][rowAudioPlayer.currentColumn].text, printStream);
                // A cell whose text is the literal "null" is marked with the third argument true,
                // even when playback is not active.
                if (rowAudioPlayer.cells[rowAudioPlayer.currentRow][rowAudioPlayer.currentColumn].text.equalsIgnoreCase("null")) {
                    System.out.println("red theme :- 8");
                    ((PotpurriTableActivity) rowAudioPlayer.tableHost).highlightTargetCell(rowAudioPlayer.currentRow, rowAudioPlayer.currentColumn, false, true);
                } else {
                    System.out.println("red theme :- 9");
                    if (rowAudioPlayer.isPlaying) {
                        ((PotpurriTableActivity) rowAudioPlayer.tableHost).highlightTargetCell(rowAudioPlayer.currentRow, rowAudioPlayer.currentColumn, false, false);
                    }
                }
                // As in kind 0, the column moves on and playCell is called after highlighting,
                // whichever branch ran.
                rowAudioPlayer.currentColumn++;
                rowAudioPlayer.playCell();
                break;
        }
    }
}
