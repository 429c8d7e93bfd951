/*
 * A queue built as a chain of Segment2 blocks, with _cur holding the block currently in use. Each
 * operation acts on _cur's segment. When that segment refuses, the caller moves _cur on to
 * segment.next() and tries again. Callers that lose the race simply see the new _cur and loop, so
 * no locks are taken.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue
{
  /**
   * Gives atomic compare-and-set on the volatile _cur field without wrapping it in a separate
   * atomic object.
   */
  public static final AtomicReferenceFieldUpdater CUR_UPDATER;
  private volatile Object _cur;
  
  static
  {
    AtomicReferenceFieldUpdater localAtomicReferenceFieldUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");
    CUR_UPDATER = localAtomicReferenceFieldUpdater;
  }
  
  public LockFreeQueue()
  {
    Object localObject = new Segment2(8, false);
    _cur = localObject;
  }
  
  public final boolean addLast(Object paramObject)
  {
    for (;;)
    {
      AtomicReferenceFieldUpdater localUpdater = CUR_UPDATER;
      Segment2 localSegment = (Segment2)localUpdater.get(this);
      // 0 means the item was stored; 1 means this segment can take no more, so move on; 2 means
      // refused, so return false; any other code retries.
      int i = localSegment.tryAddLast(paramObject);
      if (i == 0) {
        return true;
      }
      if (i != 1)
      {
        if (i != 2) {
          continue;
        }
        return false;
      }
      Segment2 localNext = localSegment.next();
      // Move _cur on to the next segment unless another thread already did
      while (!localUpdater.compareAndSet(this, localSegment, localNext) && localUpdater.get(this) == localSegment) {}
    }
  }
  
  public final int size()
  {
    Segment2 localSegment = (Segment2)CUR_UPDATER.get(this);
    long l = Segment2.STATE_UPDATER.get(localSegment);
    // The segment's state word packs two 30-bit counters, bits 30–59 and bits 0–29. Their
    // difference, taken modulo 2^30, is the count: 5 and 2 give 3, and 1 and 0x3FFFFFFF give 2
    // after wrapping. Only _cur's segment is counted.
    int i = (int)((0xFFFFFFFC0000000L & l) >> 30);
    int j = (int)(l & 0x3FFFFFFFL);
    return (i - j) & 0x3FFFFFFF;
  }
  
  public final Object removeFirst()
  {
    for (;;)
    {
      AtomicReferenceFieldUpdater localUpdater = CUR_UPDATER;
      Segment2 localSegment = (Segment2)localUpdater.get(this);
      Object localObject = localSegment.removeFirst();
      // Only the CLOSED marker sends the loop to the next segment; any other result is handed back
      // as is.
      if (localObject != Segment2.CLOSED) {
        return localObject;
      }
      Segment2 localNext = localSegment.next();
      // Move _cur on to the next segment unless another thread already did
      while (!localUpdater.compareAndSet(this, localSegment, localNext) && localUpdater.get(this) == localSegment) {}
    }
  }
  
  public final void close()
  {
    for (;;)
    {
      AtomicReferenceFieldUpdater localUpdater = CUR_UPDATER;
      Segment2 localSegment = (Segment2)localUpdater.get(this);
      // A false result means this segment could not be closed, so _cur is moved on and the next
      // segment is tried.
      if (localSegment.close()) {
        return;
      }
      Segment2 localNext = localSegment.next();
      // Move _cur on to the next segment unless another thread already did
      while (!localUpdater.compareAndSet(this, localSegment, localNext) && localUpdater.get(this) == localSegment) {}
    }
  }
}
