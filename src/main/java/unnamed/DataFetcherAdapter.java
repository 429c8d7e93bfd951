/*
 * Fetches data along one of two paths chosen by type. Type 0 turns a data-URL string model into a
 * stream through ProtoWriter. Any other type has the Loader source open a File model. loadData
 * keeps what it opened in result so cleanup can release it later, and getDataClass follows the
 * same split. Cancel does nothing, and the data source is always reported as LOCAL.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DataFetcherAdapter implements DataFetcher {
    public final int type;
    public final Object model;
    public final Object source;
    public Object result;

    public DataFetcherAdapter(int type, Object model, Object source) {
        this.type = type;
        this.model = model;
        this.source = source;
    }

    @Override
    public final void cancel() {
        // do nothing
    }

    @Override
    public final Class getDataClass() {
        if (this.type == 0) {
            switch (((ProtoWriter) this.source).type) {
                case 7:
                    return ByteBuffer.class;
                default:
                    return InputStream.class;
            }
        }
        else {
            return ((Loader)this.source).getDataClass();
        }
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void loadData(LoadPriority priority, DataCallback callback) {
        if (type == 0) {
            try {
                // result is stored before the callback so cleanup can close the stream afterwards.
                this.result = ProtoWriter.imageDataUrlToStream(((String)this.model));
                callback.onDataReady(this.result);
            } catch (IllegalArgumentException e) {
                callback.onLoadFailed(e);
            }
        } else {
            try {
                // A missing file is reported and the method returns early, so onDataReady is not
                // called as well.
                this.result = ((Loader)this.source).load(((File)this.model));
            } catch (FileNotFoundException e) {
                callback.onLoadFailed(e);
                return;
            }
            callback.onDataReady(this.result);
        }
    }

    @Override
    public final void cleanup() {
        // Type 0 results are closed as streams, and other results are handed back to the Loader
        // that opened them. A null result, from no load or a failed one, skips both branches.
        // Close errors are swallowed.
        if (this.type == 0 && this.result != null) {
            try {
                ((InputStream) this.result).close();
            } catch (IOException e) {
                // close failures are ignored
            }
        } else if (this.result != null) {
            try {
                ((Loader)this.source).close(this.result);
            } catch (IOException e) {
                // close failures are ignored
            }
        }
    }
}
