// Plain stand-in for the game's native library under Robolectric: the bodies of Game's native
// methods. Each logs what native code was told under the tag "native".
package org.cocos2dx.cpp;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Game.class)
public class ShadowGame extends ShadowActivity {
    public static final String TAG = "native";

    @Implementation
    protected static void notifyItemBought(int i) {
        Log.i(TAG, "notifyItemBought " + i);
    }

    @Implementation
    protected static void notifyOfferwallCoinsGot(int i) {
        Log.i(TAG, "notifyOfferwallCoinsGot " + i);
    }

    @Implementation
    protected static void notifyShowOurBigAd(int i) {
        Log.i(TAG, "notifyShowOurBigAd " + i);
    }

    @Implementation
    protected static void sendOfferwallStatus(int i) {
        Log.i(TAG, "sendOfferwallStatus " + i);
    }

    @Implementation
    protected static void sendVideoStatus(int i) {
        Log.i(TAG, "sendVideoStatus " + i);
    }

    @Implementation
    protected static void sendVideoWatched(String str) {
        Log.i(TAG, "sendVideoWatched " + str);
    }
}
