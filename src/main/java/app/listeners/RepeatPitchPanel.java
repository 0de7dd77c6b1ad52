/*
 * Builds and drives the repeat-count and pitch controls of a playback screen, for either a
 * RowAudioPlayer (mode 0) or a TurboPlayActivity (mode 1). The constructor picks the mode and
 * stores the player as an untyped object. Each method then branches on that mode and casts it back
 * to the matching type. bindViews must run first, because it looks up every view that
 * setRepeatVisible, setRepeatTime and setPitchVisible later touch. Those three methods both
 * restyle the views and write a matching flag or count straight into public fields of the player,
 * so the UI and the player state change together.
 */
package app.listeners;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ui.DrawableUtils;
import app.sync.TurboPlayActivity;
import app.views.BackgroundHelper;
import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.russian.R;

import java.util.HashMap;

/**
 * Holds one panel per screen and keeps no state of its own beyond view references. The selected
 * repeat count and the open or closed state of each section live only in the player object and in
 * the views' styling.
 */
public final class RepeatPitchPanel {

    public final Activity activity;
    public final ImageView toggleArrow;
    /**
     * The player this panel writes to: a RowAudioPlayer when mode is 0, a TurboPlayActivity
     * otherwise. Every use casts it by mode, so the constructor that sets mode must also be the
     * one that sets this, or the casts fail with ClassCastException.
     */
    public final Object playState;
    public final ImageView repeatArrow;
    public final ImageView pitchToggle;
    /**
     * Map of UI strings loaded once per panel. Lookups use keys such as lblTurboPlayRepeat and
     * lblPitchValues, and a missing key gives null to setText or the text "null" in a
     * concatenation.
     */
    public final HashMap strings;
    /**
     * Chosen by the constructor: 0 for the RowAudioPlayer overload and 1 for the TurboPlayActivity
     * overload. Each switch handles 0 in its own case and sends any other value to default, so the
     * default branches are the mode-1 paths.
     */
    public final int mode;

    /**
     * Every view field from here down stays null until bindViews assigns it from the activity's
     * layout. Calling any setter before that throws NullPointerException.
     */
    public LinearLayout repeatTimesLayout;
    public TextView repeatLabel;
    public ImageView repeatButton;
    public TextView repeatTimesLabel;
    public TextView repeatTimeOne;
    public TextView repeatTimeTwo;
    public TextView repeatTimeThree;
    public TextView repeatTimeFour;
    public TextView repeatTimeFive;
    public LinearLayout pitchLayout;
    public TextView pitchLabel;
    public SeekBar pitchSeekBar;

    /**
     * Mode-0 constructor. Its image parameters come in the order repeat arrow, toggle arrow, pitch
     * toggle, which differs from the mode-1 overload, so callers must match the right order.
     */
    public RepeatPitchPanel(Activity activity, ImageView repeatArrow,
                            ImageView toggleArrow, ImageView pitchToggle, final RowAudioPlayer playActivity) {
        mode = 0;
        this.activity = activity;
        this.repeatArrow = repeatArrow;
        this.toggleArrow = toggleArrow;
        this.playState = playActivity;
        this.pitchToggle = pitchToggle;
        activity.getSharedPreferences(
                "com.seltavik.ld.lang.german.myPref", 0).edit();
        strings = ActionBarHomeActivity.loadSettingsMap();
    }

    /**
     * Mode-1 constructor. Here the pitch toggle comes first and the repeat and toggle arrows
     * follow, the reverse of the mode-0 order. The fields are assigned by name, so each ends up
     * holding the view passed in its slot.
     */
    public RepeatPitchPanel(Activity activity, ImageView pitchToggle,
                            ImageView repeatArrow, ImageView toggleArrow,
                            TurboPlayActivity playActivity) {
        mode = 1;
        this.activity = activity;
        this.pitchToggle = pitchToggle;
        this.repeatArrow = repeatArrow;
        this.playState = playActivity;
        this.toggleArrow = toggleArrow;
        activity.getSharedPreferences(
                "com.seltavik.ld.lang.german.myPref", 0).edit();
        strings = ActionBarHomeActivity.loadSettingsMap();
    }

