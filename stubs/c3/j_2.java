// Stand-in for the Google Mobile Ads SDK's flag registry (static flags k, l) and its flag reader
// (the instance n2.o_2.d.c).
package c3;

import android.content.Context;

public final class j_2 {
    // Allow the background paths of initialization and rewarded loading.
    public static final o_2 k = new o_2(false);
    public static final o_2 l = new o_2(false);

    public static void a(Context context) {
        // The flags are plain values: there is nothing to read from the context.
    }

    public Object a(o_2 flag) {
        return flag.c();
    }
}
