/*
 * Lazily creates one ThreadScope per thread and keeps it in a ThreadLocal, so repeated calls on
 * one thread return the same instance.
 */
package unnamed;

public abstract class ThreadBoundState {
    public static final ThreadLocal LOCAL = new ThreadLocal();

    public static ThreadScope getOrCreate() {
        ThreadScope result = (ThreadScope) LOCAL.get();
        if (result == null) {
            result = new ThreadScopeImpl(Thread.currentThread());
            LOCAL.set(result);
        }
        return result;
    }
}
