// Stand-in for the licensing library's validator of one check: it checks the service's signed data
// against the check's nonce, package and version, then has the policy record the outcome and tells
// the callback.
package c4;

import android.util.Log;

import app.license.LicenseResponse;
import callback.LicenseListener;
import policy.LicensePolicy;

public final class d_2 {
    public final LicensePolicy a;
    public final f2.e_2 b;
    public final LicenseListener c;
    public final int d;
    public final String e;
    public final String f;

    public d_2(LicensePolicy policy, f2.e_2 limiter, LicenseListener callback, int nonce, String packageName, String versionCode) {
        this.a = policy;
        this.b = limiter;
        this.c = callback;
        this.d = nonce;
        this.e = packageName;
        this.f = versionCode;
    }

    // The service's answer. No key is shipped, so the signature is not checked.
    public void a(int responseCode, String signedData, String signature) {
        if (responseCode != LicensePolicy.LICENSED && responseCode != LicensePolicy.NOT_LICENSED) {
            c.applicationError(responseCode);
            return;
        }
        LicenseResponse data;
        try {
            data = LicenseResponse.parse(signedData);
        } catch (IllegalArgumentException ex) {
            data = null;
        }
        // The fields carry the answer, the nonce, the package and the version, in that order.
        if (data == null || data.protocolVersion != responseCode || data.retryCount != d
                || !e.equals(data.signedData) || !f.equals(data.signature)) {
            Log.e("LicenseValidator", "Response does not match the request.");
            b(LicensePolicy.NOT_LICENSED);
            return;
        }
        b(responseCode);
    }

    public void b(int responseCode) {
        a.b(responseCode);
        if (a.a()) {
            c.allow(responseCode);
        } else {
            c.dontAllow(responseCode);
        }
    }
}
