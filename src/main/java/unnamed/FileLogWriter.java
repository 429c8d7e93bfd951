/*
 * Keeps a size-capped log of one-line entries in a QueueFile and reads it back as text. onProgress
 * opens the queue lazily, flattens each message to one line prefixed by its position, appends it
 * as UTF-8, then trims entries until used bytes fit maxSize. onStart closes and forgets the queue,
 * so the next write or read reopens it from the file. getLabel copies every stored entry into one
 * buffer and decodes it, or returns null when the file is absent or cannot be opened.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public final class FileLogWriter implements ProgressListener {

  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public final File file;
  /**
   * Byte cap on the queue, 65536; a quarter of it, 16384, caps message length in chars.
   */
  public final int maxSize;
  public QueueFile queueFile;

  public FileLogWriter(File file) {
    this.file = file;
    maxSize = 64 * 1024;
  }

  @Override
  public final void onStart() {
    ErrorHandler.closeQuietly(queueFile);
    queueFile = null;
  }

  @Override
  public final void onProgress(long position, String message) {
    int safeLengthMax = maxSize;
    if (queueFile == null) {
      try {
        queueFile = new QueueFile(file);
      } catch (IOException e) {
        Objects.toString(file);
      }
    }
    if (queueFile != null) {
      try {
        message = message != null ? message : "null";
        // Keep only the tail of overly long messages.
        int safeMessageLengthMax = safeLengthMax / 4;
        // Example: a 20000-char message keeps its last 16384 chars behind a "..." prefix, 16387
        // chars in all.
        if (message.length() > safeMessageLengthMax) {
          message = "..." + message.substring(message.length() - safeMessageLengthMax);
        }
        // Line breaks become spaces so that each entry stays on one line.
        message = message.replaceAll("\r", " ").replaceAll("\n", " ");
        String println = String.format(Locale.US, "%d %s%n", position, message);
        queueFile.add(println.getBytes(UTF_8));

        // Drop the oldest entries until the file fits the size limit.
        while (!queueFile.isEmpty() && queueFile.usedBytes() > safeLengthMax) {
          queueFile.remove();
        }
      } catch (IOException e) {
      }
    }
  }

  @Override
  public final String getLabel() {
    ByteSnapshot snapshot = null;
    if (file.exists()) {
      if (queueFile == null) {
        try {
          queueFile = new QueueFile(file);
        } catch (IOException e) {
          Objects.toString(file);
        }
      }
      if (queueFile != null) {
        int bytesLength = queueFile.usedBytes();
        byte[] bytes = new byte[bytesLength];
        // A one-element array lets the callback advance the write offset, and its final value
        // trims the buffer.
        int[] current = {0};
        try {
          queueFile.forEach(new ElementCallback(this, bytes, current, 12));
        } catch (IOException e) {
        }
        snapshot = new ByteSnapshot(bytes, current[0]);
      }
    }
    byte[] logBytes = (snapshot == null) ? null :
        Arrays.copyOf((byte[]) snapshot.data, snapshot.length);
    return (logBytes != null) ? new String(logBytes, UTF_8) : null;
  }
}
