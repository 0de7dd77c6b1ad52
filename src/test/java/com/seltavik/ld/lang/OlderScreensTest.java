/*
 * Starts screens directly after a guest's first start and checks that each stays up and shows its
 * data. The open helper addresses any intent to the given class, starts it through AppDriver and
 * fails if the screen finishes itself, and text reads one view's text. The quick-list test first
 * writes a category, a column and a marked word into the user database, then reads the rename back
 * from user_staple_category. The promotion test answers the screen's fetch from a one-connection
 * HTTP server on the loopback address.
 */
package com.seltavik.ld.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.seltavik.ld.lang.activity.BaseLanguageSelectionDialog;
import com.seltavik.ld.lang.activity.BaseLanguageSelectionDialogHindi;
import com.seltavik.ld.lang.activity.ContactUsOptionsActivity;
import com.seltavik.ld.lang.activity.CrousalActivityNew;
import com.seltavik.ld.lang.activity.EditCatDialog;
import com.seltavik.ld.lang.activity.FBShareActivity;
import com.seltavik.ld.lang.activity.HomeTabActivity;
import com.seltavik.ld.lang.activity.MorePackagesActivity;
import com.seltavik.ld.lang.activity.NewUpgradeActivity;
import com.seltavik.ld.lang.activity.SelectionDialogEmailID;
import com.seltavik.ld.lang.activity.StapleWordActivity;
import com.seltavik.ld.lang.activity.TargetSelectionDialog;
import com.seltavik.ld.lang.activity.WordActivity;
import com.seltavik.ld.lang.russian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import app.model.Cell;
import app.sync.AppDatabase;
import app.sync.LanguageManager;

