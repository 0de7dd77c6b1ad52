// Stand-in for an optimiser-named class of firebase-installations merged into GameTaskRunnable (not served here): only the members that code uses.
package eb;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class c_2 {
    public Task e() {
        return Tasks.forResult(null);
    }

    public Task d() {
        return Tasks.forResult(null);
    }
}
