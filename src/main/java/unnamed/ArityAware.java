package unnamed;

/** A function that reports its arity */
public interface ArityAware extends BaseFunction2 {
	/** The function's arity */
	int getArity();
}
