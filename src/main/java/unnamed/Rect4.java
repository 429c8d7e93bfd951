package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class Rect4 implements Parcelable {
  public static final Parcelable.Creator<Rect4> CREATOR = new ParcelCreatorFactory( 14 );

  public final int left, top;
  public final int right, bottom;


  /**
   * Reads in the order writeToParcel writes: left, top, right, bottom. Changing only one side
   * would swap values.
   */
  public Rect4(Parcel p){
    final int l = p.readInt(), t = p.readInt(),
        r = p.readInt(), b = p.readInt();

    left   = l;
    top    = t;
    right  = r;
    bottom = b;
  }


  @Override
  public boolean equals(Object obj){
    if ( obj == this )
      return true;

    if ( !( obj instanceof Rect4 ) )
      return false;

    Rect4 o = (Rect4) obj;

    if ( left != o.left )
      return false;

    if ( top != o.top )
      return false;

    if ( bottom != o.bottom )
      return false;

    return ( right == o.right );
  }

  @Override
  public int hashCode(){
    // The hash order differs from the field order. That is fine while equals compares the same
    // four fields.
    return Arrays.hashCode( new Object[] {bottom, left, top, right} );
  }

  @Override
  public int describeContents(){ return 0; }

  @Override
  public void writeToParcel(Parcel dest, int flags){
    dest.writeInt( left ); dest.writeInt( top );
    dest.writeInt( right ); dest.writeInt( bottom );
  }

}
