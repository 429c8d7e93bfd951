/*
 * Contract for building a MemorySizeCalculator from a context, an ad unit id and options.
 */
package unnamed;

import android.content.Context;

public interface AdFactory {
    MemorySizeCalculator create(Context context, String adUnitId, AdOptions opts);
}
