/*
 * Holds one shared HolderState instance in a static field.
 */
package unnamed;

public abstract class Holder {
  public static final HolderState holder = new HolderState();
}
