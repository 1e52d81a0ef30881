// Stand-in for the Google Mobile Ads SDK's interstitial ad. The network fills every request with a
// placeholder ad, reported when the main looper runs.
package p2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c3.x0_2;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, j2.f_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.k(new x0_2()));
    }
}
