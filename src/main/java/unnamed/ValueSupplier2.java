package unnamed;

/** Supplies a value. */
public interface ValueSupplier2 {

	/**
	 * Returns the supplied value, typed only as Object.
	 */
	public Object get();
}
