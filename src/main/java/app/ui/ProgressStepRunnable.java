package app.ui;

import android.widget.ProgressBar;

/**
 * Moves the font size bar by one step on the UI thread
 */

public final class ProgressStepRunnable implements Runnable {
    public final boolean increase;
    public final BackgroundTask task;

    public ProgressStepRunnable(final BackgroundTask task, final boolean increase) {
        this.task = task;
        this.increase = increase;
    }

    @Override
    public void run() {
        final ProgressBar pb = ((SettingsFragment) task.owner).fontSizeSeekBar;
        final int progress = pb.getProgress();
        // Moves by 5 per run; ProgressBar keeps the value inside its range.
        pb.setProgress(progress + (increase ? 5 : -5));
    }
}
