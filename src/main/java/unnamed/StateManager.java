/*
 * Holds the current event sink and state saver, starting with empty placeholders, and registers a
 * StateRelay on the container that can later swap in real ones.
 */
package unnamed;

import java.util.ArrayList;

public final class StateManager {
    public final ArrayList pendingEvents;
    public volatile EventSink state;
    public volatile StateSaver stateSaver;

    public StateManager(Container container) {
        EmptyEventSink emptySink = new EmptyEventSink();
        IntConstant emptyStateSaver = new IntConstant(0);
        this.state = emptySink;
        this.pendingEvents = new ArrayList();
        this.stateSaver = emptyStateSaver;
        ((ListenerRegistry) container).addListener(new StateRelay(this));
    }
}
