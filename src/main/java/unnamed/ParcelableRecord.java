/*
 * Parcelable record of an id, version, name, title and url, created through a shared creator
 * factory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends ParcelableFields {
  public static final Parcelable.Creator<ParcelableRecord> CREATOR;

  static {
    CREATOR = new ParcelCreatorFactory(15);
  }

  public ParcelableRecord(int id, int version, String name, String title, String url) {
    super(id, version, name, title, url);
  }

  @Override
  public final int describeContents() {
    // Returns zero, declaring that the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Parcels are read sequentially, so the creator must read these five fields back in this same
    // order.
    parcel.writeInt(id);
    parcel.writeInt(version);
    parcel.writeString(name);
    parcel.writeString(title);
    parcel.writeString(url);
  }
}
