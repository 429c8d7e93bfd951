/*
 * A Flow that forwards collection to an upstream flow through a MappingCollector. The
 * MappingCollector is given this flow, a fresh per-collection ValueHolder, and the downstream
 * collector. The context and dispatcher are always the default instances.
 */
package unnamed;

public final class MappedFlow implements Flow {
    public final ExceptionCallback context;
    public final SegmentFactory dispatcher;
    public final Flow upstream;

    public MappedFlow(Flow flow) {
        DefaultContext defaultContext = DefaultContext.INSTANCE;
        DefaultDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
        this.upstream = flow;
        this.context = defaultContext;
        this.dispatcher = defaultDispatcher;
    }

    @Override
    public final Object collect(Collector collector, Continuation continuation) {
        // A new holder per collect call keeps separate collections from sharing the last value. It
        // starts at HashUtils.EMPTY, meaning nothing has been seen yet.
        ValueHolder valueHolder = new ValueHolder();
        valueHolder.value = HashUtils.EMPTY;
        Object objCollect = this.upstream.collect(new MappingCollector(this, valueHolder, collector), continuation);
        // The suspension marker is passed back unchanged so the caller can resume later. Any other
        // result finishes with UnitValue.
        return objCollect == SuspendState2.COROUTINE_SUSPENDED ? objCollect : UnitValue.INSTANCE;
    }
}
