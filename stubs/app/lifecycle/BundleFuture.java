// Stand-in for the measurement library's holder of a bundle that the host's thread hands to a
// waiting caller.
package app.lifecycle;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BundleFuture
{
	private final CountDownLatch done = new CountDownLatch( 1 );
	private volatile Bundle bundle;

	public void complete( Bundle bundle )
	{
		this.bundle = bundle;
		done.countDown();
	}

	/** Waits up to millis for complete; returns its bundle, or null if it has not come. */
	public Bundle await( long millis )
	{
		try
		{
			done.await( millis, TimeUnit.MILLISECONDS );
		}
		catch ( InterruptedException e )
		{
			Thread.currentThread().interrupt();
		}
		return bundle;
	}
}
