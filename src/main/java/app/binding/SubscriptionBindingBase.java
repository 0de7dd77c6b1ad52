/*
 * Holds the view references shared by LoginBinding and LoginSeparatorBinding in final fields,
 * which the constructor fills once from its twenty-four view arguments. Callers pass the views by
 * position, so the parameter order here is a contract with both of them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class SubscriptionBindingBase extends androidx.databinding.ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView createAccount;
    public final ConstraintLayout createAccountLl;
    public final ProgressBar edubankProgress;
    public final TextView edubankTxt;
    public final ImageView edubankYes;
    public final ProgressBar guestProgress;
    public final TextView loginEmail;
    public final ConstraintLayout loginEmailLl;
    public final TextView loginGuest;
    public final ConstraintLayout loginGuestLl;
    public final RelativeLayout loginLayout;
    public final TextView loginSkip;
    public final RelativeLayout loginSkipLl;
    public final TextView or;
    public final RelativeLayout progressLayout;
    public final ProgressBar quickListProgress;
    public final TextView quickListTxt;
    public final ImageView quickListYes;
    /**
     * LoginBinding passes null here because its layout has no separator, so this field is null in
     * that binding.
     */
    public final View separator;
    public final View viewMainBg;
    public final TextView welcomeMsg;
    public final TextView welcomeTitle;
    public final TextView welcomeTitle1;

    /**
     * Many neighbouring parameters share a type, such as TextView or ConstraintLayout, so a
     * reorder would still compile while binding the wrong views. Any change here must be matched
     * in LoginBinding's and LoginSeparatorBinding's calls.
     */
    public SubscriptionBindingBase(View view, ConstraintLayout rootLayout, TextView createAccount, ConstraintLayout createAccountLl, ProgressBar edubankProgress, TextView edubankTxt, ImageView edubankYes, ProgressBar guestProgress, TextView loginEmail, ConstraintLayout loginEmailLl, TextView loginGuest, ConstraintLayout loginGuestLl, RelativeLayout loginLayout, TextView loginSkip, RelativeLayout loginSkipLl, TextView or, RelativeLayout progressLayout, ProgressBar quickListProgress, TextView quickListTxt, ImageView quickListYes, View separator, View viewMainBg, TextView welcomeMsg, TextView welcomeTitle, TextView welcomeTitle1) {
        super(0, view, null);
        // rootLayout is the slot 0 view in both callers, which clear its tag through this field
        // after super returns.
        this.rootLayout = rootLayout;
        this.createAccount = createAccount;
        this.createAccountLl = createAccountLl;
        this.edubankProgress = edubankProgress;
        this.edubankTxt = edubankTxt;
        this.edubankYes = edubankYes;
        this.guestProgress = guestProgress;
        this.loginEmail = loginEmail;
        this.loginEmailLl = loginEmailLl;
        this.loginGuest = loginGuest;
        this.loginGuestLl = loginGuestLl;
        this.loginLayout = loginLayout;
        this.loginSkip = loginSkip;
        this.loginSkipLl = loginSkipLl;
        this.or = or;
        this.progressLayout = progressLayout;
        this.quickListProgress = quickListProgress;
        this.quickListTxt = quickListTxt;
        this.quickListYes = quickListYes;
        this.separator = separator;
        this.viewMainBg = viewMainBg;
        this.welcomeMsg = welcomeMsg;
        this.welcomeTitle = welcomeTitle;
        this.welcomeTitle1 = welcomeTitle1;
    }
}
