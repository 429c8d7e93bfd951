/*
 * Declares lookups of services, providers, registrations and bindings keyed by a Class or a
 * MultiClassKey.
 */
package unnamed;

import java.util.Set;

public interface ProviderLocator {
    Object getService(Class cls);

    ProgressMessage getProvider(Class cls);

    ProgressMessage getProviderByKey(MultiClassKey multiClassKey);

    Container getRegistration(MultiClassKey multiClassKey);

    Set getBindings(MultiClassKey multiClassKey);

    Object resolve(MultiClassKey multiClassKey);
}
