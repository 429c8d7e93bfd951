/*
 * A thread-safe pool of reusable items kept in one ArrayDeque that also serves as the lock. obtain
 * reuses a pooled item or builds a new PoolItem.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ObjectPool {
    public final ArrayDeque pool;

    public ObjectPool(int i) {
        // An argument of 1 starts with initial capacity 0. Any other value uses the default
        // capacity.
        if (i != 1) {
            this.pool = new ArrayDeque();
        } else {
            char[] cArr = CharPool.EMPTY_CHARS;
            this.pool = new ArrayDeque(0);
        }
    }

    public final PoolItem obtain() {
        PoolItem poolItem;
        synchronized (this.pool) {
            poolItem = (PoolItem) this.pool.poll();
        }
        return poolItem == null ? new PoolItem() : poolItem;
    }

    public final synchronized void recycle(Recyclable recyclable) {
        // Key and value are cleared so pooled entries do not keep references alive. This path has
        // no size cap.
        recyclable.value = null;
        recyclable.key = null;
        synchronized (this.pool) {
            this.pool.offer(recyclable);
        }
    }

    public final void release(PoolItem poolItem) {
        synchronized (this.pool) {
            // Pooled items are capped at 10. An eleventh release is dropped.
            if (this.pool.size() < 10) {
                this.pool.offer(poolItem);
            }
        }
    }
}
