/*
 * Adapts the Apache HTTP client's SSL socket factory so that both plain and layered sockets come
 * from its own TLS context rather than from the parent's. The key store still goes to the parent
 * constructor. The context is initialized with nulls, which in JSSE selects the installed default
 * key managers, trust managers and random source.
 */
package unnamed;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

public final class TlsSocketFactory extends SSLSocketFactory {
    public final SSLContext sslContext;

    public TlsSocketFactory(KeyStore keyStore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(keyStore);
        SSLContext sSLContext = SSLContext.getInstance("TLS");
        this.sslContext = sSLContext;
        sSLContext.init(null, null, null);
    }

    @Override // cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory, cz.msebera.android.httpclient.conn.scheme.LayeredSocketFactory
    public final Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        // Layers TLS over an already connected socket for host str and port i; z decides whether
        // closing the TLS socket also closes the underlying one.
        return this.sslContext.getSocketFactory().createSocket(socket, str, i, z);
    }

    @Override // cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory, cz.msebera.android.httpclient.conn.scheme.SocketFactory
    public final Socket createSocket() throws IOException {
        return this.sslContext.getSocketFactory().createSocket();
    }
}
