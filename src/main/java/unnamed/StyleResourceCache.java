/*
 * Serves one of two setups, depending on the constructor. Built from styled attributes, it holds
 * an empty SparseArray and two resource ids. Built from a WriterState and bytes, it holds those
 * bytes, and commitState can then push them, with both ids, to the owner's RecordWriter.
 */
package unnamed;

import android.os.RemoteException;
import android.util.SparseArray;

import androidx.appcompat.widget.TintTypedArray;

public final class StyleResourceCache {
    public final Cloneable payload;
    public final Object owner;
    public int primaryResId;
    public int secondaryResId;

    public StyleResourceCache(ResourceOwner owner, TintTypedArray styledAttrs) {
        payload = new SparseArray<>();
        this.owner = owner;
        // Indices 28 and 52 of the styled array; an unset attribute yields 0.
        primaryResId = styledAttrs.getResourceId(28, 0);
        secondaryResId = styledAttrs.getResourceId(52, 0);
    }

    public StyleResourceCache(WriterState owner, byte[] payload) {
        this.owner = owner;
        this.payload = payload;
    }

    public final synchronized void commitState() {
        try {
            // Needs the WriterState constructor, because owner is cast. When writing is disabled
            // nothing is sent, and a RemoteException from any writer call abandons the remaining
            // calls silently.
            if (!((WriterState) owner).enabled) return;
            ((RecordWriter) ((WriterState) owner).writer).setPayload((byte[]) payload);
            ((RecordWriter) ((WriterState) owner).writer).setPrimaryValue(primaryResId);
            ((RecordWriter) ((WriterState) owner).writer).setSecondaryValue(secondaryResId);
            ((RecordWriter) ((WriterState) owner).writer).send();
            ((RecordWriter) ((WriterState) owner).writer).finish();
        } catch (RemoteException ignored) {
        }
    }
}
