/*
 * Posted to the main thread's Handler by QuickListSyncTask and WordSyncTask to report the end of a
 * quick-list sync. Every kind calls syncCallback.onSyncComplete(), and kind changes only the log
 * line. WordSyncTask passes 1, and QuickListSyncTask passes 0 or 2.
 */
package app.sync;

public final class QuickListSyncRunnable implements Runnable {
    public final QuickListSyncTask syncTask;
    public final int kind;

    public QuickListSyncRunnable(QuickListSyncTask syncTask, int kind) {
        this.kind = kind;
        this.syncTask = syncTask;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        final QuickListSyncTask syncTask = this.syncTask;
        switch(kind) {
            case 0:
                System.out.println("quick list sync complete");
                syncTask.syncCallback.onSyncComplete();
                return;
            case 1:
                System.out.println("SyncQuickList : quick list sync complete");
                syncTask.syncCallback.onSyncComplete();
                return;
            default:
                System.out.println("quick list sync complete");
                syncTask.syncCallback.onSyncComplete();
                return;
        }

    }
}
