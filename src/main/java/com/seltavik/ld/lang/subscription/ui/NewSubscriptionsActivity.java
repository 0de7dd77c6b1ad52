/*
 * Builds the offers page and ties it to the app-wide billing lifecycle and a
 * SubscriptionViewModel. onCreate hands the view model its context, preferences, labels and target
 * language code, passes the same code to the billing lifecycle, then registers that lifecycle as
 * an observer of this page so its connection follows the page. Billing answers in expiryDetails,
 * subscriptionStatus and purchasedSubs reach onChanged, which asks the view model to check the
 * subscription state again. Clicks restore purchases, ask for sign-in, or put subscription flow
 * parameters into the view model's subsStatusList. buildProductList and createDefaultProducts turn
 * product details, or a fixed set of ids when none arrived, into PurchaseItem rows.
 */
package com.seltavik.ld.lang.subscription.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.google.firebase.auth.FirebaseAuth;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.subscription.billing.NewBillingClientLifecycle;

import app.binding.NewTempSubActivityUpgradeLanguageBinding;
import app.common.ResourceHelper;
import app.subscription.tasks.PurchaseEventHandler;
import app.subscription.tasks.PurchaseFlowCallback;
import app.subscription.tasks.SubscriptionListener;
import app.subscription.tasks.SubscriptionViewModel;
import app.sync.LanguageManager;
import app.sync.PurchaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/* The offers page: the products the billing client answers, buy, restore and the monthly subscription card. */
public class NewSubscriptionsActivity extends AppCompatActivity implements SubscriptionListener, Observer, View.OnClickListener {
    public static int INITIAL_STATE = 0;

    public NewTempSubActivityUpgradeLanguageBinding binding;
    public SubscriptionViewModel viewModel;
    public NewBillingClientLifecycle billingLifecycle;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public HashMap labels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        prefsEditor = prefs.edit();
        // A stored false for go_for_purchase is reset to true each time the page opens. A missing
        // key reads as true and is not written.
        if (!prefs.getBoolean("go_for_purchase", true)) {
            prefsEditor.putBoolean("go_for_purchase", true).apply();
        }
        binding = (NewTempSubActivityUpgradeLanguageBinding) DataBindingUtil.setContentView(this, R.layout.new_temp_new_sub_activity_upgrade_language);
        labels = ActionBarHomeActivity.loadSettingsMap();
        setSupportActionBar(binding.customToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle((CharSequence) labels.get("lblBePro"));

        LanguageManager.getInstance(this);
        // The language name becomes a product-id suffix. For example, "Brazilian Portuguese"
        // becomes "brazilian_portuguese", and a null name becomes an empty code.
        String targetLanguageCode = LanguageManager.getLanguageName(prefs.getInt("target_language_id", 0));
        targetLanguageCode = targetLanguageCode == null ? "" : targetLanguageCode.toLowerCase(Locale.ENGLISH).trim().replaceAll(" ", "_");

        viewModel = (SubscriptionViewModel) new ViewModelProvider(this).get(SubscriptionViewModel.class);
        viewModel.context = this;
        viewModel.activityRef = this;
        viewModel.preferences = prefs;
        viewModel.preferencesEditor = prefsEditor;
        viewModel.messages = labels;
        viewModel.targetLanguageCode = targetLanguageCode;
        viewModel.currentSku = getIntent().getStringExtra("fromPage");
        viewModel.adapter = new PurchaseFlowCallback(viewModel);

        // The lifecycle object is shared through the application. The code is set on it before it
        // is added as an observer, because its product query reads the code once the connection is
        // ready.
        billingLifecycle = ((GlobalApplication) getApplication()).getBillingClientLifecycle();
        billingLifecycle.targetLanguageCode = targetLanguageCode;
        getLifecycle().addObserver(billingLifecycle);

        binding.packageList.setLayoutManager(new LinearLayoutManager(this));
        binding.restoreText.setText((CharSequence) labels.get("lblRestoreInApp"));
        binding.accountText.setText((CharSequence) labels.get("lblSignIn"));
        binding.restoreLayout.setOnClickListener(this);
        binding.purchaseCard.setOnClickListener(this);
        binding.accountLayout.setOnClickListener(this);

        // The three PurchaseEventHandler instances differ only by the number they are given.
        // subsStatusList is also the LiveData that the purchase card writes to in onClick.
        viewModel.billingLauncher.observe(this, new PurchaseEventHandler(this, 0));
        viewModel.subsStatusList.observe(this, new PurchaseEventHandler(this, 1));
        billingLifecycle.events.observe(this, new PurchaseEventHandler(this, 2));
        // Runs once right away, before any billing answer; onChanged runs it again for each later
        // answer.
        viewModel.checkCurrentSubscriptionStatus();
        billingLifecycle.expiryDetails.observe(this, this);
        billingLifecycle.subscriptionStatus.observe(this, this);
        billingLifecycle.purchasedSubs.observe(this, this);
    }

