/*
 * Holds an item array with a count; enabled is forced false whenever the array is null.
 */
package unnamed;

public abstract class EntryGroup {
    public final Item[] entries;
    public final boolean enabled;
    public final int count;

    public EntryGroup(Item[] items, boolean enabled, int count) {
        this.entries = items;
        this.enabled = items != null && enabled;
        this.count = count;
    }
}
