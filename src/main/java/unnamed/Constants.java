/*
 * Holds one shared factory instance, created once with the argument 26.
 */
package unnamed;

public interface Constants {
    FactoryImpl FACTORY = new FactoryImpl(26);
}
