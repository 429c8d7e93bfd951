/*
 * Holds one shared SharedDefaults instance, created when the class loads.
 */
package unnamed;

public abstract class DefaultsHolder
{
    public static final SharedDefaults DEFAULT = new SharedDefaults();
}
