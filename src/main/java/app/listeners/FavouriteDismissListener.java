/*
 * Click listener for the favourites screen's pronounce dialog. Every variant dismisses it, and
 * variant 1 then also calls startListening on the activity.
 */
package app.listeners;

import android.view.View;

import com.seltavik.ld.lang.activity.FavouriteActivity;

public final class FavouriteDismissListener implements View.OnClickListener {
    public final int variant;
    public final FavouriteActivity activity;

    public FavouriteDismissListener(FavouriteActivity favouriteActivity, int index) {
        this.variant = index;
        this.activity = favouriteActivity;
    }

    @Override
    public final void onClick(View v) {
        int variant = this.variant;
        FavouriteActivity activity = this.activity;
        switch (variant) {
            case 0:
                activity.pronounceDialog.dismiss();
                break;
            case 1:
                // Dismissed first, so the dialog is already closed when listening starts.
                activity.pronounceDialog.dismiss();
                activity.startListening();
                break;
            default:
                activity.pronounceDialog.dismiss();
        }
    }
}
