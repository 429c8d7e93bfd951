/*
 * Immutable record of a name, its string value and an enabled flag, all fixed at construction.
 */
package unnamed;

public final class NamedValue {
    public final String name;
    public final String value;
    public final boolean enabled;

    public NamedValue(String name, String value, boolean enabled) {
        this.name = name;
        this.value = value;
        this.enabled = enabled;
    }
}
