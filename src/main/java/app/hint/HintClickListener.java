package app.hint;

import android.view.View;

/** A tap on the view a game hint points at. */
public interface HintClickListener {
    /**
     * Receives the tapped view itself, so one listener can serve several hinted views.
     */
    void onClick(View view);
}
