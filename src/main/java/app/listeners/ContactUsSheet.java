/*
 * Presents a bottom sheet with a contact heading and social-media rows, plus a toast helper styled
 * to the app theme. onCreateView inflates the layout, loads the settings label map into labels,
 * binds the views, sets the heading from the lblSettingGetInTouch label, and attaches a
 * SocialLinkClickListener to the Facebook, Twitter and Instagram rows with indexes 0, 1 and 2.
 * Those listeners call back into this sheet, reading labels and calling showToast, so both need
 * the sheet attached and onCreateView already run. showToast colours the toast from a stored theme
 * preference or the system night mode, but only below Android R.
 */
package app.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.russian.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;

/**
 * A bottom sheet that shows the "get in touch" section with
 * social media links.
 */
public class ContactUsSheet extends BottomSheetDialogFragment {

    /**
     * Constant 0, assigned in the static block below; each branch of SocialLinkClickListener reads
     * it.
     */
    public static final int DEFAULT_FLAG;

    /** Store the label map so it's available after view creation */
    public HashMap labels;
    /**
     * Social rows bound in onCreateView; the index given to each row's SocialLinkClickListener
     * picks the branch: 0 for Facebook, 1 for Twitter and anything else for Instagram.
     */
    public LinearLayout btnFacebook;
    public LinearLayout btnTwitter;
    public LinearLayout btnInstagram;
    /**
     * Heading view, filled from the label map each time the view is created.
     */
    public TextView tvContactUs;

    static {
        DEFAULT_FLAG = 0;
    }

