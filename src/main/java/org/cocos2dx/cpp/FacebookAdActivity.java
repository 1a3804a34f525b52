/*
 * Cocos2d-x activity whose ad hooks are inert: each boolean ad query returns false, videoAdWatched
 * only logs, and onCreate and onDestroy just defer to Cocos2dxActivity.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FacebookAdActivity extends Cocos2dxActivity {
    private final String TAG = FacebookAdActivity.class.getSimpleName();

    public void videoAdWatched() {
        Log.e("", "videoAdWatched");
    }

    /**
     * Like every boolean query in this class, it returns false, so a caller sees no Facebook video
     * or ad as ready.
     */
    public boolean WomanHappilyFacebookRewardVideo() {
        return false;
    }

    public boolean WomanHappilyFacebookRewardVideoLow() {
        return false;
    }

    public boolean WomanHappilyFacebookRewardVideoMid() {
        return false;
    }

    public boolean isFacebookVideoFieldDouble_byte() {
        return false;
    }

    public boolean CrazyFacebookVideoLostReady() {
        return false;
    }

    public boolean tryWouldFacebookArm() {
        return false;
    }

    public boolean tryWouldFacebookArmLow() {
        return false;
    }

    public boolean tryWouldFacebookArmMid() {
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public boolean isFacebookSecretMetal() {
        return false;
    }
}
