package com.seltavik.ld.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.seltavik.ld.lang.activity.DownloadPackageService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.sync.AppDatabase;
import packstore.PackStoreServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    private PackStoreServer store;
    private int downloadsDone;

    /** The pack store on this machine, and the app's "pack_store_host" setting pointing at it. */
    @Before
    public void startStore() throws Exception {
        store = new PackStoreServer(new File("src/main/data/packs"), "1.0").start();
        prefs().edit().putString("pack_store_host", store.url()).commit();
    }

    @After
    public void stopStore() {
        store.stop();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
    }

    /** The next service the app asked to start that the test wants (the app may ask for others first). */
    private static Intent startedService(java.util.function.Predicate<Intent> wanted) {
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (service != null && !wanted.test(service));
        return service;
    }

    /** The system starts the service the app asked for. */
    private static void runService(Intent intent) {
        assertEquals(DownloadPackageService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(DownloadPackageService.class, intent).create().startCommand(0, 1);
        AppDriver.settle(3000);
    }

    /** The system's DownloadManager: fetches each new request into the file the app named, then tells the app it is done. */
    private void downloadManagerRuns() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertTrue("the app asked DownloadManager for the pack", manager.getRequestCount() > downloadsDone);
        for (; downloadsDone < manager.getRequestCount(); downloadsDone++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(downloadsDone));
            int status = DownloadManager.STATUS_SUCCESSFUL;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
                if (connection.getResponseCode() != 200) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(request.getDestination().getPath())) {
                    in.transferTo(out);
                }
            } catch (java.io.IOException e) {
                status = DownloadManager.STATUS_FAILED;
            }
            request.setStatus(status);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, (long) downloadsDone));
        }
        AppDriver.settle(3000);
    }

    private static int installedAudio(String name) {
        Cursor cursor = AppDatabase.database.rawQuery("select installed from installed_audio_package where lower(name) = ?", new String[]{name});
        int installed = cursor.moveToFirst() ? cursor.getInt(0) : -1;
        cursor.close();
        return installed;
    }

    private static File voice(String name) {
        return new File(prefs().getString("extractionPath", "") + "voice/" + name);
    }

    private static String downloadNotice() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1000234);
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void targetAudioPackIsDownloadedFromTheStoreAndInstalled() throws Exception {
        AppDriver.guestHome();
        assertEquals(0, installedAudio("russian"));
        assertFalse(voice("ru_1.mp3").exists());
        runService(startedService(service -> "russian".equalsIgnoreCase(service.getStringExtra("productId"))));
        downloadManagerRuns();

        assertEquals("the pack is recorded as installed", 1, installedAudio("russian"));
        assertTrue("its audio is in voice/", voice("ru_1.mp3").isFile());
        assertTrue(downloadNotice(), downloadNotice().contains("Russian"));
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
        AppDriver.settle(500);
        runService(startedService(service -> service.getBooleanExtra("isImage", false)));
        downloadManagerRuns();

        assertTrue("the pictures are in voice/", voice("apple.png").isFile());
        assertTrue(prefs().getBoolean("complete", false));
    }

    @Test
    public void failedDownloadLeavesThePackUninstalled() throws Exception {
        AppDriver.guestHome();
        runService(startedService(service -> "russian".equalsIgnoreCase(service.getStringExtra("productId"))));
        store.stop(); // the store goes away once it has handed out the download: DownloadManager reports a failure
        downloadManagerRuns();

        assertEquals(0, installedAudio("russian"));
        assertFalse(voice("ru_1.mp3").exists());
        assertFalse(prefs().getBoolean("isExtracting", false));
    }
}
