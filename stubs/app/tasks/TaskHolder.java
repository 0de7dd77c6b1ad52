// Stand-in for a Google library class merged into TaskResultListener case 5 under an invented name (not served here; nothing
// in the app creates that case): a holder of a task source that the listener completes.
package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskHolder {
    public final TaskCompletionSource taskSource = new TaskCompletionSource();
}
