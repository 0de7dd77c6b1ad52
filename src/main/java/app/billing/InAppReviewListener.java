/*
 * Handles a successful request for rating info. It first increments the stored show counter, then
 * either completes at once or launches the Play Core dialog activity and waits on a
 * TaskCompletionSource. The context must be an Activity, because it is cast to start that activity
 * and read its window state. Both paths end by adding NoOpCompleteListener(2) to the resulting
 * task.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

/** Bumps the stored review counter and starts the Play in-app review flow. */
public final class InAppReviewListener implements OnSuccessListener {
    public final SharedPreferences.Editor editor;
    /**
     * The value the caller read from prefs; the stored counter becomes this plus one.
     */
    public final int counter;
    public final g3.c_2 reviewManager;
    public final Context context;

    public InAppReviewListener(SharedPreferences.Editor editor, int counter, g3.c_2 reviewManager, Context context) {
        this.editor = editor;
        this.counter = counter;
        this.reviewManager = reviewManager;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object obj) {
        c9.a_2 reviewInfo = (c9.a_2) obj;
        // The counter is saved before the flow starts, so it grows even when no dialog appears or
        // the flow fails.
        this.editor.putInt("sp_inapp_review_show_counter", this.counter + 1).apply();
        Activity activity = (Activity) this.context;
        g3.c_2 reviewManager = this.reviewManager;
        c9.b_2 reviewInfoData = (c9.b_2) reviewInfo;
        Task task;
        // When the review info's flag is set no dialog is shown and the flow completes at once
        if (reviewInfoData.b) {
            task = Tasks.forResult(null);
        } else {
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfoData.a);
            // Passes the activity's current system UI visibility along to the dialog activity.
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskCompletionSource source = new TaskCompletionSource<>();
            // The receiver is built with the manager's c handler and source, and source's task is
            // the one the final listener waits on.
            intent.putExtra("result_receiver", new c9.c_2((Handler) reviewManager.c, source));
            activity.startActivity(intent);
            task = source.getTask();
        }

        task.addOnCompleteListener(new NoOpCompleteListener(2));
    }
}
