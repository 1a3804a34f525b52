package org.cocos2dx.cpp;

import android.os.Bundle;

/**
 * At this level the ad methods are empty. loadSheepAd only reaches the empty loadRewardVideoAd.
 */
public class bondy_sing extends beginning_token {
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

    public void loadWhereBadVideoAd() {
    }

    public void One_to_manyTTExpressAd() {
    }

    public void loadSheepAd() {
        loadRewardVideoAd();
    }
}
