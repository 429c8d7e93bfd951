/*
 * Holds a static Class reference to the libcore Memory class.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryAccess {
  public static final Class<?> memoryClass = Memory.class;
}
