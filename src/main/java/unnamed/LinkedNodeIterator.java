/*
 * Iterator over a circular linked list that has a header sentinel. It walks from header.next until
 * it comes back to the header. It fails fast by comparing the list's modCount with a snapshot, and
 * remove unlinks the node last returned.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class LinkedNodeIterator implements Iterator {

    public LinkedNode next;
    public LinkedNode lastReturned;

    public final IteratorOwner list;
    public int expectedModCount;

    public LinkedNodeIterator(IteratorOwner linkedListProvider) {
        list = linkedListProvider;
        next = list.header.next;
        lastReturned = null;
        expectedModCount = list.modCount;
    }

    public final LinkedNode nextEntry() {
        LinkedNode curr = next;
        // The end-of-list check runs before the modification check, so running past the end
        // reports NoSuchElementException.
        if (curr == list.header)
            throw new NoSuchElementException();
        if (list.modCount != expectedModCount)
            throw new ConcurrentModificationException();
        next = curr.next;
        lastReturned = curr;
        return curr;
    }

    @Override
    public final boolean hasNext() {
        return next != list.header;
    }

    @Override
    public final void remove() {
        // remove is allowed only once per nextEntry call.
        if (lastReturned == null)
            throw new IllegalStateException();
        IteratorOwner l = list;
        l.unlink(lastReturned, true);
        lastReturned = null;
        // The snapshot is refreshed so this iterator's own removal does not trip the next
        // modification check.
        expectedModCount = l.modCount;
    }

}
