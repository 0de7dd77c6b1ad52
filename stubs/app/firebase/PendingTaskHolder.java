// Stand-in for firebase-auth's hold of a pending (generic IdP) sign-in result, not served here, under the invented name
// the merged FirebaseUI code in ResultSuccessListener gives it: a task and when it was made. No sign-in is ever pending here.
package app.firebase;

import com.google.android.gms.tasks.Task;

public class PendingTaskHolder {
    public long createdAt;
    public Task task;

    /** FirebaseAuth's pending-result state (FirebaseAuth.pendingState). */
    public static final class State {
        public final PendingTaskHolder holder = new PendingTaskHolder();
    }
}
