package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.v_2;

import ru.ixmelin.obraztsov_develop.codesamples.FontsActivity;
import ru.ixmelin.obraztsov_develop.codesamples.LocalsActivity;

/**
 * Action 0 opens the locale list; any other value opens the font list.
 */
public final class SettingsNavigationListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment owner;

    public SettingsNavigationListener(SettingsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                final int noFlag = SettingsFragment.NO_FLAG;
                final v_2 activity = owner.k();
                Intent intent = new Intent(activity, LocalsActivity.class);
                owner.J().startActivity(intent);
                break;
            default:
                v_2 activity2 = owner.k();
                Intent intent2 = new Intent(activity2, FontsActivity.class);
                owner.J().startActivity(intent2);
                break;
        }
    }
}
