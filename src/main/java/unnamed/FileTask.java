/*
 * Runs one of two file checks as a Callable that yields a Boolean, choosing by mode. Mode 0
 * deletes the owner's report file and returns whether the delete succeeded. Any other mode looks
 * at the request file instead: if it exists, it is deleted and true is returned. If it is absent,
 * the result depends on whether a pending name can be loaded and passes the validator.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.Callable;

public final class FileTask implements Callable {
    public final int mode;
    public final CrashReporter2 owner;

    public FileTask(CrashReporter2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final Boolean performFileOperation() {
        int i = this.mode;
        CrashReporter2 owner = this.owner;
        switch (i) {
            case 0: {
                Boolean deleted;
                try {
                    MultiTypeHolder reportTask = owner.reportTask;
                    Directory dir = (Directory) reportTask.primary;
                    String name = (String) reportTask.secondary;
                    dir.getClass();
                    // Any exception while resolving or deleting the file is turned into false
                    // instead of being thrown.
                    deleted = Boolean.valueOf(new File((File) dir.root, name).delete());
                } catch (Exception e) {
                    deleted = Boolean.FALSE;
                }
                return deleted;
            }
            default: {
                CrashReporter reporter = owner.reportSender;
                MultiTypeHolder holder = reporter.request;
                Directory dir = (Directory) holder.primary;
                String name = (String) holder.secondary;
                dir.getClass();
                boolean exists = new File((File) dir.root, name).exists();
                boolean result = true;
                if (!exists) {
                    // With no file on disk, the result is true only when loadPending returns a
                    // non-null name that the validator accepts.
                    String fileName = reporter.loadPending();
                    if (fileName == null || !((FileValidator) reporter.validator).isValid(fileName)) {
                        result = false;
                    }
                } else {
                    Directory dir2 = (Directory) holder.primary;
                    String fileName2 = (String) holder.secondary;
                    dir2.getClass();
                    // The return value of delete is ignored, so an existing file yields true even
                    // if removing it fails.
                    new File((File) dir2.root, fileName2).delete();
                }
                return result;
            }
        }
    }

    @Override
    public final Object call() {
        // Both branches make the same call, which does its own switch on mode.
        switch (this.mode) {
            case 0:
                return this.performFileOperation();
            default:
                return this.performFileOperation();
        }
    }
}
