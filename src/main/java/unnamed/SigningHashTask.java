/*
 * Adds the app's signing hash, Base64-encoded, to the writer inherited from Task. The hash is
 * computed once per package name by a reflective static call. It is cached in a shared
 * AtomicReference, so later tasks for the same package reuse it.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class SigningHashTask extends Task {

    public final Context context;

    public SigningHashTask(Session session, Callback observer, int event, Context context) {

        super(session, "joxZSCFIfSio2J1Z0g3HMtlcDGNvogfMyrj1e2b+qPNv6DXnDVXfwkgCXW9zFWFC",
                "iJiFXDBrMwFOGpG8WmWNKc3sGwXbWv8N6fPQac0mMm0=", observer, event, 29);

        this.context = context;
    }

    public static final SignatureCache signatureCache = new SignatureCache();

    @Override
    public final void collectSignal() throws IllegalAccessException, InvocationTargetException {
        Writer writer = this.builder;

        // Once built, the writer goes through copyOnWrite and is marked unbuilt before any value
        // is set. The same step repeats inside the later synchronized block, because the writer
        // may have been built again in between.
        if (writer.built) {
            writer.copyOnWrite();
            writer.built = false;
        }

        Writer2.setValue((Writer2) writer.instance, "E");
        String pkgName = context.getPackageName();

        AtomicReference sigHolder = signatureCache.referenceFor(pkgName);

        // The unsynchronized read skips locking once the hash is cached. The second check inside
        // the lock stops two threads from both making the reflective call for the same package.
        if (sigHolder.get() == null) {
            synchronized (sigHolder) {
                if (sigHolder.get() == null) {
                    String signHash = (String) method
                            .invoke(null, context);
                    sigHolder.set(signHash);
                }
            }
        }

        String sign = (String) sigHolder.get();

        synchronized (this.builder) {
            Writer current = this.builder;
            // getBytes uses the platform default charset before encoding.
            String encoded = Base64Codec.encode(sign.getBytes(), true);
            if (current.built) {
                current.copyOnWrite();
                current.built = false;
            }
            Writer2.setValue((Writer2) current.instance, encoded);
        }
    }
}
