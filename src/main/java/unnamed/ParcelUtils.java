/*
 * Static helpers for Parcel I/O. They write a possibly null binder, reject parcels with unread
 * data, and read a Parcelable preceded by an int presence marker.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ParcelUtils {

    @SuppressWarnings("WeakerAccess")
    public static final int FLAGS_NONE = 0;

    static {
        ParcelUtils.class.getClassLoader();
    }

    public static void writeNullableBinder(@NonNull Parcel parcel, @Nullable IInterface binder) {
        // A null interface is written as a null strong binder rather than skipped.
        parcel.writeStrongBinder(binder == null ? null : binder.asBinder());
    }

    public static void enforceFullyConsumed(@NonNull Parcel parcel) {
        final int avail = parcel.dataAvail();
        // Any bytes left after reading make the parcel invalid; the message reports how many
        // remain.
        if (avail > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + avail);
        }
    }

    public static Parcelable readNullableParcelable(@NonNull Parcel parcel, @NonNull Parcelable.Creator creator) {
        // The writer must put an int before each value: 0 means null, and any other value means
        // the creator reads the object that follows.
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }
}
