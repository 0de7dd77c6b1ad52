/*
 * Binds a category list item: mapBindings fills a five-slot view array, and the card, image, root
 * and title views go to ItemBindingBase. setTitle and setItem store a value, set a bit in
 * dirtyFlags under the lock and request a rebind. executeBindings then snapshots and clears the
 * bits and updates only the views those bits cover. The constructor seeds bit 16, so the first
 * pass installs the click listener and sets the title together.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.seltavik.ld.lang.russian.R;

import callback.CallbackHandler;
import app.model.CategoryItem;

public final class CategoryItemBinding extends ItemBindingBase implements CallbackHandler {

    public final ClickListener clickListener;
    /**
     * Bit 1 marks the item, bit 4 the title and bit 16 the first full bind. Every read and write
     * holds the lock on this, so a bit set by a setter is never lost between the snapshot and the
     * clear.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The ids listed here fill slots 3 and 4 of the five-slot array; slots 0 to 2 come from
        // the layout's own binding tags.
        viewIds.put(R.id.upperView, 3);
        viewIds.put(R.id.cat_image, 4);
    }

    public CategoryItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIds));
    }

    private CategoryItemBinding(View view, Object[] os) {
        super(view, (CardView) os[1], (ImageView) os[4], (RelativeLayout) os[0], (TextView) os[2]);
        LinearLayout linearLayout = (LinearLayout) os[3];
        // Clears the binding tags that mapBindings read, once the views have been resolved.
        this.cardView.setTag(null);
        this.upperView.setTag(null);
        this.titleText.setTag(null);
        // Registers this binding on its root view so it can be fetched back from that view.
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1, 2);
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void handleClick(int sourceId) {
        CategoryItem categoryItem = this.item;
        boolean hasItem = false;
        if (categoryItem != null) {
            hasItem = true;
        }
        if (hasItem) {
            categoryItem.getClass();
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleValue = this.title;
        // Masks bits 4 and 16, a title change or the first bind. Example: after setTitle, flags is
        // 4 and 4 & 20 = 4, so the title is applied; after only setItem, flags is 1 and 1 & 20 =
        // 0.
        long titleFlags = 20 & flags;
        if ((flags & 16) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
        }
        if (titleFlags != 0) {
            TextView textView = this.titleText;
            java.lang.CharSequence text = textView.getText();
            // Skips the update when both refer to the same object, or when a null title meets a
            // TextView that is already empty.
            if (titleValue != text && (titleValue != null || text.length() != 0)) {
                if ((Object) titleValue instanceof Spanned) {
                    if (titleValue.equals(text)) {
                        return;
                    }
                } else {
                    // Skip setText when the characters are unchanged
                    boolean changed = true;
                    if ((titleValue == null) == (text == null)) {
                        if (titleValue == null) {
                            changed = false;
                        } else {
                            // Example: the title "Cat" over existing text "Cat" has equal length
                            // and equal characters, so changed becomes false and the method
                            // returns without calling setText.
                            int length = titleValue.length();
                            if (length == text.length()) {
                                changed = false;
                                for (int index = 0; index < length; index++) {
                                    if (titleValue.charAt(index) != text.charAt(index)) {
                                        changed = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (!changed) {
                        return;
                    }
                }
                textView.setText(titleValue);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a rebind pass has cleared every bit, and true again
            // after each setter.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void setTitle(String title) {
        // The value is stored before the bit is set, so the rebind pass that reads this.title sees
        // the new value.
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setItem(CategoryItem categoryItem) {
        this.item = categoryItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
