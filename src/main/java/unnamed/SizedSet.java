/*
 * Abstract set whose final size() always returns the value that subclasses report from count().
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

/**
 * Sized set
 */
public abstract class SizedSet extends AbstractSet implements Set {
	@Override
	public final int size() {
		return count();
	}

	public abstract int count();
}
