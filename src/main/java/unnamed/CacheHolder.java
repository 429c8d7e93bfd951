/*
 * Holds two shared constants: an empty cache entry and a zero counter.
 */
package unnamed;

public abstract class CacheHolder
{
    public static final CacheEntry EMPTY = new CacheEntry();
    public static final CacheCounter ZERO = new CacheCounter(0);
}
