/*
 * Holds pending and finished request sets for one ComponentDescriptor owner fixed at construction.
 */
package unnamed;

import java.util.HashSet;

public final class CallbackRegistry {
    public final HashSet pendingRequests = new HashSet();
    public final HashSet finishedRequests = new HashSet();
    public final ComponentDescriptor owner;

    public CallbackRegistry(ComponentDescriptor owner) {
        this.owner = owner;
    }
}
