/*
 * Sits between FacebookAdActivity and IronSourceAdActivity, and passes both lifecycle calls to the
 * parent unchanged.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

/**
 * At this level the ad methods are empty. loadRewardAd only reaches the empty loadRewardVideoAd.
 */
public class TTAdActivity extends FacebookAdActivity {
    /**
     * Uses the same "fff" tag as AppOpenAdManager, so one log filter shows both.
     */
    public String TAG = "fff";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showHurryAd() {
    }

    public void showFullScreenVideoAd() {
    }

    private void loadRewardVideoAd() {
    }

    public void showSalesgirlAd() {
    }

    void LoadTTInAd() {
    }

    public void loadFullScreenVideoAd() {
    }

    public void loadTTExpressAd() {
    }

    public void loadRewardAd() {
        loadRewardVideoAd();
    }
}
