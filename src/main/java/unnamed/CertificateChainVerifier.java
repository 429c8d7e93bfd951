/*
 * Verifies a certificate chain by calling a supplied method on a supplied target through
 * reflection. The chain goes in as an X509Certificate array, with the auth type "RSA" and the
 * hostname, and that method's list is returned. A failure inside the invoked method surfaces as an
 * SSLPeerUnverifiedException that is thrown without being declared.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificateChainVerifier extends ChainVerifier {
    public final Method method;
    public final Object target;

    public CertificateChainVerifier(Method method, Object target) {
        super(null);
        this.target = target;
        this.method = method;
    }

    @Override
    public final List verifyChain(String hostname, List chain) {
        try {
            // The reflected method takes an X509Certificate array, so the list is converted first;
            // an element of any other type makes toArray throw ArrayStoreException.
            X509Certificate[] certs = (X509Certificate[])chain.toArray(new X509Certificate[chain.size()]);
            return (List)this.method.invoke(this.target, certs, "RSA", hostname);
        } catch (InvocationTargetException e) {
            SSLPeerUnverifiedException exception = new SSLPeerUnverifiedException(e.getMessage());
            exception.initCause(e);
            // The cause keeps the original InvocationTargetException. The checked exception
            // escapes even though verifyChain declares none.
            throw rethrowUnchecked(exception);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        // Equality ignores the method and target, so any two instances are equal, which agrees
        // with the constant hash code.
        if (obj instanceof CertificateChainVerifier) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
