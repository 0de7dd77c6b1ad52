/*
 * Drives the settings screens, reached from a guest home, with Robolectric, and checks what each
 * setting writes to the app's preferences and databases, what it schedules with JobScheduler, and
 * what it starts. freshInstall resets the device and process, follows the system night mode,
 * grants the notification permission, and registers lifecycle callbacks that keep the screens list
 * of live activities. screen() reads that list to find screens recreated by a theme change, and
 * onlyScreen, also run by closeScreens after each test, destroys the others so no activity
 * outlives its test. Tests tap views, settle, and open the intent the tap started; results from
 * SettingSelectionActivity are handed back by hand with receiveResult.
 */
package com.seltavik.ld.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.app.TimePickerDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.DownloadPackageService;
import com.seltavik.ld.lang.activity.HelpActivity;
import com.seltavik.ld.lang.activity.HomePhoneActivity;
import com.seltavik.ld.lang.activity.SettingSelectionActivity;
import com.seltavik.ld.lang.activity.SettingsActivity;
import com.seltavik.ld.lang.russian.R;

import app.listeners.ThemeBottomSheet;
import app.sync.AppDatabase;
import app.sync.LanguageManager;
import notification.WordOfDayNotifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/** Settings: theme, game sound, word of the day (on/off, time, categories), category selection, help pages, terms and privacy, image pack. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private SharedPreferences prefs;
    /**
     * Activities created and not yet destroyed, in creation order, so the newest of a type is the
     * last one.
     */
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void freshInstall() {
        AppDriver.device();
        AppDriver.freshProcess();
        // The default night mode is static, so this resets what the dark-theme test leaves at
        // MODE_NIGHT_YES.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Application app = RuntimeEnvironment.getApplication();
        // Granted so turning on the word of the day needs no permission request; the refusal test
        // denies it again.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        prefs = app.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        // Registered on the current process's application, so every screen a test creates is
        // recorded.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { screens.add(a); }
            public void onActivityDestroyed(Activity a) { screens.remove(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }

    /** A guest's home (American English native), then the settings from its drawer. */
    private static SettingsActivity settings() throws Exception {
        Activity home = AppDriver.guestHome();
        AppDriver.drawer(home, "setting");
        return (SettingsActivity) AppDriver.open(AppDriver.nextStarted());
    }

    /** Taps a view and opens the screen it starts. */
    private static Activity tap(Activity screen, int id) throws Exception {
        // Settles for 500 ms so the intent started by the click is there when the next screen is
        // opened.
        screen.findViewById(id).performClick();
        AppDriver.settle(500);
        return AppDriver.open(AppDriver.nextStarted());
    }

    private static JobInfo wordOfTheDayJob() {
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // getPendingJob returns null when no job with that id is scheduled, which the tests read
        // as the word of the day being off.
        return scheduler.getPendingJob(WordOfDayNotifier.JOB_ID);
    }

    /** The newest live screen of a type (a theme change recreates the screens). */
    private Activity screen(Class<?> type) {
        // Searched from the end, so the newest instance is found first when an older one of the
        // same type is still alive.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (type.isInstance(screens.get(i))) {
                return screens.get(i);
            }
        }
        return null;
    }

    @After
    public void closeScreens() {
        // null keeps no screen, so every live activity is destroyed after each test.
        onlyScreen(null);
    }

    /** Only the given screen is left: the others are destroyed, as the system does for the screens its task flags cleared. */
    private void onlyScreen(Activity kept) {
        // Iterates over a copy, because each destroy calls onActivityDestroyed, which removes the
        // activity from screens during the loop.
        for (Activity a : new ArrayList<>(screens)) {
            if (a != kept) {
                new Instrumentation().callActivityOnDestroy(a);
            }
        }
    }

    private static View themeOption(Activity home, int id) {
        AppDriver.drawer(home, "theme");
        // The theme sheet is found by its tag; getView is null until the sheet has created its
        // view.
        ThemeBottomSheet sheet = (ThemeBottomSheet) ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("ThemeBottomSheet");
        return sheet.getView().findViewById(id);
    }

    private static String label(String key) {
        return (String) ActionBarHomeActivity.loadSettingsMap().get(key);
    }

    @Test
    public void darkThemeIsAppliedKeptAndReadByTheHelpPages() throws Exception {
        // sActivityDelegates is a private static field, so it is reached by reflection.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear(); // the screens of earlier tests in this JVM: a new process has none
        // Only the home screen stays alive, so the theme change recreates one screen.
        onlyScreen(AppDriver.guestHome());
        themeOption(screen(HomePhoneActivity.class), R.id.theme_dark).performClick();
        // Settling lets the recreation after the theme change finish.
        AppDriver.settle(1000);

        assertEquals("DARKMODE", prefs.getString("SYSTEMDEFAULT", ""));
        assertTrue(prefs.getBoolean("is_dark_mode_enabled", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Read again because the theme change recreated home, and the old instance keeps the old
        // configuration.
        Activity home = screen(HomePhoneActivity.class);
        // The night bits are masked out of uiMode before comparing.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, home.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // Opening the sheet on the new home shows the dark option checked, read from what was
        // stored.
        assertTrue(((RadioButton) themeOption(home, R.id.theme_dark)).isChecked());
        AppDriver.drawer(home, "setting");
        HelpActivity help = (HelpActivity) tap(AppDriver.open(AppDriver.nextStarted()), R.id.tv_disclaimer);
        // The disclaimer page loaded in the dark theme is the dark variant of the file.
        assertTrue(shadowOf(help.webView).getLastLoadedUrl().endsWith("/disclaimer_dark.html"));
    }

    @Test
    public void gameSoundOffIsKept() throws Exception {
        SettingsActivity settings = settings();
        // Game sound starts on for a new install.
        assertTrue(settings.gameSoundSwitch.isChecked());

        // Tapping the label, not the switch, toggles the setting.
        settings.findViewById(R.id.tv_game_sound).performClick();

        assertFalse(prefs.getBoolean("sp_set_game_sound", true));
        // A new settings screen reads the stored value, so an unchecked switch here shows the
        // choice was kept.
        SettingsActivity again = (SettingsActivity) AppDriver.open(new Intent(settings, SettingsActivity.class));
        assertFalse(again.gameSoundSwitch.isChecked());
    }

    @Test
    public void wordOfTheDayTurnedOnSchedulesItsJob() throws Exception {
        SettingsActivity settings = settings();
        SwitchCompat notification = settings.findViewById(R.id.switch_btn_notification);
        assertTrue(notification.isChecked());

        // Turning it off clears the preference, cancels the job and hides the time and category
        // row; turning it on restores all three.
        notification.performClick();
        assertFalse(prefs.getBoolean("sp_show_wod_notification", true));
        assertNull(wordOfTheDayJob());
        assertEquals(View.GONE, settings.categoryTimeLayout.getVisibility());
        notification.performClick();

        assertTrue(prefs.getBoolean("sp_show_wod_notification", false));
        assertNotNull(wordOfTheDayJob());
        assertEquals(View.VISIBLE, settings.categoryTimeLayout.getVisibility());
    }

    @Test
    public void wordOfTheDayRefusedPermissionLeavesItOff() throws Exception {
        // Denied before settings opens, so turning the switch back on triggers the request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SettingsActivity settings = settings();
        SwitchCompat notification = settings.findViewById(R.id.switch_btn_notification);
        // The first click turns it off; the second, below, tries to turn it on and asks for the
        // permission.
        notification.performClick();

        notification.performClick();
        AppDriver.settle(500);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer permission requests, so the denied result is handed to the
        // screen with the request code it used.
        settings.onRequestPermissionsResult(shadowOf(settings).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        AppDriver.settle(500);
        // The app then shows a dialog with the notification-settings message; its negative button
        // declines.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(label("lblSettingNotificationMsg"), ((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppDriver.settle(500);

        assertFalse(prefs.getBoolean("sp_show_wod_notification", true));
        // After this second refusal the switch stays off, no job is scheduled, and
        // notification_permission_deny_twice is stored.
        assertTrue(prefs.getBoolean("notification_permission_deny_twice", false));
        assertFalse(notification.isChecked());
        assertNull(wordOfTheDayJob());
    }

    @Test
    public void wordOfTheDayTimeIsKeptAndTheJobFollowsIt() throws Exception {
        SettingsActivity settings = settings();
        settings.selectedTimeLabel.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picks 21:30 and confirms, as a user would in the picker.
        picker.updateTime(21, 30);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(500);

        assertEquals(21, prefs.getInt("wod_set_time_in_hours", 0));
        assertEquals(30, prefs.getInt("wod_set_time_in_min", 0));
        // The next 21:30: today if it is still ahead, else tomorrow; at 22:00 that is 23.5 h
        // ahead, 84,600,000 ms.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, 21);
        next.set(Calendar.MINUTE, 30);
        if (!next.after(Calendar.getInstance())) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        long expected = next.getTimeInMillis() - System.currentTimeMillis();
        // Allows 120,000 ms (2 min) for time passing between scheduling the job and this check.
        assertEquals(expected, wordOfTheDayJob().getMinLatencyMillis(), 120000);
        SettingsActivity again = (SettingsActivity) AppDriver.open(new Intent(settings, SettingsActivity.class));
        // The label uses a 12-hour clock, so 21:30 shows as 09:30 with the PM label.
        assertEquals("09:30 " + label("lblSettingPM"), again.selectedTimeLabel.getText().toString());
    }

    @Test
    public void wordOfTheDayCategoryChoiceIsSaved() throws Exception {
        SettingsActivity settings = settings();
        settings.selectedCategoryLabel.performClick();
        AppDriver.settle(500);
        // The started intent is kept so the result can be handed back to settings as a reply to
        // it.
        Intent started = AppDriver.nextStarted();
        SettingSelectionActivity selection = (SettingSelectionActivity) AppDriver.open(started);
        ListView list = selection.listView;
        // Row 2 of the list shows Colors.
        assertEquals("Colors", AppDriver.textsOf(list.getChildAt(2)).get(0));

        // All categories start selected, so select-all clears them; the click on row 2 then leaves
        // only Colors.
        selection.selectAllCheckBox.performClick();
        AppDriver.settle(300);
        list.getChildAt(2).performClick();
        selection.saveButton.performClick();
        selection.finish();
        // The result is handed back by hand, with the code and intent the selection screen set, as
        // the system does when a started screen finishes.
        shadowOf(settings).receiveResult(started, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());

        // The preference keeps Colours, while the label shows Colors.
        assertEquals("Colours", prefs.getString("wordOfTheDayCategoryName", ""));
        assertEquals("Colors", settings.selectedCategoryLabel.getText().toString());
        // The rows marked wod_active are read; the cursor is closed by hand, since it is not in a
        // try-with-resources block.
        android.database.Cursor cursor = AppDatabase.database.rawQuery("select Cat_name_english from user_category where wod_active = 1", null);
        List<String> active = new ArrayList<>();
        while (cursor.moveToNext()) {
            active.add(cursor.getString(0));
        }
        cursor.close();
        // Colours is active, and Greetings and Animals are not, so only the chosen category
        // remains.
        assertTrue(active.toString(), active.contains("Colours") && !active.contains("Greetings") && !active.contains("Animals"));
        // Saving the choice leaves the word-of-the-day job scheduled.
        assertNotNull(wordOfTheDayJob());
    }

    @Test
    public void unselectedCategoryIsSavedAndLeavesHome() throws Exception {
        SettingsActivity settings = settings();
        SettingSelectionActivity selection = (SettingSelectionActivity) tap(settings, R.id.tv_category_settings);
        ListView list = selection.listView;
        // Row 1 of the list shows Animals.
        assertEquals("Animals", AppDriver.textsOf(list.getChildAt(1)).get(0));

        // The click unselects Animals; the others stay selected.
        list.getChildAt(1).performClick();
        selection.saveButton.performClick();
        AppDriver.settle(500);

        // Saving shows a dialog whose first text is the restored-settings message.
        assertEquals(label("msgSettingRestored"), AppDriver.textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
        assertEquals(0, LanguageManager.database.compileStatement("select is_active from category where english = 'Animals'").simpleQueryForLong());
        // categorySelection holds 1 after this save.
        assertEquals(1, prefs.getInt("categorySelection", 0));
        // A new home screen no longer lists Animals but still lists Greetings.
        List<String> home = AppDriver.texts(AppDriver.open(new Intent(settings, HomePhoneActivity.class)));
        assertTrue(home.toString(), home.contains("Greetings") && !home.contains("Animals"));
    }

    @Test
    public void noCategoryLeftIsRefused() throws Exception {
        SettingsActivity settings = settings();
        SettingSelectionActivity selection = (SettingSelectionActivity) tap(settings, R.id.tv_category_settings);
        // With all categories selected at the start, this click clears every one.
        selection.selectAllCheckBox.performClick();

        selection.saveButton.performClick();
        AppDriver.settle(500);

        // The save is refused with the no-selection message, and no category is marked inactive.
        assertEquals(label("msgOnNoSettingSelection"), AppDriver.textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
        assertEquals(0, LanguageManager.database.compileStatement("select count(*) from category where is_active = 0").simpleQueryForLong());
    }

    @Test
    public void disclaimerOpensTheCopiedHelpPage() throws Exception {
        SettingsActivity settings = settings();
        HelpActivity help = (HelpActivity) tap(settings, R.id.tv_disclaimer);

        String url = shadowOf(help.webView).getLastLoadedUrl();
        // The page is loaded from a file under the folder stored in extractionPath, not from the
        // network.
        assertEquals("file://" + prefs.getString("extractionPath", "") + "disclaimer.html", url);
        // A non-empty file there shows the page was copied out.
        assertTrue(new File(url.substring("file://".length())).length() > 0);
        assertTrue(AppDriver.texts(help).contains(label("lblSettingDisclaimer")));
    }

    @Test
    public void termsAndPrivacyOpenInACustomTabWhenOnline() throws Exception {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.tv_terms).performClick();
        Intent terms = AppDriver.nextStarted();
        settings.findViewById(R.id.tv_privacy).performClick();
        Intent privacy = AppDriver.nextStarted();

        // Each link opens as a VIEW intent; the session extra marks a custom tab.
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("http://www.company.example/terms.php", terms.getDataString());
        assertTrue(terms.hasExtra("android.support.customtabs.extra.SESSION"));
        assertEquals("http://www.company.example/privacy.php", privacy.getDataString());

        ConnectivityManager connectivity = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tap starts nothing and shows the internet-error toast
        // instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        settings.findViewById(R.id.tv_terms).performClick();
        assertNull(AppDriver.nextStarted());
        assertEquals(label("msgInternetErrorAlert"), ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void imagePackDownloadStartsFromSettings() throws Exception {
        SettingsActivity settings = settings();
        // Cleared so getNextStartedService returns the service this tap starts, not one from the
        // app's start.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        settings.findViewById(R.id.images_download).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();

        // The download starts only after the confirm dialog's positive button.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(500);

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadPackageService.class.getName(), service.getComponent().getClassName());
        // isImage marks an image-pack download, and image_dialog_counter is stored once it has
        // started.
        assertTrue(service.getBooleanExtra("isImage", false));
        assertTrue(prefs.getBoolean("image_dialog_counter", false));
    }
}
