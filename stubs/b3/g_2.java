// Stand-in for the Google Play services preconditions used by the Google Mobile Ads SDK.
package b3;

import android.os.Looper;

public final class g_2 {
    public static Object k(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static void j() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main UI thread.");
        }
    }
}
