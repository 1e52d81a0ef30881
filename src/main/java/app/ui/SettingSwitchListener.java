/*
 * Persists a settings switch to the shared preferences on each change: kind 0 writes
 * "showLineNumbersKey", 1 writes "lastIdTopic" and any other kind writes "showBackBotton". The
 * value is read from the stored switch, not from the callback argument.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.database.DatabaseUpdater;
import app.settings.Settings2;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SwitchCompat switchView;

    public SettingSwitchListener(SwitchCompat switchView, int kind) {
        this.kind = kind;
        this.switchView = switchView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0:
                Boolean value = switchView.isChecked();

                SharedPreferences sp_ = Settings2.getPrefs();
                SharedPreferences.Editor editor = sp_.edit();
                editor.putBoolean("showLineNumbersKey", value.booleanValue());
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();
                return;
            case 1:
                // Checked stores the current database handle's parentTopicId; unchecked stores -1.
                int newValue = switchView.isChecked()
                    ? DatabaseUpdater.getDatabaseHandle().parentTopicId
                    : -1;

                SharedPreferences sp = Settings2.getPrefs();
                SharedPreferences.Editor editor2 = sp.edit();
                editor2.putInt("lastIdTopic", newValue);
                editor2.apply();
                return;
            default:
                boolean checked = switchView.isChecked();

                SharedPreferences sp1 = Settings2.getPrefs();
                SharedPreferences.Editor editor3 = sp1.edit();
                editor3.putBoolean("showBackBotton", checked);
                editor3.apply();
                return;
        }
    }
}
