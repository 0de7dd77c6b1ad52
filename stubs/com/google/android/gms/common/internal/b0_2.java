// Stand-in for an optimiser-named class of play-services-base (PendingResultUtil's status listener, package-private there)
// merged into ResultSuccessListener: it would turn the pending result into the task through the converter; nothing reaches it.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Empty here, so the task source is never set; the real listener completes the task from the
 * status.
 */
public class b0_2 implements PendingResult.StatusListener {
    public final PendingResult pending;
    public final TaskCompletionSource source;
    public final r_2 converter;

    public b0_2(PendingResult pending, TaskCompletionSource source, r_2 converter) {
        this.pending = pending;
        this.source = source;
        this.converter = converter;
    }

    @Override
    public void onComplete(Status status) {
    }
}
