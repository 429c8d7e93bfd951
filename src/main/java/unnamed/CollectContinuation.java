/*
 * Stores the state of a suspended ValueFlow collect call. invokeSuspend saves the resumed result,
 * sets the top bit of label, and calls owner.collect again with this same object.
 */
package unnamed;

public final class CollectContinuation extends ResumableCall {
  public Object result;
  public int label;
  public final ValueFlow owner;
  public CollectorState collectorState;
  public Collector collector;
  public ValueFlow flow;
  public ConfigHolder producer;
  public Object value;

  public CollectContinuation(ValueFlow flow, ResumeCallback completion) {
    super(completion);
    this.owner = flow;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return owner.collect(null, this);
  }
}
