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
                rowAudioPlayer.player.release();
                if (rowAudioPlayer.currentCell.audio.equalsIgnoreCase("null")) {
                    ((PotpurriTableActivity) rowAudioPlayer.tableContext).highlightTableCell(rowAudioPlayer.row, false, true);
                } else {
                    ((PotpurriTableActivity) rowAudioPlayer.tableContext).highlightTableCell(rowAudioPlayer.row, false, false);
                }
                rowAudioPlayer.stop(true);
                return false;
            default:
                rowAudioPlayer.player.release();
                if (rowAudioPlayer.currentCell.challengeAudio.equalsIgnoreCase("null")) {
                    if (rowAudioPlayer.cells[rowAudioPlayer.row][rowAudioPlayer.column].targetAudio.equalsIgnoreCase("null")) {
                        System.out.println("red theme :- 4");
                        ((PotpurriTableActivity) rowAudioPlayer.tableContext).highlightTargetCell(rowAudioPlayer.row, rowAudioPlayer.column, false, true);
                        rowAudioPlayer.stop(true);
                        return false;
                    }
                    System.out.println("red theme :- 5");
                } else {
                    System.out.println("red theme :- 6");
                }
                ((PotpurriTableActivity) rowAudioPlayer.tableContext).highlightTargetCell(rowAudioPlayer.row, rowAudioPlayer.column, false, false);
                rowAudioPlayer.stop(true);
                return false;
        }
    }
}
