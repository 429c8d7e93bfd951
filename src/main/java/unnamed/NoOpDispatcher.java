/*
 * Shared single instance of a DispatcherBase subtype that adds no behaviour.
 */
package unnamed;

public final class NoOpDispatcher extends DispatcherBase {
    public static final NoOpDispatcher INSTANCE = new NoOpDispatcher();
}
