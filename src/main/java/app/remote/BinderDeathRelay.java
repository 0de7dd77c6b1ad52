/*
 * When the binder becomes ready, builds the service on the PendingTaskQueue held as the
 * TaskHolder's target, links its death recipient, then ends the binding state and runs the queued
 * tasks. Every access casts the target to PendingTaskQueue.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import tasks.TaskHolder;

import java.util.ArrayList;

public final class BinderDeathRelay extends BinderCallback {
    public final IBinder binder;
    public final TaskHolder holder;

    public BinderDeathRelay(TaskHolder taskHolder, IBinder iBinder) {
        this.holder = taskHolder;
        this.binder = iBinder;
    }

    @Override
    public final void onBinderReady() {
        TaskHolder taskHolder = this.holder;
        PendingTaskQueue pendingTaskQueue = (PendingTaskQueue) taskHolder.target;
        // The service must exist before linkToDeath, which goes through its asBinder().
        pendingTaskQueue.service = (IInterface) pendingTaskQueue.serviceFactory.create(this.binder);
        pendingTaskQueue = (PendingTaskQueue) taskHolder.target;
        pendingTaskQueue.logger.log("linkToDeath");
        // A failed link is only logged; the queued tasks still run.
        try {
            pendingTaskQueue.service.asBinder().linkToDeath(pendingTaskQueue.deathRecipient, 0);
        } catch (RemoteException e) {
            Object[] objArr = new Object[0];
            pendingTaskQueue.logger.logError(e, "linkToDeath failed", objArr);
        }
        ((PendingTaskQueue) taskHolder.target).binding = false;
        // Runs tasks in list order, then clears the list after the loop rather than during it.
        for (Runnable runnable : (ArrayList<Runnable>) ((PendingTaskQueue) taskHolder.target).pendingTasks) {
            runnable.run();
        }
        ((PendingTaskQueue) taskHolder.target).pendingTasks.clear();
    }
}
