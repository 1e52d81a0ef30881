/*
 * Turns fling gestures into navigation. A long, fast horizontal fling to the right finishes the
 * host fragment's activity when DatabaseUpdater reports a parent topic id above zero.
 */
package app.settings;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.database.DatabaseUpdater;
import app.ui.GestureTouchListener;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GestureTouchListener host;

    /**
     * Returning true claims the gesture, so GestureDetector goes on to report the fling.
     */
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        float direction;
        try {
            float y = motionEvent2.getY() - motionEvent.getY();
            float x = motionEvent2.getX() - motionEvent.getX();
            // The larger displacement picks the axis, and a tie goes to the vertical branch. Both
            // distance and speed must exceed 100: for example, dx 150 px at 300 px/s passes, while
            // dx 80 px returns false.
            if (Math.abs(x) > Math.abs(y)) {
                if (Math.abs(x) > 100.0f && Math.abs(velocityX) > 100.0f) {
                    // A swipe to the right closes the screen when there is somewhere to go back to
                    if (x > 0.0f) {
                        if (DatabaseUpdater.getDatabaseHandle().parentTopicId > 0) {
                            this.host.fragment.requireActivity().finish();
                        }
                    }
                    // A qualifying left fling is consumed as well, though it triggers nothing.
                    return true;
                }
                return false;
            } else if (!(Math.abs(y) > 100.0f) || !(Math.abs(velocityY) > 100.0f)) {
                return false;
            } else {
                // Vertical direction of the swipe; no vertical action is bound to it
                if (y > 0.0f) {
                    direction = 1.0f;
                } else {
                    direction = y == 0.0f ? 0.0f : -1.0f;
                }
                return true;
            }
        } catch (Exception e) {
            // Any exception during handling is printed, and the fling is reported as unhandled.
            e.printStackTrace();
            return false;
        }
    }

    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return true;
    }

    public SwipeGestureListener(GestureTouchListener host) {
        this.host = host;
    }
}
