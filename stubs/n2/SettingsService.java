// Stand-in for the Google Mobile Ads SDK's settings service. It has no mediation adapters to start,
// so it reports ready as soon as the main looper runs.
package n2;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c3.a1_2;

public final class SettingsService {
    private l1_2 listener;

    public void m(l1_2 listener) throws RemoteException {
        this.listener = listener;
    }

    public void n(a1_2 adapterCreator) throws RemoteException {
        // No mediation adapters: nothing is created.
    }

    public void w(w1_2 configuration) throws RemoteException {
        // The placeholder ad is the same for every request configuration.
    }

    public void initialize() {
        new Handler(Looper.getMainLooper()).post(listener::a);
    }
}
