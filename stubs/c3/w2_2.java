// Stand-in for the Google Mobile Ads SDK's rewarded ad loader and player. A request is filled with a
// placeholder ad; a shown one grants its reward and closes at once. Both answer when the main
// looper runs.
package c3;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import n2.g1_2;

public final class w2_2 {
    private f3_2 callbacks;

    public void q(g1_2 request, d3_2 callback) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(callback::onAdLoaded);
    }

    public void l(f3_2 callbacks) throws RemoteException {
        this.callbacks = callbacks;
    }

    public void p(a3.b_2 activity) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            callbacks.a.l();
            callbacks.b.onUserEarnedReward();
            callbacks.a.h();
        });
    }
}
