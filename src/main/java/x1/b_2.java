package x1;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import app.ui.AdFragment;

/**
 * Case 12: when the rewarded ad grants its reward, the pending task (if any) runs.
 */
public final class b_2 implements OnUserEarnedRewardListener {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onUserEarnedReward() {
        Runnable task = AdFragment.pendingTask;
        if (task != null) {
            task.run();
        }
    }
}
