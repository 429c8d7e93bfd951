/*
 * Converter for InputStream data that wraps each stream, together with the shared byte-array pool,
 * in a ProtoWriter returned as the mapped value.
 */
package unnamed;

import java.io.InputStream;

public final class InputStreamRewinderFactory implements ii {
    public final ByteArrayPool pool;

    public InputStreamRewinderFactory(ByteArrayPool pool) {
        this.pool = pool;
    }

    @Override
    public final Class getType() {
        return InputStream.class;
    }

    @Override
    public final MappedValue convert(Object data) {
        return new ProtoWriter((InputStream)data, this.pool);
    }
}
