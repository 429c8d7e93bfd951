/*
 * Encodes a blob descriptor into an ObjectEncoderContext as four named fields: baseAddress, size,
 * name and uuid. A single shared encoder is exposed as INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class BlobDescriptorSerializer implements ObjectEncoder {
    public static final BlobDescriptorSerializer INSTANCE = new BlobDescriptorSerializer();
    public static final FieldDescriptor BASE_ADDRESS = FieldDescriptor.of("baseAddress");
    public static final FieldDescriptor SIZE = FieldDescriptor.of("size");
    public static final FieldDescriptor NAME = FieldDescriptor.of("name");
    public static final FieldDescriptor UUID = FieldDescriptor.of("uuid");

    @Override
    public final void encode(Object blob, Object context) throws IOException {
        Blob blobValue = (Blob) blob;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // The Blob argument must be a BlobImpl, or the cast throws ClassCastException.
        BlobImpl blobImpl = (BlobImpl) blobValue;
        long baseAddress = blobImpl.baseAddress;
        objectEncoderContext.add(BASE_ADDRESS, baseAddress);
        long size = blobImpl.size;
        objectEncoderContext.add(SIZE, size);
        objectEncoderContext.add(NAME, blobImpl.name);
        String uuid = blobImpl.uuid;
        // A null uuid is passed on as null; otherwise its bytes in Encodings.UTF8 are added
        // instead of the string.
        byte[] uuidArray = (uuid != null) ? uuid.getBytes(Encodings.UTF8) : null;
        objectEncoderContext.add(UUID, uuidArray);
    }
}
