/*
 * Gathers a screen layout's views as final fields, plus a settable SubscriptionViewModel. The
 * views are the toolbar, the list, the image and the progress bar, along with the in-app,
 * subscription and restore rows and their texts. The constructor fixes every view reference once
 * and leaves the view model alone. Being abstract, the class is instantiated only through
 * subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.subscription.tasks.SubscriptionViewModel;

public abstract class MainBindingBase extends androidx.databinding.ViewDataBinding {
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout rlInApp;
    public final RelativeLayout rlRestore;
    public final RelativeLayout rlSubs;
    public final RelativeLayout rlSubsMonthly;
    public final RelativeLayout rlSubsPrice;
    public final RelativeLayout rlSubsPurchased;
    public final RelativeLayout rlTxtInApp;
    public final RelativeLayout rlTxtSubs;
    public final RelativeLayout rlTxtSubsBuy;
    public final Toolbar toolbar;
    public final TextView txtDescriptionSecondary;
    public final TextView txtFooter;
    public final TextView txtInApp;
    public final TextView txtPrice;
    public final TextView txtRestore;
    public final TextView txtSubs;
    public final TextView txtSubsBuy;
    public final TextView txtSubsDescription;
    public final TextView txtSubsDuration;
    public final TextView txtSubsMonth;
    public final TextView txtSubsPrice;
    public final TextView txtSubsPurchased;
    public final TextView txtSubsTitle;
    public final TextView txtTitleSecondary;
    /**
     * This field is not final and is not set by the constructor, so it stays null until assigned,
     * and any code reading it must allow for that.
     */
    public SubscriptionViewModel viewModel;

    /**
     * Arguments map by position, and their order differs from the field declarations:
     * relativeLayout9 is rlSubsMonthly, textView is txtInApp and textView14 is txtFooter. There
     * are nine RelativeLayouts and fourteen TextViews, so a misplaced argument still compiles but
     * wires the wrong view.
     */
    public MainBindingBase(View view, Toolbar toolbar, RecyclerView recyclerView, ImageView imageView, ProgressBar progressBar, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, RelativeLayout relativeLayout9, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14) {
        super(0, view, null);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        // The nine layouts go in this order: in-app, its text row, subscription, its text row,
        // purchased, price, buy row, restore and monthly.
        this.rlInApp = relativeLayout;
        this.rlTxtInApp = relativeLayout2;
        this.rlSubs = relativeLayout3;
        this.rlTxtSubs = relativeLayout4;
        this.rlSubsPurchased = relativeLayout5;
        this.rlSubsPrice = relativeLayout6;
        this.rlTxtSubsBuy = relativeLayout7;
        this.rlRestore = relativeLayout8;
        this.rlSubsMonthly = relativeLayout9;
        // textView through textView14 follow the assignments below in order; for example,
        // textView8 is txtSubsBuy and textView9 is txtRestore.
        this.txtInApp = textView;
        this.txtSubs = textView2;
        this.txtSubsPurchased = textView3;
        this.txtSubsMonth = textView4;
        this.txtSubsPrice = textView5;
        this.txtSubsTitle = textView6;
        this.txtSubsDescription = textView7;
        this.txtSubsBuy = textView8;
        this.txtRestore = textView9;
        this.txtSubsDuration = textView10;
        this.txtPrice = textView11;
        this.txtTitleSecondary = textView12;
        this.txtDescriptionSecondary = textView13;
        this.txtFooter = textView14;
    }
}
