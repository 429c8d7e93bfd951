/*
 * Makes the mark read limit binding: after mark(n), reads and skips together can take at most n
 * bytes, then report end of stream until reset clears the limit. Without a mark, all calls pass
 * straight through. Each read path asks clampToRemaining how much it may take, then charges what
 * it actually got through consumeRemaining.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
   // Bytes still allowed before the mark limit; Integer.MIN_VALUE while no mark is set.
   public int remaining = Integer.MIN_VALUE;

   public LimitedInputStream(RecyclableInputStream in) {
      super(in);
   }

   /**
    * Returns -1 when the limit is used up, the request unchanged when no mark is set, and
    * otherwise the smaller of the two. For example, remaining 3 and a request of 10 give 3.
    */
   public final long clampToRemaining(long requested) {
      int left = this.remaining;
      return left == 0 ? -1L : (left != Integer.MIN_VALUE && requested > this.remaining ? (long)this.remaining : requested);
   }

   @Override
   public final int available() throws IOException {
      int available;
      if (this.remaining == Integer.MIN_VALUE) {
         available = super.available();
      } else {
         available = Math.min(this.remaining, super.available());
      }

      return available;
   }

   public final void consumeRemaining(long consumed) {
      if (remaining != Integer.MIN_VALUE) {
         // Skips -1, the count a read returns at end of stream, so that value is not added back
         // onto remaining.
         if (consumed != -1L) {
            remaining = (int) (remaining - consumed);
         }
      }
   }

   @Override
   public final int read() throws IOException {
      int b = -1;
      if (clampToRemaining(1L) != -1L) {
         b = super.read();
         consumeRemaining(1L);
         return b;
      }
      return b;
   }

   @Override
   public final synchronized void mark(int readlimit) {
      super.mark(readlimit);
      this.remaining = readlimit;
   }

   @Override
   public final synchronized void reset() throws IOException {
      super.reset();
      this.remaining = Integer.MIN_VALUE;
   }

   @Override
   public final long skip(long requested) throws IOException {
      long allowed = clampToRemaining(requested);
      // An exhausted limit yields 0 bytes skipped rather than -1.
      if (allowed == -1L) {
         return 0L;
      } else {
         long skipped = super.skip(allowed);
         consumeRemaining(skipped);
         return skipped;
      }
   }

   @Override
   public final int read(byte[] buffer, int off, int len) throws IOException {
      int allowed = (int)clampToRemaining((long)len);
      if (allowed == -1) {
         return -1;
      } else {
         int read = super.read(buffer, off, allowed);
         consumeRemaining((long)read);
         return read;
      }
   }
}
