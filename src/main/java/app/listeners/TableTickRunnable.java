package app.listeners;

import android.util.Log;

import com.seltavik.ld.lang.activity.PotpurriTableActivity;

import java.io.PrintStream;

import logging.LogUtils;

public final class TableTickRunnable implements Runnable {
    public final int kind;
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
                if (rowAudioPlayer.currentCell.label.equalsIgnoreCase("null")) {
                    ((PotpurriTableActivity) rowAudioPlayer.tableContext).i0(rowAudioPlayer.row, false, true);
                } else {
                    if (rowAudioPlayer.playing) {
                        ((PotpurriTableActivity) rowAudioPlayer.tableContext).i0(rowAudioPlayer.row, false, false);
                    }
                }
                rowAudioPlayer.column++;
                rowAudioPlayer.playCell();
                break;
            default:
                Log.d("Handler", "Running Handler");
                PrintStream printStream = System.out;
                StringBuilder builder = new StringBuilder("words rendering :- ").append(rowAudioPlayer.cells[0][rowAudioPlayer.column].label).append(" ");
                LogUtils.appendAndPrint(builder, rowAudioPlayer.cells[rowAudioPlayer.row][rowAudioPlayer.column].word, printStream);
                if (rowAudioPlayer.cells[rowAudioPlayer.row][rowAudioPlayer.column].word.equalsIgnoreCase("null")) {
                    System.out.println("red theme :- 8");
                    ((PotpurriTableActivity) rowAudioPlayer.tableContext).j0(rowAudioPlayer.row, rowAudioPlayer.column, false, true);
                } else {
                    System.out.println("red theme :- 9");
                    if (rowAudioPlayer.playing) {
                        ((PotpurriTableActivity) rowAudioPlayer.tableContext).j0(rowAudioPlayer.row, rowAudioPlayer.column, false, false);
                    }
                }
                rowAudioPlayer.column++;
                rowAudioPlayer.playCell();
                break;
        }
    }
}
