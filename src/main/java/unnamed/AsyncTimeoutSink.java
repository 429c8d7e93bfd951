/*
 * Sink with two modes picked by kind. Mode 0 forwards write, flush and close to another sink
 * inside enter and exit calls on an AsyncTimeout, splitting writes into chunks. Mode 1 copies
 * buffer segments straight into an OutputStream and checks a Timeout before each segment. The two
 * reference fields swap roles between modes, so each method switches on kind before casting them.
 * Checked exceptions leave through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class AsyncTimeoutSink implements Sink {

   // 0: wraps a delegate sink with an AsyncTimeout, 1: writes into an OutputStream
   public final int kind;
   /**
    * Mode 0: the wrapped Sink. Mode 1: the Timeout checked before each copy and returned by
    * timeout().
    */
   public final Object delegate;
   /**
    * Mode 0: the AsyncTimeout entered around each delegate call. Mode 1: the destination
    * OutputStream.
    */
   public final Object target;

   public AsyncTimeoutSink(SocketAsyncTimeout target, AsyncTimeoutSink delegate) {
      this.kind = 0;
      this.target = target;
      this.delegate = delegate;
   }

   public AsyncTimeoutSink(OutputStream target, Timeout timeout) {
      this.kind = 1;
      this.delegate = timeout;
      this.target = target;
   }

   @Override
   public final void write(Buffer source, long byteCount) {
      try {
         int kind = this.kind;
         Object target = this.target;
         Object delegate = this.delegate;
         switch (kind) {
            case 0:
               // Checks byteCount against source.size before any bytes move, so the segment walk
               // below stays within the buffered data.
               Util.checkOffsetAndCount(source.size, 0L, byteCount);
               while (byteCount > 0L) {
                  // Write at most 64 KiB at a time, stopping on a segment boundary.
                  Segment segment = source.head;
                  // Sums whole segments until the total reaches 65536 or covers byteCount. With
                  // 8192-byte segments and byteCount 100000, eight segments give 65536 and the
                  // loop stops. With byteCount 20000, the third segment brings the sum to 24576,
                  // so toWrite is clipped to 20000.
                  long toWrite = 0L;
                  while (toWrite < 65536L) {
                     toWrite += (long) (segment.limit - segment.pos);
                     if (toWrite >= byteCount) {
                        toWrite = byteCount;
                        break;
                     }
                     segment = segment.next;
                  }
                  // Each pass starts again from source.head, so it relies on the delegate write
                  // having consumed the previous chunk from source.
                  AsyncTimeout timeout = (AsyncTimeout) target;
                  timeout.enter();
                  try {
                     try {
                        // lets the IOException catch below compile
                        if (false) {
                           throw (IOException) null;
                        }
                        ((Sink) delegate).write(source, toWrite);
                     } catch (IOException e) {
                        // When exit() returns true the IOException is wrapped by
                        // newTimeoutException; otherwise it is rethrown unchanged.
                        throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                     }
                  } catch (Throwable e) {
                     // Every failing call, including the IOException rethrown above, reaches
                     // exit(false) before the throwable propagates.
                     timeout.exit(false);
                     throw e;
                  }
                  // byteCount drops only after a successful delegate write, and exit(true) pairs
                  // with this pass's enter before the next pass enters again.
                  byteCount -= toWrite;
                  timeout.exit(true);
               }
               return;
            default:
               Util.checkOffsetAndCount(source.size, 0L, byteCount);
               while (byteCount > 0L) {
                  ((Timeout) delegate).throwIfReached();
                  Segment head = source.head;
                  // The int cast is exact because the min never exceeds the head segment's int
                  // length.
                  int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                  ((OutputStream) target).write(head.data, head.pos, toCopy);
                  int pos = head.pos += toCopy;
                  long copied = toCopy;
                  byteCount -= copied;
                  source.size -= copied;
                  // A drained head is replaced by what pop() returns and then passed to
                  // SegmentPool.recycle, so the next pass reads the following segment.
                  if (pos == head.limit) {
                     source.head = head.pop();
                     SegmentPool.recycle(head);
                  }
               }
               return;
         }
      } catch (Throwable undeclared) {
         // sneakyThrow never returns; the throw keyword only satisfies the compiler while checked
         // IOExceptions escape undeclared.
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public final void close() {
      try {
         int kind = this.kind;
         Object target = this.target;
         switch (kind) {
            case 0: {
               AsyncTimeout timeout = (AsyncTimeout) target;
               timeout.enter();
               try {
                  try {
                     // lets the IOException catch below compile
                     if (false) {
                        throw (IOException) null;
                     }
                     ((Sink) delegate).close();
                  } catch (IOException e) {
                     throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                  }
               } catch (Throwable e) {
                  timeout.exit(false);
                  throw e;
               }
               timeout.exit(true);
               return;
            }
            default:
               ((OutputStream) target).close();
               return;
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public final void flush() {
      try {
         int kind = this.kind;
         Object target = this.target;
         switch (kind) {
            case 0: {
               AsyncTimeout timeout = (AsyncTimeout) target;
               timeout.enter();
               try {
                  try {
                     // lets the IOException catch below compile
                     if (false) {
                        throw (IOException) null;
                     }
                     ((Sink) delegate).flush();
                  } catch (IOException e) {
                     throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                  }
               } catch (Throwable e) {
                  timeout.exit(false);
                  throw e;
               }
               timeout.exit(true);
               return;
            }
            default:
               ((OutputStream) target).flush();
               return;
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public final String toString() {
      switch (kind) {
         case 0:
            return "AsyncTimeout.sink(" + (Sink) delegate + ")";
         default:
            return "sink(" + (OutputStream) target + ")";
      }
   }

   @Override
   public final Timeout timeout() {
      switch (kind) {
         case 0:
            return (AsyncTimeout) target;
         default:
            return (Timeout) delegate;
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
