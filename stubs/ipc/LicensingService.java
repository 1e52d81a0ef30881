// Stand-in for the store's licensing service, run in process: it refuses every check. The answer
// comes later on the main thread, with the signed data in LicenseResponse's format; there is no
// key, so the signature is empty.
package ipc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.license.LicenseChecker;
import app.license.LicenseResponse;
import policy.LicensePolicy;

public final class LicensingService {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LicensingService(Context context) {
        this.context = context;
    }

    public void checkLicense(int nonce, String packageName, LicenseResultListener listener) {
        LicenseResponse data = new LicenseResponse();
        // In order: the answer, the nonce, the package, its version, the user and the time.
        data.protocolVersion = LicensePolicy.NOT_LICENSED;
        data.retryCount = nonce;
        data.signedData = packageName;
        data.signature = LicenseChecker.versionOf(context, packageName);
        data.userId = "";
        data.timestamp = System.currentTimeMillis();
        String signedData = data.toString();
        Log.i("LicensingService", "Refusing the licence check for " + packageName);
        handler.post(() -> listener.verifyLicense(LicensePolicy.NOT_LICENSED, signedData, ""));
    }
}
