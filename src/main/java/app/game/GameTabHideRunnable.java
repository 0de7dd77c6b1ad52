package app.game;

import android.util.Log;
import android.view.View;

import com.seltavik.ld.lang.activity.GameActivity;
import com.seltavik.ld.lang.fragment.GameTabFragment;

public final class GameTabHideRunnable implements Runnable {
    public final int mode;
    public final GameTabFragment fragment;

    public GameTabHideRunnable(GameTabFragment gameTabFragment, int mode) {
        this.mode = mode;
        this.fragment = gameTabFragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Log.d("Handler", "Running Handler");
                fragment.progressBar.setVisibility(View.GONE);
                ((GameActivity) fragment.getActivity()).delayedExit = false;
                break;
            case 1:
                Log.d("Handler", "Running Handler");
                fragment.progressBar.setVisibility(View.GONE);
                ((GameActivity) fragment.getActivity()).delayedExit = false;
                break;
            case 2:
                Log.d("Handler", "Running Handler");
                fragment.progressBar.setVisibility(View.GONE);
                ((GameActivity) fragment.getActivity()).delayedExit = false;
                break;
            case 3:
                Log.d("Handler", "Running Handler");
                fragment.progressBar.setVisibility(View.GONE);
                ((GameActivity) fragment.getActivity()).delayedExit = false;
                break;
            case 4:
                Log.d("Handler", "Running Handler");
                fragment.progressBar.setVisibility(View.GONE);
                ((GameActivity) fragment.getActivity()).delayedExit = false;
                break;
            default:
                Log.d("Handler", "Running Handler");
                fragment.progressBar.setVisibility(View.GONE);
                ((GameActivity) fragment.getActivity()).delayedExit = false;
                break;
        }
    }
}
