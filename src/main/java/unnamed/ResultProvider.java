/*
 * Marker interface that adds no methods to Kotlin's Function type.
 */
package unnamed;

import kotlin.Function;

public interface ResultProvider extends Function {}
