/*
 * Accepts an int when CodeLookup.lookup maps it to non-zero; INSTANCE is shared.
 */
package unnamed;

public final class NonZeroPredicate implements IntVerifier {
    public static final NonZeroPredicate INSTANCE = new NonZeroPredicate();

    @Override
    public final boolean test(int i) {
        return CodeLookup.lookup(i) != 0;
    }
}
