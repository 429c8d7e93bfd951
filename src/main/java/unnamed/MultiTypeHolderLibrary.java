package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.graphics.Insets;
import androidx.core.util.Preconditions;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.R;
import net.lorrimex.lorrimex.VideoActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Moved out of MultiTypeHolder, where the build had merged them: library members that nothing in
// the app calls (an installations id file and its lock, an HTTP cache rule, a lock-free queue, an
// analytics listener bridge, a task continuation, a settings-provider cache, a bottom-sheet
// window-insets listener) and the constructors and kinds that only they use. They need library
// classes that are not in the tree, so they stay out of the build (see README).
public final class MultiTypeHolderLibrary implements LogEventListener, OnApplyWindowInsetsListener, Converter, Continuation2 {
   public Object primary;
   public Object secondary;
   public final int kind;

   public MultiTypeHolderLibrary(int paramInt, Object context, Object firstFile) {
      super();
      this.kind = paramInt;
      this.primary = context;
      this.secondary = firstFile;
   }

   public MultiTypeHolderLibrary(Object params, int kind) {
      super();
      this.kind = kind;
      this.secondary = params;
   }

   public MultiTypeHolderLibrary(Object params, Object value, int kind) {
      super();
      this.kind = kind;
      this.secondary = params;
      this.primary = value;
   }

   // MultiTypeHolder(int kind) without its case 24 (the search history), which stays in the app.
   public MultiTypeHolderLibrary(int kind) {
      this.kind = kind;
      switch (kind) {
         case 19:
            this.primary = new AtomicInteger(0);
            this.secondary = new AtomicInteger();
            break;

         case 20:
            break;

         // Queue kind: head and tail both start at one stub node, so head == tail means empty.
         // dequeue() and reset() rely on that.
         case 23:
            this.primary = new AtomicReference<Object>();
            this.secondary = new AtomicReference<Object>();
            LinkedQueueNode stub = new LinkedQueueNode();
            //noinspection unchecked
            ((AtomicReference)this.secondary).lazySet(stub);
            LinkedQueueNode prev = ((AtomicReference<LinkedQueueNode>)this.primary).getAndSet(stub);
            break;
         default:
            this.primary = new Rect();
            this.secondary = new Rect();
      }
   }

   /**
    * Blocks until it holds an exclusive lock on generatefid.lock in the files directory, which
    * serialises across processes. OverlappingFileLockException means this process already holds
    * it. On any failure, what was opened is released and null is returned. A non-null result must
    * be released with releaseLock().
    */
   public static MultiTypeHolderLibrary tryAcquireFileLock(Context context)
   {
      FileChannel channel = null;
      FileLock lock = null;
      try {
         File lockFile = new File(context.getFilesDir(), "generatefid.lock");
         channel = new RandomAccessFile(lockFile, "rw").getChannel();
         lock = channel.lock();
         return new MultiTypeHolderLibrary(21, channel, lock);
      } catch (IOException | Error | OverlappingFileLockException e) {
         if (lock != null) {
            try {
               lock.release();
            } catch (IOException ignore) {}
         }
         if (channel != null) {
            try {
               channel.close();
            } catch (IOException ignore) {}
         }
         return null;
      }
   }

   /**
    * The status codes listed first may be stored without explicit freshness. 302 and 307 need
    * Expires, max-age, no-cache or private. no-store in either the response or the request then
    * forbids storing.
    */
   public static boolean isCacheable(HttpRequest request, HttpResponse2 response) {
      int responseCode = response.statusCode;
      switch (responseCode) {
         case 200:
         case 203:
         case 204:
         case 300:
         case 301:
         case 308:
         case 404:
         case 405:
         case 410:
         case 414:
         case 501:
            break;
         case 302:
         case 307:
            // temporary redirects are cacheable only with explicit freshness or visibility info
            if (response.getHeader("Expires") == null
                  && response.getCacheControl().maxAge == -1
                  && !response.getCacheControl().noCache
                  && !response.getCacheControl().isPrivate) {
               return false;
            }
            break;
         default:
            return false;
      }

      if (!response.getCacheControl().noStore) {
         CacheDirectives requestCacheControl = request.cacheControl;
         // Request directives are parsed once and kept on the request for later calls.
         if (requestCacheControl == null) {
            requestCacheControl = CacheDirectives.parse(request.headers);
            request.cacheControl = requestCacheControl;
         }
         return !requestCacheControl.noStore;
      } else {
         return false;
      }
   }

