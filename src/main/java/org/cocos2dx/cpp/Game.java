/*
 * Hosts the Cocos2d-x game. onCreate covers the window with a splash image, records the launch
 * time in the "config" preferences, creates a notification channel and starts a once-a-second tick
 * on CheckJniHandler. Each tick advances count and uses it to stage startup: helper and OAID init
 * at tick 3, splash hidden at ticks 4 and 5, and ad loads at tick 5. From tick 5, every third tick
 * reports rewarded video and offerwall readiness to native code. Native code sends integer codes
 * through cppMsgSendToJava, and the same handler turns them into ad shows, store and share
 * intents, finishing the activity, or purchases.
 */
package org.cocos2dx.cpp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;
import com.tendcloud.tenddata.TalkingDataSDK;

import frozen.bubble.shooter.pop.shoot.R;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Game extends pay_kilo {
    /**
     * Created in onCreate on the main thread, so the tick and every code from cppMsgSendToJava run
     * there.
     */
    CheckJniHandler checkJniHandler;
    public static native void notifyItemBought(int i);

    public static native void notifyOfferwallCoinsGot(int i);

    public static native void notifyShowOurBigAd(int i);

    public static native void sendOfferwallStatus(int i);

    public static native void sendVideoStatus(int i);

    public static native void sendVideoWatched(String str);

    /**
     * Only logs the string; nothing is forwarded to native code.
     */
    public static void sendStatistics(String str) {
        Log.e("fff", "sendStatistics" + str);
    }

    private ImageView splashBg = null;
    /**
     * Tick counter, one per second since onCreate; it also times interstitial shows for
     * throttling.
     */
    int count = 0;
    /**
     * Value of count when codes 3 or 9 last showed an interstitial; 0 means none has been shown
     * yet.
     */
    int lastShowAd = 0;
    /**
     * Set by code 8 and consumed on the next tick, so a rewarded video starts up to a second after
     * the request.
     */
    boolean showVideo = false;

    @Override
    public void onCreate(Bundle bundle) {
        // The splash is added first so it covers startup. hideSplash hides it on ticks 4 and 5.
        showSplash();
        super.onCreate(bundle);
        this.checkJniHandler = new CheckJniHandler();
        // Message 20000 is the once-a-second polling tick handled by CheckJniHandler
        Message message = new Message();
        message.what = 20000;
        this.checkJniHandler.sendMessageDelayed(message, 1000L);
        // Published before the first tick because tick 3 passes it to Cocos2dxHelper.init.
        CJni.fo_Click = this;
        init();
        createNotificationChannel();
        Calendar calendar = Calendar.getInstance();
        // commit writes synchronously, so start_time is on disk before startup continues.
        SharedPreferences.Editor edit = getSharedPreferences("config", MODE_PRIVATE).edit();
        edit.putLong("start_time", calendar.getTimeInMillis());
        edit.commit();
        // Before 08:00 the target becomes 10:00 today; otherwise it is 20:00 today, and the date is
        // not advanced even after 20:00.
        if (calendar.get(Calendar.HOUR_OF_DAY) < 8) {
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 20);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }
        new Intent(getApplicationContext(), dog_destructor.class).setAction(Constants.pay + "_NOTIFICATION_MESSAGE");
    }

    class CheckJniHandler extends Handler {
        public CheckJniHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Exceptions are swallowed. Rescheduling is the tick's last step, so an exception
            // thrown before it ends the tick chain.
            try {
                if (message.what == 20000) {
                    Game.this.count++;
                    if (Game.this.count > 3 && Game.this.count <= 5) {
                        Game.this.hideSplash();
                    }
                    if (Game.this.count == 3) {
                        // The inner try keeps a failing init from cutting short the rest of this
                        // tick.
                        try {
                            Cocos2dxHelper.init(CJni.fo_Click);
                            TalkingDataSDK.getOAID(Game.this);
                        } catch (Exception unused) {
                        }
                    }
                    if (Game.this.count == 5) {
                        Game.this.loadTTAds();
                    }
                    // True at ticks 5, 8, 11 and so on: 5 % 3 is 2, and each later match comes
                    // three ticks on.
                    if (Game.this.count % 3 == 2 && Game.this.count >= 5) {
                        if (Game.this.isRewardedVideoReady()) {
                            Game.sendVideoStatus(1);
                        } else {
                            Game.sendVideoStatus(0);
                        }
                        if (Game.this.isOfferwallReady()) {
                            Game.sendOfferwallStatus(1);
                        } else {
                            Game.sendOfferwallStatus(0);
                        }
                    }
                    if (Game.this.showVideo) {
                        Game.this.showVideo = false;
                        Game.this.showRewardedVideo();
                    }
                    Message message2 = new Message();
                    message2.what = 20000;
                    // Each tick posts the next one, which keeps the one-second chain running until
                    // onDestroy clears the queue.
                    Game.this.checkJniHandler.sendMessageDelayed(message2, 1000L);
                } else {
                    // Codes other than the tick come from cppMsgSendToJava; a code not matched
                    // below is ignored.
                    int i = message.what;
                    if (i == 35) {
                        Log.e("fff", "##### ANDROID_MSG_SHOW_START_AD");
                        // Null until AppOpenAdManager's onStart has run and published itself.
                        if (CJni.fo_ParentparentsSign != null) {
                            CJni.fo_ParentparentsSign.showAdIfAvailable();
                        }
                    } else if (i == 201) {
                        Game.this.loadTTAds();
                        Log.e("fff", "#####  ANDROID_MSG_LOAD_ADS?????????????");
                        // An IronSource interstitial load is requested only when none is ready.
                        if (!IronSource.isInterstitialReady()) {
                            IronSource.loadInterstitial();
                        }
                        Game.this.loadAdmobAds();
                    } else if (i == 8) {
                        Log.e("fff", "##### show video ad");
                        Game.this.showVideo = true;
                    } else if (i == 9) {
                        // Throttle shared with code 3. Example: after a show at count 10, later
                        // requests are skipped until count 31, since 30 − 10 = 20 is not greater
                        // than 20.
                        if (Game.this.count - Game.this.lastShowAd > 20 || Game.this.lastShowAd == 0) {
                            Game.this.showInterstitial();
                            Game.this.lastShowAd = Game.this.count;
                        }
                    } else if (i == 10) {
                        Log.e("fff", "#####  ANDROID_MSG_SHOW_OFFWALL");
                    } else if (i == 0) {
                        Log.e("fff", "##### show good");
                        String packageName = Game.this.getPackageName();
                        // Opens the store page for this app's own package; code 30 does the same.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                        Game.this.startActivity(intent);
                    } else if (i == 1) {
                        Intent intent2 = new Intent("android.intent.action.SEND");
                        intent2.setType("text/plain");
                        intent2.putExtra("android.intent.extra.SUBJECT", Game.this.getResources().getString(R.string.subject));
                        // The text joins the content string, the app name and a Play Store link
                        // built from the package name.
                        intent2.putExtra("android.intent.extra.TEXT", Game.this.getResources().getString(R.string.content) + " " + Game.this.getResources().getString(com.bytedance.R.string.app_name) + " \n https://play.google.com/store/apps/details?id=" + Game.this.getPackageName());
                        Game.this.startActivity(Intent.createChooser(intent2, Game.this.getResources().getString(R.string.title)));
                    } else if (i == 2) {
                        Game.this.finish();
                    } else if (i == 3) {
                        Log.e("fff", "##### show ad");
                        if (Game.this.count - Game.this.lastShowAd > 20 || Game.this.lastShowAd == 0) {
                            Game.this.showInterstitial();
                            Game.this.lastShowAd = Game.this.count;
                        }
                    } else if (i == 7) {
                        Log.e("fff", "##### show more");
                        Game.this.showMoreGames();
                    } else if (i == 30) {
                        String packageName2 = Game.this.getPackageName();
                        Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName2));
                        Game.this.startActivity(intent3);
                    } else if (i == 6) {
                        Log.e("fff", "##### show rate");
                    } else {
                        // Codes 51 to 89 buy items 1 to 39, each one code minus 50.
                        switch (i) {
                            case 51:
                                Game.this.buyItem(1);
                                return;
                            case 52:
                                Game.this.buyItem(2);
                                return;
                            case 53:
                                Game.this.buyItem(3);
                                return;
                            case 54:
                                Game.this.buyItem(4);
                                return;
                            case 55:
                                Game.this.buyItem(5);
                                return;
                            case 56:
                                Game.this.buyItem(6);
                                return;
                            case 57:
                                Game.this.buyItem(7);
                                return;
                            case 58:
                                Game.this.buyItem(8);
                                return;
                            case 59:
                                Game.this.buyItem(9);
                                return;
                            case 60:
                                Game.this.buyItem(10);
                                return;
                            case 61:
                                Game.this.buyItem(11);
                                return;
                            case 62:
                                Game.this.buyItem(12);
                                return;
                            case 63:
                                Game.this.buyItem(13);
                                return;
                            case 64:
                                Game.this.buyItem(14);
                                return;
                            case 65:
                                Game.this.buyItem(15);
                                return;
                            case 66:
                                Game.this.buyItem(16);
                                return;
                            case 67:
                                Game.this.buyItem(17);
                                return;
                            case 68:
                                Game.this.buyItem(18);
                                return;
                            case 69:
                                Game.this.buyItem(19);
                                return;
                            case 70:
                                Game.this.buyItem(20);
                                return;
                            case 71:
                                Game.this.buyItem(21);
                                return;
                            case 72:
                                Game.this.buyItem(22);
                                return;
                            case 73:
                                Game.this.buyItem(23);
                                return;
                            case 74:
                                Game.this.buyItem(24);
                                return;
                            case 75:
                                Game.this.buyItem(25);
                                return;
                            case 76:
                                Game.this.buyItem(26);
                                return;
                            case 77:
                                Game.this.buyItem(27);
                                return;
                            case 78:
                                Game.this.buyItem(28);
                                return;
                            case 79:
                                Game.this.buyItem(29);
                                return;
                            case 80:
                                Game.this.buyItem(30);
                                return;
                            case 81:
                                Game.this.buyItem(31);
                                return;
                            case 82:
                                Game.this.buyItem(32);
                                return;
                            case 83:
                                Game.this.buyItem(33);
                                return;
                            case 84:
                                Game.this.buyItem(34);
                                return;
                            case 85:
                                Game.this.buyItem(35);
                                return;
                            case 86:
                                Game.this.buyItem(36);
                                return;
                            case 87:
                                Game.this.buyItem(37);
                                return;
                            case 88:
                                Game.this.buyItem(38);
                                return;
                            case 89:
                                Game.this.buyItem(39);
                                return;
                            default:
                                switch (i) {
                                    case 90:
                                    case 91:
                                    case 92:
                                    case 93:
                                    case 94:
                                    case 95:
                                    case 96:
                                    case 97:
                                    case 98:
                                    case 99:
                                    case 100:
                                    case 101:
                                    case 102:
                                    case 103:
                                    case 104:
                                    case 105:
                                    case 106:
                                    case 107:
                                    case 108:
                                    case 109:
                                        // Same rule for codes 90 to 109: what + 40 − 90 equals
                                        // what − 50, so code 95 buys item 45.
                                        Game.this.buyItem(message.what + 40 - 90);
                                        break;
                                    default:
                                        return;
                                }
                        }
                    }
                }
            } catch (Exception unused2) {
            }
        }
    }

    private void showSplash() {
        ImageView imageView = new ImageView(this);
        this.splashBg = imageView;
        imageView.setImageResource(R.drawable.bg);
        this.splashBg.setScaleType(ImageView.ScaleType.FIT_XY);
        // Together with FIT_XY the background is stretched over the whole window.
        addContentView(this.splashBg, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
    }

    /**
     * The view stays attached, and repeated calls have no further effect.
     */
    public void hideSplash() {
        ImageView imageView = this.splashBg;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Notification channels exist only from API 26. The channel id, name and description all use
     * app_name.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(com.bytedance.R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(name, name, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(name);
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void videoAdWatched() {
        // The superclass handling runs first, then native code is notified through
        // sendVideoWatched.
        super.videoAdWatched();
        Log.e("videoAdWatched", "videoAdWatched");
        sendVideoWatched("");
    }

    public void openMemberwiseApp(String str) {
        // Opens the store page for another package id. It runs outside any catch, unlike handler
        // codes 0 and 30, so an ActivityNotFoundException from startActivity reaches the caller.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + str)));
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView cocos2dxGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Red, green and blue of 5, 6 and 5 bits with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        cocos2dxGLSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return cocos2dxGLSurfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The self-rescheduling tick and any pending codes end with the activity.
        this.checkJniHandler.removeCallbacksAndMessages(null);
    }

    public void hideNativeWrite_ahead() {
        Log.e("fff", "############# hideNative ");
    }

    public void FoundNativeMid() {
    }

    public void loadTextAdBeeper() {
    }

    public void cppMsgSendToJava(int i) {
        // Callable from any thread: the code is queued to the main-thread handler and handled
        // there after messages already queued.
        Message message = new Message();
        message.what = i;
        this.checkJniHandler.sendMessage(message);
    }

    public static int Sickleave(Context context, float f) {
        // Divides by screen density and rounds half up by adding 0.5 before the int cast: 301 at
        // density 2.0 gives 150.5 + 0.5, which is 151.
        return (int) ((f / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static void notifyBuyBerlin(int i) {
        // Logs, then forwards the value unchanged to native notifyItemBought.
        Log.e("fff", "#####notifyBuyBerlin = " + i);
        notifyItemBought(i);
    }

    public static void InventorCalendarOfferwallCoins(int i) {
        // Logs, then forwards the value unchanged to native notifyOfferwallCoinsGot.
        Log.e("fff", "#####InventorCalendarOfferwallCoins = " + i);
        notifyOfferwallCoinsGot(i);
    }

    public void winLevel(int i) {
    }

    /**
     * Reached at tick 5 and by code 201; it starts the full-screen video, reward and express loads
     * in that order.
     */
    public void loadTTAds() {
        Log.e("fff", "#############################loadTTAds#######################");
        loadFullScreenVideoAd();
        loadRewardAd();
        loadTTExpressAd();
    }
}
