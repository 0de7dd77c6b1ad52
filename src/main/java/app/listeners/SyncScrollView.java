/*
 * A horizontal scroll view that keeps two table strips in step: when one scrolls, the other of the
 * activity's innerViewTop and innerViewBottom is scrolled to the same offset. scrollOwner must be
 * a PotpurriTableActivity, and while it is null nothing is mirrored.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.seltavik.ld.lang.activity.PotpurriTableActivity;

import ui.PotpurriTableCallback;

public final class SyncScrollView extends HorizontalScrollView {
   public PotpurriTableCallback scrollOwner = null;

   public SyncScrollView(Context context) {
      super(context);
   }

   // Mirrors this view's scroll position onto its paired view
   @Override
   public final void onScrollChanged(int l, int t, int oldl, int oldt) {
      super.onScrollChanged(l, t, oldl, oldt);
      if (this.scrollOwner != null) {
         PotpurriTableActivity activity = (PotpurriTableActivity)this.scrollOwner;
         View innerViewTop = activity.innerViewTop;
         View innerViewBottom = activity.innerViewBottom;
         // Mirroring does not loop: the partner's callback scrolls this view back to the offset it
         // already has, and View.scrollTo fires onScrollChanged only when the position changes.
         if (this == innerViewTop) {
            innerViewBottom.scrollTo(l, t);
         } else if (this == innerViewBottom) {
            innerViewTop.scrollTo(l, t);
         }
      }

   }
}
