package app.ui;

import android.view.ViewTreeObserver;

import app.util.BillingEventFactory;
import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;

/**
 * Runs on every global layout pass; the width and tab-count guard makes the fill happen at most
 * once while the widget stays populated.
 */
public final class MainActivityLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final MainActivity activity;

    public MainActivityLayoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        MainActivity activity = this.activity;
        // the tabs are filled once the widget has been laid out and is still empty
        if (activity.tabWidget.getWidth() > 0
                && activity.tabWidget.getTabCount() == 0)
        {
            BillingEventFactory.fillTabs(activity.tabHost, activity);
        }
    }
}