    /**
     * Looks up every control from the activity's current layout, fills in text and the 1 to 5
     * count labels, and attaches click and seek listeners. It then selects count 1 and collapses
     * both sections. The activity must already have a content view containing these ids before
     * this is called.
     */
    public final void bindViews() {
        switch (mode) {
            default:
                // Mode-1 path. It uses the same view ids as mode 0, so both players rely on one
                // layout structure.
                this.repeatTimesLayout = (LinearLayout) activity.findViewById(R.id.ll_repeat_times);
                this.repeatLabel = (TextView) activity.findViewById(R.id.ll_txt_repeat);
                this.repeatButton = (ImageView) activity.findViewById(R.id.repeat_button);
                this.repeatTimesLabel = (TextView) activity.findViewById(R.id.txt_repeat_times);
                this.repeatTimeOne = (TextView) activity.findViewById(R.id.repeat_time_one);
                this.repeatTimeTwo = (TextView) activity.findViewById(R.id.repeat_time_two);
                this.repeatTimeThree = (TextView) activity.findViewById(R.id.repeat_time_three);
                this.repeatTimeFour = (TextView) activity.findViewById(R.id.repeat_time_four);
                this.repeatTimeFive = (TextView) activity.findViewById(R.id.repeat_time_five);
                pitchLayout = (LinearLayout) activity.findViewById(R.id.ll_pitch);
                pitchSeekBar = (SeekBar) activity.findViewById(R.id.sb_pitch);
                pitchLabel = (TextView) activity.findViewById(R.id.tv_pitch);

                // The pitch label set here is overwritten further down with the current pitch
                // value, so the value text is what the user ends up seeing.
                repeatLabel.setText((CharSequence) strings.get("lblTurboPlayRepeat"));
                repeatTimesLabel.setText((CharSequence) strings.get("lblTurboPlayRepeatTime"));
                pitchLabel.setText((CharSequence) strings.get("lblPitch"));

                // Every clickable view gets its own integer code passed with the panel: 0 to 2 for
                // the three labels, 3 for the repeat button and 4 to 8 for counts one to five. The
                // mode-0 branch uses the same codes with its own listener class.
                this.repeatLabel.setOnClickListener(new TurboClickListener(this, 0));
                this.repeatTimesLabel.setOnClickListener(new TurboClickListener(this, 1));
                this.pitchLabel.setOnClickListener(new TurboClickListener(this, 2));

                // Only the mode-1 path sets an initial image on the repeat button. In mode 0 the
                // button keeps whatever the layout gave it.
                this.repeatButton.setImageDrawable(DrawableUtils.getDrawable(activity
                        .getBaseContext(), R.drawable.btn_repeat_off));

                // All five count options start with the unselected spinner background.
                // setRepeatTime below then highlights one of them.
                BackgroundHelper.applyBackground(activity, R.drawable.spinner, this.repeatTimeOne);
                BackgroundHelper.applyBackground(activity, R.drawable.spinner, this.repeatTimeTwo);
                BackgroundHelper.applyBackground(activity, R.drawable.spinner, this.repeatTimeThree);
                BackgroundHelper.applyBackground(activity, R.drawable.spinner, this.repeatTimeFour);
                BackgroundHelper.applyBackground(activity, R.drawable.spinner, this.repeatTimeFive);

                // These digit texts are more than display: setRepeatTime parses the chosen
                // option's text back into an int. Changing them to non-numeric text would make
                // that parse throw NumberFormatException.
                repeatTimeOne.setText(Integer.toString(1));
                repeatTimeTwo.setText(Integer.toString(2));
                repeatTimeThree.setText(Integer.toString(3));
                repeatTimeFour.setText(Integer.toString(4));
                repeatTimeFive.setText(Integer.toString(5));

                // The seek bar starts at progress 10 whatever the player's current pitch is. The
                // label below, however, shows the player's own playbackPitch value.
                pitchSeekBar.setProgress(10);

                System.out.println("pitch values :- " + ((TurboPlayActivity) playState).playbackPitch);

                // Shows the value label and the player's playbackPitch joined by ": ". For
                // example, with a value of 1.0 the text reads "<lblPitchValues text>: 1.0".
                pitchLabel.setText((strings.get("lblPitchValues")) + ": " + ((TurboPlayActivity) playState).playbackPitch);
                repeatButton.setOnClickListener(new TurboClickListener(this, 3));

                // Runs after the labels hold "1" to "5", so the parse inside setRepeatTime
                // succeeds and the player's repeatLimit starts at 1.
                setRepeatTime(1);

                // Listeners are attached after the default selection, so setting the initial count
                // does not pass through them.
                repeatTimeOne.setOnClickListener(new TurboClickListener(this, 4));
                repeatTimeTwo.setOnClickListener(new TurboClickListener(this, 5));
                repeatTimeThree.setOnClickListener(new TurboClickListener(this, 6));
                repeatTimeFour.setOnClickListener(new TurboClickListener(this, 7));
                repeatTimeFive.setOnClickListener(new TurboClickListener(this, 8));

                // Passing true collapses both sections: it hides the layouts, shows the down arrow
                // or disabled pitch icon, and clears the player's flags.
                setRepeatVisible(true);
                setPitchVisible(true);

                // The seek-bar handler receives code 1 in mode 1 and code 2 in mode 0, which lets
                // one handler class tell the two players apart.
                pitchSeekBar
                        .setOnSeekBarChangeListener(new SeekBarHandler(this, 1));
                break;
            // Mode-0 path, for RowAudioPlayer. It matches the mode-1 path except that it uses a
            // different click-listener class, sets no initial image on the repeat button, and
            // shows playbackSpeed in the pitch label.
            case 0:
                repeatTimesLayout = (LinearLayout) activity.findViewById(R.id.ll_repeat_times);
                repeatLabel = (TextView) activity.findViewById(R.id.ll_txt_repeat);
                repeatButton = (ImageView) activity.findViewById(R.id.repeat_button);
                repeatTimesLabel = (TextView) activity.findViewById(R.id.txt_repeat_times);
                repeatTimeOne = (TextView) activity.findViewById(R.id.repeat_time_one);
                repeatTimeTwo = (TextView) activity.findViewById(R.id.repeat_time_two);
                repeatTimeThree = (TextView) activity.findViewById(R.id.repeat_time_three);
                repeatTimeFour = (TextView) activity.findViewById(R.id.repeat_time_four);
                repeatTimeFive = (TextView) activity.findViewById(R.id.repeat_time_five);
                pitchLayout = (LinearLayout) activity.findViewById(R.id.ll_pitch);
                pitchSeekBar = (SeekBar) activity.findViewById(R.id.sb_pitch);
                pitchLabel = (TextView) activity.findViewById(R.id.tv_pitch);

                repeatLabel.setText((CharSequence) strings.get("lblTurboPlayRepeat"));
                repeatTimesLabel.setText((CharSequence) strings.get("lblTurboPlayRepeatTime"));
                pitchLabel.setText((CharSequence) strings.get("lblPitch"));


                // Same codes as the mode-1 branch: 0 to 2 for the labels, 3 for the repeat button
                // and 4 to 8 for the counts.
                repeatLabel.setOnClickListener(new TurboPlayClickListener(this, 0));
                repeatTimesLabel.setOnClickListener(new TurboPlayClickListener(this, 1));
                pitchLabel.setOnClickListener(new TurboPlayClickListener(this, 2));

                BackgroundHelper.applyBackground(activity, R.drawable.spinner, this.repeatTimeOne);
                BackgroundHelper.applyBackground(activity, R.drawable.spinner, this.repeatTimeTwo);
                BackgroundHelper.applyBackground(activity, R.drawable.spinner, this.repeatTimeThree);
                BackgroundHelper.applyBackground(activity, R.drawable.spinner, this.repeatTimeFour);
                BackgroundHelper.applyBackground(activity, R.drawable.spinner, this.repeatTimeFive);

                repeatTimeOne.setText(Integer.toString(1));
                repeatTimeTwo.setText(Integer.toString(2));
                repeatTimeThree.setText(Integer.toString(3));
                repeatTimeFour.setText(Integer.toString(4));
                repeatTimeFive.setText(Integer.toString(5));

                pitchSeekBar.setProgress(10);

                System.out.println("pitch values :- " + ((RowAudioPlayer) playState).playbackSpeed);

                // In this mode the pitch label shows the player's playbackSpeed field rather than
                // a pitch field. For example, a speed of 1.0 gives "<lblPitchValues text>: 1.0".
                pitchLabel.setText((strings.get("lblPitchValues")) + ": " + ((RowAudioPlayer) playState).playbackSpeed);

                repeatButton.setOnClickListener(new TurboPlayClickListener(this, 3));

                setRepeatTime(1);

                repeatTimeOne.setOnClickListener(new TurboPlayClickListener(this, 4));
                repeatTimeTwo.setOnClickListener(new TurboPlayClickListener(this, 5));
                repeatTimeThree.setOnClickListener(new TurboPlayClickListener(this, 6));
                repeatTimeFour.setOnClickListener(new TurboPlayClickListener(this, 7));
                repeatTimeFive.setOnClickListener(new TurboPlayClickListener(this, 8));

                // Both sections start collapsed, so flagX and flagY on the player start false.
                setRepeatVisible(true);
                setPitchVisible(true);
                // Code 2 marks the seek-bar handler as serving the RowAudioPlayer.
                pitchSeekBar
                        .setOnSeekBarChangeListener(new SeekBarHandler(this, 2));
                break;
        }

    }

