package popup;

import android.util.Log;
import android.widget.PopupWindow;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Modes 1 (Potpourri) and 3 (Turbo Play): the delay popup was closed.
 * Mode 4: after disabling the auto sign-in at sign-out, a cancelled request is no failure.
 */
public class PopupStyle implements PopupWindow.OnDismissListener, Continuation {
    public final int mode;

    public PopupStyle(int mode) {
        this.mode = mode;
    }

    @Override
    public void onDismiss() {
        System.out.println("delay popup closed " + (mode == 1 ? "in potpourri" : "in turbo play"));
    }

    @Override
    public Object then(Task task) throws Exception {
        Exception exception = task.getException();
        if (exception instanceof ApiException && ((ApiException) exception).getStatusCode() == CommonStatusCodes.CANCELED) {
            Log.w("AuthUI", "Could not disable auto-sign in, maybe there are no SmartLock accounts available?", exception);
            return null;
        }
        return task.getResult();
    }
}
