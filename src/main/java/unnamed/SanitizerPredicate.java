/*
 * Predicate over one stored string whose test() runs a check chosen by kind. Kinds 1, 2, 4 and 5
 * compare the argument to value with String.equals. Kinds 0, 3 and 7, and every value outside 0 to
 * 7, pass a Uri and value to static helpers on IntentSanitizer.Builder; kind 6 passes a
 * ComponentName instead. negate, and, and or build composite predicates through PredicateUtils.
 */
package unnamed;

import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerPredicate implements Predicate {
   // selects which check test() performs
   public final int kind;
   public final String value;

   public SanitizerPredicate(String value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final boolean test(Object obj) {
      // The argument's type must suit the kind: Uri for 0, 3, 7 and unlisted kinds, String for 1,
      // 2, 4 and 5, ComponentName for 6. Otherwise the cast throws ClassCastException. A null
      // String argument makes equals return false.
      switch (this.kind) {
         case 0:
            return IntentSanitizer.Builder.eDTtNpcvY7sRX5Gk((Uri)obj, this.value);
         case 1:
            return this.value.equals((String)obj);
          case 2:
               return this.value.equals((String)obj);
          case 3:
               return IntentSanitizer.Builder.BZi9d1nJ69LBJiB7((Uri)obj, this.value);
          case 4:
               return this.value.equals((String)obj);
          case 5:
               return this.value.equals((String)obj);
          case 6:
               return IntentSanitizer.Builder.NB3leY6d4VEw3mVP(this.value, (ComponentName)obj);
          case 7:
               return IntentSanitizer.Builder.wi3IBWVMgmPOovCI((Uri)obj, this.value);
       }
       // Reached by any kind not listed above.
       return IntentSanitizer.Builder.O9juXBPWURVAM1Eg((Uri) obj, this.value);
   }

   @Override
   public final Predicate negate() {
      // Every branch returns the same PredicateUtils.negate(this), so the result does not depend
      // on kind.
      switch (this.kind) {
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
       }
       return PredicateUtils.negate(this);
   }

   @Override
   public final Predicate and(Predicate predicate) {
       // As in negate, each branch makes the identical call with this and the given predicate.
       switch (this.kind) {
         case 0:
            return PredicateUtils.and(this, predicate);
         case 1:
            return PredicateUtils.and(this, predicate);
          case 2:
               return PredicateUtils.and(this, predicate);
          case 3:
               return PredicateUtils.and(this, predicate);
          case 4:
               return PredicateUtils.and(this, predicate);
          case 5:
               return PredicateUtils.and(this, predicate);
          case 6:
               return PredicateUtils.and(this, predicate);
          case 7:
               return PredicateUtils.and(this, predicate);
       }
       return PredicateUtils.and(this, predicate);
   }

   @Override
   public final Predicate or(Predicate predicate) {
      // As in negate, each branch makes the identical call with this and the given predicate.
      switch (this.kind) {
         case 0:
            return PredicateUtils.or(this, predicate);
         case 1:
            return PredicateUtils.or(this, predicate);
          case 2:
               return PredicateUtils.or(this, predicate);
          case 3:
               return PredicateUtils.or(this, predicate);
          case 4:
               return PredicateUtils.or(this, predicate);
          case 5:
               return PredicateUtils.or(this, predicate);
          case 6:
               return PredicateUtils.or(this, predicate);
          case 7:
               return PredicateUtils.or(this, predicate);
       }
       return PredicateUtils.or(this, predicate);
   }

}
