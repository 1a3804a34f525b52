// Plain stand-in for the ironSource SDK: who hears that a rewarded video earned its reward.
package com.ironsource.mediationsdk.sdk;

public interface RewardedVideoListener {
    void onRewardedVideoAdRewarded();
}
