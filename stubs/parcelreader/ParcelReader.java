// Stand-in for the Play services reader of the tagged parcel layout. Each field is a header int
// (low 16 bits the field id, high 16 bits the size in bytes, 0xFFFF meaning the size follows as an
// int) and then its data; an object is one such header holding its fields.
package parcelreader;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

public final class ParcelReader {
    public static int readFieldSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    public static void checkFieldSize(Parcel parcel, int header, int expected) {
        int size = readFieldSize(parcel, header);
        if (size != expected) {
            // Throws BadParcelableException here, where SafeParcelReader throws its own
            // ParseException.
            throw new BadParcelableException(
                    "Field " + (header & 0xFFFF) + " has size " + size + ", expected " + expected);
        }
    }

    /** Reads the object header and returns the position where the object's fields end. */
    public static int readObjectEnd(Parcel parcel) {
        // Any header id is accepted and the end is not checked against the parcel's size, unlike
        // Play services' SafeParcelReader, which throws when the header is not the object header
        // or the end lies past the data.
        int size = readFieldSize(parcel, parcel.readInt());
        return parcel.dataPosition() + size;
    }

    public static void checkEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException(
                    "Object should end at " + end + " but was read to " + parcel.dataPosition());
        }
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readFieldSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readInt(Parcel parcel, int header) {
        checkFieldSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    public static String readString(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readString);
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readStrongBinder);
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readBundle);
    }

    public static ArrayList readArrayList(Parcel parcel, int header) {
        return read(parcel, header, p -> p.readArrayList(ParcelReader.class.getClassLoader()));
    }

    public static Object readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        return read(parcel, header, creator::createFromParcel);
    }

    // A field of size 0 is null. Otherwise the position ends up at the field's end whatever the
    // value read took.
    private static <T> T read(Parcel parcel, int header, Function<Parcel, T> reader) {
        int size = readFieldSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = reader.apply(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }
}
