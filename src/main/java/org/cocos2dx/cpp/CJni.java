package org.cocos2dx.cpp;

/**
 * Static fields that Java and native code share.
 */
public class CJni {
    // The running Game, set in Game.onCreate.
    public static Game fo_Click;
    // The app-open ad controller, published in AppOpenAdManager.onStart; code 35 calls it.
    public static AppOpenAdManager fo_ParentparentsSign;
    public static int fo_StartPoolGraduate = 0;
    public static int fo_StandardHealthilyReady = 0;
}
