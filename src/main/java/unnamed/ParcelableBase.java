/*
 * Parcelable base that reports zero, meaning no special contents, for every subclass.
 */
package unnamed;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
