/*
 * Runs the base-language switch screen end to end under Robolectric. Each test starts from a fresh
 * install with no stored purchases, opens a guest home, reaches SwitchLingo through the drawer and
 * picks languages in its grid dialog. It then checks the saved preferences, the label map and
 * home's texts. switchBought must run before switchScreen, because the purchase has to be in the
 * store when home starts.
 */
package com.seltavik.ld.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.HomePhoneActivity;
import com.seltavik.ld.lang.activity.SwitchLingo;
import com.seltavik.ld.lang.russian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Switch language: SwitchLingo switches the base language when the app allows it (the switch was bought), else offers the unlock. */
@RunWith(RobolectricTestRunner.class)
public class SwitchJobsTest {

    private SharedPreferences prefs;

    @Before
    public void freshInstall() {
        AppDriver.device();
        AppDriver.freshProcess();
        // testPurchases is reached through the class, so a purchase added in one test would stay
        // for the next unless it is cleared here.
        BillingClient.testPurchases.clear();
        // This is the preferences file the app writes base_language_id, base_language_name and
        // IS_CHANGE_BASE_LANG to, read back after each switch.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
    }

    /** A guest's home (American English native), then "Switch language" from its drawer. */
    private static SwitchLingo switchScreen() throws Exception {
        Activity home = AppDriver.guestHome();
        AppDriver.drawer(home, "switch_lingo");
        return (SwitchLingo) AppDriver.open(AppDriver.nextStarted());
    }

    /** Taps the base language button, then the language of that name in the grid it opens. */
    private static void pickBase(SwitchLingo lingo, String name) {
        lingo.baseButton.performClick();
        AppDriver.settle(500);
        RecyclerView grid = lingo.alertDialog.findViewById(R.id.Base_list1);
        // The loop walks the adapter positions rather than the visible children, so a language
        // further down the grid can still be found.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // A RecyclerView only binds holders for rows laid out on screen, so each position is
            // scrolled into view and settled first; otherwise findViewHolderForAdapterPosition
            // could return null.
            grid.scrollToPosition(i);
            AppDriver.settle(200);
            if (AppDriver.textsOf(grid.findViewHolderForAdapterPosition(i).itemView).contains(name)) {
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                // The pause lets the pick's follow-up work finish (the new label texts or the
                // unlock dialog) before the caller checks them.
                AppDriver.settle(1500);
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    private static String label(String key) {
        // The labels come from the settings map currently loaded, so after a switch they show the
        // texts of the new base language.
        return (String) ActionBarHomeActivity.loadSettingsMap().get(key);
    }

    /** The store holds the user's purchase of the base-language switch (home gives it back on start). */
    private static void switchBought() throws Exception {
        // The productId must be the base-language switch product for home to treat the switch as
        // bought; the order id, token and signature are only test values.
        BillingClient.testPurchases.add(new Purchase("{\"orderId\":\"GPA.test-base\",\"productId\":\"com.seltavik.ld.lang.convert_base_language\","
                + "\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseToken\":\"token-base\",\"acknowledged\":true}", "signature"));
    }

    @Test
    public void boughtSwitchTurnsHomeIntoTheNewBaseLanguage() throws Exception {
        switchBought();
        SwitchLingo lingo = switchScreen();

        pickBase(lingo, "French");
        // Picking alone already shows the message in the chosen language, before Submit saves
        // anything.
        assertEquals("Votre langue de base", lingo.baseMsgView.getText().toString());
        lingo.submitButton.performClick();
        Activity home = AppDriver.follow(lingo);

        assertTrue(home instanceof HomePhoneActivity);
        assertEquals(5, prefs.getInt("base_language_id", 0));
        assertEquals("french", prefs.getString("base_language_name", null));
        assertEquals("Catégories", label("lblCategories"));
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("Catégories") && texts.contains("Salutations"));
        NavigationView drawer = home.findViewById(R.id.nav_view);
        assertEquals("Changer de langue", drawer.getMenu().findItem(R.id.switch_lingo).getTitle().toString());
    }

    @Test
    public void theLastBaseLanguagePickedGivesHomeItsLabels() throws Exception {
        switchBought();
        SwitchLingo lingo = switchScreen();

        pickBase(lingo, "French");
        // A second pick replaces the first; only the last one is saved on Submit.
        pickBase(lingo, "Hindi");
        lingo.submitButton.performClick();
        AppDriver.follow(lingo);

        assertEquals("hindi", prefs.getString("base_language_name", null));
        // Hindi has no labels of its own: the English ones, not French's
        assertEquals("Categories", label("lblCategories"));
    }

    @Test
    public void lockedBaseLanguageIsNotSwitchedButOffersTheVideoUnlock() throws Exception {
        SwitchLingo lingo = switchScreen();

        pickBase(lingo, "French");
        AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(AppDriver.textsOf(unlock.getWindow().getDecorView()).contains(label("lblSettingMsgUnlockBaseLang")));
        // Without the purchase the pick is refused, and no change flag is stored.
        assertFalse(prefs.getBoolean("IS_CHANGE_BASE_LANG", false));
        unlock.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait gives the video time to fail to load, so its toast can be checked.
        AppDriver.settle(4000);
        assertEquals(label("lblMsgVedioNotLoadedTryAgainLater"), ShadowToast.getTextOfLatestToast());

        // Submit after a refused pick closes the screen without starting a new home and keeps the
        // base language id it had before the picks.
        lingo.submitButton.performClick();
        AppDriver.settle(1000);
        assertTrue(lingo.isFinishing());
        assertNull(AppDriver.nextStarted());
        assertEquals(2, prefs.getInt("base_language_id", 0));
        assertEquals("Categories", label("lblCategories"));
    }
}
