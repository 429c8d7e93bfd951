/*
 * Contract for reading shorts and ints from a binary source and skipping bytes.
 */
package unnamed;

import java.io.IOException;

public interface BinaryReader {
  short readShort() throws IOException;

  int readInt() throws IOException;

  long skip(long bytesToSkip) throws IOException;
}
