/*
 * Turns a tap on a child row of an expandable game list into a launch of GameLevelActivity. The
 * listener is built with a fragment and a fixed action code. On each click it shows the fragment's
 * progress bar, sets delayedExit on the host GameActivity, writes the mapped game number into the
 * fragment's selectedGame and starts the activity with it. In one branch, saved preferences and
 * connectivity decide whether the game starts at once or an image download prompt appears first.
 * The branches post a follow-up runnable 1500 ms later, each with its own code.
 */
package app.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.listeners.DelayedRunnable2;
import app.common.ResourceHelper;

import com.seltavik.ld.lang.activity.GameActivity;
import com.seltavik.ld.lang.activity.GameLevelActivity;
import com.seltavik.ld.lang.fragment.GamePhoneFragment;

/*
 * Handles child clicks in the game lists.
 * The action selects the list; the child position selects the game type,
 * which is passed to GameLevelActivity as "selGame".
 * The loading view is shown and hidden again by a delayed task.
 */
public final class GameLevelClickListener implements ExpandableListView.OnChildClickListener {

    /**
     * Shared with the runnables and dialog listeners, which receive this listener or the fragment
     * and so reach the same progressBar, prefs and selectedGame.
     */
    public final GamePhoneFragment fragment;

    /**
     * Fixed per instance, so one listener serves exactly one list; any value other than 0 to 3
     * falls to the default branch.
     */
    public final int action;

