/*
 * Manages one app-open ad for the whole process: it tracks the current activity and the app coming
 * to the foreground, loads an ad with AppOpenAd.load, and shows it on that activity. onStart
 * publishes the manager in CJni.fo_ParentparentsSign and tries a show. When a load finishes within
 * 2.1 seconds of onStart, the ad is shown at once. The flags CJni.fo_StartPoolGraduate and
 * fo_StandardHealthilyReady are shared with other code, and a nonzero fo_StartPoolGraduate blocks
 * any show. An ad held for four hours or more counts as unavailable.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set by onActivityStarted and onActivityResumed; it is the activity the ad is shown on.
     */
    private Activity currentActivity;
    private final MyApplication application;
    private static final String AD_UNIT_ID = Constants.appOpenAdUnitId;
    private static final String LOG_TAG = "fff";
    /**
     * Static, so the showing state is shared by every instance of the manager.
     */
    private static boolean isShowingAd = false;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback adLoadCallback = null;
    /**
     * Milliseconds when the held ad finished loading; 0 until the first load.
     */
    private long loadTime = 0;
    /**
     * Milliseconds of the latest onStart, which the 2.1 second window in onAdLoaded is measured
     * from.
     */
    private long startTime = 0;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Publishing the manager here lets Game's handler reach it for code 35.
        CJni.fo_ParentparentsSign = this;
        showAdIfAvailable();
        // Set after the show attempt, so a later load callback times its window from this
        // foreground moment.
        this.startTime = new Date().getTime();
        Log.e(LOG_TAG, "onStart");
    }

    /**
     * Example: 2.1 seconds gives 2100 ms.
     */
    private boolean isStartTimeLessThan(float seconds) {
        // Until the first onStart sets startTime, it is 0, so the difference is the whole epoch
        // time and the check is false.
        long dateDifference = new Date().getTime() - this.startTime;
        Log.e(LOG_TAG, "#############dateDifference = " + dateDifference);
        return dateDifference < 1000L * seconds;
    }

    public AppOpenAdManager(MyApplication myApplication) {
        this.application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        // Observing ProcessLifecycleOwner makes onStart fire when the app as a whole comes to the
        // foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void fetchAd() {
        // An unexpired ad is kept as is, so repeated calls do not replace it.
        if (isAdAvailable()) {
            return;
        }
        this.adLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                AppOpenAdManager.this.appOpenAd = appOpenAd;
                loadTime = new Date().getTime();
                Log.e(LOG_TAG, "#############fetchAd ad loaded");
                // Example: a load finishing 1.5 s after onStart shows the ad now, while one
                // finishing at 3 s only keeps it for a later show request.
                if (isStartTimeLessThan(2.1f)) {
                    showAdIfAvailable();
                    // Set after the show attempt, so the flag is 1 here whether or not that
                    // attempt actually showed.
                    CJni.fo_StartPoolGraduate = 1;
                    Log.e(LOG_TAG, "#####1 fo_StartPoolGraduate =" + CJni.fo_StartPoolGraduate);
                }
                // Set on every successful load, after showAdIfAvailable may have reset it to 0.
                CJni.fo_StandardHealthilyReady = 1;
                Log.e(LOG_TAG, "#####1 fo_StandardHealthilyReady =" + CJni.fo_StandardHealthilyReady);
            }
        };
        AppOpenAd.load(this.application, AD_UNIT_ID, buildAdRequest(), 1, this.adLoadCallback);
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * 4 hours → 14,400,000 ms. Before any load, loadTime is 0, so this is false on any
     * real clock.
     */
    private boolean isLoadTimeLessThanHours(long hours) {
        return new Date().getTime() - this.loadTime < hours * 3600000;
    }

    public boolean isAdAvailable() {
        Log.e(LOG_TAG, "isAdAvailable appOpenAd= " + this.appOpenAd);
        Log.e(LOG_TAG, "isAdAvailable isLoadTimeLessThanHours= " + isLoadTimeLessThanHours(4L));
        return this.appOpenAd != null && isLoadTimeLessThanHours(4L);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity's destroy clears it, so the splash's late destroy keeps the game.
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    public void showAdIfAvailable() {
        Log.e(LOG_TAG, "showAdIfAvailable");
        Log.e(LOG_TAG, "isShowingAd = " + isShowingAd);
        // Any blocking reason falls through to fetchAd, which itself returns early while an
        // unexpired ad is held. In this file only a show failure puts fo_StartPoolGraduate back to
        // 0.
        if (isShowingAd || !isAdAvailable() || CJni.fo_StartPoolGraduate != 0) {
            Log.e(LOG_TAG, "Can not show ad.");
            fetchAd();
            return;
        }
        Log.e(LOG_TAG, "#####Will show ad.");
        // The flag is claimed before show, so a second call is blocked even before
        // onAdShowedFullScreenContent sets isShowingAd.
        CJni.fo_StandardHealthilyReady = 0;
        CJni.fo_StartPoolGraduate = 1;
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Dropping the used ad makes isAdAvailable false, so the following fetchAd starts
                // a new load.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // The unshown ad is dropped and the flag cleared, so the next request fetches anew.
                appOpenAd = null;
                CJni.fo_StartPoolGraduate = 0;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }
        };
        this.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // The activity comes from the lifecycle callbacks; it is null once that activity is
        // destroyed and no other has started.
        this.appOpenAd.show(this.currentActivity);
        Log.e(LOG_TAG, "##################currentActivity " + this.currentActivity);
    }
}
