/*
 * Encoder whose kind selects its behaviour: kind 1 writes a map entry as a key field and a value
 * field, and every other kind rejects the object with an EncodingException that names its class.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class SwitchingEncoder implements ObjectEncoder {
    public final int kind;

    public SwitchingEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0: {
                ObjectEncoderContext context = (ObjectEncoderContext) obj2;
                // getCanonicalName returns null for anonymous and local classes, so the message
                // then reads null.
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            }
            case 1: {
                // obj must be a Map.Entry and obj2 an ObjectEncoderContext, or the casts throw.
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext context = (ObjectEncoderContext) obj2;
                context.add(FieldNames.KEY, entry.getKey());
                context.add(FieldNames.VALUE, entry.getValue());
                return;
            }
            default: {
                ObjectEncoderContext context = (ObjectEncoderContext) obj2;
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            }
        }
    }
}
