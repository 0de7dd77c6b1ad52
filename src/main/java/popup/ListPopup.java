/*
 * Builds a vertical list of text rows inside a focusable white PopupWindow that drops down under
 * an anchor view. addItem appends a row whose click reports the row's position and the item's id
 * to a listener and then closes the popup. onDismiss forwards to a dismiss listener. In each pair
 * of listener fields, the first non-null one wins.
 */
package popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/** A small list of choices (the Turbo Play delay) shown under the view that opens it. */
public class ListPopup implements PopupWindow.OnDismissListener {
    public final Context context;
    public final ArrayList<PopupItem> items = new ArrayList<>();
    public final LinearLayout itemLayout;
    public final PopupWindow popupWindow;
    public PopupWindow.OnDismissListener dismissListener;
    /**
     * style is used only while dismissListener is null.
     */
    public PopupWindow.OnDismissListener style;
    public OnItemClickListener itemClickListener;
    /**
     * callback is used only while itemClickListener is null; both are read at click time, so they
     * can be set after the items have been added.
     */
    public OnItemClickListener callback;

    /** The choice of an item of the popup. */
    public interface OnItemClickListener {
        void onItemClick(ListPopup source, int position, int itemId);
    }

    public ListPopup(Context context) {
        this.context = context;
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setBackgroundColor(0xFFFFFFFF);
        // A focusable popup with outside touches enabled and a background set closes on a touch
        // outside it or on back.
        popupWindow = new PopupWindow(itemLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
    }

    public final void addItem(PopupItem item) {
        // The position is taken before the add, so it equals the row's index: the third item added
        // reports 2.
        final int position = items.size();
        items.add(item);
        TextView textView = new TextView(context);
        // 12 dp is converted to pixels, and the horizontal padding is twice that: at density 2
        // this gives 24 px vertical and 48 px horizontal padding.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setText(item.title);
        textView.setOnClickListener(v -> {
            OnItemClickListener listener = itemClickListener != null ? itemClickListener : callback;
            if (listener != null) {
                listener.onItemClick(this, position, item.id);
            }
            // The popup closes on every row click, whether or not a listener is set.
            popupWindow.dismiss();
        });
        itemLayout.addView(textView);
    }

    /** Shows the choices under the view clicked. */
    public final void handleClick(View anchor) {
        // The popup opens below the anchor, aligned with its left edge.
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public final void onDismiss() {
        PopupWindow.OnDismissListener listener = dismissListener != null ? dismissListener : style;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
