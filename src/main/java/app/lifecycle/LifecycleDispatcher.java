/*
 * Turns each activity lifecycle callback into a task posted to the host. Start, resume, pause,
 * stop and destroy become event tasks with codes 0, 1, 2, 3 and 4. Creation and state saving
 * become state tasks instead. State saving also waits for the posted task's result before
 * returning.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class LifecycleDispatcher
	implements Application.ActivityLifecycleCallbacks
{
	public final LifecycleHost host;
	
	@Override
	public final void onActivityCreated(Activity activity, Bundle savedState)
	{
		// Creation carries the saved bundle, which is null when the activity starts fresh.
		host.post(new LifecycleStateTask(this, savedState, activity));
	}

	@Override
	public final void onActivityDestroyed(Activity activity)
	{
		host.post(new LifecycleEventTask(this, activity, 4));
	}

	@Override
	public final void onActivityPaused(Activity activity)
	{
		host.post(new LifecycleEventTask(this, activity, 2));
	}

	@Override
	public final void onActivityResumed(Activity activity)
	{
		host.post(new LifecycleEventTask(this, activity, 1));
	}

	@Override
	public final void onActivitySaveInstanceState( Activity activity,
		Bundle storage)
	{
		// The future is handed to the posted task and awaited with 50. A null result leaves the
		// framework's bundle untouched; otherwise its entries are merged in.
		BundleFuture saveState = new BundleFuture();
		host.post( new LifecycleStateTask( this, activity, saveState ) );
		
		Bundle savedState = saveState.await(50L);
		if ( savedState != null )
			storage.putAll(savedState);
	}

	@Override
	public final void onActivityStarted(Activity activity)
	{
		host.post( new LifecycleEventTask( this, activity, 0 ) );
	}

	@Override
	public final void onActivityStopped(Activity activity)
	{
		host.post( new LifecycleEventTask( this, activity, 3 ) );
	}
	
	public LifecycleDispatcher( LifecycleHost host )
	{
		this.host = host;
	}
}
