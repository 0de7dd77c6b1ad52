/*
 * Drives home's ways out and its outreach links. Pressing back opens AppExitActivity for a result.
 * The test taps a button there and passes the exit screen's result code and data back to home
 * through the shadow. Whether home is finishing afterwards shows whether the app left. The
 * drawer's rate, share, get-in-touch and feedback entries are checked through the intents they
 * start; no app is present to receive those intents.
 */
package com.seltavik.ld.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.seltavik.ld.lang.activity.AppExitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExitJobsTest {

    private static View view(Activity screen, String id) {
        // Resolves the view id by name at runtime; an unknown name resolves to 0, findViewById
        // returns null, and the caller fails on its first use.
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }

    /** Back on home opens the exit screen; the button tapped there is handed back to home as the exit screen's result. */
    private static boolean backAndTap(Activity home, String button) throws Exception {
        home.onBackPressed();
        // The exit screen is read from the for-result queue, because its intent is needed again at
        // the end to route the result back to home.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AppExitActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity exit = AppDriver.open(asked.intent);
        assertTrue(AppDriver.texts(exit).containsAll(java.util.List.of("Exit", "Exit.")));
        ViewGroup banner = (ViewGroup) view(exit, "adViewLayout");
        assertTrue("the exit screen asks for a banner", banner.getChildAt(0) instanceof AdView);
        assertEquals("no ad fills it, so it takes no room", 0, banner.getLayoutParams().height);

        view(exit, button).performClick();
        assertTrue(exit.isFinishing());
        // receiveResult matches the intent to home's pending request and delivers the exit
        // screen's result code and data to home's onActivityResult.
        shadowOf(home).receiveResult(asked.intent, shadowOf(exit).getResultCode(), shadowOf(exit).getResultIntent());
        // Runs whatever home posts in response before its finishing state is read.
        AppDriver.settle(500);
        return home.isFinishing();
    }

    @Test
    public void exitScreenLeavesOnlyOnYes() throws Exception {
        Activity home = AppDriver.guestHome();
        // No must leave home open, because the second call presses back on the same home again.
        assertFalse("No keeps the app open", backAndTap(home, "exitLater"));
        assertTrue("Yes leaves the app", backAndTap(home, "exitYes"));
        // Leaving also records isExit in the shared preferences file.
        assertTrue(home.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE).getBoolean("isExit", false));
    }

    @Test
    public void rateOpensTheStorePageWithoutPlayAndShareOffersAChooser() throws Exception {
        Activity home = AppDriver.guestHome();
        AppDriver.drawer(home, "rate");
        AppDriver.settle(1500);
        // nextStarted gives null when nothing was started, so a missing fallback fails on the
        // message below rather than on a NullPointerException.
        Intent store = AppDriver.nextStarted();
        assertNotNull("with no Play Store the review falls back to the store page", store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());

        AppDriver.drawer(home, "share");
        Intent chooser = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT, so it is unwrapped before
        // its action and text are checked.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + home.getPackageName()));
    }

    @Test
    public void contactUsSheetLinksOutAndFeedbackWritesAMail() throws Exception {
        Activity home = AppDriver.guestHome();
        AppDriver.drawer(home, "get_in_touch");
        // The sheet is found by its fragment tag, so the drawer entry must show it under
        // "ContactUsSheet".
        Fragment sheet = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("ContactUsSheet");
        assertNotNull("the contact-us sheet is shown", sheet);
        // The list of texts follows view order, so the title and the four networks must appear in
        // this sequence.
        assertEquals(List.of("Setting get in touch", "Facebook", "Twitter", "Instagram", "Tumblr"), AppDriver.textsOf(sheet.getView()));
        // The sheet's views live in home, so the button id is resolved through home's resources.
        sheet.getView().findViewById(home.getResources().getIdentifier("fbBtn", "id", home.getPackageName())).performClick();
        Intent page = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://www.facebook.com/"));

        AppDriver.drawer(home, "send_feedback");
        Intent chooser = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The feedback mail is also wrapped in a chooser; SENDTO with a mailto URI lets only mail
        // apps take it.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }
}
