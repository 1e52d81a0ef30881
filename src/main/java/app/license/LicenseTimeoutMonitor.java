/*
 * Listener for one license check that schedules a timeout task on the checker's handler as soon as
 * it is created.
 */
package app.license;

import android.util.Log;

import androidx.appcompat.widget.j_2;

public final class LicenseTimeoutMonitor extends ipc.LicenseResultListener {
    public final LicenseChecker checker;
    public final LicenseCheckRequest request;
    public final j_2 timeoutTask;

    public LicenseTimeoutMonitor(LicenseChecker checker, LicenseCheckRequest request) {
        this.checker = checker;
        this.request = request;
        // The task is kept in a field because removing it from the handler needs this same
        // Runnable instance.
        this.timeoutTask = new j_2(this, 18, checker);
        Log.i("LicenseChecker", "Start monitoring timeout.");
        // Fire the timeout task after 10 seconds unless it is removed first.
        checker.handler.postDelayed(this.timeoutTask, 10000L);
    }
}
