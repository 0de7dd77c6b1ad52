package app.listeners;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;

import app.sync.TurboPlayActivity;

/**
 * A touch on a letter (or word) of the drag games starts its drag (the view travels as the drag's local state,
 * DragAnswerListener takes the drop); mode 5: the word list of Turbo Play keeps still while it plays.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final Object host;
    public final int mode;

    public DragTouchListener(Object host) {
        this(host, 0);
    }

    public DragTouchListener(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (mode == 5) {
            return ((TurboPlayActivity) host).checkTurboPlay;
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        ClipData data = ClipData.newPlainText("", "");
        view.startDragAndDrop(data, new View.DragShadowBuilder(view), view, 0);
        return true;
    }
}
