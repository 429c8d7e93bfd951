/*
 * Fixed name and version pair: the name is "LibraryVersion" and the version is null.
 */
package unnamed;

public final class LibraryVersionInfo {

    public final String name;
    public final String version;

    public LibraryVersionInfo() {
        this.name = "LibraryVersion";
        this.version = null;
    }
}
