package com.seltavik.ld.lang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app under Robolectric as a user would: starts screens, lets their background work run, follows the screens they open. */
public final class AppDriver {
    private AppDriver() {
    }

    /** A phone with its shared storage mounted, as the app expects of a device. */
    public static void device() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /** Starts an activity (create, start, resume, visible) and lets it settle. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // 1500 ms lets the splash screen's delayed posts and start-up threads run before the
        // caller looks.
        settle(1500);
        return activity;
    }

    /** Runs the main looper (its clock moving on) while background threads get real time, for about ms milliseconds. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            // Each round moves the looper's clock 200 ms but sleeps only 20 ms. Delayed
            // main-thread posts run about ten times faster than wall time: settle(1500) covers
            // roughly 15 s of looper time. The do-while runs at least one round, even for 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still runs on to its deadline.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens each screen the app starts, one after another, until it starts no more: the last screen. */
    public static Activity follow(Activity screen) throws ClassNotFoundException {
        // At most 12 hops, so a screen that keeps starting others cannot loop forever. Each hop
        // gets 2000 ms to ask for the next.
        for (int step = 0; step < 12; step++) {
            settle(2000);
            Intent next = nextStarted();
            if (next == null) {
                break;
            }
            // open needs the intent's component; an intent for another app has none and fails
            // there.
            screen = open(next);
        }
        return screen;
    }

