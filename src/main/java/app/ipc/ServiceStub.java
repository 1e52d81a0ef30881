/*
 * Binder base class for a local service object that attaches itself under the given descriptor,
 * with the same call for every kind. Transactions with codes above 0xffffff go first to Binder's
 * own handling; lower codes must carry this descriptor, checked by enforceInterface, before
 * dispatchTransact runs, which returns false unless a subclass overrides it.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceStub extends Binder implements IInterface {
    public ServiceStub(String descriptor, int kind) {
        this.kind = kind;
        if (kind != 1) {
            attachInterface(this, descriptor);
        } else {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 0xffffff) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransact(code, data, reply);
    }

    /* Handler for custom service methods */
    public boolean dispatchTransact(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public final int kind;
}
