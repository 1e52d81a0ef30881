// Stand-in for the Play services writer of the tagged parcel layout that ParcelReader reads: a
// header int per field (low 16 bits the id, high 16 bits the size, 0xFFFF when the size follows as
// an int) and then its data. A null value is left out, so the reader keeps its default.
package parcelreader;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelWriter {
    /** Starts an object; pass the returned position to end once its fields are written. */
    public static int begin(Parcel parcel) {
        return begin(parcel, 0);
    }

    public static void end(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        parcel.writeInt(8 << 16 | id);
        parcel.writeLong(value);
    }

    /** Writes a String, IBinder, Bundle, List, Parcelable[] or Parcelable field. */
    public static void write(Parcel parcel, int id, Object value, int flags) {
        if (value == null) {
            return;
        }
        int start = begin(parcel, id);
        if (value instanceof String) {
            parcel.writeString((String) value);
        } else if (value instanceof IBinder) {
            parcel.writeStrongBinder((IBinder) value);
        } else if (value instanceof Bundle) {
            parcel.writeBundle((Bundle) value);
        } else if (value instanceof List) {
            parcel.writeList((List) value);
        } else if (value instanceof Parcelable[]) {
            parcel.writeTypedArray((Parcelable[]) value, flags);
        } else {
            ((Parcelable) value).writeToParcel(parcel, flags);
        }
        end(parcel, start);
    }

    // Writes a header whose size follows as an int, to be filled in by end.
    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
