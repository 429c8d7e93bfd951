package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class StringKey implements EmptyConstants
{
  /**
   * NONE wraps a null value.
   */
  public static final StringKey NONE = new StringKey( null );
  public final String value;

  public StringKey(String str){
    value = str;
  }

  @Override
  public boolean equals(Object obj){
    if ( obj == this )
      return true;

    if ( !( obj instanceof StringKey ) )
      return false;

    StringKey other = (StringKey) obj;

    return Objects.equals( value, other.value );
  }

  @Override
  public int hashCode(){
    // Arrays.hashCode accepts a null element, so NONE hashes without error.
    return Arrays.hashCode( new Object[] {value} );
  }

}
