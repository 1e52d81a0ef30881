// Stand-in for the Google Mobile Ads SDK's callback that the settings service calls when ready: it
// marks the manager initialized and tells the queued listeners.
package n2;

import com.google.android.gms.ads.OnInitializationCompleteListener;

public final class l1_2 {
    public final m1_2 manager;

    public l1_2(m1_2 manager) {
        this.manager = manager;
    }

    public void a() {
        synchronized (manager.a) {
            manager.c = false;
            manager.d = true;
            for (OnInitializationCompleteListener listener : manager.b) {
                listener.onInitializationComplete();
            }
            manager.b.clear();
        }
    }
}
