/*
 * Holds five Long values keyed by the integers 0 to 4. The constructor reads them from the map
 * that parseMap returns for the given string, and toMap writes them back under the same keys.
 */
package unnamed;

import java.util.HashMap;

public final class LongTuple extends ModelBase {

    public Long firstValue;
    public Long secondValue;
    public Long thirdValue;
    public Long fourthValue;
    public Long fifthValue;

    public LongTuple(String gson) {
        HashMap dataMap = parseMap(gson);

        // If parsing yields null, every field stays null. A missing key leaves only its own field
        // null, and a non-Long value under a key makes the cast throw.
        if (dataMap != null) {
            firstValue = (Long) dataMap.get(0);
            secondValue = (Long) dataMap.get(1);
            thirdValue = (Long) dataMap.get(2);
            fourthValue = (Long) dataMap.get(3);
            fifthValue = (Long) dataMap.get(4);
        }
    }

    @Override
    public final HashMap toMap() {
        HashMap<Integer, Long> dataMap = new HashMap<>();
        dataMap.put(0, firstValue);
        dataMap.put(1, secondValue);
        dataMap.put(2, thirdValue);
        dataMap.put(3, fourthValue);
        dataMap.put(4, fifthValue);
        return dataMap;
    }
}
