/*
 * Purchase callback that, on grantPurchase, writes a set of true flags chosen by kind through the
 * given editor and applies them. Kind 0 sets the ad-removal flags, kind 1 the base-conversion
 * flags, and any other value the full premium set. Whatever the kind, the app restarts at the
 * splash screen only when the list's size equals expectedCount at the moment of the call;
 * otherwise only the flags are saved. onFailure does nothing, so a failed request leaves every
 * flag untouched.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.ResourceHelper;
import purchase.ErrorListener;

import java.util.ArrayList;

public final class PurchaseFlagSaver implements ErrorListener {
    public final int kind;
    public final SharedPreferences.Editor editor;
    public final int expectedCount;
    public final ArrayList list;
    public final Context context;

    public PurchaseFlagSaver(SharedPreferences.Editor editor, int expectedCount, ArrayList list, Context context, int kind) {
        this.kind = kind;
        this.editor = editor;
        this.expectedCount = expectedCount;
        this.list = list;
        this.context = context;
    }

    @Override
    public final void onFailure(Exception e) {
    }

    @Override
    public final void grantPurchase() {
        switch (kind) {
            case 0:
                editor.putBoolean("ads_free_purchased", true);
                editor.putBoolean("to_check_remove_ads_inapp", true);
                // apply updates the in-memory preferences immediately and writes to disk in the
                // background, so the flags are already readable when the restart below runs.
                editor.apply();

                // For example, with expectedCount 2 and a list holding 2 items the app restarts;
                // with 1 item only the flags are saved.
                if (expectedCount == list.size()) {
                    ResourceHelper.restartToSplash(context);
                }
                break;
            case 1:
                editor.putBoolean("isBasePurchased", true);
                editor.putBoolean("base_convertion_purchased", true);
                editor.apply();

                if (expectedCount == list.size()) {
                    ResourceHelper.restartToSplash(context);
                }
                break;
            default:
                editor.putBoolean("isPremium", true);
                editor.putBoolean("to_check_remove_ads_inapp", true);
                editor.putBoolean("ads_free_purchased", true);
                editor.putBoolean("ads_words_free_purchased", true);
                editor.putBoolean("full_package_purchased", true);
                editor.apply();

                if (expectedCount == list.size()) {
                    ResourceHelper.restartToSplash(context);
                }
                break;
        }
    }
}
