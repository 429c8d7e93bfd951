/*
 * Serializable abstract value wrapper with an emptiness check, a Config-based variant, and reading
 * or replacing its held value.
 */
package unnamed;

import java.io.Serializable;

public abstract class ValueHolder2
        implements Serializable
{

    public abstract boolean isEmpty();

    public abstract ValueHolder2 withConfig(Config config);

    public abstract Object getValue();
    public abstract Object withValue(Serializable value);
}
