/*
 * Supplies a new empty ArrayList on each call to create.
 */
package unnamed;

import java.util.ArrayList;

public final class ListFactory implements ObjectFactory {
    @Override
    public final Object create() {
        return new ArrayList();
    }
}
