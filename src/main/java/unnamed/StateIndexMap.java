/*
 * Static lookup table sized to ArrayFactory.values(5): index 0 maps to 5, indices 1 through 4 map
 * to themselves, and any remaining slot stays 0.
 */
package unnamed;

public abstract class StateIndexMap {
    public static final int[] indexMap = new int[ArrayFactory.values(5).length];

    static {
        try {
            indexMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[0] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
