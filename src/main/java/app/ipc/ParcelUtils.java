package app.ipc;

import android.os.IInterface;
import android.os.Parcel;

public abstract class ParcelUtils {
    // Touches the class loader when the class is initialised.
    static {
        ParcelUtils.class.getClassLoader();
    }

    /**
     * A null interface is written as a null binder, so the reader gets null back rather than a
     * stale object.
     */
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
