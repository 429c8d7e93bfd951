/*
 * An inclusive range of long values that counts as empty whenever start exceeds endInclusive. Its
 * equality, hashing and text form are all built on that rule.
 */
package unnamed;

public final class LongRange extends LongRangeBase implements ClosedRange {
    static {
        // Builds the empty range 1..0 once at class load and discards it.
        new LongRange(1L, 0L);
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive);
    }

    @Override
    public final Comparable getEndInclusive() {
        // The long is boxed to a Long to satisfy the Comparable return type.
        return this.endInclusive;
    }

    @Override
    public final Comparable getStart() {
        return this.start;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LongRange)) {
            return false;
        }
        // Two empty ranges are equal regardless of their bounds
        if (!((this.start > this.endInclusive) && (((LongRange) obj).start > ((LongRange) obj).endInclusive))) {
            if (!(this.start == ((LongRange) obj).start && this.endInclusive == ((LongRange) obj).endInclusive)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.start;
        long j2 = this.endInclusive;
        // Every empty range hashes to -1, which matches equals treating all empty ranges as one
        // value; for example, 5..2 and 9..0 both give -1.
        if (j > j2) {
            return -1;
        }
        // Each bound is folded to 32 bits by xoring its halves; for 1..3 this gives 31*1+3 = 34.
        return (int) ((31 * (j ^ (j >>> 32))) + (j2 ^ (j2 >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.start);
        // Prints the bounds as they are, such as 1..3, or 1..0 for an empty range.
        sb.append("..");
        sb.append(this.endInclusive);
        return sb.toString();
    }
}