    /**
     * Opens or closes the repeat-count row. A true argument closes it (GONE, down arrow, flag
     * false), and false opens it (VISIBLE, up arrow, flag true). The player flag mirrors whether
     * the row is shown, so code that reads the flag sees the same state as the screen.
     */
    public final void setRepeatVisible(boolean repeatVisible) {
        switch (mode) {
            default:
                // Mode 1 draws the arrow on repeatArrow and records the open state in the player's
                // pendingStart field.
                if (repeatVisible) {
                    this.repeatArrow.setImageDrawable(DrawableUtils.getDrawable(activity
                            .getBaseContext(), R.drawable.down_arrow));
                    repeatTimesLayout.setVisibility(View.GONE);
                    ((TurboPlayActivity) playState).pendingStart = false;
                } else {
                    this.repeatArrow.setImageDrawable(DrawableUtils.getDrawable(activity
                            .getBaseContext(), R.drawable.up_arrow));
                    repeatTimesLayout.setVisibility(View.VISIBLE);
                    ((TurboPlayActivity) playState).pendingStart = true;
                }
                break;
            case 0:
                // Mode 0 draws the arrow on toggleArrow instead of repeatArrow and records the
                // open state in flagX.
                if (repeatVisible) {
                    this.toggleArrow.setImageDrawable(DrawableUtils.getDrawable(activity
                            .getBaseContext(), R.drawable.down_arrow));
                    repeatTimesLayout.setVisibility(View.GONE);
                    ((RowAudioPlayer) playState).flagX = false;
                } else {
                    this.toggleArrow.setImageDrawable(DrawableUtils.getDrawable(activity
                            .getBaseContext(), R.drawable.up_arrow));
                    repeatTimesLayout.setVisibility(View.VISIBLE);
                    ((RowAudioPlayer) playState).flagX = true;
                }
                break;
        }

    }

