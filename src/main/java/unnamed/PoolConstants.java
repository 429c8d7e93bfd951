package unnamed;

/**
 * Exposes one shared ObjectPool2, constructed with 24, as an implicit static constant.
 */
public interface PoolConstants {
    ObjectPool2 pool = new ObjectPool2(24);
}
