/*
 * Runs the app's start path in one Robolectric run and prints what happens, with logs sent to
 * standard output. It sets up the androidx startup provider and launches SplashActivity. It then
 * builds Game from the intent the splash starts and feeds it the codes from the "codes" property.
 * Finally it idles one second at a time for "seconds" seconds, printing every activity started
 * along the way.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import java.time.Duration;
import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android and the native engine would, under Robolectric: not a test.
 * mvn -q test -Dtest=Launch -Dcodes=201,8,3,51 -Dseconds=10
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // The startup provider is set up before any activity, as at process start, so the
        // initializers registered under that authority run first.
        Robolectric.setupContentProvider(InitializationProvider.class,
                app.getPackageName() + ".androidx-startup");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The 200 ms idle is enough for the splash to start Game, as SplashActivityTest shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent gameIntent = shadowOf(app).getNextStartedActivity();
        System.out.println("started: " + gameIntent);
        Game game = Robolectric.buildActivity(Game.class, gameIntent).setup().get();
        // An empty property gives one blank entry, which is skipped, and spaces are trimmed, so
        // "201, 8" sends 201 then 8. A code that is not a number throws.
        for (String code : System.getProperty("codes", "").split(",")) {
            if (!code.isBlank()) {
                game.cppMsgSendToJava(Integer.parseInt(code.trim()));
            }
        }
        int seconds = Integer.parseInt(System.getProperty("seconds", "10"));
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ArrayDeque<Intent> started = new ArrayDeque<>();
            // getNextStartedActivity returns the latest intent first, and push puts each at the
            // head, so the loop below prints them in start order.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.push(next);
            }
            for (Intent intent : started) {
                // A chooser is printed with its own action but its wrapped intent's URI, so the
                // shared text shows.
                Intent shown = intent.hasExtra(Intent.EXTRA_INTENT) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
                System.out.println("started: " + intent.getAction() + " " + shown.toUri(0));
            }
        }
    }
}
