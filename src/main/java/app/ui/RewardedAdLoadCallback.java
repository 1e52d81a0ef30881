/*
 * Stores each loaded rewarded ad in the static AdFragment.rewardedAd and clears it when a load
 * fails.
 */
package app.ui;

import c3.c3_2;

/**
 * Keeps the loaded rewarded ad and hooks AdCallback(1) to it; a load failure clears the stored
 * reference.
 */
public final class RewardedAdLoadCallback extends p2.b_2 {
    @Override
    public final void i(j2.j_2 error) {
        // A failed load also drops any ad stored before.
        AdFragment.rewardedAd = null;
    }

    @Override
    public final void k(Object o) {
        c3_2 ad = AdFragment.rewardedAd = (c3_2) o;
        ad.c.a = new AdCallback(1);
    }
}
