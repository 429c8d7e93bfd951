/*
 * Builds the asset fetcher for a request by handing its AssetManager and itself to the
 * implementation; the request context goes unused.
 */
package unnamed;

import android.content.res.AssetManager;

public final class AssetFetcherFactory implements AssetFetcherSource, VariantSource {
    public final int variant;
    public final AssetManager assetManager;

    public AssetFetcherFactory(AssetManager assetManager, int i) {
        this.variant = i;
        this.assetManager = assetManager;
    }

    @Override
    public final AssetFetcher createFetcher(RequestContext requestContext) {
        // Variant 0 and every other variant give the same fetcher.
        switch (this.variant) {
            case 0:
            default:
                return new AssetFetcherImpl(this.assetManager, this);
        }
    }
}
