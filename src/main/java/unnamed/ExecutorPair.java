/*
 * Pairs a PoolKey with an Executor. Equality and hashing look only at the key, so two pairs with
 * the same key but different executors are equal and collide in hash-based collections.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorPair {
    public final PoolKey key;

    public final Executor executor;

    public ExecutorPair(PoolKey key, Executor executor) {
        this.key = key;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ExecutorPair) {
            return this.key.equals(((ExecutorPair) other).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
