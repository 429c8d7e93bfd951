/*
 * Keeps a string built once from a set of name/value pairs, together with a PairWriter delegate.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class PairListHeader {
    public final String value;

    public final PairWriter delegate;

    public PairListHeader(Set pairs, PairWriter delegate){
        this.value = joinPairs(pairs);
        this.delegate = delegate;
    }

    /**
     * Writes each pair as name/value with single spaces between pairs and none at the end. For
     * example, pairs (a,1) and (b,2) give "a/1 b/2". An empty set gives an empty string, and the
     * order is the set's iteration order.
     */
    public static String joinPairs(Set pairs){
        final StringBuilder builder = new StringBuilder();
        final Iterator iterator = pairs.iterator();

        while(iterator.hasNext()){
            final HeaderPair pair = (HeaderPair) iterator.next();
            builder.append(pair.name);
            builder.append('/');
            builder.append(pair.value);

            if(iterator.hasNext()){
                builder.append(' ');
            }
        }

        return builder.toString();
    }
}
