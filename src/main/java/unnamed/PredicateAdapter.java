/*
 * Exposes a java.util.function.Predicate as an androidx Predicate. test casts each item to
 * ClipData.Item before delegating, so any other argument type throws ClassCastException. and,
 * negate and or defer to androidx defaults, which build on this test.
 */
package unnamed;

import android.content.ClipData;

import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {
  public final java.util.function.Predicate predicate;

  public PredicateAdapter(java.util.function.Predicate predicate) {
    this.predicate = predicate;
  }

  @Override
  public final Predicate and(Predicate other) {
    return Predicate.super.and(other);
  }

  @Override
  public final Predicate negate() {
    return Predicate.super.negate();
  }

  @Override
  public final Predicate or(Predicate other) {
    return Predicate.super.or(other);
  }

  @Override
  public final boolean test(Object item) {
    return predicate.test((ClipData.Item) item);
  }
}
