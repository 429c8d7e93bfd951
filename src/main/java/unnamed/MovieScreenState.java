/*
 * Mutable holder for one movie screen's caches, loaders, search, filter, request and page state,
 * kept as public fields that other code reads and sets directly.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.List;

public final class MovieScreenState
{
    public final ProtoWriter handler;
    public final int poolSize;
    public List items;
    public EntityCache seriesCache;
    public EntityCache trailerCache;
    public ByteArrayPool loader;
    public MovieDao movieCache;
    public EntityCache genreCache;
    public MovieDao actorCache;
    public SearchState searchState;
    public MemorySizeCalculator filterState;
    public RequestState request;
    public final ArrayMap cache;
    public PageState pageState;
    public LoadDetails sortOrder;

    public MovieScreenState()
    {
        cache = new ArrayMap();
        poolSize = 4;
        // The handler is created last and receives this instance; by then cache and poolSize are
        // set, while the other fields are still null.
        handler = new ProtoWriter(this, 1);
    }
}
