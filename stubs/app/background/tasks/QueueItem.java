package app.background.tasks;

import android.content.Intent;

/** Stand-in for androidx.core.app.JobIntentService.GenericWorkItem (see ActivityLauncher): the work's intent, and its completion. */
public interface QueueItem {
    Intent getIntent();

    void run();
}
