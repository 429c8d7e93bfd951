/*
 * Image request that passes its params, callback and key to ImageAction with no target and empty
 * completion and error handlers.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageBitmapRequest extends ImageAction {

    public ImageBitmapRequest(ImageRequestParams params, ImageCallback callback, String apiKey) {
        super(params, null, callback, 0, null, apiKey);
    }

    @Override
    public void onComplete(Bitmap bitmap, BitmapTarget targetRef) {}

    @Override
    public void onError() {}
}
