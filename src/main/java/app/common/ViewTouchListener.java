/*
 * Starts dragging a language row as soon as its move button is pressed, by recording the holder on
 * the fragment and starting the fragment's ItemTouchHelper drag.
 */
package app.common;

import android.view.MotionEvent;
import android.view.View;

import app.ui.LangViewHolder;

/**
 * Case 1: pressing a language row's move button starts dragging that row.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final LangViewHolder holder;
    public final int kind;

    public ViewTouchListener(LangViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // draggedHolder is set so that DragEndTouchListener can clear it and refresh the list
            // when the finger lifts.
            holder.fragment.draggedHolder = holder;
            holder.fragment.itemTouchHelper.startDrag(holder);
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
