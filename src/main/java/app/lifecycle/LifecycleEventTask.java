/*
 * Sends one activity lifecycle event to a remote service as a transaction carrying the activity
 * and the task's timestamp. The run method maps event 0 to transaction code 25, 1 to 30, 2 to 29,
 * 3 to 26, and any other value to 28. Every branch writes the same payload, so the receiver tells
 * events apart only by the code.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

import app.common.CommonUtils;
import app.ipc.ParcelUtils;
import app.wrapper.ActivityHolder;

public final class LifecycleEventTask extends LifecycleTask
{
	public final Activity activity;
	public final LifecycleDispatcher callbacks;
	/**
	 * Set by LifecycleDispatcher to 0 for start, 1 resume, 2 pause, 3 stop and 4 destroy.
	 */
	public final int eventType;
	
	@Override
	public final void run() throws RemoteException
	{
		// every event is sent as its own remote transaction code
		switch (eventType)
		{
			case 0:
			{
				// The service is read from the host when the task runs, not when it is created.
				RemoteService service = callbacks.host.service;
				CommonUtils.checkNotNull(service);
				ActivityHolder holder = new ActivityHolder( activity );
				// The cast requires the host's service to be a RemoteServiceProxy, which supplies
				// the parcel and performs the transaction.
				RemoteServiceProxy proxy = (RemoteServiceProxy) service;
				Parcel data = proxy.obtainData();
				// The payload order is the activity holder as a strong interface, then the
				// timestamp, and the receiver reads it in that order.
				ParcelUtils.writeStrongInterface(data, holder);
				data.writeLong(timestamp);
				proxy.transact(data, 25);
				break;
			}
			case 1:
			{
				RemoteService service = callbacks.host.service;
				CommonUtils.checkNotNull(service);
				ActivityHolder holder = new ActivityHolder( activity );
				RemoteServiceProxy proxy = (RemoteServiceProxy) service;
				Parcel data = proxy.obtainData();
				ParcelUtils.writeStrongInterface(data, holder);
				data.writeLong(timestamp);
				proxy.transact(data, 30);
				break;
			}
			case 2:
			{
				RemoteService service = callbacks.host.service;
				CommonUtils.checkNotNull(service);
				ActivityHolder holder = new ActivityHolder( activity );
				RemoteServiceProxy proxy = (RemoteServiceProxy) service;
				Parcel data = proxy.obtainData();
				ParcelUtils.writeStrongInterface(data, holder);
				data.writeLong(timestamp);
				proxy.transact(data, 29);
				break;
			}
			case 3:
			{
				RemoteService service = callbacks.host.service;
				CommonUtils.checkNotNull(service);
				ActivityHolder holder = new ActivityHolder( activity );
				RemoteServiceProxy proxy = (RemoteServiceProxy) service;
				Parcel data = proxy.obtainData();
				ParcelUtils.writeStrongInterface(data, holder);
				data.writeLong(timestamp);
				proxy.transact(data, 26);
				break;
			}
			// Event 4, the destroy event, and any unexpected value land here with code 28.
			default:
			{
				RemoteService service = callbacks.host.service;
				CommonUtils.checkNotNull(service);
				ActivityHolder holder = new ActivityHolder( activity );
				RemoteServiceProxy proxy = (RemoteServiceProxy) service;
				Parcel data = proxy.obtainData();
				ParcelUtils.writeStrongInterface(data, holder);
				data.writeLong(timestamp);
				proxy.transact(data, 28);
			}
		}
	}
	
	public LifecycleEventTask(
		LifecycleDispatcher callbacks, Activity activity, int event)
	{
		super(callbacks.host, true);
		this.eventType = event;
		this.callbacks = callbacks;
		this.activity = activity;
	}
}
