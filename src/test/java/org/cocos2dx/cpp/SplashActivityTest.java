/*
 * Checks SplashActivity's launch. Saved preferences turn noAds on and raise the start count, Game
 * starts with a fade after 200 ms, back is ignored, and the splash finishes later. A launch
 * brought to the front finishes at once and never starts Game.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import frozen.bubble.shooter.pop.shoot.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launchRestoresFlagsCountsStartOpensGameAndFinishes() {
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
        // A no_ads value of 10000 turns noAds on, and a start_times of 2 must read 3 after this
        // one launch.
        config.edit().putInt("no_ads", 10000).putInt("start_times", 2).commit();
        Constants.noAds = false;

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        assertTrue(Constants.noAds);
        assertEquals(3, config.getInt("start_times", 0));
        // Nothing has started during setup, because the Game start waits on the looper.
        assertNull(shadow.getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Game.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.animation_fade, shadow.getPendingTransitionEnterAnimationResourceId());
        // Back is ignored while the splash is up, so it is not finishing.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        // 3300 ms more, 3500 ms from launch in all, finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchBroughtToFrontFinishesAtOnce() {
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Only create is run, and the brought-to-front flag makes it finish there. The 200 ms idle
        // then shows that no Game start was scheduled.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).create().get();
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
