/*
 * Turns a raw value into a Boolean for a named flag. Boolean inputs pass through and strings are
 * matched against the shared true and false patterns. Any other input, including null or a string
 * that matches neither pattern, gives null.
 */
package unnamed;

public final class BooleanFlag extends FlagBase {
  public BooleanFlag(FlagContext flagContext, String flagName, Boolean defValue) {
    super(flagContext, flagName, defValue);
  }

  @Override
  public final Object parse(Object v) {
    Boolean bool;
    Boolean noValue = null;

    if (v instanceof Boolean) {
      bool = (Boolean) v;
    } else if (v instanceof String) {
      String str = (String) v;

      if (BooleanPatterns.truePattern.matcher(str).matches()) {
        bool = Boolean.TRUE;
      } else if (BooleanPatterns.falsePattern.matcher(str).matches()) {
        bool = Boolean.FALSE;
      } else {
        bool = noValue;
      }
    } else {
      bool = noValue;
    }

    // Only a value that matched or passed through returns here; every other path ends with null.
    if (bool != null) {
      return bool;
    }

    // v is neither a Boolean nor a recognised boolean string.
    String prefix = flagContext.prefix;
    if (prefix != null) {
      prefix.isEmpty();
    }
    String.valueOf(v);

    return noValue;
  }
}
