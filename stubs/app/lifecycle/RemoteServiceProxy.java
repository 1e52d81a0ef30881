// Stand-in for the measurement library's proxy to the measurement service: it builds request
// parcels and sends them over the service's binder.
package app.lifecycle;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements RemoteService
{
	private static final String DESCRIPTOR = "app.lifecycle.RemoteService";

	private final IBinder remote;

	public RemoteServiceProxy( IBinder remote )
	{
		this.remote = remote;
	}

	public Parcel obtainData()
	{
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken( DESCRIPTOR );
		return data;
	}

	/**
	 * Sends data as transaction code and recycles it. Returns the reply, read past the service's
	 * exception header.
	 */
	public Parcel transact( Parcel data, int code ) throws RemoteException
	{
		Parcel reply = Parcel.obtain();
		try
		{
			remote.transact( code, data, reply, 0 );
			reply.readException();
		}
		finally
		{
			data.recycle();
		}
		return reply;
	}
}
