/*
 * Exercises TaggedHandler in several roles, chosen by its constructor arguments and mostly by an
 * integer tag. The roles are platform detection from resources, flow operators, completion
 * observers, a marker file, messaging intent handling and a message channel. Each test builds the
 * handler directly and checks the outcome through Robolectric shadows, collected flows or recorded
 * lists.
 */
package unnamed

import android.content.*
import android.content.res.Resources
import android.os.*
import android.util.Base64
import com.signify.hue.flutterreactiveble.ble.RequestConnectionPrioritySuccess
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

@RunWith(RobolectricTestRunner::class)
class TaggedHandlerATest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun detectsPlatform() {
        // Wrapping a plain context gives no platform name. A Resources whose lookup finds an
        // identifier ending in unity_version makes the handler report Unity, together with the
        // string stored at that id.
        assertNull(TaggedHandler(TaggedHandler(app, null, 0, false)).first)
        val res = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getIdentifier(n: String, t: String, p: String) = if (n.endsWith("unity_version")) 7 else 0
            override fun getString(id: Int) = "2022.3"
        }
        val unity = TaggedHandler(TaggedHandler(object : ContextWrapper(app) {
            override fun getResources() = res
        }, null, 0, false))
        assertEquals(listOf("Unity", "2022.3"), listOf(unity.first, unity.second))
    }

    @Test
    fun flowOperators() = runBlocking {
        val start: suspend (FlowCollector<Any?>) -> Unit = { it.emit(0) }
        // Tag 27 emits what the start block emits and then the upstream values.
        assertEquals(listOf(0, 1, 2), TaggedHandler(start, flowOf(1, 2), 27, false).toList())
        val handler: suspend (FlowCollector<Any?>, Throwable) -> Unit = { c, e -> c.emit(e.message) }
        val failing = flow<Any?> { emit(1); error("x") }
        // Tag 28 catches an upstream failure after the values already sent and lets the handler
        // emit the failure's message in its place.
        assertEquals(listOf(1, "x"), TaggedHandler(failing, handler, 28, false).toList())
        // The collector's own failure is rethrown.
        val own = TaggedHandler(flowOf(1), handler, 28, false)
        assertTrue(runCatching { own.collect { if (it == 1) throw IllegalStateException() } }.exceptionOrNull() is IllegalStateException)
        val same: (Any?, Any?) -> Any? = { a, b -> a == b }
        // Tag 0 drops a value when the comparator says it equals the one just before it. So only
        // adjacent duplicates go, and the final 1 stays.
        assertEquals(listOf(1, 2, 1), TaggedHandler(flowOf(1, 1, 2, 1), same, 0, false).toList())
    }

    @Test
    fun completionObservers() {
        val log = mutableListOf<Any?>()
        val down = object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {}
            override fun onComplete() { log += "done" }
            override fun onError(e: Throwable) { log += e }
        }
        val ref = AtomicReference<Any?>()
        val d = ActionDisposable { }
        val error = Exception()
        // Tag 14 stores the subscription in ref and forwards completion downstream; the later
        // error is forwarded too.
        TaggedHandler(ref, down, 14, false).run { onSubscribe(d); onComplete(); onError(error) }
        assertSame(d, ref.get())
        val single = object : SingleObserver {
            override fun onSubscribe(d: Disposable) { log += d }
            override fun onSuccess(v: Any?) { log += (v as RequestConnectionPrioritySuccess).deviceId }
            override fun onError(e: Throwable) { log += e.javaClass }
        }
        val id = "00:11:22:33:44:55"
        // Tag 15 completes the Single with a RequestConnectionPrioritySuccess for the device id.
        // An id such as bad gives an IllegalArgumentException instead.
        TaggedHandler(single, CompletionValue(PriorityRequest(id)), 15, false).run { onSubscribe(d); onComplete() }
        TaggedHandler(single, CompletionValue(PriorityRequest("bad")), 15, false).onComplete()
        assertEquals(listOf("done", error, d, id, IllegalArgumentException::class.java), log)
    }

    @Test
    fun createsMarkerOnce() {
        val dir = app.filesDir
        val marker = TaggedHandler("crash_marker", FixedProvider(dir), 16, false)
        // createMarkerFile leaves an existing file untouched, so the text written between the two
        // calls survives.
        marker.createMarkerFile()
        File(dir, "crash_marker").writeText("x")
        marker.createMarkerFile()
        assertEquals("x", File(dir, "crash_marker").readText())
        // A directory that does not exist makes the call return without throwing.
        TaggedHandler("m", FixedProvider(File(dir, "missing")), 16, false).createMarkerFile()
    }

    @Test
    fun messagingIntents() {
        // Both shared statics are cleared so that no registrar or wake-lock holder carries over
        // from earlier tests.
        TaggedHandler.sharedRegistrar = null
        WakeLockHolder.instance = null
        val got = mutableListOf<String?>()
        // The shadow binder records the action of each Intent sent to it over a binding, in place
        // of a real bound service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, "S"), object : Binder() {
            override fun onTransact(c: Int, d: Parcel, r: Parcel?, f: Int): Boolean {
                got += Intent.CREATOR.createFromParcel(d).action
                return true
            }
        })
        val handler = TaggedHandler(app, 4)
        // A foreground intent has its base64 payload decoded into rawData and the encoded extra
        // removed. It is then delivered by starting a service, with result -1.
        val fg = Intent("MSG").putExtra("gcm.rawData64", Base64.encodeToString("hi".toByteArray(), 0))
        fg.addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
        assertEquals(-1, handler.handleIntent(fg).result)
        assertEquals("hi", String(fg.getByteArrayExtra("rawData")!!))
        assertFalse(fg.hasExtra("gcm.rawData64"))
        assertEquals("MSG", shadowOf(app).nextStartedService.action)
        // With the target SDK raised to 35, a plain intent goes over a service binding. Its result
        // stays pending until the main looper runs; it then becomes -1, and the binder has seen
        // MSG.
        app.applicationInfo.targetSdkVersion = 35
        val bound = handler.handleIntent(Intent("MSG"))
        assertFalse(bound.done)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        assertEquals(listOf(-1, listOf("MSG")), listOf(bound.result, got))
        // Foreground: -1 at once, the wake lock taken once.
        shadowOf(app).grantPermissions("android.permission.WAKE_LOCK")
        val wakeful = Intent("MSG")
        // Two wakeful binds of the same intent hold a wake lock that is released only after the
        // looper idles.
        TaggedHandler.bindForIntent(app, wakeful, true)
        assertEquals(-1, TaggedHandler.bindForIntent(app, wakeful, true).result)
        val lock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(lock.isHeld)
        looper.idle()
        assertFalse(lock.isHeld)
    }

    private fun buf(s: String) = ByteBuffer.wrap(s.toByteArray())

    @Test
    fun messageChannel() {
        // The codec maps bytes to strings and back. A handler that throws produces a null reply
        // instead of propagating the exception.
        val codec = object : MessageCodec {
            override fun encodeMessage(m: Any?) = buf(m as String)
            override fun decodeMessage(m: ByteBuffer): Any = String(m.array())
        }
        val replies = mutableListOf<String?>()
        val reply = BinaryReply { replies += it?.let { String(it.array()) } }
        val handler = MessageHandler { m, r -> if (m == "boom") throw IllegalStateException() else r.reply("re:$m") }
        val channel = TaggedHandler(6, MessageChannel("ch", codec), handler)
        channel.onMessage(buf("hi"), reply)
        channel.onMessage(buf("boom"), reply)
        assertEquals(listOf("re:hi", null), replies)
    }
}
