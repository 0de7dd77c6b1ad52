package app.game;

import app.subscription.tasks.SubscriptionViewModel;

/**
 * The subscriptions page's restore callback: a purchase found in Firestore is applied (begin), or, when none is, the view
 * model restores from Play ({@code viewModel.restorePurchases(null)}).
 */
public final class PurchaseSession {
    public final SubscriptionViewModel viewModel;

    public PurchaseSession(SubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void begin() {
        viewModel.restoreInProgress = false;
    }

    public final void onRestoreComplete() {
        begin();
    }
}
