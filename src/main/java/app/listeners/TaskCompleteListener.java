/*
 * Completion callback with two uses set by its constructor. The four-argument form (modes 0 and 1)
 * reports a Firebase account-link result to a ProgressListener: it prints the email on success and
 * passes the task's exception on failure. The three-argument form (mode 2) removes a key from a
 * FutureRegistry's map and cancels the future stored under it. The future and owner fields hold
 * different types depending on the constructor used.
 */
package app.listeners;

import app.callback.ProgressListener;
import app.tasks.FutureRegistry;
import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.PrintStream;
import java.util.concurrent.ScheduledFuture;

public final class TaskCompleteListener implements OnCompleteListener {
    public final int mode;
    public final Object future;
    public final String key;
    public final Object owner;

    public TaskCompleteListener(ActionBarWithNavigationActivity activity, String email, ProgressListener progress, int m) {
        mode = m;
        future = activity;
        key = email;
        owner = progress;
    }

    public TaskCompleteListener(FutureRegistry futureRegistry, String key, ScheduledFuture<?> future) {
        mode = 2;
        owner = futureRegistry;
        this.key = key;
        this.future = future;
    }

    @Override
    public final void onComplete(Task task) {
        switch (mode) {
        case 0:
            refCheck(task);
            break;
        case 1:
            refCheck(task);
            break;
        default:
            FutureRegistry futureRegistry = (FutureRegistry) owner;
            String key = this.key;
            ScheduledFuture<?> future = (ScheduledFuture<?>) this.future;
            // The map removal happens under the registry's futures lock; the cancel afterwards
            // passes false, so a task that is already running is not interrupted.
            synchronized (futureRegistry.futures) {
                futureRegistry.futures.remove(key);
            }
            future.cancel(false);
            break;
        }
    }

    private void refCheck(Task task) {
        if (task.isSuccessful()) {
            PrintStream out = System.out;
            StringBuilder message = new StringBuilder("Firebase account linked with email: ");
            message.append(this.key);
            out.println(message.toString());
            ((ProgressListener)this.owner).onSuccess();
        }
        else {
            ((ProgressListener)this.owner).onError(task.getException());
        }
    }
}
