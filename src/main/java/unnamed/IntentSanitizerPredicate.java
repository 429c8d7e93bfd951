/*
 * Predicate whose integer type chooses which IntentSanitizer.Builder check test delegates to.
 * Types 0 to 10 each map to one such check, with the argument cast to the kind of value that check
 * takes; any other type falls back to PredicateUtils.test. The and, or and negate combinators hand
 * this instance to PredicateUtils rather than building the result themselves.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentSanitizerPredicate implements Predicate {
    /**
     * Fixed at construction; it is the only state, and it selects the branch taken in test.
     */
    public final int type;
    public IntentSanitizerPredicate(int type) {
        this.type = type;

    }

    @Override
    public final Predicate and(Predicate predicate) {
            int currentType = this.type;
            return PredicateUtils.and(this, predicate);

    }

    @Override // androidx.core.util.Predicate
    public final Predicate negate() {
        // Every branch, including default, calls PredicateUtils.negate(this), so the result does
        // not depend on type.
        switch (this.type) {
            case 0:
                return PredicateUtils.negate(this);
            case 1:
                return PredicateUtils.negate(this);
            case 2:
                return PredicateUtils.negate(this);
            case 3:
                return PredicateUtils.negate(this);
            case 4:
                return PredicateUtils.negate(this);
            case 5:
                return PredicateUtils.negate(this);
            case 6:
                return PredicateUtils.negate(this);
            case 7:
                return PredicateUtils.negate(this);
            case 8:
                return PredicateUtils.negate(this);
            case 9:
                return PredicateUtils.negate(this);
            case 10:
                return PredicateUtils.negate(this);
            default:
                return PredicateUtils.negate(this);
        }
    }


    @Override
    public final Predicate or(Predicate predicate) {
            int currentType = this.type;
            return PredicateUtils.or(this, predicate);

    }
    @Override
    public final boolean test(Object obj) {
        // The cast fixes the input each type accepts: 2, 4, 5 and 6 take a String, 3 and 8 a Uri,
        // 7 and 10 a ComponentName, and 9 a ClipData, while 0 and 1 pass the Object through. For
        // example, new IntentSanitizerPredicate(3).test(someString) throws ClassCastException
        // instead of returning false.
        switch (this.type) {
            case 0:
                return IntentSanitizer.Builder.MoFHf7dglq23WSu6(obj);
            case 1:
                return IntentSanitizer.Builder.nGrp66fV2bXkLwp0(obj);
            case 2:
                return IntentSanitizer.Builder.oUwea6YHUgxV0pYe((String) obj);
            case 3:
                return IntentSanitizer.Builder.Nh99covJ4HieMEwP((Uri) obj);
            case 4:
                return IntentSanitizer.Builder.LyO7ZE1i0MHQjQfQ((String) obj);
            case 5:
                return IntentSanitizer.Builder.BOzh6NHUAZxrSJ6w((String) obj);
            case 6:
                return IntentSanitizer.Builder.VFgUSepXwhGT8OKS((String) obj);
            case 7:
                return IntentSanitizer.Builder.EkAqf6EazT2apVdT((ComponentName) obj);
            case 8:
                return IntentSanitizer.Builder.w8UglNnmkNjtIbBL((Uri) obj);
            case 9:
                return IntentSanitizer.Builder.aVznfqwhK0qdwxtj((ClipData) obj);
            case 10:
                return IntentSanitizer.Builder.rOfcM1GUAKdRpr96((ComponentName) obj);
            default:
                return PredicateUtils.test(obj);
        }
    }
}
