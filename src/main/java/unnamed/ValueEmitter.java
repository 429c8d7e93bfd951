package unnamed;

public final class ValueEmitter implements Collector {
    public final ValueHolder holder;

    public ValueEmitter(ValueHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object emit(Object value, CoroutineContinuation continuation) {
        // The write must come before the throw, because the holder is the only place the value
        // survives.
        holder.value = value;
        // Stores the value, then aborts collection by throwing.
        throw new SuspendSignal(this);
    }
}
