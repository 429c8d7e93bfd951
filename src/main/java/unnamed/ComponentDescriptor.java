package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Immutable metadata of a component: its interfaces, dependencies and factory.
 */
public final class ComponentDescriptor {
    public final int scope;
    public final String name;
    public final Set interfaces;
    public final Set dependencies;
    public final int kind;
    public final ComponentFactory factory;
    public final Set exposedTypes;

    public ComponentDescriptor(
            String name,
            Set interfaces,
            Set dependencies,
            int scope,
            int kind,
            ComponentFactory factory,
            Set exposedTypes) {
        this.name = name;
        this.interfaces = Collections.unmodifiableSet(interfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.scope = scope;
        this.kind = kind;
        this.factory = factory;
        this.exposedTypes = Collections.unmodifiableSet(exposedTypes);
    }

    /**
     * Creates a new component descriptor builder.
     *
     * @param interfaceClass the interface class
     * @return the component builder
     */
    public static ComponentBuilder builderForClass(Class interfaceClass) {
        return new ComponentBuilder(interfaceClass, new Class[0]);
    }

    /**
     * Creates a new component descriptor builder.
     *
     * @param key the key of the component interface
     * @return the component builder
     */
    public static ComponentBuilder builderForKey(MultiClassKey key) {
        return new ComponentBuilder(key, new MultiClassKey[0]);
    }

    /**
     * Creates a new component for an instance.
     *
     * @param instance         the component impl
     * @param firstInterface   the first component interface
     * @param otherInterfaces  the other component interfaces
     * @return the component descriptor
     */
    public static ComponentDescriptor ofInterfaces(Object instance,
                                                   Class firstInterface,
                                                   Class... otherInterfaces) {

        Set<MultiClassKey> interfaces = new HashSet<MultiClassKey>();
        Set<MultiClassKey> deps = new HashSet<MultiClassKey>();
        Set<MultiClassKey> exposedTypes = new HashSet<MultiClassKey>();
        interfaces.add(MultiClassKey.of(firstInterface));
        for (Class interface0 : otherInterfaces) {
            if (interface0 == null) {
                throw new NullPointerException("Null interface");
            }
            interfaces.add(MultiClassKey.of(interface0));
        }
        InstanceFactory factory = new InstanceFactory(instance, 1);
        Set retInterfaces = new HashSet(interfaces);
        Set retDeps = new HashSet(deps);
        return new ComponentDescriptor(
                null, retInterfaces, retDeps, 0, 0, factory, exposedTypes);
    }

    @Override
    public String toString() {
        return "Component<"
                + Arrays.toString(interfaces.toArray())
                + ">{"
                + scope
                + ", type="
                + kind
                + ", deps="
                + Arrays.toString(dependencies.toArray())
                + "}";
    }
}
