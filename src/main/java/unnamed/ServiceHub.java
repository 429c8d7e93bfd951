/*
 * Builds a graph of service factories from an application Context and closes the database service
 * on close. The constructor wires the factories in dependency order, each later one taking earlier
 * ones as inputs, so every reference is assigned before it is used.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;

public final class ServiceHub implements Closeable {
    public final ObjectSupplier appContext;
    /**
     * A field initializer, so it is set before the constructor body runs and can feed tokenService
     * below.
     */
    public final ValueProvider pingFlag = SingletonProviders.wrap(CoreFactories.pingFactory);
    public final ValueProvider primaryService, tertiaryService, tokenService;
    public final ServiceFactory secondaryService;

    public ServiceHub(Context context){
        // A null context fails at once, before any factory is built.
        if (context == null) {
            throw new NullPointerException("instance cannot be null");
        } else {
            this.appContext = new ObjectSupplier(context);
            this.primaryService = SingletonProviders.wrap(new SwitchingFactory(this.appContext,
                    new ServiceFactory(this.appContext,CoreFactories.baseFactory,ErrorHandler.factory,0), 19));
            // Kept as a bare ServiceFactory, not wrapped, and passed directly into
            // tertiaryService.
            this.secondaryService = new ServiceFactory(this.appContext, Preconditions2.factory,
                    ParcelWriter.factory, 1);
            this.tertiaryService = SingletonProviders.wrap(new CompositeFactory(CoreFactories.baseFactory,ErrorHandler.factory,ConfigDefaults.factory,
                    this.secondaryService,SingletonProviders.wrap(new SimpleFactory(this.appContext, 1)),2));
            // one instance shared by the three factories below
            CombinedFactory sharedFactory = new CombinedFactory(this.appContext, tertiaryService,
                    new SimpleFactory(CoreFactories.baseFactory,0),
                    ErrorHandler.factory,0);
            // Must come last, as it takes pingFlag, primaryService, tertiaryService and
            // sharedFactory as inputs.
            this.tokenService = SingletonProviders.wrap(new CompositeFactory(CoreFactories.baseFactory,ErrorHandler.factory,new CompositeFactory(pingFlag,primaryService,sharedFactory,tertiaryService,tertiaryService,1),
                    new MultiFactory(this.appContext,primaryService,tertiaryService,
                            sharedFactory
                            ,this.pingFlag,tertiaryService,tertiaryService)
                    ,new CombinedFactory(this.pingFlag,tertiaryService,
                    sharedFactory,tertiaryService,1),0));
        }
    }
    /**
     * Requires tertiaryService to yield an EventDatabase, or the cast throws; close() delegates
     * here.
     */
    public final void closeHubService() {
        EventDatabase dbService = (EventDatabase)this.tertiaryService.get();
        dbService.close();
    }
    @Override
    public final void close() {
        this.closeHubService();
    }
}
