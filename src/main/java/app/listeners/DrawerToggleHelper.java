package app.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.russian.R;

public final class DrawerToggleHelper implements o1.c_2 {
    public final ActionBarWithNavigationActivity activity;
    public final DrawerLayout drawer;
    public final g.j_2 arrowDrawable;
    public final f.c_2 toggle;
    public final int closeDescRes;
    public final int openDescRes;
    public boolean flipped;

    public DrawerToggleHelper(ActionBarWithNavigationActivity activity, ActionBarWithNavigationActivity hostActivity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.flipped = false;
        f.l0_2 delegate = (f.l0_2) hostActivity.H();
        delegate.getClass();
        this.toggle = new f.w_2(delegate);
        this.drawer = drawerLayout;
        this.openDescRes = R.string.drawer_open;
        this.closeDescRes = R.string.drawer_close;
        this.arrowDrawable = new g.j_2(this.toggle.i());
        this.toggle.f();
    }

    public final void applySlideOffset(float slideOffset) {
        g.j_2 arrow = this.arrowDrawable;
        if (slideOffset == 1.0f) {
            if (!arrow.i) {
                arrow.i = true;
                arrow.invalidateSelf();
            }
        } else if (slideOffset == 0.0f && arrow.i) {
            arrow.i = false;
            arrow.invalidateSelf();
        }
        if (arrow.j != slideOffset) {
            arrow.j = slideOffset;
            arrow.invalidateSelf();
        }
    }

    // 8388611 is Gravity.START
    public final void toggleDrawer() {
        DrawerLayout drawerLayout = this.drawer;
        int lockMode = drawerLayout.h(8388611);
        View drawerView = drawerLayout.e(8388611);
        boolean open = drawerView != null ? DrawerLayout.q(drawerView) : false;
        if (open && lockMode != 2) {
            drawerLayout.c();
        } else if (lockMode != 1) {
            View startDrawer = drawerLayout.e(8388611);
            if (startDrawer != null) {
                drawerLayout.r(startDrawer);
            } else {
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.k(8388611));
            }
        }
    }
}
