package com.seltavik.ld.lang;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.seltavik.ld.lang.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Starts the app under Robolectric from its launcher, as a fresh install, and prints each screen it reaches.
 * mvn -Pstart test [-Dstart.tap=guest|skip] [-Dstart.lang=NAME] [-Dstart.tablet=true]
 * start.tap: the sign-in screen's "Continue as guest" (or "Skip", then the Skip of the dialog it opens), tapped when the app waits there.
 * start.lang: on the first home visit, the native language whose row shows NAME (e.g. "American English"), picked in the dialog.
 * start.tablet: a tablet's screen (sw800dp), whose home is SingleTabActivity.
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
        String lang = System.getProperty("start.lang", "");
        Dialog shown = null;
        for (int step = 0; step < 12; step++) {
            AppDriver.settle(3000);
            Intent next = AppDriver.nextStarted();
            if (next == null && !tap.isEmpty()) {
                View button = screen.findViewById(id(screen, "login_" + tap + "_ll"));
                boolean skip = tap.equals("skip");
                tap = "";
                if (button != null) {
                    System.out.println("TAP " + button.getId() + " on " + screen.getClass().getSimpleName());
                    button.performClick();
                    if (skip) {
                        AppDriver.settle(1000);
                        ShadowDialog.getLatestDialog().findViewById(id(screen, "login_later_ll")).performClick();
                    }
                    continue;
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (next == null && dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                System.out.println("DIALOG " + AppDriver.textsOf(dialog.getWindow().getDecorView()));
                if (pick(dialog.findViewById(id(screen, "Base_list1")), lang)) {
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

    /** Picks the row of a language list that shows the language. */
    private static boolean pick(ListView languages, String lang) {
        for (int i = 0; languages != null && !lang.isEmpty() && i < languages.getChildCount(); i++) {
            if (AppDriver.textsOf(languages.getChildAt(i)).contains(lang)) {
                System.out.println("PICK " + lang);
                languages.performItemClick(languages.getChildAt(i), i, languages.getItemIdAtPosition(i));
                return true;
            }
        }
        return false;
    }

    private static int id(Activity screen, String name) {
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    private static void print(Activity screen) {
        System.out.println("SCREEN " + screen.getClass().getName() + " " + AppDriver.texts(screen));
    }
}
