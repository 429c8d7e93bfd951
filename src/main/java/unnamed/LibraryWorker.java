package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.google.android.tv.ads.controls.FallbackImageActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

// Moved out of ApiWorker, where the build had merged it: the library roles of one worker class
// (an image header parser and bitmap decoder, crash-report request and record builders,
// encoders, reflection helpers and an ads icon-click handler), which nothing in the app calls.
// ApiWorker keeps the app's role, the speed-test callback. Only the class and constructor names
// were changed; the library files CrashReportTask and TokenResult still name ApiWorker for these
// members. They need library classes that are not in the tree, so this file stays out of the
// build (see README).
/**
 * Multi-purpose worker: what the three slots hold and which methods apply depends on {@link #mode}.
 */
public class LibraryWorker implements Transcoder, Converter, ChunkReader {
    // Selects the role of this instance
    public int mode;
    /**
     * The meaning of each slot depends on mode. For example, fetchResponse reads first as the url,
     * second as the query map and third as the header map.
     */
    public Object first;
    public Object second;
    public Object third;

    public LibraryWorker() {
        this(7);
    }

    /**
     * Only modes 4 and 8 fill slots here. Every other mode leaves all three slots null.
     */
    public LibraryWorker(int mode) {
        this.mode = mode;
        if (mode != 4) {
            if (mode != 8) {
                return;
            }
            first = new SharedState();
            return;
        }
        first = new TimedEntry("", 0L, null);
        second = new TimedEntry("", 0L, null);
        third = new ArrayList<>();
    }

