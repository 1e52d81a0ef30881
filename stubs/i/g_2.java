// Stand-in for the Google Mobile Ads SDK's runnable that loads a rewarded ad on a background
// executor (case 5 of the class it was merged into).
package i;

import android.content.Context;
import android.os.RemoteException;

import c3.c3_2;
import c3.d3_2;
import c3.l3_2;

public final class g_2 implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final j2.f_2 request;
    public final p2.b_2 callback;
    public final int kind;

    public g_2(Context context, String adUnitId, j2.f_2 request, p2.b_2 callback, int kind) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        c3_2 ad = new c3_2(context, adUnitId);
        try {
            ad.a.q(u2.c_2.c(ad.b, request.a), new d3_2(callback, ad));
        } catch (RemoteException e) {
            l3_2.g(e);
        }
    }
}
