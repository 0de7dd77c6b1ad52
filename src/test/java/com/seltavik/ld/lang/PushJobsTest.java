/*
 * Tests push handling by passing hand-built bundles straight to FcmIntentService.onMessageReceived
 * and checking the notification posted, the intent it opens, the content database, and the token
 * and topics kept. The WorkKeepingJobScheduler shadow, installed through @Config, records each
 * piece of work the app enqueues for a JobIntentService, and runEnqueuedWork replays it on a
 * worker thread. A test that expects database or token changes must therefore call runEnqueuedWork
 * after the delivery or start that enqueued the work. freshInstall empties the recorded work and
 * unsubscribes every topic, so each test starts with none.
 */
package com.seltavik.ld.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.activity.WordDialog;
import com.seltavik.ld.notificationFcm.FcmIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Push messages: a message shown and opened, a content update or delete applied to the content DB, the token kept. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushJobsTest.WorkKeepingJobScheduler.class)
public class PushJobsTest {

    /** The system's job scheduler, keeping each piece of work enqueued for a JobIntentService (its intent, as the system delivers it). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkKeepingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Two parallel lists: the job at index i belongs to the work item at index i. Both are
         * static, so freshInstall clears them before each test.
         */
        static final List<JobWorkItem> work = new ArrayList<>();
        static final List<JobInfo> jobs = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            // Records first, then calls the shadow's own enqueue, so Robolectric's scheduler still
            // keeps the job as before.
            jobs.add(job);
            work.add(item);
            return super.enqueue(job, item);
        }
    }

    private SharedPreferences prefs;

    @Before
    public void freshInstall() {
        AppDriver.device();
        AppDriver.freshProcess();
        WorkKeepingJobScheduler.work.clear();
        WorkKeepingJobScheduler.jobs.clear();
        // Leaves no topic subscribed by an earlier test, so the topic assertions see only what
        // this test subscribed.
        for (String topic : FirebaseMessaging.getInstance().getTopics()) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
    }

    /** Each piece of enqueued work handed to its service with its intent on a worker thread, as the system does. */
    @SuppressWarnings("unchecked")
    private static void runEnqueuedWork() throws Exception {
        // The emptiness check runs again after each item, so work enqueued while another item is
        // handled is run too.
        while (!WorkKeepingJobScheduler.work.isEmpty()) {
            // Removing index 0 from both lists keeps them paired and runs the work in enqueue
            // order.
            JobInfo job = WorkKeepingJobScheduler.jobs.remove(0);
            JobWorkItem item = WorkKeepingJobScheduler.work.remove(0);
            Class<?> type = Class.forName(job.getService().getClassName());
            // create() runs the service's onCreate before it is handed any work.
            Service service = Robolectric.buildService((Class<Service>) type).create().get();
            // onHandleWork is protected on JobIntentService, so it is reached by reflection.
            Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            // A one-element array lets the lambda hand a failure back; invoke wraps the service's
            // exception in InvocationTargetException, and getCause recovers the original.
            Throwable[] failure = new Throwable[1];
            // The work runs off the main thread, so the main looper stays free for what the
            // service posts to it.
            Thread worker = new Thread(() -> {
                try {
                    handle.invoke(service, item.getIntent());
                } catch (ReflectiveOperationException e) {
                    failure[0] = e.getCause();
                }
            });
            worker.start();
            // Waits up to 10 s; a worker still running after that raises no failure, and the loop
            // moves on.
            worker.join(10000);
            if (failure[0] != null) {
                throw new AssertionError(failure[0]);
            }
        }
        // Lets main-thread work posted by the service run before the test checks results.
        AppDriver.settle(1000);
    }

    /** A push message handed to the app's messaging service, as Firebase delivers it. */
    private static void deliver(Bundle message) {
        FcmIntentService service = Robolectric.buildService(FcmIntentService.class).create().get();
        // Marks the message as sent to the topic 121.1.0, the first topic
        // registrationTokenIsKeptOnFirstStart expects.
        message.putString("from", "/topics/121.1.0");
        service.onMessageReceived(new RemoteMessage(message));
    }

    private static Bundle gcmData(String json) {
        Bundle bundle = new Bundle();
        // The app reads the message's JSON payload from the gcmdata key.
        bundle.putString("gcmdata", json);
        return bundle;
    }

    private static Notification posted(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when nothing was posted under that id.
        return shadowOf(manager).getNotification(id);
    }

    private String contentDb(String sql) {
        // The content database lies under the folder stored in mainDBextractionPath; it is opened
        // read-only, and try-with-resources closes the cursor and then the database.
        String path = prefs.getString("mainDBextractionPath", "") + "pkg_iLP_ldprodlangpkg/pkg_iLP_ldprodlangpkg.db";
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY); Cursor c = db.rawQuery(sql, null)) {
            // Returns only the first column of the first row, and null when no row matches, which
            // the delete check relies on.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void pushMessageIsShownAndOpensItsWord() throws Exception {
        AppDriver.guestHome();

        // The entity id is sent as the string "3".
        deliver(gcmData("{\"message\":\"Learn a new word today\",\"entity\":\"3\"}"));

        Notification notification = posted(121);
        assertNotNull(notification);
        assertEquals("Learn a new word today", shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent carries it as the int 3, read under gcm_entity_id.
        assertEquals(3, tap.getIntExtra("gcm_entity_id", 0));

        Activity screen = AppDriver.follow(AppDriver.start(SplashActivity.class, tap));
        // Opening the tap intent through the splash screen ends on the word's own screen.
        assertTrue(screen instanceof WordDialog);
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("спасибо"));
    }

    @Test
    public void newWordMessageCarriesItsEntityIdAsAnInt() throws Exception {
        AppDriver.guestHome();
        Bundle message = new Bundle();
        // Here the entity id and body are top-level keys, not gcmdata JSON, and the notification
        // is posted under id 0 instead of 121.
        message.putString("newentity", "2");
        message.putString("gcm.notification.body", "A new word is in");

        deliver(message);

        Notification notification = posted(0);
        assertEquals("A new word is in", shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("fromGcm", false));
        assertEquals(2, tap.getIntExtra("gcm_entity_id", 0));
    }

    @Test
    public void contentUpdateAndDeleteAreAppliedToTheContentDb() throws Exception {
        AppDriver.guestHome();
        // Each record is key#$#value pairs joined by #@#: this one names entity 1, table
        // masterword, column russian, the new value and the action update; the delete record below
        // names pair_key row 2.
        String update = "entity_id#$#1#@#entity_table_name#$#masterword#@#column_name#$#russian"
                + "#@#value#$#meaning=здравствуй|phonetic=zdravstvuy|audio=ru_1.mp3#@#action#$#update";
        String delete = "entity_id#$#2#@#entity_table_name#$#pair_key#@#column_name#$#key_id#@#value#$#2#@#action#$#delete";

        // Records are joined by ^^ in dataquery, and topic_ready 1.1 names the topic version to
        // move to.
        deliver(gcmData("{\"message\":\"Words updated\",\"dataquery\":\"" + update + "^^" + delete + "\",\"topic_ready\":\"1.1\"}"));
        // No notification is posted while the work is still queued; it appears only after the work
        // runs.
        assertNull(posted(121));
        runEnqueuedWork();

        assertEquals("meaning=здравствуй|phonetic=zdravstvuy|audio=ru_1.mp3", contentDb("select russian from masterword where set_id = 1"));
        assertNull(contentDb("select key_name from pair_key where key_id = 2"));
        assertEquals("Words updated", shadowOf(posted(121)).getContentText().toString());
        // Once the work has run, the new topic version is kept, and both topics move from 1.0 to
        // 1.1.
        assertEquals("1.1", prefs.getString("subscribed_topic", ""));
        assertEquals(Set.of("121.1.1", "and.121.1.1"), FirebaseMessaging.getInstance().getTopics());
    }

    @Test
    public void registrationTokenIsKeptOnFirstStart() throws Exception {
        AppDriver.guestHome();
        // The token is stored by work the first start enqueued, so it must run before the checks.
        runEnqueuedWork();

        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(token, prefs.getString("fcm_token", ""));
        assertEquals(token, prefs.getString("REG_ID", ""));
        // The token is stored under both fcm_token and REG_ID, and fcm_token_generated_new is set.
        assertTrue(prefs.getBoolean("fcm_token_generated_new", false));
        assertEquals(Set.of("121.1.0", "and.121.1.0"), FirebaseMessaging.getInstance().getTopics());
    }
}
