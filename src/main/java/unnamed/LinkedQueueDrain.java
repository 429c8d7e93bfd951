package unnamed;

import java.util.concurrent.atomic.AtomicReference;

// Moved out of MultiTypeHolder.reset(), where the build had merged it: the kind-23 branch, which
// drains a library's linked single-consumer queue (MultiTypeHolder's constructor kind 23 and
// dequeue() are its other parts). Nothing in the app makes a kind-23 holder, and it needs a library
// class that is not in the tree (LinkedQueueNode), so this file stays out of the build (see
// pom.xml). primary and secondary are MultiTypeHolder's: the tail and the head stub.
public final class LinkedQueueDrain {
   public Object primary;
   public Object secondary;

   public final void reset() {
         // Stops at an empty queue, or once head has caught up with tail.
         while (dequeue() != null) {
            if (((AtomicReference<LinkedQueueNode>) secondary).get() == ((AtomicReference<LinkedQueueNode>) primary).get())
               break;
         }
   }
}