   /**
    * The JSON is written to a temp file in the files directory and then renamed over the
    * installation file, so a reader never sees a half-written file. Any JSON or I/O failure is
    * swallowed and the previous file is left in place.
    */
   public final void writeInstallation(InstallationRecord prefs)
   {
      try {
         JSONObject json = new JSONObject();
         json.put("Fid", prefs.fid);
         // Status is stored as an ordinal. readInstallation indexes RegistrationState.values()
         // with it, so reordering that enum changes the meaning of files already written.
         json.put("Status", prefs.status.ordinal());
         json.put("AuthToken", prefs.authToken);
         json.put("RefreshToken", prefs.refreshToken);
         json.put("TokenCreationEpochInSecs", prefs.tokenCreationEpochInSecs);
         json.put("ExpiresInSecs", prefs.expiresInSecs);
         json.put("FisError", prefs.fisError);
         EventRegistry registry = (EventRegistry) secondary;
         registry.ensureInitialized();
         Context context = registry.context;
         File tempFile = File.createTempFile("PersistedInstallation", "tmp", context.getFilesDir());
         try (FileOutputStream fos = new FileOutputStream(tempFile)) {
            fos.write(json.toString().getBytes("UTF-8"));
         } catch (IOException e) {
            tempFile.delete();
            throw e;
         }
         File prefsFile = getInstallationFile();
         if (!tempFile.renameTo(prefsFile))
            throw new IOException("unable to rename the tmpfile to PersistedInstallation");
      } catch (JSONException | IOException ignore) {

      }
   }

   /**
    * Single-consumer dequeue. secondary is the head stub and primary the tail that producers swap.
    * A stored null value cannot be told apart from an empty queue. The taken node becomes the new
    * stub, and its value is cleared so the stub does not keep the element alive.
    */
   public final Object dequeue()
   {
      LinkedQueueNode stub = ((AtomicReference<LinkedQueueNode>) secondary).get();
      LinkedQueueNode next = stub.get();
      if (next != null) {
         Object value = next.value;
         next.value = null;
         ((AtomicReference<LinkedQueueNode>) secondary).lazySet(next);
         return value;
      } else if (stub != ((AtomicReference<LinkedQueueNode>) primary).get()) {
         // This spins with no bound other than the producer finishing its link write.
         do next = stub.get(); while (next == null);
         Object value = next.value;
         next.value = null;
         ((AtomicReference<LinkedQueueNode>) secondary).lazySet(next);
         return value;
      } else {
         return null;
      }
   }

   /**
    * A missing, unreadable or malformed file is read as empty JSON. That gives null strings, zero
    * times and the status with ordinal 0. A stored Status must be a valid ordinal, because
    * values() is indexed directly.
    */
   public final InstallationRecord readInstallation() {
      ByteArrayOutputStream contentsWriter = new ByteArrayOutputStream();
      byte[] buffer = new byte[16384];
      JSONObject json;
      try {
         try (FileInputStream inputStream = new FileInputStream(getInstallationFile())) {
            while (true) {
               int bytesRead = inputStream.read(buffer, 0, 16384);
               if (bytesRead < 0) {
                  json = new JSONObject(contentsWriter.toString());
                  break;
               }
               contentsWriter.write(buffer, 0, bytesRead);
            }
         }
      } catch (IOException | JSONException e4) {
         json = new JSONObject();
      }

      String fid = json.optString("Fid", null);
      int rawStatus = json.optInt("Status", 0);
      String authToken = json.optString("AuthToken", null);
      String refreshToken = json.optString("RefreshToken", null);
      long tokenCreationTimestamp = json.optLong("TokenCreationEpochInSecs", 0L);
      long expiresIn = json.optLong("ExpiresInSecs", 0L);
      String fisError = json.optString("FisError", null);
      InstallationBuilder builder = new InstallationBuilder();
      builder.tokenCreationEpochInSecs = 0L;
      builder.setRegistrationState(RegistrationState.ATTEMPT_MIGRATION);
      builder.expiresInSecs = 0L;
      builder.fid = fid;
      builder.setRegistrationState(RegistrationState.values()[rawStatus]);
      builder.authToken = authToken;
      builder.refreshToken = refreshToken;
      builder.tokenCreationEpochInSecs = tokenCreationTimestamp;
      builder.expiresInSecs = expiresIn;
      builder.fisError = fisError;
      return builder.build();
   }

