/*
 * Adapts one held object, chosen by the integer `kind`, to many small interfaces: protocol-buffer
 * field writing, consent-status maps, stream and file-descriptor rewinding, asset fetcher
 * creation, remote binder calls, connection callbacks and task continuations. Each constructor
 * sets `kind` and stores the matching object in `delegate`. Most methods cast `delegate` to the
 * one type they need, so a method is only valid on an instance built by the constructor that
 * stores that type. The `create`, `createFetcher`, `getSize`, `reset` and `toString` methods are
 * the ones that switch on `kind` to pick their behavior.
 */
package unnamed;

import android.database.Cursor;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.util.Base64;
import android.util.Pair;
import android.view.KeyEvent;

import androidx.collection.ArrayMap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class ProtoWriter
	implements
		MappedValue,
		PairConsumer,
		KeyEventReceiver,
		Lifecycle,
		AssetFetcherSource,
		Writer,
		Continuation2,
		Callback,
		Mapper,
		ConnectionCallbacks,
		ConnectionFailedListener,
		ResourceEncoder {

	/**
	 * Holds the object this instance adapts, and its runtime type depends on `kind`; a cast in a
	 * method that does not match the constructor used throws ClassCastException.
	 */
	public Object delegate;

	public final int kind;

	/**
	 * Builds a kind-11 instance whose PageState receives this instance.
	 */
	public ProtoWriter() {
		this.kind = 11;
		this.delegate = new PageState(this);
	}

	/**
	 * Kind 13 wraps a fresh kind-11 instance, kind 16 holds nothing, and kind 28 starts an empty
	 * consent map. Any other kind holds a kind-9 instance whose delegate is this one.
	 */
	public ProtoWriter(int kind) {
		this.kind = kind;

		switch (kind) {
			case 13:
				this.delegate = new ProtoWriter();
				break;
			case 16:
				this.delegate = null;
				break;
			case 28:
				this.delegate = new EnumMap(ConsentName.class);
				break;
			default:
				this.delegate = new ProtoWriter(this, 9);
				break;
		}
	}

	/**
	 * Copies the entries into a new map, so later changes to the argument are not seen here.
	 */
	public ProtoWriter(EnumMap enumMap) {
		this.kind = 28;

		EnumMap enumMap2 = new EnumMap(ConsentName.class);
		this.delegate = enumMap2;
		enumMap2.putAll(enumMap);
	}

	/**
	 * Keeps the binder interface obtained from the token's WPYNVkXS6wtAu3bI field, which
	 * dispatchKeyEvent later calls.
	 */
	public ProtoWriter(MediaSessionCompat$Token token) {
		this.kind = 0;
		this.delegate = BinderHelper.asInterface((IBinder) token.WPYNVkXS6wtAu3bI);
	}

	public ProtoWriter(ParcelFileDescriptor parcelFileDescriptor) {
		this.kind = 4;
		this.delegate = new SeekableDescriptor(parcelFileDescriptor);
	}

	/**
	 * Kind 3: create() rewinds the stream to the mark set here and returns it, and reset()
	 * releases it.
	 */
	public ProtoWriter(InputStream inputStream, ByteArrayPool byteArrayPool) {
		this.kind = 3;

		BufferedStream bufferedStream = new BufferedStream(inputStream, byteArrayPool);
		this.delegate = bufferedStream;
		// Allows rewinding over the first 5 MiB of the stream.
		bufferedStream.mark(5242880);
	}

	/**
	 * Stores any object under any kind without checks, so the caller must pair them as the methods
	 * expect.
	 */
	public ProtoWriter(Object holder, int kind) {
		this.kind = kind;
		this.delegate = holder;
	}

	public ProtoWriter(Holder holder) {
		this.kind = 29;
		ParcelWriter.checkNotNull(holder);
		this.delegate = holder;
	}

	/**
	 * Kind 25: linking the output back to this wrapper lets schemas reached through out.wrapper
	 * call the field writers below.
	 */
	public ProtoWriter(CodedOutput out) {
		this.kind = 25;
		Charset charset = Encodings.CHARSET;

		if (out == null) {
			throw new NullPointerException("output");
		}

		this.delegate = out;

		out.wrapper = this;
	}

	/**
	 * Accepts only URLs of the form "data:image/png;base64,AAAA": the part before the first comma
	 * must end in ";base64", and everything after it is decoded with default Base64 flags.
	 */
	public static ByteArrayInputStream imageDataUrlToStream(String data) {
		if (!data.startsWith("data:image")) {
			throw new IllegalArgumentException("Not a valid image data URL.");
		}

		int comma = data.indexOf(',');
		if (comma == -1) {
			throw new IllegalArgumentException("Missing comma in data URL.");
		}

		if (!data.substring(0, comma).endsWith(";base64")) {
			throw new IllegalArgumentException("Not a base64 image data URL.");
		}

		return new ByteArrayInputStream(Base64.decode(data.substring(comma + 1), 0));
	}

	/**
	 * Parses the format written by toString for kind 28: a leading '1' and then one status
	 * character per ConsentName, in declaration order. With two names, "1XY" passes the length
	 * check because 3 > 2. Any shorter string, or one not starting with '1', gives an empty map.
	 */
	public static ProtoWriter fromString(String consentStatusString) {
		EnumMap enumMap = new EnumMap(ConsentName.class);
		boolean parsed = consentStatusString.length() > ConsentName.values().length && consentStatusString.charAt(0) == '1';

		if (!parsed) {
			return new ProtoWriter(28);
		}

		int i = 1;
		for (ConsentName level : ConsentName.values()) {
			int i2 = i + 1;
			// A character that matches no status code leaves UNSET for that name, and characters
			// beyond the last name are ignored.
			char charAt = consentStatusString.charAt(i);
			ConsentStatus consentStatus = ConsentStatus.UNSET;
			ConsentStatus[] statuses = ConsentStatus.values();
			int length = statuses.length;
			int i3 = 0;
			while (true) {
				if (i3 >= length) {
					break;
				} else {
					ConsentStatus consentStatus2 = statuses[i3];
					if (consentStatus2.code == charAt) {
						consentStatus = consentStatus2;
						break;
					}
					i3++;
				}
			}

			enumMap.put(level, consentStatus);
			i = i2;
		}

		return new ProtoWriter(enumMap);
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
		throw (T) th;
	}

	/**
	 * Kind 18 sends the request as a one-way transaction (flag 1) with no reply parcel and
	 * completes the holder with null right away. Every other kind makes a blocking call that
	 * carries a callback binder. Any checked exception, such as RemoteException, is rethrown
	 * unchanged through rethrow.
	 */
	@Override
	public final void accept(Object maybeTask, Object completer) {
		try {
			int i = this.kind;
			Object obj = this.delegate;

			if (i == 18) {
				Parcelable request = (ParcelableRequest) obj;
				ApiClient2 client = (RemoteServiceClient) maybeTask;
				ExceptionFutureHolder exceptionFutureHolder = (ExceptionFutureHolder) completer;
				BaseServiceProxy service = (RemoteServiceProxy) client.getService();

				service.getClass();
				Parcel parcel = Parcel.obtain();
				parcel.writeInterfaceToken(service.descriptor);
				int codecState = ParcelCodec.STATE;
				// A leading int of 0 or 1 tells the receiver whether a parcelled request follows.
				if (request == null) {
					parcel.writeInt(0);
				} else {
					parcel.writeInt(1);
					request.writeToParcel(parcel, 0);
				}
				try {
					service.remote.transact(1, parcel, null, 1);
				} finally {
					parcel.recycle();
				}

				exceptionFutureHolder.setResult(null);
			} else {
				ExceptionFutureHolder exceptionFutureHolder2 = (ExceptionFutureHolder) completer;
				AppSetServiceProxy appSetService = (AppSetServiceProxy) ((AppSetClient) maybeTask).getService();

				AppSetIdCallback appSetIdCallback = new AppSetIdCallback(exceptionFutureHolder2);
				appSetService.getClass();
				Parcel parcel2 = Parcel.obtain();
				parcel2.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
				int i2 = AppSetParcelCodec.STATE;
				// Writes a present marker and then an empty object body, whose header is opened
				// and closed at once.
				parcel2.writeInt(1);
				int headerStart = ParcelWriter.beginObjectHeader(20293, parcel2);
				ParcelWriter.finishObjectHeader(headerStart, parcel2);
				parcel2.writeStrongBinder(appSetIdCallback);
				Parcel parcel3 = Parcel.obtain();
				try {
					appSetService.remote.transact(1, parcel2, parcel3, 0);
					// Rethrows on this side any exception the remote side wrote into the reply.
					parcel3.readException();
				} finally {
					parcel2.recycle();
					parcel3.recycle();
				}
			}
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}

	/**
	 * Registers each source at most once; a source that equals an already listed one returns
	 * early, even if its earlier registration is still queued.
	 */
	public final void addListener(EventListenerSource source) {
		Analytics analytics = (Analytics) this.delegate;
		analytics.getClass();
		EventHandlerStub eventHandlerStub;
		// The duplicate check and the add happen under one lock, so concurrent calls cannot insert
		// the same source twice.
		synchronized (analytics.listeners) {
			for (int i = 0; i < analytics.listeners.size(); i++) {
				if (source.equals(((Pair) analytics.listeners.get(i)).first)) {
					return;
				}
			}
			eventHandlerStub = new EventHandlerStub(source);
			analytics.listeners.add(new Pair(source, eventHandlerStub));
		}
		if (analytics.service != null) {
			try {
				(analytics.service).registerOnMeasurementEventListener(eventHandlerStub);
				return;
			} catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
				// Suppressed
			}
		}
		// Reached when no service is bound or direct registration threw, so the registration runs
		// later through the queue.
		analytics.enqueue(new RegisterListenerTask(analytics, eventHandlerStub, 1));
	}

	/**
	 * Copies the stream in 64 KiB chunks. An IOException gives false, and any other throwable
	 * propagates. The pooled buffer goes back to the pool on all three paths.
	 */
	@Override
	public final boolean copyToFile(Object obj, File file, Options options) {
		InputStream inputStream = (InputStream) obj;
		ByteArrayPool byteArrayPool = (ByteArrayPool) this.delegate;

		byte[] buffer = (byte[]) byteArrayPool.get(byte[].class, 65536);
		OutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(file);
			while (true) {
				int read = inputStream.read(buffer);
				if (read == -1) {
					break;
				}
				outputStream.write(buffer, 0, read);
			}
			outputStream.close();
		} catch (IOException e) {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException ignored) {
				// Suppressed
			}
			((ByteArrayPool) this.delegate).put(buffer);
			return false;
		} catch (Throwable th) {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException ignored) {
				// Suppressed
			}
			((ByteArrayPool) this.delegate).put(buffer);
			throw th;
		}
		// The stream was already closed inside the loop's try, so an error from this second close
		// is ignored.
		try {
			outputStream.close();
		} catch (IOException unused) {
			// Suppressed
		}
		((ByteArrayPool) this.delegate).put(buffer);
		return true;
	}

	/**
	 * Kind 2 returns the held object as is, kind 3 returns the stream rewound to its mark, and
	 * every other kind rewinds the seekable descriptor.
	 */
	@Override
	public final Object create() {
		switch (this.kind) {
			case 2:
				return this.delegate;
			case 3:
				((BufferedStream) this.delegate).reset();
				return this.delegate;
			default:
				return getFileDescriptor();
		}
	}

	@Override
	public final AssetFetcher createFetcher(RequestContext requestContext) {
		// Both fetchers receive the delegate cast to ProtoWriter, so only instances holding one
		// can call this.
		switch (this.kind) {
			case 10:
				return new KindAssetFetcher((ProtoWriter) this.delegate, 1);
			default:
				return new DelegateAssetFetcher((ProtoWriter) this.delegate);
		}
	}

	/**
	 * Wraps a new SHA-256 digest. The RuntimeException is reached only if the platform lacks that
	 * algorithm.
	 */
	@Override
	public final Object createDigest() {
		try {
			return new DigestHolder(MessageDigest.getInstance("SHA-256"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Forwards the key as a media button and always reports it as not handled, even when the
	 * remote call fails.
	 */
	@Override
	public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
		try {
			((MediaControllerProxy) (IMediaController) this.delegate).dispatchMediaButton(keyEvent);
		} catch (RemoteException ignored) {
			// Suppressed
		}

		return false;
	}

	/**
	 * Reads column 0 as keys and column 1 as values. A null or empty cursor yields an immutable
	 * empty map. A duplicate key keeps the last row's value.
	 */
	public final Object queryMap() {
		SettingsManager settingsManager = (SettingsManager) this.delegate;
		Cursor query = settingsManager.resolver.query(
			settingsManager.uri,
			SettingsManager.PROJECTION,
			null,
			null,
			null
		);
		if (query == null) {
			return Collections.emptyMap();
		}

		try {
			int count = query.getCount();
			if (count == 0) {
				return Collections.emptyMap();
			}

			// Small result sets use the more compact ArrayMap.
			Map map = count <= 256 ? new ArrayMap(count) : new HashMap(count, 1.0f);
			while (query.moveToNext()) {
				map.put(query.getString(0), query.getString(1));
			}
			return map;
		} finally {
			// Closes the cursor on every path, including the early empty return.
			query.close();
		}
	}

	public final void putLevel(ConsentName consentName, ConsentStatus consentStatus) {
		((EnumMap) this.delegate).put(consentName, consentStatus);
	}

	/**
	 * Kind 25 reports a fixed 1, and every other kind reports the held ByteString's length.
	 */
	public final int getSize() {
		switch (this.kind) {
			case 25:
				return 1;
			default:
				return ((ByteString) this.delegate).size();
		}
	}

	public final ParcelFileDescriptor getFileDescriptor() {
		return ((SeekableDescriptor) this.delegate).rewind();
	}

	/**
	 * Status 0 requests the remote service with the client's scopes. Any other status goes to the
	 * failed listener, and it is dropped when none is set.
	 */
	@Override
	public final void handleConnectionResult(ConnectionResult connectionResult) {
		if (connectionResult.statusCode == 0) {
			ApiClient2 apiClient = (ApiClient2) this.delegate;
			apiClient.getRemoteService(null, apiClient.getScopes());
		} else if (ApiClient2.getFailedListener((ApiClient2) this.delegate) != null) {
			ApiClient2.getFailedListener((ApiClient2) this.delegate).onConnectionFailed(connectionResult);
		}
	}

	@Override
	public final void onConnected(Bundle bundle) {
		((Callback2) this.delegate).onConnected();
	}

	@Override
	public final void onConnectionFailed(ConnectionResult connectionResult) {
		((ConnectionListener2) this.delegate).onConnectionFailed(connectionResult);
	}

	@Override
	public final void onConnectionSuspended(int i) {
		((Callback2) this.delegate).onConnectionSuspended(i);
	}

	@Override
	public final void reset() {
		switch (this.kind) {
			case 3:
				((BufferedStream) this.delegate).release();
				break;
			default:
				break;
		}
	}

	/**
	 * Maps -20 and 0 to API, -10 to MANIFEST and 30 to INITIALIZATION. Any other code stores
	 * UNSET.
	 */
	public final void setLevelFromCode(ConsentName consentName, int code) {
		ConsentStatus consentStatus = ConsentStatus.UNSET;

		if (code != -20) {
			if (code != -10) {
				if (code != 0) {
					if (code == 30) {
						consentStatus = ConsentStatus.INITIALIZATION;
					}
				} else {
					consentStatus = ConsentStatus.API;
				}
			} else {
				consentStatus = ConsentStatus.MANIFEST;
			}
		} else {
			consentStatus = ConsentStatus.API;
		}

		((EnumMap) this.delegate).put(consentName, consentStatus);
	}

	/**
	 * Successful or canceled tasks pass through unchanged.
	 */
	@Override
	public final Object then(Task task) {
		ExceptionHolder2 exceptionHolder2 = (ExceptionHolder2) this.delegate;

		if (task.isSuccessful() || ((NonceTask) task).canceled) {
			return task;
		}

		Exception e = task.getException();
		if (e instanceof ApiException) {
			int i = ((ApiException) e).status.statusCode;
			// These status codes switch to the fallback provider, whose task replaces the failed
			// one.
			if (i == 43001 || i == 43002 || i == 43003 || i == 17) {
				return ((AppSetIdProvider) exceptionHolder2.fallback).fetch();
			}
			if (i == 43000) {
				return Tasks.forException(
					new Exception(
						"Failed to get app set ID due to an internal error. Please try again later."
					)
				);
			} else if (i == 15) {
				return Tasks.forException(
					new Exception(
						"The operation to get app set ID timed out. Please try again later."
					)
				);
			}
			// Other API failures and non-API exceptions keep the original failed task.
			return task;
		}

		return task;
	}

	@Override
	public final String toString() {
		switch (this.kind) {
			case 14:
				return super.toString() + "{fragment=" + (FragmentHolder) this.delegate + "}";
			case 15:
				return super.toString() + "{fragment=" + (FragmentRecord) this.delegate + "}";
			case 28:
				// Starts with '1' and appends each name's status code in declaration order, using
				// UNSET for missing entries, which is the layout fromString reads back.
				StringBuilder sb = new StringBuilder("1");
				EnumMap enumMap = (EnumMap) this.delegate;

				for (ConsentName level : ConsentName.values()) {
					ConsentStatus consentStatus = (ConsentStatus) enumMap.get(level);

					if (consentStatus == null) {
						consentStatus = ConsentStatus.UNSET;
					}

					sb.append(consentStatus.code);
				}
				return sb.toString();
			default:
				return super.toString();
		}
	}

	/**
	 * The field writers below follow the protocol-buffer wire format, where the second writeTag
	 * argument is the wire type: 0 varint, 1 eight bytes, 2 length-prefixed, 3 group start, 4
	 * group end and 5 four bytes.
	 */
	public final void writeBoolField(int number, boolean value) {
		CodedOutput out = (CodedOutput) delegate;
		out.writeTag(number, 0);
		out.writeByte(value ? (byte) 1 : (byte) 0);
	}

	public final void writeDoubleField(int number, double value) {
		CodedOutput out = (CodedOutput) delegate;
		out.getClass();
		// Raw bits keep each NaN payload rather than folding it into one canonical NaN.
		long doubleToRawLongBits = Double.doubleToRawLongBits(value);
		out.writeTag(number, 1);
		out.writeFixed64NoTag(doubleToRawLongBits);
	}

	public final void writeEnumField(int number, int value) {
		CodedOutput out = (CodedOutput) delegate;
		out.writeTag(number, 0);
		out.writeInt32NoTag(value);
	}

	public final void writeFixed32Field(int number, int value) {
		CodedOutput out = (CodedOutput) delegate;
		out.writeTag(number, 5);
		out.writeFixed32NoTag(value);
	}

	public final void writeFixed64Field(int number, long value) {
		CodedOutput out = (CodedOutput) delegate;
		out.writeTag(number, 1);
		out.writeFixed64NoTag(value);
	}

	/**
	 * Takes the value before the field number, unlike the other writers.
	 */
	public final void writeFloatField(float value, int number) {
		CodedOutput out = (CodedOutput) delegate;
		out.getClass();
		int floatToRawIntBits = Float.floatToRawIntBits(value);
		out.writeTag(number, 5);
		out.writeFixed32NoTag(floatToRawIntBits);
	}

	/**
	 * Writes no length: the body is bounded by a start tag and an end tag carrying the same
	 * number.
	 */
	public final void writeGroupField(int number, Schema schema, Object value) {
		CodedOutput out = (CodedOutput) delegate;
		Message message = (Message) value;
		out.writeTag(number, 3);
		schema.writeTo(message, out.wrapper);
		out.writeTag(number, 4);
	}

	public final void writeInt32Field(int number, int value) {
		CodedOutput out = (CodedOutput) delegate;
		out.writeTag(number, 0);
		out.writeInt32NoTag(value);
	}

	public final void writeInt64Field(int number, long value) {
		CodedOutput out = (CodedOutput) delegate;
		out.writeTag(number, 0);
		out.writeUInt64NoTag(value);
	}

	public final void writeMessage(int number, Schema schema, Object value) {
		CodedOutput out = (CodedOutput) delegate;
		Message message = (Message) value;
		out.writeTag(number, 2);
		// The length prefix comes from getSerializedSize before the body is written, so
		// schema.writeTo must emit exactly that many bytes.
		out.writeUInt32NoTag(((AbstractMessage) message).getSerializedSize(schema));
		schema.writeTo(message, out.wrapper);
	}

	public final void writeNestedMessage(int number, ByteString value) {
		CodedOutput out = (CodedOutput) delegate;
		out.writeTag(number, 2);
		out.writeBytesNoTag(value);
	}

	public final void writeSFixed32Field(int number, int value) {
		CodedOutput out = (CodedOutput) delegate;
		out.writeTag(number, 5);
		out.writeFixed32NoTag(value);
	}

	public final void writeSFixed64Field(int number, long value) {
		CodedOutput out = (CodedOutput) delegate;
		out.writeTag(number, 1);
		out.writeFixed64NoTag(value);
	}

	/**
	 * The ZigZag step sends small magnitudes to small varints: -1 becomes 1, 1 becomes 2 and -2
	 * becomes 3.
	 */
	public final void writeSInt32Field(int number, int value) {
		CodedOutput out = (CodedOutput) delegate;
		out.writeTag(number, 0);
		// ZigZag encoding.
		out.writeUInt32NoTag((value >> 31) ^ (value << 1));
	}

	/**
	 * The 64-bit ZigZag form uses the same mapping, with a shift of 63 so the sign fills every
	 * bit.
	 */
	public final void writeSInt64Field(int number, long value) {
		CodedOutput out = (CodedOutput) delegate;
		out.writeTag(number, 0);
		// ZigZag encoding.
		out.writeUInt64NoTag((value >> 63) ^ (value << 1));
	}

	public final void writeUInt32Field(int number, int value) {
		CodedOutput out = (CodedOutput) delegate;
		out.writeTag(number, 0);
		out.writeUInt32NoTag(value);
	}

	public final void writeUInt64Field(int number, long value) {
		CodedOutput out = (CodedOutput) delegate;
		out.writeTag(number, 0);
		out.writeUInt64NoTag(value);
	}
}
