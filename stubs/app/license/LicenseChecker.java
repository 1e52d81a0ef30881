// Stand-in for the licensing library's checker: a connection to the licensing service that sends
// the queued checks, watches each for a 10-second timeout and hands the answer to its validator.
package app.license;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Random;

import ipc.LicensingService;
import policy.LicensePolicy;

public final class LicenseChecker implements ServiceConnection {
    public static final Random j = new SecureRandom();
    public LicensingService a;
    public final Context c;
    public final c4.g_2 d;
    public final String f;
    public final String g;
    public final Queue<c4.d_2> i = new LinkedList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<LicenseTimeoutMonitor, c4.d_2> sent = new HashMap<>();

    // The key would check the service's signatures; the app ships a placeholder that is no key.
    public LicenseChecker(Context context, c4.g_2 policy, String key) {
        // The key is never read, whereas the licensing library's checker decodes it into a public
        // key here and throws IllegalArgumentException when that fails.
        this.c = context;
        this.d = policy;
        this.f = context.getPackageName();
        this.g = versionOf(context, f);
    }

    public static String versionOf(Context context, String packageName) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // A check that could not be sent gets no answer.
    public synchronized void b(c4.d_2 validator) {
        validator.b(LicensePolicy.RETRY);
    }

    public synchronized void c() {
        c4.d_2 validator;
        while ((validator = i.poll()) != null) {
            Log.i("LicenseChecker", "Calling checkLicense on service for " + validator.e);
            // The request holds what is reported when no answer comes in time.
            LicenseTimeoutMonitor monitor = new LicenseTimeoutMonitor(this,
                    new LicenseCheckRequest(this, validator.a, validator.c, LicensePolicy.RETRY, null, null));
            sent.put(monitor, validator);
            a.checkLicense(validator.d, validator.e, monitor);
        }
    }

    public synchronized void onResult(LicenseTimeoutMonitor monitor, int responseCode, String signedData, String signature) {
        handler.removeCallbacks(monitor.timeoutTask);
        c4.d_2 validator = sent.remove(monitor);
        if (validator != null) {
            validator.a(responseCode, signedData, signature);
            unbindWhenDone();
        }
    }

    public synchronized void onTimeout(LicenseTimeoutMonitor monitor) {
        c4.d_2 validator = sent.remove(monitor);
        if (validator != null) {
            Log.w("LicenseChecker", "Check timed out.");
            validator.b(monitor.request.responseCode);
            unbindWhenDone();
        }
    }

    private void unbindWhenDone() {
        if (sent.isEmpty() && i.isEmpty() && a != null) {
            c.unbindService(this);
            a = null;
        }
    }

    // No store is installed here, so the binder is null and the in-process stand-in serves.
    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder service) {
        a = new LicensingService(c);
        c();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        a = null;
    }
}
