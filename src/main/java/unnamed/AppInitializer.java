package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;

/**
 * Drawing helpers for the launcher icon.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    /**
     * Draws an adaptive icon, background and foreground layers under its mask, onto an ARGB_8888
     * bitmap of its intrinsic size. Adaptive icons exist from API 26.
     */
    public static Bitmap drawableToBitmap(AdaptiveIconDrawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
