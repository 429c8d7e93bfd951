/*
 * Gives callers access to a FunctionDelegate without exposing its owner.
 */
package unnamed;

public interface FunctionDelegateHolder {
    FunctionDelegate getFunctionDelegate();
}
