/*
 * An ad callback whose kind picks the slot it clears: 0 works on AdFragment.interstitialAd, any
 * other value on rewardedAd. For a non-zero kind, h() also drops pendingTask and calls
 * AdFragment.loadAds(); for kind 0, l() also calls Settings2.reduceNoAdCount(5).
 */
package app.ui;

import app.settings.Settings2;

public final class AdCallback extends b.a_2 {
    public final int kind;

    public AdCallback(int kind) {
        super(null);
        this.kind = kind;
    }

    @Override
    public final void j() {
    }

    @Override
    public final void h() {
        switch (kind) {
            case 0:
                AdFragment.interstitialAd = null;
                break;
            default:
                AdFragment.rewardedAd = null;
                AdFragment.pendingTask = null;
                AdFragment.loadAds();
                break;
        }
    }

    @Override
    public final void l() {
        switch (kind) {
            case 0:
                AdFragment.interstitialAd = null;
                Settings2.reduceNoAdCount(5);
                break;
            default:
                AdFragment.rewardedAd = null;
                break;
        }
    }
}
