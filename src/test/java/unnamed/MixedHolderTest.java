/*
 * Drives MixedHolder through many unrelated roles, each chosen by the arguments passed to its
 * constructors, and checks each role against Robolectric shadows of Android services. Rec records
 * every callback it receives into the shared got list, so an assertion on got shows both which
 * callbacks ran and in what order. Ext stands in for a window-layout extension by keeping the
 * listeners added to it. PV is a View that also satisfies PointerView and ContextView. logs
 * renders the log lines for one tag as a priority number followed by the message, and idle runs
 * whatever is queued on the main looper.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import androidx.profileinstaller.ProfileInstallReceiver;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MixedHolderTest {
    final Context app = RuntimeEnvironment.getApplication();
    final ArrayList<Object> got = new ArrayList<>();

    class Rec implements Emitter, EventSink, MethodResult, Messenger {
        Disposable d;
        public void onNext(Object v) { got.add(v); }
        public void onError(Throwable t) { }
        public void onComplete() { }
        /**
         * The disposable handed over is kept so that a test can cancel the subscription later, as
         * locationMode does.
         */
        public void setDisposable(Disposable x) { d = x; }
        public boolean isDisposed() { return false; }
        public void success(Object v) { got.add(v); }
        public void error(String c, String m, Object x) { got.add(c + m + x); }
        public void endOfStream() { got.add("end"); }
        public void setMessageHandler(String c, Object h) { got.add(c); got.add(h); }
    }

    static class Ext extends ArrayList<Consumer> {
        public void addWindowLayoutInfoListener(android.app.Activity a, Consumer c) { add(c); }
        public void removeWindowLayoutInfoListener(Consumer c) { remove(c); }
    }

    static class PV extends View implements PointerView, ContextView {
        PV(Context c) { super(c); }
    }

    static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(i -> i.type + i.msg).toList().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void toMap() throws Exception {
        // Nested JSON arrays and objects come back as Lists and Maps all the way down, including
        // the empty array under b. The lenient org.json parser accepts the unquoted keys and
        // values.
        assertEquals("{a=[1, {b=[]}], c={d=e}}", MixedHolder.toMap(new JSONObject("{a:[1,{b:[]}],c:{d:e}}")).toString());
    }

    @Test
    public void layoutListener() throws Exception {
        var ext = new Ext();
        // The listener reaches Ext as a Consumer; calling it with info forwards the value to
        // got::add.
        var s = new MixedHolder(0, getClass().getClassLoader())
                .addWindowLayoutListener(ext, new ValueType(String.class), null, got::add);
        ext.get(0).accept("info");
        assertEquals(List.of("info"), got);
        // removeMethod is invoked reflectively on the stored extension with the stored consumer.
        // That consumer must be the same object Ext received, or remove would leave the list
        // non-empty.
        s.removeMethod.invoke(s.extension, s.consumer);
        assertTrue(ext.isEmpty());
    }

    @Test
    public void notifications() {
        // The storage is reached through SharedPreferences obtained via
        // ContextHolder.applicationContext, so that context is set before the holder is built.
        ContextHolder.applicationContext = app;
        var h = new MixedHolder(0, null);
        // Saving 101 messages, m0 through m100, leaves m0 unstored while m7 remains, so the store
        // keeps a bounded number of entries and drops the earliest.
        for (int i = 0; i <= 100; i++) {
            h.saveNotification(new PushMessage("m" + i, null, Map.of()));
        }
        assertNull(h.getStoredMessage("m0"));
        assertEquals("m7", ((Map) h.getStoredMessage("m7").get("message")).get("to"));
        h.removeNotification("m7");
        assertNull(h.getStoredMessage("m7"));
        // An entry whose stored text is not valid JSON reads back as null instead of throwing.
        h.getPrefs().edit().putString("bad", "{").apply();
        assertNull(h.getStoredMessage("bad"));
    }

    @Test
    public void failOnce() throws Exception {
        var future = new PendingFuture();
        var first = new IOException();
        // Both holders share one PendingFuture. The first failure settles it and the second is
        // ignored, so get throws an ExecutionException caused by first.
        new MixedHolder(0, future).fail(first);
        new MixedHolder(0, future).fail(new IOException());
        assertSame(first, assertThrows(ExecutionException.class, future::get).getCause());
    }

    @Test
    public void profile() {
        var receiver = new ProfileInstallReceiver();
        // The receiver is given a PendingResult so that reportResult has somewhere to set its
        // result code.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        var h = new MixedHolder(0, receiver);
        h.reportResult(7, new IOException());
        h.logCompressed();
        assertEquals(7, receiver.getResultCode());
        // 6 and 3 are the Android error and debug log priorities. So the IOException result is
        // logged as an error and the compression note at debug level.
        assertEquals("[6RESULT_IO_EXCEPTION, 3DIAGNOSTIC_PROFILE_IS_COMPRESSED]", logs("ProfileInstaller"));
    }

    @Test
    public void dbResults() {
        // success passes the value straight through. error reaches Rec as a string that starts
        // with sqlite_error and then holds m before d, the reverse of the call's argument order.
        new MixedHolder(0, new Rec()).success(1);
        new MixedHolder(0, new Rec()).error("d", "m");
        assertEquals(List.of(1, "sqlite_errormd"), got);
    }

    @Test
    public void locationMode() {
        var manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        var rec = new Rec();
        // Location is enabled before listening, so the first value emitted is true; the switch to
        // false is only delivered once the main looper idles.
        new MixedHolder(0, new PluginHolder(new LocationHelper(app), app)).listenLocationMode(rec);
        shadowOf(manager).setLocationEnabled(false);
        idle();
        // Disposing before location is re-enabled stops further values, so the second true never
        // arrives.
        rec.d.dispose();
        shadowOf(manager).setLocationEnabled(true);
        idle();
        assertEquals(List.of(true, false), got);
    }

    @Test
    public void streams() throws Exception {
        var reader = new BluetoothReader(new ByteArrayInputStream("hi".getBytes()));
        // With mode 4, onListen starts readThread, which reads the input stream. Joining that
        // thread and then idling the main looper delivers the bytes read and afterwards the
        // end-of-stream signal.
        var h = new MixedHolder(4, reader);
        h.onListen(null, new SinkAdapter(new Rec()));
        reader.readThread.join();
        idle();
        assertEquals("hiend", new String((byte[]) got.get(0)) + got.get(1));
        // Cancelling detaches the reader from its sink.
        h.onCancel(null);
        assertNull(reader.sink);
    }

    @Test
    public void encode() {
        // The Point encoder writes x and a null n, and only x appears in the output, so null
        // members are left out. Locale has no encoder and goes to the third EncoderConfig
        // argument, which writes its toString under s; a plain string encodes as a JSON string.
        var encoders = Map.of(Point.class, (JsonValueWriter.Encoder) (v, w) -> w.add("x", ((Point) v).x).add("n", null));
        var h = new MixedHolder(0, new EncoderConfig(encoders, Map.of(), (v, w) -> w.add("s", v.toString()), true));
        assertEquals("[{\"x\":1},{\"s\":\"en_US\"}]", h.encodeToString(List.of(new Point(1, 2), Locale.US)));
        assertEquals("\"text\"", h.encodeToString("text"));
    }

    @Test
    public void protoGroups() {
        var out = new CodedOutput();
        // An outer message for field 1 contains an empty message for field 20. The expected bytes
        // are the entire output of that nesting.
        new MixedHolder(out).writeMessage(1, null, (m, w) -> w.writeMessage(20, null, (m2, w2) -> { }));
        assertArrayEquals(new byte[] {0x0B, (byte) 0xA3, 1, (byte) 0xA4, 1, 0x0C}, out.toByteArray());
    }

    @Test
    public void infoFactories() {
        var factories = ((CompositeInfoFactory) new MixedHolder(2).value).factories;
        assertArrayEquals(new Object[] {BasicInfoFactory.defaultFactory, MixedHolder.fallback}, factories);
    }

    @Test
    public void cachedSettings() throws Exception {
        var dir = app.getFilesDir();
        // readCachedSettings reads com.crashlytics.settings.json from the directory given to
        // FileLocations. A missing file and a file with invalid JSON both give null, and the
        // lenient parser accepts the unquoted key.
        var h = new MixedHolder(new FileLocations(dir));
        assertNull(h.readCachedSettings());
        var file = new File(dir, "com.crashlytics.settings.json").toPath();
        Files.writeString(file, "{a:1}");
        assertEquals(1, h.readCachedSettings().getInt("a"));
        Files.writeString(file, "{");
        assertNull(h.readCachedSettings());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void decodeImage() {
        var png = new ByteArrayOutputStream();
        // Native graphics mode provides real PNG encoding and decoding. The 3 by 2 bitmap decodes
        // back with width 3, while three bytes that form no image give null.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, png);
        var h = new MixedHolder(0, null);
        assertEquals(3, h.decodeImage(ByteBuffer.wrap(png.toByteArray()), null).getWidth());
        assertNull(h.decodeImage(ByteBuffer.wrap(new byte[3]), null));
    }

    @Test
    public void pointerIcons() {
        var view = new PV(app);
        var h = new MixedHolder(0, new PluginHolder(null, view));
        // Each name sets a pointer icon type on the view. An unknown name does not keep the
        // previous icon; it sets a different type.
        h.setPointerIconByName("resizeUpRight");
        assertEquals(1016, view.getPointerIcon().getType());
        h.setPointerIconByName("unknown");
        assertEquals(1000, view.getPointerIcon().getType());
    }

    @Test
    public void disposeView() {
        var controller = new PlatformViewsController();
        // An id found only in viewWrappers is removed and logged at error priority as unknown. An
        // id present in platformViews instead makes disposeView throw IllegalStateException.
        controller.viewWrappers.put(2, "o");
        controller.platformViews.put(3, "v");
        var h = controller.disposer;
        h.disposeView(2);
        assertEquals(0, controller.viewWrappers.size());
        assertEquals("[6Disposing unknown platform view with id: 2]", logs("PlatformViewsController2"));
        assertThrows(IllegalStateException.class, () -> h.disposeView(3));
    }

    @Test
    public void providers() throws Exception {
        // Each mode reads the context out of its provider. Mode 10 wraps it in a CreationContext,
        // mode 15 returns its package name, and mode 0 wraps it in an AppContextHolder.
        var context = MixedHolder.ofNonNull(app);
        assertSame(app, ((CreationContext) new MixedHolder(10, new ValueHolder(10, app)).get()).context);
        assertEquals(app.getPackageName(), new MixedHolder(15, context).get());
        assertSame(app, ((AppContextHolder) new MixedHolder(0, context).get()).context);
        // When the package name is null, mode 15 throws instead of returning null.
        var noName = new MixedHolder(15, MixedHolder.ofNonNull(new ContextWrapper(app) {
            public String getPackageName() { return null; }
        }));
        // Running get on its own thread sends the exception to the uncaught handler, which records
        // the message. If get returned null instead, the assertion in the thread would pass, got
        // would stay empty, and the final check would fail.
        var thread = new Thread(() -> assertNull(noName.get()));
        thread.setUncaughtExceptionHandler((t, e) -> got.add(e.getMessage()));
        thread.start();
        thread.join();
        assertEquals(List.of("Cannot return null from a non-@Nullable @Provides method"), got);
    }

    @Test
    public void channel() {
        // Building the holder with a Messenger registers a handler on the flutter/platform_views_2
        // channel. Rec records the channel name and then the handler, a ValueHolder that wraps
        // this holder.
        var h = new MixedHolder((Messenger) new Rec());
        assertEquals("flutter/platform_views_2", got.get(0));
        assertSame(h, ((ValueHolder) got.get(1)).value);
    }

    @Test
    public void namedHolders() {
        // noneInstance and fullInstance print as NONE and FULL, and two calls to getFalseInstance
        // return the same object.
        assertEquals("NONE FULL", MixedHolder.noneInstance + " " + MixedHolder.fullInstance);
        assertSame(MixedHolder.getFalseInstance(), MixedHolder.getFalseInstance());
    }
}
