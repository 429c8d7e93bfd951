/*
 * Writes a source object into a destination object, reporting failure as an IOException.
 */
package unnamed;

import java.io.IOException;

public interface ObjectWriter {
    void writeTo(Object src, Object dest) throws IOException;
}
