/*
 * Runs one step of an edit-word sync, chosen by the kind given at construction. Kind 0 only logs
 * that progress has started. Every other kind shows the thank-you message on the EditWordDialog
 * held in host.target, clears its submitted flag and finishes it. The success and failure paths
 * differ only in the value written to contributeCounterUpdated and in the log line.
 */
package app.listeners;

import com.seltavik.ld.lang.activity.EditWordDialog;

import app.core.events.ItemClickHandler;

public final class SyncResultRunnable implements Runnable {
    public final int kind;
    public final ItemClickHandler host;

    public SyncResultRunnable(ItemClickHandler ownerAdapter, int i) {
        this.kind = i;
        this.host = ownerAdapter;
    }

    @Override
    public final void run() {
        // This message is printed only by the success case.
        String str = "Progress check : syncFavouriteCall clicked : Complete : Visibility : Gone";
        Object obj = this.host;
        switch (this.kind) {
            // Kind 0 reads and changes no state; it only logs.
            case 0:
                System.out.println("Progress check : syncFavouriteCall clicked : Start : Visibility : visible");
                return;
            // Success path: contributeCounterUpdated is set to true before the screen closes.
            case 1:
                ((EditWordDialog) ((ItemClickHandler) obj).target).showThankYouMessage();
                ((EditWordDialog) ((ItemClickHandler) obj).target).contributeCounterUpdated = true;
                ((EditWordDialog) ((ItemClickHandler) obj).target).submitted = false;
                ((EditWordDialog) ((ItemClickHandler) obj).target).finish();
                System.out.println(str);
                return;
            // Every kind other than 0 and 1 is treated as a failure and leaves
            // contributeCounterUpdated false.
            default:
                ((EditWordDialog) ((ItemClickHandler) obj).target).showThankYouMessage();
                ((EditWordDialog) ((ItemClickHandler) obj).target).contributeCounterUpdated = false;
                ((EditWordDialog) ((ItemClickHandler) obj).target).submitted = false;
                ((EditWordDialog) ((ItemClickHandler) obj).target).finish();
                System.out.println("Progress check : syncFavouriteCall clicked : Failed : Visibility : Gone");
                return;
        }
    }
}
