// Stand-in for the Google Mobile Ads SDK's two background executors.
package c3;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class h3_2 {
    public static final Executor a = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor b = AsyncTask.SERIAL_EXECUTOR;
}
