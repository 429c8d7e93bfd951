/*
 * Base for an image load job that keeps its request, error fallback, cache key and a reference to
 * its target; subclasses finish it through onComplete or onError. The target is wrapped in a
 * TargetReference tied to the shared reference queue, so getTarget can yield null once that
 * reference is cleared. Memory and network policies are fixed at zero and retrying is off.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.Reference;

public abstract class ImageAction {
    public boolean cancelled;
    public boolean completed;
    public final ImageRequestParams picasso;
    public final Request request;
    public final TargetReference target;
    public final int memoryPolicy;
    public final int networkPolicy;
    public final boolean retryable;
    public final int errorResId;
    public final Drawable errorDrawable;
    public final String key;
    public final Object tag;

    public ImageAction(ImageRequestParams picasso, Object target, Request request, int errorResId, Drawable errorDrawable, String key) {
        this.picasso = picasso;
        this.request = request;
        // A null target stays null, so getTarget then returns null.
        this.target = target == null ? null : new TargetReference(this, target, picasso.referenceQueue);
        this.memoryPolicy = 0;
        this.networkPolicy = 0;
        this.retryable = false;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        this.tag = this;
    }

    public void cancel() {
        this.cancelled = true;
    }

    public final Object getTarget() {
        final Reference target = this.target;
        return (target == null) ? null : target.get();
    }

    public abstract void onError();

    public abstract void onComplete(Bitmap result, BitmapTarget resultType);
}
