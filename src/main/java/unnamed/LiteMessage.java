/*
 * Message class with three private fields and one shared default instance, which is registered
 * with ProtoMessage when the class loads. dynamicMethod answers the runtime's numbered requests
 * with that instance, new instances or schema data.
 */
package unnamed;

public final class LiteMessage extends ProtoMessage {

  private static final LiteMessage DEFAULT_INSTANCE = new LiteMessage();

  // Message fields keep their names because the protobuf runtime looks them up reflectively.
  private int zze;
  private int zzf;
  private long zzg = -1L;

  static {
    ProtoMessage.registerDefaultInstance(LiteMessage.class, DEFAULT_INSTANCE);
  }

  public static LiteMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int methodToInvoke) {
    // Codes are shifted down by one: 1 gives byte 1, 3 gives the message info, 4 a new empty
    // message, 5 a FieldInfo and 6 the default instance; 2 and any other code give null.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        {
          Object[] objects =
              new Object[] {
                "", "", ProtoFields.FIELD_NAME, "",
              };
          return new RawMessageInfo(
              DEFAULT_INSTANCE,
              "",
              objects);
        }
      case 3:
        return new LiteMessage();
      case 4:
        return new FieldInfo(12);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

}
