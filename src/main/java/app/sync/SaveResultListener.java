/*
 * Completion callback that reports a save task's outcome to an ErrorListener. It calls onSuccess
 * when the task succeeded and onSaveFailed with the task's exception otherwise. Type 0 and the
 * default branch need a non-null listener, while types 1 and 2 accept null and then only print.
 * Types 1 and 2 behave identically.
 */
package app.sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.callbacks.ErrorListener;

import java.io.PrintStream;

public final class SaveResultListener implements OnCompleteListener {
    public final ErrorListener callback;
    /**
     * Chooses the branch: 0, 1, 2, or any other value for the default.
     */
    public final int type;

    public SaveResultListener(ErrorListener errorListener, int i) {
        this.type = i;
        this.callback = errorListener;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.type;
        ErrorListener errorListener = this.callback;
        switch (i) {
            case 0:
                if (task.isSuccessful()) {
                    PrintStream printStream = System.out;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Data saved for firebase");
                    // The listener runs before the message is printed, so an exception thrown by
                    // it prevents the print.
                    errorListener.onSuccess();
                    printStream.println(sb.toString());
                    return;
                }
                // On failure the listener is told first, and then the error is printed.
                errorListener.onSaveFailed(task.getException());
                System.out.println("Data not saved :" + task.getException());
                return;
            case 1:
                if (task.isSuccessful()) {
                    System.out.println("UserBasicInfo saved");
                    // A null listener is allowed here, and then the outcome is only printed.
                    if (errorListener != null) {
                        errorListener.onSuccess();
                        return;
                    }
                    return;
                }
                System.out.println("Data not saved :" + task.getException());
                if (errorListener != null) {
                    errorListener.onSaveFailed(task.getException());
                    return;
                }
                return;
            case 2:
                if (task.isSuccessful()) {
                    System.out.println("UserBasicInfo saved");
                    if (errorListener != null) {
                        errorListener.onSuccess();
                        return;
                    }
                    return;
                }
                System.out.println("Data not saved :" + task.getException());
                if (errorListener != null) {
                    errorListener.onSaveFailed(task.getException());
                    return;
                }
                return;
            // The default branch reports without printing and requires a non-null listener.
            default:
                if (task.isSuccessful()) {
                    errorListener.onSuccess();
                    return;
                } else {
                    errorListener.onSaveFailed(task.getException());
                    return;
                }
        }
    }
}
