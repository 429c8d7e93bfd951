/*
 * Provides a script function named internal.remoteConfig whose getValue member reads a string from
 * a config store and falls back to a default that the caller supplies. The kind field selects the
 * behaviour: the two-argument constructor builds the container (kind 0) and registers a kind-1
 * getValue instance in it.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class RemoteConfigGetValueFunction extends BaseFunction {

    public final int kind;

    public final MultiTypeHolder settings;

    public RemoteConfigGetValueFunction(MultiTypeHolder settings, int i) {
        super("internal.remoteConfig");
        this.kind = 0;
        this.settings = settings;
        this.functions.put("getValue", new RemoteConfigGetValueFunction(settings));
    }

    public RemoteConfigGetValueFunction(MultiTypeHolder settings) {
        super("getValue");
        this.kind = 1;
        this.settings = settings;
    }

    @Override
    public final Value2 call(Evaluator evaluator, List list) {
        switch (this.kind) {
            case 0:
                // The container is not a lookup itself and yields undefined when it is called.
                return Value2.UNDEFINED;
            default:
                AppInitializer.checkArgumentCount("getValue", 2, list);
                Value2 keyValue = evaluator.resolve((Value2) list.get(0));
                Value2 defaultValue = evaluator.resolve((Value2) list.get(1));
                String key = keyValue.asString();
                MultiTypeHolder multiTypeHolder = this.settings;
                // The holder's secondary names which map in the store is read; if that map or the
                // key is missing, the resolved default argument is returned.
                Map map = (Map) ((ConfigStore) multiTypeHolder.primary).values.get((String) multiTypeHolder.secondary);
                String value = (map == null || !map.containsKey(key)) ? null : (String) map.get(key);
                return value != null ? new StringValue(value) : defaultValue;
        }
    }
}
