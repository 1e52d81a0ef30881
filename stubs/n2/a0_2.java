// Stand-in for the Google Mobile Ads SDK's interstitial ad manager. A shown placeholder ad closes at
// once: its callback hears shown, then dismissed, when the main looper runs.
package n2;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public final class a0_2 {
    private p_2 callback;

    public void M(p_2 callback) throws RemoteException {
        this.callback = callback;
    }

    public void P(a3.b_2 activity) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.a.l();
            callback.a.h();
        });
    }
}
