// Stand-in for the Google Mobile Ads SDK's settings manager (one per process): it starts the ads
// service and tells the queued listeners once that service reports it is ready.
package n2;

import android.content.Context;

import com.google.android.gms.ads.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class m1_2 {
    private static m1_2 instance;

    public final Object a = new Object();
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    // Initializing / initialized.
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public SettingsService f;
    public final j2.n_2 g = new j2.n_2(-1, -1);

    public static synchronized m1_2 c() {
        if (instance == null) {
            instance = new m1_2();
        }
        return instance;
    }

    public void a(Context context) {
        if (f == null) {
            f = new SettingsService();
        }
    }

    // The initialization status: whether the service has reported ready.
    public boolean b() {
        synchronized (a) {
            return d;
        }
    }

    public void e(Context context) {
        f.initialize();
    }
}
