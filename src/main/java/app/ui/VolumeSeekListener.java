/*
 * Turns every seek bar progress change into a stored text scale and refreshes the owner's size
 * label. fromUser is ignored, so the steps that ProgressStepRunnable posts are saved too.
 */
package app.ui;

import android.widget.SeekBar;

import app.settings.Settings2;

/**
 * Listening fontSizeSeekBar
 */

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final SettingsFragment owner;

    public VolumeSeekListener(final SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStartTrackingTouch(final SeekBar fontSizeSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar fontSizeSeekBar) {
    }

    @Override
    public void onProgressChanged(final SeekBar fontSizeSeekBar, final int progress,
                                  final boolean fromUser) {
        // The scale is progress plus 30, so progress 70 stores 100.
        Settings2.setTextScale(30 + progress);
        owner.updateFontSizeLabel();
    }
}
