/*
 * Parcelable response carrying an extras bundle, an item array, an int version and metadata,
 * written as one headed object with numbered fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseParcel extends ParcelableBase {

    public static final Parcelable.Creator<ResponseParcel> CREATOR = new ParcelCreator(20);
    public final Bundle extras;
    public final Item[] items;
    public final Metadata metadata;
    public final int version;

    public ResponseParcel(Bundle bundle, Item[] items, int i, Metadata metadata) {
        extras = bundle;
        this.items = items;
        version = i;
        this.metadata = metadata;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // Every field write must sit between beginObjectHeader and finishObjectHeader, which close
        // the block begun here; fields use ids 1 to 4.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeBundle(parcel, 1, extras);
        ParcelWriter.writeTypedArray(parcel, 2, items, i);
        // The version has no helper, so its field header is written by hand with id 3 and length
        // 4, matching the four bytes writeInt adds.
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(version);
        ParcelWriter.writeParcelable(parcel, 4, metadata, i);
        ParcelWriter.finishObjectHeader(beginObjectHeader, parcel);
    }

}
