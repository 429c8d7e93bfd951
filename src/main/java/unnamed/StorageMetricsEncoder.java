/*
 * Encodes a StorageMetrics object by writing its metricsSnapshot under one field descriptor named
 * storageMetrics, tagged 1. The shared instance keeps no per-call state.
 */
package unnamed;

import java.io.IOException;

/**
 * Encoder for StorageMetrics.
 */
public final class StorageMetricsEncoder implements ObjectEncoder {
    public static final StorageMetricsEncoder instance = new StorageMetricsEncoder();
    public static final FieldDescriptor storageMetricsDescriptor;

    static {
        ByteSnapshot tagBuilder = ByteSnapshot.newBuilder();
        tagBuilder.tag = 1;
        storageMetricsDescriptor =
                FieldDescriptor.builder("storageMetrics").withProperty(tagBuilder.build()).build();
    }

    @Override
    public final void encode(Object o, Object v) throws IOException {
        // Both arguments are cast without checks, so the caller must pass a StorageMetrics and an
        // ObjectEncoderContext, or the cast throws ClassCastException.
        StorageMetrics storageMetrics = (StorageMetrics) o;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) v;
        objectEncoderContext.add(storageMetricsDescriptor, storageMetrics.metricsSnapshot);
    }
}
