/*
 * Registers four IndexedSupplier components with AbstractWriter when the class loads, and keeps
 * the ResultMapper returned for index 4 in a public static field.
 */
package unnamed;

public abstract class ComponentRegistry {
    public static final ResultMapper registry = AbstractWriter.register(new IndexedSupplier(4));

    static {
        // This block runs after the field initializer above, so the registration order is 4, 1, 2,
        // 3.
        AbstractWriter.register(new IndexedSupplier(1));
        AbstractWriter.register(new IndexedSupplier(2));
        int value = ConstantsHolder.VALUE;
        AbstractWriter.register(new IndexedSupplier(3));
    }

    public ComponentRegistry() {
        super();
    }
}
