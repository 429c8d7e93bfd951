/*
 * Marker interface extending Kotlin's Function type; declares no members.
 */
package unnamed;

import kotlin.Function;

public interface BufferedSource extends Function {
}
