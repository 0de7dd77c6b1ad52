package app.ads;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.activity.StaplesActivity;

import app.listeners.GameLevelClickListener;
import app.listeners.RowAudioPlayer;
import app.sync.TurboPlayActivity;
import popup.ListPopup;

/**
 * Callback shared by several screens; {@code mode} selects which one it serves:
 * 1 the drawer menu of ActionBarWithNavigationActivity, 2 and 5 the interstitial shown before a game starts
 * (GameLevelActivity) and before leaving the quick lists (StaplesActivity), 6 and 10 the Turbo Play delay popup
 * (potpourri table, word list), 9 the reward of a rewarded video (RewardedAdsManager), 11 the end of sign-out.
 */
public final class AdShowCallback implements NavigationView.OnNavigationItemSelectedListener, InterstitialAdCallback,
        ListPopup.OnItemClickListener, OnUserEarnedRewardListener, Continuation {
    public final int mode;
    public final Object host;

    public AdShowCallback(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return ((ActionBarWithNavigationActivity) host).onDrawerItemSelected(item);
    }

    @Override
    public final void onAdFinished(boolean shown) {
        switch (mode) {
            case 2: {
                GameLevelClickListener listener = (GameLevelClickListener) host;
                if (shown) {
                    listener.activity.preferences3.edit().putInt("for_quiz_interstitial_counter", 0).apply();
                }
                listener.activity.launchGame();
                return;
            }
            default: {
                StaplesActivity activity = (StaplesActivity) host;
                if (shown) {
                    activity.prefs6.edit().putInt("for_staples_interstitial_counter", 0).apply();
                }
                activity.startActivity(activity.nextIntent);
            }
        }
    }

    @Override
    public final void onItemClick(ListPopup source, int position, int itemId) {
        switch (mode) {
            case 6: {
                ((RowAudioPlayer) host).infoLabel.setText(Integer.toString(itemId));
                return;
            }
            default: {
                TurboPlayActivity turboPlay = (TurboPlayActivity) host;
                turboPlay.delayTime = itemId;
                turboPlay.spPlay.setText(Integer.toString(itemId));
            }
        }
    }

    @Override
    public final void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        ((AdRewardListener) host).onRewardEarned(true);
    }

    @Override
    public final Object then(@NonNull Task task) {
        // AuthUI.signOut: the providers' sign-out and the credentials' are done (their failure is thrown here),
        // then the Firebase user is signed out
        task.getResult();
        FirebaseAuth.getInstance().signOut();
        return null;
    }
}
