/*
 * Computes a MAC with the keyset's primary entry. The result is the primary's key bytes followed
 * by that entry's MAC output, joined by Base64Codec.concat.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * Implementation of {@link MacPrimitive} that prefixes the result of the keyset's primary primitive
 * with the primary key's prefix bytes.
 */
public final class CompositeKeysetPrimitive implements MacPrimitive {
    public final RequestData requestData;

    public CompositeKeysetPrimitive(RequestData keyset) {
        this.requestData = keyset;
    }

    @Override
    public final byte[] computeMac(byte[] tag, byte[] data) throws GeneralSecurityException {
        RequestData requestData = this.requestData;
        KeyEntry primary = requestData.primary;
        // A keyset with no primary has no prefix or primitive to use, so the call fails with
        // GeneralSecurityException.
        if (primary == null) {
            throw new GeneralSecurityException("keyset without primary key");
        }
        byte[][] byteArr = new byte[2][];
        byte[] bArr = primary.keyBytes;
        // The prefix is copied before joining; a null prefix stays null in slot 0.
        byteArr[0] = bArr == null ? null : Arrays.copyOf(bArr, bArr.length);
        byteArr[1] = ((MacPrimitive) requestData.primary.primitive).computeMac(tag, data);
        return Base64Codec.concat(byteArr);
    }
}
