/*
 * Two-argument fold step chosen by kind: joiner (0) builds a comma-separated string of elements,
 * and merger (1) adds an element to a context. Both shared instances are built once in the static
 * block.
 */
package unnamed;

public final class FoldOperation extends LambdaBase implements SegmentFactory {
    public static final FoldOperation joiner;
    public static final FoldOperation merger;
    /**
     * Any value other than 0 takes the merger branch.
     */
    public final int kind;

    static {
        joiner = new FoldOperation(0);
        merger = new FoldOperation(1);
    }

    public FoldOperation(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                String prev = (String) first;
                Element next = (Element) second;
                Intrinsics.checkNotNullParameter(prev, "");
                Intrinsics.checkNotNullParameter(next, "element");
                // For example, "" and A give "A", then "A" and B give "A, B".
                return prev.length() == 0 ? next.toString() : prev + ", " + next;
            }
            default: {
                Context acc = (Context) first;
                Element element = (Element) second;
                Context result = element;
                Intrinsics.checkNotNullParameter(acc, "");
                Intrinsics.checkNotNullParameter(result, "element");
                // Remove the element's key, then keep the interceptor (if any) outermost
                Context removed = acc.minusKey(element.getKey());
                EmptyContext empty = EmptyContext.INSTANCE;
                // When nothing else remains, the element alone is the result.
                if (removed != empty) {
                    InterceptorKey interceptorKey = InterceptorKey.INSTANCE;
                    CoroutineInterceptor interceptor = (CoroutineInterceptor) removed.get(interceptorKey);
                    if (interceptor == null) {
                        // Without an interceptor, the element is simply combined with the rest.
                        result = new CombinedContext(element, removed);
                    } else {
                        Context left = removed.minusKey(interceptorKey);
                        // When the interceptor is all that remains, it wraps the element directly;
                        // otherwise it wraps the element combined with the remainder.
                        if (left == empty) {
                            result = new CombinedContext(interceptor, result);
                        } else {
                            result = new CombinedContext(interceptor, new CombinedContext(element, left));
                        }
                    }
                }
                return result;
            }
        }
    }
}
