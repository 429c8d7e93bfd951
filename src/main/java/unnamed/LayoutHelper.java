/*
 * Static wrappers over API 29 platform calls that save styleable attribute data and bind a service
 * with an executor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.concurrent.Executor;

public abstract class LayoutHelper {

    /**
     * Passes defStyleRes with defStyleAttr as zero; the reversed variant below passes defStyleAttr
     * with defStyleRes as zero.
     */
    public static void saveStyleableAttributes(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet set, TypedArray a, int defStyleRes) {
        layout.saveAttributeDataForStyleable(context, attrs, set, a, 0, defStyleRes);
    }

    public static void saveStyleableAttributesReversed(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet set, TypedArray a, int defStyleAttr) {
        layout.saveAttributeDataForStyleable(context, attrs, set, a, defStyleAttr, 0);
    }

    /**
     * The parameter order differs from the platform call, which takes flags after the intent and
     * the executor before the connection.
     */
    public static boolean bindServiceCompat(int flags, Context context, Intent intent, ServiceConnection conn, Executor executor) {
        return context.bindService(intent, flags, executor, conn);
    }
}
