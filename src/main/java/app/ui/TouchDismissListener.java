package app.ui;

import android.view.MotionEvent;
import android.view.View;

import app.settings.AppConfig;

/**
 * Слушатель касаний: при любом жесте выставляет флаг {@code AppConfig.licenseStale}
 * и вызывает {@code AppConfig.getLicense()}, не поглощая событие.
 */
public final class TouchDismissListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppConfig.licenseStale = true;
        AppConfig.getLicense();
        // Returning false leaves the event to the view's other handlers.
        return false;
    }
}
