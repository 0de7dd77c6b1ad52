/*
 * Hand-written binding for the offers page. The constructor looks up each view once by id, keeps
 * it in a final field, and registers this binding as the view's dataBinding tag. executeBindings
 * does nothing and hasPendingBindings is always false, so the binding never pushes data into
 * views; screens set text and visibility on the fields themselves.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.lang.russian.R;

/* Binding of new_temp_new_sub_activity_upgrade_language, the offers page (NewSubscriptionsActivity). */
public final class NewTempSubActivityUpgradeLanguageBinding extends ViewDataBinding {
    public final Toolbar customToolbar;
    public final RelativeLayout restoreLayout;
    public final TextView restoreText;
    public final RelativeLayout purchaseCard;
    public final TextView subscriptionMessage;
    public final TextView priceText;
    public final LinearLayout activeStatusLayout;
    public final LinearLayout activeInfoLayout;
    public final LinearLayout expiredLayout;
    public final TextView autoRenewalText;
    public final TextView noteText;
    public final LinearLayout accountLayout;
    public final TextView accountText;
    public final RecyclerView packageList;
    public final RelativeLayout loadingLayout;

    public NewTempSubActivityUpgradeLanguageBinding(View view) {
        // Zero observable local fields and no binding component, so no data change is ever
        // tracked.
        super(0, view, null);
        // findViewById returns null for an id that is not in the inflated layout, so every field
        // depends on the view having come from the matching layout.
        customToolbar = view.findViewById(R.id.custom_toolbar);
        restoreLayout = view.findViewById(R.id.rl_restore);
        restoreText = view.findViewById(R.id.txt_restore);
        purchaseCard = view.findViewById(R.id.rl_subs);
        subscriptionMessage = view.findViewById(R.id.txt_subs_description);
        priceText = view.findViewById(R.id.txt_subs_price);
        activeStatusLayout = view.findViewById(R.id.ll_subs_active_status);
        activeInfoLayout = view.findViewById(R.id.ll_subs_active_info);
        expiredLayout = view.findViewById(R.id.ll_subs_expired);
        autoRenewalText = view.findViewById(R.id.txt_auto_renewal);
        noteText = view.findViewById(R.id.txt_subs_note);
        accountLayout = view.findViewById(R.id.ll_account);
        accountText = view.findViewById(R.id.txt_account);
        packageList = view.findViewById(R.id.rv_inapp_packages);
        loadingLayout = view.findViewById(R.id.rl_loadingProgress);
        // The tag is set last, after all fields are assigned, so anything that finds this binding
        // through the view sees it fully built.
        view.setTag(R.id.dataBinding, this);
    }

    @Override
    public final void executeBindings() {
    }

    @Override
    public final boolean hasPendingBindings() {
        return false;
    }
}
