package unnamed;

/**
 * Adds modifier flags to FunctionBase and BaseFunction2; isSuspend is redeclared from a supertype.
 */
public interface FunctionModifiers extends FunctionBase, BaseFunction2 {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
