/*
 * Logs the install status code of each Play in-app update state change to standard output, and
 * takes no other action.
 */
package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InAppUpdateListener implements InstallStateUpdatedListener {

    @Override
    public final void onStateUpdate(InstallState state) {
        System.out.println("InAppUpdate : install status :- " + state.installStatus());
    }
}
