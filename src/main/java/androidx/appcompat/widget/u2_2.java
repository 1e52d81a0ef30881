package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;

import app.ui.LangSelectFragment;

/**
 * A language row's touch listener: lifting the finger ends a drag that the row's move button
 * began and redraws the list.
 */
public final class u2_2 implements View.OnTouchListener {
    public final LangSelectFragment fragment;

    public u2_2(LangSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && fragment.draggedHolder != null) {
            fragment.draggedHolder = null;
            fragment.adapter.refresh();
        }
        return false;
    }
}
