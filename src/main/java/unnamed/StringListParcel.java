/*
 * A Parcelable holding a string list and a text value. It is written as one header-framed record,
 * with the list as field 1 and the text as field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class StringListParcel
  extends ParcelableBase
{
  public static final Parcelable.Creator<StringListParcel> CREATOR = new ParcelCreatorFactory(6);
  public final List stringList;
  public final String text;
  
  public StringListParcel(ArrayList paramArrayList, String paramString)
  {
    stringList = paramArrayList;
    text = paramString;
  }
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // Outer header wrapping the whole object
    int i = 20293;
    paramInt = ParcelWriter.beginHeader(i, paramParcel);
    List localList = stringList;
    // A null list writes nothing for field 1, so the field is absent from the parcel rather than
    // written as null.
    if (localList != null)
    {
      i = 1;
      int j = ParcelWriter.beginHeader(i, paramParcel);
      paramParcel.writeStringList(localList);
      ParcelWriter.finishHeader(j, paramParcel);
    }
    String str = text;
    ParcelWriter.writeString(paramParcel, 2, str);
    // Closes the outer header opened at the start, using the position saved there, after both
    // fields are written.
    ParcelWriter.finishHeader(paramInt, paramParcel);
  }
}