   @Override
   public final void onLogEvent(String source, int minLevel, Throwable throwable, byte[] buffer, Map additionalFields) {
      ((AnalyticsService) primary).handleLogEvent(true, minLevel, throwable, buffer);
   }

   /**
    * Events whose params have _o equal to "clx" go to primary and all others to secondary. An
    * event without a name, or whose target is null, is dropped.
    */
   public final void onAnalyticsEvent(int origin, Bundle message) {
      String formatted = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", origin, message);
      String event_name = message.getString("name");
      if (event_name != null) {
         Bundle params = message.getBundle("params");
         if (params == null) {
            params = new Bundle();
         }
         boolean isCrash = "clx".equals(params.getString("_o"));
         ThreeEventLogger bridge = isCrash
               ? (ThreeEventLogger) primary
               : (ThreeEventLogger) secondary;
         if (bridge != null) {
            bridge.dispatch(event_name, params);
         }
      }

   }

   public final void releaseLock() {
      try {
         ((FileLock) secondary).release();
         ((FileChannel) primary).close();
      } catch (IOException ignore) {
      }
   }

   /**
    * Lazily builds the file path once per holder under the holder's lock. The name includes the
    * app id, so each app id gets its own file.
    */
   public final File getInstallationFile() {
      if (primary == null) {
         synchronized (this) {
            if (primary == null) {
               EventRegistry registry = ((EventRegistry) secondary);
               registry.ensureInitialized();
               Context context = registry.context;
               File filesDirectory = context.getFilesDir();
               String fileName = "PersistedInstallation." + ((EventRegistry) secondary).getAppId() + ".json";
               primary = new File(filesDirectory, fileName);
            }
         }
      }
      return (File) primary;
   }

   // The kind-23 branch of MultiTypeHolder.reset():
   public final void reset() {
         // Stops at an empty queue, or once head has caught up with tail.
         while (dequeue() != null) {
            if (((AtomicReference<LinkedQueueNode>) secondary).get() == ((AtomicReference<LinkedQueueNode>) primary).get())
               break;
         }
   }

   /**
    * Runs the Callable in primary synchronously on the calling thread. The task argument is not
    * read.
    */
   @Override
   public final Object then(TaskHandle task) throws Exception {
      return ((Callable<?>) primary).call();
   }

