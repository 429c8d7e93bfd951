/*
 * Wraps a private copy of a byte array so that equality and hashing follow the bytes' contents,
 * which lets arrays serve as map or set keys.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayWrapper {
    public final byte[] bytes;

    /**
     * Copies only the first i bytes; an i larger than bArr.length makes arraycopy throw
     * IndexOutOfBoundsException.
     */
    public ByteArrayWrapper(byte[] bArr, int i) {
        byte[] bArr2 = new byte[i];
        this.bytes = bArr2;
        System.arraycopy(bArr, 0, bArr2, 0, i);
    }

    public static ByteArrayWrapper of(byte[] bArr) {
        if (bArr != null) {
            return new ByteArrayWrapper(bArr, bArr.length);
        }
        throw new NullPointerException("data must be non-null");
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ByteArrayWrapper)) {
            return false;
        }
        return Arrays.equals(((ByteArrayWrapper) obj).bytes, this.bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return TextUtil.concat("Bytes(", ByteFormatter.format(this.bytes), ")");
    }
}
