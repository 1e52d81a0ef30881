/*
 * On a dialog button press, switches the host AboutActivity's tab bar to index 2 when several
 * locales exist, else 1, which in AboutTabsLayoutListener's tab order is the slot right after
 * settings.
 */
package app.ui;

import android.content.DialogInterface;

import ru.ixmelin.obraztsov_develop.codesamples.AboutActivity;

public final class AboutTabClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment owner;

    public AboutTabClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final AboutActivity activity = (AboutActivity) owner.requireActivity();
        int i2 = AboutActivity.hasMultipleLocales() ? 2 : 1;
        activity.tabHost.setCurrentTab(i2);
    }
}
