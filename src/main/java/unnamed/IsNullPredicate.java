/*
 * Shared one-argument function that returns Boolean TRUE when its argument is null and FALSE
 * otherwise.
 */
package unnamed;

public final class IsNullPredicate extends LambdaBase implements ExceptionCallback {
    public final static IsNullPredicate INSTANCE;

    static {
        INSTANCE = new IsNullPredicate();
    }

    public IsNullPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object arg) {
        return Boolean.valueOf(arg == null);
    }
}
