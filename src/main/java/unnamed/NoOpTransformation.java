/*
 * Shared stateless transformation that returns every resource unchanged and adds no bytes to the
 * message digest.
 */
package unnamed;

import java.security.MessageDigest;

public final class NoOpTransformation implements DigestUpdater {
    public static final NoOpTransformation INSTANCE = new NoOpTransformation();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final Resource transform(AppGlideContext appGlideContext, Resource resource, int i, int j) {
        return resource;
    }
}
