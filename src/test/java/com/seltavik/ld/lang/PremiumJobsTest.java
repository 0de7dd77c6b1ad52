/*
 * Drives the premium flow with Robolectric as a user would: a guest or a newly created email
 * account reaches home, opens the offers page from the drawer, then taps a buy card, the purchase
 * card or the restore row. BillingClient.testPurchases is a static list of the purchases the
 * billing client reports; freshInstall empties it and billingOwns fills it, so billingOwns must
 * run before the tap that makes the app query billing. Each test then checks the app's preference
 * file, the inapp_detail and subscription_detail tables, the latest dialog or toast, and whether
 * the fifth Greetings word still shows "..." among its texts. A test moves between screens only by
 * opening the intent the previous step started.
 */
package com.seltavik.ld.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.HomePhoneActivity;
import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.activity.StaplesActivity;
import com.seltavik.ld.lang.activity.WordsActivity;
import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;

import app.common.ResourceHelper;
import app.sync.AppDatabase;
import app.sync.PurchaseItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Premium: the offers page, buy, restore, subscription expiry. Billing answers unpaid; only the tests' own purchases unlock. */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobsTest {

    /**
     * Milliseconds in one day, 24 × 60 × 60 × 1000 = 86,400,000; the expiry test backdates a
     * purchase by 40 of them.
     */
    private static final long DAY = 86400000L;

    /**
     * Opened under the same name the app writes to; a different name would read an empty file, and
     * every getBoolean would return its default.
     */
    private SharedPreferences prefs;

    @Before
    public void freshInstall() {
        AppDriver.device();
        AppDriver.freshProcess();
        // The list is static, so a purchase added by an earlier test in this JVM would otherwise
        // still be reported here; it is cleared after the fresh process is set up.
        BillingClient.testPurchases.clear();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
    }

    // ---- the app, as a user drives it ----

    /** A fresh install, an account created by email on the sign-in screen, the first native language picked: home. */
    private static Activity accountHome() throws Exception {
        // An explicit launcher intent, MAIN plus LAUNCHER, so the splash screen starts on the path
        // a tap on the app icon takes.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Activity login = AppDriver.follow(AppDriver.start(SplashActivity.class, launcher));
        // The nanoTime suffix makes the address differ on every call, so each test signs up a
        // distinct account.
        AppDriver.emailSignIn(login, R.id.create_account_ll, "buyer" + System.nanoTime() + "@example.com", "Buyer");
        Activity home = AppDriver.follow(login);
        // The list is a static field on HomePhoneActivity, read once home is shown; getChildAt(0)
        // needs at least one row laid out, and the click on position 0 starts the screen that
        // follow then opens.
        ListView list = HomePhoneActivity.languageListView;
        list.performItemClick(list.getChildAt(0), 0, 0);
        return AppDriver.follow(home);
    }

    /** The drawer's premium item: the offers page. */
    private static NewSubscriptionsActivity offers(Activity home) throws Exception {
        AppDriver.drawer(home, "bepro");
        // The cast holds only if the drawer item started the offers page; any other started screen
        // throws ClassCastException here.
        return (NewSubscriptionsActivity) AppDriver.open(AppDriver.nextStarted());
    }

    /** Taps the buy card of a product on the offers page. */
    private static void buy(NewSubscriptionsActivity offers, String sku) {
        RecyclerView list = offers.binding.packageList;
        // Finds the product by sku in the view model's items rather than by a fixed position, so
        // the tap still lands on the right card if the order changes.
        for (int i = 0; i < offers.viewModel.purchaseItems.size(); i++) {
            if (((PurchaseItem) offers.viewModel.purchaseItems.get(i)).sku.equals(sku)) {
                // A RecyclerView binds holders only for positions on screen, so it scrolls and
                // settles first; otherwise findViewHolderForAdapterPosition returns null.
                list.scrollToPosition(i);
                AppDriver.settle(300);
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                // The longer settle lets the billing flow started by the click deliver its
                // callbacks before the test checks anything.
                AppDriver.settle(1000);
                return;
            }
        }
        throw new AssertionError(sku + " not offered");
    }

    /** The drawer's quick lists, their first ready-made category (Greetings): the texts of its fifth word, "yes", which is no sample word. */
    private static List<String> fifthGreeting(Activity screen) throws Exception {
        AppDriver.drawer(screen, "quick_list");
        StaplesActivity staples = (StaplesActivity) AppDriver.open(AppDriver.nextStarted());
        // The staples screen is expected to hold the phone fragment as its first fragment; the
        // first category row opens that category's word list.
        RecyclerView categories = ((StaplesPhoneFragment) staples.getSupportFragmentManager().getFragments().get(0)).categoryRecyclerView;
        row(categories, 0).findViewById(R.id.rl_main_layout).performClick();
        AppDriver.settle(1000);
        WordsActivity words = (WordsActivity) AppDriver.open(AppDriver.nextStarted());
        // Position 4 is the fifth row; asserting that "yes" appears proves the right row was read,
        // locked or not, and the caller then looks for "..." in the returned texts.
        List<String> yes = AppDriver.textsOf(row(words.findViewById(R.id.lv_words), 4));
        assertTrue(yes.toString(), yes.contains("yes"));
        return yes;
    }

    /**
     * The same scroll, settle and find steps as in buy, so the holder exists for an off-screen
     * position.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.settle(300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** As AppDriver.follow from the offers page after a purchase: the app restarts from the splash screen to home, which then asks for a rating (the store's page, no screen of the app). */
    private static Activity homeAfterPurchase(Activity screen) throws Exception {
        // Follows at most 12 started screens, waiting 2 s before each. A null intent, or one
        // without a component such as the rating request, ends the loop, so offers → splash → home
        // → rating opens two screens and returns home.
        for (int step = 0; step < 12; step++) {
            AppDriver.settle(2000);
            Intent next = AppDriver.nextStarted();
            if (next == null || next.getComponent() == null) {
                break;
            }
            screen = AppDriver.open(next);
        }
        return screen;
    }

    /** What the billing stand-in's test hook will answer: a purchase of the product, made at the given time. */
    private static void billingOwns(String sku, long purchaseTime, boolean subscription) throws Exception {
        // Builds the purchase JSON; for sku x and time t this gives
        // {"orderId":"GPA.test-x","productId":"x","purchaseTime":t,"purchaseToken":"token-x","acknowledged":true},
        // and a subscription also gets "autoRenewing":false.
        BillingClient.testPurchases.add(new Purchase("{\"orderId\":\"GPA.test-" + sku + "\",\"productId\":\"" + sku + "\",\"purchaseTime\":" + purchaseTime
                + ",\"purchaseToken\":\"token-" + sku + "\",\"acknowledged\":true" + (subscription ? ",\"autoRenewing\":false" : "") + "}", "signature"));
    }

    private static String label(String key) {
        // Reads the text the app itself loaded for a key, so assertions compare against the app's
        // current wording rather than fixed English.
        return (String) ActionBarHomeActivity.loadSettingsMap().get(key);
    }

    private static String toast() {
        // Throws if no toast was shown or its view is not a TextView.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    // ---- the jobs ----

    @Test
    public void offersPageListsTheProductsOfTheApp() throws Exception {
        // Listing the products needs no account, so the guest home is enough.
        NewSubscriptionsActivity offers = offers(AppDriver.guestHome());

        List<String> skus = new ArrayList<>();
        for (Object item : offers.viewModel.purchaseItems) {
            skus.add(((PurchaseItem) item).sku);
        }
        // List.equals compares order too, so this also pins the order of the four products in the
        // view model.
        assertEquals(List.of("com.seltavik.ld.lang.global_premium", "com.seltavik.ld.lang.removeads", "com.seltavik.ld.lang.ads",
                "com.seltavik.ld.lang.convert_target_language_russian"), skus);
        // One card for each of the four products.
        assertEquals(4, offers.binding.packageList.getAdapter().getItemCount());
        List<String> texts = AppDriver.texts(offers);
        assertTrue(texts.toString(), texts.containsAll(List.of(label("lblRestoreInApp"), label("lblSubsSingleMsg"), label("lblBuyBtn"))));
        assertTrue(texts.toString(), texts.contains(((PurchaseItem) offers.viewModel.purchaseItems.get(0)).title));
    }

    @Test
    public void guestMustSignInToBuy() throws Exception {
        NewSubscriptionsActivity offers = offers(AppDriver.guestHome());

        buy(offers, "com.seltavik.ld.lang.global_premium");

        // For a guest the buy tap shows a dialog instead of starting billing.
        Dialog signIn = ShadowDialog.getLatestDialog();
        assertTrue(signIn.isShowing());
        // The dialog's context may be a wrapper, so activityOf unwraps it to prove the dialog
        // belongs to the offers page.
        assertSame(offers, activityOf(signIn.getContext()));
        assertTrue(AppDriver.textsOf(signIn.getWindow().getDecorView()).containsAll(List.of(label("lblLinkAccount"), label("msgForLinkUserEmail"))));
        // The default is true, so this passes only if the app stored the key as false.
        assertFalse(prefs.getBoolean("login_from_subscription_page", true));
        assertFalse(prefs.getBoolean("isPremium", false));
    }

    @Test
    public void buyIsCancelledAndTheWordStaysLocked() throws Exception {
        // No billingOwns here, so the billing client reports no purchase and the buy ends unpaid.
        Activity home = accountHome();
        NewSubscriptionsActivity offers = offers(home);

        buy(offers, "com.seltavik.ld.lang.global_premium");

        assertFalse(prefs.getBoolean("isPremium", false));
        assertFalse(prefs.getBoolean("to_check_inapp_for_global_package", false));
        // The offers page starts no screen and stays open after the unpaid buy.
        assertNull(AppDriver.nextStarted());
        assertFalse(offers.isFinishing());
        assertTrue(fifthGreeting(home).contains("..."));
    }

    @Test
    public void restoreWithNothingBoughtSaysSo() throws Exception {
        NewSubscriptionsActivity offers = offers(accountHome());

        // The restore row is tapped while the purchase list is empty.
        offers.binding.restoreLayout.performClick();
        AppDriver.settle(1000);

        assertEquals(label("lblAlertRestoreUnpurchased"), toast());
        assertFalse(prefs.getBoolean("isPremium", false));
    }

    @Test
    public void boughtPremiumUnlocksALockedWord() throws Exception {
        Activity home = accountHome();
        // Checked before buying, so the later unlock is shown to come from the purchase.
        assertTrue(fifthGreeting(home).contains("..."));
        NewSubscriptionsActivity offers = offers(home);
        // Filled before the tap, because the tap makes the app read the purchases.
        billingOwns("com.seltavik.ld.lang.global_premium", System.currentTimeMillis(), false);

        buy(offers, "com.seltavik.ld.lang.global_premium");

        assertTrue(prefs.getBoolean("isPremium", false));
        // Exactly one row for the product, so the purchase was stored once.
        assertEquals(1, AppDatabase.database.compileStatement("select count(*) from inapp_detail where product_id = 'com.seltavik.ld.lang.global_premium'").simpleQueryForLong());
        // After the purchase the app restarts through the splash screen; the rating request ends
        // homeAfterPurchase on home.
        home = homeAfterPurchase(offers);
        assertTrue(home instanceof HomePhoneActivity);
        assertFalse(fifthGreeting(home).contains("..."));
    }

    @Test
    public void expiredSubscriptionLocksTheWordAgain() throws Exception {
        Activity home = accountHome();
        NewSubscriptionsActivity offers = offers(home);
        // Bought 40 days ago, and, like every subscription from billingOwns, not auto-renewing.
        billingOwns("com.seltavik.ld.lang.subscription_onemonth", System.currentTimeMillis() - 40 * DAY, true);

        // The one-month subscription is not among the four listed products, so it is bought
        // through the purchase card instead of buy.
        offers.binding.purchaseCard.performClick();
        AppDriver.settle(1000);

        // Right after the purchase the subscription flag is set and one subscription row exists.
        assertTrue(prefs.getBoolean("subs_for_global_package", false));
        assertEquals(1, subscriptionRows());
        home = homeAfterPurchase(offers);
        assertTrue(home instanceof HomePhoneActivity);
        // The default is true, so this needs the flag stored as false after the restart.
        assertFalse(prefs.getBoolean("subs_for_global_package", true));
        // The expiry dialog is kept in a static field on ResourceHelper, read here from the test.
        Dialog expired = ResourceHelper.subsDialog;
        assertTrue(expired.isShowing());
        assertTrue(AppDriver.textsOf(expired.getWindow().getDecorView()).contains(label("lblPurchaseMsg")));
        expired.findViewById(R.id.txt_purchase_btn).performClick();
        Intent page = AppDriver.nextStarted();
        assertEquals(NewSubscriptionsActivity.class.getName(), page.getComponent().getClassName());
        // The offers page opened from that dialog is told where it came from through the fromPage
        // extra, set to the dialog_sub_expire string.
        assertEquals(home.getString(R.string.dialog_sub_expire), page.getStringExtra("fromPage"));
        // The expired subscription's row is gone by the time the dialog's button is tapped.
        assertEquals(0, subscriptionRows());
        assertTrue(fifthGreeting(home).contains("..."));
    }

    private static long subscriptionRows() {
        // Counts all subscription rows, whatever the product.
        return AppDatabase.database.compileStatement("select count(*) from subscription_detail").simpleQueryForLong();
    }

    private static Activity activityOf(Context context) {
        // Walks down the ContextWrapper chain to the Activity; it throws ClassCastException if it
        // reaches a context that is neither an Activity nor a wrapper.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
