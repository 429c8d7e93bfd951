/*
 * Writes a network connection info value into an encoding context as two named fields, networkType
 * and mobileSubtype. The field descriptors are created once and shared through a singleton
 * instance.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInfoEncoder implements ValueEncoder {
    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
    public static final EncodedField networkTypeDescriptor = EncodedField.of("networkType");
    public static final EncodedField mobileSubtypeDescriptor = EncodedField.of("mobileSubtype");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        NetworkConnectionInfo info = (NetworkConnectionInfo)value;
        EncodingContext context = (EncodingContext)target;
        // This second cast requires the concrete NetworkConnectionInfoValue type; any other
        // NetworkConnectionInfo implementation throws ClassCastException.
        NetworkConnectionInfoValue connectionInfo = (NetworkConnectionInfoValue)info;
        context.add(networkTypeDescriptor, connectionInfo.networkType);
        context.add(mobileSubtypeDescriptor, connectionInfo.mobileSubtype);
    }
}
