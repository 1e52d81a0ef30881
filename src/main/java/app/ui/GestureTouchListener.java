/*
 * Sends each touch on a view to a GestureDetector. The detector's listener, SwipeGestureListener,
 * receives this object, and through it the owning TopicListFragment.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.settings.SwipeGestureListener;

public final class GestureTouchListener implements View.OnTouchListener {
    public final TopicListFragment fragment;
    public final GestureDetector gestureDetector;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return handleTouch(view, event);
    }

    public final boolean handleTouch(View view, MotionEvent event) {
        // Whatever the detector returns decides whether the touch counts as consumed.
        return this.gestureDetector.onTouchEvent(event);
    }

    public GestureTouchListener(TopicListFragment fragment, Context context) {
        this.fragment = fragment;
        this.gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    }

}
