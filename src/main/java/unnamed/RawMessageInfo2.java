/*
 * Bundles a message, an info string and an object array, decoding an int of flags from the start
 * of info; getSyntax maps those flag bits to 1, 2 or 3.
 */
package unnamed;

public final class RawMessageInfo2 implements SchemaInfo {
    public final MessageTemplate message;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo2(GeneratedMessageBase message, String info, Object[] objectsArray) {
        this.message = message;
        this.info = info;
        this.objects = objectsArray;
        // Flags are packed as 13-bit chunks in chars at or above 0xD800, ended by a lower char.
        int value = info.charAt(0);
        if (value < 55296) {
            flags = value;
        } else {
            value = value & '\u1fff';
            int index = 1;

            int bits;
            int next;
            for (bits = 13; (next = info.charAt(index++)) >= '\ud800'; bits += 13) {
                value |= (next & 8191) << bits;
            }

            // The ending char supplies the top bits: chars 0xE001 then 0x0002 give 1 | (2 << 13) =
            // 16385.
            flags = value | next << bits;
        }

    }

    public final MessageTemplate getMessage() {
        return message;
    }

    public final String getInfo() {
        return info;
    }

    public final Object[] getObjects() {
        return objects;
    }

    public final int getSyntax() {
        int value = flags;
        // Bit 1 wins over bit 4: flags 5 give 1, flags 4 give 3, flags 0 give 2.
        if ((value & 1) != 0) {
            return 1;
        } else {
            return (value & 4) == 4 ? 3 : 2;
        }
    }
}
