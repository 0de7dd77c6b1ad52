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
            if (this.task.currentCell.value.equalsIgnoreCase("null")) {
               ((PotpurriTableActivity)this.task.tableContext).highlightTableCell(this.task.row, false, true);
            } else {
               ((PotpurriTableActivity)this.task.tableContext).highlightTableCell(this.task.row, false, false);
            }

            this.task.playCount = this.task.playCount + 1;
            this.task.playCell();
            break;
         default:
            System.out.println("red theme :- 7");
            ((PotpurriTableActivity)this.task.tableContext).highlightTargetCell(this.task.row, this.task.column, false, false);
            this.task.column = this.task.column + 1;
            this.task.playCell();
      }

   }
}
