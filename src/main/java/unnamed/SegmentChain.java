package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

// Moved out of AppPreferences, where the build had merged it: a coroutine library's segment chain,
// which nothing in the app calls. It needs library classes that are not in the tree, so it stays
// out of the build (see README).
public final class SegmentChain {
   /**
    * Walks the segment chain from {@code segment} until a live segment with an id of at least {@code id}
    * is reached, appending new segments through {@code createSegment} where the chain ends.
    * Returns {@link #CLOSED_SENTINEL} when the chain has been closed.
    */
   public static final Object findOrCreateSegment(ChainSegment segment, long id, TwoArgFunction createSegment) {
      while (segment.id < id || segment.isRemoved()) {
         Object next = ChainNode.NEXT_UPDATER.get(segment);
         Sentinel closed = CLOSED_SENTINEL;
         if (next == closed) {
            return closed;
         }
         ChainSegment nextSegment = (ChainSegment) (ChainNode) next;
         found: {
            if (nextSegment == null) {
               nextSegment = (ChainSegment) createSegment.invoke(segment.id + 1L, segment);
               AtomicReferenceFieldUpdater updater;
               do {
                  updater = ChainNode.NEXT_UPDATER;
                  if (updater.compareAndSet(segment, null, nextSegment)) {
                     if (segment.isRemoved()) {
                        segment.remove();
                     }
                     break found;
                  }
               } while (updater.get(segment) == null);
               continue;
            }
         }
         segment = nextSegment;
      }
      return segment;
   }


   public static final Sentinel CLOSED_SENTINEL = new Sentinel("CLOSED");
}
