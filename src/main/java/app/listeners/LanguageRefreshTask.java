/*
 * Starts the purchase flow on the SingleLanguageBePro screen that owns the task's callback, using
 * that screen's skuDetails. Index 0, index 1 and any other index all make the same call, so
 * widgetIndex does not change the outcome.
 */
package app.listeners;

import com.seltavik.ld.lang.activity.SingleLanguageBePro;

public final class LanguageRefreshTask implements Runnable {
    public final int widgetIndex;
    public final TaskCallback widgetRef;

    public LanguageRefreshTask(TaskCallback taskCallback, int index) {
        this.widgetIndex = index;
        this.widgetRef = taskCallback;
    }

    @Override
    public final void run() {
        TaskCallback taskCallback = this.widgetRef;
        switch (this.widgetIndex) {
            case 0:
                // The callback's owner must be a SingleLanguageBePro, or the cast throws when the
                // task runs.
                SingleLanguageBePro firstScreen = (SingleLanguageBePro) taskCallback.owner;
                SingleLanguageBePro.startPurchaseFlow(firstScreen, firstScreen.skuDetails);
                return;
            case 1:
                SingleLanguageBePro secondScreen = (SingleLanguageBePro) taskCallback.owner;
                SingleLanguageBePro.startPurchaseFlow(secondScreen, secondScreen.skuDetails);
                return;
            default:
                SingleLanguageBePro otherScreen = (SingleLanguageBePro) taskCallback.owner;
                SingleLanguageBePro.startPurchaseFlow(otherScreen, otherScreen.skuDetails);
                return;
        }
    }
}
