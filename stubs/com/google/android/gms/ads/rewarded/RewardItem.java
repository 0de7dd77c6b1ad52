// Stand-in for com.google.android.gms:play-services-ads (AdMob, not served here): RewardItem.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