    // ==============================================================
    //  View creation — inflates the "bottom_sheet_layout"
    //  layout and sets up the labels + social-link click
    //  listeners.
    // ==============================================================

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.bottom_sheet_layout, container, false);

        // Settings label map used for the sheet's texts
        labels = ActionBarHomeActivity.loadSettingsMap();

        // This inflation is the view that gets bound and returned; attachToRoot is false because
        // the fragment framework attaches the returned view to the container itself.
        View rootView = inflater.inflate(
                R.layout.bottom_sheet_layout, container, false);

        // Bind social-link views
        btnFacebook =
                rootView.findViewById(
                        R.id.fbBtn);
        btnTwitter =
                rootView.findViewById(
                        R.id.twiterBtn);
        btnInstagram =
                rootView.findViewById(
                        R.id.instaBtn);
        LinearLayout btnTumblr =
                rootView.findViewById(
                        R.id.tumblrBtn);

        // Bind label text views
        tvContactUs =
                rootView.findViewById(
                        R.id.tv_contact_us);
        android.widget.TextView tvFac =
                rootView.findViewById(
                        R.id.tv_fac);
        android.widget.TextView tvTumblr =
                rootView.findViewById(
                        R.id.tv_tumblr);
        android.widget.TextView tvInsta =
                rootView.findViewById(
                        R.id.tv_insta);
        android.widget.TextView tvTwiter =
                rootView.findViewById(
                        R.id.tv_twiter);

        // Apply page labels
        tvContactUs.setText(
                (CharSequence) labels.get(
                        "lblSettingGetInTouch"));

        // Wire social-link listeners.
        btnFacebook.setOnClickListener(
                new SocialLinkClickListener(
                        this, 0));
        // SocialLinkClickListener has explicit cases only for 0 and 1; index 2 lands in its
        // default branch, which opens Instagram.
        btnTwitter.setOnClickListener(
                new SocialLinkClickListener(
                        this, 1));
        btnInstagram.setOnClickListener(
                new SocialLinkClickListener(
                        this, 2));

        // The returned view becomes the sheet's content; the fields above keep references into it
        // until the next onCreateView replaces them.
        return rootView;
    }

    // ==============================================================
    //  Toast
    // ==============================================================

    /**
     * Show a toast in colours matching the stored theme setting,
     * or the system theme when none is set.
     *
     * @param message the text to show
     */
    public final void showToast(String message) {
        // requireContext throws IllegalStateException when the sheet is not attached, so this must
        // only be used while the sheet is showing; LENGTH_LONG sets the display time.
        android.widget.Toast toast =
                android.widget.Toast.makeText(
                        requireContext(), message,
                        android.widget.Toast.LENGTH_LONG);
        // Styling is only attempted below Android R; from R on, text toasts have no custom view to
        // style, so the toast is shown with platform defaults.
        if (android.os.Build.VERSION.SDK_INT
                < android.os.Build.VERSION_CODES.R) {
            try {
                toast.setGravity(
                        android.view.Gravity.CENTER,
                        0, 0);
                // getView can return null, and findViewById can too; either makes the styling
                // below throw NullPointerException, which the second catch logs before the plain
                // toast is shown.
                android.view.View tview =
                        toast.getView();
                TextView textView =
                (TextView)(tview
                                .findViewById(
                                        android.R.id.message));
                Context context = requireContext();
                InterstitialAd interstitialAd =
                        ActionBarHomeActivity.interstitialAd;

                // The theme choice lives under key SYSTEMDEFAULT in this preferences file; a
                // missing key yields SYSTEMDEFAULT, which matches neither DARKMODE nor LIGHTMODE
                // (compared case-insensitively) and so falls to the system branch.
                if (context
                        .getSharedPreferences(
                                "com.seltavik.ld.lang.german.myPref",
                                0)
                        .getString(
                                "SYSTEMDEFAULT",
                                "SYSTEMDEFAULT")
                        .equalsIgnoreCase("DARKMODE")) {

                    System.out.println(
                            "Theme :  dark theme");
                    textView.setTextColor(
                            getResources()
                            .getColor(
                                    R.color.white));
                    // SRC_IN recolours the background drawable with the given colour while keeping
                    // its alpha, so the toast keeps its shape but takes the theme colour.
                    tview.getBackground()
                            .setColorFilter(
                                    getResources()
                            .getColor(
                                    R.color.game_color),
                                    PorterDuff.Mode
                                            .SRC_IN);
                } else if (requireContext()
                        .getSharedPreferences(
                                "com.seltavik.ld.lang.german.myPref",
                                0)
                        .getString(
                                "SYSTEMDEFAULT",
                                "SYSTEMDEFAULT")
                        .equalsIgnoreCase(
                                "LIGHTMODE")) {
                    System.out.println(
                            "Theme : light theme");
                    textView.setTextColor(
                            getResources()
                            .getColor(
                                    R.color.black));
                    tview.getBackground()
                            .setColorFilter(
                                    getResources()
                            .getColor(
                                    R.color
                                            .light_grey),
                                    PorterDuff.Mode
                                            .SRC_IN);
                } else {
                    System.out.println(
                            "Theme : system default");
                    // uiMode & 48 isolates the night-mode bits (Configuration.UI_MODE_NIGHT_MASK);
                    // 32 means night mode is on and 16 means it is off. An undefined night mode
                    // gives 0, which matches neither branch, so the toast keeps its default
                    // colours.
                    if ((requireContext()
                            .getResources()
                            .getConfiguration().uiMode
                            & 48)
                            == 32) {
                        System.out.println(
                                "Theme : system default : dark theme");
                        textView.setTextColor(
                                getResources()
                                .getColor(
                                        R.color
                                                .white));
                        tview.getBackground()
                                .setColorFilter(
                                        getResources()
                        .getColor(
                                R.color
                                        .game_color),
                                        PorterDuff.Mode
                                                .SRC_IN);
                    } else if ((requireContext()
                            .getResources()
                            .getConfiguration().uiMode
                            & 48) == 16) {
                        System.out.println(
                                "Theme : system default : light theme");
                        textView.setTextColor(
                                getResources()
                                                .getColor(
                                        R.color
                                                .black));
                        tview.getBackground()
                                .setColorFilter(
                                        getResources()
                        .getColor(
                                R.color
                                        .light_grey),
                                        PorterDuff.Mode
                                                .SRC_IN);
                    }
                }
            } catch (Resources.NotFoundException notFoundError) {
                // A missing colour resource lands here; the error is only logged, and the toast
                // below is still shown with whatever styling was applied before the failure.
                System.out.println(
                        "Toast Exception :- " + notFoundError);
                notFoundError.printStackTrace();
            } catch (NullPointerException npe) {
                System.out.println(
                        "Toast Exception :- " + npe);
                npe.printStackTrace();
            }
        }
        // Reached after styling succeeds, after a caught NotFoundException or
        // NullPointerException, or directly on Android R and later.
        toast.show();
    }
}