    public LibraryWorker(ByteArrayPool pool, InputStream stream, List parsers) {
        mode = 0;
        if (pool == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.second = pool;
        if (parsers == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.third = parsers;
        this.first = new ProtoWriter(stream, pool);
    }

    public LibraryWorker(ProtoWriter writer, MultiTypeHolder holder) {
        mode = 9;
        this.first = holder;
        this.second = writer;
        EventListenerSource listeners = new EventListenerSource(this, 1);
        this.third = listeners;
        writer.addListener(listeners);
    }

    public LibraryWorker(Context service) {
        mode = 6;
        // getClass() throws NullPointerException on a null context, so a null is rejected here
        // rather than on first use.
        service.getClass();
        this.first = service;
        this.second = new PlatformHelper(28);
    }

    public LibraryWorker(ParcelFileDescriptor parcelFileDescriptor, List parsers, ByteArrayPool pool) {
        mode = 1;
        if (pool == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.second = pool;
        if (parsers == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.third = parsers;
        this.first = new ProtoWriter(parcelFileDescriptor);
    }

    /**
     * The argument order differs from the next overload: the first argument goes to third and the
     * second to first.
     */
    public LibraryWorker(Object thirdValue, Object firstValue, Serializable secondValue, int mode) {
        this.mode = mode;
        this.third = thirdValue;
        this.first = firstValue;
        this.second = secondValue;
    }

    public LibraryWorker(Object firstValue, Object secondValue, Object thirdValue, int mode) {
        this.mode = mode;
        this.first = firstValue;
        this.second = secondValue;
        this.third = thirdValue;
    }

    public LibraryWorker(String url, ObjectPool2 pool) {
        this(url, pool, 0);
    }

    public LibraryWorker(String url, ObjectPool2 pool, int unused) {
        DebugLogger logger = DebugLogger.INSTANCE;
        mode = 17;
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        third = logger;
        second = pool;
        first = url;
    }

    public LibraryWorker(HashMap supportedEventTypes, String str) {
        mode = 16;
        this.first = str;
        this.second = supportedEventTypes;
        this.third = new HashMap();
    }

    /**
     * second starts as a clone of the entry, so later changes to first do not reach it.
     */
    public LibraryWorker(TimedEntry entry) {
        mode = 4;
        this.first = entry;
        this.second = (TimedEntry) entry.clone();
        this.third = new ArrayList();
    }

    /**
     * first ends up as "Unity", "Flutter" or null. second is set only for Unity. A resource id of
     * 0 is taken as absent.
     */
    public LibraryWorker(MultiTypeHolder holder) {
        mode = 10;
        this.third = holder;
        int id = ResourceLookup.getIdentifier((Context) holder.primary, "com.google.firebase.crashlytics.unity_version",
                "string");
        if (id != 0) {
            this.first = "Unity";
            this.second = ((Context) holder.primary).getResources().getString(id);
        } else {
            // Flutter builds ship this asset
            if (((Context) holder.primary).getAssets() != null) {
                try {
                    // The asset is opened only to test that it exists. An IOException means it is
                    // absent.
                    InputStream is = ((Context) holder.primary).getAssets().open("flutter_assets/NOTICES.Z");
                    if (is != null) {
                        is.close();
                    }
                    this.first = "Flutter";
                } catch (IOException e) {
                    this.first = null;
                }
            } else {
                this.first = null;
            }
            this.second = null;
        }
    }

    public LibraryWorker(MultiTypeHolder holder, int unused) {
        this(holder);
    }

    /**
     * The target's third slot must be a Map. Null values are skipped, so a missing field leaves
     * its header out instead of sending "null".
     */
    public static void addCrashlyticsHeaders(LibraryWorker k, ClientInfo zq) {
        putIfNotNull(k, "X-CRASHLYTICS-GOOGLE-APP-ID", zq.appId);
        putIfNotNull(k, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putIfNotNull(k, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.6.0");
        putIfNotNull(k, "Accept", "application/json");
        putIfNotNull(k, "X-CRASHLYTICS-DEVICE-MODEL", zq.apiKey);
        putIfNotNull(k, "X-CRASHLYTICS-OS-BUILD-VERSION", zq.versionName);
        putIfNotNull(k, "X-CRASHLYTICS-OS-DISPLAY-VERSION", zq.buildId);
        putIfNotNull(k, "X-CRASHLYTICS-INSTALLATION-ID",
                ((DataCollectionConfig) zq.platform).getInstallIds().installationId);
    }

    public static HashMap buildReportParams(ClientInfo zq) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", zq.timezone);
        hashMap.put("display_version", zq.locale);
        hashMap.put("source", Integer.toString(zq.sdkVersion));
        String str = zq.deviceId;
        // Empty or null ids are left out rather than sent as an empty parameter.
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("instance", str);
        }
        return hashMap;
    }

    public static void putIfNotNull(LibraryWorker k, String str, String str2) {
        if (str2 != null) {
            ((Map) k.third).put(str, str2);
        }
    }

    /**
     * The first pair is written before the loop, so '&' only goes between pairs. Null values
     * become "key=". With url "h?b=1" the query gets a leading '&'. With "h?b=1&" it does not.
     * With "h" a '?' is passed between them.
     */
    public static String appendQuery(Map map, String url2) throws UnsupportedEncodingException {
        StringBuilder str = new StringBuilder();

        Iterator<Map.Entry> it = map.entrySet().iterator();
        Map.Entry<String, String> entry = it.next();
        str.append(entry.getKey());
        str.append("=");
        if (entry.getValue() != null) {
            str.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        } else {
            str.append("");
        }
        while (it.hasNext()) {
            entry = it.next();
            str.append("&");
            str.append(entry.getKey());
            str.append("=");
            if (entry.getValue() != null) {
                str.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } else {
                str.append("");
            }
        }
        String str2 = str.toString();
        if (str2.isEmpty()) {
            return url2;
        }
        if (url2.contains("?")) {
            if (!url2.endsWith("&")) {
                str2 = "&" + str2;
            }
            return ArrayFactory.concat(url2, str2);
        } else {
            return ArrayFactory.concatAll(url2, "?", str2);
        }
    }

    /**
     * Only the timestamp in second is required. first and third may be null.
     */
    public final TokenResult buildAuthToken() {
        String string = "";
        if (((Long) this.second) == null) {
            string += " tokenExpirationTimestamp";
        }
        if (string.isEmpty()) {
            return new TokenResult((String) this.first,
                    (Long) this.second, (ResponseCode) this.third);
        }
        throw new IllegalStateException("Missing required properties:" + string);
    }

    /**
     * Any failure closes the stream and disconnects before rethrowing. A 4xx or 5xx status makes
     * getInputStream throw, so only responses whose body can be read come back as a ByteSnapshot.
     */
    public final ByteSnapshot fetchResponse() throws IOException {
        HttpsURLConnection httpsURLConnection = null;
        String str2 = null;
        InputStream inputStream = null;
        int responseCode;
        try {
            String str = (String) this.first;
            Map map = (Map) this.second;
            // The query from second is added to the url in first, and then each entry of the third
            // map is sent as a request header.
            httpsURLConnection = (HttpsURLConnection) new URL(appendQuery(map, str)).openConnection();
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.third).entrySet()) {
                httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            httpsURLConnection.connect();
            responseCode = httpsURLConnection.getResponseCode();
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] cArr = new char[8192];
                StringBuilder stringBuilder = new StringBuilder();
                while (true) {
                    int read = reader.read(cArr);
                    if (read != -1) {
                        stringBuilder.append(cArr, 0, read);
                    } else {
                        str2 = stringBuilder.toString();
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw e;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        httpsURLConnection.disconnect();
        return new ByteSnapshot(responseCode, str2);
    }

    public final ImageHeaderParser$ImageType getImageType() throws IOException {
        switch (mode) {
            case 0: {
                List list = (List) this.third;
                ProtoWriter writer = (ProtoWriter) this.first;
                ((PooledInputStream) writer.delegate).reset();
                PooledInputStream stream = (PooledInputStream) writer.delegate;
                return Preconditions2.getType((ByteArrayPool) this.second, stream, list);
            }
            default: {
                // Each parser gets a fresh stream over the same descriptor, and the first answer
                // other than UNKNOWN wins. Errors on close are ignored, but a parser exception is
                // rethrown after its stream is closed. An empty list yields UNKNOWN.
                List parsers = (List) this.third;
                ProtoWriter writer = (ProtoWriter) this.first;
                ByteArrayPool pool = (ByteArrayPool) this.second;
                int size = parsers.size();
                for (int i = 0; i < size; i++) {
                    HeaderParser parser = (HeaderParser) parsers.get(i);
                    PooledInputStream stream = null;
                    ImageHeaderParser$ImageType type;
                    try {
                        stream = new PooledInputStream(
                                new FileInputStream(writer.getFileDescriptor().getFileDescriptor()), pool);
                        type = parser.parseType(stream);
                    } catch (Throwable e) {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e2) {
                            }
                        }
                        writer.getFileDescriptor();
                        throw e;
                    }
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                    writer.getFileDescriptor();
                    if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                        return type;
                    }
                }
                return ImageHeaderParser$ImageType.UNKNOWN;
            }
        }
    }

    /**
     * first is the target byte array and second is a one-element int array holding the write
     * position, shared across calls. With offset 0 and i = 4, the bytes go to 0..3 and the offset
     * becomes 4. The source is closed even when read throws, and then the offset is left
     * unchanged.
     */
    @Override
    public final void readChunk(ChunkSource source, int i) throws IOException {
        try {
            int[] offset = (int[]) this.second;
            source.read((byte[]) this.first, offset[0], i);
            offset[0] = offset[0] + i;
        } finally {
            source.close();
        }
    }

    /**
     * If no matching method exists or access is denied, nothing happens. Unchecked exceptions from
     * the target pass through as they are, and checked ones are wrapped in an AssertionError.
     */
    public final void invokeQuietly(Object[] args, Object target) {
        try {
            Method findMethod = findMethod(target.getClass());
            if (findMethod != null) {
                try {
                    findMethod.invoke(target, args);
                } catch (IllegalAccessException e) {
                }
            }
        } catch (InvocationTargetException e2) {
            Throwable targetException = e2.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    public final SignalInfo buildEntry() {
        // All missing names are listed in one message, for example "Missing required properties:
        // name address".
        String concat = "".concat(((String) this.first) == null ? " name" : "");
        if (((String) this.second) == null) {
            concat = concat.concat(" code");
        }
        if (((Long) this.third) == null) {
            concat = ArrayFactory.concat(concat,
                    " address");
        }
        if (concat.isEmpty()) {
            return new SignalInfo((String) this.first,
                    (String) this.second, (Long) this.third);
        }
        throw new IllegalStateException("Missing required properties:".concat(concat));
    }

    public final void encodeTo(EncodableMessage message, ByteArrayOutputStream output) throws IOException {
        Map encoders = (Map) this.first;
        FieldNames fieldWriter = new FieldNames(output, encoders, (Map) this.second, (ObjectEncoder) this.third);
        // The encoder is looked up only under the EncodableMessage class key. Without one, nothing
        // is written and an EncodingException is thrown.
        ObjectWriter encoder = (ObjectEncoder) encoders.get(EncodableMessage.class);
        if (encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(EncodableMessage.class));
        }
        encoder.encode(message, fieldWriter);
    }

    /**
     * Each null slot adds its name to the message, so one exception reports every gap at once.
     */
    public final ConfigValue buildConfig() {
        String string;
        if (((Long) this.first) == null) {
            string = " delta";
        } else {
            string = "";
        }
        if (((Long) this.second) == null) {
            string = string.concat(" maxAllowedDelay");
        }
        if (((Set) this.third) == null) {
            string = ArrayFactory.concat(string,
                    " flags");
        }
        if (string.isEmpty()) {
            return new ConfigValue((Long) this.first,
                    (Long) this.second, (Set) this.third);
        }
        throw new IllegalStateException("Missing required properties:".concat(string));
    }

    /**
     * A null name in second yields null. third holds the parameter types. A null return type in
     * first accepts any return type, and otherwise the return type must be assignable to it.
     */
    public final Method findMethod(Class type) {
        String name = (String) this.second;
        Method method = null;
        if (name != null) {
            try {
                Method m = type.getMethod(name, (Class[]) this.third);
                // Bit 1 is the public modifier, so only public methods are returned.
                if ((m.getModifiers() & 1) == 0) {
                    m = null;
                }
                if (m != null) {
                    Class returnType = (Class) this.first;
                    if (returnType == null || returnType.isAssignableFrom(m.getReturnType())) {
                        method = m;
                    }
                }
            } catch (NoSuchMethodException e) {
            }
        }
        return method;
    }

    public final ThreadInfo buildThread() {
        String missing = "".concat(((String) this.first) == null ? " name" : "");
        if (((Integer) this.second) == null) {
            missing = missing.concat(" importance");
        }
        if (((List) this.third) == null) {
            missing = ArrayFactory.concat(missing,
                    " frames");
        }
        if (missing.isEmpty()) {
            return new ThreadInfo((String) this.first,
                    (Integer) this.second, (List) this.third);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    public final JSONObject parseResponse(ByteSnapshot z) {
        DebugLogger logger = (DebugLogger) third;
        int i = z.code;
        logger.getClass();
        // Only statuses 200 to 203 are parsed. A body that is not valid JSON yields null, as does
        // any other status.
        if (i == 200 || i == 201 || i == 202 || i == 203) {
            String entity = (String) z.body;
            JSONObject jSONObject = null;
            try {
                jSONObject = new JSONObject(entity);
            } catch (Exception e) {
                DebugLogger logger2 = (DebugLogger) third;
                logger2.getClass();
                logger2 = (DebugLogger) third;
                logger2.getClass();
            }
            return jSONObject;
        }
        logger.getClass();
        return null;
    }

    /**
     * Mode 4 copies deeply. The new worker gets a clone of first, and its constructor clones that
     * again into second. Each entry of third is cloned into the copy's list, so the copy shares no
     * TimedEntry with this one.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        switch (mode) {
            case 4: {
                LibraryWorker copy = new LibraryWorker((TimedEntry) ((TimedEntry) this.first).clone());
                for (TimedEntry entry : (List<TimedEntry>) this.third) {
                    ((List) copy.third).add((TimedEntry) entry.clone());
                }
                return copy;
            }
            default:
                return super.clone();
        }
    }

    /**
     * A bitmap drawable is wrapped with the details in first and passed to second. An animated one
     * goes whole to third. Any other drawable gives null.
     */
    @Override
    public final Resource transform(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((Transcoder) this.second).transform(BitmapWrapper.obtain(
                    ((BitmapDrawable) drawable).getBitmap(), (LoadDetails) this.first), options);
        } else if (drawable instanceof AnimatedDrawable) {
            return ((Transcoder) this.third).transform(resource, options);
        } else {
            return null;
        }
    }

    /**
     * Unlike invokeQuietly, a missing method here is an AssertionError that names the method and
     * the target.
     */
    public final Object invokeNamed(Object[] args, Object target) {
        Method method = findMethod(target.getClass());
        if (method != null) {
            try {
                return method.invoke(target, args);
            } catch (IllegalAccessException e) {
                AssertionError assertionError = new AssertionError(
                        "Unexpectedly could not call: " + method);
                assertionError.initCause(e);
                throw assertionError;
            } catch (InvocationTargetException e) {
                // Passed on unwrapped to the caller
                throw sneakyThrow(e.getTargetException());
            }
        }
        StringBuilder append = new StringBuilder("Method ").append((String) this.second)
                .append(" not supported for object ").append(target);
        throw new AssertionError(append.toString());
    }

    /**
     * The first image whose URL carries atvatc=1 decides the launch. Without such an image, a
     * non-empty list opens the fallback activity with all images, and an empty list shows the
     * render error.
     */
    public final void handleIconClick(FallbackImageList fallbackImages) {
        List list = fallbackImages.images;
        String str = null;
        for (Object item : list) {
            ParcelableFields image = (ParcelableFields) item;
            String queryParameter = Uri.parse(image.imageUrl).getQueryParameter("atvatc");
            if (queryParameter != null && queryParameter.equals("1")) {
                str = image.imageUrl;
                break;
            }
        }
        if (str != null) {
            try {
                Intent putExtra = new Intent().setAction("com.google.android.tv.ads.intent.action" +
                        ".LAUNCH_ATC_MENU").
                        putExtra("extra_atc_uri", str).putExtra("extra_publisher_package", ((Context) this.first).getPackageName());
                // Ordinal 1 goes to one package, and 0 and 2 fall through to the other. 3 throws,
                // and because only ActivityNotFoundException is caught, that throw leaves this
                // method. Any other value launches nothing.
                switch (ArrayFactory.ordinalOf(PlatformHelper.getPlatform((Context) this.first))) {
                    case 0:
                        break;
                    case 1:
                        ((Context) this.first).startActivity(putExtra.setPackage("com.google.android.apps.tv.launcherx"));
                        return;
                    case 2:
                        break;
                    case 3:
                        throw new IllegalStateException("AdsControlsManager should only be used on the Android TV platform.");
                    default:
                        return;
                }
                ((Context) this.first).startActivity(putExtra.setPackage("com.google.android.tvrecommendations"));
            } catch (ActivityNotFoundException e) {
                showRenderError();
            }
        } else {
            if (list.isEmpty()) {
                showRenderError();
                return;
            }
            // third must be non-null here, even though only first is used to launch.
            ArrayFactory.checkNotNull(this.third);
            ((Context) this.first).startActivity(new Intent().setClassName(((Context) this.first).getPackageName(), FallbackImageActivity.class.getName()).putExtra("icon_click_fallback_images", fallbackImages));
        }
    }

    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        switch (mode) {
            case 0: {
                ProtoWriter writer = (ProtoWriter) this.first;
                ((PooledInputStream) writer.delegate).reset();
                return BitmapFactory.decodeStream((PooledInputStream) writer.delegate, null, options);
            }
            default:
                return BitmapFactory.decodeFileDescriptor(((ProtoWriter) this.first).getFileDescriptor().getFileDescriptor(), null, options);
        }
    }

    public final BuildIdInfo buildNativeLib() {
        String missing = "".concat(((String) this.first) == null ? " arch" : "");
        if (((String) this.second) == null) {
            missing = missing.concat(" libraryName");
        }
        if (((String) this.third) == null) {
            missing = ArrayFactory.concat(missing, " buildId");
        }
        if (missing.isEmpty()) {
            return new BuildIdInfo((String) this.first,
                    (String) this.second, (String) this.third);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    public final void showRenderError() {
        ((Context) this.first).startActivity(new Intent().setClassName(((Context) this.first).getPackageName(),
                FallbackImageActivity.class.getName()).putExtra("render_error_message", true));
    }

    @Override
    public final PendingRequest createRequest(Object result) {
        SettingsData settings = (SettingsData) result;
        // Null settings complete at once with a null result and start no work.
        if (settings == null) {
            return TaskUtils.forResult(null);
        }
        Task[] taskArr = new Task[2];
        taskArr[0] = ReporterTasks.start(((CrashReportTask) this.third).reporter);
        CrashReportTask reportTask = (CrashReportTask) this.third;
        Directory directory = reportTask.reporter.directory;
        Executor executor = (Executor) this.first;
        // The string in second is passed only when sendNow is set; otherwise null is passed.
        taskArr[1] = directory.scheduleSend(reportTask.sendNow ? (String) this.second : null, executor);
        return TaskUtils.whenAll((List) Arrays.asList(taskArr));
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
