/*
 * A single class whose kind field picks the role an instance plays, and whose value field holds
 * the object that role works on, such as a class loader, a connection operation, preferences, a
 * pending future, a coded output, a settings file or a method result. Each role method casts value
 * to the type that role expects, so calling it on an instance built for another role fails with a
 * ClassCastException. The constructors and the factory methods set kind and value. onListen,
 * onCancel, get and toString switch on kind to choose their behaviour. Static helpers turn
 * org.json trees into plain maps and lists, and the stored-message code uses them.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;
import android.view.PointerIcon;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * kind is final and set once per constructor; after construction, value is reassigned only by
 * getPrefs, which fills it lazily.
 */
public class MixedHolder implements DiagnosticsCallback, StreamHandler, ModeSubscriber, DbResultCallback, MessageWriter, SettingsSource, InstanceProvider {
   /**
    * Shared kind-1 constants whose toString returns the given name, so noneInstance prints as
    * NONE.
    */
   public static final MixedHolder noneInstance = new MixedHolder(1, "NONE");
   public static final MixedHolder fullInstance = new MixedHolder(1, "FULL");
   /**
    * The kind-2 constructor uses this whenever the reflective factory lookup throws.
    */
   public static final BasicInfoFactory fallback = new BasicInfoFactory(1);
   public static volatile MixedHolder instance;
   public static MixedHolder falseInstance;
   public final int kind;
   public Object value;

   /**
    * Leaves value null; getFalseInstance builds its kind-16 instance through this constructor.
    */
   public MixedHolder(int kind, boolean flag) {
      this.kind = kind;
   }

   public MixedHolder(int kind, Object value) {
      this.kind = kind;
      this.value = value;
   }

   /**
    * Registers a call handler on a platform channel that uses the standard codec; the handler
    * wraps this holder, and value stays null.
    */
   public MixedHolder(Messenger messenger) {
      this.kind = 27;
      ValueHolder handler = new ValueHolder(25, this);
      PlatformChannel channel = new PlatformChannel(messenger, "flutter/platform_views_2", ChannelCodec.standard, null);
      channel.setCallHandler(handler);
   }

   /**
    * Kind 3 keeps a mutable flag in an AtomicBoolean so it can be read and changed atomically.
    */
   public MixedHolder(boolean initial) {
      this.kind = 3;
      this.value = new AtomicBoolean(initial);
   }

   /**
    * Kind 6 holds the settings cache file inside the given directory, which readCachedSettings
    * reads later.
    */
   public MixedHolder(FileLocations locations) {
      this.kind = 6;
      this.value = new File((File)locations.directory, "com.crashlytics.settings.json");
   }

   /**
    * Links both ways: this holder keeps the output as value, and the output's wrapper points back
    * here, which writeMessage then hands to the schema.
    */
   public MixedHolder(CodedOutput output) {
      this.kind = 7;
      Preconditions.requireNonNull(output, "output");
      this.value = output;
      output.wrapper = this;
   }

   /**
    * Kind 2 builds a composite info factory, kind 26 an empty HashMap and every other kind an
    * empty HashSet.
    */
   public MixedHolder(int kind) {
      this.kind = kind;
      switch(kind) {
      case 2:
         InfoFactory factory;
         try {
            // Looks the factory up by reflection; any exception, including a missing class, falls
            // back to the shared fallback factory.
            factory = (InfoFactory)Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke((Object)null, new Object[0]);
         } catch (Exception e) {
            factory = fallback;
         }

         // The default factory comes first in the composite, and the looked-up or fallback factory
         // comes second.
         InfoFactory[] factories = new InfoFactory[]{BasicInfoFactory.defaultFactory, factory};
         CompositeInfoFactory composite = new CompositeInfoFactory();
         composite.factories = factories;
         // reading the shared charset makes sure its holder is initialized
         Charset charset = ProtoInternal.charset;
         this.value = composite;
         break;
      case 26:
         this.value = new HashMap();
         break;
      default:
         this.value = new HashSet();
      }

   }

