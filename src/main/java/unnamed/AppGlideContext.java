/*
 * Wraps the application context and carries a set of loading components (byte pool registry,
 * request components, engine, decoder list, model cache, request state and log level) so they
 * travel together. The constructor only stores what it is given. The static registry factory is
 * created once, when the class loads.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

public final class AppGlideContext extends ContextWrapper {
    public static final RegistryFactory REGISTRY_FACTORY;
    public final List decoders;
    public final Map modelCache;
    public final ByteArrayPool registry;
    public final ContextComponents requestFactory;
    public final LoadEngine engine;
    public final RequestState options;
    public final int logLevel;
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public TransformationCache transitionFactory;

    static {
        REGISTRY_FACTORY = new RegistryFactory();
    }

    public AppGlideContext(Context context, ByteArrayPool registry, ContextComponents requestFactory, LoadEngine engine, ArrayMap modelCache, List decoders, RequestState options, int logLevel) {
        // The application context is wrapped rather than the caller's context, so this object
        // never keeps a shorter-lived context reachable.
        super(context.getApplicationContext());
        this.registry = registry;
        this.requestFactory = requestFactory;
        this.engine = engine;
        this.decoders = decoders;
        this.modelCache = modelCache;
        this.options = options;
        // Always false, because no other code path assigns this final field.
        this.isLoggingEnabled = false;
        this.logLevel = logLevel;
    }

    public final boolean isLoggingEnabled;
}
