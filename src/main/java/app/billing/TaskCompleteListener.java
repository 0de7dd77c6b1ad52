/*
 * A single OnCompleteListener whose kind selects one of three behaviours, with the four Object
 * fields cast differently per kind. Kind 0 collects document ids from a QueryResult and starts a
 * follow-up query for each sku. Kind 1 saves e-mail link sign-in data and reports a Result to an
 * EmailLinkCallback. Any other kind applies a Continuation to a held storage task and forwards the
 * returned task's outcome to a TaskCompletionSource. Callers must pass objects of the types each
 * kind casts to, or onComplete throws ClassCastException.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

import app.listeners.TaskResultListener;
import app.sync.LangPackInfo;
import app.ui.DrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import auth.data.Result;
import auth.email.EmailLinkCallback;
import authimpl.SignedInUser;
import firestoredocs.QueryResult;
import firestoredocs.StoredDocument;

public final class TaskCompleteListener implements OnCompleteListener {
    /**
     * Values 0 and 1 have their own branches, and every other value takes the default branch.
     */
    public final int kind;

    public final Object subject, payload, target, extra;

    /**
     * In this generic constructor, argument order maps to subject, payload, target and extra, and
     * their meaning depends on kind.
     */
    public TaskCompleteListener(Object param1, Object param2, Object param3, Object param4, int kind) {
        this.kind = kind;
        this.subject = param1;
        this.payload = param2;
        this.target = param3;
        this.extra = param4;
    }

    /**
     * Shortcut for kind 1: sessionId goes to payload and email to target, matching how case 1
     * reads them back.
     */
    public TaskCompleteListener(EmailLinkCallback param1, String email, String sessionId, String userId) {
        this.kind = 1;
        this.subject = param1;
        this.target = email;
        this.payload = sessionId;
        this.extra = userId;
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                ArrayList<String> skusToFillinApp = (ArrayList<String>) this.subject;
                ArrayList<LangPackInfo> lst = (ArrayList<LangPackInfo>) this.payload;
                String langExploreDir = (String) this.target;
                FirebaseFirestore dbFirestore = (FirebaseFirestore) this.extra;
                if (task.isSuccessful()) {
                    // Ids are appended to whatever skusToFillinApp already holds, so earlier
                    // entries are also queried in the loop below.
                    if (((QueryResult) task.getResult()).size() > 0) {
                        Iterator it = ((QueryResult) task.getResult()).iterator();
                        while (it.hasNext()) {
                            StoredDocument document = (StoredDocument) it.next();
                            Log.d("InAppDetail", "getInAppDetailsFromFirebase: task is successful :- " + document.getId());
                            skusToFillinApp.add(document.getId());
                        }
                    }
                    if (skusToFillinApp != null && skusToFillinApp.size() > 0) {
                        for (int j = 0; j < skusToFillinApp.size(); j++) {
                            // A one-element array gives TaskResultListener a slot it can write
                            // into from its callback.
                            LangPackInfo[] single = new LangPackInfo[1];
                            single[0] = null;
                            // Requires a signed-in user, because getCurrentUser() returns null
                            // otherwise. The sku loses its lang_Russian_ prefix, so
                            // lang_Russian_pack1 becomes pack1.
                            dbFirestore.b(langExploreDir).d(FirebaseAuth.getInstance().getCurrentUser().getUid()).a("inapp_details").c("Russian", "app_name").c(skusToFillinApp.get(j).replaceAll("lang_Russian_", ""), "sku").a().addOnCompleteListener(new TaskResultListener(single, 1));
                            lst.add(single[0]);
                        }
                    }
                }
                return;
            case 1:
                EmailLinkCallback callback = (EmailLinkCallback) this.subject;
                String email = (String) this.target;
                String sessionId = (String) this.payload;
                String uid = (String) this.extra;
                if (task.isSuccessful()) {
                    Context context = callback.getContext();
                    DrawableUtils.checkNotEmpty(email);
                    // Store the e-mail link sign-in state in shared preferences
                    SharedPreferences.Editor editor = context.getSharedPreferences("com.firebase.ui.auth.util.data.EmailLinkPersistenceManager", 0).edit();
                    editor.putString("com.firebase.ui.auth.data.client.email", email);
                    editor.putString("com.firebase.ui.auth.data.client.auid", uid);
                    editor.putString("com.firebase.ui.auth.data.client.sid", sessionId);
                    editor.apply();
                    callback.setResult(Result.success(email));
                    return;
                }
                // On failure no preferences are written, and the task's exception is reported
                // instead.
                callback.setResult(Result.error(task.getException()));
                return;
            default:
                com.google.firebase.storage.l_2 msgTask = (com.google.firebase.storage.l_2) this.subject;
                Continuation continuation = (Continuation) this.payload;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
                final CancellationTokenSource cancellationTokenSource = (CancellationTokenSource) this.extra;
                HashMap hashMap = com.google.firebase.storage.l_2.j;
                try {
                    // The incoming task's own outcome is not read. The continuation runs on the
                    // held subject, and its returned task replaces the parameter.
                    task = (Task) continuation.then(msgTask);
                } catch (RuntimeExecutionException e) {
                    // Unwraps a RuntimeExecutionException so the source receives its cause when
                    // that cause is an Exception, and the wrapper itself otherwise.
                    Exception exceptionCause = e;
                    if (e.getCause() instanceof Exception) {
                        exceptionCause = (Exception) e.getCause();
                    }
                    taskCompletionSource.setException(exceptionCause);
                    return;
                } catch (Exception taskResult) {
                    taskCompletionSource.setException(taskResult);
                    return;
                }
                // If the completion source was already completed elsewhere, the returned task is
                // dropped and nothing more is set.
                if (!taskCompletionSource.getTask().isComplete()) {
                    if (task != null) {
                        task.addOnSuccessListener(new com.google.firebase.storage.h_2(0, taskCompletionSource));
                        task.addOnFailureListener(new com.google.firebase.storage.i_2(0, taskCompletionSource));
                        // Throws NullPointerException when no CancellationTokenSource was
                        // supplied, after the success and failure listeners are already attached.
                        Objects.requireNonNull(cancellationTokenSource);
                        task.addOnCanceledListener(new com.google.firebase.storage.j_2(cancellationTokenSource, 0));
                        return;
                    }
                    // A null continuation result still completes the source, with an explicit
                    // error rather than leaving it pending.
                    taskCompletionSource.setException(new NullPointerException("Continuation returned null"));
                }
                return;
        }
    }
}
