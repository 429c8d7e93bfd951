/*
 * One keyed entry of a disk cache that keeps valueCount values per key, each in its own file. The
 * constructor derives a clean file key.i and a dirty file key.i.tmp in the cache directory for
 * every index. Lengths, the current editor, the sequence number and the readable flag hold the
 * entry's state. snapshot opens every clean file as a byte source and wraps them with the key and
 * sequence number. If a clean file is missing, it closes the sources already opened, removes the
 * entry from the cache and returns null.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Logger;

public final class DiskCacheEntry {
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public final String key;
    public final DiskCache cache;
    public DiskCacheEditor currentEditor;
    public final long[] lengths;
    public long sequenceNumber;
    public boolean readable;

    public DiskCacheEntry(DiskCache diskCache, String key) {
        this.cache = diskCache;
        this.key = key;
        // All three arrays are indexed by value index, from 0 to valueCount-1.
        this.lengths = new long[diskCache.valueCount];
        this.cleanFiles = new File[diskCache.valueCount];
        this.dirtyFiles = new File[diskCache.valueCount];
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        for (int i = 0; i < diskCache.valueCount; i++) {
            sb.append(i);
            this.cleanFiles[i] = new File(diskCache.directory, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i] = new File(diskCache.directory, sb.toString());
            // Cutting back to "key." reuses the builder; for example, key "abc" with valueCount 2
            // gives abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
            sb.setLength(length);
        }
    }

    // Must be called while holding the cache's lock.
    public final DiskCacheSnapshot snapshot() {
        // Enforces the locking precondition at run time rather than trusting callers.
        if (!Thread.holdsLock(this.cache)) {
            throw new AssertionError();
        }
        ByteSource[] byteSourceArr = new ByteSource[this.cache.valueCount];
        this.lengths.clone();
        try {
            for (int i = 0; i < this.cache.valueCount; i++) {
                Constants constants = this.cache.constants;
                File cleanFile = this.cleanFiles[i];
                ((IntConstant) constants).getClass();
                Logger logger = FileSources.logger;
                if (cleanFile == null) {
                    throw new IllegalArgumentException("file == null");
                }
                byteSourceArr[i] = FileSources.source(new FileInputStream(cleanFile));
            }
            return new DiskCacheSnapshot(this.cache, this.key, this.sequenceNumber, byteSourceArr);
        } catch (FileNotFoundException unused) {
            int i2 = 0;
            // Sources fill from index 0 up, so the first null marks where opening stopped and only
            // earlier ones are closed.
            while (i2 < this.cache.valueCount && byteSourceArr[i2] != null) {
                IoUtils.closeQuietly(byteSourceArr[i2]);
                i2++;
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                // An entry with a missing clean file is dropped; null is returned whether removal
                // succeeds or throws IOException.
                this.cache.removeEntry(this);
                return null;
            } catch (IOException unused2) {
                return null;
            }
        }
    }
}
