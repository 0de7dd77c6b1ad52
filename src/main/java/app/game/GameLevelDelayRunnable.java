package app.game;

import android.util.Log;
import android.view.View;

import com.seltavik.ld.lang.activity.GameActivity;

/*
 * Delayed task posted after a game level has been chosen.
 * Each action matches one branch of the level selection.
 */

public final class GameLevelDelayRunnable implements Runnable {

    // Which branch of the level selection posted this task
    public final int action;

    // Reference to parent click listener handling the game level
    public final GameLevelClickListener stream;

    public GameLevelDelayRunnable(GameLevelClickListener stream, int action) {
        this.action = action;
        this.stream = stream;
    }

    @Override
    public final void run() {

        /*
         * Every action does the same:
         * - log the run
         * - hide the loading view
         * - clear the activity's delayedExit flag
         */

        switch (action) {

            case 0:
                // Posted when "complete" is set
                Log.d("Handler", "Running Handler");

                stream.fragment.progressBar.setVisibility(View.GONE);
                ((GameActivity) stream.fragment.getActivity()).delayedExit = false;
                break;

            case 1:
                // Posted when "image_dialog_counter" is set
                Log.d("Handler", "Running Handler");

                stream.fragment.progressBar.setVisibility(View.GONE);
                ((GameActivity) stream.fragment.getActivity()).delayedExit = false;
                break;

            default:
                // Posted in all other cases
                Log.d("Handler", "Running Handler");

                stream.fragment.progressBar.setVisibility(View.GONE);
                ((GameActivity) stream.fragment.getActivity()).delayedExit = false;
                break;
        }
    }
}
