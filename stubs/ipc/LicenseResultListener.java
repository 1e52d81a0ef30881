// Stand-in for the licensing library's result listener: the licensing service answers a check
// through it. Every listener is a LicenseTimeoutMonitor, which hands the answer to its checker.
package ipc;

import app.license.LicenseTimeoutMonitor;

public class LicenseResultListener {
    public void verifyLicense(int responseCode, String signedData, String signature) {
        LicenseTimeoutMonitor monitor = (LicenseTimeoutMonitor) this;
        monitor.checker.onResult(monitor, responseCode, signedData, signature);
    }
}
