package com.seltavik.ld.lang;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.TextView;

import app.common.ResourceHelper;
import app.sync.AppDatabase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The shared helpers the jobs rest on: ResourceHelper's purchase and subscription rules, the labels lookup, the pack metadata. */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {
    /**
     * Millisecond units to match System.currentTimeMillis: DAY is 86,400,000.
     */
    private static final long HOUR = 3600 * 1000L, DAY = 24 * HOUR;
    private static final String SUBSCRIPTION = "com.seltavik.ld.lang.subscription_onemonth";
    /**
     * The line packs() builds from the preferences: pkgId, pkgName and dbName joined by spaces.
     */
    private static final String APP_PACK = "com.example.langpack.russian Russian pkg_iLP_ldprodlangpkg";
    /** Each in-app product the app sells: the flag it gives, and whether it opens premium. */
    private static final String[][] PRODUCTS = {
            {"com.seltavik.ld.lang.ads", "ads_free_purchased", "false"},
            {"com.seltavik.ld.lang.convert_base_language", "isBasePurchased", "false"},
            {"com.seltavik.ld.lang.convert_target_language_russian", "single_target_lang_purchased", "false"},
            {"com.seltavik.ld.lang.removeads", "ads_words_free_purchased", "true"},
            {"com.seltavik.ld.lang.global_premium", "full_package_purchased", "true"}};
    private Activity home;
    private SharedPreferences prefs;

    /** Nothing bought, no expiry check running: a guest's home on a fresh install. */
    @Before
    public void guestHome() throws Exception {
        // testPurchases is static, so a purchase left by another test would be restored here too.
        BillingClient.testPurchases.clear();
        home = AppDriver.guestHome();
        prefs = home.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
    }

    @Test
    public void onlyAPremiumProductTheStoreGivesBackOpensThePremiumGate() throws Exception {
        assertFalse(premium());
        // A premium-looking id the app doesn't sell neither opens the gate nor gets a row in
        // inapp_detail.
        restore("com.seltavik.ld.lang.other_app_premium");
        assertFalse(premium());
        assertEquals(0, AppDatabase.database.compileStatement("select count(*) from inapp_detail").simpleQueryForLong());
        for (String[] product : PRODUCTS) {
            // Reset before each product so a premium flag set by an earlier row can't pass for
            // this one.
            prefs.edit().putBoolean("isPremium", false).commit();
            restore(product[0]);
            assertTrue(product[0], prefs.getBoolean(product[1], false));
            assertEquals(product[0], Boolean.parseBoolean(product[2]), premium());
        }
        // Every product the store returned is recorded in inapp_detail once per product id.
        assertEquals(PRODUCTS.length, AppDatabase.database.compileStatement("select count(distinct product_id) from inapp_detail").simpleQueryForLong());
    }

    @Test
    public void subscriptionOnRecordKeepsTheGateOpenUntilItExpires() throws Exception {
        long now = System.currentTimeMillis();
        // Ten days left: the gate is open and no subscription dialog is shown.
        subscribedUntil(now + 10 * DAY);
        assertTrue(premium());
        assertNull(ResourceHelper.subsDialog);
        // its last day: still open, and the user is told it ends
        subscribedUntil(now + 12 * HOUR);
        assertTrue(premium());
        // Compared with the label map, so the test follows the label text rather than a fixed
        // string.
        assertEquals(ActionBarHomeActivity.loadSettingsMap().get("lblMsgPrepaidPlanExpireDate"), subscriptionAlert());
        // A day past expiry: the gate closes and the dialog offers the purchase instead.
        subscribedUntil(now - DAY);
        assertFalse(premium());
        assertEquals(ActionBarHomeActivity.loadSettingsMap().get("lblPurchaseMsg"), subscriptionAlert());
    }

    @Test
    public void labelsAreFoundByKeyInAnyCaseAndAMissingKeyIsLeftOut() {
        // "LBLCATEGORIES" still finds lblCategories. An unknown key, or one holding a quote, gives
        // no entry rather than a null value or an error.
        assertEquals(Map.of("lblCategories", "Categories", "lblOkAlert", "Ok alert"),
                AppDatabase.getStringValues(Arrays.asList("LBLCATEGORIES", "lblOkAlert", "lblNoSuchLabel", "it's")));
        // no keys: every label, the map the screens read
        assertEquals(AppDatabase.getStringValues(null), ActionBarHomeActivity.loadSettingsMap());
        // A missing label reads as null, not as its key.
        assertNull(ActionBarHomeActivity.loadSettingsMap().get("lblNoSuchLabel"));
    }

    @Test
    public void shippedMetadataRecordsThePackWhereTheAppReadsIt() throws Exception {
        // SplashActivity read the shipped metadata.xml, extracted with the content DB
        assertEquals(List.of(APP_PACK, "com.example.langpack.russian package Russian 1.0 1.0 pkg_iLP_ldprodlangpkg.zip 1"), packs());
        // The shipped pack is at its latest version (1.0 and 1.0), so nothing is outdated.
        assertNull(AppDatabase.getOutdatedPackage());
        // The pack's files sit under mainDBextractionPath, in a folder named after dbName.
        String xml = new String(Files.readAllBytes(new File(prefs.getString("mainDBextractionPath", "") + "pkg_iLP_ldprodlangpkg/metadata.xml").toPath()), UTF_8);
        // an update of the app's pack (ZipExtractTask) takes its new version; another pack gets a record, not the preferences
        parse(xml.replace("<version>1.0</version>", "<version>1.1</version>"), "com.example.langpack.russian", true);
        // All three spellings are renamed so the copy has its own product id and zip name, and so
        // becomes a separate record.
        parse(xml.replace("russian", "french").replace("Russian", "French").replace("pkg_iLP_ldprodlangpkg", "pkg_french"), "com.example.langpack.french", false);
        // The preferences line is unchanged after both parses. Records are ordered by product_id,
        // so french comes before russian, now at 1.1 for both version and latest_version.
        assertEquals(List.of(APP_PACK, "com.example.langpack.french package French 1.0 1.0 pkg_french.zip 1",
                "com.example.langpack.russian package Russian 1.1 1.1 pkg_iLP_ldprodlangpkg.zip 1"), packs());
    }

    /** The gate the word lists, search and Potpurri read: a premium purchase or a subscription. */
    private boolean premium() {
        // Either flag alone opens the gate.
        return prefs.getBoolean("isPremium", false) || prefs.getBoolean("subs_for_global_package", false);
    }

    /**
     * Order id and token are built from the sku, so each product's purchase is distinct. Only
     * subscriptions carry autoRenewing, set false.
     */
    private static Purchase purchase(String sku, long time, boolean subscription) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.test-" + sku + "\",\"productId\":\"" + sku + "\",\"purchaseTime\":" + time
                + ",\"purchaseToken\":\"token-" + sku + "\",\"acknowledged\":true" + (subscription ? ",\"autoRenewing\":false" : "") + "}", "signature");
    }

    /** The store holds this one purchase while the app asks it for the user's purchases (as its screens do on start). */
    private void restore(String sku) throws Exception {
        BillingClient.testPurchases.add(purchase(sku, System.currentTimeMillis(), false));
        ResourceHelper.getInstance().checkInAppPurchases(home);
        // Lets the billing callbacks finish writing flags and rows before the test reads them.
        AppDriver.settle(500);
        // Cleared so the next restore returns only its own purchase.
        BillingClient.testPurchases.clear();
    }

    /** The record the subscription purchase keeps (PurchaseEventHandler), then home's expiry check. */
    private void subscribedUntil(long expiry) throws Exception {
        // Deleted first so only the expiry passed here is on record.
        AppDatabase.deleteSubscriptionDetail(SUBSCRIPTION);
        // Bought 30 days before expiry: an expiry 10 days ahead means it was bought 20 days ago.
        AppDatabase.insertSubscriptionFromPurchase(purchase(SUBSCRIPTION, expiry - 30 * DAY, true), expiry);
        GlobalApplication.isSyncing = false;
        ResourceHelper.checkSubscriptionExpiry(home);
        AppDriver.settle(1000);
    }

    private static String subscriptionAlert() {
        // The alert has to be on screen, not just built.
        assertTrue(ResourceHelper.subsDialog.isShowing());
        return ((TextView) ResourceHelper.subsDialog.findViewById(R.id.txt_subs_alert_msg)).getText().toString();
    }

    /** The pack of the preferences (pkgId, pkgName, dbName), then the user DB's records of the language packs. */
    private List<String> packs() {
        // Concatenating an unset preference gives "null", so a missing key shows in the list
        // rather than failing.
        List<String> out = new ArrayList<>(List.of(prefs.getString("pkgId", null) + " " + prefs.getString("pkgName", null) + " " + prefs.getString("dbName", null)));
        try (Cursor cursor = AppDatabase.database.rawQuery("select product_id || ' ' || type || ' ' || name || ' ' || version || ' ' || latest_version"
                + " || ' ' || zip_name || ' ' || installed from all_package where product_id like 'com.example.langpack.%' order by product_id", null)) {
            while (cursor.moveToNext()) {
                out.add(cursor.getString(0));
            }
        }
        return out;
    }

    private void parse(String xml, String itemId, boolean isUpdate) throws Exception {
        // parseManifestAndSave takes a path, so the edited XML is written to a file first.
        File file = new File(home.getCacheDir(), "metadata.xml");
        Files.write(file.toPath(), xml.getBytes(UTF_8));
        ResourceHelper.parseManifestAndSave(home, file.getPath(), itemId, isUpdate);
    }
}
