/*
 * Static one-line wrappers over Android calls: they set or clear fields of a BitmapFactory.Options
 * passed in, turn on unbuffered-I/O detection in a StrictMode thread-policy builder, and clip a
 * rectangle out of a canvas.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.os.StrictMode;

public abstract class AndroidGraphicsHelper {

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // With this null, no color space is requested for the decode.
        options.inPreferredColorSpace = null;
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        // The rectangle is taken away from the current clip region.
        canvas.clipOutRect(rectF);
    }
}
