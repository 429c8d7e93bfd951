/*
 * Static bridge between generated messages and UnknownFields. It creates empty sets, reads a
 * message's stored unknown fields, sizes and writes them, and decodes one wire field into an
 * UnknownFields set keyed by its full tag. Groups are decoded by recursion until their matching
 * end-group tag.
 */
package unnamed;

public final class UnknownFieldMerger {
	public static UnknownFields newBuilder() {
		return UnknownFields.createEmpty();
	}

	public static UnknownFields getUnknownFields(Object obj) {
		return ((GeneratedMessageBase) obj).storedUnknownFields;
	}

	public static int getSerializedSize(UnknownFields fields) {
		return fields.computeSize();
	}

	public static void writeFieldsTo(UnknownFields fields, FieldWriter writer) {
		fields.writeAll(writer);
	}

	// Stores the field at the reader's current tag; returns false when an end-group tag is reached.
	public static boolean mergeFieldFrom(Object obj, FieldReader reader) {
		try {
			int tag = reader.currentTag;
			// A tag packs the field number above three wire-type bits: tag 26 is field 3 with wire
			// type 2. Each stored key rebuilds a tag from the number and the type.
			int number = tag >>> 3;
			InputDecoder input = reader.stream;
			boolean retVal = true;
			switch (tag & 7) {
			case 0:
				reader.expectWireType(0);
				Long varint = input.readVarint64();
				((UnknownFields) obj).putField(number << 3, varint);
				break;
			case 1:
				reader.expectWireType(1);
				Long fixed64 = input.readFixed64Value();
				((UnknownFields) obj).putField((number << 3) | 1, fixed64);
				break;
			case 2:
				ByteSequence bytes = reader.readByteString();
				((UnknownFields) obj).putField((number << 3) | 2, bytes);
				break;
			case 3:
				UnknownFields group = UnknownFields.createEmpty();
				int startTag = number << 3;
				int endTag = startTag | 4;
				// Fills group until input ends, which nextFieldNumber signals with
				// Integer.MAX_VALUE, or until a nested call meets an end-group tag. The current
				// tag must then equal number << 3 | 4: for field 3 that is 28.
				while (reader.nextFieldNumber() != Integer.MAX_VALUE && mergeFieldFrom(group, reader)) {
				}
				if (endTag != reader.currentTag) {
					throw new ProtocolFormatException("Protocol message end-group tag did not match expected tag.");
				}
				// Marks the finished group immutable before it is stored.
				group.mutable = false;
				((UnknownFields) obj).putField(startTag | 3, group);
				break;
			case 4:
				// An end-group tag stores nothing and returns false, which stops the enclosing
				// group loop.
				retVal = false;
				break;
			case 5:
				reader.expectWireType(5);
				Integer fixed32 = input.readFixed32Value();
				((UnknownFields) obj).putField((number << 3) | 5, fixed32);
				break;
			default:
				throw new WireTypeException();
			}
			return retVal;
		} catch (Throwable th) {
			// Rethrows any exception unchanged, checked ones included, through the unchecked
			// generic cast in sneakyThrow.
			throw sneakyThrow(th);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
