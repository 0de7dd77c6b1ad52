/*
 * Robolectric tests that drive the app through AppDriver from its launcher to a home screen, then
 * contribute words, suggest corrections and sync favourites and quick lists, checking the results
 * in the local userDB.db and in Firestore. Each test starts from freshInstall, which resets the
 * process-wide state that Robolectric keeps from earlier tests. The network state is set by
 * online, and background work the app enqueues runs only when a test calls
 * AppDriver.runEnqueuedWork. The local helpers move between screens the way a user would:
 * following started activities, picking rows in SelectionDialog, recording with the microphone
 * permission granted, and signing in or out. The database and Firestore helpers read state back
 * for the assertions, using a uid taken from FirebaseAuth right after the sign-in under test.
 */
package com.seltavik.ld.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.app.AlertDialog;
import android.view.View;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.ld.lang.activity.ContributeDialog;
import com.seltavik.ld.lang.activity.EditWordDialog;
import com.seltavik.ld.lang.activity.HomePhoneActivity;
import com.seltavik.ld.lang.activity.SelectionDialog;
import com.seltavik.ld.lang.activity.SingleTabActivity;
import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Contributing a word and suggesting a correction, cloud sync of favourites and quick lists, a guest's data moved on sign-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {

    /**
     * Application context, set before each test; online uses it for the connectivity service and
     * launch uses it for the launcher intent's component.
     */
    private Context app;

    /**
     * device and freshProcess run before anything touches the application; the two
     * GlobalApplication flags are then cleared so every test starts from the same first-launch and
     * offline-mode values.
     */
    @Before
    public void freshInstall() {
        AppDriver.device();
        AppDriver.freshProcess();
        GlobalApplication.isFirstLaunch = false;
        GlobalApplication.isOfflineMode = false;
        app = RuntimeEnvironment.getApplication();
    }

    /** The device's network: connected (wifi) or none. */
    private void online(boolean connected) {
        // A null active network means no connection; the connected case is a wifi network built by
        // ShadowNetworkInfo. The setting lasts until it is changed, even across a later launch.
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Builds the launcher intent as the home screen would send it, then follows every screen
     * started from SplashActivity and returns the last one.
     */
    private Activity launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, SplashActivity.class));
        return follow(AppDriver.start(SplashActivity.class, launcher));
    }

    /** The app launched on a tablet (sw800dp), whose home (SingleTabActivity) opens a category's words in WordsActivity. */
    private Activity launchOnATablet() throws Exception {
        // The qualifiers must be set before launch so every screen built afterwards gets tablet
        // resources. languageAlertShown is static and freshProcess does not reset it, so it is
        // cleared here.
        RuntimeEnvironment.setQualifiers("sw800dp-w800dp-h1280dp");
        SingleTabActivity.languageAlertShown = false;
        return launch();
    }

    /** Opens each screen the app starts until it starts no more (intents for other apps are passed by). */
    private static Activity follow(Activity screen) throws Exception {
        // Works like AppDriver.follow, with at most 12 screens.
        for (int step = 0; step < 12; step++) {
            AppDriver.settle(2000);
            Intent next = AppDriver.nextStarted();
            // Intents with no component, such as those aimed at other apps, are dropped because
            // AppDriver.open resolves the class from getComponent() and would fail on them.
            while (next != null && next.getComponent() == null) {
                next = AppDriver.nextStarted();
            }
            if (next == null) {
                break;
            }
            screen = AppDriver.open(next);
        }
        return screen;
    }

    /**
     * Assumes the menu item starts an activity; that activity is opened directly, without the
     * settle that AppDriver.drawer adds.
     */
    private static Activity drawerItem(Activity home, int id) throws Exception {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(id, 0);
        return AppDriver.open(AppDriver.nextStarted());
    }

    /** Picks a row of a selection screen opened for a result, and hands the result back to the screen that asked. */
    private static void pick(Activity asker, int row) throws Exception {
        // The asker must have just started the selection screen for a result, so the next started
        // intent is that request. receiveResult hands back the selection's result code and intent
        // as the system would.
        Intent asked = AppDriver.nextStarted();
        SelectionDialog selection = (SelectionDialog) AppDriver.open(asked);
        ListView list = selection.findViewById(R.id.lv_list);
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        shadowOf(asker).receiveResult(asked, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
    }

    /** Taps record: the app asks for the microphone, the user allows it, and the recording starts; a second tap stops it. */
    private static void record(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // The grant only happens when the screen actually asked for a permission. The result is
        // then delivered with request code 720, as after a user allows the request.
        if (shadowOf(screen).getLastRequestedPermission() != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            screen.onRequestPermissionsResult(720, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // Gives the recording some time to run before the second tap stops it.
        AppDriver.settle(300);
        screen.findViewById(button).performClick();
    }

    /**
     * Opened read-only so that checks cannot change the app's database; the file is userDB.db
     * under the app's files directory.
     */
    private static SQLiteDatabase userDb() {
        return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getFilesDir() + "/userDB.db", null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Returns the first column of every row as a string, or an empty list when there are no rows.
     */
    private static List<String> column(String sql) {
        List<String> out = new ArrayList<>();
        // try-with-resources closes the cursor and the database after each query.
        try (SQLiteDatabase db = userDb(); Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        }
        return out;
    }

    /**
     * Task.getResult is read at once, so the query must already be complete here; a task that is
     * not yet complete would throw instead of waiting.
     */
    private static List<DocumentSnapshot> contributions(String uid) {
        return FirebaseFirestore.getInstance().collection("user_contribution/android/Language/Russian_121/users/" + uid + "/contributions")
                .get().getResult().getDocuments();
    }

    /** From home's drawer, a word contributed with a recording while the device is offline: the screen closes. */
    private ContributeDialog contributeOffline(Activity home) throws Exception {
        // Going offline first is what makes the app queue the contribution instead of sending it.
        online(false);
        ContributeDialog contribute = (ContributeDialog) drawerItem(home, R.id.contribute);
        contribute.findViewById(R.id.tv_category).performClick();
        // Picks the first category row; the sent contribution later carries "Greetings" as its
        // category.
        pick(contribute, 0);
        ((EditText) contribute.findViewById(R.id.txt_word)).setText("Samovar");
        ((EditText) contribute.findViewById(R.id.txt_rendring)).setText("самовар");
        ((EditText) contribute.findViewById(R.id.txt_phonetic)).setText("samavar");
        record(contribute, R.id.toggle_btn_record);
        contribute.findViewById(R.id.btn_contribute).performClick();
        // Runs the job the submit enqueued, so the offline queueing has happened before the
        // assertions.
        AppDriver.runEnqueuedWork();
        return contribute;
    }

    @Test
    public void contributionMadeOfflineIsQueuedThenSentOnTheNextStart() throws Exception {
        Activity home = AppDriver.guestHome();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        ContributeDialog contribute = contributeOffline(home);

        // The screen finishes and shows its thank-you toast even though nothing has reached the
        // cloud yet.
        assertTrue(contribute.isFinishing());
        assertEquals("Thank for contribution.", ShadowToast.getTextOfLatestToast());
        // Exactly one queued row, whose serialized details include the word as
        // "_entity_name#Samovar|".
        List<String> queued = column("select post_details from firebase_contribution");
        assertEquals(1, queued.size());
        assertTrue(queued.get(0), queued.get(0).contains("_entity_name#Samovar|"));
        assertTrue(contributions(uid).isEmpty());

        // A new launch with the network back on, followed by the enqueued work, is what flushes
        // the queue.
        online(true);
        launch();
        AppDriver.runEnqueuedWork();

        // The queue is empty afterwards, and the one sent document carries the typed fields.
        assertTrue(column("select post_details from firebase_contribution").isEmpty());
        List<DocumentSnapshot> sent = contributions(uid);
        assertEquals(1, sent.size());
        Map<String, Object> fields = sent.get(0).getData();
        assertEquals("121", fields.get("_app_id"));
        assertEquals("Samovar", fields.get("_entity_name"));
        assertEquals("самовар", fields.get("rendering"));
        assertEquals("samavar", fields.get("phonetic"));
        assertEquals("Greetings", fields.get("category"));
        String audio = (String) fields.get("audio_url");
        // The audio file name starts with the uid followed by "_0_", and the name must exist in
        // Storage under user_contribution/user_audio/.
        assertTrue(audio, audio.startsWith(uid + "_0_"));
        assertTrue(GlobalApplication.storage.getReference().child("user_contribution/user_audio/" + audio).getDownloadUrl().isSuccessful());
    }

    @Test
    public void queuedContributionWaitsWhileOffline() throws Exception {
        // Same steps as the previous test but without online(true), so the device stays offline
        // through the relaunch.
        Activity home = AppDriver.guestHome();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        contributeOffline(home);

        launch();
        AppDriver.runEnqueuedWork();

        // The row stays queued and nothing is sent.
        assertEquals(1, column("select post_details from firebase_contribution").size());
        assertTrue(contributions(uid).isEmpty());
    }

    @Test
    public void emptyContributionIsRefusedWithTheAppsMessage() throws Exception {
        // Only the word is filled in; category, rendering and recording are left empty.
        Activity home = AppDriver.guestHome();
        ContributeDialog contribute = (ContributeDialog) drawerItem(home, R.id.contribute);
        ((EditText) contribute.findViewById(R.id.txt_word)).setText("Samovar");

        contribute.findViewById(R.id.btn_contribute).performClick();
        AppDriver.runEnqueuedWork();

        // The refusal shows the app's validation toast, keeps the screen open, and neither queues
        // nor sends anything.
        assertEquals("Mandatory field validation alert.", ShadowToast.getTextOfLatestToast());
        assertFalse(contribute.isFinishing());
        assertTrue(column("select post_details from firebase_contribution").isEmpty());
        assertTrue(contributions(FirebaseAuth.getInstance().getCurrentUser().getUid()).isEmpty());
    }

    @Test
    public void correctionSuggestedFromAWordGoesToTheCloudWithItsRecording() throws Exception {
        // A tablet guest opens the first word of Greetings; its edit button starts EditWordDialog
        // with the word already filled in.
        Activity home = AppDriver.tabletHome();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        wordRow(greetings(home), 0).findViewById(R.id.btn_edit).performClick();
        EditWordDialog edit = (EditWordDialog) AppDriver.open(AppDriver.nextStarted());
        assertEquals("привет", ((EditText) edit.findViewById(R.id.txt_word)).getText().toString());

        ((EditText) edit.findViewById(R.id.txt_phonetic)).setText("privyet");
        ((EditText) edit.findViewById(R.id.txt_usage)).setText("informal");
        record(edit, R.id.toggle_btn_record);
        edit.findViewById(R.id.btn_submit).performClick();
        AppDriver.runEnqueuedWork();

        assertTrue(edit.isFinishing());
        List<DocumentSnapshot> sent = contributions(uid);
        assertEquals(1, sent.size());
        Map<String, Object> fields = sent.get(0).getData();
        assertEquals("привет", fields.get("_entity_name"));
        // The first word's id is 1, stored as a Long by Firestore; this time the audio name starts
        // with uid followed by "_1_".
        assertEquals(1L, fields.get("_entity_id"));
        assertEquals("privyet", fields.get("phonetic"));
        assertEquals("informal", fields.get("usage"));
        String audio = (String) fields.get("audio_url");
        assertTrue(audio, audio.startsWith(uid + "_1_"));
        assertTrue(GlobalApplication.storage.getReference().child("user_contribution/user_audio/" + audio).getDownloadUrl().isSuccessful());
        // The correction went straight to the cloud, leaving nothing in the offline queue.
        assertTrue(column("select post_details from firebase_contribution").isEmpty());
    }

    /** The email screen a sign-in button opens, filled and sent; its result handed back to the sign-in screen; the screens followed. */
    private Activity emailSignIn(Activity login, int button, String email, String name) throws Exception {
        // The sign-in screen's result is delivered first; the app's screens are then followed and,
        // if home asks, a native language is picked.
        AppDriver.emailSignIn(login, button, email, name);
        return pickNativeLanguage(follow(login));
    }

    /** Home (a phone's or a tablet's) asks for the native language on its first visit after a sign-in: the first one is picked. */
    private static Activity pickNativeLanguage(Activity home) throws Exception {
        // The list is a static field of whichever home is showing; a null or hidden list means
        // home did not ask, and the screen is returned unchanged.
        ListView languages = home instanceof SingleTabActivity ? SingleTabActivity.baseLanguageList : HomePhoneActivity.languageListView;
        if (languages != null && languages.isShown()) {
            languages.performItemClick(languages.getChildAt(0), 0, 0);
            home = follow(home);
        }
        return home;
    }

    /** Signs out from the drawer (the confirmation answered yes): the app starts again at its sign-in screen. */
    private static Activity signOut(Activity home) throws Exception {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.logout, 0);
        // Answers yes to the latest alert dialog, which is the sign-out confirmation opened by the
        // logout item.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return follow(home);
    }

    /** A tablet home's first category (Greetings) opened: its word list (WordsActivity). */
    private static Activity greetings(Activity home) throws Exception {
        // Row 0 is Greetings; the settle lets the click start WordsActivity before its intent is
        // read.
        ListView categories = home.findViewById(R.id.lv_categories);
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        AppDriver.settle(1000);
        return AppDriver.open(AppDriver.nextStarted());
    }

    private static View wordRow(Activity words, int position) {
        RecyclerView list = words.findViewById(R.id.lv_words);
        // Scrolling and settling make the RecyclerView bind the row; without that,
        // findViewHolderForAdapterPosition can return null and the itemView lookup fails.
        list.scrollToPosition(position);
        AppDriver.settle(300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads a per-user collection (favourite_collection or quick_list) under
     * user_contribution/language/user_collection/, with the same read-at-once rule as
     * contributions.
     */
    private static List<DocumentSnapshot> cloud(String uid, String collection) {
        return FirebaseFirestore.getInstance().collection("user_contribution/language/user_collection/" + uid + "/" + collection)
                .get().getResult().getDocuments();
    }

    @Test
    public void favouritesGoUpAndComeBackOnTheNextSignIn() throws Exception {
        // A new account created through the email screen on a tablet; its uid is kept so the later
        // sign-in can be compared with it.
        Activity home = emailSignIn(launchOnATablet(), R.id.create_account_ll, "fav.user@example.com", "Fav User");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Activity words = greetings(home);
        // Rating the first word stores pair key 1 locally in key_tag and adds one favourite
        // document to the cloud.
        wordRow(words, 0).findViewById(R.id.btn_rating).performClick();
        AppDriver.settle(500);

        assertEquals(List.of("1"), column("select pair_key_id from key_tag"));
        assertEquals(1, cloud(uid, "favourite_collection").size());

        Activity login = signOut(home);
        // Signing out empties key_tag, so the row seen after the next sign-in must come back from
        // the cloud.
        assertTrue(column("select pair_key_id from key_tag").isEmpty());

        // Signs in again with the same email and an empty name; the enqueued work is what pulls
        // the favourites back down.
        emailSignIn(login, R.id.login_email_ll, "fav.user@example.com", "");
        AppDriver.runEnqueuedWork();

        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(List.of("1"), column("select pair_key_id from key_tag"));
    }

    @Test
    public void quickListsGoUpAndComeBackOnTheNextSignIn() throws Exception {
        Activity home = emailSignIn(launch(), R.id.create_account_ll, "list.user@example.com", "List User");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Opens the quick-list screen, then runs its enqueued work before the add button is used.
        AppDriver.drawer(home, "quick_list");
        Activity staples = AppDriver.open(AppDriver.nextStarted());
        AppDriver.runEnqueuedWork();
        staples.findViewById(R.id.fab_btn).performClick();
        AppDriver.settle(1000);
        Activity selection = AppDriver.open(AppDriver.nextStarted());
        ExpandableListView groups = selection.findViewById(R.id.elv_categories);
        // Taps the second and third visible rows of the expandable category list, which become set
        // ids 1 and 2.
        groups.getChildAt(1).performClick();
        groups.getChildAt(2).performClick();
        selection.findViewById(R.id.btn_save).performClick();
        // Saving opens a naming dialog; submitting "Trip" starts the new list's screen.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.text_input_cat)).setText("Trip");
        name.findViewById(R.id.submit_btn).performClick();
        AppDriver.settle(1000);
        Activity trip = AppDriver.open(AppDriver.nextStarted());
        AppDriver.runEnqueuedWork();

        // Membership is a per-list column named after the list in lower case, quoted with
        // brackets; a value of 1 marks a word in it. The cloud copy stores the same ids joined as
        // "1,2".
        List<String> words = column("select set_id from user_staple_word where [trip] = 1 order by set_id");
        assertEquals(List.of("1", "2"), words);
        List<DocumentSnapshot> lists = cloud(uid, "quick_list");
        assertEquals(1, lists.size());
        assertEquals("1,2", lists.get(0).get("entity_list"));

        Activity login = signOut(trip);
        // Signing out removes the local quick-list categories, so what is checked after the next
        // sign-in must come from the cloud.
        assertTrue(column("select cat_name from user_staple_category").isEmpty());

        emailSignIn(login, R.id.login_email_ll, "list.user@example.com", "");
        AppDriver.runEnqueuedWork();

        // The list returns under its lower-cased name with the same words as before.
        assertEquals(List.of("trip"), column("select lower(cat_name) from user_staple_category"));
        assertEquals(words, column("select set_id from user_staple_word where [trip] = 1 order by set_id"));
    }

    @Test
    public void guestDataMovesToTheAccountItSignsInTo() throws Exception {
        // Creates the account and signs out again, so it already exists when the guest later links
        // to it.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@example.com", "secret12");
        String account = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.getInstance().signOut();
        Activity home = AppDriver.tabletHome();
        String guest = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Activity words = greetings(home);
        // The guest rates the second word, which adds a favourite with entity id 2 under the
        // guest's own uid.
        wordRow(words, 1).findViewById(R.id.btn_rating).performClick();
        AppDriver.settle(500);
        assertEquals(1, cloud(guest, "favourite_collection").size());

        // Tapping the drawer header opens a dialog that asks for the email first and then the
        // password, each confirmed with the same OK button.
        words.findViewById(R.id.nav_header_textView).performClick();
        Dialog link = ShadowDialog.getLatestDialog();
        ((EditText) link.findViewById(R.id.edit_email)).setText("owner@example.com");
        link.findViewById(R.id.btn_ok).performClick();
        AppDriver.settle(500);
        ((EditText) link.findViewById(R.id.edit_password)).setText("secret12");
        link.findViewById(R.id.btn_ok).performClick();
        AppDriver.settle(500);
        AppDriver.runEnqueuedWork();

        // After linking, the current user is the existing account; the favourite moved to it, the
        // guest's copy is gone, and the local key_tag holds pair key 2.
        assertEquals(account, FirebaseAuth.getInstance().getCurrentUser().getUid());
        List<DocumentSnapshot> moved = cloud(account, "favourite_collection");
        assertEquals(1, moved.size());
        assertEquals(2L, moved.get(0).get("entity_id"));
        assertTrue(cloud(guest, "favourite_collection").isEmpty());
        assertEquals(List.of("2"), column("select pair_key_id from key_tag"));
    }
}