   /**
    * Kind 19 wraps a non-null value that get returns as is; a null argument goes to
    * Failures.nullValue, and if that returns, the method returns null.
    */
   public static MixedHolder ofNonNull(Object value) {
      if (value != null) {
         return new MixedHolder(19, value);
      } else {
         Failures.nullValue("instance cannot be null");
         return null;
      }
   }

   /**
    * Creates the kind-16 instance on the first call and returns that same instance on every later
    * call.
    */
   public static MixedHolder getFalseInstance() {
      if (falseInstance == null) {
         falseInstance = new MixedHolder(16, false);
      }

      return falseInstance;
   }

   /**
    * Recursively converts a JSON object into a HashMap, turning nested arrays into ArrayLists and
    * nested objects into HashMaps; other values, such as strings, numbers and JSONObject.NULL, are
    * stored unchanged. For example, {"a":[1,{"b":2}]} becomes a map whose "a" entry is a list
    * holding 1 and a map from b to 2.
    */
   public static HashMap toMap(JSONObject object) throws JSONException {
      HashMap map = new HashMap();
      Iterator keys = object.keys();

      while(keys.hasNext()) {
         String key = (String)keys.next();
         Object entry = object.get(key);
         if (entry instanceof JSONArray) {
            entry = toList((JSONArray)entry);
         } else if (entry instanceof JSONObject) {
            entry = toMap((JSONObject)entry);
         }

         map.put(key, entry);
      }

      return map;
   }

   /**
    * Array counterpart of toMap that keeps element order; an empty array gives an empty list.
    */
   public static ArrayList toList(JSONArray array) throws JSONException {
      ArrayList list = new ArrayList();

      for(int index = 0; index < array.length(); ++index) {
         Object entry = array.get(index);
         if (entry instanceof JSONArray) {
            entry = toList((JSONArray)entry);
         } else if (entry instanceof JSONObject) {
            entry = toMap((JSONObject)entry);
         }

         list.add(entry);
      }

      return list;
   }

