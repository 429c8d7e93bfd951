/*
 * Looks up disk-cached data for a list of source keys and starts the first fetcher that can decode
 * it. startNext takes the keys in order and checks each in the disk cache. On a hit it gets the
 * model loaders for that file and tries them until one gives load data with a usable load path,
 * then starts that load with this object as callback. Data or failure goes on to the
 * FetcherCallback, tagged as coming from the data disk cache. The key index, loader list and
 * loader index persist between calls, so a later startNext resumes where the last one stopped.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class DataCacheGenerator implements FetcherGenerator, DataCallback {
    public final List cacheKeys;
    public final DecodeHelper helper;
    public final FetcherCallback ready;
    public int sourceIdIndex;
    public List modelLoaders;
    public int modelLoaderIndex;
    /**
     * Volatile so that cancel sees the latest load data that startNext wrote.
     */
    public volatile LoadData loaded;
    public File cacheFile;
    public SourceKey sourceId;

    public DataCacheGenerator(List cacheKeys, DecodeHelper helper, FetcherCallback cb) {
        // Starts at -1 so that the first advance in startNext selects key 0.
        this.sourceIdIndex = -1;
        this.cacheKeys = cacheKeys;
        this.helper = helper;
        this.ready = cb;
    }

    @Override // unnamed.DataCallback
    public final void onLoadFailed(Exception e) {
        this.ready.onDataFetcherFailed(this.sourceId, e, this.loaded.fetcher, DataSource.DATA_DISK_CACHE);
    }

    @Override // unnamed.FetcherGenerator
    public final void cancel() {
        LoadData loadData = this.loaded;
        if (loadData != null) {
            loadData.fetcher.cancel();
        }
    }

    @Override // unnamed.FetcherGenerator
    public final boolean startNext() {
        while (true) {
            List list = this.modelLoaders;
            boolean z = false;
            if (list != null) {
                // Loaders left over for the current cache file are tried before the next key is
                // looked up.
                if (this.modelLoaderIndex < list.size()) {
                    this.loaded = null;
                    while (!z) {
                        if (!(this.modelLoaderIndex < this.modelLoaders.size())) {
                            break;
                        }
                        List list2 = this.modelLoaders;
                        int i = this.modelLoaderIndex;
                        this.modelLoaderIndex = i + 1;
                        AssetFetcher assetFetcher = (AssetFetcher) list2.get(i);
                        File cacheFile = this.cacheFile;
                        DecodeHelper decodeHelper = this.helper;
                        this.loaded = assetFetcher.buildLoadData(cacheFile, decodeHelper.width, decodeHelper.height, decodeHelper.options);
                        // Load data counts only if the helper has a load path for the fetcher's
                        // data class; otherwise the next loader is tried.
                        if (this.loaded != null && this.helper.getLoadPath(this.loaded.fetcher.getDataClass()) != null) {
                            this.loaded.fetcher.startLoad(this.helper.requestOptions, this);
                            z = true;
                        }
                    }
                    // True once a load has started; false if these loaders ran out, after which
                    // the next call moves on to the following key.
                    return z;
                }
            }
            int i2 = this.sourceIdIndex + 1;
            this.sourceIdIndex = i2;
            // Every key has been tried, so no cached data can be loaded.
            if (i2 >= this.cacheKeys.size()) {
                return false;
            }
            SourceKey sourceKey = (SourceKey) this.cacheKeys.get(this.sourceIdIndex);
            DecodeHelper decodeHelper2 = this.helper;
            DataCacheKey dataCacheKey = new DataCacheKey(sourceKey, decodeHelper2.decodeRegistry);
            File file = decodeHelper2.signature.getDiskCache().get(dataCacheKey);
            this.cacheFile = file;
            // On a miss the loader list is left as it was (null or used up), so the loop advances
            // to the next key.
            if (file != null) {
                this.sourceId = sourceKey;
                this.modelLoaders = this.helper.context.registry.getModelLoaders(file);
                this.modelLoaderIndex = 0;
            }
        }
    }

    @Override // unnamed.DataCallback
    public final void onDataReady(Object obj) {
        // sourceId is passed both as the key of the data and as the key that was attempted.
        this.ready.onDataFetcherReady(this.sourceId, obj, this.loaded.fetcher, DataSource.DATA_DISK_CACHE, this.sourceId);
    }
}
