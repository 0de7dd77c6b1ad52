/*
 * Routes every click on the turbo-play screen to an action chosen by the position given at
 * construction. Positions 0, 4, 5, 6 and 7 only show a localized label, looked up by key in the
 * screen's hashMap, as a long toast. Positions 1 and 2 open the repeat and pitch controls, 3
 * forwards the click to the repeat layout, 8 starts or stops playback, and any other value
 * shuffles the word list. Every action works on state held by the TurboPlayActivity, so these
 * listeners share that state with each other and with the activity.
 */
package app.sync;

import android.content.ContextWrapper;
import android.view.View;

import app.common.ResourceHelper;

import com.seltavik.ld.lang.russian.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Collections;
import java.util.HashMap;

import app.ui.DrawableUtils;

public final class TurboPlayClickListener implements View.OnClickListener {
    /**
     * Chooses the action in onClick; it is fixed when the listener is built, so one instance is
     * needed for each control.
     */
    public final int position;
    public final TurboPlayActivity fragment;

    public TurboPlayClickListener(TurboPlayActivity turboPlayActivity, int i) {
        this.position = i;
        this.fragment = turboPlayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.position;
        TurboPlayActivity fragment = this.fragment;
        switch (i) {
            case 0:
                String str = (String) fragment.hashMap.get("lblPlay");
                ResourceHelper.showLongToast(fragment.appActivity, str);
                return;
            case 1:
                if (!fragment.pendingStart) {
                    View rootLayout = fragment.drawer_layout;
                    // 8 is View.GONE and 0 is View.VISIBLE, so the layout is only shown if it was
                    // fully hidden; an INVISIBLE layout stays as it is.
                    if (rootLayout.getVisibility() == 8) {
                        rootLayout.setVisibility(0);
                    }
                }
                ContextWrapper contextWrapper = fragment.appActivity;
                AppDatabase.getAnalyticsInstance(contextWrapper).logContentSelection("user_action", "turboplay_from_word_detail", "repeat_button_clicked");
                TurboPlayActivity turboPlayActivity = fragment;
                // The repeat control's visibility follows pendingStart, while the pitch control is
                // always set visible.
                turboPlayActivity.repeatPitchPanel.setRepeatVisible(turboPlayActivity.pendingStart);
                fragment.repeatPitchPanel.setPitchVisible(true);
                fragment.barLayoutAppBarLayout.setExpanded(true);
                return;
            case 2:
                if (!fragment.autoAdvance) {
                    View rootLayout2 = fragment.drawer_layout;
                    if (rootLayout2.getVisibility() == 8) {
                        rootLayout2.setVisibility(0);
                    }
                }
                ContextWrapper contextWrapper2 = fragment.appActivity;
                AppDatabase.getAnalyticsInstance(contextWrapper2).logContentSelection("user_action", "turboplay_from_word_detail", "pitch_button_clicked");
                TurboPlayActivity turboPlayActivity2 = fragment;
                // This mirrors position 1 with the roles swapped: pitch visibility follows
                // autoAdvance and the repeat control is always set visible.
                turboPlayActivity2.repeatPitchPanel.setPitchVisible(turboPlayActivity2.autoAdvance);
                fragment.repeatPitchPanel.setRepeatVisible(true);
                fragment.barLayoutAppBarLayout.setExpanded(true);
                return;
            case 3:
                // Runs the repeat layout's own click handling, as if the user had tapped it.
                fragment.turboRepeatLayout.performClick();
                return;
            case 4:
                String str2 = (String) fragment.hashMap.get("lblShuffle");
                ResourceHelper.showLongToast(fragment.appActivity, str2);
                return;
            case 5:
                String str3 = (String) fragment.hashMap.get("lblTurboPlayRepeat");
                ResourceHelper.showLongToast(fragment.appActivity, str3);
                return;
            case 6:
                String str4 = (String) fragment.hashMap.get("lblTurboPlayDelaytime");
                ResourceHelper.showLongToast(fragment.appActivity, str4);
                return;
            case 7:
                String str5 = (String) fragment.hashMap.get("lblPitch");
                ResourceHelper.showLongToast(fragment.appActivity, str5);
                return;
            case 8:
                ContextWrapper contextWrapper3 = fragment.appActivity;
                AppDatabase.getAnalyticsInstance(contextWrapper3).logContentSelection("user_action", "turboplay_from_word_detail", "play_button_clicked");
                fragment.repeatPitchPanel.setRepeatVisible(true);
                fragment.repeatPitchPanel.setPitchVisible(true);
                // A checked toggle starts playback and an unchecked one stops it.
                if (fragment.playToggle.isChecked()) {
                    fragment.checkTurboPlay = true;
                    fragment.adapter.turboPlayActive = true;
                    // Resetting position and repeat count makes every start begin at the first
                    // word with a fresh repeat count, not where the last run stopped.
                    fragment.currentPosition = 0;
                    fragment.repeatCounter = 0;
                    // The global flag is set on start and cleared on stop, so it stays set exactly
                    // while playback runs through this listener.
                    ResourceHelper.isDownloading = true;
                    // Disables the controls in the turbo-play layout except the toggle, so
                    // stopping is the only action left while playing.
                    ResourceHelper.disableViewGroupExcept(fragment.turboPlayLayout, fragment.playToggle);
                    fragment.playToggle.setBackground(DrawableUtils.getDrawable(contextWrapper3.getBaseContext(), R.drawable.btn_audio_stop));
                    fragment.txt_play.setText((String) fragment.hashMap.get("lblTurboPlayStop"));
                    // The same scrollListener instance is removed on stop, which is why the field
                    // is reused rather than a new listener created.
                    fragment.sv_wordsList.addOnItemTouchListener(fragment.scrollListener);
                    AppBarLayout appBarLayout = fragment.barLayoutAppBarLayout;
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(false);
                    }
                    // Playback is started first, then the list scrolls back to the top to match
                    // position 0.
                    fragment.playNext();
                    fragment.sv_wordsList.smoothScrollToPosition(0);
                    return;
                }
                fragment.stopTurboPlay();
                fragment.sv_wordsList.removeOnItemTouchListener(fragment.scrollListener);
                ResourceHelper.isDownloading = false;
                return;
            default:
                ContextWrapper contextWrapper4 = fragment.appActivity;
                AppDatabase.getAnalyticsInstance(contextWrapper4).logContentSelection("user_action", "turboplay_from_word_detail", "shuffle_button_clicked");
                fragment.shuffleView.setImageDrawable(DrawableUtils.getDrawable(contextWrapper4.getBaseContext(), R.drawable.btn_shuffle_on));
                // Shuffles the shared word list in place; notifyDataSetChanged below makes the
                // adapter redraw every row in the new order.
                Collections.shuffle(fragment.allWords);
                fragment.adapter.getClass();
                new HashMap();
                fragment.adapter.notifyDataSetChanged();
                ResourceHelper.showLongToast(contextWrapper4, (String) fragment.hashMap.get("msgOnShuffle"));
                fragment.repeatPitchPanel.setRepeatVisible(true);
                fragment.repeatPitchPanel.setPitchVisible(true);
                return;
        }
    }
}
