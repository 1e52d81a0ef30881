/*
 * Stores whatever k() receives as AdFragment.interstitialAd and, when its c field is set, passes
 * that field a wrapper around a kind-0 AdCallback; i() only clears the slot.
 */
package app.ui;

import android.os.RemoteException;

import c3.l3_2;
import c3.x0_2;

public final class AdLoaderCallback extends p2.b_2 {
    @Override
    public final void i(j2.j_2 error) {
        AdFragment.interstitialAd = null;
    }

    @Override
    public final void k(Object o) {
        p2.a_2 loaded;
        loaded = AdFragment.interstitialAd = (p2.a_2) o;

        x0_2 ad = (x0_2) loaded;
        AdCallback callback = new AdCallback(0);

        try {
            n2.a0_2 service = ad.c;
            if (service != null) {
                service.M(new n2.p_2(callback));
            }
        } catch (RemoteException e) {
            l3_2.g(e);
        }
    }
}
