/*
 * Fans lifecycle start events out to observers held in a weak-keyed set, so observers unreferenced
 * elsewhere drop out without removeObserver. addObserver replays the current state to each
 * newcomer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements ObservableLifecycle {
    public boolean destroyed;
    public boolean started;
    public final Set<LifecycleObserver> observers = Collections.newSetFromMap(new WeakHashMap<>());

    public final void onStart() {
        started = true;
        // Iterates the list returned by snapshot rather than the weak set itself.
        for (LifecycleObserver observer : (ArrayList<LifecycleObserver>) CollectionUtils.snapshot(observers)) {
            observer.onStart();
        }
    }

    @Override
    public final void addObserver(LifecycleObserver observer) {
        observers.add(observer);
        // Bring the new observer up to the current state
        if (destroyed) {
            observer.onDestroy();
        } else if (started) {
            observer.onStart();
        } else {
            // A dispatcher that was never started reports stop to a newcomer.
            observer.onStop();
        }
    }

    @Override
    public final void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }
}
