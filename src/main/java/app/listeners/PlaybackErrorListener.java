/*
 * Handles a MediaPlayer error during table playback by releasing the player, highlighting the
 * current cell in the PotpurriTableActivity host and stopping playback. Mode 0 highlights by row,
 * and any other mode by row and column. The last highlight flag is true only when the language
 * (mode 0), or both the voice name and the cell text (other modes), equal the text "null".
 */
package app.listeners;

import android.media.MediaPlayer;

import com.seltavik.ld.lang.activity.PotpurriTableActivity;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final int mode;
    public final RowAudioPlayer owner;

    public PlaybackErrorListener(RowAudioPlayer rowAudioPlayer, int i2) {
        this.mode = i2;
        this.owner = rowAudioPlayer;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i2, int i3) {
        int i4 = this.mode;
        RowAudioPlayer rowAudioPlayer = this.owner;
        switch (i4) {
            case 0:
                // The player is released first in both modes, and stopPlayback(true) runs last on
                // every path.
                rowAudioPlayer.mediaPlayer.release();
                // The test compares with the string "null", ignoring case, so currentCell and its
                // language must be non-null references.
                if (rowAudioPlayer.currentCell.language.equalsIgnoreCase("null")) {
                    ((PotpurriTableActivity) rowAudioPlayer.tableHost).highlightTableCell(rowAudioPlayer.currentRow, false, true);
                } else {
                    ((PotpurriTableActivity) rowAudioPlayer.tableHost).highlightTableCell(rowAudioPlayer.currentRow, false, false);
                }
                rowAudioPlayer.stopPlayback(true);
                // Returning false marks the error as unhandled, and MediaPlayer then calls its
                // OnCompletionListener if one is set.
                return false;
            default:
                rowAudioPlayer.mediaPlayer.release();
                if (rowAudioPlayer.currentCell.voiceName.equalsIgnoreCase("null")) {
                    // The text is read from the cells grid at the current row and column, not from
                    // currentCell.
                    if (rowAudioPlayer.cells[rowAudioPlayer.currentRow][rowAudioPlayer.currentColumn].text.equalsIgnoreCase("null")) {
                        System.out.println("red theme :- 4");
                        ((PotpurriTableActivity) rowAudioPlayer.tableHost).highlightTargetCell(rowAudioPlayer.currentRow, rowAudioPlayer.currentColumn, false, true);
                        rowAudioPlayer.stopPlayback(true);
                        return false;
                    }
                    System.out.println("red theme :- 5");
                } else {
                    System.out.println("red theme :- 6");
                }
                ((PotpurriTableActivity) rowAudioPlayer.tableHost).highlightTargetCell(rowAudioPlayer.currentRow, rowAudioPlayer.currentColumn, false, false);
                rowAudioPlayer.stopPlayback(true);
                return false;
        }
    }
}
