/*
 * Holds EmptyConstant.INSTANCE, which is created once when this interface is initialised.
 */
package unnamed;

public interface EmptyConstants {
	EmptyConstant INSTANCE = new EmptyConstant();
}
