/*
 * Accepts a content Uri only on Android API 29 or later when HashUtils reports it as a media store
 * Uri. It pairs a UriDataFetcher for it with a ThumbnailDataFetcher given both delegate loaders,
 * the requested size, options and data class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class MediaStoreUriLoaderFactory implements AssetFetcher {
    public final Context appContext;
    public final AssetFetcher fileLoader;
    public final AssetFetcher streamLoader;
    public final Class dataClass;

    public MediaStoreUriLoaderFactory(Context context, AssetFetcher fileLoader, AssetFetcher streamLoader, Class dataClass) {
        // Keeps the application context, which lives as long as the process, instead of the passed
        // context.
        this.appContext = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.streamLoader = streamLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri)model;
        return new LoadData(new UriDataFetcher(uri), new ThumbnailDataFetcher(this.appContext, this.fileLoader, this.streamLoader, uri, width, height, options, this.dataClass));
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri)model;
        return Build.VERSION.SDK_INT >= 29 && HashUtils.isMediaStoreUri(uri);
    }
}