    /** A fresh install started from the launcher, "Continue as guest" tapped, the first native language of home's list picked: home. */
    public static Activity guestHome() throws ClassNotFoundException {
        device();
        freshProcess();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.seltavik.ld.lang.activity.SplashActivity.class));
        Activity screen = follow(start(com.seltavik.ld.lang.activity.SplashActivity.class, launcher));
        screen.findViewById(screen.getResources().getIdentifier("login_guest_ll", "id", screen.getPackageName())).performClick();
        screen = follow(screen);
        android.widget.ListView list = com.seltavik.ld.lang.activity.HomePhoneActivity.languageListView;
        list.performItemClick(list.getChildAt(0), 0, 0);
        return follow(screen);
    }

    /** As guestHome, on a tablet (sw800dp): its home is SingleTabActivity, with its own native-language list and category list. */
    public static Activity tabletHome() throws ClassNotFoundException {
        return tabletHome(null);
    }

    /** As tabletHome, the native language picked by its name (the list's first when null). */
    public static Activity tabletHome(String base) throws ClassNotFoundException {
        // Qualifiers are set before the first screen is built, so the tablet resources are the
        // ones chosen.
        RuntimeEnvironment.setQualifiers("sw800dp-w800dp-h1280dp");
        device();
        freshProcess();
        // A static flag from an earlier test in this process would otherwise carry over.
        com.seltavik.ld.lang.activity.SingleTabActivity.languageAlertShown = false;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.seltavik.ld.lang.activity.SplashActivity.class));
        Activity screen = follow(start(com.seltavik.ld.lang.activity.SplashActivity.class, launcher));
        screen.findViewById(screen.getResources().getIdentifier("login_guest_ll", "id", screen.getPackageName())).performClick();
        screen = follow(screen);
        android.widget.ListView list = com.seltavik.ld.lang.activity.SingleTabActivity.baseLanguageList;
        int position = 0;
        // Matched ignoring case. base must name an entry of the list, since the walk has no other
        // stop.
        while (base != null && !base.equalsIgnoreCase(((app.model.LanguageItem) list.getItemAtPosition(position)).name)) {
            position++;
        }
        // getChildAt counts laid-out rows, so the picked row has to be on screen with the list at
        // its top.
        list.performItemClick(list.getChildAt(position), position, 0);
        return follow(screen);
    }

    /** The email screen a sign-in button of the sign-in screen opens, filled and sent; its result handed back to the sign-in screen. */
    public static void emailSignIn(Activity login, int button, String email, String name) throws Exception {
        login.findViewById(button).performClick();
        Intent started = nextStarted();
        // The button must start KickoffActivity, or this cast fails.
        com.firebase.ui.auth.KickoffActivity form = (com.firebase.ui.auth.KickoffActivity) open(started);
        form.email.setText(email);
        form.name.setText(name);
        // Every account these tests make uses this password; guestDataMovesToTheAccountItSignsInTo
        // types the same one.
        form.password.setText("secret12");
        form.signIn.performClick();
        settle(500);
        // The form's result reaches the sign-in screen only through this receiveResult, after the
        // form has had 500 ms to finish.
        shadowOf(login).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        settle(500);
        // Work the sign-in enqueued runs before the caller checks anything.
        runEnqueuedWork();
    }

    /** Taps an item (by its id's name) of the screen's navigation drawer, as the user would, and lets it settle. */
    public static void drawer(Activity screen, String item) {
        View nav = screen.findViewById(screen.getResources().getIdentifier("nav_view", "id", screen.getPackageName()));
        ((com.google.android.material.navigation.NavigationView) nav).getMenu()
                .performIdentifierAction(screen.getResources().getIdentifier(item, "id", screen.getPackageName()), 0);
        settle(1000);
    }

    /** Starts the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The component must be set; an implicit intent fails here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The texts of the visible text views of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * The app's process-wide state as a new process starts with it. Robolectric gives each test fresh files and preferences
     * but keeps the classes (so their static fields) of the tests before it: nobody signed in, no DB handles or
     * preferences of an earlier test's install, no native language picked in this process.
     */
    public static void freshProcess() {
        // Signs out any user left from an earlier test, so the next sign-in starts from nobody.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity.isFirebaseLogin = null;
        com.seltavik.ld.lang.activity.HomePhoneActivity.sharedFlag = false;
        com.seltavik.ld.lang.application.GlobalApplication.prefs = null;
        // no billing connection (its LiveData would still serve an earlier test's offers pages), no expiry check running or shown
        com.seltavik.ld.lang.subscription.billing.NewBillingClientLifecycle.instance = null;
        com.seltavik.ld.lang.application.GlobalApplication.isSyncing = false;
        app.common.ResourceHelper.subsDialog = null;
        app.sync.AppDatabase.Companion.setGInstance(null);
        app.sync.LanguageManager.database = null;
        try {
            // JobIntentService keeps one work enqueuer per service class in this static map.
            // Clearing it makes each service get a new enqueuer for this test's application.
            java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at once rather than leaving an earlier test's
            // enqueuers in place.
            throw new IllegalStateException(e);
        }
    }

    /** Runs the work the app enqueued for its JobIntentServices, as the system would: each pending job's service handles it on a worker thread. */
    @SuppressWarnings("unchecked")
    public static void runEnqueuedWork() throws Exception {
        android.app.job.JobScheduler scheduler = (android.app.job.JobScheduler) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE);
        for (android.app.job.JobInfo job : scheduler.getAllPendingJobs()) {
            Class<?> type = Class.forName(job.getService().getClassName());
            // Only JobIntentService jobs are run; other pending jobs stay scheduled.
            if (!androidx.core.app.JobIntentService.class.isAssignableFrom(type)) {
                continue;
            }
            // Cancelled first so that a later call does not run the same job again.
            scheduler.cancel(job.getId());
            android.app.Service service = Robolectric.buildService((Class<android.app.Service>) type).create().get();
            java.lang.reflect.Method handle = type.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            Thread worker = new Thread(() -> {
                try {
                    // onHandleWork gets a new intent carrying only the service's component, not
                    // the extras of the work the app enqueued.
                    handle.invoke(service, new Intent().setComponent(job.getService()));
                } catch (ReflectiveOperationException e) {
                    // A failing job is printed, not thrown, so the remaining jobs still run.
                    // Exceptions thrown inside the job arrive here wrapped as
                    // InvocationTargetException.
                    e.printStackTrace();
                }
            });
            worker.start();
            // Waits at most 10 s per job. A worker still running after that is left going while
            // the next job starts.
            worker.join(10000);
        }
        // Lets what the jobs posted to the main thread run.
        settle(1500);
    }

    /** The image pack as ZipExtractTask leaves it: its pictures under the extraction path's voice/, "complete" set. */
    public static void installImagePack() throws Exception {
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        // The app's own extraction path, so the pictures land where the app reads them.
        String root = prefs.getString("extractionPath", "");
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream("src/main/data/packs/images.zip"))) {
            for (java.util.zip.ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(root, entry.getName());
                file.getParentFile().mkdirs();
                // Files.copy reads the zip stream only to the end of the current entry.
                java.nio.file.Files.copy(zip, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // commit, not apply, so the flag is written before the app next reads it.
        prefs.edit().putBoolean("complete", true).commit();
    }

    /** The local pack store the app's downloads reach, once started. */
    private static packstore.PackStoreServer store;

    /**
     * The audio packs home asked for (the target's, then the native language's), downloaded by the app from the local
     * pack store ("pack_store_host" points at it) and installed: the folder their audio is in.
     */
    public static File audioPacks() throws Exception {
        if (store == null) {
            // One server for the whole test run, started on first use and reused by later tests.
            store = new packstore.PackStoreServer(new File("src/main/data/packs"), "1.0").start();
        }
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        // Set on every call, because each test's preferences start empty.
        prefs.edit().putString("pack_store_host", store.url()).commit();
        // Takes the first download service the app asked for with a productId extra; services
        // asked for before it are skipped.
        runService(startedService(service -> service.getStringExtra("productId") != null));
        // The body is empty because downloadManagerRuns does the work. The loop ends once a round
        // finds no new request.
        while (downloadManagerRuns()) {
            // each pack installed, the app asks for the next
        }
        return new File(prefs.getString("extractionPath", "") + "voice/");
    }

    /** The next service the app asked to start that the test wants (the app may ask for others first). */
    public static Intent startedService(java.util.function.Predicate<Intent> wanted) {
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (service != null && !wanted.test(service));
        return service;
    }

    /** The system starts the download service the app asked for. */
    public static void runService(Intent intent) {
        org.junit.Assert.assertEquals(com.seltavik.ld.lang.activity.DownloadPackageService.class.getName(), intent.getComponent().getClassName());
        // startCommand runs the service's onStartCommand on this thread with flags 0 and start id
        // 1.
        Robolectric.buildService(com.seltavik.ld.lang.activity.DownloadPackageService.class, intent).create().startCommand(0, 1);
        settle(3000);
    }

    /** The system's DownloadManager: fetches each new request into the file the app named, then tells the app it is done; false when none was new. */
    public static boolean downloadManagerRuns() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowDownloadManager manager = shadowOf((android.app.DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        boolean any = false;
        for (int id = 0; id < manager.getRequestCount(); id++) {
            org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(id));
            // A request not yet given a status is new. Handled ones keep their final status and
            // are skipped on later rounds.
            if (request.getStatus() != 0) {
                continue;
            }
            int status = android.app.DownloadManager.STATUS_SUCCESSFUL;
            try {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(request.getUri().toString()).openConnection();
                // Any answer other than 200, like any I/O error, marks the download failed; the
                // app is told either way.
                if (connection.getResponseCode() != 200) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                // Written to the destination the app named in its request.
                try (java.io.InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(request.getDestination().getPath())) {
                    in.transferTo(out);
                }
            } catch (java.io.IOException e) {
                status = android.app.DownloadManager.STATUS_FAILED;
            }
            request.setStatus(status);
            app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                    .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, (long) id));
            any = true;
        }
        // Gives the app's receiver 3 s to install the pack and ask for the next one.
        settle(3000);
        return any;
    }

    /** The texts of the visible text views under a view (a dialog's window, a list row), in layout order. */
    public static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view hides its whole subtree. A view only scrolled off or clipped
        // still counts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only texts are skipped, and the kept ones are trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws a screen into a PNG file. */
    public static void png(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window not laid out yet has size 0. In that case 1080×1920 is used, since createBitmap
        // rejects a zero size.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
