/*
 * Ends a row drag when the finger lifts or the gesture is cancelled, clearing the fragment's
 * dragged holder and refreshing its adapter.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * A language row's touch listener: lifting the finger ends a drag that the row's move button
 * began and redraws the list.
 */
public final class DragEndTouchListener implements View.OnTouchListener {
    public final LangSelectFragment fragment;

    public DragEndTouchListener(LangSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // CANCEL is handled like UP so that an interrupted gesture still ends the drag; without a
        // dragged holder nothing happens.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && fragment.draggedHolder != null) {
            fragment.draggedHolder = null;
            fragment.adapter.refresh();
        }
        // false lets the touch go on to the view's own handling.
        return false;
    }
}
