/*
 * Dimensions whose width is any int, including negatives. Height lies in [0, 2147418112). Both
 * come from the subclass's Random.
 */
package unnamed;

import java.util.Random;

public abstract class RandomDimensions extends Dimensions {
    @Override
    public final int getWidth() {
        return getRandom().nextInt();
    }

    @Override
    public final int getHeight() {
        return getRandom().nextInt(2147418112);
    }

    public abstract Random getRandom();
}
