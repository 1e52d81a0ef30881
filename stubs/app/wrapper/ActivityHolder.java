// Stand-in for the Play services wrapper that passes an activity to the measurement service as a
// binder.
package app.wrapper;

import android.app.Activity;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class ActivityHolder extends Binder implements IInterface
{
	public final Activity activity;

	public ActivityHolder( Activity activity )
	{
		this.activity = activity;
	}

	@Override
	public IBinder asBinder()
	{
		return this;
	}
}
