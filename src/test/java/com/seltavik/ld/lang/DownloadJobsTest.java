/*
 * Checks the app's pack downloads against a local PackStoreServer that serves src/main/data/packs.
 * Before each test the shared preference "pack_store_host" is set to the server's URL, and after
 * each test the server is stopped. Each test starts a guest home screen, finds the download
 * service the app started by its extras, runs it, and then lets AppDriver play out
 * DownloadManager's part. Results are read from three places: the installed column of the user
 * DB's installed_audio_package table, files under the extraction path's voice/ folder, and the
 * text of the download notification.
 */
package com.seltavik.ld.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import app.sync.AppDatabase;
import packstore.PackStoreServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    /**
     * Created anew in startStore for every test; failedDownloadLeavesThePackUninstalled stops it
     * partway through, and stopStore then stops it a second time.
     */
    private PackStoreServer store;

    /** The pack store on this machine, and the app's "pack_store_host" setting pointing at it. */
    @Before
    public void startStore() throws Exception {
        store = new PackStoreServer(new File("src/main/data/packs"), "1.0").start();
        // commit() writes synchronously, so the host is stored before any code in the test reads
        // it.
        prefs().edit().putString("pack_store_host", store.url()).commit();
    }

    @After
    public void stopStore() {
        store.stop();
    }

    private static SharedPreferences prefs() {
        // Opens the same preferences file the tests' activities use, but through the Robolectric
        // application, so the helpers need no activity.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
    }

    private static int installedAudio(String name) {
        // Only the name column is lowercased, so callers must pass lowercase names such as
        // "american english".
        Cursor cursor = AppDatabase.database.rawQuery("select installed from installed_audio_package where lower(name) = ?", new String[]{name});
        // Gives -1 when no row matches, which keeps a missing pack distinct from an uninstalled
        // one (0).
        int installed = cursor.moveToFirst() ? cursor.getInt(0) : -1;
        cursor.close();
        return installed;
    }

    private static File voice(String name) {
        // The path is joined by plain concatenation, so extractionPath must already end with a
        // separator.
        return new File(prefs().getString("extractionPath", "") + "voice/" + name);
    }

    private static String downloadNotice() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Yields null when nothing was posted under that id; otherwise the notice's EXTRA_TEXT,
        // made into a String.
        Notification notification = shadowOf(manager).getNotification(1000234);
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void audioPacksAreDownloadedFromTheStoreAndInstalled() throws Exception {
        AppDriver.guestHome();
        assertEquals(0, installedAudio("russian"));
        assertFalse(voice("ru_1.mp3").exists());
        // Of the services the app started, this runs the one whose productId extra equals
        // "russian", ignoring case.
        AppDriver.runService(AppDriver.startedService(service -> "russian".equalsIgnoreCase(service.getStringExtra("productId"))));
        assertTrue("the app asked DownloadManager for the pack", AppDriver.downloadManagerRuns());

        assertEquals("the pack is recorded as installed", 1, installedAudio("russian"));
        assertTrue("its audio is in voice/", voice("ru_1.mp3").isFile());
        // then the native language's pack
        assertTrue(AppDriver.downloadManagerRuns());
        // The native language's pack is stored under its display name, which is lowercased here to
        // match installedAudio.
        assertEquals(1, installedAudio("american english"));
        assertTrue(voice("en_1.mp3").isFile());
        // Passing the notice as the message shows the actual text if it lacks the language name.
        assertTrue(downloadNotice(), downloadNotice().contains("American English"));
    }

    @Test
    public void imagePackIsDownloadedFromSettings() throws Exception {
        Activity home = AppDriver.guestHome();
        AppDriver.drawer(home, "setting");
        Activity settings = AppDriver.open(AppDriver.nextStarted());
        settings.findViewById(settings.getResources().getIdentifier("images_download", "id", settings.getPackageName())).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the dialog's positive button run before the started services are
        // searched.
        AppDriver.settle(500);
        // The image pack's service is picked out by its isImage extra rather than by a productId.
        AppDriver.runService(AppDriver.startedService(service -> service.getBooleanExtra("isImage", false)));
        assertTrue("the app asked DownloadManager for the pack", AppDriver.downloadManagerRuns());

        assertTrue("the pictures are in voice/", voice("apple.png").isFile());
        assertTrue(prefs().getBoolean("complete", false));
    }

    @Test
    public void failedDownloadLeavesThePackUninstalled() throws Exception {
        AppDriver.guestHome();
        AppDriver.runService(AppDriver.startedService(service -> "russian".equalsIgnoreCase(service.getStringExtra("productId"))));
        store.stop(); // the store goes away once it has handed out the download: DownloadManager reports a failure
        assertTrue("the app asked DownloadManager for the pack", AppDriver.downloadManagerRuns());

        assertEquals(0, installedAudio("russian"));
        assertFalse(voice("ru_1.mp3").exists());
        // A failed download must also clear the extraction flag, not only leave the DB row and the
        // files untouched.
        assertFalse(prefs().getBoolean("isExtracting", false));
    }
}
