// Stand-in for the measurement library's host: it holds the bound measurement service and runs
// the posted tasks one at a time, in order, on its own thread.
package app.lifecycle;

import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LifecycleHost
{
	public volatile RemoteService service;

	private final ExecutorService executor = Executors.newSingleThreadExecutor( runnable -> {
		Thread thread = new Thread( runnable, "LifecycleHost" );
		thread.setDaemon( true );
		return thread;
	} );

	public void post( LifecycleTask task )
	{
		executor.execute( () -> {
			try
			{
				task.run();
			}
			catch ( RemoteException e )
			{
				if ( task.logFailure )
					Log.w( "LifecycleHost", "Measurement service call failed", e );
			}
		} );
	}
}
