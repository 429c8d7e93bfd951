/*
 * Holds a single integer constant, NONE, set to zero during class initialization.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class TextConstants {
    public static final int NONE;

    static {
        NONE = 0;
        Logger.getLogger(TextConstants.class.getName());
    }
}
