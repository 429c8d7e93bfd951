/*
 * Three mutable switches, where isAllowed() holds only when active is set and at least one of weak
 * or strong is set.
 */
package unnamed;

public final class ConfigFlags2 {
    public boolean active;
    public boolean weak;
    public boolean strong;

    public final boolean isAllowed() {
        // For example, active=true, weak=false, strong=true gives true, and active=false gives
        // false whatever the other two are.
        return (this.strong || this.weak) && this.active;
    }

    public ConfigFlags2(boolean active, boolean weak, boolean strong) {
        this.active = active;
        this.weak = weak;
        this.strong = strong;
    }

    public ConfigFlags2() {
    }
}
