/*
 * Drives the whole app under Robolectric the way a user would, from the launcher intent through
 * sign-in to home, and checks what each path leaves behind. Each test begins from the state
 * freshInstall sets up and reaches a screen through launch, tap, emailScreen or
 * pickNativeLanguage. It then checks the screen's class and texts, FirebaseAuth's current user,
 * and the keys the app wrote to its preferences file. follow is the hub all of these share: after
 * a click it waits, then opens each intent the app started until none is left, so a helper returns
 * whichever screen ends up waiting for input. The tests share only the prefs field, and they only
 * read it.
 */
package com.seltavik.ld.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.firebase.ui.auth.KickoffActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.activity.HomeLoginActivity;
import com.seltavik.ld.lang.activity.HomePhoneActivity;
import com.seltavik.ld.lang.activity.SettingsActivity;
import com.seltavik.ld.lang.activity.SingleTabActivity;
import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.russian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import app.sync.AppDatabase;


/** The start: first start, sign-in (guest, skip, email, new account, link, sign out, delete) and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Opened by name in freshInstall and only read by the tests, to see the sign-in flags, user
     * id, chosen language and extraction paths the app stored.
     */
    private SharedPreferences prefs;

    /** A fresh install: nobody signed in, and the app's process-wide state as a new process has it. */
    @Before
    public void freshInstall() {
        AppDriver.device();
        // Runs before every test, after device(), so each test starts from a new process's static
        // state rather than from whatever the previous test in the same JVM left.
        AppDriver.freshProcess();
        // The name must be the one the app writes to; any other name would open an empty file, and
        // every assertion would then read its default value.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
    }

    /** The app started from its launcher, followed to the first screen that waits for the user. */
    private Activity launch() throws Exception {
        // Builds the same ACTION_MAIN plus CATEGORY_LAUNCHER intent a launcher sends, aimed
        // explicitly at SplashActivity, so the splash sees a real cold start.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Follows on from the splash, so launch returns the sign-in screen on a first start or
        // home when someone is already signed in.
        return follow(AppDriver.start(SplashActivity.class, launcher));
    }

    /** Follows the screens the app opens until it waits for the user. */
    private Activity follow(Activity screen) throws Exception {
        // Stops after at most 12 hops, so a chain of screens that keeps starting new ones ends
        // here; the last screen reached comes back and the caller's type check then fails.
        for (int step = 0; step < 12; step++) {
            // Gives the current screen time to finish its own work before the check for a started
            // intent; checking too early would find nothing and stop on the wrong screen.
            AppDriver.settle(2000);
            Intent next = AppDriver.nextStarted();
            // No intent was started, so this screen is the one now waiting for the user.
            if (next == null) {
                return screen;
            }
            // Replaces the screen with the activity the intent names, so the next pass looks at
            // what that screen starts in turn.
            screen = AppDriver.open(next);
        }
        return screen;
    }

    /**
     * Clicks the view with this id and returns the screen the app lands on, or the same screen if
     * the click starts nothing; a missing id gives null and the click throws NullPointerException.
     */
    private Activity tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return follow(screen);
    }

    /** Picks the native language whose row names it in the first-visit dialog of home, and follows the restart to home. */
    private Activity pickNativeLanguage(Activity home, String language, ListView list) throws Exception {
        // Only rows that currently exist as child views are checked, so a language scrolled out of
        // view fails as not offered.
        for (int i = 0; i < list.getChildCount(); i++) {
            // contains compares whole texts, so a name matches a row only if one of the row's
            // texts equals it exactly; "English" does not match a row that reads "American
            // English".
            if (AppDriver.textsOf(list.getChildAt(i)).contains(language)) {
                // Passes the row's view, position and adapter id, so the list's item-click
                // listener runs exactly as it would for a tap.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                // The pick restarts home; following on from the old instance returns the new one.
                return follow(home);
            }
        }
        // The failure message lists every text the list shows, so a renamed language is easy to
        // see.
        throw new AssertionError(language + " not offered: " + AppDriver.textsOf(list));
    }

    /** Signed in as a guest from a fresh install, American English picked as the native language: home. */
    private HomePhoneActivity guestHome() throws Exception {
        Activity home = tap(launch(), R.id.login_guest_ll);
        // The cast holds only for the default phone-sized configuration; under tablet qualifiers
        // home is a SingleTabActivity and the cast would throw ClassCastException.
        return (HomePhoneActivity) pickNativeLanguage(home, "American English", HomePhoneActivity.languageListView);
    }

    private static List<String> rows(ListView list) {
        return AppDriver.textsOf(list);
    }

    private static void drawerItem(Activity home, int id) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // The item must be visible before it is triggered, so an entry hidden for this user fails
        // here instead of running anyway.
        assertTrue(drawer.getMenu().findItem(id).isVisible());
        // Runs the item's action with flags 0, as a tap in the open drawer would, without opening
        // the drawer first.
        drawer.getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void firstStartExtractsTheDataAndOpensSignIn() throws Exception {
        // On a first start nobody is signed in, so following on from the splash should stop on the
        // sign-in screen.
        Activity screen = launch();

        assertTrue(screen instanceof HomeLoginActivity);
        assertTrue(AppDriver.texts(screen).contains("Continue as guest"));
        Context app = RuntimeEnvironment.getApplication();
        // Empty defaults make a missing key fail the equality checks that follow.
        String mainDb = prefs.getString("mainDBextractionPath", "");
        String extraction = prefs.getString("extractionPath", "");
        // Both paths are stored with a trailing slash, which is why the file names below are
        // appended without a separator.
        assertEquals(app.getFilesDir() + "/", mainDb);
        assertEquals(app.getExternalFilesDir(null) + "/", extraction);
        // A length above 0 shows the package database was extracted with content, not just created
        // as an empty file.
        assertTrue(new File(mainDb + "pkg_iLP_ldprodlangpkg/pkg_iLP_ldprodlangpkg.db").length() > 0);
        assertTrue(new File(mainDb + "pkg_iLP_ldprodlangpkg/metadata.xml").exists());
        assertTrue(new File(mainDb + "userDB.db").length() > 0);
        assertTrue(new File(extraction + "faq.html").length() > 0);
        // Read with default false, so the check passes only if the app actually wrote true.
        assertTrue(prefs.getBoolean("is_consent_not_required", false));
        // Extraction and the sign-in screen come before any account exists, so there is no current
        // user yet.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void guestSignInOpensHomeWithTheShippedCategories() throws Exception {
        Activity home = tap(launch(), R.id.login_guest_ll);

        assertTrue(home instanceof HomePhoneActivity);
        // getCurrentUser must be non-null here, since the guest button signs in anonymously before
        // home opens.
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        // On the first visit home opens the native-language dialog by itself, before any category
        // is shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // both Englishes are offered by name; the old plain English is not
        List<String> languages = rows(HomePhoneActivity.languageListView);
        // The list text goes into the message, so a failure shows what was offered instead.
        assertTrue(languages.toString(), languages.containsAll(List.of("American English", "British English")) && !languages.contains("English"));
        home = pickNativeLanguage(home, "American English", HomePhoneActivity.languageListView);

        assertTrue(home instanceof HomePhoneActivity);
        List<String> texts = AppDriver.texts(home);
        // After the restart with a native language set, home lists the shipped categories in that
        // language.
        assertTrue(texts.toString(), texts.containsAll(List.of("Categories", "Greetings", "Animals", "Colors", "Numbers")));
        // The login flag is written once a guest signs in, not only once an account is created.
        assertTrue(prefs.getBoolean("IS_FIREBASE_LOGIN", false));
    }

    @Test
    public void nativeLanguageChoiceIsKept() throws Exception {
        Activity home = tap(launch(), R.id.login_guest_ll);
        home = pickNativeLanguage(home, "Hindi", HomePhoneActivity.languageListView);

        // The pick is stored both as a lower-case name and as its id; for Hindi the id is 3.
        assertEquals("hindi", prefs.getString("base_language_name", ""));
        assertEquals(3, prefs.getInt("base_language_id", 0));
        assertTrue(prefs.getBoolean("to_check_language_selected", false));
        List<String> texts = AppDriver.texts(home);
        // After the restart, home shows the category names in the picked language's script.
        assertTrue(texts.toString(), texts.containsAll(List.of("अभिवादन", "जानवर")));
    }

    @Test
    public void skipSignsInAsGuest() throws Exception {
        Activity login = launch();
        // Skip opens a dialog rather than a screen, so its later button is clicked directly and
        // then followed from the sign-in screen.
        login.findViewById(R.id.login_skip_ll).performClick();
        Dialog skip = ShadowDialog.getLatestDialog();
        skip.findViewById(R.id.login_later_ll).performClick();
        Activity home = follow(login);

        assertTrue(home instanceof HomePhoneActivity);
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
    }

    @Test
    public void secondStartGoesStraightHome() throws Exception {
        // The first run signs in as a guest and picks a language, leaving a signed-in user in the
        // same process for the second launch.
        guestHome();
        // Clears earlier dialogs, so any dialog found below was shown by the second launch.
        ShadowAlertDialog.reset();

        Activity home = launch();

        assertTrue(home instanceof HomePhoneActivity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Either no alert was shown, or the one shown lacks the language list Base_list1: the
        // choice made earlier is not asked for again.
        assertTrue(dialog == null || dialog.findViewById(R.id.Base_list1) == null);
        assertTrue(AppDriver.texts(home).contains("Greetings"));
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void tabletHomeIsTheSingleTabScreen() throws Exception {
        Activity home = tap(launch(), R.id.login_guest_ll);

        assertTrue(home instanceof SingleTabActivity);
        // On this screen the language list lives in SingleTabActivity.baseLanguageList rather than
        // in the phone home's list.
        home = pickNativeLanguage(home, "American English", SingleTabActivity.baseLanguageList);

        assertTrue(home instanceof SingleTabActivity);
        assertTrue(AppDriver.texts(home).containsAll(List.of("Greetings", "Animals")));
    }

    /** The email screen the sign-in buttons open: filled and sent, its result handed back to the sign-in screen. */
    private Activity emailScreen(Activity login, int button, String email, String name, String password) throws Exception {
        login.findViewById(button).performClick();
        // The button must have started the email form; the intent is kept because its result is
        // later delivered against it.
        Intent started = AppDriver.nextStarted();
        assertEquals(KickoffActivity.class.getName(), started.getComponent().getClassName());
        KickoffActivity form = (KickoffActivity) AppDriver.open(started);
        // The form's email, name and password fields are filled directly; for a plain sign-in the
        // caller passes an empty name.
        form.email.setText(email);
        form.name.setText(name);
        form.password.setText(password);
        form.signIn.performClick();
        AppDriver.settle(500);
        // Submitting must close the form, which is what sets the result code and data read below.
        assertTrue(form.isFinishing());
        // Robolectric does not deliver the form's result by itself, so this hands the code and
        // data to the sign-in screen's onActivityResult as if the form had returned.
        shadowOf(login).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppDriver.settle(500);
        // Runs the work the sign-in queued, so the user id and flags are stored before following
        // on to home.
        AppDriver.runEnqueuedWork();
        return follow(login);
    }

    @Test
    public void createAccountByEmail() throws Exception {
        Activity home = emailScreen(launch(), R.id.create_account_ll, "new.user@example.com", "New User", "secret12");

        assertTrue(home instanceof HomePhoneActivity);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Creating an account gives a non-anonymous user carrying the typed email.
        assertFalse(user.isAnonymous());
        assertEquals("new.user@example.com", user.getEmail());
        assertTrue(prefs.getBoolean("IS_FIREBASE_LOGIN", false));
        // The stored id must equal the live user's uid; the empty default fails if nothing was
        // written.
        assertEquals(user.getUid(), prefs.getString("FIREBASE_USER_ID", ""));
    }

    @Test
    public void signInByEmail() throws Exception {
        // The next line reads the user straight away, so this setup relies on the call being
        // complete when it returns.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("known@example.com", "secret12");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Signing out lets the launch stop on the sign-in screen while the account still exists.
        FirebaseAuth.getInstance().signOut();

        Activity home = emailScreen(launch(), R.id.login_email_ll, "known@example.com", "", "secret12");

        assertTrue(home instanceof HomePhoneActivity);
        // The same uid as at creation shows that signing in reached the existing account rather
        // than creating a new one.
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(uid, prefs.getString("FIREBASE_USER_ID", ""));
    }

    /** The drawer's header of a guest's home: the email dialog that links the guest to an account. */
    private Dialog linkDialog(Activity home) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // A guest's drawer header text is clickable and opens the linking dialog.
        drawer.getHeaderView(0).findViewById(R.id.nav_header_textView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returning only a dialog that is showing keeps later clicks from landing on a stale one.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * The id must name an EditText inside this dialog; any other view type fails the cast.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void guestLinksToAnEmailFromTheDrawer() throws Exception {
        Activity home = guestHome();
        // The guest's uid is kept to show later that linking keeps the same user.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Dialog dialog = linkDialog(home);
        type(dialog, R.id.edit_email, "guest.linked@example.com");
        // The first OK carries only the email; the dialog answers by showing the password field
        // instead of finishing.
        dialog.findViewById(R.id.btn_ok).performClick();
        AppDriver.settle(500);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.edit_password).getVisibility());
        type(dialog, R.id.edit_name, "Guest Linked");
        type(dialog, R.id.edit_password, "secret12");
        // The second OK, with name and password filled in, links the account; 1500 ms is given for
        // that to finish.
        dialog.findViewById(R.id.btn_ok).performClick();
        AppDriver.settle(1500);

        assertFalse(dialog.isShowing());
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Linking turns the anonymous user into an email account under the same uid; a new uid
        // would mean a separate user.
        assertEquals(uid, user.getUid());
        assertFalse(user.isAnonymous());
        assertEquals("guest.linked@example.com", user.getEmail());
        assertTrue(prefs.getBoolean("IS_FIREBASE_LOGIN", false));
        // the name typed is the account's: the drawer's header shows it
        NavigationView drawer = home.findViewById(R.id.nav_view);
        assertEquals("Guest Linked", ((TextView) drawer.getHeaderView(0).findViewById(R.id.nav_header_textView)).getText().toString());
    }

    @Test
    public void emptyEmailOrPasswordIsRefused() throws Exception {
        Activity home = guestHome();
        Dialog dialog = linkDialog(home);
        // OK with an empty email is refused with an error on the email field.
        dialog.findViewById(R.id.btn_ok).performClick();
        AppDriver.settle(500);
        assertEquals("Please enter valid email", String.valueOf(((EditText) dialog.findViewById(R.id.edit_email)).getError()));

        type(dialog, R.id.edit_email, "someone@example.com");
        // With an email in place, this OK moves the dialog on to the name and password step.
        dialog.findViewById(R.id.btn_ok).performClick();
        AppDriver.settle(500);
        type(dialog, R.id.edit_name, "Some One");
        // The password is still empty, so this OK is refused with the password error below.
        dialog.findViewById(R.id.btn_ok).performClick();
        AppDriver.settle(500);

        assertEquals("Password not strong", String.valueOf(((EditText) dialog.findViewById(R.id.edit_password)).getError()));
        assertTrue(dialog.isShowing());
        // After both refusals the user is still the anonymous guest: nothing was linked.
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
    }

    @Test
    public void signOutFromTheDrawer() throws Exception {
        Activity home = emailScreen(launch(), R.id.create_account_ll, "leaving@example.com", "Leaving User", "secret12");
        // A freshly created account still has to pick a native language on its first visit to
        // home.
        home = pickNativeLanguage(home, "American English", HomePhoneActivity.languageListView);
        drawerItem(home, R.id.logout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the sign-out in the alert the logout item opens.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity screen = follow(home);

        assertTrue(screen instanceof HomeLoginActivity);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The default true makes the check fail if the key is missing, so the app must have
        // written false.
        assertFalse(prefs.getBoolean("IS_FIREBASE_LOGIN", true));
        // The same trick shows the language flag was reset to false rather than removed.
        assertFalse(prefs.getBoolean("to_check_language_selected", true));

        // signed in again in the same process, home asks the native language again and takes the pick
        screen = pickNativeLanguage(tap(screen, R.id.login_guest_ll), "American English", HomePhoneActivity.languageListView);
        // The second sign-in ends on home again once the language is picked.
        assertTrue(screen instanceof HomePhoneActivity);
        // The flag is set again by the new pick, in the same process as the sign-out.
        assertTrue(prefs.getBoolean("to_check_language_selected", false));
    }

    @Test
    public void deleteAccountFromSettings() throws Exception {
        Activity home = emailScreen(launch(), R.id.create_account_ll, "gone@example.com", "Gone User", "secret12");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Puts one favourite row into the user database, so emptying key_tag at the end can be
        // seen.
        AppDatabase.database.execSQL("insert into key_tag (user_cat_id, pair_key_id, db_name) values (0, 1, 'pkg_iLP_ldprodlangpkg')");
        drawerItem(home, R.id.setting);
        // The settings item starts SettingsActivity, which the test opens itself.
        Activity settings = AppDriver.open(AppDriver.nextStarted());
        assertTrue(settings instanceof SettingsActivity);
        // The account control row opens a dialog holding the delete-account button.
        settings.findViewById(R.id.account_control_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_acct).performClick();
        // In this confirmation it is the negative button that goes on with the deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Activity screen = follow(settings);

        assertTrue(screen instanceof HomeLoginActivity);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Signing in again with the same credentials fails, so the account itself is gone.
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword("gone@example.com", "secret12").isSuccessful());
        // Deletion is recorded in Firestore as user_account_delete_status 1, on the
        // profile/login_info document under the user's uid.
        assertEquals(1L, ((Number) FirebaseFirestore.getInstance().collection("user_detail").document(uid).collection("profile")
                .document("login_info").get().getResult().get("user_account_delete_status")).longValue());
        // The favourite inserted above is gone: deleting the account empties key_tag in the user
        // database.
        assertEquals(0, DatabaseUtils.queryNumEntries(AppDatabase.database, "key_tag"));
        assertFalse(prefs.getBoolean("to_check_language_selected", true));
    }
}
