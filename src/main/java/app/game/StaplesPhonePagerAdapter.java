package app.game;

import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;

import app.listeners.SwipeTouchCallback;

public final class StaplesPhonePagerAdapter extends SwipeTouchCallback {
    public final StaplesPhoneFragment fragment;

    public StaplesPhonePagerAdapter(StaplesPhoneFragment staplesPhoneFragment, androidx.fragment.app.w_2 fragmentManager) {
        super(fragmentManager);
        this.fragment = staplesPhoneFragment;
    }
}
