package ipc;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes optional parcelables the way binder calls expect them: a presence flag, then the value. */
public final class ParcelUtil {
    private ParcelUtil() {
    }

    public static void write(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
