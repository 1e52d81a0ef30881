/*
 * A touch handler for a held step button: ACTION_DOWN raises owner.pendingChange and starts a
 * BackgroundTask with a direction flag, and ACTION_UP or ACTION_CANCEL lowers the flag again.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public final class RepeatTouchListener implements View.OnTouchListener
{
    public final SettingsFragment owner;
    public final ImageButton button;

    public RepeatTouchListener(
        SettingsFragment owner,
        ImageButton button)
    {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final boolean onTouch(
        View view, MotionEvent event)
    {
        boolean isInc = true;
        SettingsFragment owner = this.owner;
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                    {
                        // the change repeats in the background while the button is held
                        isInc = view == button;
                        // pendingChange stays true until ACTION_UP or ACTION_CANCEL clears it.
                        owner.pendingChange = true;
                        // pinchBaseDistance is reset to 200 before each new task starts.
                        owner.pinchBaseDistance = 200;
                        Boolean[] values = new Boolean[] { isInc };
                        new BackgroundTask(owner).execute(values);
                    }
                    break;
            case MotionEvent.ACTION_UP:
                    owner.pendingChange = false;
                    view.performClick();
                    break;
            case MotionEvent.ACTION_CANCEL:
                    owner.pendingChange = false;
                    break;
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