    /**
     * Marks one of the five count options as selected and stores its number in the player. Any
     * value outside 2 to 5, including 0, negatives and large values, falls into the first branch
     * and selects 1. Each branch gives the chosen label the bg_times_repeat background and the
     * action-bar text color, and returns the other four to the spinner background with white text,
     * so exactly one option looks selected afterward.
     */
    public final void setRepeatTime(int repeatTime) {
        switch (this.mode) {
            default:
                // any value other than 2 to 5 selects the first option
                if (repeatTime < 2 || repeatTime > 5) {
                    // Example: setRepeatTime(0) or setRepeatTime(9) both land here. The label text
                    // "1" is parsed, and the player's repeatLimit becomes 1.
                    this.repeatTimeOne
                            .setBackgroundResource(R.drawable.bg_times_repeat);
                    this.repeatTimeOne.setTextColor(activity.getResources().getColor(R.color.bg_action_bar));
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeTwo);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeThree);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFour);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFive);
                    repeatTimeTwo.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeThree.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFour.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFive.setTextColor(Color.parseColor("#FFFFFF"));
                    ((TurboPlayActivity) playState).repeatLimit = Integer
                            .parseInt((String) repeatTimeOne.getText());
                } else if (repeatTime == 2) {
                    // Example: setRepeatTime(2) parses the text "2" from the second label, so
                    // repeatLimit becomes 2. The stored count comes from the label's text, not
                    // from the argument, so the two agree only while bindViews' digits are in
                    // place.
                    this.repeatTimeTwo
                            .setBackgroundResource(R.drawable.bg_times_repeat);
                    this.repeatTimeTwo.setTextColor(activity.getResources().getColor(R.color.bg_action_bar));
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeOne);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeThree);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFour);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFive);
                    repeatTimeOne.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeThree.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFour.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFive.setTextColor(Color.parseColor("#FFFFFF"));
                    ((TurboPlayActivity) playState).repeatLimit = Integer
                            .parseInt((String) repeatTimeTwo.getText());
                } else if (repeatTime == 3) {
                    // The same pattern for 3: only the third label is highlighted, and repeatLimit
                    // is set from its text.
                    this.repeatTimeThree
                            .setBackgroundResource(R.drawable.bg_times_repeat);
                    this.repeatTimeThree.setTextColor(activity.getResources().getColor(R.color.bg_action_bar));
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeOne);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeTwo);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFour);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFive);
                    repeatTimeTwo.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeOne.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFour.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFive.setTextColor(Color.parseColor("#FFFFFF"));
                    ((TurboPlayActivity) playState).repeatLimit = Integer
                            .parseInt((String) repeatTimeThree.getText());
                } else if (repeatTime == 4) {
                    // The same pattern for 4: the fourth label is highlighted and repeatLimit
                    // becomes 4.
                    this.repeatTimeFour
                            .setBackgroundResource(R.drawable.bg_times_repeat);
                    this.repeatTimeFour.setTextColor(activity.getResources().getColor(R.color.bg_action_bar));
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeOne);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeTwo);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeThree);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFive);
                    repeatTimeTwo.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeThree.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeOne.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFive.setTextColor(Color.parseColor("#FFFFFF"));
                    ((TurboPlayActivity) playState).repeatLimit = Integer
                            .parseInt((String) repeatTimeFour.getText());
                } else if (repeatTime == 5) {
                    // The same pattern for 5, the largest count offered. Values above 5 do not
                    // reach this branch; they fall back to 1 instead.
                    this.repeatTimeFive
                            .setBackgroundResource(R.drawable.bg_times_repeat);
                    this.repeatTimeFive.setTextColor(activity.getResources().getColor(R.color.bg_action_bar));
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeOne);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeTwo);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeThree);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFour);
                    repeatTimeTwo.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeThree.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFour.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeOne.setTextColor(Color.parseColor("#FFFFFF"));
                    ((TurboPlayActivity) playState).repeatLimit = Integer
                            .parseInt((String) repeatTimeFive.getText());
                }
                break;
            // Mode-0 path. It has the same five branches and the same fallback to the first
            // option, but the parsed count goes into the RowAudioPlayer's repeatTimes field rather
            // than repeatLimit.
            case 0:
                // any value other than 2 to 5 selects the first option
                if (repeatTime < 2 || repeatTime > 5) {
                    // Example: any out-of-range argument selects the first label, and repeatTimes
                    // becomes 1.
                    this.repeatTimeOne
                            .setBackgroundResource(R.drawable.bg_times_repeat);
                    this.repeatTimeOne.setTextColor(activity.getResources().getColor(R.color.bg_action_bar));
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeTwo);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeThree);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFour);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFive);
                    repeatTimeTwo.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeThree.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFour.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFive.setTextColor(Color.parseColor("#FFFFFF"));
                    ((RowAudioPlayer) playState).repeatTimes = Integer
                            .parseInt((String) repeatTimeOne.getText());
                } else if (repeatTime == 2) {
                    // Example: setRepeatTime(2) highlights the second label and sets repeatTimes
                    // to 2.
                    this.repeatTimeTwo
                            .setBackgroundResource(R.drawable.bg_times_repeat);
                    this.repeatTimeTwo.setTextColor(activity.getResources().getColor(R.color.bg_action_bar));
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeOne);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeThree);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFour);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFive);
                    repeatTimeOne.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeThree.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFour.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFive.setTextColor(Color.parseColor("#FFFFFF"));
                    ((RowAudioPlayer) playState).repeatTimes = Integer
                            .parseInt((String) repeatTimeTwo.getText());
                } else if (repeatTime == 3) {
                    // Example: setRepeatTime(3) highlights the third label and sets repeatTimes to
                    // 3.
                    this.repeatTimeThree
                            .setBackgroundResource(R.drawable.bg_times_repeat);
                    this.repeatTimeThree.setTextColor(activity.getResources().getColor(R.color.bg_action_bar));
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeOne);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeTwo);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFour);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFive);
                    repeatTimeTwo.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeOne.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFour.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFive.setTextColor(Color.parseColor("#FFFFFF"));
                    ((RowAudioPlayer) playState).repeatTimes = Integer
                            .parseInt((String) repeatTimeThree.getText());
                } else if (repeatTime == 4) {
                    // Example: setRepeatTime(4) highlights the fourth label and sets repeatTimes
                    // to 4.
                    this.repeatTimeFour
                            .setBackgroundResource(R.drawable.bg_times_repeat);
                    this.repeatTimeFour.setTextColor(activity.getResources().getColor(R.color.bg_action_bar));
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeOne);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeTwo);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeThree);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFive);
                    repeatTimeTwo.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeThree.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeOne.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFive.setTextColor(Color.parseColor("#FFFFFF"));
                    ((RowAudioPlayer) playState).repeatTimes = Integer
                            .parseInt((String) repeatTimeFour.getText());
                } else if (repeatTime == 5) {
                    // Example: setRepeatTime(5) highlights the fifth label and sets repeatTimes to
                    // 5.
                    this.repeatTimeFive
                            .setBackgroundResource(R.drawable.bg_times_repeat);
                    this.repeatTimeFive.setTextColor(activity.getResources().getColor(R.color.bg_action_bar));
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeOne);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeTwo);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeThree);
                    BackgroundHelper.applyBackground(activity, R.drawable.spinner, repeatTimeFour);
                    repeatTimeTwo.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeThree.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeFour.setTextColor(Color.parseColor("#FFFFFF"));
                    repeatTimeOne.setTextColor(Color.parseColor("#FFFFFF"));
                    ((RowAudioPlayer) playState).repeatTimes = Integer
                            .parseInt((String) repeatTimeFive.getText());
                }
                break;
        }

    }

    /**
     * Opens or closes the pitch row, following the same inverted convention as setRepeatVisible.
     * True hides the row, shows the disabled pitch icon and clears the player flag. False shows
     * the row, shows the enabled icon and sets the flag.
     */
    public final void setPitchVisible(boolean pitchVisible) {
        switch (mode) {
            default:
                // Mode 1 puts the pitch icon on toggleArrow, not pitchToggle, and mirrors the
                // row's visibility in the player's autoAdvance field.
                if (pitchVisible) {
                    System.out.println("llPitch is gone");
                    pitchLayout.setVisibility(View.GONE);
                    toggleArrow.setImageDrawable(DrawableUtils.getDrawable(activity
                            .getBaseContext(), R.drawable.pitch_disable_white));
                    ((TurboPlayActivity) playState).autoAdvance = false;
                } else {
                    pitchLayout.setVisibility(View.VISIBLE);
                    System.out.println("llPitch is Visible");
                    toggleArrow.setImageDrawable(DrawableUtils.getDrawable(activity
                            .getBaseContext(), R.drawable.pitch_enable_white));
                    ((TurboPlayActivity) playState).autoAdvance = true;
                }
                break;
            case 0:
                // Mode 0 puts the pitch icon on pitchToggle and mirrors the row's visibility in
                // flagY.
                if (pitchVisible) {
                    this.pitchToggle.setImageDrawable(DrawableUtils.getDrawable(activity
                            .getBaseContext(), R.drawable.pitch_disable_white));
                    pitchLayout.setVisibility(View.GONE);
                    ((RowAudioPlayer) playState).flagY = false;
                } else {
                    this.pitchToggle.setImageDrawable(DrawableUtils.getDrawable(activity
                            .getBaseContext(), R.drawable.pitch_enable_white));
                    pitchLayout.setVisibility(View.VISIBLE);
                    ((RowAudioPlayer) playState).flagY = true;
                }
                break;
        }

    }

}
