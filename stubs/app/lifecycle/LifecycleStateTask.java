// Stand-in for the measurement library's task that sends a created activity's saved state to the
// measurement service (transaction 27), or asks the service for the state to save (transaction
// 31) and hands it to a BundleFuture.
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.ParcelUtils;
import app.wrapper.ActivityHolder;

public final class LifecycleStateTask extends LifecycleTask
{
	private final LifecycleDispatcher callbacks;
	private final Activity activity;
	private final Bundle savedState;
	private final BundleFuture saveState;

	public LifecycleStateTask( LifecycleDispatcher callbacks, Bundle savedState, Activity activity )
	{
		this( callbacks, activity, savedState, null );
	}

	public LifecycleStateTask( LifecycleDispatcher callbacks, Activity activity, BundleFuture saveState )
	{
		this( callbacks, activity, null, saveState );
	}

	private LifecycleStateTask( LifecycleDispatcher callbacks, Activity activity, Bundle savedState,
		BundleFuture saveState )
	{
		super( callbacks.host, true );
		this.callbacks = callbacks;
		this.activity = activity;
		this.savedState = savedState;
		this.saveState = saveState;
	}

	@Override
	public void run() throws RemoteException
	{
		RemoteServiceProxy proxy = (RemoteServiceProxy) callbacks.host.service;
		Parcel data = proxy.obtainData();
		ParcelUtils.writeStrongInterface( data, new ActivityHolder( activity ) );
		if ( saveState == null )
			data.writeBundle( savedState );
		data.writeLong( timestamp );
		Parcel reply = proxy.transact( data, saveState == null ? 27 : 31 );
		if ( saveState != null )
			saveState.complete( reply.readBundle() );
		reply.recycle();
	}
}
