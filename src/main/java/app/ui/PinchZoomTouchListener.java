/*
 * Reads pinch distance and one-finger swipes from raw MotionEvents. The last pinch distance is
 * kept in the fragment's scaleFactor, where -1 or 0 means there is no baseline yet. A zoom change
 * goes both to the WebView's text zoom and to Settings2. A pointer-up action resets the baseline.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import app.database.DatabaseUpdater;
import app.settings.Settings2;

// Two fingers change the text zoom; a swipe to the right closes the screen.
public final class PinchZoomTouchListener implements View.OnTouchListener {
    public final SampleHtmlFragment fragment;
 
    public PinchZoomTouchListener(SampleHtmlFragment fragment) {
        this.fragment = fragment;
    }

    public float startX;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int pointerCount = event.getPointerCount();
        if (pointerCount == 2) {
            // Masked action 2 is a move, and only moves change the zoom. The first move only
            // records the finger distance as the baseline.
            if ((event.getAction() & 255) == 2) {
                double x = event.getX(0) - event.getX(1);
                double y = event.getY(0) - event.getY(1);
                double distance = Math.sqrt((y * y) + (x * x));
                double previousDistance = fragment.scaleFactor;
                if (previousDistance == -1.0d || previousDistance == 0.0d) {
                    fragment.scaleFactor = distance;
                    return false;
                }
                double ratio = (distance / previousDistance) * 100.0d;
                // Changes under 5% are ignored and keep the old baseline, so slow pinches add up
                // until they cross it. For example, a distance growing from 200 px to 212 px gives
                // a ratio of 106, which turns scale 100 into 106.
                if (Math.abs(ratio - 100.0d) >= 5.0d) {
                    int textScale = Settings2.getTextScale();
                    int newScale = (int) Math.round(((double) textScale) * ratio / 100.0d);
                    if (textScale != newScale) {
                        fragment.webView.getSettings().setTextZoom(newScale);
                        Settings2.setTextScale(newScale);
                        fragment.scaleFactor = distance;
                        return true;
                    }
                }
            }
        } else if (pointerCount == 1) {
            int action = event.getAction();
            if (action != 0) {
                // A finger lifted more than 450 px to the right of where it went down finishes the
                // activity, but only below the root topic (parentTopicId > 0).
                if (action == 1 && event.getX() - startX > 450.0f && DatabaseUpdater.getDatabaseHandle().parentTopicId > 0) {
                    fragment.requireActivity().finish();
                    return true;
                }
            } else {
                startX = event.getX();
            }
        }
        if ((event.getAction() & 255) == 1) {
            fragment.scaleFactor = -1.0d;
        }
        return false;
    }
}
