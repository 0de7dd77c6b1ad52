/*
 * Routes clicks of several views by mode: mode 3 passes the click on to the drawer header's name
 * view, mode 4 logs a content selection and opens GameActivity from a SingleTabActivity, and every
 * other mode posts a DelayedRunnable2 with code 28 after 300 ms. The fragment field is read
 * directly only in mode 4; in the other modes the listener itself is handed to the runnable.
 */
package app.staples;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.activity.GameActivity;
import com.seltavik.ld.lang.activity.SingleTabActivity;

import app.listeners.DelayedRunnable2;
import app.sync.AppDatabase;

public final class StaplesClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Typed as Object so one class serves several hosts; mode 4 casts it to SingleTabActivity and
     * fails with ClassCastException on any other host.
     */
    public final Object fragment;

    public StaplesClickListener(Object fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 3:
                // the user's picture in the drawer header does what the user's name does
                if (ActionBarWithNavigationActivity.navHeaderTextView != null) {
                    ActionBarWithNavigationActivity.navHeaderTextView.performClick();
                }
                return;
            case 4:
                SingleTabActivity singleTabActivity = (SingleTabActivity) this.fragment;
                // The instance is fetched and its value dropped before the static logging call
                // below.
                AppDatabase.getInstance(singleTabActivity).getClass();
                AppDatabase.logContentSelection("user_action", "game_page_clicked", "from_home");
                Intent intent = new Intent(singleTabActivity, GameActivity.class);
                intent.addFlags(536870912);
                singleTabActivity.startActivity(intent);
                return;
            default:
                // StaplesPhoneFragment: opens the word selection for a new quick list
                new Handler().postDelayed(new DelayedRunnable2(this, 28), 300L);
                return;
        }
    }
}
