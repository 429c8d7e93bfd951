/*
 * Mutable parse-state holder: an index starting at -1 and three boolean flags.
 */
package unnamed;

public final class ParseFlags {

  public int index = -1;
  public boolean hasNext;
  public boolean isComplete;
  public boolean isEmpty;

  public ParseFlags() {
  }
}
