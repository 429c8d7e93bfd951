/*
 * Computes byte budgets for a memory cache, a bitmap pool and an array pool. The budgets are
 * either taken straight from constructor arguments or derived from the device memory class and
 * screen size supplied by a MemorySizeBuilder. The derived path reserves the array pool first. It
 * then gives the bitmap pool and memory cache their screen-based targets, or shares the remainder
 * between them in the same proportion.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator
{


    public int memoryCacheSize = 0;
    public int bitmapPoolSize = 0;
    public int arrayPoolSize = 0;


    public MemorySizeCalculator()
    {
    }


    // The second argument is not used.
    public MemorySizeCalculator(int memoryCache, int ignored, int bitmapPool, int arrayPool)
    {
        this.memoryCacheSize = memoryCache;
        this.bitmapPoolSize = bitmapPool;
        this.arrayPoolSize = arrayPool;
    }


    public MemorySizeCalculator(MemorySizeBuilder builder)
    {
        Context context = builder.context;


        final int targetArrayPoolSize;
        ActivityManager activityManager = builder.activityManager;


        if (activityManager.isLowRamDevice())
        {
            targetArrayPoolSize = 2 * 1024 * 1024; // 2MB on small devices.
        }
        else
        {
            targetArrayPoolSize = 4 * 1024 * 1024; // 4MB on normal devices.
        }
        // The memory class is in megabytes. For example, 192 gives 201,326,592 bytes, and the 0.4
        // factor turns that into a target pool of about 80,530,637 bytes.
        int availableSize = activityManager.getMemoryClass() * 1024 * 1024;
        float mul = activityManager.isLowRamDevice() ? 0.33f : 0.4f;
        int targetPoolSize = Math.round(availableSize * mul);


        DisplayMetrics displayMetrics = (DisplayMetrics) builder.screenDimensions.displayMetrics;
        // One screen at 4 bytes per pixel; 1080 x 1920 gives 8,294,400 bytes. The bitmap pool
        // targets two screens and the cache memoryCacheScreens screens.
        float maxSize = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;
        int targetBitmapPoolSize = Math.round(maxSize * 2);
        int targetMemoryCacheSize = Math.round(maxSize * builder.memoryCacheScreens);
        int targetTotalSize = targetBitmapPoolSize + targetMemoryCacheSize;


        // With the numbers above and 2 cache screens, the total of 33,177,600 fits under
        // 80,530,637 - 4,194,304 = 76,336,333, so both targets are used as is.
        if (targetTotalSize <= targetPoolSize - targetArrayPoolSize)
        {
            bitmapPoolSize = targetBitmapPoolSize;
            memoryCacheSize = targetMemoryCacheSize;
        }
        else
        {
            // The remainder is split so the bitmap pool gets 2 shares and the cache
            // memoryCacheScreens shares. For example, a remainder of 80,000,000 with 2 screens
            // gives a factor of 20,000,000 and 40,000,000 bytes for each.
            float part = targetPoolSize - targetArrayPoolSize;
            float factor = part / (2f + builder.memoryCacheScreens);
            bitmapPoolSize = Math.round(2 * factor);
            memoryCacheSize = Math.round(factor * builder.memoryCacheScreens);
        }


        arrayPoolSize = targetArrayPoolSize;


        if (Log.isLoggable("MemorySizeCalculator", Log.DEBUG))
        {
            String bitmapPoolSizeString = Formatter.formatFileSize(context, bitmapPoolSize);
            String memoryCacheSizeString = Formatter.formatFileSize(context, memoryCacheSize);
            String arrayPoolSizeString = Formatter.formatFileSize(context, targetArrayPoolSize);
            String targetPoolSizeString = Formatter.formatFileSize(context, targetPoolSize);
            int memoryClass = activityManager.getMemoryClass();
            boolean isLowRamDevice = activityManager.isLowRamDevice();
        }
    }
}
