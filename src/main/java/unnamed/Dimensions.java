/*
 * Abstract width and height pair with a shared EMPTY delegate and a DEFAULT instance built by
 * DimensionsProvider at class initialization.
 */
package unnamed;

public abstract class Dimensions {
    public static final SerializableDelegate EMPTY = new SerializableDelegate();
    public static final Dimensions DEFAULT = DimensionsProvider.INSTANCE.create();

    public abstract int getWidth();

    public abstract int getHeight();
}
