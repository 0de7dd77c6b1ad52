/*
 * Fills the subscription screen of a NewSubscriptionsActivity for a user who already has a
 * purchase, and runs as a posted Runnable. It first rebuilds the package list from itemsData, or
 * from default products, and installs it in the view model's adapter. It then picks the expired or
 * the active card layout by comparing the clock with a threshold taken from the purchase time or
 * from the stored subscription's expiry. The price label comes from the first pricing phase in
 * priceData, and the account section is hidden only for an anonymous Firebase user.
 */
package app.subscription.tasks;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;
import com.google.firebase.auth.FirebaseAuth;

import app.model.SubscriptionDetail;

import app.sync.AppDatabase;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails;

public final class PurchasedDetailsTask implements Runnable {
    public final NewSubscriptionsActivity activity;

    /**
     * Initial text for the subscription message; it is replaced by the lblSubsSingleMsg setting
     * only when the stored subscription has expired.
     */
    public final String msg;

    /**
     * Substituted for every '@' in the lblMsgSubsNoteAfterPurchase setting to form the note shown
     * in the active layout.
     */
    public final String msg2;

    /**
     * Only its purchase time is read, and only when the subscription table is empty.
     */
    public final Purchase purchase;

    public PurchasedDetailsTask(NewSubscriptionsActivity activity, String msg, String msg2, MutableLiveData itemsData, Purchase purchase, MutableLiveData priceData) {
        this.activity = activity;
        this.msg = msg;
        this.msg2 = msg2;
        this.itemsData = itemsData;
        this.purchase = purchase;
        this.priceData = priceData;
    }

    /**
     * A null value falls back to createDefaultProducts, while an empty list is still passed to
     * buildProductList.
     */
    public final MutableLiveData itemsData;
    /**
     * Expected to hold an ArrayList of ProductDetails; only the first entry's first offer's first
     * pricing phase is read.
     */
    public final MutableLiveData priceData;

