/*
 * Reads protobuf fields that a message does not declare into an UnknownFields store, keyed by tag.
 * Each wire type is read from the reader's CodedInput or the reader itself, and groups are read
 * recursively until their end tag. Stores can also be created, sized, written to an output sink
 * and taken from a message. Checked exceptions from the reader are rethrown through sneakyThrow.
 */
package unnamed;

/**
 * Helper implementing parsing and serialization of {@link UnknownFields}.
 */
public final class UnknownFieldUtil {

  public static UnknownFields newUnknownFields() {
    return UnknownFields.newInstance();
  }

  public static int getUnknownFieldsSize(UnknownFields fs) {
    return fs.getSerializedSize();
  }

  public static boolean parseUnknownField(Object unknownFields, FieldReader reader) {
    try {
      int tag = reader.tag;
      // The low three bits are the wire type and the rest is the field number, so tag 26 means
      // field 3 with wire type 2.
      int fn = tag >>> 3;
      int wt = tag & 7;
      CodedInput input = reader.input;
      switch (wt) {
        case 0: // varint
          reader.expectWireType(0);
          ((UnknownFields) unknownFields).storeField(fn << 3, input.readVarint64());
          return true;
        case 1: // fixed64
          reader.expectWireType(1);
          ((UnknownFields) unknownFields).storeField((fn << 3) | 1, input.readFixed64());
          return true;
        case 2: // length-delimited
          ((UnknownFields) unknownFields).storeField((fn << 3) | 2, reader.readBytes());
          return true;
        case 3: // start group
          {
            UnknownFields group = newUnknownFields();
            // For field 5 the start tag is 43 and the expected end tag is 44.
            int ueg = (fn << 3) | 4; // expected end-group tag.
            while (true) {
              if (reader.peekTag() == Integer.MAX_VALUE) { // EOF
                break;
              }
              if (!parseUnknownField(group, reader)) {
                break; // group end.
              }
            }
            // The loop stops at EOF or at an end-group tag, and the reader keeps that last tag, so
            // anything other than this group's own end tag throws.
            if (ueg != reader.tag) { // end group
              throw new ProtocolException(
                  "Protocol message end-group tag did not match expected tag.");
            }
            group.isMutable = false;
            ((UnknownFields) unknownFields).storeField((fn << 3) | 3, group);
            return true;
          }
        case 4: // end group
          // Returning false tells the enclosing group loop that its group has ended.
          return false;
        case 5: // fixed32
          reader.expectWireType(5);
          ((UnknownFields) unknownFields).storeField((fn << 3) | 5, input.readFixed32());
          return true;
        default:
          throw new WireTypeException();
      }
    } catch (Throwable thrown) {
      // Reader calls may throw checked exceptions; pass them on unchanged.
      throw sneakyThrow(thrown);
    }
  }

  public static void mergeFrom(UnknownFields unknownFields, OutputSink output) {
    unknownFields.writeTo(output);
  }

  public static UnknownFields getUnknownFields(Object message) {
    ProtoMessage m = (ProtoMessage) message;
    return m.unknownFields;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
