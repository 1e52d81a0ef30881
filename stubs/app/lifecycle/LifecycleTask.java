// Stand-in for the measurement library's base of the tasks its host runs against the measurement
// service.
package app.lifecycle;

import android.os.RemoteException;

public abstract class LifecycleTask
{
	// When the task was made, which is when its event happened.
	public final long timestamp;
	// Whether the host logs a failed service call of this task.
	public final boolean logFailure;

	public LifecycleTask( LifecycleHost host, boolean logFailure )
	{
		this.timestamp = System.currentTimeMillis();
		this.logFailure = logFailure;
	}

	public abstract void run() throws RemoteException;
}
