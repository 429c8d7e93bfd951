/*
 * Stores each emitted value in the shared StateHolder, then throws SuspendSignal carrying itself,
 * so emit never returns normally.
 */
package unnamed;

public final class StateEmitter implements FlowCollector {
    public final StateHolder state;

    public StateEmitter(StateHolder stateHolder) {
        this.state = stateHolder;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        this.state.value = value;
        throw new SuspendSignal(this);
    }
}
