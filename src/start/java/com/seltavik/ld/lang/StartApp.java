package com.seltavik.ld.lang;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.seltavik.ld.lang.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app under Robolectric from its launcher, as a fresh install, and prints each screen it reaches.
 * mvn -Pstart test [-Dstart.tap=guest|skip] [-Dstart.tablet=true]
 * start.tap: the sign-in screen's "Continue as guest" (or "Skip") button, tapped when the app waits there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppDriver.device();
        if (Boolean.getBoolean("start.tablet")) {
            RuntimeEnvironment.setQualifiers("sw800dp-w800dp-h1280dp");
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Activity screen = AppDriver.start(SplashActivity.class, launcher);
        print(screen);
        String tap = System.getProperty("start.tap", "");
        for (int step = 0; step < 12; step++) {
            AppDriver.settle(3000);
            Intent next = AppDriver.nextStarted();
            if (next == null && !tap.isEmpty()) {
                View button = screen.findViewById(screen.getResources().getIdentifier(
                        "login_" + tap + "_ll", "id", screen.getPackageName()));
                tap = "";
                if (button != null) {
                    System.out.println("TAP " + button.getId() + " on " + screen.getClass().getSimpleName());
                    button.performClick();
                    continue;
                }
            }
            if (next == null) {
                break;
            }
            screen = AppDriver.open(next);
            print(screen);
        }
        File png = new File("target/start-last.png");
        AppDriver.png(screen, png);
        System.out.println("PNG " + png.getAbsolutePath());
    }

    private static void print(Activity screen) {
        System.out.println("SCREEN " + screen.getClass().getName() + " " + AppDriver.texts(screen));
    }
}
