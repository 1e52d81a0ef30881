/*
 * Immutable bundle holding a LicenseChecker, the policy and listener for a check, and the server's
 * response code, signed data and signature, so all inputs of one license check travel together.
 */
package app.license;

import callback.LicenseListener;
import policy.LicensePolicy;

public final class LicenseCheckRequest {
    public final LicenseChecker checker;
    public final LicensePolicy policy;
    public final LicenseListener listener;
    public final int responseCode;
    public final String signedData;
    public final String signature;

    public LicenseCheckRequest(LicenseChecker checker, LicensePolicy policy, LicenseListener listener, int responseCode, String signedData, String signature) {
        this.checker = checker;
        this.policy = policy;
        this.listener = listener;
        this.responseCode = responseCode;
        this.signedData = signedData;
        this.signature = signature;
    }
}
