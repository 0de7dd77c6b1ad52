package app.listeners;

import android.content.DialogInterface;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.activity.FavouriteActivity;
import com.seltavik.ld.lang.activity.WordsActivity;

public final class DismissTimerListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final ActionBarWithNavigationActivity activity;
    public final boolean cancelPending;

    public DismissTimerListener(ActionBarWithNavigationActivity activity, boolean cancel, int m) {
        this.mode = m;
        this.activity = activity;
        this.cancelPending = cancel;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        boolean cancelPending = this.cancelPending;
        ActionBarWithNavigationActivity activity = this.activity;
        switch(this.mode) {
            case 0: {
                try {
                    if(cancelPending && ((FavouriteActivity)activity).timer != null) {
                        ((FavouriteActivity)activity).timer.cancel();
                        ((FavouriteActivity)activity).timer.destroy();
                        ((FavouriteActivity)activity).timer = null;
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            default: {
                try {
                    if(cancelPending && ((WordsActivity)activity).timer != null) {
                        ((WordsActivity)activity).timer.cancel();
                        ((WordsActivity)activity).timer.destroy();
                        ((WordsActivity)activity).timer = null;
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                return;
            }
        }
    }
}
