/*
 * Immutable metric with a name and category, non-negative time and count fields checked on
 * construction, and optional boxed start, end and sum values plus an enabled flag; copyWith keeps
 * every field except end, sum and enabled.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class TraceMetric {
  public final String name;
  public final String category;

  public final long startTime;

  public final long endTime;
  public final long elapsedTime;
  public final long timestamp;
  public final long sampleCount;

  public final Long startValue;
  public final Long endValue;
  public final Long sumValue;
  public final Boolean enabled;

  /** Creates a empty metric with a category and a name. */
  public TraceMetric(String name, String category, long timestamp) {
    // Zero times and count with every nullable field null; timestamp is never range-checked, so
    // any value is accepted.
    this(name, category, 0, 0, 0, timestamp, 0, null, null, null, null);
  }

  public TraceMetric(
      String name,
      String category,
      long startTime,
      long endTime,
      long elapsedTime,
      long timestamp,
      long sampleCount,
      Long startValue,
      Long endValue,
      Long sumValue,
      Boolean enabled) {
    // Throws IllegalArgumentException for a null or empty name or category, and the checks below
    // reject negative times or counts.
    Preconditions.checkNotEmpty(name);
    Preconditions.checkNotEmpty(category);

    Preconditions.checkArgument(startTime >= 0);
    Preconditions.checkArgument(endTime >= 0);
    Preconditions.checkArgument(elapsedTime >= 0);
    Preconditions.checkArgument(sampleCount >= 0);

    this.name = name;
    this.category = category;
    this.startTime = startTime;
    this.endTime = endTime;
    this.elapsedTime = elapsedTime;
    this.timestamp = timestamp;
    this.sampleCount = sampleCount;
    this.startValue = startValue;
    this.endValue = endValue;
    this.sumValue = sumValue;
    this.enabled = enabled;
  }

  /** Return a new TraceMetric with new values, reusing name and category. */
  public final TraceMetric copyWith(Long newEndValue, Long newSumValue, Boolean newEnabled) {
    // False for enabled is stored as null, so only true or null remain; copyWith(5L, 9L, false)
    // gives enabled null, while true stays true.
    return new TraceMetric(
        name,
        category,
        startTime,
        endTime,
        elapsedTime,
        timestamp,
        sampleCount,
        startValue,
        newEndValue,
        newSumValue,
        newEnabled != null && !newEnabled ? null : newEnabled);
  }
}
