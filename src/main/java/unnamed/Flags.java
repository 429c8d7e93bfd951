/*
 * Three shared Flag constants built from the values 1, 2 and 4.
 */
package unnamed;

public abstract class Flags {
    public static final Flag FLAG_ONE = new Flag(1);
    public static final Flag FLAG_TWO = new Flag(2);
    public static final Flag FLAG_FOUR = new Flag(4);
}
