/*
 * Holds an optional error as a result value, with two shared instances created at class load
 * unless FutureState.useSafeMode is set, in which case both stay null.
 */
package unnamed;

public final class BooleanResult
{
    public final Throwable error;
    public static BooleanResult falseValue;
    public static BooleanResult trueValue;

    static {
        if (FutureState.useSafeMode) {
            falseValue = null;
            trueValue = null;
        } else {
            falseValue = new BooleanResult(false, null);
            trueValue = new BooleanResult(true, null);
        }
    }

    public BooleanResult(boolean b, Throwable error)
    {
        this.error = error;
    }
}
