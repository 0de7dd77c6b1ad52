/*
 * The constructor builds the popup and its text view from the builder's already resolved fields,
 * and show later places that popup against the anchor view.
 */
package app.hint;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A hint built by HintDialogBuilder: a popup with its text beside the view it points at. */
public class ChallengeHelper {
    public final HintDialogBuilder builder;
    public final PopupWindow popup;

    public ChallengeHelper(HintDialogBuilder builder) {
        this.builder = builder;
        TextView textView = new TextView(builder.activity);
        // Converts 12 dp to pixels: at density 2.0 this gives 24 px, used both for the padding and
        // for the rounded corner radius.
        int padding = (int) (12 * builder.activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(builder.text);
        textView.setTextColor(0xFFFFFFFF);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(builder.shape == 1 ? padding : 0);
        textView.setBackground(background);
        // The popup is not focusable and outside touches do not dismiss it, so only a tap on the
        // hint or dismiss closes it.
        popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(false);
        // The tap dismisses the popup first, then passes the anchor view to the listener when one
        // is set.
        textView.setOnClickListener(v -> {
            popup.dismiss();
            if (builder.listener != null) {
                builder.listener.onClick(builder.anchorView);
            }
        });
    }

    public void show() {
        View anchor = builder.anchorView;
        // With no anchor, or an anchor without a window token (not attached to a window), the hint
        // is simply not shown.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        if (builder.anchorPosition == 1) {
            // Position 1 lifts the popup by twice the anchor's height: a 48 px anchor gives a y
            // offset of -96. Any other value drops it just below the anchor.
            popup.showAsDropDown(anchor, 0, -anchor.getHeight() * 2);
        } else {
            popup.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        popup.dismiss();
    }
}
