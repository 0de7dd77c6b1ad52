/*
 * Watches connectivity for an ArrayStore. When a network becomes available, it posts
 * GameTaskRunnable with code 12 to the UI thread of the store's context; onLost takes no action.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import store.ArrayStore;
import app.game.GameTaskRunnable;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final ArrayStore listener;

    public NetworkChangeCallback(ArrayStore arrayStore) {
        this.listener = arrayStore;
    }

    @Override
    public void onAvailable(Network network) {
        if (network != null) {
            // The context must be an Activity, because runOnUiThread is called through a cast.
            // With no context, the callback just returns.
            Context context = (Context) listener.context;
            if (context != null) {
                ((Activity) context).runOnUiThread(new GameTaskRunnable(listener, 12));
                return;
            }
            return;
        }
        listener.getClass();
    }

    @Override
    public void onLost(Network network) {
        listener.getClass();
    }
}
