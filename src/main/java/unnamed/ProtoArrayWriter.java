/*
 * Encodes protocol-buffer wire format into a caller-supplied byte array, writing from index 0 up
 * to limit. The static compute methods predict how many bytes a tag, varint, string or nested
 * message will take, while the write methods append tags built as field number shifted left three
 * bits plus a wire type, base-128 varints, little-endian fixed-width integers, and length-prefixed
 * strings and bytes. Every write advances the shared position field, so calls must be made in wire
 * order. Array overruns are wrapped in WriteException and, like any other throwable, pass out
 * through rethrow without being declared.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ProtoArrayWriter extends AbstractWriter{

    /**
     * Used only to warn when a string with ill-formed UTF-16 has to be written through the slower
     * fallback.
     */
    public static final Logger logger = Logger.getLogger(ProtoArrayWriter.class.getName());
    /**
     * Read once at class load; when true, writeUInt64NoTag may take its unchecked fast path.
     */
    public static final boolean isUnsafeEnabled = UnsafeUtil.HAS_UNSAFE_ARRAY_OPERATIONS;

    public final byte[] buffer;
    /**
     * Exclusive end of the writable range, equal to the constructor's length.
     */
    public final int limit;
    /**
     * Index of the next byte to write; starts at 0 and only grows.
     */
    public int position;
    public OutputSink delegate;

    public ProtoArrayWriter(byte[] buffer, int length) {
        super();

        int bufferLength = buffer.length;
        // The OR is negative if either length is negative or length exceeds the array size; for a
        // 10-byte array and length 12, 10 - 12 = -2, so the check fails and the constructor
        // throws.
        if ((bufferLength - length | length) < 0) {
            throw new IllegalArgumentException(
                    String.format("Array range is invalid. Buffer.length=%d, offset=%d, length=%d",
                            bufferLength, 0, length));
        }
        this.buffer = buffer;
        position = 0;
        limit = length;
    }

    public static int computeTagSize(int fieldNumber) {
        // The wire type sits in the three low bits, which none of the size checks look at, so
        // shifting without it gives the same byte count.
        return computeUInt32SizeNoTag(fieldNumber << 3);
    }

    public static int computeStringSize(String value) {
        int length;
        try {
            // Unpaired surrogates make the exact count throw; the fallback uses String.getBytes,
            // the same bytes writeString emits for such strings, so both agree on size.
            length = Utf8Codec.encodedLength(value);
        } catch (IllFormedSurrogateException IFSe) {
            length = value.getBytes(Charsets.UTF_8).length;
        }
        // Prefix plus payload: a 6-byte encoding needs a 1-byte length varint, giving 7.
        return computeUInt32SizeNoTag(length) + length;
    }

    public static int computeUInt64SizeNoTag(long j) {
        int iComputeUInt32SizeNoTag;
        long j2 = j;
        // Values below 128 fit in a single byte.
        if (((-128) & j2) == 0) {
            return 1;
        }
        if (j2 < 0) {
            // A negative long has bit 63 set, needing ten 7-bit groups.
            return 10;
        }
        // Binary search over bit positions: if anything at bit 35 or above is set, at least six
        // bytes are needed and the top part is shifted down to count the rest.
        if (((-34359738368L) & j2) != 0) {
            j2 >>>= 28;
            iComputeUInt32SizeNoTag = 6;
        } else {
            iComputeUInt32SizeNoTag = 2;
        }
        if (((-2097152) & j2) != 0) {
            iComputeUInt32SizeNoTag += 2;
            j2 >>>= 14;
        }
        // For 300, no bit at 35, 21 or 14 and up is set, so the count stays at 2, matching its
        // two-byte varint.
        return ((-16384) & j2) != 0 ? iComputeUInt32SizeNoTag + 1 : iComputeUInt32SizeNoTag;
    }

    public static int computeUInt32SizeNoTag(int i) {
        // Each test masks off seven more low bits: bits 7, 14, 21 and 28 and above decide 2, 3, 4
        // or 5 bytes, so 300 gives 2 and any negative int gives 5.
        if ((i & (-128)) == 0) {
            return 1;
        }
        if ((i & (-16384)) == 0) {
            return 2;
        }
        if (((-2097152) & i) == 0) {
            return 3;
        }
        if ((i & 0xf0000000) == 0) {
            return 4;
        }
        return 5;
    }

    public static int computeMessageSize(int i, MessageLite messageLite, MessageSchema schema) {
        int tagSize = computeUInt32SizeNoTag(i << 3);
        // the tag is counted twice
        int tagsSize = tagSize + tagSize;
        MessageLite users = messageLite;
        GeneratedMessage message = (GeneratedMessage) users;
        // -1 marks a size not yet computed; the schema computes it once and it is cached on the
        // message so later calls reuse it.
        int size = message.cachedSize;
        if (size == -1) {
            size = schema.computeSize(users);
            message.cachedSize = size;
        }
        return tagsSize + size;
    }

    public static int computeInt32SizeNoTag(int value) {
        if (value >= 0) {
            // Sizes for non-negative values match the unsigned varint, since their sign bit is
            // clear.
            return computeUInt32SizeNoTag(value);
        }
        // negative values take ten bytes
        return 10;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable obj) throws T {
        throw (T) obj;
    }

    public final void writeRawBytes(byte[] bytes, int length) {
        ProtoArrayWriter protoArrayWriter = this;
        byte[] bytes2 = bytes;
        int length2 = length;
        try {
            try {
                // Copies length bytes from the start of the source into the buffer at position;
                // position moves only after the copy succeeds.
                System.arraycopy(bytes2, 0, protoArrayWriter.buffer, protoArrayWriter.position, length2);
                protoArrayWriter.position += length2;
            } catch (IndexOutOfBoundsException e) {
                // Error code 2 with position, limit and requested length describes the overrun.
                throw new WriteException(2,
                        String.format("Pos: %d, limit: %d, len: %d", position, limit, length2), e);
            }
        } catch (Throwable obj) {
            throw rethrow(obj);
        }
    }

    public final void writeTag(int fieldNumber, int wireType) {
        // Field 1 with wire type 2 gives 1 << 3 | 2 = 10, written as the single byte 0x0A.
        writeUInt32NoTag(fieldNumber << 3 | wireType);
    }

    public final void writeFixed64NoTag(long value) {
        long value2 = value;
        try {
            try {
                byte[] bArr = this.buffer;
                int i = this.position;
                // Little-endian: the lowest byte goes first, each later byte shifted eight more
                // bits.
                bArr[i] = (byte) (value2 & 255);
                bArr[i + 1] = (byte) ((value2 >> 8) & 255);
                bArr[i + 2] = (byte) ((value2 >> 16) & 255);
                bArr[i + 3] = (byte) ((value2 >> 24) & 255);
                bArr[i + 4] = (byte) ((value2 >> 32) & 255);
                bArr[i + 5] = (byte) ((value2 >> 40) & 255);
                bArr[i + 6] = (byte) ((value2 >> 48) & 255);
                this.position = i + 8;
                bArr[i + 7] = (byte) (255 & (value2 >> 56));
            } catch (IndexOutOfBoundsException e) {
                throw new WriteException(2,
                        String.format("Pos: %d, limit: %d, len: %d", position, limit, 1), e);
            }
        } catch (Throwable obj) {
            throw rethrow(obj);
        }
    }

    public final void writeFixed32(int fieldNumber, int i2) {
        // Wire type 5 marks a 32-bit fixed-width value.
        writeUInt32NoTag(fieldNumber << 3 | 5);
        writeFixed32NoTag(i2);
    }

    public final void writeUInt64(int fieldNumber, long value) {
        // Wire type 0 marks a varint, so the tag is just the shifted field number.
        writeUInt32NoTag(fieldNumber << 3);
        writeUInt64NoTag(value);
    }

    public final void writeFixed32NoTag(int value) {
        int i2 = value;
        try {
            try {
                byte[] bArr = this.buffer;
                int i = this.position;
                // Same little-endian layout as the 64-bit version, over four bytes.
                bArr[i] = (byte) (i2 & 255);
                bArr[i + 1] = (byte) ((i2 >> 8) & 255);
                bArr[i + 2] = (byte) ((i2 >> 16) & 255);
                this.position = i + 4;
                bArr[i + 3] = (byte) ((i2 >> 24) & 255);
            } catch (IndexOutOfBoundsException e) {
                throw new WriteException(2,
                        String.format("Pos: %d, limit: %d, len: %d", position, limit, 1), e);
            }
        } catch (Throwable obj) {
            throw rethrow(obj);
        }
    }

    public final void writeRawByte(byte i) {
        try {
            try {
                byte[] bArr = this.buffer;
                int i2 = this.position;
                this.position = i2 + 1;
                bArr[i2] = i;
            } catch (IndexOutOfBoundsException e) {
                throw new WriteException(2,
                        String.format("Pos: %d, limit: %d, len: %d", position, limit, 1), e);
            }
        } catch (Throwable obj) {
            throw rethrow(obj);
        }
    }

    public final void writeString(int i, String string) {
        IndexOutOfBoundsException indexOutOfBoundsException;
        String value = string;
        try {
            writeUInt32NoTag(i << 3 | 2);
            int positionStart = this.position;
            try {
                // A UTF-16 char never takes more than three UTF-8 bytes, so if length*3 and length
                // need the same varint size, the prefix size is fixed whatever the real byte
                // count; 10 chars give 30 and 10, both one byte, while 50 chars give 150 (two
                // bytes) against 50 (one byte) and take the else branch.
                int capacity = computeUInt32SizeNoTag(value.length() * 3);
                int encodedLength = computeUInt32SizeNoTag(value.length());
                // when the length prefix size is known up front, encode in place after it
                if (encodedLength == capacity) {
                    this.position = this.position + encodedLength;
                    // Encoding starts after the reserved prefix and returns the index just past
                    // the last written byte.
                    int encode = Utf8Codec.encode(value, this.buffer, this.position, this.limit - this.position);
                    this.position = positionStart;
                    // Goes back to write the real byte count in the reserved space: with
                    // positionStart 5, a 1-byte prefix and 6 encoded bytes, encode returns 12 and
                    // the length is 12 - 5 - 1 = 6.
                    writeUInt32NoTag((encode - positionStart) - encodedLength);
                    this.position = encode;
                } else {
                    // Sizes differ, so the exact encoded length is computed first and written
                    // before encoding.
                    writeUInt32NoTag(Utf8Codec.encodedLength(value));
                    this.position = Utf8Codec.encode(value, this.buffer, this.position, this.limit - this.position);
                }
                return;
            } catch (IllFormedSurrogateException obj) {
                IllFormedSurrogateException illFormedSurrogateException = obj;
                // Discards any partial prefix or payload; the tag written before positionStart is
                // kept.
                this.position = positionStart;
                logger.logp(Level.WARNING, "com.google.protobuf.CodedOutputStream", "inefficientWriteStringNoTag", "Converting ill-formed UTF-16. Your Protocol Buffer will not round trip correctly!", illFormedSurrogateException);
                // getBytes handles the ill-formed string, and computeStringSize counts the same
                // bytes.
                byte[] bytes = value.getBytes(Charsets.UTF_8);
                int length;
                try {
                    length = bytes.length;
                    writeUInt32NoTag(length);
                    writeRawBytes(bytes, length);
                    return;
                } catch (IndexOutOfBoundsException e) {
                    indexOutOfBoundsException = e;

                    throw new WriteException(indexOutOfBoundsException);
                }

            } catch (IndexOutOfBoundsException e2) {
                indexOutOfBoundsException = e2;

                throw new WriteException(indexOutOfBoundsException);
            }
        } catch (Throwable obj2) {
            throw rethrow(obj2);
        }
    }

    public final void writeFixed64(int i, long fixed64) {
        // Wire type 1 marks a 64-bit fixed-width value.
        writeUInt32NoTag(i << 3 | 1);
        writeFixed64NoTag(fixed64);
    }

    public final void writeBytes(int i, ByteString byteString) {
        // Wire type 2 marks a length-delimited field: the byte count is written before the raw
        // bytes.
        writeUInt32NoTag(i << 3 | 2);
        writeUInt32NoTag(byteString.size());
        AbstractMessageLite literal = (AbstractMessageLite) byteString;
        writeRawBytes(literal.bytes, literal.size());
    }

    public final void writeUInt32NoTag(int i) {
        int i2 = i;
        try {
            while (true) {
                try {
                    // Seven bits per byte, lowest first, with bit 128 set on every byte but the
                    // last; for 300 this writes 0xAC then 0x02.
                    if ((i2 & (-128)) != 0) {
                        byte[] bArr = this.buffer;
                        int i4 = this.position;
                        this.position = i4 + 1;
                        bArr[i4] = (byte) ((i2 & 127) | 128);
                        // The unsigned shift lets negative ints end after five bytes instead of
                        // looping forever.
                        i2 >>>= 7;
                    } else {
                        byte[] bArr2 = this.buffer;
                        int i5 = this.position;
                        this.position = i5 + 1;
                        bArr2[i5] = (byte) i2;
                        return;
                    }
                } catch (IndexOutOfBoundsException e) {
                    throw new WriteException(2,
                            String.format("Pos: %d, limit: %d, len: %d", position, limit, 1), e);
                }
            }
        } catch (Throwable obj) {
            throw rethrow(obj);
        }
    }

    public final void writeUInt64NoTag(long j) {
        try {
            long j2 = j;
            boolean z = isUnsafeEnabled;
            // A 64-bit varint never exceeds ten bytes, so with at least ten bytes left before
            // limit the loop can skip bounds checks.
            if (z && this.limit - this.position >= 10) {
                while (true) {
                    if ((j2 & (-128)) != 0) {
                        UnsafeUtil.putByte(this.buffer, this.position, (byte) ((((int) j2) & 127) | 128));
                        this.position = this.position + 1;
                        j2 >>>= 7;
                    } else {
                        UnsafeUtil.putByte(this.buffer, this.position, (byte) ((int) j2));
                        this.position = this.position + 1;
                        return;
                    }
                }
            } else {
                // Otherwise each store is array-checked, and an overrun becomes a WriteException.
                while (true) {
                    try {
                        if ((j2 & (-128)) != 0) {
                            byte[] bArr = this.buffer;
                            int i3 = this.position;
                            this.position = i3 + 1;
                            bArr[i3] = (byte) ((((int) j2) & 127) | 128);
                            j2 >>>= 7;
                        } else {
                            byte[] bArr2 = this.buffer;
                            int i4 = this.position;
                            this.position = i4 + 1;
                            bArr2[i4] = (byte) ((int) j2);
                            return;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        throw new WriteException(2,
                                String.format("Pos: %d, limit: %d, len: %d", position, limit, 1), e);
                    }
                }
            }
        } catch (Throwable obj) {
            throw rethrow(obj);
        }
    }

}
