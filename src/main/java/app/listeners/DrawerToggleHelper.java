/*
 * Drives the navigation drawer's arrow icon and open or close behaviour for the activity.
 * DrawerLayout callbacks pass the slide fraction to applySlideOffset, which animates the
 * DrawerArrowDrawable. Open and close events also swap the action bar's accessibility description.
 * toggleDrawer opens or closes the start drawer unless its lock mode forbids the change.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.russian.R;

public final class DrawerToggleHelper implements DrawerLayout.DrawerListener {
    public final ActionBarWithNavigationActivity activity;
    public final DrawerLayout drawer;
    public final DrawerArrowDrawable arrowDrawable;
    public final ActionBarDrawerToggle.Delegate toggle;
    public final int closeDescRes;
    public final int openDescRes;
    public boolean flipped;

    public DrawerToggleHelper(ActionBarWithNavigationActivity activity, ActionBarWithNavigationActivity hostActivity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.flipped = false;
        this.toggle = hostActivity.getDrawerToggleDelegate();
        this.drawer = drawerLayout;
        this.openDescRes = R.string.drawer_open;
        this.closeDescRes = R.string.drawer_close;
        // The arrow is built from the toggle delegate's action bar themed context, so it takes its
        // attributes from the action bar's theme.
        this.arrowDrawable = new DrawerArrowDrawable(this.toggle.getActionBarThemedContext());
        this.toggle.getThemeUpIndicator();
    }

    /**
     * The mirror state changes only at exactly 1 or exactly 0; any offset in between keeps
     * whatever the last end value set, while the progress always follows the offset.
     */
    public final void applySlideOffset(float slideOffset) {
        DrawerArrowDrawable arrow = this.arrowDrawable;
        if (slideOffset == 1.0f) {
            arrow.setVerticalMirror(true);
        } else if (slideOffset == 0.0f) {
            arrow.setVerticalMirror(false);
        }
        arrow.setProgress(slideOffset);
    }

    // 8388611 is Gravity.START
    public final void toggleDrawer() {
        DrawerLayout drawerLayout = this.drawer;
        int lockMode = drawerLayout.getDrawerLockMode(8388611);
        boolean open = drawerLayout.isDrawerVisible(8388611);
        // Lock mode 2 is LOCK_MODE_LOCKED_OPEN and 1 is LOCK_MODE_LOCKED_CLOSED, so an open drawer
        // locked open is asked to open again and stays open, and a closed drawer locked closed is
        // left alone.
        if (open && lockMode != 2) {
            drawerLayout.closeDrawer(8388611);
        } else if (lockMode != 1) {
            drawerLayout.openDrawer(8388611);
        }
    }
    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        // Clamps the offset to the range 0 to 1, e.g. -0.05 becomes 0, so only the end callbacks
        // or a clamped end value can flip the mirror.
        applySlideOffset(Math.min(1.0f, Math.max(0.0f, slideOffset)));
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        applySlideOffset(1.0f);
        // Once the drawer is open, the description announces the close action, and onDrawerClosed
        // switches it back to the open action.
        this.toggle.setActionBarDescription(this.closeDescRes);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        applySlideOffset(0.0f);
        this.toggle.setActionBarDescription(this.openDescRes);
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}
