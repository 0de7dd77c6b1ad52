package app.sync;

import android.content.ContextWrapper;
import android.view.View;

import app.common.ResourceHelper;

import com.seltavik.ld.lang.russian.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Collections;
import java.util.HashMap;

import graphics.DrawableUtils;

public final class TurboPlayClickListener implements View.OnClickListener {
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
                String str = fragment.labels.get("lblPlay");
                ResourceHelper.showLongToast(fragment.activity, str);
                return;
            case 1:
                if (!fragment.pendingStart) {
                    View rootLayout = fragment.rootLayout;
                    if (rootLayout.getVisibility() == 8) {
                        rootLayout.setVisibility(0);
                    }
                }
                ContextWrapper contextWrapper = fragment.activity;
                AppDatabase.getAnalyticsHelper(contextWrapper).logEvent("user_action", "turboplay_from_word_detail", "repeat_button_clicked");
                TurboPlayActivity turboPlayActivity = fragment;
                turboPlayActivity.pitchController.setRepeatEnabled(turboPlayActivity.pendingStart);
                fragment.pitchController.setPitchEnabled(true);
                fragment.appBar.setExpanded(true);
                return;
            case 2:
                if (!fragment.autoAdvance) {
                    View rootLayout2 = fragment.rootLayout;
                    if (rootLayout2.getVisibility() == 8) {
                        rootLayout2.setVisibility(0);
                    }
                }
                ContextWrapper contextWrapper2 = fragment.activity;
                AppDatabase.getAnalyticsHelper(contextWrapper2).logEvent("user_action", "turboplay_from_word_detail", "pitch_button_clicked");
                TurboPlayActivity turboPlayActivity2 = fragment;
                turboPlayActivity2.pitchController.setPitchEnabled(turboPlayActivity2.autoAdvance);
                fragment.pitchController.setRepeatEnabled(true);
                fragment.appBar.setExpanded(true);
                return;
            case 3:
                fragment.turboRepeatLayout.performClick();
                return;
            case 4:
                String str2 = fragment.labels.get("lblShuffle");
                ResourceHelper.showLongToast(fragment.activity, str2);
                return;
            case 5:
                String str3 = fragment.labels.get("lblTurboPlayRepeat");
                ResourceHelper.showLongToast(fragment.activity, str3);
                return;
            case 6:
                String str4 = fragment.labels.get("lblTurboPlayDelaytime");
                ResourceHelper.showLongToast(fragment.activity, str4);
                return;
            case 7:
                String str5 = fragment.labels.get("lblPitch");
                ResourceHelper.showLongToast(fragment.activity, str5);
                return;
            case 8:
                ContextWrapper contextWrapper3 = fragment.activity;
                AppDatabase.getAnalyticsHelper(contextWrapper3).logEvent("user_action", "turboplay_from_word_detail", "play_button_clicked");
                fragment.pitchController.setRepeatEnabled(true);
                fragment.pitchController.setPitchEnabled(true);
                if (fragment.playToggle.isChecked()) {
                    fragment.turboPlaying = true;
                    fragment.wordAdapter.h = true;
                    fragment.currentPosition = 0;
                    fragment.repeatIndex = 0;
                    ResourceHelper.isDownloading = true;
                    ResourceHelper.disableViewGroupExcept(fragment.contentsRootLayout, fragment.playToggle);
                    fragment.playToggle.setBackground(DrawableUtils.getDrawable(contextWrapper3.getBaseContext(), R.drawable.btn_audio_stop));
                    fragment.playText.setText(fragment.labels.get("lblTurboPlayStop"));
                    fragment.wordRecycler.C.add(fragment.scrollHandler);
                    AppBarLayout appBarLayout = fragment.appBar;
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(false);
                    }
                    fragment.playNextWord();
                    fragment.wordRecycler.l0(0);
                    return;
                }
                fragment.resetPlayback();
                fragment.wordRecycler.d0(fragment.scrollHandler);
                ResourceHelper.isDownloading = false;
                return;
            default:
                ContextWrapper contextWrapper4 = fragment.activity;
                AppDatabase.getAnalyticsHelper(contextWrapper4).logEvent("user_action", "turboplay_from_word_detail", "shuffle_button_clicked");
                fragment.shuffleButton.setImageDrawable(DrawableUtils.getDrawable(contextWrapper4.getBaseContext(), R.drawable.btn_shuffle_on));
                Collections.shuffle(fragment.wordList);
                fragment.wordAdapter.getClass();
                new HashMap();
                fragment.wordAdapter.d();
                ResourceHelper.showLongToast(contextWrapper4, fragment.labels.get("msgOnShuffle"));
                fragment.pitchController.setRepeatEnabled(true);
                fragment.pitchController.setPitchEnabled(true);
                return;
        }
    }
}
