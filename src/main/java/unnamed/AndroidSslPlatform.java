/*
 * Negotiates the application protocols of an SSL socket through two Method handles supplied at
 * construction, not through direct setter calls. configureProtocols writes the protocol names into
 * the socket's SSLParameters with the set handle and then applies those parameters.
 * getSelectedProtocol reads the chosen protocol with the get handle. In both paths, reflection
 * failures are rethrown through IoUtils.propagateFailure.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/**
 * SSL socket protocol negotiation through reflectively looked-up SSLParameters/SSLSocket methods.
 */
public final class AndroidSslPlatform extends Platform {
    public final Method setProtocolsMethod;
    public final Method getProtocolsMethod;

    public AndroidSslPlatform(Method setProtocolsMethod, Method getProtocolsMethod) {
        this.setProtocolsMethod = setProtocolsMethod;
        this.getProtocolsMethod = getProtocolsMethod;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        try {
            String protocol = (String) getProtocolsMethod.invoke(sslSocket);
            // A null or empty result both mean no protocol was chosen, so callers only ever see
            // null in that case.
            if (protocol == null || protocol.equals("")) {
                return null;
            }
            return protocol;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw IoUtils.propagateFailure("unable to get selected protocols", e);
        }
    }

    @Override
    public final void configureProtocols(SSLSocket sslSocket, String s, List list) {
        try {
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            ArrayList names = Platform.protocolNames(list);
            setProtocolsMethod.invoke(sslParameters, new Object[]{names.toArray(new String[names.size()])});
            // The edited parameters object is written back so that the new protocol list takes
            // effect on the socket.
            sslSocket.setSSLParameters(sslParameters);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw IoUtils.propagateFailure("unable to set ssl parameters", e);
        }
    }
}