   /**
    * value must be a ClassLoader. Consumer is loaded through that loader so the dynamic proxy
    * matches the parameter type of the extension's listener methods, which are found by reflection
    * on the extension's class.
    */
   public ListenerSubscription addWindowLayoutListener(Object extension, ValueType type, Activity activity, ValueConsumer callback) {
      try {
         Class[] consumerTypes = new Class[1];
         ClassLoader loader = (ClassLoader)this.value;
         consumerTypes[0] = loader.loadClass("java.util.function.Consumer");

         ConsumerHandler handler = new ConsumerHandler(type, callback);
         // The proxy forwards each accepted value to a ConsumerHandler that holds the type and the
         // callback.
         Object consumer = Proxy.newProxyInstance(loader, consumerTypes, handler);

         extension.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, loader.loadClass("java.util.function.Consumer")).invoke(extension, new Object[]{activity, consumer});

         Method removeMethod = extension.getClass().getMethod("removeWindowLayoutInfoListener", loader.loadClass("java.util.function.Consumer"));
         // The subscription keeps the remove method, the extension and this very proxy, so removal
         // can pass back the same object that was registered.
         return new ListenerSubscription(removeMethod, extension, consumer);
      } catch (Throwable thrown) {
         // Any failure, checked or not, leaves this method unchecked through sneakyThrow.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * value must be a ConnectOperation. A stream is subscribed first: it merges the deferred
    * connect task, combined with a timer-based source, with the dispatcher's source. Only after
    * that is CONNECTING reported and connectGatt called.
    */
   public void connect(ConnectionObserver observer) {
      try {
         ConnectOperation connector = (ConnectOperation)this.value;
         ConnectTask task = new ConnectTask(1, connector);
         DeferredSource deferred = new DeferredSource(3, task);
         GattConnectionManager callbacks = connector.gattManager;
         TimeUnit unit = TimeUnit.SECONDS;
         // A zero-second timer on the manager's scheduler, mapped through ValueMapper, forms the
         // second half of the combined source.
         TimerSource timer = callbacks.eventSubject.timer(0L, unit, callbacks.scheduler);
         ValueMapper mapper = new ValueMapper(15);
         MappedSource timeout = new MappedSource(timer, mapper, 2);
         int bufferSize = Flow.bufferSize;
         StreamSource[] sources = new StreamSource[]{new CombinedSource(2, deferred, timeout), null};
         sources[1] = callbacks.dispatcher.source;
         SourceArray merged = new SourceArray(0, sources);
         Flow flow = new FlowAdapter(merged, Flow.bufferSize);
         ConnectSubscriber subscriber = new ConnectSubscriber(observer, 0);

         try {
            flow.subscribe(new SubscriberWrapper(subscriber));
         } catch (NullPointerException e) {
            throw e;
         } catch (Throwable e) {
            Exceptions.handleFatal(e);
            NullPointerException failure = new NullPointerException("subscribeActual failed");
            failure.initCause(e);
            throw failure;
         }

         Disposables.attach(observer, subscriber);
         CallbackWrapper stateRelay = connector.holder;
         // Reports CONNECTING through the relay's callback before the GATT connection is
         // requested.
         stateRelay.callback.accept(ConnectionState.CONNECTING);
         CharacteristicCallback client = connector.callback;
         BluetoothDevice device = connector.device;
         boolean autoConnect = connector.autoConnect;
         CallbackZone gattCallback = callbacks.callbackHandler;
         Logger.log("Connecting without reflection");
         Context context = client.context;
         BluetoothGatt gatt = device.connectGatt(context, autoConnect, gattCallback, 2);
         AtomicReference gattRef = connector.bleAdapter.reference;

         // store the new GATT unless another one is already stored
         while(!gattRef.compareAndSet((Object)null, gatt)) {
            // compareAndSet fails when a GATT is already stored, so the method returns and leaves
            // that GATT in place; if the reference was cleared in between, the loop retries the
            // store.
            if (gattRef.get() != null) {
               return;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Reads the JSON saved under the message id and returns a one-entry map whose "message" entry
    * is the parsed map with "to" set to the id. For id m1 stored as {"data":{}}, that inner map
    * holds data and to=m1. Returns null when nothing is stored or the JSON fails to parse.
    */
   public HashMap getStoredMessage(String messageId) {
      String stored = this.getPrefs().getString(messageId, (String)null);
      if (stored != null) {
         try {
            HashMap result = new HashMap(1);
            HashMap message = toMap(new JSONObject(stored));
            message.put("to", messageId);
            result.put("message", message);
            return result;
         } catch (JSONException e) {
            e.printStackTrace();
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Opens the messaging preferences file in mode 0 (private) on the first call and caches it in
    * value; later calls return the cached instance.
    */
   public SharedPreferences getPrefs() {
      if ((SharedPreferences)this.value == null) {
         this.value = ContextHolder.applicationContext.getSharedPreferences("io.flutter.plugins.firebase.messaging", 0);
      }

      return (SharedPreferences)this.value;
   }

   /**
    * Stores the failure only if the future's value is still null, so a future that already
    * completed keeps its result, and complete runs only after a successful swap.
    */
   public void fail(Exception exception) {
      PendingFuture future = (PendingFuture)this.value;
      Failure failure = new Failure(exception);
      if (FutureBase.atomicHelper.casValue(future, (Object)null, failure)) {
         FutureBase.complete(future);
      }

   }

   @Override
   public void logCompressed() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   /**
    * Deletes the stored message, then strips "id," from the comma-terminated id list; with the
    * list "a,b," and id a, the list becomes "b,". An empty list is left untouched.
    */
   public void removeNotification(String messageId) {
      this.getPrefs().edit().remove(messageId).apply();
      String ids = this.getPrefs().getString("notification_ids", "");
      if (!ids.isEmpty()) {
         ids = ids.replace(messageId.concat(","), "");
         this.getPrefs().edit().putString("notification_ids", ids).apply();
      }

   }

   /**
    * Saves the message JSON under its id and appends "id," to the list. split drops the trailing
    * empty string, so "a,b," yields two ids. Once the list holds more than 100 ids, the first and
    * oldest one loses both its stored JSON and its list entry; each save removes at most one old
    * id, so 101 ids become 100.
    */
   public void saveNotification(PushMessage message) {
      String json = (new JSONObject(Utils.messageToMap(message))).toString();
      String messageId = message.getMessageId();
      this.getPrefs().edit().putString(messageId, json).apply();
      String ids = this.getPrefs().getString("notification_ids", "");
      StringBuilder builder = new StringBuilder();
      builder.append(ids);
      builder.append(message.getMessageId());
      builder.append(",");
      ids = builder.toString();
      ArrayList idList = new ArrayList(Arrays.asList(ids.split(",")));
      if (idList.size() > 100) {
         String oldest = (String)idList.get(0);
         this.getPrefs().edit().remove(oldest).apply();
         ids = ids.replace(oldest + ",", "");
      }

      this.getPrefs().edit().putString("notification_ids", ids).apply();
   }

   @Override
   public void success(Object result) {
      ((MethodResult)this.value).success(result);
   }

   /**
    * Failures are reported with the fixed code sqlite_error, with the message and details passed
    * through.
    */
   @Override
   public void error(Object details, String message) {
      ((MethodResult)this.value).error("sqlite_error", message, details);
   }

   /**
    * value is a PluginHolder whose helper checks location and whose target is the Context. The
    * current state is emitted before the receiver is registered, so the subscriber gets a value at
    * once and more on each mode-change broadcast; disposing the emitter runs a CleanupAction built
    * with this holder and the receiver.
    */
   @Override
   public void listenLocationMode(Emitter emitter) {
      PluginHolder holder = (PluginHolder)this.value;
      boolean enabled = ((LocationHelper)holder.helper).isLocationEnabled();
      ModeChangeReceiver receiver = new ModeChangeReceiver(this, emitter);
      emitter.onNext(enabled);
      ((Context)holder.target).registerReceiver(receiver, new IntentFilter("android.location.MODE_CHANGED"));
      CleanupAction cleanup = new CleanupAction(1, this, receiver);
      Disposables.attach(emitter, new ActionDisposable(cleanup));
   }

   /**
    * Kind 4 clears a BluetoothReader's sink, and other kinds clear a StreamState's sink, so no
    * event sink remains after cancel.
    */
   @Override
   public void onCancel(Object arguments) {
      switch(this.kind) {
      case 4:
         ((BluetoothReader)this.value).sink = null;
         break;
      default:
         ((StreamState)this.value).sink = null;
      }

   }

   /**
    * Kind 4 stores the sink and then starts a reader thread named bt-read- plus its thread id, for
    * example bt-read-42; other kinds only store the sink.
    */
   @Override
   public void onListen(Object arguments, EventSink events) {
      switch(this.kind) {
      case 4:
         BluetoothReader reader = (BluetoothReader)this.value;
         reader.sink = (SinkAdapter)events;
         Thread thread = new Thread(new ReadLoop(reader, 0));
         // A daemon thread does not by itself keep the JVM running.
         thread.setDaemon(true);
         StringBuilder name = new StringBuilder();
         name.append("bt-read-");
         name.append(thread.getId());
         thread.setName(name.toString());
         thread.start();
         // The thread is recorded on the reader only after it has been started.
         reader.readThread = thread;
         break;
      default:
         ((StreamState)this.value).sink = (SinkAdapter)events;
      }

   }

   /**
    * value is an EncoderConfig whose encoders and ignore-null setting drive the JSON writer;
    * finish and flush run before the writer's text is read.
    */
   public String encodeToString(Object object) {
      StringWriter writer = new StringWriter();

      EncoderConfig config;
      try {
         config = (EncoderConfig)this.value;
         JsonValueWriter jsonWriter = new JsonValueWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
         jsonWriter.writeValue(object);
         jsonWriter.finish();
         jsonWriter.out.flush();
      } catch (IOException e) {
         ;
      }

      return writer.toString();
   }

   /**
    * Writes a message as a group: wire type 3 opens the group under the field number, the schema
    * writes the fields through the output's wrapper, and wire type 4 closes it with the same field
    * number.
    */
   public void writeMessage(int fieldNumber, Object value, ProtoSchema schema) {
      CodedOutput output = (CodedOutput)this.value;
      ProtoMessage message = (ProtoMessage)value;
      output.writeTag(fieldNumber, 3);
      schema.writeTo(message, output.wrapper);
      output.writeTag(fieldNumber, 4);
   }

   /**
    * Returns the cached settings as JSON, or null when the file is missing or when reading or
    * parsing throws; log levels 3 and 2 are debug and verbose.
    */
   public JSONObject readCachedSettings() {
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
         Log.d("FirebaseCrashlytics", "Checking for cached settings...", (Throwable)null);
      }

      FileInputStream stream = null;
      try {
         File settingsFile = (File)this.value;
         if (!settingsFile.exists()) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
               Log.v("FirebaseCrashlytics", "Settings file does not exist.", (Throwable)null);
            }
            return null;
         }

         stream = new FileInputStream(settingsFile);
         return new JSONObject(IoUtils.readFully(stream));
      } catch (Exception e) {
         Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
         return null;
      } finally {
         // Runs on every path, including the early return where stream is still null.
         IoUtils.closeQuietly(stream, "Error while closing settings cache file.");
      }
   }

   /**
    * Decodes the buffer with the platform ImageDecoder, with a DecodeListener built on this
    * holder; an IOException is logged and gives null.
    */
   public Bitmap decodeImage(ByteBuffer buffer, ImageMetadata metadata) {
      ImageDecoder.Source source = ImageDecoder.createSource(buffer);
      DecodeListener listener = new DecodeListener(this);

      try {
         Bitmap bitmap = ImageDecoder.decodeBitmap(source, listener);
         return bitmap;
      } catch (IOException e) {
         Log.e("FlutterImageDecoderImplDefault", "Failed to decode image", e);
         return null;
      }
   }

   /**
    * Maps the result code to its name for the log. Codes 6, 7 and 8 are logged as errors with data
    * cast to a Throwable, and all other codes as debug messages; code 9 or any unlisted code logs
    * an empty message. The code is always passed on to the receiver's setResultCode.
    */
   @Override
   public void reportResult(int code, Object data) {
      String message = "";
      switch(code) {
      case 1:
         message = "RESULT_INSTALL_SUCCESS";
         break;
      case 2:
         message = "RESULT_ALREADY_INSTALLED";
         break;
      case 3:
         message = "RESULT_UNSUPPORTED_ART_VERSION";
         break;
      case 4:
         message = "RESULT_NOT_WRITABLE";
         break;
      case 5:
         message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
         break;
      case 6:
         message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
         break;
      case 7:
         message = "RESULT_IO_EXCEPTION";
         break;
      case 8:
         message = "RESULT_PARSE_EXCEPTION";
         break;
      case 10:
         message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
         break;
      case 11:
         message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
      }

      if (code != 6 && code != 7 && code != 8) {
         Log.d("ProfileInstaller", message);
      } else {
         Log.e("ProfileInstaller", message, (Throwable)data);
      }

      ((ProfileInstallReceiver)this.value).setResultCode(code);
   }

   /**
    * Builds the shared name-to-icon-id table on first use and then looks the name up; for example,
    * grab gives 1020, and an unknown name gives the default 1000. The id goes to
    * PointerIcon.getSystemIcon together with the view's context.
    */
   public void setPointerIconByName(String cursorName) {
      PointerView view = (PointerView)((PluginHolder)this.value).target;
      if (PluginHolder.cursorIds == null) {
         IdMap ids = new IdMap(0);
         ids.put("alias", 1010);
         ids.put("allScroll", 1013);
         ids.put("basic", 1000);
         ids.put("cell", 1006);
         ids.put("click", 1002);
         ids.put("contextMenu", 1001);
         ids.put("copy", 1011);
         ids.put("forbidden", 1012);
         ids.put("grab", 1020);
         ids.put("grabbing", 1021);
         ids.put("help", 1003);
         ids.put("move", 1013);
         ids.put("none", 0);
         ids.put("noDrop", 1012);
         ids.put("precise", 1007);
         ids.put("text", 1008);
         ids.put("resizeColumn", 1014);
         ids.put("resizeDown", 1015);
         ids.put("resizeUpLeft", 1016);
         ids.put("resizeDownRight", 1017);
         ids.put("resizeLeft", 1014);
         ids.put("resizeLeftRight", 1014);
         ids.put("resizeRight", 1014);
         ids.put("resizeRow", 1015);
         ids.put("resizeUp", 1015);
         ids.put("resizeUpDown", 1015);
         ids.put("resizeUpLeft", 1017);
         ids.put("resizeUpRight", 1016);
         ids.put("resizeUpLeftDownRight", 1017);
         ids.put("resizeUpRightDownLeft", 1016);
         ids.put("verticalText", 1009);
         ids.put("wait", 1004);
         ids.put("zoomIn", 1018);
         ids.put("zoomOut", 1019);
         PluginHolder.cursorIds = ids;
      }

      int iconType = (Integer)PluginHolder.cursorIds.getOrDefault(cursorName, 1000);
      view.setPointerIcon(PointerIcon.getSystemIcon(((ContextView)view).getContext(), iconType));
   }

   public void disposeView(int viewId) {
      PlatformViewsController registry = (PlatformViewsController)this.value;
      // The wrapper for the id is dropped before the platform view map is checked.
      registry.viewWrappers.remove(viewId);
      if (registry.platformViews.get(viewId) == null) {
         Log.e("PlatformViewsController2", "Disposing unknown platform view with id: " + viewId);
      } else {
         Failures.abort();
      }
   }

   /**
    * Builds what the kind calls for: kind 10 a CreationContext from the context held by a
    * ValueHolder, kind 11 a StoreFactory from a StoreConfig, kind 15 the package name of a context
    * taken from another provider, kind 19 the stored value itself, and any other kind an
    * AppContextHolder around the context inside another MixedHolder.
    */
   @Override
   public Object get() {
      switch(this.kind) {
      case 10:
         ValueHolder holder = (ValueHolder)this.value;
         Context context = (Context)holder.value;
         WallClock wallClock = new WallClock();
         TimeSource timeSource = new TimeSource(8);
         return new CreationContext(context, wallClock, timeSource, 11, false);
      case 11:
         StoreConfig config = (StoreConfig)this.value;
         return new StoreFactory(config.source, config.options);
      case 15:
         InstanceProvider provider = (InstanceProvider)this.value;
         String packageName = ((Context)provider.get()).getPackageName();
         // A null package name goes to Failures.nullValue; if that call returns, null is returned.
         if (packageName == null) {
            Failures.nullValue("Cannot return null from a non-@Nullable @Provides method");
            packageName = null;
         }
         return packageName;
      case 19:
         return this.value;
      default:
         return new AppContextHolder((Context)((MixedHolder)this.value).value);
      }
   }

   @Override
   public String toString() {
      // Kind 1 instances print their stored name; other kinds use the default Object text.
      switch(this.kind) {
      case 1:
         return (String)this.value;
      default:
         return super.toString();
      }
   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T lets the throw pass the compiler as unchecked. The
      // RuntimeException return type only lets callers write throw sneakyThrow(...), since the
      // method never returns normally.
      throw (T) thrown;
   }
}
