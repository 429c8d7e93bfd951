/*
 * A Serializable Dimensions that holds no size of its own and answers width and height from
 * Dimensions.DEFAULT at each call.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableDelegate extends Dimensions implements Serializable {
    @Override
    public final int getWidth() {
        return Dimensions.DEFAULT.getWidth();
    }

    @Override
    public final int getHeight() {
        return Dimensions.DEFAULT.getHeight();
    }
}
