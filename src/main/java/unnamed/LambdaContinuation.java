/*
 * A continuation that always reports an arity of 2. When it has no completion, it prints itself
 * through LambdaRenderer instead of the superclass text.
 */
package unnamed;

public abstract class LambdaContinuation extends BaseContinuation implements ArityAware {
    private final int arity;

    public LambdaContinuation(Continuation continuation) {
        super(continuation);
        this.arity = 2;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // A null completion means the lambda form is printed. Any continuation with a completion
        // falls back to BaseContinuation's string.
        if (getCompletion() == null) {
            Reflection.factory.getClass();
            String strRender = LambdaRenderer.render(this);
            Intrinsics.checkNotNullExpressionValue(strRender, "renderLambdaToString(this)");
            return strRender;
        }
        return super.toString();
    }
}
