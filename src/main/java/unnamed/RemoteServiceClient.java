/*
 * Implements AppMeasurementProxy by submitting tasks to an Analytics instance. Setters fire and
 * return at once. Getters create a BlockingResult, hand it to a task, and wait with a timeout of
 * 50 ms to 10 s. When no value arrives in time, most getters fall back to a default: 25, an empty
 * map or list, or a locally generated id. The string getters instead return whatever unwrap gives,
 * which may be null. One StringValueTask class serves several getters, and its integer code
 * selects which value it supplies.
 */
package unnamed;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class RemoteServiceClient implements AppMeasurementProxy {
    public final Analytics analytics;

    public RemoteServiceClient(Analytics rawAnalytics) {
        analytics = rawAnalytics;
    }

    @Override
    public final int getMaxUserProperties(String name) {
        Analytics analytics2 = analytics;
        BlockingResult blockingResult = new BlockingResult();
        analytics2.execute(new MaxUserPropertiesTask(analytics2, name, blockingResult));
        // Waits up to 10 seconds, and a null result, such as after a timeout, gives 25.
        Integer integer = (Integer) BlockingResult.unwrap(Integer.class, blockingResult.await(10000L));
        return integer == null ? 25 : (int) integer;
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        Analytics analytics2 = analytics;
        BlockingResult blockingResult = new BlockingResult();
        analytics2.execute(new UserPropertiesTask(analytics2, origin, name, includeInternal, blockingResult));
        // Waits up to 5 seconds for the properties bundle.
        Bundle bundle = blockingResult.await(5000L);
        Map  map;
        // A missing or empty bundle gives an immutable empty map.
        if (bundle != null && bundle.size() != 0) {
            map  = new HashMap(bundle.size());
            for (String key : bundle.keySet()) {
                Object object = bundle.get(key);
                // Only Double, Long and String values are kept, so a Boolean entry, for example,
                // is dropped.
                if (object instanceof Double|| object instanceof Long || object instanceof String) {
                    map.put(key, object);
                }
            }
        } else {
            map = Collections.emptyMap();
        }
        return map;
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        Analytics analytics2 = analytics;
        // Fire and forget. ParamsTask code 1 is used here, while getConditionalUserProperties uses
        // code 0.
        analytics2.execute(new ParamsTask(analytics2, origin, name, bundle, 1));
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        Analytics analytics2 = analytics;
        BlockingResult blockingResult = new BlockingResult();
        analytics2.execute(new ParamsTask(analytics2, origin, name, blockingResult, 0));
        List arrayList = (List) BlockingResult.unwrap(List.class, blockingResult.await(5000L));
        // A timed-out or null result becomes an empty list.
        return arrayList == null ? Collections.emptyList() : arrayList;
    }

    @Override
    public final void setConditionalUserProperty(
        String origin,
        String name,
        Bundle bundle
    ) {
        Analytics analytics2 = analytics;
        analytics2.execute(new AnalyticsEvent(analytics2, origin, name, bundle, true));
    }

    @Override
    public final void clearConditionalUserProperty(String name) {
        Analytics analytics2 = analytics;
        // Shares UserIdTask with setUserId, which uses code 0.
        analytics2.execute(new UserIdTask(analytics2, name, 1));
    }

    @Override
    public final void setConsentDefaults(Bundle consentSettings) {
        Analytics analytics2 = analytics;
        analytics2.execute(new ConsentDefaultsTask(analytics2, consentSettings, 0));
    }

    @Override
    public final void setUserId(String id) {
        Analytics analytics2 = analytics;
        analytics2.execute(new UserIdTask(analytics2, id, 0));
    }

    @Override
    public final long generateEventId() {
        Analytics analytics2 = analytics;
        BlockingResult blockingResult = new BlockingResult();
        analytics2.execute(new StringValueTask(analytics2, blockingResult, 3));
        // Waits only 500 ms for the task's id.
        Long l = (Long) BlockingResult.unwrap(Long.class, blockingResult.await(500L));
        long currentTimeMillis;
        if(l == null) {
            // The fallback seeds Random from nanoTime XOR currentTimeMillis. It adds the
            // incremented eventCounter under idLock, so two fallbacks with the same seed still get
            // ids that differ by 1.
            currentTimeMillis = System.nanoTime() ^ System.currentTimeMillis();
            // Fails with a NullPointerException if the lock is null.
            analytics2.idLock.getClass();
            synchronized (analytics2.idLock) {
                currentTimeMillis = new Random(currentTimeMillis).nextLong() + ++analytics2.eventCounter;
            }
        } else {
            currentTimeMillis = l;
        }
        return currentTimeMillis;
    }

    @Override
    public final String getAppInstanceId() {
        final Analytics analytics2 = this.analytics;
        final BlockingResult blockingResult = new BlockingResult();
        analytics2.execute(new StringValueTask(analytics2, blockingResult, 0));
        // Waits only 50 ms and may return null.
        return (String) BlockingResult.unwrap(String.class, blockingResult.await(50L));
    }

    @Override
    public final String getGmpAppId() {
        final Analytics analytics2 = this.analytics;
        final BlockingResult blockingResult = new BlockingResult();
        analytics2.execute(new StringValueTask(analytics2, blockingResult, 4));
        return (String) BlockingResult.unwrap(String.class, blockingResult.await(500L));
    }

    @Override
    public final String getCurrentScreenName() {
        final Analytics analytics2 = this.analytics;
        final BlockingResult blockingResult = new BlockingResult();
        analytics2.execute(new StringValueTask(analytics2, blockingResult, 2));
        // Code 2 selects the screen name, 1 the screen class, 4 the GMP app id and 0 the instance
        // id. Each of these returns null on timeout.
        return (String) BlockingResult.unwrap(String.class, blockingResult.await(500L));
    }

    @Override
    public final String getCurrentScreenClass() {
        final Analytics analytics2 = analytics;
        final BlockingResult blockingResult = new BlockingResult();
        analytics2.execute(new StringValueTask(analytics2, blockingResult, 1));
        return (String) BlockingResult.unwrap(String.class, blockingResult.await(500L));
    }
}
