/*
 * Drives Game under Robolectric through the integer codes native code sends to cppMsgSendToJava.
 * It checks the intents Game starts, the native calls logged under ShadowGame's tag, its timed
 * tick, interstitial throttling, purchases and saved flags. The @Before step resets
 * Constants.noAds, since the field is static and one test sets it.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ironsource.mediationsdk.IronSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private static final String STORE_PAGE = "market://details?id=frozen.bubble.shooter.pop.shoot";
    private ActivityController<Game> controller;
    private Game game;

    @Before
    public void startGame() {
        Constants.noAds = false;
        controller = Robolectric.buildActivity(Game.class).setup();
        game = controller.get();
    }

    /**
     * idleFor moves the main looper's clock forward, so every posted tick that falls inside that
     * time runs.
     */
    private void ticks(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Idling after the codes lets any work Game posted finish before the asserts.
     */
    private void send(int... codes) {
        for (int code : codes) {
            game.cppMsgSendToJava(code);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> nativeCalls() {
        return ShadowLog.getLogsForTag(ShadowGame.TAG).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Each call removes the intent it returns, so the next call sees another one.
     */
    private Intent nextStarted() {
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void startAndTickHideSplashAndTellNativeCodeTheAdState() {
        ViewGroup content = game.findViewById(android.R.id.content);
        View splash = content.getChildAt(0);
        assertTrue(splash instanceof ImageView);
        assertTrue(content.getChildAt(1) instanceof Cocos2dxGLSurfaceView);
        assertEquals(game, CJni.fo_Click);
        assertNotNull(game.getSystemService(NotificationManager.class).getNotificationChannel("The Game"));
        assertTrue(game.getSharedPreferences("config", 0).contains("start_time"));

        // At 3 seconds the splash image is still shown. By 10 it is hidden, two rounds of video
        // and offerwall status have reached native code, and count is 10 after ten idled seconds.
        ticks(3);
        assertEquals(View.VISIBLE, splash.getVisibility());
        ticks(7);
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(Arrays.asList("sendVideoStatus 1", "sendOfferwallStatus 1",
                "sendVideoStatus 1", "sendOfferwallStatus 1"), nativeCalls());
        assertEquals(10, game.count);
    }

    @Test
    public void storeShareExitAndMoreGames() {
        send(0);
        assertEquals(STORE_PAGE, nextStarted().getDataString());
        // Code 30 opens the same store page as code 0.
        send(30);
        assertEquals(STORE_PAGE, nextStarted().getDataString());

        // Code 1 opens a share chooser whose wrapped intent carries the app name and a store link.
        send(1);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("The Game"));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=frozen.bubble.shooter.pop.shoot"));

        send(7);
        Intent more = nextStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("market://search"));

        // Code 2 finishes Game. After destroy, count stays put through 3 more seconds, so the tick
        // ends with the activity.
        send(2);
        assertTrue(game.isFinishing());
        controller.pause().stop().destroy();
        int count = game.count;
        ticks(3);
        assertEquals("no tick after destroy", count, game.count);
    }

    @Test
    public void interstitialIsThrottledAndStopsWithNoAdsAndVideoRewardReachesNative() {
        ticks(2);
        // A show is seen through isInterstitialReady, which only a show clears. Code 201 loads and
        // code 3 shows.
        send(201);
        assertTrue(IronSource.isInterstitialReady());
        send(3);
        assertFalse(IronSource.isInterstitialReady());

        // Code 9 asks for a show and is refused this soon after the last one. After 21 more
        // seconds, code 3 shows again.
        send(201, 9);
        assertTrue("a second show within 21 ticks", IronSource.isInterstitialReady());
        ticks(21);
        send(3);
        assertFalse(IronSource.isInterstitialReady());

        // Once noAds is set, even a code 9 past the 21-second wait shows nothing.
        Constants.noAds = true;
        send(201);
        ticks(21);
        send(9);
        assertTrue("no show once ads were removed", IronSource.isInterstitialReady());

        // The reward from code 8's video reaches native code as sendVideoWatched only after
        // another second, not during the idle that follows the send.
        send(8);
        assertFalse(nativeCalls().contains("sendVideoWatched "));
        ticks(1);
        assertTrue(nativeCalls().contains("sendVideoWatched "));
    }

    @Test
    public void purchaseCodesBoughtItemReachesNativeAndNoAdsSurvivesRestart() throws Exception {
        // Code 51 selects item 1 and code 109 selects item 59. Code 110 and buyItem with 0 or 60
        // all leave 59 in place.
        send(51);
        assertEquals(1, BillingActivity.currentItem);
        send(109);
        assertEquals(59, BillingActivity.currentItem);
        send(110);
        game.buyItem(0);
        game.buyItem(60);
        assertEquals(59, BillingActivity.currentItem);

        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        Purchase pending = new Purchase("{\"productId\":\"cn4\",\"purchaseState\":4,\"purchaseToken\":\"p\"}", "");
        Purchase bought = new Purchase("{\"productId\":\"cn5\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", "");
        // Only the purchase in state 0 is reported, with cn5 becoming item 5. The one in state 4
        // reaches native code not at all.
        game.onPurchasesUpdated(ok, Arrays.asList(pending, bought));
        assertEquals(Arrays.asList("notifyItemBought 5"), nativeCalls());

        // A no_ads value of 10000 makes the next SplashActivity launch set noAds, so the flag
        // survives a restart.
        game.savePreference("no_ads", 10000);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Constants.noAds);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void callsFromNativeCode() {
        Game.notifyBuyBerlin(4);
        Game.InventorCalendarOfferwallCoins(7);
        assertEquals(Arrays.asList("notifyItemBought 4", "notifyOfferwallCoinsGot 7"), nativeCalls());
        assertEquals(150, Game.Sickleave(RuntimeEnvironment.getApplication(), 300f));

        // openMemberwiseApp opens the store page of whatever package it is given.
        game.openMemberwiseApp("org.example.other");
        assertEquals("market://details?id=org.example.other", nextStarted().getDataString());
    }
}
