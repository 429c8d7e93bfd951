/*
 * Finds the trusted certificate that anchors a given certificate by reflectively invoking a lookup
 * method on an X509TrustManager. Two instances are equal when both their trust managers and their
 * methods are equal.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class TrustAnchorFinder implements TrustAnchorLookup {
    public final Method findTrustAnchorMethod;
    public final X509TrustManager trustManager;

    public TrustAnchorFinder(X509TrustManager trustManager, Method method) {
        this.findTrustAnchorMethod = method;
        this.trustManager = trustManager;
    }

    @Override
    public final X509Certificate findTrustAnchor(X509Certificate certificate) {
        try {
            // An InvocationTargetException wraps an exception thrown by the method itself; it is
            // treated as no anchor and null is returned, while an inaccessible method is rethrown
            // as an error.
            TrustAnchor trustAnchor = (TrustAnchor) this.findTrustAnchorMethod.invoke(this.trustManager, certificate);
            if (trustAnchor != null) {
                return trustAnchor.getTrustedCert();
            }
        } catch (IllegalAccessException e) {
            throw IoUtils.newError("unable to get issues and signature", e);
        } catch (InvocationTargetException e2) {
            // no trust anchor for this certificate
        }
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TrustAnchorFinder)) {
            return false;
        }
        TrustAnchorFinder other = (TrustAnchorFinder) o;
        if (!this.trustManager.equals(other.trustManager) || !this.findTrustAnchorMethod.equals(other.findTrustAnchorMethod)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.trustManager.hashCode();
        // Combines both fields as the method hash times 31 plus the trust manager hash, consistent
        // with equals.
        return this.findTrustAnchorMethod.hashCode() * 31 + hashCode;
    }
}
