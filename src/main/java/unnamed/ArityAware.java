package unnamed;

import kotlin.Function;

/** A function that reports its arity */
public interface ArityAware extends Function {
	/** The function's arity */
	int getArity();
}
