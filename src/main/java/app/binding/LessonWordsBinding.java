/*
 * Binds the lesson word screen: a drawer with a toolbar, a rewarded-ad panel, column titles, a
 * sync progress row, a word RecyclerView, a floating button and a navigation view. The public
 * constructor runs mapBindings over 25 slots and passes the array to the private one. The private
 * constructor hands five slots to DrawerBindingBase, casts the rest by type, clears the binding
 * tags, registers itself on the root and requests one rebind. executeBindings only resets the
 * dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.lang.russian.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public final class LessonWordsBinding extends DrawerBindingBase {
    /**
     * Covers slots 3 to 24. Slots 0 to 2 are not listed, so mapBindings fills them from the
     * layout's binding tags. LessonWordsSyncBinding uses the same ids with some slots swapped, so
     * each table must stay paired with its own casts.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.turbo_play, 3);
        viewIds.put(R.id.repeat_times_layout, 4);
        viewIds.put(R.id.drawer_layout, 5);
        viewIds.put(R.id.main_layout, 6);
        viewIds.put(R.id.app_bar_layout, 7);
        viewIds.put(R.id.custom_toolbar, 8);
        viewIds.put(R.id.rewardedLayout, 9);
        viewIds.put(R.id.rewardedTxt, 10);
        viewIds.put(R.id.rewardedButton, 11);
        viewIds.put(R.id.ll_item_titles, 12);
        viewIds.put(R.id.image_txt, 13);
        viewIds.put(R.id.tv_word_txt, 14);
        viewIds.put(R.id.tv_render_phonetic_text, 15);
        viewIds.put(R.id.tv_audio_text, 16);
        viewIds.put(R.id.ll_show_sync_progress, 17);
        viewIds.put(R.id.tv_sync_in_progress, 18);
        viewIds.put(R.id.sync_progress_bar, 19);
        viewIds.put(R.id.lv_words, 20);
        viewIds.put(R.id.fab_btn, 21);
        viewIds.put(R.id.view_div, 22);
        viewIds.put(R.id.nav_view, 23);
        viewIds.put(R.id.adViewLayout, 24);
    }

    public LessonWordsBinding(View view) {
        // 25 is one more than the highest slot (24). A view added to viewIds with a higher slot
        // needs this count raised too.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 25, null, viewIds));
    }

    private LessonWordsBinding(View view, Object[] objects) {
        // Slots 3, 4 and 22 are turbo_play, repeat_times_layout and view_div from the table. Slots
        // 1 and 2 come from tags and must be RelativeLayouts.
        super(view, (View) objects[4], (RelativeLayout) objects[1], (RelativeLayout) objects[2], (View) objects[3], (View) objects[22]);
        LinearLayout adViewLayout = (LinearLayout) objects[24];
        AppBarLayout appBarLayout = (AppBarLayout) objects[7];
        Toolbar customToolbar = (Toolbar) objects[8];
        DrawerLayout drawerLayout = (DrawerLayout) objects[5];
        FloatingActionButton fabBtn = (FloatingActionButton) objects[21];
        TextView imageTxt = (TextView) objects[13];
        LinearLayout llItemTitles = (LinearLayout) objects[12];
        LinearLayout llShowSyncProgress = (LinearLayout) objects[17];
        RecyclerView lvWords = (RecyclerView) objects[20];
        RelativeLayout mainLayout = (RelativeLayout) objects[6];
        NavigationView navView = (NavigationView) objects[23];
        Button rewardedButton = (Button) objects[11];
        // In this class rewardedTxt sits in slot 10 and rewardedButton in slot 11. If a cast
        // disagrees with the table, it throws ClassCastException when the binding is built.
        RelativeLayout rewardedLayout = (RelativeLayout) objects[9];
        TextView rewardedTxt = (TextView) objects[10];
        // The progress bar is slot 19 here and tv_sync_in_progress is 18, the reverse of the sync
        // variant.
        ProgressBar syncProgressBar = (ProgressBar) objects[19];
        TextView tvAudioText = (TextView) objects[16];
        TextView tvRenderPhoneticText = (TextView) objects[15];
        TextView tvSyncInProgress = (TextView) objects[18];
        TextView tvWordTxt = (TextView) objects[14];
        ((RelativeLayout) objects[0]).setTag(null);
        // Clears the tags that mapBindings read to place the base-held layouts, as was done for
        // the root above.
        this.rlFirst.setTag(null);
        this.rlSecond.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the library can look it up
        // from the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 marks the first bind as pending. requestRebind then schedules executeBindings,
            // which clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings run.
            return this.dirtyFlags != 0;
        }
    }
}
