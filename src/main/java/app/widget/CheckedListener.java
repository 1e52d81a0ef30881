/*
 * Saves the dark theme switch's new state and restarts the settings fragment under AppThemeDark
 * when it is on or AppTheme when it is off.
 */
package app.widget;

import android.widget.CompoundButton;

import app.settings.Settings2;
import app.ui.SettingsFragment;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

/**
 * Case 2: the dark theme switch stores the choice and restarts the settings screen themed.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final int kind;

    public CheckedListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The choice is saved before the restart, so the restarted screen comes after the stored
        // setting has changed.
        Settings2.setDarkTheme(isChecked);
        fragment.restartWithTheme(isChecked ? R.style.AppThemeDark : R.style.AppTheme);
    }
}
