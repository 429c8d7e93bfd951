// Stand-in for androidx.tvprovider's ChannelLogoUtils (the library is not served by any registry):
// only the member this app calls. The logo is written as a PNG to the channel's logo URI of
// android.media.tv.TvContract.
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.tv.TvContract;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

public final class ChannelLogoUtils {
    private static final String TAG = "ChannelLogoUtils";

    private ChannelLogoUtils() {
    }

    /** Stores the logo of a channel; false when there is no logo or it could not be written. */
    public static boolean storeChannelLogo(Context context, long channelId, Bitmap logo) {
        if (logo == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
            if (out == null) {
                return false;
            }
            boolean written = logo.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return written;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Could not store the logo of channel " + channelId, e);
            return false;
        }
    }
}