    @Override // java.lang.Runnable
    public final void run() {
        int state = NewSubscriptionsActivity.INITIAL_STATE;
        NewSubscriptionsActivity activity = this.activity;
        String cardMessage = this.msg;
        String m2 = this.msg2;
        MutableLiveData itemsData = this.itemsData;
        Purchase purchase = this.purchase;
        MutableLiveData priceData = this.priceData;
        activity.setLoadingVisible(true);
        // A missing setting makes requireNonNull throw NullPointerException. replaceAll takes msg2
        // as a regex replacement, so a '$' or backslash in it is treated specially rather than
        // copied.
        String text = (String) ActionBarHomeActivity.settingsMap.get("lblMsgSubsNoteAfterPurchase");
        Objects.requireNonNull(text);
        String message = text.replaceAll("@", m2);
        ArrayList inApppackageArrayList = new ArrayList<>();
        if (itemsData.getValue() != null) {
            List data = (List) itemsData.getValue();
            ArrayList inApppackageArrayList2 = activity.buildProductList(data);
            inApppackageArrayList = inApppackageArrayList2;
        } else {
            inApppackageArrayList = activity.createDefaultProducts();
        }
        Log.d("NewSubscriptions", "setAdapterDetailPurchased inApppackageArrayList size :- " + inApppackageArrayList.size());
        activity.viewModel.purchaseItems = inApppackageArrayList;
        PurchaseFlowCallback purchaseFlowCallback = activity.viewModel.adapter;
        // The adapter's previous list decides the notification: on the first fill (old is null) a
        // range insert from 0 is reported, e.g. 3 rows at positions 0 to 2; after that the whole
        // data set is marked changed.
        ArrayList old = purchaseFlowCallback.items;
        purchaseFlowCallback.items = inApppackageArrayList;
        if (old == null) {
            purchaseFlowCallback.notifyItemRangeInserted(0, inApppackageArrayList.size());
        } else {
            purchaseFlowCallback.notifyDataSetChanged();
        }
        purchaseFlowCallback.mSubscriptionsActivity = activity;
        activity.setLoadingVisible(false);
        activity.binding.packageList.setAdapter(purchaseFlowCallback);
        SubscriptionDetail subscriptionDetail = null;
        // time is the threshold compared with the clock below. With an empty table it is the
        // purchase time plus 172800000 ms (48 hours); otherwise it is the stored expiry minus
        // 86400000 ms (one day), so an expiry at 10:00 gives 10:00 the day before. If the table is
        // not empty but no detail comes back, time stays 0 and the first branch below is always
        // taken.
        long time = 0L;
        if (AppDatabase.getInstance(ActionBarHomeActivity.activeActivity).isSubscriptionTableEmpty()) {
            time = purchase.getPurchaseTime() + 172800000;
            Log.i("NewSubscriptions", "setCardDetails :- subscription is empty");
        } else {
            subscriptionDetail = (SubscriptionDetail) AppDatabase.getInstance(activity).getSubscriptionDetail();
            if (subscriptionDetail != null) {
                Log.i("NewSubscriptions", "subscription detail get from db is not null");
                time = subscriptionDetail.expiryTime - 86400000;
            } else {
                Log.i("NewSubscriptions", "subscription detail get from db is null");
            }
            Log.i("NewSubscriptions", "setCardDetails :- subscription is not empty." + (System.currentTimeMillis() >= time));
        }
        // Reached at or after the threshold; this is the only path that makes the purchase card
        // clickable.
        if (System.currentTimeMillis() >= time) {
            // With no stored detail (empty table, or a null row), neither layout is changed and
            // only the message and price are set.
            if (subscriptionDetail != null) {
                long expiredTime = subscriptionDetail.expiryTime;
                // An expiryTime of 0 is never treated as expired and takes the active layout.
                if (expiredTime != 0 && System.currentTimeMillis() >= expiredTime) {
                    cardMessage = (String) ActionBarHomeActivity.settingsMap.get("lblSubsSingleMsg");
                    activity.binding.expiredLayout.setVisibility(0);
                    activity.binding.activeInfoLayout.setVisibility(8);
                    activity.binding.activeStatusLayout.setVisibility(8);
                    activity.binding.autoRenewalText.setText((CharSequence) ActionBarHomeActivity.settingsMap.get("lblNoAutoRenewal"));
                    activity.binding.noteText.setText("* " + ((Object) ActionBarHomeActivity.settingsMap.get("lblMsgNewPurcha")));
                } else {
                    activity.binding.expiredLayout.setVisibility(8);
                    activity.binding.activeInfoLayout.setVisibility(0);
                    activity.binding.activeStatusLayout.setVisibility(0);
                    activity.binding.autoRenewalText.setText((CharSequence) ActionBarHomeActivity.settingsMap.get("lblNoAutoRenewalAfterPurchase"));
                    activity.binding.noteText.setText("* " + message);
                }
            } else {
                Log.i("NewSubscriptions", "subscription detail get from db is null");
            }
            activity.binding.subscriptionMessage.setText(cardMessage);
            if (priceData.getValue() != null) {
                // Requires a non-empty list whose first product has offer details with at least
                // one pricing phase; otherwise the chained get or call throws.
                activity.binding.priceText.setText(((PricingPhase) ((SubscriptionOfferDetails) ((ProductDetails) ((ArrayList) priceData.getValue()).get(0)).getSubscriptionOfferDetails().get(0)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice());
            } else {
                // Fixed fallback text used when no product details are available.
                activity.binding.priceText.setText("$9");
            }
            activity.binding.purchaseCard.setClickable(true);
            Log.i("NewSubscriptions", "setCardDetails :- subscription is expired after 2 Mins,extend their subscription entitlement without interruption then go for purchase");
        } else {
            activity.binding.subscriptionMessage.setText(cardMessage);
            activity.binding.expiredLayout.setVisibility(8);
            activity.binding.activeInfoLayout.setVisibility(0);
            activity.binding.activeStatusLayout.setVisibility(0);
            activity.binding.autoRenewalText.setText((CharSequence) ActionBarHomeActivity.settingsMap.get("lblNoAutoRenewalAfterPurchase"));
            activity.binding.noteText.setText("* " + message);
            if (priceData.getValue() != null) {
                activity.binding.priceText.setText(((PricingPhase) ((SubscriptionOfferDetails) ((ProductDetails) ((ArrayList) priceData.getValue()).get(0)).getSubscriptionOfferDetails().get(0)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice());
            } else {
                activity.binding.priceText.setText("$9");
            }
            Log.i("NewSubscriptions", "setCardDetails :- subscription msg = " + cardMessage);
        }
        // Visibility 0 is VISIBLE and 8 is GONE: the section shows when nobody is signed in or the
        // user is not anonymous.
        if (FirebaseAuth.getInstance().getCurrentUser() == null || !FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
            activity.binding.accountLayout.setVisibility(0);
        } else {
            activity.binding.accountLayout.setVisibility(8);
        }
    }
}
