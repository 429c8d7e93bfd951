/*
 * Static pass-through helpers for StaticLayout.Builder settings, a self-permission check and a
 * UserManager lookup, each calling the platform method straight with its arguments.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;
import android.text.StaticLayout;
import android.text.TextUtils;

public abstract class StaticLayoutHelper
{
    public static void setMaxLines(StaticLayout.Builder builder, int maxLines)
    {
        builder.setMaxLines(maxLines);
    }
    /**
     * Returns the int from checkSelfPermission, 0 when granted and -1 when denied, not a boolean;
     * callers must compare it.
     */
    public static int hasUpdateStatsPermission(Context context)
    {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static void setHyphenationFrequency(StaticLayout.Builder builder, int hyphenationFrequency)
    {
        builder.setHyphenationFrequency(hyphenationFrequency);
    }

    public static void setLineSpacing(StaticLayout.Builder builder,
                                      float lineSpacingExtra, float lineSpacingMultiplier)
    {
        builder.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
    }

    /**
     * Returned as Object, so callers cast to UserManager; getSystemService(Class) can return null
     * when the service is not available.
     */
    public static Object getUserManager(Context context)
    {
        return context.getSystemService(UserManager.class);
    }

    public static void setEllipsize(StaticLayout.Builder builder,
                                    TextUtils.TruncateAt truncateAt)
    {
        builder.setEllipsize(truncateAt);
    }
}
