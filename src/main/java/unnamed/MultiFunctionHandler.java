/*
 * Packs many small callbacks into one class, where a kind value fixed at construction picks the
 * behaviour. parse reads JSON objects into file-contents or rollout-assignment values,
 * getInterpolation routes a float to one of several Transition functions, and apply maps lists,
 * longs, databases, cursors or throwables for an event store. A caller builds an instance with the
 * kind it needs and hands it to whatever expects one of the implemented interfaces; case 11 of
 * apply does this itself, building a kind-15 instance to map its query cursor. Each method
 * switches on kind separately, so a kind meant for one interface falls to another interface's
 * default branch.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.PreferenceUtils;

import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MultiFunctionHandler implements Interpolator, Function, FailureListener, TransformFunction, MappingFunction, CompletionListener, ComponentsProvider, RegistrarHandler, JsonObjectParser {
    /**
     * Used by parse (27, 28, else default), getInterpolation (0–5, else default) and apply (7, 8,
     * 11–18, else default).
     */
    public final int kind;

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        switch (this.kind) {
            case 27:
                // Kind 27 hands the whole value to ReportJsonParser unchanged.
                return ReportJsonParser.readValue(reader);
            case 28: {
                ParserConfig config = ReportJsonParser.JSON_CONFIG;
                // Collects the names of absent required fields. With neither key present it ends
                // as " filename contents", giving "Missing required properties: filename
                // contents".
                String missing = "";
                ValueHolder file = new ValueHolder(20);
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (name.equals("filename")) {
                        String filename = reader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                        file.first = filename;
                    } else if (name.equals("contents")) {
                        // Flag 2 is Base64.NO_WRAP. A malformed string makes decode throw
                        // IllegalArgumentException, not return null.
                        byte[] contents = Base64.decode(reader.nextString(), 2);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                        file.second = contents;
                    } else {
                        // Unknown keys are skipped, so extra fields in the object do not break
                        // parsing.
                        reader.skipValue();
                    }
                }
                reader.endObject();
                // The checks run only after the whole object is consumed, so key order does not
                // matter; a repeated key keeps its last value.
                if ((String) file.first == null) {
                    missing = " filename";
                }
                if ((byte[]) file.second == null) {
                    missing = missing.concat(" contents");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new FileContents((String) file.first, (byte[]) file.second);
            }
            default: {
                // Any kind other than 27 or 28 parses a rollout assignment object, including its
                // nested rolloutVariant object. No missing-field check is made here for the
                // top-level fields; they reach build exactly as set.
                ParserConfig config = ReportJsonParser.JSON_CONFIG;
                AssignmentBuilder assignment = new AssignmentBuilder(12);
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "parameterKey": {
                            String parameterKey = reader.nextString();
                            if (parameterKey == null) {
                                throw new NullPointerException("Null parameterKey");
                            }
                            assignment.parameterKey = parameterKey;
                            break;
                        }
                        case "templateVersion":
                            // Read as a number with nextLong, so a value that is not a number
                            // throws.
                            assignment.templateVersion = reader.nextLong();
                            break;
                        case "rolloutVariant": {
                            // The nested object is read in place; rolloutId and variantId start as
                            // null on each occurrence of the key.
                            reader.beginObject();
                            String rolloutId = null;
                            String variantId = null;
                            while (reader.hasNext()) {
                                String variantField = reader.nextName();
                                if (variantField.equals("variantId")) {
                                    variantId = reader.nextString();
                                    if (variantId == null) {
                                        throw new NullPointerException("Null variantId");
                                    }
                                } else if (variantField.equals("rolloutId")) {
                                    rolloutId = reader.nextString();
                                    if (rolloutId == null) {
                                        throw new NullPointerException("Null rolloutId");
                                    }
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                            String missing;
                            // Example: an object holding only variantId gives " rolloutId" and
                            // then "Missing required properties: rolloutId".
                            if (rolloutId == null) {
                                missing = " rolloutId";
                            } else {
                                missing = "";
                            }
                            if (variantId == null) {
                                missing = missing.concat(" variantId");
                            }
                            if (!missing.isEmpty()) {
                                throw new IllegalStateException("Missing required properties:".concat(missing));
                            }
                            assignment.rolloutVariant = new RolloutVariant(rolloutId, variantId);
                            break;
                        }
                        case "parameterValue": {
                            String parameterValue = reader.nextString();
                            if (parameterValue == null) {
                                throw new NullPointerException("Null parameterValue");
                            }
                            assignment.parameterValue = parameterValue;
                            break;
                        }
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                return assignment.build();
            }
        }
    }

    /**
     * The kind cannot change after construction, so one instance always takes the same branches.
     */
    public MultiFunctionHandler(int i) {
        this.kind = i;
    }

    @Override
    public final List getComponents(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's components the same way for every kind.
        return componentRegistrar.getComponents();
    }

    /**
     * Failures are ignored for every kind.
     */
    @Override
    public final void onError(Exception exc) {
    }

    /**
     * Completion is ignored for every kind.
     */
    @Override
    public final void onCompleted(TaskResult result) {
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        switch (this.kind) {
            case 0:
                return Transition.O9juXBPWURVAM1Eg(f);
            case 1:
                return Transition.rOfcM1GUAKdRpr96(f);
            case 2:
                return Transition.LyO7ZE1i0MHQjQfQ(f);
            case 3:
                return Transition.w8UglNnmkNjtIbBL(f);
            case 4:
                return Transition.eDTtNpcvY7sRX5Gk(f);
            case 5:
                return Transition.VFgUSepXwhGT8OKS(f);
            default:
                // Any kind outside 0–5, including those meant for parse or apply, uses this last
                // function.
                return Transition.oUwea6YHUgxV0pYe(f);
        }
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        // Set only by case 16.
        boolean z = false;
        switch (this.kind) {
            case 7:
                List list = (List) obj;
                return WorkSpec.LyO7ZE1i0MHQjQfQ(list);
            case 8:
                Long l = (Long) obj;
                return PreferenceUtils.LyO7ZE1i0MHQjQfQ(l);
            case 11:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                StoreConfig storeConfig = EventStore.DEFAULT_CONFIG;
                // Selects each transport context that has at least one event, once per context;
                // the empty argument array matches the query having no placeholders. The kind-15
                // handler turns the rows into a TransportContext list.
                return (List) EventStore.withCursor(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new MultiFunctionHandler(15));
            case 12:
                Throwable th = (Throwable) obj;
                StoreConfig storeConfig2 = EventStore.DEFAULT_CONFIG;
                // Cases 12 and 14 never return; each wraps the incoming throwable as the cause of
                // a StoreTimeoutException.
                throw new StoreTimeoutException("Timed out while trying to open db.", th);
            case 13:
                Cursor cursor = (Cursor) obj;
                StoreConfig storeConfig3 = EventStore.DEFAULT_CONFIG;
                // Returns the first column of the first row, or 0L when the cursor is empty.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return 0L;
            case 14:
                Throwable th2 = (Throwable) obj;
                StoreConfig storeConfig4 = EventStore.DEFAULT_CONFIG;
                throw new StoreTimeoutException("Timed out while trying to acquire the lock.", th2);
            case 15:
                Cursor cursor2 = (Cursor) obj;
                StoreConfig storeConfig5 = EventStore.DEFAULT_CONFIG;
                ArrayList arrayList = new ArrayList();
                while (cursor2.moveToNext()) {
                    // Column numbers follow the case 11 SELECT: 1 is backend_name, 2 is priority,
                    // 3 is extras; _id at 0 is not read.
                    ContextBuilder builder = TransportContext.builder();
                    builder.setBackendName(cursor2.getString(1));
                    builder.setPriority(PriorityMapping.fromValue(cursor2.getInt(2)));
                    String string = cursor2.getString(3);
                    // A null extras column stays null; otherwise it is decoded with Base64 default
                    // flags.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;
            case 16:
                Cursor cursor3 = (Cursor) obj;
                StoreConfig storeConfig6 = EventStore.DEFAULT_CONFIG;
                if (cursor3.getCount() > 0) {
                    // True when the cursor holds at least one row, without moving it.
                    z = true;
                }
                return Boolean.valueOf(z);
            case 17:
                // Moves the cursor, so a caller reading afterwards starts at the first row.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            case 18:
                Cursor cursor4 = (Cursor) obj;
                StoreConfig storeConfig7 = EventStore.DEFAULT_CONFIG;
                if (cursor4.moveToNext()) {
                    return Long.valueOf(cursor4.getLong(0));
                }
                // Unlike case 13, an empty cursor yields null here, not 0L.
                return null;
            default:
                // Joins the first-column blob of every row into one array in two passes: first
                // summing the lengths, then copying. For blobs of 3 and 5 bytes the result is 8
                // bytes, with the second blob copied at offset 3. An empty cursor yields a
                // zero-length array.
                Cursor cursor5 = (Cursor) obj;
                StoreConfig storeConfig8 = EventStore.DEFAULT_CONFIG;
                ArrayList arrayList2 = new ArrayList();
                int i3 = 0;
                while (cursor5.moveToNext()) {
                    byte[] blob = cursor5.getBlob(0);
                    arrayList2.add(blob);
                    i3 += blob.length;
                }
                byte[] bArr = new byte[i3];
                int i4 = 0;
                for (int i5 = 0; i5 < arrayList2.size(); i5++) {
                    byte[] bArr2 = (byte[]) arrayList2.get(i5);
                    // Each blob is placed right after the previous one, in row order, with i4
                    // tracking the write offset.
                    System.arraycopy(bArr2, 0, bArr, i4, bArr2.length);
                    i4 += bArr2.length;
                }
                return bArr;
        }
    }
}
