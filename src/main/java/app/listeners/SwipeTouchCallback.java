/*
 * Base swipe handler for a RecyclerView that allows left and right swipes and no dragging. While a
 * row is swiped, onChildDraw paints a colored strip behind it, with an edit icon for a right swipe
 * or a delete icon for a left one. It also lifts the row above its siblings and moves it by the
 * offset. clearView restores the elevation saved in the view tag and zeroes the offset.
 * interpolateOutOfBoundsScroll sets the auto-scroll speed at the list edge.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import animation.ScrollInterpolator;
import com.seltavik.ld.lang.russian.R;


import java.util.WeakHashMap;

public abstract class SwipeTouchCallback extends ItemTouchHelper.SimpleCallback {
    public static final ScrollInterpolator sDragViewScrollCapInterpolator;
    public static final ScrollInterpolator sDragScrollInterpolator;
    public final Context context;
    /**
     * Per-frame scroll cap in pixels; -1 means it has not yet been read from resources.
     */
    public int maxDragScroll = -1;
    /**
     * Reused for every strip and icon, so no Paint is allocated per frame.
     */
    public final Paint paint = new Paint();

    static {
        sDragViewScrollCapInterpolator = new ScrollInterpolator(1);
        sDragScrollInterpolator = new ScrollInterpolator(2);
    }

    public SwipeTouchCallback(FragmentActivity activity) {
        // Drag directions are 0 and swipe directions are LEFT|RIGHT, so rows are swiped either way
        // and not dragged.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        new ColorDrawable();
        Color.parseColor("#b80f0a");
        Color.parseColor("#388E3C");
        new Paint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.context = activity;
        Drawable deleteIcon = ContextCompat.getDrawable(activity, R.drawable.delete);
        Drawable editIcon = ContextCompat.getDrawable(activity, R.drawable.edit);
        deleteIcon.getIntrinsicWidth();
        deleteIcon.getIntrinsicHeight();
        editIcon.getIntrinsicHeight();
        editIcon.getIntrinsicWidth();
    }

    public static void clearView(RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float floatValue = ((Float) tag).floatValue();
            ViewCompat.setElevation(view, floatValue);
        }
        // Clearing the tag lets the next swipe save the row's elevation afresh in onChildDraw.
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    public static Bitmap drawableToBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (Build.VERSION.SDK_INT <= 21) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }
        // The bitmap takes the drawable's intrinsic size; a drawable without one reports -1, which
        // Bitmap.createBitmap rejects.
        Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    public final int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int outOfBounds, long elapsedMillis) {
        float timeRatio;
        int result = -1;
        if (this.maxDragScroll == -1) {
            this.maxDragScroll = recyclerView.getResources().getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
        }
        int maxScroll = this.maxDragScroll;
        int abs = Math.abs(outOfBounds);
        int signum = (int) Math.signum(outOfBounds);
        // Distance past the edge as a fraction of the view size, capped at 1: 50 px out of a 100
        // px view gives 0.5, and 150 px gives 1.
        float min = Math.min(1.0f, (abs * 1.0f) / viewSize);
        int interpolation = (int) (sDragScrollInterpolator.getInterpolation(min) * (signum * maxScroll));
        // The time factor grows linearly to 1 over two seconds: 1000 ms gives 0.5, and 3000 ms
        // stays at 1.
        if (elapsedMillis <= 2000) {
            timeRatio = ((float) elapsedMillis) / 2000.0f;
        } else {
            timeRatio = 1.0f;
        }
        int cappedScroll = (int) (sDragViewScrollCapInterpolator.getInterpolation(timeRatio) * interpolation);
        // When the product rounds to 0, the result falls back to 1 for a positive overflow and -1
        // otherwise, outOfBounds of 0 included, so the returned step is never 0.
        if (cappedScroll != 0) {
            return cappedScroll;
        }
        if (outOfBounds > 0) {
            result = 1;
        }
        return result;
    }

    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dx, float dy, int actionState, boolean active) {
        // The value 1 is ItemTouchHelper.ACTION_STATE_SWIPE, so strips are painted only while
        // swiping.
        if (actionState == 1) {
            View itemView = viewHolder.itemView;
            // The icon is a square one third of the row height, inset by a third: a 90 px row gets
            // a 30 px icon placed 30 px from the side edge and from the top and bottom.
            float height = ((float) itemView.getBottom()) - ((float) itemView.getTop());
            if (dx > 0.0f) {
                this.paint.setColor(Color.parseColor("#A3CFA4"));
                // The strip runs from the row's left edge to x = dx in canvas coordinates.
                canvas.drawRect(new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dx, (float) itemView.getBottom()), this.paint);
                Bitmap editBitmap = drawableToBitmap(this.context, R.drawable.edit);
                canvas.drawBitmap(editBitmap, null, new RectF(((float) itemView.getLeft()) + (height / 3.0f), ((float) itemView.getTop()) + (height / 3.0f), ((float) itemView.getLeft()) + ((height / 3.0f) * 2.0f), ((float) itemView.getBottom()) - (height / 3.0f)), this.paint);
            } else if (dx < 0.0f) {
                this.paint.setColor(Color.parseColor("#ECABAB"));
                // Mirrors the right-swipe strip: since dx is negative, right + dx lies left of the
                // right edge, and the strip spans from there to the edge.
                canvas.drawRect(new RectF(((float) itemView.getRight()) + dx, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom()), this.paint);
                Bitmap deleteBitmap = drawableToBitmap(this.context, R.drawable.delete);
                canvas.drawBitmap(deleteBitmap, null, new RectF(((float) itemView.getRight()) - ((height / 3.0f) * 2.0f), ((float) itemView.getTop()) + (height / 3.0f), ((float) itemView.getRight()) - (height / 3.0f), ((float) itemView.getBottom()) - (height / 3.0f)), this.paint);
            }
        }
        View view = viewHolder.itemView;
        if (active) {
            Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            // The elevation is saved only on the first active frame; later frames find the tag set
            // and keep the original value.
            if (tag == null) {
                Float previousElevation = Float.valueOf(ViewCompat.getElevation(view));
                float maxElevation = 0.0f;
                int childCount = recyclerView.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = recyclerView.getChildAt(index);
                    if (childAt != view) {
                        float elevation = ViewCompat.getElevation(childAt);
                        if (elevation > maxElevation) {
                            maxElevation = elevation;
                        }
                    }
                }
                // Setting the row one above the highest sibling draws it on top: siblings at 0, 2
                // and 4 give 5.
                ViewCompat.setElevation(view, 1.0f + maxElevation);
                view.setTag(R.id.item_touch_helper_previous_elevation, previousElevation);
            }
        }
        view.setTranslationX(dx);
        view.setTranslationY(dy);
    }
}
