/*
 * Weak reference to a cached resource, enqueued on the given queue once cleared, that keeps its
 * registry key and cacheable flag.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceWeakReference extends WeakReference {
    public final Registry key;
    public Resource resource;
    public final boolean cacheable;

    public ResourceWeakReference(Registry registry, CachedResource cachedResource, ReferenceQueue referenceQueue, boolean retainResource) {
        super(cachedResource, referenceQueue);
        if (registry == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.key = registry;
        Resource resource;
        // The inner resource is held strongly only when it is cacheable and retention is
        // requested, so it outlives the cleared wrapper; otherwise it is null.
        if (cachedResource.cacheable && retainResource) {
            resource = cachedResource.resource;
            HashUtils.checkNotNull(resource);
        } else {
            resource = null;
        }
        this.resource = resource;
        this.cacheable = cachedResource.cacheable;
    }
}
