/*
 * Loads thumbnails for media-store content URIs. It first reads the stored orientation, then
 * either asks the media store for a prebuilt thumbnail or decodes the full stream. Videos, and
 * images whose requested size falls in class 1 or 2, try a prebuilt thumbnail; a null bitmap falls
 * back to decoding. Every result is tagged for disk caching and carries the orientation read at
 * the start.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

public final class MediaThumbnailLoader extends ThumbnailProvider {
    public static final String[] ORIENTATION_PROJECTION = { "orientation" };

    public MediaThumbnailLoader(Context context) {
        super(context, 0);
    }

    @Override
    public final boolean canHandle(ThumbnailRequest request) {
        Uri uri = request.uri;
        return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    @Override
    public final ThumbnailResult loadThumbnail(ThumbnailRequest request, int flags) throws FileNotFoundException {
        ContentResolver resolver = this.context.getContentResolver();
        Uri uri = request.uri;
        int orientation;

        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, ORIENTATION_PROJECTION, null, null, null);
            // A null cursor or an empty result leaves orientation at 0, and a RuntimeException
            // from the query is also treated as 0.
            orientation = cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (RuntimeException e) {
            orientation = 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        String mimeType = resolver.getType(uri);
        // The MIME type decides which thumbnail table is queried, so an unknown type is handled as
        // an image.
        boolean isVideo = mimeType != null && mimeType.startsWith("video/");

        if (request.requiresThumbnail()) {
            int requestWidth = request.width;
            int requestHeight = request.height;
            // size class of the request: 1 is the smallest, 3 means full size
            int k;
            // Example: a 200x150 request gives class 2, while 600x400 gives class 3 because the
            // width exceeds 512.
            if (requestWidth <= 96 && requestHeight <= 96) {
                k = 1;
            } else if (requestWidth <= 512 && requestHeight <= 384) {
                k = 2;
            } else {
                k = 3;
            }

            // Class-3 images skip the thumbnail tables and go straight to the full decode below.
            if (isVideo || k != 3) {
                long id = ContentUris.parseId(uri);
                BitmapFactory.Options options = BitmapOptionsHelper.createOptions(request);
                options.inJustDecodeBounds = true;
                // The sample size is computed from the requested size against the target
                // dimensions of class k.
                BitmapOptionsHelper.applySampleSize(request.width, request.height, ThumbnailKind.getWidth(k),
                        ThumbnailKind.getHeight(k), options, request);
                int thumbnailKind = ThumbnailKind.getThumbnailKind(k);
                Bitmap bitmap;

                if (isVideo) {
                    if (k == 3) {
                        // A class-3 video has no table kind from the class mapping, so the
                        // MINI_KIND thumbnail is used instead.
                        thumbnailKind = MediaStore.Video.Thumbnails.MINI_KIND;
                    }
                    bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver, id, thumbnailKind, options);
                } else {
                    bitmap = MediaStore.Images.Thumbnails.getThumbnail(resolver, id, thumbnailKind, options);
                }

                // A null bitmap drops through to decoding the whole stream.
                if (bitmap != null) {
                    return new ThumbnailResult(bitmap, null, CacheStrategy.DISK, orientation);
                }
            }
        }

        // If the stream cannot be opened, the FileNotFoundException reaches the caller.
        ImageData imageData = ImageDataReader.read(this.context.getContentResolver().openInputStream(uri));
        return new ThumbnailResult(null, imageData, CacheStrategy.DISK, orientation);
    }
}
