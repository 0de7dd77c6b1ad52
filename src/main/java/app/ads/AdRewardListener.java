package app.ads;

/** A screen that asked RewardedAdsManager for a rewarded video, told whether the reward was earned. */
public interface AdRewardListener {

    void onRewardEarned(boolean earned);
}
