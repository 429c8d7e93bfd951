/*
 * A read-only collection that holds exactly one element. Size is always 1, the iterator yields
 * that element, and hashCode equals the element's own hash.
 */
package unnamed;

import java.util.Iterator;

@SuppressWarnings("serial")
public final class SingleElementSet<E> extends ReadOnlyCollection {
  public final transient E element;

  public SingleElementSet(E element) {
    this.element = element;
  }

  @Override
  public final int copyIntoArray(Object[] dst) {
    // dst must have at least one slot. The return value is the number of entries written.
    dst[0] = element;
    return 1;
  }

  @Override
  public final int size() {
    return 1;
  }

  @Override
  public final Iterator iterator() {
    return new SingleElementIterator(element);
  }

  @Override
  public final boolean contains(Object target) {
    // contains, hashCode and toString all call methods on element, so element must be non-null.
    return element.equals(target);
  }

  @Override
  public final int hashCode() {
    return element.hashCode();
  }

  @Override
  public final String toString() {
    String elementToString = element.toString();
    // The capacity is the text length plus 2 for the brackets, e.g. "a" becomes "[a]".
    return new StringBuilder(2 + String.valueOf(elementToString).length())
        .append('[')
        .append(elementToString)
        .append(']')
        .toString();
  }
}
