/*
 * Keeps two maps from listeners to Boolean flags and notifies them with a Status. notifyListeners
 * copies each map under its own lock and walks the copies, so the maps can change during
 * notification without ConcurrentModificationException. Mode 1 uses synchronized WeakHashMaps, so
 * an entry can vanish once its key is no longer strongly reachable; any other mode uses plain
 * HashMaps.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public final class ListenerRegistry {
    public final Map flaggedListeners;
    public final Map callbacks;

    public ListenerRegistry(int mode) {
        if (mode != 1) {
            flaggedListeners = new HashMap();
            callbacks = new HashMap();
        } else {
            flaggedListeners = Collections.synchronizedMap(new WeakHashMap());
            callbacks = Collections.synchronizedMap(new WeakHashMap());
        }
    }

    public final void notifyListeners(boolean deep, Status status) {
        HashMap snapshot1;
        synchronized(this.flaggedListeners) {
            // Collections.synchronizedMap locks on the wrapper itself, so locking the map here
            // shares that lock and the copy sees a consistent map.
            snapshot1 = new HashMap(this.flaggedListeners);
        }

        HashMap snapshot2;
        synchronized(this.callbacks) {
            snapshot2 = new HashMap(this.callbacks);
        }

        Iterator<Entry> iterator1 = snapshot1.entrySet().iterator();
        while(iterator1.hasNext()) {
            Entry next = iterator1.next();
            // An entry is handled when deep is true or its flag is true; a null flag fails on
            // unboxing.
            if (deep || (boolean)next.getValue()) {
                EnumHelper.checkValue(next.getKey());
                throw null;
            }
        }

        Iterator<Entry> iterator2 = snapshot2.entrySet().iterator();
        while(iterator2.hasNext()) {
            Entry next = iterator2.next();
            if (deep || (boolean)next.getValue()) {
                ((Listener2)next.getKey()).onError(new StatusException(status));
            }
        }
    }
}
