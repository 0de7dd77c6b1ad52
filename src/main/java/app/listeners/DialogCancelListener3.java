/*
 * Dismisses the dialog it is attached to when that dialog is cancelled; the action code is stored,
 * but 0 and every other value lead to the same dismiss.
 */
package app.listeners;

import android.content.DialogInterface;

/** OnCancelListener for ContributeDialog and EditWordDialog progress dialogs. */
public final class DialogCancelListener3 implements DialogInterface.OnCancelListener {

  private final int action;

  public DialogCancelListener3(int i) {
    this.action = i;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    switch (this.action) {
      case 0:
        dialogInterface.dismiss();
        return;
      default:
        dialogInterface.dismiss();
        return;
    }
  }
}
