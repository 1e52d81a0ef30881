package u1;

import android.util.Log;

import callback.LicenseListener;

/**
 * Case 0 is the app's licence callback: it only logs the outcome, and the app goes on as the free
 * build.
 */
public final class a_2 implements LicenseListener {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void allow(int reason) {
        Log.i("LICENSE", "allow");
    }

    @Override
    public void dontAllow(int reason) {
        Log.i("LICENSE", "dontAllow " + reason);
    }

    @Override
    public void applicationError(int errorCode) {
        Log.i("LICENSE", "applicationError " + errorCode);
    }
}
