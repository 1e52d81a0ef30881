/*
 * A click handler on SettingsFragment views: action 0 opens LocalsActivity and every other action
 * opens FontsActivity, each through an explicit intent built from, and started by, the fragment's
 * host activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ru.ixmelin.obraztsov_develop.codesamples.FontsActivity;
import ru.ixmelin.obraztsov_develop.codesamples.LocalsActivity;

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
                final FragmentActivity activity = owner.getActivity();
                Intent intent = new Intent(activity, LocalsActivity.class);
                owner.requireActivity().startActivity(intent);
                break;
            default:
                FragmentActivity activity2 = owner.getActivity();
                Intent intent2 = new Intent(activity2, FontsActivity.class);
                owner.requireActivity().startActivity(intent2);
                break;
        }
    }
}