    public GameLevelClickListener(GamePhoneFragment fragment, int action) {

        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final boolean onChildClick(
            ExpandableListView parent,
            View v,
            int groupPosition,
            int childPosition,
            long id
    ) {

        // The local alias and the field name the same fragment, so the mixed use of f and fragment
        // below reads and writes one object.
        GamePhoneFragment f = fragment;

        switch (action) {

            case 0:
                f.progressBar.setVisibility(View.VISIBLE);
                ((GameActivity) fragment.getActivity()).delayedExit = true;

                // A child position without a matching arm leaves selectedGame at whatever an
                // earlier click stored, and that stale value is what gets sent; for example,
                // position 3 here keeps the previous game.
                if (childPosition == 0) {
                    f.selectedGame = 0;
                } else if (childPosition == 1) {
                    f.selectedGame = 4;
                } else if (childPosition == 2) {
                    f.selectedGame = 12;
                }

                Intent i2 = new Intent(fragment.getActivity(), GameLevelActivity.class);
                i2.putExtra("selGame", f.selectedGame);

                f.startActivity(i2);
                // The no-argument Handler binds to the calling thread's looper, which is the UI
                // thread inside a click callback, so the delayed runnable can touch views.
                new Handler().postDelayed(new DelayedRunnable2(this, 6), 1500);

                // Debug logging
                System.out.println("selgame :" + f.selectedGame);

                // Returning true marks the child click as handled by this listener.
                return true;

            case 1:
                f.progressBar.setVisibility(View.VISIBLE);
                ((GameActivity) fragment.getActivity()).delayedExit = true;

                if (childPosition == 0) {
                    f.selectedGame = 0;
                } else if (childPosition == 1) {
                    f.selectedGame = 4;
                } else if (childPosition == 2) {
                    f.selectedGame = 12;
                } else if (childPosition == 3) {
                    // Only this list has a fourth row; for example, action 1 with child 3 sends
                    // selGame 3.
                    f.selectedGame = 3;
                }

                i2 = new Intent(fragment.getActivity(), GameLevelActivity.class);
                i2.putExtra("selGame", f.selectedGame);

                f.startActivity(i2);
                new Handler().postDelayed(new DelayedRunnable2(this, 7), 1500);
                System.out.println("selgame :" + f.selectedGame);

                return true;

            case 2:
                f.progressBar.setVisibility(View.VISIBLE);
                ((GameActivity) fragment.getActivity()).delayedExit = true;

                if (childPosition == 0) {
                    f.selectedGame = 10;
                } else if (childPosition == 1) {
                    f.selectedGame = 11;
                } else if (childPosition == 2) {
                    f.selectedGame = 13;
                }

                // The checks run in order: "complete" wins over "image_dialog_counter", and only
                // when both are false do the open flag and network state matter.
                if (f.prefs.getBoolean("complete", false)) {

                    i2 = new Intent(fragment.getActivity(), GameLevelActivity.class);
                    i2.putExtra("selGame", f.selectedGame);

                    f.startActivity(i2);
                    // The code passed to the runnable (0, 1 or 2) distinguishes which of the three
                    // paths in this branch ran.
                    new Handler().postDelayed(new GameLevelDelayRunnable(this, 0), 1500);

                } else if (f.prefs.getBoolean("image_dialog_counter", false)) {

                    i2 = new Intent(fragment.getActivity(), GameLevelActivity.class);
                    i2.putExtra("selGame", f.selectedGame);

                    f.startActivity(i2);
                    new Handler().postDelayed(new GameLevelDelayRunnable(this, 1), 1500);

                } else {

                    // Both conditions are needed: the game must be marked open and either Wi-Fi or
                    // mobile data must be connected; otherwise the download prompt is shown
                    // instead of starting the activity.
                    if (GamePhoneFragment.isGameOpen &&
                            (ResourceHelper.isWifiConnected(fragment.getActivity()) ||
                                    ResourceHelper.isMobileDataConnected(fragment.getActivity()))) {

                        i2 = new Intent(fragment.getActivity(), GameLevelActivity.class);
                        i2.putExtra("selGame", f.selectedGame);

                        f.startActivity(i2);

                    } else {

                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(fragment.getActivity());

                        builder.setMessage(
                                (CharSequence) fragment.labelMap.get("lblDownloadImagesAlert")
                        );

                        // Without cancel, the dialog closes only through one of its two buttons,
                        // so one of the two ImageDownloadDialogListener instances always handles
                        // the outcome.
                        builder.setCancelable(false);

                        builder.setPositiveButton(
                                (CharSequence) fragment.labelMap.get("lblOkAlert"),
                                new ImageDownloadDialogListener(fragment, 0)
                        );

                        builder.setNegativeButton(
                                (CharSequence) fragment.labelMap.get("lblCancelAlert"),
                                new ImageDownloadDialogListener(fragment, 1)
                        );

                        AlertDialog dialog = builder.show();

                        // The message view is looked up only after show(), because the dialog's
                        // views are not inflated until then.
                        TextView textView =
                                (TextView) dialog.findViewById(android.R.id.message);

                        textView.setGravity(Gravity.CENTER);
                        dialog.show();
                    }

                    // Posted whether the activity started or the dialog appeared, so the progress
                    // bar shown above gets the same follow-up in both cases.
                    new Handler().postDelayed(
                            new GameLevelDelayRunnable(this, 2),
                            1500
                    );
                }

                return true;

            case 3:
                f.progressBar.setVisibility(View.VISIBLE);
                ((GameActivity) fragment.getActivity()).delayedExit = true;

                if (childPosition == 0) {
                    f.selectedGame = 8;
                } else if (childPosition == 1) {
                    f.selectedGame = 5;
                } else if (childPosition == 2) {
                    f.selectedGame = 6;
                }

                i2 = new Intent(fragment.getActivity(), GameLevelActivity.class);
                i2.putExtra("selGame", f.selectedGame);

                f.startActivity(i2);
                new Handler().postDelayed(new DelayedRunnable2(this, 8), 1500);

                return true;

            default:
                f.progressBar.setVisibility(View.VISIBLE);
                ((GameActivity) fragment.getActivity()).delayedExit = true;

                // This list has only two rows, so any other position keeps the previous
                // selectedGame.
                if (childPosition == 0) {
                    f.selectedGame = 5;
                } else if (childPosition == 1) {
                    f.selectedGame = 6;
                }

                i2 = new Intent(fragment.getActivity(), GameLevelActivity.class);
                i2.putExtra("selGame", f.selectedGame);

                f.startActivity(i2);
                new Handler().postDelayed(new DelayedRunnable2(this, 9), 1500);

                return true;
        }
    }
}