/** The screens of other versions of the app that nothing in it opens: each, started directly after a guest's first start, stays up and shows its content. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /**
     * setClass overrides whatever target the intent had, so callers only fill in extras; the
     * assertion message names the screen that finished.
     */
    private static <T extends Activity> T open(Class<T> type, Intent extras) {
        T screen = AppDriver.start(type, extras.setClass(RuntimeEnvironment.getApplication(), type));
        assertFalse(type.getSimpleName() + " stays up", screen.isFinishing());
        return screen;
    }

    /**
     * Also works for the Button ids read below, as Button extends TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void upgradeAndPackScreensListTheirOffersAndPacks() throws Exception {
        AppDriver.guestHome();
        NewUpgradeActivity upgrade = open(NewUpgradeActivity.class, new Intent().putExtra("fromPage", "home"));
        assertEquals("Restore in app", text(upgrade, R.id.tv_restore));
        // At least one in-app product must be listed.
        assertTrue("the billing stand-in's products", ((RecyclerView) upgrade.findViewById(R.id.inapp_recycler_view)).getAdapter().getItemCount() > 0);

        MorePackagesActivity packs = open(MorePackagesActivity.class, new Intent());
        // The packs screen shows two action bar tabs, whose labels appear among the screen's
        // texts.
        assertEquals(2, packs.getSupportActionBar().getTabCount());
        assertTrue(AppDriver.texts(packs).containsAll(List.of("Available Packs", "Installed Packs", "Speak Russian")));
    }

    @Test
    public void olderHomeWordAndQuickListScreensShowTheirWords() throws Exception {
        AppDriver.guestHome();
        assertTrue("the language list", AppDriver.texts(open(HomeTabActivity.class, new Intent())).contains("Spanish"));

        // Word 1 of Greetings, named hello; the heading tv_word_txt reads "Languages" and the rows
        // show the word per language.
        WordActivity word = open(WordActivity.class, new Intent().putExtra("wordId", 1).putExtra("categoryName", "Greetings").putExtra("wordName", "hello"));
        assertEquals("Languages", text(word, R.id.tv_word_txt));
        assertTrue(AppDriver.texts(word).contains("ENGLISH : hello"));

        // a quick list "Trip" holding word 1, as the quick lists screen keeps it
        for (Cell cell : LanguageManager.getCells()) {
            AppDatabase.insertWord(cell);
        }
        // Sets up the list in three steps: a column named Trip, a category row with id 101, and
        // word 1 marked in that set.
        AppDatabase.addStapleColumn("Trip");
        AppDatabase.insertNewCat(101, "Trip");
        AppDatabase.markWordInSet(1, "Trip");
        StapleWordActivity list = open(StapleWordActivity.class, new Intent().putExtra("categoryId", 101).putExtra("categoryName", "Trip"));
        assertEquals("Trip", list.getSupportActionBar().getTitle());
        assertEquals(2, list.getSupportActionBar().getTabCount());
        Cell cell = LanguageManager.getCell(1, list);
        // The pager's first child is taken as the first page's ListView, which must hold the one
        // marked word.
        ListView words = (ListView) ((ViewPager) list.findViewById(R.id.pager)).getChildAt(0);
        assertEquals(1, words.getCount());
        // Each row reads as the cell's name, " - ", then its word.
        assertEquals(cell.name + " - " + cell.word, words.getItemAtPosition(0));

        EditCatDialog rename = open(EditCatDialog.class, new Intent().putExtra("categoryId", 101));
        ((EditText) rename.findViewById(R.id.txt_new_catname)).setText("Holiday");
        // Renaming finishes the dialog and stores the new name under cat_id 101, checked in the
        // query below.
        rename.findViewById(R.id.btn_rename).performClick();
        assertTrue(rename.isFinishing());
        try (Cursor cursor = AppDatabase.database.rawQuery("select cat_name from user_staple_category where cat_id = 101", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Holiday", cursor.getString(0));
        }
    }

    @Test
    public void olderLanguageAndContributorDialogsShowTheLanguages() throws Exception {
        AppDriver.guestHome();
        BaseLanguageSelectionDialog base = open(BaseLanguageSelectionDialog.class, new Intent().putExtra("fromPage", "home"));
        // The dialog shows the chosen base and target languages; the Hindi variant below shows the
        // same names in upper case.
        assertEquals("American English", text(base, R.id.tv_selected_base));
        assertEquals("Russian", text(base, R.id.tv_selected_target));
        assertTrue(((ListView) base.findViewById(R.id.lv_base)).getAdapter().getCount() > 0);

        BaseLanguageSelectionDialogHindi hindi = open(BaseLanguageSelectionDialogHindi.class, new Intent().putExtra("fromPage", "home"));
        assertEquals("AMERICAN ENGLISH", text(hindi, R.id.btn_base));
        assertEquals("RUSSIAN", text(hindi, R.id.btn_target));

        assertEquals("American English", text(open(TargetSelectionDialog.class, new Intent()), R.id.Base_button));

        open(SelectionDialogEmailID.class, new Intent());
        // This screen puts its content in a Dialog, so the checks read the latest dialog
        // Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Continue alert", ((Button) dialog.findViewById(R.id.skip_btn)).getText().toString());
        // The sign-in button is hidden for a guest.
        assertEquals("a guest is signed in", View.GONE, dialog.findViewById(R.id.signIn_btn).getVisibility());
    }

    @Test
    public void crossPromotionShowsTheFetchedAppsAndTheShareScreensOpen() throws Exception {
        AppDriver.guestHome();
        // The one promoted app the server answers with: name, package, description and an empty
        // image_url.
        String json = "{\"status\":\"1\",\"promotions\":{\"more_apps\":[{\"app_name\":\"Speak French\",\"image_url\":\"\","
                + "\"android_id\":\"com.example.speak.french\",\"description\":\"Learn French\",\"product_line\":\"Speak\","
                + "\"app_category\":\"education\",\"kids_flag\":\"0\"}]}}";
        // Port 0 takes any free port; backlog 1 and the loopback address keep it to this test's
        // single request.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket client = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    // Reads and ignores the request line and headers up to the blank line that
                    // ends them.
                    while (!request.readLine().isEmpty()) {
                    }
                    // Content-Length is json.length(); every character of the JSON is ASCII, so
                    // the character count equals the byte count.
                    client.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + json.length()
                            + "\r\nConnection: close\r\n\r\n" + json).getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
            // The screen is opened while pack_store_host names the local server; finally clears it
            // so later tests don't see it.
            System.setProperty("pack_store_host", "http://127.0.0.1:" + server.getLocalPort());
            // Storage read permission is granted before the promotion screen is opened.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            CrousalActivityNew promotion = open(CrousalActivityNew.class, new Intent());
            assertTrue(AppDriver.texts(promotion).containsAll(List.of("Speak French", "Learn French")));
        } finally {
            System.clearProperty("pack_store_host");
        }

        ContactUsOptionsActivity contact = open(ContactUsOptionsActivity.class, new Intent());
        // Each of the five sharing buttons must have a click listener.
        for (int id : new int[]{R.id.fbBtn, R.id.twiterBtn, R.id.tumblrBtn, R.id.mailBtn, R.id.instaBtn}) {
            assertTrue(contact.findViewById(id).hasOnClickListeners());
        }
        // The share screen is only required to stay up.
        open(FBShareActivity.class, new Intent());
    }
}
