package unnamed;

/**
 * Adds no members of its own to BaseFunction2.
 */
public interface BufferedSource extends BaseFunction2 {
}
