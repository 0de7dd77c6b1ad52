// Stand-in for a class of play-services-base merged into TaskFailureListener under an invented name: only the members that code uses.
package gmstasks;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PendingResults {
    public static Task asTask(PendingResult result) {
        return Tasks.forResult(null);
    }
}
