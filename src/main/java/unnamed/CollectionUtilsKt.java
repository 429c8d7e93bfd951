/*
 * Collection helpers for joining elements into text, dropping nulls, taking the first element and
 * converting to int arrays, lists and sets. joinToString works out defaults from a bit mask and
 * hands the work to joinTo, which writes into a StringBuilder. toSet and toList pick their result
 * by element count: a shared empty instance for none, a singleton for one, and a fresh ordered
 * copy otherwise. Checked exceptions from appending are rethrown unchanged through sneakyThrow.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class CollectionUtilsKt extends CollectionsBase {

    /**
     * Bits of {@code mask} select the defaults for separator, prefix, postfix, limit,
     * truncated and transform, in that order.
     */
    public static String joinToString(Iterable iterable, String charSequence, String charSequence2, String charSequence3, ExceptionCallback transform, int mask) {
        // With mask 0x3F every default applies: separator ", ", empty prefix and postfix, limit
        // -1, truncated "..." and no transform, so the list 1, 2, 3 becomes "1, 2, 3".
        String separator = (mask & 1) != 0 ? ", " : charSequence;
        String prefix;
        if ((mask & 2) != 0) {
            prefix = "";
        } else {
            prefix = charSequence2;
        }
        String postfix;
        if ((mask & 4) != 0) {
            postfix = "";
        } else {
            postfix = charSequence3;
        }
        // A limit of -1 means no limit, because joinTo only stops early when the limit is zero or
        // more.
        int limit = (mask & 8) != 0 ? -1 : 0;
        String truncated;
        if ((mask & 0x10) != 0) {
            truncated = "...";
        } else {
            truncated = null;
        }
        ExceptionCallback getterCallback = (mask & 0x20) != 0 ? null : transform;
        ColorProvider.checkNotNullParameter(iterable, "<this>");
        ColorProvider.checkNotNullParameter(separator, "separator");
        ColorProvider.checkNotNullParameter(prefix, "prefix");
        ColorProvider.checkNotNullParameter(postfix, "postfix");
        ColorProvider.checkNotNullParameter(truncated, "truncated");
        StringBuilder stringBuilder = new StringBuilder();
        CollectionUtilsKt.joinTo(iterable, stringBuilder, separator, prefix, postfix, limit, truncated, getterCallback);
        String stringBuilder2 = stringBuilder.toString();
        ColorProvider.checkNotNullExpressionValue(stringBuilder2, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
        return stringBuilder2;
    }

    /**
     * Returns null for an empty list, so a null result does not tell an empty list from one whose
     * first element is null.
     */
    public static Object firstOrNull(List list) {
        ColorProvider.checkNotNullParameter(list, "<this>");
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * The array is sized from size() before iterating, and each element must be a Number; any
     * other element makes the cast throw ClassCastException.
     */
    public static int[] toIntArray(Collection collection) {
        ColorProvider.checkNotNullParameter(collection, "<this>");
        int[] iArr = new int[collection.size()];
        Iterator it = collection.iterator();
        int i = 0;
        while (it.hasNext()) {
            iArr[i] = ((Number) it.next()).intValue();
            i++;
        }
        return iArr;
    }

    /**
     * Writes the prefix, then the elements with separators between them, then the truncation
     * marker if the limit cut the output short, and last the postfix. With limit 2 and elements a,
     * b, c, the third pass writes ", " and then breaks, giving "a, b, ..." between prefix and
     * postfix.
     */
    public static final void joinTo(Iterable iterable, StringBuilder a, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, ExceptionCallback getterCallback) {
        try {
            ColorProvider.checkNotNullParameter(iterable, "<this>");
            ColorProvider.checkNotNullParameter(charSequence, "separator");
            ColorProvider.checkNotNullParameter(charSequence2, "prefix");
            ColorProvider.checkNotNullParameter(charSequence3, "postfix");
            ColorProvider.checkNotNullParameter(charSequence4, "truncated");
            ((Appendable) a).append(charSequence2);
            int i2 = 0;
            for (Object t : iterable) {
                // The counter also counts the element that triggers the break, which is why a
                // separator comes before the truncation marker.
                i2++;
                if (i2 > 1) {
                    ((Appendable) a).append(charSequence);
                }
                if (i >= 0 && i2 > i) {
                    break;
                }
                ColorProvider.appendElement(a, t, getterCallback);
            }
            // After the loop this holds only if the loop broke early, because without a break the
            // count never passes a non-negative limit.
            if (i >= 0 && i2 > i) {
                ((Appendable) a).append(charSequence4);
            }
            ((Appendable) a).append(charSequence3);
        } catch (Throwable thrown) {
            // Appendable.append declares IOException; pass it on unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a new list that keeps the order of the non-null elements.
     */
    public static ArrayList filterNotNull(Iterable iterable) {
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : iterable) {
            if (obj != null) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /**
     * Duplicates are dropped and first-seen order is kept; a Collection is copied by the
     * constructor, and any other Iterable is fed through addAllTo.
     */
    public static Set toLinkedSet(Iterable iterable) {
        ColorProvider.checkNotNullParameter(iterable, "<this>");
        LinkedHashSet set;
        if (iterable instanceof Collection) {
            set = new LinkedHashSet<>((Collection) iterable);
        } else {
            set = new LinkedHashSet<>();
            CollectionUtilsKt.addAllTo(iterable, set);
        }
        return set;
    }

    public static Set toSet(Iterable iterable) {
        ColorProvider.checkNotNullParameter(iterable, "<this>");
        boolean isCollection = iterable instanceof Collection;
        // Zero elements give EmptySet.EMPTY and one gives an immutable singleton; only larger
        // inputs get a new LinkedHashSet, presized from ColorProvider.mapCapacity.
        Set set = EmptySet.EMPTY;
        if (isCollection) {
            Collection collection = (Collection) iterable;
            int size = collection.size();
            if (size != 0) {
                if (size != 1) {
                    LinkedHashSet linkedSet = new LinkedHashSet<>(ColorProvider.mapCapacity(collection.size()));
                    set = linkedSet;
                    CollectionUtilsKt.addAllTo(iterable, linkedSet);
                } else {
                    // A List gives up its single element through get(0); other collections use
                    // their iterator.
                    set = Collections.singleton(iterable instanceof List ? ((List) iterable).get(0) : iterable.iterator().next());
                    ColorProvider.checkNotNullExpressionValue(set, "singleton(element)");
                }
            }
            return set;
        }
        // A plain Iterable has no size up front, so its elements are gathered first and the number
        // of distinct elements picks the result.
        LinkedHashSet linkedSet = new LinkedHashSet<>();
        CollectionUtilsKt.addAllTo(iterable, linkedSet);
        int size2 = linkedSet.size();
        if (size2 != 0) {
            if (size2 != 1) {
                set = linkedSet;
            } else {
                set = Collections.singleton(linkedSet.iterator().next());
                ColorProvider.checkNotNullExpressionValue(set, "singleton(element)");
            }
        }
        return set;
    }

    /**
     * Adds in iteration order; the result of add is ignored, so elements that a set rejects as
     * duplicates are dropped without notice.
     */
    public static final void addAllTo(Iterable iterable, AbstractCollection c) {
        ColorProvider.checkNotNullParameter(iterable, "<this>");
        for (Object element : iterable) {
            c.add(element);
        }
    }

    public static List toList(Iterable iterable) {
        ColorProvider.checkNotNullParameter(iterable, "<this>");
        boolean isCollection = iterable instanceof Collection;
        // Uses the same size-based choice as toSet: the shared empty list, a one-element list, or
        // an ArrayList copy.
        List list = EmptyList.EMPTY;
        if (isCollection) {
            Collection collection = (Collection) iterable;
            int size = collection.size();
            if (size != 0) {
                if (size != 1) {
                    list = new ArrayList<>(collection);
                } else {
                    list = IoUtils.listOf(iterable instanceof List ? ((List) iterable).get(0) : iterable.iterator().next());
                }
            }
            return list;
        }
        ArrayList arrayList;
        if (isCollection) {
            Collection collection = (Collection) iterable;
            arrayList = new ArrayList<>(collection);
        } else {
            arrayList = new ArrayList<>();
            CollectionUtilsKt.addAllTo(iterable, arrayList);
        }
        int size = arrayList.size();
        if (size != 0) {
            if (size != 1) {
                list = arrayList;
            } else {
                list = IoUtils.listOf(arrayList.get(0));
            }
        }
        return list;
    }

    /**
     * T is inferred as RuntimeException at the call site, so callers need not declare the checked
     * exception, while the erased cast rethrows the original object; the return type lets callers
     * write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
