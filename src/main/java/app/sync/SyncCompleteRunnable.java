/*
 * Runnable that prints a sync-complete message chosen by type, 0 or any other value, and then
 * calls onSyncComplete on the SyncCallback.
 */
package app.sync;

import callbacks.SyncCallback;

public final class SyncCompleteRunnable implements Runnable {
    public final int type;
    public final SyncCallback listener;

    public SyncCompleteRunnable(SyncCallback syncCallback, int i) {
        this.type = i;
        this.listener = syncCallback;
    }

    @Override
    public final void run() {
        int i = this.type;
        SyncCallback syncCallback = this.listener;
        // Only the printed message differs between the branches, and both end with the same
        // callback.
        switch (i) {
            case 0:
                System.out.println("Edubank count sync complete");
                syncCallback.onSyncComplete();
                return;
            default:
                System.out.println("SyncQuickList: NonSync category is updated to firebase.");
                syncCallback.onSyncComplete();
                return;
        }
    }
}
