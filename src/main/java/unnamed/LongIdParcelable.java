/*
 * Parcelable holder of one long value. Only that long is written to a Parcel, and instances are
 * compared and hashed by it alone. Its CREATOR is obtained from ParcelCreatorFactory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LongIdParcelable implements ParcelableType {
    public static final Parcelable.Creator<LongIdParcelable> CREATOR = new ParcelCreatorFactory(12);

    public final long value;

    public LongIdParcelable(long value) {
        this.value = value;
    }

    @Override
    public final int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof LongIdParcelable) {
            return this.value == ((LongIdParcelable) o).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash of a one-element array, which equals 31 plus Long.hashCode(value), so equal values
        // give equal hashes, as equals requires.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.writeLong(this.value);
    }
}
