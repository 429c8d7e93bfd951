/*
 * Header parser that reads only the EXIF orientation through ExifInterface and reports every image
 * type as UNKNOWN from both getType overloads.
 */
package unnamed;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifHeaderParser implements HeaderParser {
    @Override
    public final int getOrientation(InputStream is, BufferPool pool) throws IOException {
        int orientation;
        // A missing tag defaults to 1, meaning normal. A stored 0, meaning undefined, is returned
        // as -1, and any other value passes through unchanged.
        int attribute = new ExifInterface(is).getAttributeInt("Orientation", 1);
        if (attribute == 0) {
            orientation = -1;
        } else {
            orientation = attribute;
        }

        return orientation;
    }

    @Override
    public final ImageHeaderParser$ImageType getType(InputStream is) throws IOException {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public final ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) throws IOException {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }
}
