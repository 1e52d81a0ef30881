/*
 * Records where each touch on a topic row starts horizontally. When the finger lifts more than 50
 * px to the right and parentTopicId is above 0, the activity finishes.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import app.database.DatabaseUpdater;

// A swipe to the right over a list item closes the screen.
public final class SwipeBackTouchListener implements View.OnTouchListener {
    public float startX;
    public final TopicViewHolder holder;

    public SwipeBackTouchListener(TopicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0: {
                startX = event.getX();
                break;
            }
            case 1: {
                // Only a swipe-back release returns true. Every other event returns false, so
                // ordinary clicks still reach the row.
                if (event.getX() - startX > 50f && DatabaseUpdater.getDatabaseHandle().parentTopicId > 0) {
                    holder.fragment.requireActivity().finish();
                    return true;
                }
                break;
            }
        }
        return false;
    }
}
