/*
 * Completion callback that dispatches on the type given at construction, and first and second mean
 * different objects for each type. Type 0 finishes a user-data migration: on success it deletes
 * every document in the ArrayList first and notifies the ProgressListener second, and on failure
 * it reports the exception to it. Types 1 to 4 remove the TaskCompletionSource second from the
 * pendingTasks of a store, tracker or queue, holding that object's lock. Type 5 and any other
 * value open the task's Uri result for a GenericIdpActivity or RecaptchaActivity sign-in. They
 * prefer a custom tab when a custom tabs service exists and otherwise use a plain browser.
 */
package app.sync;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.google.firebase.auth.internal.RecaptchaActivity;

import androidx.browser.customtabs.CustomTabsIntent;
import app.callbacks.ProgressListener;
import androidx.browser.customtabs.CustomTabsIntent;
import com.google.firebase.firestore.DocumentReference;
import app.remote.PendingTaskQueue;
import taskpoll.PendingTaskTracker;
import taskrequest.PendingRequestStore;
import tasksync.PendingTaskStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiTaskCompleteListener implements OnCompleteListener {
    /**
     * For type 0 this is an ArrayList of DocumentReference. For 1 to 4 it is a pending-task
     * holder, and for 5 and above it is an activity.
     */
    public final Object first;
    /**
     * For type 0 this is a ProgressListener. For 1 to 4 it is the TaskCompletionSource to drop,
     * and for 5 and above it is the application id string.
     */
    public final Object second;
    public final int type;

    public MultiTaskCompleteListener(int i, Object obj, Object secondObj) {
        this.type = i;
        this.first = obj;
        this.second = secondObj;
    }

    private final void removeFromSyncQueue() {
        PendingTaskStore store = (PendingTaskStore) this.first;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
        // Removal is synchronized on the holder's own lock, so it is serialized with other code
        // that synchronizes on that lock while using pendingTasks.
        synchronized (store.lock) {
            store.pendingTasks.remove(taskCompletionSource);
        }
    }

    private final void removeFromPollQueue() {
        PendingTaskTracker pendingTaskTracker = (PendingTaskTracker) this.first;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
        synchronized (pendingTaskTracker.lock) {
            pendingTaskTracker.pendingTasks.remove(taskCompletionSource);
        }
    }

    private final void removeFromFetchQueue() {
        PendingTaskQueue pendingTaskQueue = (PendingTaskQueue) this.first;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
        synchronized (pendingTaskQueue.lock) {
            pendingTaskQueue.pendingTasks.remove(taskCompletionSource);
        }
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.type;
        Object obj = this.first;
        CustomTabsIntent tabIntent;
        switch (i) {
            case 0:
                // onCountChanged is called as soon as the deletes are started. It does not wait
                // for them to finish.
                if (task.isSuccessful()) {
                    System.out.println("Data updated to new user");
                    Iterator it = ((ArrayList) obj).iterator();
                    // Each delete gets a type 0 ResultSuccessListener, which ignores its Void
                    // result, so the outcome of each delete is not reported back.
                    while (it.hasNext()) {
                        ((DocumentReference) it.next()).delete().addOnSuccessListener(new ResultSuccessListener((Object) this, 0));
                    }
                    ((ProgressListener) this.second).onCountChanged();
                    return;
                }
                System.out.println("Data updated to new user :: FAILED");
                ((ProgressListener) this.second).onMigrateFailed(task.getException());
                return;
            // Types 1 to 4 share one pattern and differ only in the holder class. Type 1 is
            // written inline, and the others use the private helpers.
            case 1:
                PendingRequestStore pendingRequestStore = (PendingRequestStore) obj;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                synchronized (pendingRequestStore.lock) {
                    pendingRequestStore.pendingTasks.remove(taskCompletionSource);
                }
                return;
            case 2:
                removeFromSyncQueue();
                return;
            case 3:
                removeFromPollQueue();
                return;
            case 4:
                removeFromFetchQueue();
                return;
            case 5:
                GenericIdpActivity genericIdpActivity = (GenericIdpActivity) obj;
                String str = (String) this.second;
                Intent intent = new Intent("android.intent.action.VIEW");
                // If no activity resolves a bare VIEW intent, nothing is opened. zze is called
                // with the application id and null instead.
                if (genericIdpActivity.getPackageManager().resolveActivity(intent, 0) != null) {
                    List<ResolveInfo> queryIntentServices = genericIdpActivity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
                    // A null or empty service list means no custom tabs provider is installed, so
                    // the link goes to a browser VIEW intent that carries the application id
                    // extra.
                    if (queryIntentServices == null || queryIntentServices.isEmpty()) {
                        Intent browserIntent = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
                        browserIntent.putExtra("com.android.browser.application_id", str);
                        Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.");
                        // 1073741824 is Intent.FLAG_ACTIVITY_NO_HISTORY and 268435456 is
                        // Intent.FLAG_ACTIVITY_NEW_TASK.
                        browserIntent.addFlags(1073741824);
                        browserIntent.addFlags(268435456);
                        genericIdpActivity.startActivity(browserIntent);
                        return;
                    } else {
                        // Unlike the reCAPTCHA branch below, this custom tab intent gets no extra
                        // flags.
                        tabIntent = new CustomTabsIntent.Builder().build();
                        Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.");
                        tabIntent.launchUrl(genericIdpActivity, (Uri) task.getResult());
                        return;
                    }
                } else {
                    Log.e("GenericIdpActivity", "Device cannot resolve intent for: android.intent.action.VIEW");
                    genericIdpActivity.zze(str, null);
                    return;
                }
            // Handles every type other than 0 to 5, including negative values, as a
            // RecaptchaActivity flow.
            default:
                RecaptchaActivity recaptchaActivity = (RecaptchaActivity) obj;
                String applicationId = (String) this.second;
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                if (recaptchaActivity.getPackageManager().resolveActivity(viewIntent, 0) != null) {
                    List<ResolveInfo> customTabServices = recaptchaActivity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
                    if (customTabServices == null || customTabServices.isEmpty()) {
                        Intent recaptchaBrowserIntent = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
                        recaptchaBrowserIntent.putExtra("com.android.browser.application_id", applicationId);
                        recaptchaBrowserIntent.addFlags(1073741824);
                        recaptchaBrowserIntent.addFlags(268435456);
                        recaptchaActivity.startActivity(recaptchaBrowserIntent);
                        return;
                    }
                    // The same no-history and new-task flags are added to the custom tab's intent
                    // before launch.
                    tabIntent = new CustomTabsIntent.Builder().build();
                    ((Intent) tabIntent.intent).addFlags(1073741824);
                    ((Intent) tabIntent.intent).addFlags(268435456);
                    tabIntent.launchUrl(recaptchaActivity, (Uri) task.getResult());
                    return;
                }
                Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW");
                recaptchaActivity.zze(applicationId, null);
                return;
        }
    }
}
