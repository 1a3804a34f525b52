// Plain stand-in for the ironSource ad SDK. An interstitial is ready after a load and used up by a
// show; the rewarded video and the offerwall are ready once the SDK is set going, and a shown video
// reports its reward at once, as there is nothing on screen to watch.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static final String TAG = "IronSource";
    private static boolean started = false;
    private static boolean interstitialReady = false;
    private static RewardedVideoListener rewardedVideoListener;

    public static void init(Activity activity) {
        started = true;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void loadInterstitial() {
        interstitialReady = true;
    }

    public static void showInterstitial() {
        Log.i(TAG, "showInterstitial ready=" + interstitialReady);
        interstitialReady = false;
    }

    public static boolean isRewardedVideoAvailable() {
        return started;
    }

    public static void showRewardedVideo() {
        Log.i(TAG, "showRewardedVideo");
        if (started && rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAdRewarded();
        }
    }

    public static boolean isOfferwallAvailable() {
        return started;
    }
}
