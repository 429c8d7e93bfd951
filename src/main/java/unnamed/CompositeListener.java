/*
 * Combines Listener and ContinuationCallback into one type that adds nothing of its own.
 */
package unnamed;

public interface CompositeListener extends Listener, ContinuationCallback {
}
