package org.cocos2dx.cpp;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The app-open ad controller registers itself for the activity and process lifecycles.
        new AppOpenAdManager(this);
    }
}
