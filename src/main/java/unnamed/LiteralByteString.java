/*
 * Wraps a byte array as a ByteSequence and reads the size and bytes straight from that array, at
 * offset 0. Equality compares content: sizes must match, and two empty sequences are equal. Two
 * LiteralByteStrings are compared byte by byte, after a quick rejection when both cached hashes
 * are nonzero and differ. Any other ByteSequence is compared by calling its own equals.
 */
package unnamed;

/**
 * An immutable sequence of bytes backed by a byte array.
 */
public class LiteralByteString extends ByteSequence {

    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        // getClass throws NullPointerException on a null array, so construction fails early; the
        // array is stored as given.
        bytes.getClass(/* null check */);
        this.bytes = bytes;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public byte internalByteAt(int index) {
        return bytes[index];
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteSequence)) {
            return false;
        }
        if (this.size() != ((ByteSequence) other).size()) {
            return false;
        }
        if (this.size() == 0) {
            return true;
        }

        if (other instanceof LiteralByteString) {
            LiteralByteString literalOther = (LiteralByteString) other;
            int thisHash = this.hash;
            int thatHash = literalOther.hash;

            // The hash shortcut applies only when both hashes are nonzero; equal hashes still need
            // the byte loop.
            if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
                return false;
            }

            int length = this.size();
            if (length > literalOther.size()) {
                throw new IllegalArgumentException("Length too large: " + length + this.size());
            }
            if (length > literalOther.size()) {
                throw new IllegalArgumentException(Util.concat("Ran off end of other: 0, ", length, ", ",
                        literalOther.size()));
            }
            byte[] thisBytes = this.bytes;
            byte[] thatBytes = literalOther.bytes;
            // getOffset returns 0 here, so two 3-byte arrays are compared at indices 0, 1 and 2.
            int thisLimit = getOffset() + length;


            for (int thisIndex = getOffset(), thatIndex = literalOther.getOffset(); thisIndex < thisLimit; thisIndex++, thatIndex++) {
                if (thisBytes[thisIndex] != thatBytes[thatIndex]) {
                    return false;
                }
            }
            return true;
        } else {
            // Passing the comparison to the other sequence's equals lets that type apply its own
            // rules.
            return other.equals(this);
        }
    }

    public int getOffset() {
        return 0;
    }

}
