/*
 * Abstract Bindable base whose constructor passes null and zero to StubBinder.
 */
package unnamed;

public abstract class BaseHolder extends StubBinder implements Bindable {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    protected BaseHolder() {
        super(null, 0);
    }
}
