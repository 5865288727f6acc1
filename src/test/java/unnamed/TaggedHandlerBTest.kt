/*
 * These tests exercise TaggedHandler, whose integer kind picks its behaviour: handing out provider
 * values, a file lock, cancelable queued operations, Bluetooth broadcast streams, crash-report
 * sending and a Dart callback description. The test class is itself the event sink, so every
 * stream test appends its success events to one shared list, in arrival order. Robolectric
 * supplies the application, the default Bluetooth adapter and the main looper on which broadcasts
 * are delivered.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ContextWrapper
import android.content.Intent
import android.os.DeadObjectException
import android.os.Looper
import crashserver.CrashReportServer
import io.flutter.view.FlutterCallbackInformation
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TaggedHandlerBTest : EventSink {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Only success events land here; error and end-of-stream are ignored, so the stream test sees
     * values alone.
     */
    private val got = ArrayList<Any?>()
    private val adapter = BluetoothAdapter.getDefaultAdapter()

    override fun success(event: Any?) { got.add(event) }
    override fun error(code: String?, message: String?, details: Any?) {}; override fun endOfStream() {}

    /**
     * Em keeps the Disposable it is handed so a test can cancel that subscription later.
     */
    class Em : Emitter {
        var d: Disposable? = null
        override fun onNext(value: Any?) {}; override fun onError(error: Throwable?) {}; override fun onComplete() {}
        override fun setDisposable(disposable: Disposable?) { d = disposable }
        override fun isDisposed() = false
    }

    /**
     * of builds a handler from two arguments and a kind, with the last flag always false.
     */
    private fun of(kind: Int, first: Any?, second: Any?) = TaggedHandler(first, second, kind, false)
    private fun p(value: Any) = InstanceProvider { value }

    @Test
    fun providersByKind() {
        val current = object : SdkSetup {}
        // Kind 12 yields the second provider's value; the first provider's object is never
        // returned.
        assertSame(current, of(12, p(object : SdkSetup {}), p(current)).get())
        val perms = arrayOf(arrayOf("p"))
        assertSame(perms, (of(9, p(ctx), p(perms)).get() as AccessLocationCheck).permissions)
        val net = object : NetworkSide {}
        assertSame(net, (of(0, p(net), FixedProvider(object : TransportSide {})).get() as NetworkTransport).network)
        val address = DeviceAddress("00:11:22:33:AA:BB")
        assertEquals(address.address, (of(24, address, p(AdapterHolder(adapter))).get() as BluetoothDevice).address)
        // With no adapter the handler throws the very AdapterHolder.missing instance, which
        // assertSame checks.
        assertSame(AdapterHolder.missing, assertThrows(RuntimeException::class.java) { of(24, address, p(AdapterHolder(null))).get() })
    }

    @Test
    fun fileLockHeldUntilReleased() {
        val lock = TaggedHandler.acquireFileLock(ctx)!!
        assertTrue(File(ctx.filesDir, "generatefid.lock").exists())
        // While the lock is held a second acquire returns null; after release it can be taken
        // again.
        assertNull(TaggedHandler.acquireFileLock(ctx))
        lock.releaseFileLock()
        TaggedHandler.acquireFileLock(ctx)!!.releaseFileLock()
    }

    @Test
    fun cancelRemovesExactlyItsTask() {
        val op = object : Operation() {
            override fun execute(emitter: Emitter?, completion: Completion?) {}
            override fun createError(cause: DeadObjectException?): OperationError? = null
        }
        // Each kind runs with a fresh holder, so the queue and logs of one kind do not reach the
        // other.
        for (kind in intArrayOf(13, 0)) {
            val holder = QueueHolder()
            val (first, second) = listOf(Em(), Em())
            of(kind, op, holder).subscribe(first)
            of(kind, op, holder).subscribe(second)
            // Logs are cleared here, so the two disposes below must together log exactly one
            // REMOVED line.
            ShadowLog.clear()
            first.d!!.dispose()
            // Disposing the first subscription must leave the second one's task at the head of the
            // queue.
            assertSame(second, holder.state.queue.poll()!!.emitter)
            second.d!!.dispose()
            val logs = ShadowLog.getLogsForTag("BleLog")
            assertTrue(logs.size == 1 && logs[0].msg.startsWith("REMOVED"))
        }
    }

    private fun broadcast(intent: Intent) {
        ctx.sendBroadcast(intent)
        // Idling the main looper delivers the broadcast to registered receivers before the next
        // step runs.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bluetoothStreamsSendCurrentThenEach() {
        shadowOf(adapter).setState(11)
        val state = TaggedHandler(ctx, 2)
        state.onListen(null, SinkAdapter(this))
        val off = Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, 10)
        broadcast(off)
        // After cancel the same off broadcast must add nothing, which the final list shows.
        state.onCancel(null)
        broadcast(off)
        val address = "00:11:22:33:AA:BB"
        TaggedHandler(ctx, 7).onListen(mapOf("address" to address), SinkAdapter(this))
        broadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(address))
            .putExtra(BluetoothDevice.EXTRA_BOND_STATE, 12))
        TaggedHandler(ctx, 26).onListen(null, SinkAdapter(this))
        broadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED))
        val noBluetooth = object : ContextWrapper(ctx) { override fun getSystemService(name: String) = null }
        // A context with no Bluetooth service makes the state stream send "unsupported".
        TaggedHandler(noBluetooth, 2).onListen(null, SinkAdapter(this))
        // Traced: state 11 then 10 give "turningOn" and "off"; the bond stream sends "none" then
        // "bonded" for state 12; discovery sends false then true.
        assertEquals(listOf("turningOn", "off", "none", "bonded", false, true, "unsupported"), got)
    }

    /**
     * The directory is created first and each file's text is its own name.
     */
    private fun write(dir: File, name: String) = File(dir.apply { mkdirs() }, name).apply { writeText(name) }

    @Test
    fun crashReportsSentOrDeleted() {
        val dir = ctx.filesDir
        val reports = File(dir, "r")
        val native = File(dir, "n")
        write(dir, "a.report"); write(reports, "s1-1"); write(native, "s2-1")
        val controller = ReportController(FixedProvider(dir), ReportSender(ReportManager(ReportStore(reports, File(dir, "p"), native))), ReportWorker { it.run() }, ReportConsent())
        CrashReportServer.received.clear()
        // Kind 17 for session s1 sends a.report and s1-1 but not the native s2-1.
        assertTrue(TaggedHandler("s1", SendReportsJob(controller, true), 17, false).then(AppSettings())!!.done)
        assertEquals(listOf("a.report", "s1-1"), CrashReportServer.received)
        assertTrue(TaggedHandler("s1", SendReportsJob(controller, false), 17, false).then(null)!!.done)
        val settings = ResultTask()
        val next = of(0, settings, controller).then(true)!!
        // Consent completes at once, but next waits until the pending settings task finishes.
        assertTrue(controller.consent.approved.done && !next.done)
        settings.finish(AppSettings(), null)
        assertTrue(next.done)
        assertEquals(listOf("a.report", "s1-1", "s2-1"), CrashReportServer.received)
        val files = listOf(write(dir, "b.report"), write(reports, "s3-1"))
        // then(false) finishes and deletes the newly written reports instead of sending them.
        assertTrue(of(0, null, controller).then(false)!!.done && controller.cachedReportsDone.done)
        assertTrue(files.none { it.exists() })
    }

    @Test
    fun dartCallbackText() {
        assertEquals("DartCallback( bundle path: app, library path: lib.so, function: main )",
            TaggedHandler(ctx.assets, "app", FlutterCallbackInformation("main", "lib.so")).toString())
    }
}
