/*
 * Carries the state of one decode job (model, target size, options, resource and transcode
 * classes) and derives what the job needs from it. It builds load data from the registered model
 * loaders and the deduplicated source keys of that data. It also finds a cached load path for a
 * data class, a transformation for a resource type and an encoder for source data. getSourceKeys
 * builds on getLoadData, and both compute once, then return their cached lists while their flags
 * stay true. glideContext, model, size, options and the classes must be set before these methods
 * are called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class DecodeHelper {
    public Map transcoders;
    public Class transcodeClass;
    public Options options;
    public Object model;
    public final ArrayList loadData = new ArrayList();
    public int width;
    public int height;
    public AppGlideContext glideContext;
    public boolean loadDataCached;
    public Registry decodeRegistry;
    public Class resourceClass;
    public RequestOptionsHolder requestOptions;
    public SignatureKey signature;
    public Flags cacheKey;
    public boolean sourceKeysCached;
    public final ArrayList sourceKeys = new ArrayList();
    public boolean throwOnMissing;
    public boolean sourceLoaded;

    /**
     * Collects each load data's source key, then its alternate keys, in order of first appearance
     * and skipping duplicates. For example, A with key k1 and alternates [k2, k1], then B with key
     * k2, yields [k1, k2]. The field itself is returned.
     */
    public final ArrayList getSourceKeys() {
        if(!this.sourceKeysCached) {
            this.sourceKeysCached = true;
            this.sourceKeys.clear();
            List loadDataList = this.getLoadData();
            int index = 0;

            int size;
            for(size = loadDataList.size(); index < size; ++index) {
                LoadData current = (LoadData)loadDataList.get(index);
                if(!this.sourceKeys.contains(current.sourceKey)) {
                    this.sourceKeys.add(current.sourceKey);
                }

                for(int keyIndex = 0; keyIndex < current.alternateKeys.size(); ++keyIndex) {
                    if(!this.sourceKeys.contains(current.alternateKeys.get(keyIndex))) {
                        this.sourceKeys.add(current.alternateKeys.get(keyIndex));
                    }
                }
            }
        }

        return this.sourceKeys;
    }

    /**
     * Finds the path that decodes dataClass into the resource class and then the transcode class.
     * A cached EngineCache.EMPTY marks an earlier search that found no decode paths, so null is
     * returned without searching again. On a miss a LoadPath is built only if decode paths exist,
     * and the result, possibly null, is recorded in the cache.
     */
    public final LoadPath getLoadPath(Class dataClass) {
        GlideContext registry = this.glideContext.requestFactory;
        Class resourceClass = this.resourceClass;
        Class transcodeClass = this.transcodeClass;
        EngineCache engineCache = registry.engineCache;
        AtomicReference keyPool = engineCache.keyPool;
        LoadPath loadPath = null;
        // Reuse a pooled lookup key when one is available.
        LoadKey key = (LoadKey)keyPool.getAndSet((Object)null);
        // getAndSet(null) gives the pooled key to this caller alone, so a concurrent caller finds
        // null and allocates its own key instead of sharing mutable fields.
        if(key == null) {
            key = new LoadKey();
        }

        key.dataClass = dataClass;
        key.resourceClass = resourceClass;
        key.transcodeClass = transcodeClass;
        LoadPath cached;
        synchronized(engineCache.activeResources) {
            cached = (LoadPath)engineCache.activeResources.get(key);
        }

        // The key returns to the pool only once the lookup is done with it.
        engineCache.keyPool.set(key);
        registry.engineCache.getClass();
        if(!EngineCache.EMPTY.equals(cached)) {
            if(cached == null) {
                ArrayList decodePaths = registry.getDecodePaths(dataClass, resourceClass, transcodeClass);
                if(!decodePaths.isEmpty()) {
                    loadPath = new LoadPath(dataClass, resourceClass, transcodeClass, decodePaths, registry.throwableList);
                }

                registry.engineCache.put(dataClass, resourceClass, transcodeClass, loadPath);
            } else {
                loadPath = cached;
            }
        }

        return loadPath;
    }

    /**
     * Takes an exact key match first, otherwise the first supertype key in the map's iteration
     * order. With no match it throws IllegalArgumentException only when the map is empty and
     * throwOnMissing is set, and otherwise falls back to NoOpTransformation.INSTANCE.
     */
    public final DigestUpdater getTransformer(Class type) {
        DigestUpdater transformation = (DigestUpdater)this.transcoders.get(type);
        if(transformation == null) {
            Iterator iterator = this.transcoders.entrySet().iterator();

            while(true) {
                if(!iterator.hasNext()) {
                    break;
                }

                Map.Entry entry = (Map.Entry)iterator.next();
                if(((Class)entry.getKey()).isAssignableFrom(type)) {
                    transformation = (DigestUpdater)entry.getValue();
                    break;
                }
            }
        }

        if(transformation == null) {
            if(this.transcoders.isEmpty() && this.throwOnMissing) {
                throw new IllegalArgumentException("Missing transformation for " + type + ". If you wish to ignore unknown resource types, use the optional transformation methods.");
            }

            transformation = NoOpTransformation.INSTANCE;
        }

        return transformation;
    }

    /**
     * Scans the encoder list in order under the registry's lock and takes the first whose data
     * class is assignable from data's runtime class. data must be non-null, and no match throws
     * NoSourceEncoderException.
     */
    public final ResourceEncoder getEncoder(Object data) {
        EncoderRegistry encoderRegistry = this.glideContext.requestFactory.encoderRegistry;
        Class dataClass = data.getClass();
        ResourceEncoder encoder;
        synchronized(encoderRegistry) {
            Iterator iterator = encoderRegistry.encoders.iterator();
            while(true) {
                if(!iterator.hasNext()) {
                    encoder = null;
                    break;
                }

                EncoderEntry entry = (EncoderEntry)iterator.next();
                if(entry.dataClass.isAssignableFrom(dataClass)) {
                    encoder = entry.encoder;
                    break;
                }
            }
        }

        if(encoder == null) {
            throw new NoSourceEncoderException(data.getClass(), 3);
        }

        return encoder;
    }

    /**
     * Loaders that build null for this model, size and options are skipped, so the list can be
     * shorter than the loader list or empty.
     */
    public final ArrayList getLoadData() {
        if(!this.loadDataCached) {
            this.loadDataCached = true;
            this.loadData.clear();
            List modelLoaders = this.glideContext.requestFactory.getModelLoaders(this.model);
            int index = 0;

            for(int size = modelLoaders.size(); index < size; ++index) {
                LoadData current = ((AssetFetcher)modelLoaders.get(index)).buildLoadData(this.model, this.width, this.height, this.options);
                if(current != null) {
                    this.loadData.add(current);
                }
            }
        }

        return this.loadData;
    }
}
