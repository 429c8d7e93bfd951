/*
 * A ClassAdapterBase bound to one class, passing both arguments straight through.
 */
package unnamed;

public final class TypedClassAdapter extends ClassAdapterBase {
    public TypedClassAdapter(SerializerContext adapterContext, Class klass) {
        super(adapterContext, klass);
    }
}
