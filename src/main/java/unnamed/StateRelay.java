/*
 * Bridges a StateManager's placeholders to real implementations once a result arrives.
 * Subscriptions are forwarded to the current sink, and are also recorded while that sink is still
 * the empty one. onResult registers a listener on the marker under "clx", falling back to "crash",
 * and installs a new sink and a timed state saver only if one of those calls returns non-null.
 * State saving delegates to whichever saver is installed at call time.
 */
package unnamed;

import android.os.Bundle;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class StateRelay implements EventSink, StateSaver, ResultListener {
    public final StateManager holder;

    public StateRelay(StateManager stateManager) {
        this.holder = stateManager;
    }

    @Override
    public final void onSubscribe(EventObserver observer) {
        // Locks on the manager, the same lock onResult holds for the swap, so a subscription
        // cannot slip between the pending list being read and the new sink being installed.
        synchronized (this.holder) {
            // While no real sink is installed, remember the observer for later
            if (this.holder.state instanceof EmptyEventSink) {
                this.holder.pendingEvents.add(observer);
            }
            this.holder.state.onSubscribe(observer);
        }
    }

    @Override
    public final void onResult(ProgressMessage progressMessage) {
        StateManager stateManager = this.holder;
        stateManager.getClass();
        Marker marker = (Marker) progressMessage.get();
        VideoPlayerHelper videoPlayerHelper = new VideoPlayerHelper(marker, 15);
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(13, 0);
        DefaultMarker defaultMarker = (DefaultMarker) marker;
        MultiTypeHolder registered = defaultMarker.registerListener(multiTypeHolder, "clx");
        if ((registered == null ? defaultMarker.registerListener(multiTypeHolder, "crash") : registered) != null) {
            VideoPlayerHelper videoPlayerHelper2 = new VideoPlayerHelper(14, 0);
            TimedStateSaver timedStateSaver = new TimedStateSaver(videoPlayerHelper, TimeUnit.MILLISECONDS);
            synchronized (stateManager) {
                Iterator it = stateManager.pendingEvents.iterator();
                while (it.hasNext()) {
                    videoPlayerHelper2.subscriber = (EventObserver) it.next();
                }
                multiTypeHolder.secondaryEventSink = videoPlayerHelper2;
                multiTypeHolder.primarySink = timedStateSaver;
                stateManager.state = videoPlayerHelper2;
                stateManager.stateSaver = timedStateSaver;
            }
        }
    }

    @Override
    public final void onSaveState(Bundle bundle) {
        // Before onResult installs a saver, this reaches the IntConstant placeholder.
        this.holder.stateSaver.onSaveState(bundle);
    }
}
