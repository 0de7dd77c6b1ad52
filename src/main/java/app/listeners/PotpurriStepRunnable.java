/*
 * Advances the potpurri table's audio playback by one step for a RowAudioPlayer: it updates the
 * activity's highlighting and the player's position, then calls playCell. stepMode 0 re-highlights
 * the current row and increments repeatCount; any other value clears the current target cell's
 * highlight and moves one column right.
 */
package app.listeners;

import com.seltavik.ld.lang.activity.PotpurriTableActivity;

public final class PotpurriStepRunnable implements Runnable {
   public final int stepMode;
   public final RowAudioPlayer task;

   public PotpurriStepRunnable(RowAudioPlayer task, int stepMode) {
      this.stepMode = stepMode;
      this.task = task;
   }

   @Override
   public final void run() {
      switch (this.stepMode) {
         case 0:
            // The cell language is compared case-insensitively with the literal text "null", and
            // the result sets the last flag passed to highlightTableCell.
            if (this.task.currentCell.language.equalsIgnoreCase("null")) {
               ((PotpurriTableActivity)this.task.tableHost).highlightTableCell(this.task.currentRow, false, true);
            } else {
               ((PotpurriTableActivity)this.task.tableHost).highlightTableCell(this.task.currentRow, false, false);
            }

            this.task.repeatCount = this.task.repeatCount + 1;
            this.task.playCell();
            break;
         default:
            System.out.println("red theme :- 7");
            ((PotpurriTableActivity)this.task.tableHost).highlightTargetCell(this.task.currentRow, this.task.currentColumn, false, false);
            this.task.currentColumn = this.task.currentColumn + 1;
            this.task.playCell();
      }

   }
}
