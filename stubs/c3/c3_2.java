// Stand-in for the Google Mobile Ads SDK's rewarded ad: a is its loader and player, b the context
// it is loaded with, c its callbacks.
package c3;

import android.content.Context;

public final class c3_2 {
    public final w2_2 a = new w2_2();
    public final Context b;
    public final f3_2 c = new f3_2();

    public c3_2(Context context, String adUnitId) {
        this.b = context;
    }
}
