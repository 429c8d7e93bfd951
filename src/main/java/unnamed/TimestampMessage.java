/*
 * Message type with one shared default instance, created and registered with GeneratedMessageBase
 * when the class loads. dynamicMethod answers the base class's requests by operation number.
 */
package unnamed;

public final class TimestampMessage extends GeneratedMessageBase {
  private static final TimestampMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TimestampMessage();
    GeneratedMessageBase.registerDefault(TimestampMessage.class, DEFAULT_INSTANCE);
  }
  private int bitField0;
  private int first;
  /**
   * Every new instance, the default included, starts with timestamp -1 rather than 0.
   */
  private long timestamp = -1L;

  public static TimestampMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Returns the init flag, message info, a new instance, a builder or the default instance by operation.
  @Override
  public final Object dynamicMethod(int i) {
    // Operation numbers start at 1: 1 gives byte 1, 3 the q91 object, 4 a new instance, 5 a
    // SharedMessageBuilder and 6 the default instance. Any other number, 2 included, gives null.
    int ordinal = i - 1;
    if (ordinal == 0) {
      return (byte) 1;
    }
    if (ordinal != 2) {
      if (ordinal != 3) {
        if (ordinal != 4) {
          return ordinal != 5 ? null : DEFAULT_INSTANCE;
        }
        return new SharedMessageBuilder(12);
      }
      return new TimestampMessage();
    }
    Object[] objArr = new Object[4];
    objArr[0] = "";
    objArr[1] = "";
    objArr[2] = KindVerifier.INSTANCE;
    objArr[3] = "";
    return new q91(DEFAULT_INSTANCE, "", objArr);
  }
}