    // the billing client answered products or purchases: show the page again with them
    @Override
    public final void onChanged(Object obj) {
        viewModel.checkCurrentSubscriptionStatus();
    }

    @Override
    public final void onClick(View view) {
        // Restore needs no sign-in. Every other click first requires a signed-in, non-anonymous
        // Firebase user; otherwise it sets login_from_subscription_page and shows the login
        // dialog.
        if (view == binding.restoreLayout) {
            billingLifecycle.queryPurchases();
            viewModel.restorePurchases(null);
        } else if (FirebaseAuth.getInstance().getCurrentUser() == null || FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
            prefsEditor.putBoolean("login_from_subscription_page", true).apply();
            ResourceHelper.showLoginDialog(this);
        } else if (view == binding.purchaseCard) {
            // Uses the last subscription details posted by the lifecycle. Before any arrive, or
            // when every query failed, only a toast is shown.
            List subsDetails = (List) billingLifecycle.subscriptionStatus.getValue();
            if (subsDetails == null || subsDetails.size() == 0) {
                ResourceHelper.showFontToast(this, (String) labels.get("msgInAppProblem"));
                return;
            }
            // Only the first product and its first offer token are used. Setting the built params
            // on subsStatusList hands them to that LiveData's observer.
            ProductDetails productDetails = (ProductDetails) subsDetails.get(0);
            ArrayList productDetailsParamsList = new ArrayList();
            productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(((ProductDetails.SubscriptionOfferDetails) productDetails.getSubscriptionOfferDetails().get(0)).getOfferToken()).build());
            viewModel.subsStatusList.setValue(BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setLoadingVisible(boolean visible) {
        binding.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // the products of the billing client, as the list shows them
    public final ArrayList buildProductList(List productDetailsList) {
        ArrayList items = new ArrayList();
        for (Object obj : productDetailsList) {
            ProductDetails productDetails = (ProductDetails) obj;
            // Only one-time products carry one-time offer details, so a subscription's details
            // would get an empty price.
            String price = productDetails.getOneTimePurchaseOfferDetails() != null ? productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice() : "";
            items.add(new PurchaseItem(productDetails.getProductId(), productDetails.getTitle(), productDetails.getDescription(), price, productDetails));
        }
        return items;
    }

    // the app's products when the billing client gave no details
    public final ArrayList createDefaultProducts() {
        // The same four ids the lifecycle queries, with empty prices and null details. The
        // per-language id uses the view model's code set in onCreate.
        ArrayList items = new ArrayList();
        items.add(new PurchaseItem("com.seltavik.ld.lang.global_premium", (String) labels.get("lblFullAppInappTitle"), (String) labels.get("lblFullPackageForSingleTitle"), "", null));
        items.add(new PurchaseItem("com.seltavik.ld.lang.convert_target_language_" + viewModel.targetLanguageCode, (String) labels.get("lblSingleTargetInappTitle"), null, "", null));
        items.add(new PurchaseItem("com.seltavik.ld.lang.removeads", (String) labels.get("lblWordsInappTitle"), (String) labels.get("lblWordsInappMsg"), "", null));
        items.add(new PurchaseItem("com.seltavik.ld.lang.ads", (String) labels.get("lblTitleAdsFreePurchase"), (String) labels.get("lblMsgADsFreePurhase"), "", null));
        return items;
    }

    /**
     * Opens the splash screen with fixed intent flags and closes this page.
     */
    public final void goToSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(335544320);
        startActivity(intent);
        finish();
    }
}
