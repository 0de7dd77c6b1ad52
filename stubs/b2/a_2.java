// Stand-in for an optimiser-named class of firebase-config (a continuation) merged into GameTaskRunnable (not served here): only the members that code uses.
package b2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class a_2 implements Continuation {
    public final int a;
    public final Object b, c;

    public a_2(int kind, Object b, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    @Override
    public Object then(Task task) {
        return null;
    }
}
