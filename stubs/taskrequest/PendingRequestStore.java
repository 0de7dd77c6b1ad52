package taskrequest;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for a Play Core task registry (optimised into MultiTaskCompleteListener): the pending
 * TaskCompletionSources under their lock. MultiTaskCompleteListener removes a finished one.
 */
public class PendingRequestStore {
    public final Object lock = new Object();
    public final Set pendingTasks = new HashSet();
}
