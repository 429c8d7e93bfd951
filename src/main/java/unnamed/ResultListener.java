/*
 * Single-method callback that receives a ProgressMessage result.
 */
package unnamed;

public interface ResultListener {
    void onResult(ProgressMessage result);
}
