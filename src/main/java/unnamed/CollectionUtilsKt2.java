/*
 * Collection helpers: plusSet returns a new insertion-ordered set of one set's elements followed
 * by another's, and nullableFlow builds a lazy sequence from an optional seed.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class CollectionUtilsKt2 extends PluginErrors
{
    public static LinkedHashSet plusSet(Set set, Set elements)
    {
        KotlinSupport.checkParameterNotNull(set, "<this>");
        KotlinSupport.checkParameterNotNull(elements, "elements");
        Number size = elements.size();
        int expectedSize;
        if (size != null)
        {
            expectedSize = set.size() + size.intValue();
        } else
        {
            expectedSize = set.size() * 2;
        }
        // The capacity is derived from both sizes together, for example sets of 3 and 4 give an
        // expected size of 7.
        LinkedHashSet result = new LinkedHashSet(KotlinSupport.hashCapacity(expectedSize));
        // The receiver's elements go in first, so they keep their order, and an element already
        // present is not added again from elements.
        result.addAll(set);
        CollectionHelpers.addAllTo(elements, result);
        return result;
    }

    public static LazySequence nullableFlow(ExceptionCallback nextFunction, Object seed)
    {
        KotlinSupport.checkParameterNotNull(nextFunction, "nextFunction");
        LazySequence sequence;
        // A null seed gives the shared empty sequence, and nextFunction is never called.
        if (seed == null)
        {
            sequence = EmptyLazySequence.INSTANCE;
        } else
        {
            sequence = new GeneratedSequence(new SeedSupplier(seed), nextFunction);
        }
        return sequence;
    }
}
