/*
 * Layers the ironSource SDK on top of TTAdActivity. onCreate registers a rewarded-video listener
 * that hands each reward to videoAdWatched and then starts the SDK. After that, the readiness
 * checks and show calls go straight to IronSource. loadAdmobAds starts an app-open fetch through
 * the controller kept in CJni, and does nothing until that controller has been published by a
 * first foreground.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * The ironSource interstitial, rewarded video and offerwall, and the AdMob app-open ad.
 */
public class IronSourceAdActivity extends TTAdActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdRewarded() {
                videoAdWatched();
            }
        });
        IronSource.init(this);
    }

    public boolean isRewardedVideoReady() {
        return IronSource.isRewardedVideoAvailable();
    }

    public boolean isOfferwallReady() {
        return IronSource.isOfferwallAvailable();
    }

    public void showRewardedVideo() {
        // With no video available the show is skipped, so no reward callback can fire.
        if (isRewardedVideoReady()) {
            IronSource.showRewardedVideo();
        }
    }

    public void loadAdmobAds() {
        if (CJni.fo_ParentparentsSign != null) {
            CJni.fo_ParentparentsSign.fetchAd();
        }
    }

    /**
     * Shows the interstitial when one is ready, and none once ads were removed.
     */
    public void showInterstitial() {
        if (!Constants.noAds && IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    public void showMoreGames() {
        // Searches the store by the app's name string rather than opening one page.
        startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("market://search?q=" + getString(com.bytedance.R.string.app_name))));
    }
}
