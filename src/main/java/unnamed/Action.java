/*
 * Callback with no arguments and no result, triggered by calling execute.
 */
package unnamed;

public interface Action {
    void execute();
}
