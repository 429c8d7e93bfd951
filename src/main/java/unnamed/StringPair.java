/*
 * Holds two strings as an immutable pair; either one may be null.
 */
package unnamed;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String firstString, String secondString) {
        this.first = firstString;
        this.second = secondString;
    }
}
