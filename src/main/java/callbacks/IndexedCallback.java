package callbacks;

import android.content.Context;
import android.view.View;

import com.seltavik.ld.lang.activity.HomeLoginActivity;
import com.seltavik.ld.lang.application.GlobalApplication;

import java.util.ArrayList;

import app.ads.BannerAdListener;
import app.billing.SubscriptionChecker;

/**
 * Mode 4: the sign-in started from the login screen (flag: 1 with an account, else as a guest).
 * Mode 5: the user's monthly subscription record was looked up while restoring the purchases (the index-th of the list).
 */
public class IndexedCallback implements LoginCallback, purchase.ErrorListener {
    public final int mode;
    public final int index;
    public final HomeLoginActivity activity;
    public final ArrayList list;

    public IndexedCallback(HomeLoginActivity activity, int flag, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = flag;
        this.list = null;
    }

    public IndexedCallback(int index, ArrayList list, int mode) {
        this.mode = mode;
        this.activity = null;
        this.index = index;
        this.list = list;
    }

    @Override
    public void start() {
        HomeLoginActivity.updateLoginViews(activity, false, index);
    }

    @Override
    public void onSyncProgress(int request, int progress) {
        System.out.println("login sync " + request + " : " + progress);
        // 102 the favourites (Edubank), 101 the quick lists: the row's spinner stops, a tick shows when synced
        if (request == 102) {
            activity.binding.edubankProgress.setVisibility(View.GONE);
            activity.binding.edubankYes.setVisibility(progress == 100 ? View.VISIBLE : View.GONE);
        } else if (request == 101) {
            activity.binding.quickListProgress.setVisibility(View.GONE);
            activity.binding.quickListYes.setVisibility(progress == 100 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoginSuccess() {
        activity.checkUserDeletion(true);
    }

    @Override
    public void onLoginFailure() {
        HomeLoginActivity.updateLoginViews(activity, true, index);
    }

    /** The subscription is stored: its benefits follow its expiry, and the screen shows them once all are restored. */
    @Override
    public void grantPurchase() {
        Context context = GlobalApplication.currentActivity;
        new SubscriptionChecker(context).grantPurchase();
        if (index == list.size()) {
            BannerAdListener listener = (BannerAdListener) GlobalApplication.currentActivity;
            if (listener != null) {
                listener.refreshBannerAds();
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        System.out.println("NewSubscriptions subscription detail not found " + exception);
    }
}
