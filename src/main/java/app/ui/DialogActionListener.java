/*
 * A dialog button handler whose action code picks the effect. Action 0 gives
 * AdFragment.rewardedAd's request a RewardEarnedListener, then passes the request and a wrapper of
 * AppConfig.activity to the ad's a field. Action 1 sets AdFragment.adsLoading. Action 4 opens a
 * confirm dialog whose button runs action 5. Actions 2, 3 and every other code open AboutActivity
 * with CURRENT_TAB set to the slot after settings.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.RemoteException;

import app.settings.AppConfig;
import c3.c3_2;
import c3.f3_2;
import c3.l3_2;
import c3.w2_2;

import ru.ixmelin.obraztsov_develop.codesamples.AboutActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogActionListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        switch (action) {
            case 0:
                c3_2 rewardedAd = AdFragment.rewardedAd;
                // Without a rewardedAd the press does nothing.
                if (rewardedAd != null) {
                    androidx.appcompat.app.AppCompatActivity activity = AppConfig.activity;
                    RewardEarnedListener listener = new RewardEarnedListener();
                    f3_2 request = rewardedAd.c;
                    // The listener is set on the request before the request is passed on, so it is
                    // in place for the calls below.
                    request.b = listener;
                    // A null activity is only reported through l3_2.e; the calls below still run
                    // with it.
                    if (activity == null) {
                        l3_2.e(
                                "The activity for show is null, will proceed with show using the context provided when loading the ad."
                        );
                    }

                    w2_2 implRef = rewardedAd.a;
                    if (implRef != null) {
                        try {
                            implRef.l(request);
                            implRef.p(new a3.b_2(activity));
                        } catch (RemoteException e) {
                            l3_2.g(e);
                        }

                    }
                }
                break;
            case 1:
                AdFragment.adsLoading = true;
                break;
            case 2:
                {
                    // Index 2 when the language tab comes first, else 1, matching the tab order
                    // that AboutTabsLayoutListener builds.
                    int i1 = AboutActivity.hasMultipleLocales() ? 2 : 1;
                    androidx.appcompat.app.AppCompatActivity current = AppConfig.activity;
                    Intent intent = new Intent(current, AboutActivity.class);
                    intent.putExtra("CURRENT_TAB", i1);
                    AppConfig.activity.startActivity(intent);
                    break;
                }
            case 3:
                {
                    int i2 = AboutActivity.hasMultipleLocales() ? 2 : 1;
                    androidx.appcompat.app.AppCompatActivity current = AppConfig.activity;
                    Intent intent = new Intent(current, AboutActivity.class);
                    intent.putExtra("CURRENT_TAB", i2);
                    AppConfig.activity.startActivity(intent);
                    break;
                }
            case 4:
                // Action 5 falls to the default branch, so confirming this dialog opens
                // AboutActivity on the same tab as actions 2 and 3.
                AppConfig.showConfirmDialog(AppConfig.getStringRes(R.string.code_copy_requirement),
                    new DialogActionListener(5), null);
                break;
            default:
                {
                    int i3 = AboutActivity.hasMultipleLocales() ? 2 : 1;
                    androidx.appcompat.app.AppCompatActivity current = AppConfig.activity;
                    Intent intent = new Intent(current, AboutActivity.class);
                    intent.putExtra("CURRENT_TAB", i3);
                    AppConfig.activity.startActivity(intent);
                }
                break;
        }
    }
}
