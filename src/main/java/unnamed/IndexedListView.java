/*
 * Read-only list iterator that fetches elements by index from an ObjectList, seeded with its size
 * and a start position.
 */
package unnamed;

public final class IndexedListView extends ReadOnlyListIterator {
   public final ObjectList list;

   public IndexedListView(ObjectList list, int position) {
      super(list.size(), position);
      this.list = list;
   }

   @Override
   public final Object get(int index) {
      return this.list.get(index);
   }
}
