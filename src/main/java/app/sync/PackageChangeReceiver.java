/*
 * Listens for package broadcasts and acts only when the changed package is Google Play services.
 * On a match it clears and refreshes state on an object reached through the owner, dismisses the
 * owner's dialog if it is showing, and then unregisters itself from the context stored in
 * registeredContext, so it handles at most one match per registration.
 */
package app.sync;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.internal.a0_2;
import com.google.android.gms.common.api.internal.c1_2;
import com.google.android.gms.common.api.internal.s0_2;

public final class PackageChangeReceiver extends BroadcastReceiver {
    /**
     * Holds the Context this receiver was registered with, as an Object, so onReceive can
     * unregister from that same context; null means there is nothing to unregister.
     */
    public Object registeredContext;
    public final Object owner;

    public PackageChangeReceiver(a0_2 callback) {
        this.owner = callback;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // Only react to changes of the Google Play services package
        if ("com.google.android.gms".equals(data != null ? data.getSchemeSpecificPart() : null)) {
            a0_2 callback = (a0_2) this.owner;
            c1_2 manager = (c1_2) ((s0_2) callback.b).c;
            manager.b.set(null);
            manager.b();
            Dialog dialog = (Dialog) callback.a;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Reading, unregistering and clearing the stored context under one lock means a second
            // matching broadcast finds null and does not try to unregister again.
            synchronized (this) {
                Context context2 = (Context) this.registeredContext;
                if (context2 != null) {
                    context2.unregisterReceiver(this);
                }
                this.registeredContext = null;
            }
        }
    }
}
