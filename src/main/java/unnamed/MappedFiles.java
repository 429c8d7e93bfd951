/*
 * Maps a whole file read-only into memory, and writes a buffer's full contents to a file. Both
 * operations close the channel and the file in finally blocks, whether or not the work succeeded.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class MappedFiles {
   public static final int INITIAL_POSITION = 0;

   static {
      new AtomicReference<>();
   }

   public static MappedByteBuffer mapFile(File file) throws IOException {
      FileChannel channel = null;
      RandomAccessFile raf = null;

      MappedByteBuffer buffer;
      try {
         long fileSize = file.length();
         // A MappedByteBuffer is indexed by int, so files longer than Integer.MAX_VALUE bytes
         // cannot be mapped in one piece. Empty files are rejected as well.
         if (fileSize > 2147483647L) {
            throw new IOException("File too large to map into memory");
         }

         if (fileSize == 0L) {
            throw new IOException("File unsuitable for memory mapping");
         }

         raf = new RandomAccessFile(file, "");
         channel = raf.getChannel();
         // load() asks the OS to bring the mapped pages into memory now. The mapping stays valid
         // after the channel is closed below.
         buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, fileSize).load();
      } finally {
         if (channel != null) {
            try {
               channel.close();
            } catch (IOException ignored) {
            }
         }

         if (raf != null) {
            try {
               raf.close();
            } catch (IOException ignored) {
            }
         }

      }

      return buffer;
   }

   public static void writeBuffer(ByteBuffer data, File file) throws IOException {
      ((Buffer)data).position(0);
      FileChannel channel = null;
      RandomAccessFile raf = null;

      try {
         raf = new RandomAccessFile(file, "");
         channel = raf.getChannel();
         channel.write(data);
         // force(false) flushes file content to the device without requiring metadata updates.
         channel.force(false);
         channel.close();
         raf.close();
      } finally {
         if (channel != null) {
            try {
               channel.close();
            } catch (IOException ignored) {
            }
         }

         if (raf != null) {
            try {
               raf.close();
            } catch (IOException ignored) {
            }
         }

      }

   }
}
