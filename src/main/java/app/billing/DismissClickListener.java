/*
 * Dialog button handler that only dismisses its dialog: the kind 0 branch and every other kind
 * value do exactly the same thing.
 */
package app.billing;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                break;
            case 1:
            default:
                dialogInterface.dismiss();
        }
    }
}
