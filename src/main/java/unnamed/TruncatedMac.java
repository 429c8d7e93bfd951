package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class TruncatedMac implements MacFunction {
  public final MacPrimitive delegate;
  public final int tagSize;

  /**
   * Rejects tag sizes under 10 bytes, then runs one compute on empty data so any failure for this
   * size shows up at construction.
   */
  public TruncatedMac(MacPrimitive mac, int tagSize) throws GeneralSecurityException {
    delegate = mac;
    this.tagSize = tagSize;

    // Check that tagSize is valid.
    if (tagSize < 10) {
      throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
    }

    // Probe the primitive once with the requested tag size.
    mac.compute(tagSize, new byte[0]);
  }

  // Computes the message authentication code (MAC).
  @Override
  public final byte[] computeMac(byte[] data) throws GeneralSecurityException {
    return delegate.compute(tagSize, data);
  }
}
