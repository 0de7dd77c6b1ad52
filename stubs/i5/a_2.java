// Stand-in for an optimiser-named class of com.google.android.datatransport:transport-runtime merged into SubscriptionDispatchTask (case 1) (not served here): only the members that code uses. Its critical section (and, in GameTaskRunnable case 29, a continuation of firebase-config).
package i5;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class a_2 implements l5.b_2, Continuation {
    public final Object a, b, c;
    public final int d;

    public a_2(Object a, Object b, Object c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public Object execute() {
        return null;
    }

    @Override
    public Object then(Task task) {
        return task;
    }
}
