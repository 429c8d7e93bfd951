/*
 * Tests whether an int value is accepted by this matcher.
 */
package unnamed;

public interface CodeMatcher {
   boolean accepts(int value);
}
