/*
 * Provider that builds one of three objects from five injected providers, chosen by variant: 0
 * gives TransportCore, 1 gives DefaultTaskScheduler, and any other value gives EventDatabase. Each
 * get call calls the providers' get again, so it builds a fresh object from their current results.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceFactory implements ProviderFactory {
    public final int variant;
    public final InstanceProvider providerA;
    public final InstanceProvider providerB;
    public final InstanceProvider providerC;
    public final InstanceProvider providerD;
    public final InstanceProvider providerE;

    public ServiceFactory(InstanceProvider providerA, InstanceProvider providerB, ProviderFactory providerC, InstanceProvider providerD, InstanceProvider providerE, int variant) {
        this.variant = variant;
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
    }

    // Builds the object selected by variant from the five providers.
    @Override
    public final Object get() {
        int i = this.variant;
        InstanceProvider fifth = this.providerE;
        InstanceProvider fourth = this.providerD;
        InstanceProvider third = this.providerC;
        InstanceProvider second = this.providerB;
        InstanceProvider first = this.providerA;
        // Provider results are passed in constructor order; in case 0 and in the default case the
        // first two providers both supply time sources.
        switch (i) {
            case 0:
                TimeSource timeA = (TimeSource) first.get();
                TimeSource timeB = (TimeSource) second.get();
                TaskScheduler scheduler = (TaskScheduler) third.get();
                return new TransportCore(timeA, timeB, scheduler, (EventStore) fourth.get(), (WorkInitializer) fifth.get());
            case 1:
                return new DefaultTaskScheduler((Executor) first.get(), (BackendLookup) second.get(), (WorkScheduler) third.get(), (EventQueue) fourth.get(), (SyncGuard) fifth.get());
            // Any variant other than 0 or 1, negative ones included, lands here.
            default:
                TimeSource storeTimeA = (TimeSource) first.get();
                TimeSource storeTimeB = (TimeSource) second.get();
                // Unlike the other cases, the fifth provider itself is passed rather than its get
                // result.
                return new EventDatabase(storeTimeA, storeTimeB, (StoreConfig) third.get(), (SchemaManager) fourth.get(), this.providerE);
        }
    }
}