   /**
    * Settings lookup through SettingsCache, guarded by the SettingsCache class lock. A cached null
    * means the key is known to be absent. The first call registers a content observer. A later
    * invalidation clears all caches and makes a new versionToken before anything is read.
    */
   public final Object lookupValue() {
      HolderRef holderRef = (HolderRef) primary;
      String key = (String) secondary;
      ContentResolver contentResolver = ((Context) holderRef.context).getContentResolver();
      Uri uri = SettingsCache.contentUri;
      Object versionToken;
      String result;
      synchronized (SettingsCache.class) {
         if (SettingsCache.cache == null) {
            SettingsCache.invalidated.set(false);
            SettingsCache.cache = new HashMap<>(16, 1.0F);
            SettingsCache.versionToken = new Object();
            SettingsCache.preloaded = false;
            contentResolver.registerContentObserver(SettingsCache.contentUri, true, new CacheObserver(0));
         } else if (SettingsCache.invalidated.getAndSet(false)) {
            SettingsCache.cache.clear();
            SettingsCache.firstTypedCache.clear();
            SettingsCache.secondTypedCache.clear();
            SettingsCache.thirdTypedCache.clear();
            SettingsCache.fourthTypedCache.clear();
            SettingsCache.versionToken = new Object();
            SettingsCache.preloaded = false;
         }
         // The token is captured under the lock and passed with the result of the single-key query
         // below, which runs after the lock is released.
         versionToken = SettingsCache.versionToken;
         result = null;
         if (SettingsCache.cache.containsKey(key)) {
            String cached = (String) SettingsCache.cache.get(key);
            if (cached != null) {
               result = cached;
            }
            return result;
         }
         // Keys under a preloaded prefix are answered only from the bulk load and never fall
         // through to the single-key query. Such a key missing from the load yields null.
         for (String prefix : SettingsCache.preloadedPrefixes) {
            if (key.startsWith(prefix)) {
               if (!SettingsCache.preloaded) {
                  // load every value under the known prefixes in one query
                  Cursor cursor = contentResolver.query(SettingsCache.prefixContentUri, null, null,
                        SettingsCache.preloadedPrefixes, null);
                  HashMap preloadedValues;
                  // A null cursor leaves preloaded false, so the next prefixed lookup retries the
                  // bulk query.
                  if (cursor == null) {
                     preloadedValues = null;
                  } else {
                     // With capacity equal to the row count and load factor 1.0, the map is not
                     // rehashed while filling.
                     preloadedValues = new HashMap<>(cursor.getCount(), 1.0F);
                     try {
                        while (cursor.moveToNext()) {
                           preloadedValues.put(cursor.getString(0), cursor.getString(1));
                        }
                     } finally {
                        cursor.close();
                     }
                  }
                  if (preloadedValues != null) {
                     if (!preloadedValues.isEmpty()) {
                        // Removing from keySet() removes the entries. Keys already held in a typed
                        // cache keep their typed value and are not overwritten with raw strings.
                        Set keys = preloadedValues.keySet();
                        keys.removeAll(SettingsCache.firstTypedCache.keySet());
                        keys.removeAll(SettingsCache.secondTypedCache.keySet());
                        keys.removeAll(SettingsCache.thirdTypedCache.keySet());
                        keys.removeAll(SettingsCache.fourthTypedCache.keySet());
                     }
                     if (!preloadedValues.isEmpty()) {
                        if (SettingsCache.cache.isEmpty()) {
                           // When the cache is empty, the bulk map is adopted directly instead of
                           // copied.
                           SettingsCache.cache = preloadedValues;
                        } else {
                           SettingsCache.cache.putAll(preloadedValues);
                        }
                     }
                     SettingsCache.preloaded = true;
                  }
                  if (SettingsCache.cache.containsKey(key)) {
                     String cached = (String) SettingsCache.cache.get(key);
                     if (cached != null) {
                        result = cached;
                     }
                  }
               }
               return result;
            }
         }
      }
      Cursor cursor = contentResolver.query(SettingsCache.contentUri, null, null, new String[]{key}, null);
      if (cursor == null) {
         return result;
      }
      String value;
      try {
         // No row: null is cached so later lookups of this key skip the provider.
         if (!cursor.moveToFirst()) {
            SettingsCache.putCached(versionToken, key, null);
            return result;
         }
         value = cursor.getString(1);
      } finally {
         cursor.close();
      }
      if (value != null && value.equals(null)) {
         value = null;
      }
      SettingsCache.putCached(versionToken, key, value);
      if (value != null) {
         result = value;
      }
      return result;
   }

   public final void onRegisterFailed(Throwable cause) {
      InitCounters initCounters = (InitCounters) secondary;
      initCounters.reset();
      ((InitCounters) secondary).active = false;
      ((InitCounters) secondary).clearState();
      Logger logger = ((InitCounters) secondary).getLogger();
      Log log = logger.error;
      log.error((Throwable)cause, "registerTriggerAsync failed with throwable");
   }

