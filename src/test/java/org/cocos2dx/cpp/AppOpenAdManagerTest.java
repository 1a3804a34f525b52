/*
 * Checks the app-open ad controller under Robolectric. A process foreground publishes the
 * controller and loads an ad. A load soon after a return shows on the activity that started last,
 * and a show with no activity drops the ad. Each test sets the static CJni flags first, because
 * every controller shares them.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * ProcessLifecycleOwner outlives each test's application, so the app's return to the foreground is
 * driven on its lifecycle directly, from the background whatever state an earlier test left.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdManagerTest {
    /**
     * The cast lets a test set the process state directly, which ProcessLifecycleOwner's own
     * interface does not allow.
     */
    private static LifecycleRegistry process() {
        return (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
    }

    /**
     * Dropping to CREATED first turns the move to STARTED into a fresh ON_START, even when the
     * registry was already started.
     */
    private static void returnToForeground() {
        process().setCurrentState(Lifecycle.State.CREATED);
        process().setCurrentState(Lifecycle.State.STARTED);
    }

    /** The app goes back to the background, so that the next test's controller starts there. */
    @After
    public void returnToBackground() {
        process().setCurrentState(Lifecycle.State.CREATED);
    }

    @Test
    public void foregroundPublishesControllerAndFetchesAnAd() {
        CJni.fo_ParentparentsSign = null;
        CJni.fo_StartPoolGraduate = 0;
        CJni.fo_StandardHealthilyReady = 0;

        // ON_START runs onStart, which publishes the controller and fetches. The load result is
        // posted to the main looper, so the ready flag is 0 before the idle and 1 after onAdLoaded
        // runs.
        returnToForeground();
        assertNotNull(CJni.fo_ParentparentsSign);
        assertEquals(0, CJni.fo_StandardHealthilyReady);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CJni.fo_StandardHealthilyReady);
    }

    /** This test application's controller, driven directly so that those of earlier tests stay out. */
    private static AppOpenAdManager appController() {
        // Reads the application's private callback list by reflection. This test's MyApplication
        // put its controller there in the constructor, and get() throws if none is found.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        return (AppOpenAdManager) callbacks.stream().filter(c -> c instanceof AppOpenAdManager).findFirst().get();
    }

    /**
     * Counts shows by the line showAdIfAvailable logs right after show, which names the activity,
     * so each count is per activity.
     */
    private static long showsOn(Activity activity) {
        return ShadowLog.getLogsForTag("fff").stream()
                .filter(l -> l.msg.equals("##################currentActivity " + activity)).count();
    }

    @Test
    public void adLoadedSoonAfterReturnShowsOnGameOnceSplashIsGoneAndHeldAdShowsWhenAllowed() {
        CJni.fo_StartPoolGraduate = 0;
        AppOpenAdManager controller = appController();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        // Game started last, so it is the current activity, and the splash's later destroy leaves
        // it in place.
        splash.pause().stop().destroy();

        // onStart finds no ad and fetches. The idle runs the load inside the 2.1-second window,
        // which shows the ad on Game, and the dismiss refetches. That second load cannot show
        // because fo_StartPoolGraduate is now 1, so the ad is held.
        controller.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, showsOn(game));
        assertTrue("another is fetched after the dismiss", controller.isAdAvailable());
        // With the flag still 1, showAdIfAvailable only calls fetchAd, which returns at once
        // because an ad is held.
        controller.onStart();
        assertEquals("no second show until the flag is cleared", 1, showsOn(game));

        CJni.fo_StartPoolGraduate = 0;
        // Once the flag is 0 the held ad shows at once. The count rises before any idle, and the
        // flags hold what showAdIfAvailable set just before show.
        controller.onStart();
        assertEquals(2, showsOn(game));
        assertEquals(1, CJni.fo_StartPoolGraduate);
        assertEquals(0, CJni.fo_StandardHealthilyReady);
    }

    @Test
    public void failedShowDropsTheAdSoTheNextReturnShowsAFreshOne() {
        CJni.fo_StartPoolGraduate = 0;
        AppOpenAdManager controller = appController();
        ActivityController<Game> left = Robolectric.buildActivity(Game.class).setup();
        controller.onStart();
        // Destroying the current activity clears currentActivity. The load that the idle then runs
        // is shown with no activity and reported as failed.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The failure drops the ad and resets fo_StartPoolGraduate to 0, after onAdLoaded had set
        // it to 1, which lets the next return show.
        assertFalse(controller.isAdAvailable());

        Game game = Robolectric.buildActivity(Game.class).setup().get();
        controller.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, showsOn(game));
    }
}
