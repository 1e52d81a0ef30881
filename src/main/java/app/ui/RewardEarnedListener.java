/*
 * Links the reward callback to AdFragment's shared pending task.
 */
package app.ui;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * When the rewarded ad grants its reward, the pending task (if any) runs.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward() {
        // The static is read once into a local, so the null check and the run use the same task.
        Runnable task = AdFragment.pendingTask;
        if (task != null) {
            task.run();
        }
    }
}
