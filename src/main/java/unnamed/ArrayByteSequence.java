/*
 * Exposes the first size bytes of a backing array as a ByteSequence. byteAt checks bounds, while
 * internalByteAt and copyTo do not.
 */
package unnamed;

public final class ArrayByteSequence extends ByteSequence {
   public final int size;

   public ArrayByteSequence(byte[] bytes, int size) {
      super(bytes);
      ByteChunk.checkRange(0, size, bytes.length);
      this.size = size;
   }

   @Override
   public final void finish() {
   }

   @Override
   public final byte byteAt(int index) {
      int size = this.size;
      // One test covers both bounds: the OR is negative when index < 0 or index >= size. For
      // example, size 4 and index 4 give -1 | 4 = -1.
      if ((size - (index + 1) | index) < 0) {
         if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(Texts.concat("Index < 0: ", index));
         } else {
            throw new ArrayIndexOutOfBoundsException(ArrayFactory.joinParts("Index > length: ", index, ", ", size));
         }
      } else {
         return this.bytes[index];
      }
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final void copyTo(byte[] target, int count) {
      System.arraycopy(this.bytes, 0, target, 0, count);
   }

   @Override
   public final byte internalByteAt(int index) {
      return this.bytes[index];
   }
}
