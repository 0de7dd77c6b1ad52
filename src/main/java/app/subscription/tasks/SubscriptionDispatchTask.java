/*
 * Runs one of three unrelated jobs chosen by kind, casting the four Object slots to the types that
 * job needs. Kind 0, built by the four-argument constructor, fills the subscription screen for a
 * user without a purchase: it installs the product list in the adapter, sets the message and
 * price, makes the purchase card clickable and shows or hides the account section. Kind 1 resolves
 * a backend through scheduler.c from transportContext.a, hands the event on through scheduler.e
 * and reports the outcome to a callback. Any other kind blocks on a task and passes its result to
 * owner.a.
 */
package app.subscription.tasks;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails;

import ta.r_2;

public final class SubscriptionDispatchTask implements Runnable {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object extra;
    public final Object tertiary;

    /**
     * Stores getPrice in extra and purchaseData in tertiary; run reads the slots back in the same
     * roles, so swapping them breaks the casts.
     */
    public SubscriptionDispatchTask(NewSubscriptionsActivity activity, MutableLiveData productsData, String getPrice, MutableLiveData purchaseData) {
        this.kind = 0;
        this.primary = activity;
        this.secondary = productsData;
        this.extra = getPrice;
        this.tertiary = purchaseData;
    }

    /**
     * The argument order is primary, secondary, tertiary, extra, kind. Kind 1 expects scheduler,
     * transport context, callback, event; other kinds expect owner, TaskCompletionSource, Context,
     * settings.
     */
    public SubscriptionDispatchTask(Object primary, Object secondary, Object tertiary, Object extra, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int visibility = 0;
        Object tertiary = this.tertiary;
        Object extra = this.extra;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (kind) {
            case 0:
                NewSubscriptionsActivity activity = (NewSubscriptionsActivity) primary;
                MutableLiveData productsData = (MutableLiveData) secondary;
                String getPrice = (String) extra;
                MutableLiveData purchaseData = (MutableLiveData) tertiary;
                int state = NewSubscriptionsActivity.INITIAL_STATE;
                activity.setLoadingVisible(true);
                ArrayList inApppackageArrayList = new ArrayList<>();
                // Unlike the purchased path, an empty list also falls back to
                // createDefaultProducts.
                if (productsData.getValue() != null && ((ArrayList) productsData.getValue()).size() > 0) {
                    inApppackageArrayList = activity.buildProductList((List) productsData.getValue());
                } else {
                    inApppackageArrayList = activity.createDefaultProducts();
                }
                Log.d("NewSubscriptions", "setAdapterDetailNoPurchased inApppackageArrayList size :- " + inApppackageArrayList.size());
                activity.viewModel.purchaseItems = inApppackageArrayList;
                PurchaseFlowCallback adapter = activity.viewModel.adapter;
                // On the first fill (old is null) a range insert from 0 is reported; later fills
                // mark the whole data set changed.
                ArrayList old = adapter.items;
                adapter.items = inApppackageArrayList;
                if (old == null) {
                    adapter.notifyItemRangeInserted(0, inApppackageArrayList.size());
                } else {
                    adapter.notifyDataSetChanged();
                }
                adapter.mSubscriptionsActivity = activity;
                activity.setLoadingVisible(false);
                activity.binding.packageList.setAdapter(adapter);
                // getPrice is shown as the subscription message text, not in the price label.
                activity.binding.subscriptionMessage.setText(getPrice);
                if (purchaseData.getValue() != null) {
                    // Requires a non-empty list whose first product has offer details with at
                    // least one pricing phase, or the chained call throws; "$9" is the fixed
                    // fallback.
                    activity.binding.priceText.setText(((PricingPhase) ((SubscriptionOfferDetails) ((ProductDetails) ((ArrayList) purchaseData.getValue()).get(0)).getSubscriptionOfferDetails().get(0)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice());
                } else {
                    activity.binding.priceText.setText("$9");
                }
                activity.binding.purchaseCard.setClickable(true);
                // Hidden for anonymous users
                if (FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
                    // visibility starts at 0 (VISIBLE), so a null or non-anonymous user keeps the
                    // section shown; 8 is GONE.
                    visibility = 8;
                }
                activity.binding.accountLayout.setVisibility(visibility);
                return;
            case 1:
                i5.b_2 scheduler = (i5.b_2) primary;
                final e5.i_2 transportContext = (e5.i_2) secondary;
                final b5.f_2 callback = (b5.f_2) tertiary;
                final e5.h_2 event = (e5.h_2) extra;
                Logger atConstructor = i5.b_2.f;
                Logger logger = i5.b_2.f;
                try {
                    // When no backend is found, the warning and an IllegalArgumentException with
                    // the same text go to the logger and callback.a, and nothing is scheduled.
                    f5.g_2 backend = scheduler.c.a(transportContext.a);
                    if (backend == null) {
                        String atClass = String.format("Transport backend '%s' is not registered", transportContext.a);
                        logger.warning(atClass);
                        callback.a(new IllegalArgumentException(atClass));
                    } else {
                        // The event passes through the backend's a, is wrapped with kind 0 in an
                        // i5.a_2 and handed to X on scheduler.e; callback.a receives null once X
                        // returns.
                        final e5.h_2 decorated = ((c5.d_2) backend).a(event);
                        final l5.c_2 guard = scheduler.e;
                        ((k5.k_2) guard).X(new i5.a_2(scheduler, transportContext, decorated, 0));
                        callback.a(null);
                        return;
                    }
                } catch (Exception e2) {
                    // Any exception from lookup or scheduling is logged and handed to the callback
                    // instead of propagating.
                    logger.warning("Error scheduling event " + e2.getMessage());
                    callback.a(e2);
                    return;
                }
                return;
            default:
                r_2 owner = (r_2) primary;
                TaskCompletionSource queryTaskCompletion = (TaskCompletionSource) secondary;
                Context context = (Context) tertiary;
                ra.r_2 settings = (ra.r_2) extra;
                try {
                    // Tasks.await blocks until the task completes and throws if called on the main
                    // thread, so this kind must run on a background thread.
                    owner.a(context, (sa.f_2) Tasks.await(queryTaskCompletion.getTask()), settings);
                    return;
                } catch (InterruptedException | ExecutionException e3) {
                    // Interruption or a failed task is rethrown unchecked, so owner.a is never
                    // called in those cases.
                    throw new RuntimeException(e3);
                }
        }
    }
}
