package app.background.tasks;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Stand-in for androidx.core.app.JobIntentService's package-private internals as BackgroundTask's mode 0
 * (its CommandProcessor, merged into BackgroundTask by the optimiser) uses them: the job engine, the
 * pre-O work queue, onHandleWork and processorFinished. Nothing in the app runs mode 0.
 */
public abstract class ActivityLauncher {
    public WorkAdapter adapter;
    public final ArrayList queue = new ArrayList();

    public interface WorkAdapter {
        QueueItem pollItem();
    }

    public abstract void handleWork(Intent intent);

    public void processingFinished() {
    }
}
