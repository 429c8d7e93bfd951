/*
 * Holds three values parsed from a serialized map keyed by the integers 0, 1 and 2, and writes
 * them back into such a map. kind fixes the value types: a Long first value followed by either two
 * Longs or two Booleans.
 */
package unnamed;

import java.util.HashMap;

public final class ValueMapHolder extends ModelBase {
    public Long firstValue;
    public Object secondValue;
    public Object thirdValue;
    public final int kind;

    public ValueMapHolder(String serialized, int kind) {
        this.kind = kind;
        Integer thirdKey = Integer.valueOf(2);
        Integer secondKey = Integer.valueOf(1);
        Integer firstKey = Integer.valueOf(0);
        HashMap values;
        // kind 1 reads a Long and two Booleans, and every other kind reads three Longs. When
        // parseMap returns null the fields stay null, and a value of another type at a key throws
        // ClassCastException.
        switch (this.kind){
            case 1:
                values = parseMap(serialized);
                if(values != null) {
                    this.firstValue = (Long)values.get(firstKey);
                    this.secondValue = (Boolean)values.get(secondKey);
                    this.thirdValue = (Boolean)values.get(thirdKey);
                }
                break;
            default:
                values = parseMap(serialized);
                if(values != null) {
                    this.firstValue = (Long)values.get(firstKey);
                    this.secondValue = (Long)values.get(secondKey);
                    this.thirdValue = (Long)values.get(thirdKey);
                }
        }

    }

    @Override
    public final HashMap toMap() {
        Integer thirdKey = Integer.valueOf(2);
        Integer secondKey = Integer.valueOf(1);
        Integer firstKey = Integer.valueOf(0);
        HashMap values;
        // kind 0 writes three Longs, and every other kind writes a Long and two Booleans. For
        // example, kind 1 parsed from {0: 5, 1: true, 2: false} returns that same map.
        switch (this.kind){
            case 0:
                values = new HashMap();
                values.put(firstKey, this.firstValue);
                values.put(secondKey, (Long)this.secondValue);
                values.put(thirdKey, (Long)this.thirdValue);
                break;
            default:
                values = new HashMap();
                values.put(firstKey, this.firstValue);
                values.put(secondKey, (Boolean)this.secondValue);
                values.put(thirdKey, (Boolean)this.thirdValue);
        }

        return values;
    }
}