   /**
    * Padding is rebuilt from the initial values in InitialPadding plus the current insets, not
    * from the view's current padding. Repeated inset dispatches therefore do not add up. Example:
    * start 16 and a left system bar of 24 give a left padding of 40 in LTR when QkoIDXeazk1dMRS7
    * is set.
    */
   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      InsetsWrapper arguments = (InsetsWrapper) primary;
      InitialPadding calculator = (InitialPadding) secondary;
      int mediumPadding = calculator.start;
      ViewHolderInsets holder = (ViewHolderInsets) arguments;
      Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      Insets mandatoryGestureInsets = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());
      BottomSheetBehavior sheetBehavior = holder.sheetBehavior;
      sheetBehavior.V7jCvLfoNNxzEdiF = systemBarsInsets.top;
      boolean policy = WindowInsetsPolicy.isLayoutRtl(view);
      int left = view.getPaddingLeft();
      int top = view.getPaddingTop();
      int right = view.getPaddingRight();
      int bottom = view.getPaddingBottom();
      if (sheetBehavior.EkAqf6EazT2apVdT) {
         sheetBehavior.sgk3TNGhtUrjqRlA = insets.getSystemWindowInsetBottom();
         bottom = sheetBehavior.sgk3TNGhtUrjqRlA + calculator.bottom;
      }

      if (sheetBehavior.QkoIDXeazk1dMRS7) {
         // In RTL the start and end paddings swap sides: end goes left, start goes right.
         left = (policy ? calculator.end : mediumPadding) + systemBarsInsets.left;
      }

      if (sheetBehavior.aVznfqwhK0qdwxtj) {
         right = (!policy ? calculator.end : mediumPadding) + systemBarsInsets.right;
      }

      // setLayoutParams requests a new layout, so margins are written only when one actually
      // changed.
      boolean requestLayout = false;
      ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      if (sheetBehavior.WPYNVkXS6wtAu3bI && marginParams.leftMargin != systemBarsInsets.left) {
         marginParams.leftMargin = systemBarsInsets.left;
         requestLayout = true;
      }

      if (sheetBehavior.ieKGlHwmzubUheuY && marginParams.rightMargin != systemBarsInsets.right) {
         marginParams.rightMargin = systemBarsInsets.right;
         requestLayout = true;
      }

      if (sheetBehavior.MK7KoLrSzrMKluTc && marginParams.topMargin != systemBarsInsets.top) {
         marginParams.topMargin = systemBarsInsets.top;
         requestLayout = true;
      }

      if (requestLayout) {
         view.setLayoutParams(marginParams);
      }

      view.setPadding(left, top, right, bottom);
      if (holder.hasGestureInset) {
         sheetBehavior.NB3leY6d4VEw3mVP = mandatoryGestureInsets.bottom;
      }

      if (sheetBehavior.EkAqf6EazT2apVdT || holder.hasGestureInset) {
         sheetBehavior.sgk3TNGhtUrjqRlA();
      }

      // Insets are returned unconsumed, so children still receive them.
      return insets;
   }

   /**
    * Kind 16 handles a report payload: null completes at once with no work. Other kinds submit
    * DeferredAction 4 with the flag on the reporter's executor.
    */
   @Override
   public final PendingRequest createRequest(Object value) {
      if (kind != 16) {
         Boolean flag = (Boolean) value;
         return ((CrashReporter) secondary).executor.submit(new DeferredAction(4, this, flag));
      }

      ReportPayload event = (ReportPayload) value;
      PendingRequest task2;
      if (event == null) {
         task2 = TaskResults.completedTask(null);
      } else {
         CrashReporter reporter = (CrashReporter) ((MultiTypeHolder) ((DeferredAction) secondary).owner).secondary;
         CrashReporter.prepareCrashReporter(reporter);
         QueueRequests queueRequests = ((CrashReporter) ((MultiTypeHolder) ((DeferredAction) secondary).owner).secondary).reportQueue;
         Executor executor = (Executor) primary;
         queueRequests.enqueue(null, executor);
         ((CrashReporter) ((MultiTypeHolder) ((DeferredAction) secondary).owner).secondary).completionCallback.setResult(null);
         task2 = TaskResults.completedTask(null);
      }

      return task2;
   }

   public MultiTypeHolderLibrary(int kind, int ignored) {
      this.kind = kind;
   }

   /**
    * Kind 8 range: lower must not be past upper, and equal positions are allowed. checkArgument
    * throws IllegalArgumentException otherwise.
    */
   public MultiTypeHolderLibrary(RangeEndpoint lower, RangeEndpoint upper) {
      this.kind = 8;
      Preconditions.checkArgument(lower.position <= upper.position);
      this.primary = lower;
      this.secondary = upper;
   }

   public MultiTypeHolderLibrary(Context context) {
      this.kind = 14;
      this.primary = context;
      this.secondary = null;
   }
}
