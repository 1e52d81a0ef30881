// Stand-in for the Google Mobile Ads SDK's logger: writes to android.util.Log.
package c3;

import android.util.Log;

public final class l3_2 {
    private static final String TAG = "Ads";

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void d(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void e(String message) {
        Log.w(TAG, message);
    }

    public static void f(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void g(Throwable t) {
        Log.w(TAG, "Could not call the ad service.", t);
    }
}
