/*
 * Combines many unrelated small callbacks and providers in one class. An integer kind, fixed at
 * construction, picks each instance's behavior, and the untyped fields first and second hold the
 * collaborators for that kind. The constructors fill those two fields in different orders. Each
 * interface method switches on kind and casts the fields to the types that branch expects, so a
 * mismatched pairing fails with ClassCastException only when the method runs. The branches cover
 * detecting a Unity or Flutter host, routing messaging intents, Bluetooth event streams, queuing
 * BLE operations, building injected objects, flow operators, crash-report continuations and a
 * cross-process file lock. The companion object holds state shared across instances: a lock and a
 * lazily created service connection for bindForIntent, and a pool used by the FixedProvider
 * constructor.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetManager
import android.location.LocationManager
import android.os.Build
import android.util.Base64
import android.util.Log
import com.signify.hue.flutterreactiveble.ble.ReactiveBleClient
import com.signify.hue.flutterreactiveble.ble.RequestConnectionPrioritySuccess
import io.flutter.view.FlutterCallbackInformation
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaggedHandler : InstanceProvider, MessageReply, BinaryMessageHandler, StreamHandler, OnSubscribe, CompletableObserver, SuccessContinuation, Flow<Any?> {
    /**
     * Selects which branch every overridden method takes. Each constructor assigns it and it
     * cannot change, so an instance keeps one role for its whole lifetime.
     */
    val kind: Int
    /**
     * Primary slot. Its type depends on kind, for example a Context, Flow, InstanceProvider,
     * SingleObserver or FileChannel, and every reader casts it without checking.
     */
    @JvmField
    var first: Any? = null
    /**
     * Secondary slot, also typed by kind. For the listening kinds, onListen stores the registered
     * receiver here and onCancel resets it to null, so it also records whether a stream is active.
     */
    @JvmField
    var second: Any? = null

    /**
     * Always becomes kind 22, whatever source.kind is. A nonzero resource id for the Unity version
     * string sets first to "Unity" and second to that string's text. Otherwise, if the Flutter
     * notices asset opens, first becomes "Flutter" and second is null. If neither check succeeds,
     * both fields stay null.
     */
    constructor(source: TaggedHandler) {
        kind = 22
        val context = source.first as Context
        val unityVersionString = AppResources.getIdentifier(context, "com.google.firebase.crashlytics.unity_version", "string")
        val unityEditorVersion: String?
        val detectedVersion: String?
        if (unityVersionString != 0) {
            detectedVersion = "Unity"
            unityEditorVersion = context.resources.getString(unityVersionString)
            val message = "Unity Editor version is: ".plus(unityEditorVersion)
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
        } else {
            unityEditorVersion = null
            var flutterFlag = false
            // With no AssetManager the probe is skipped, and the platform is left unreported
            // rather than treated as an error.
            if (context.assets != null) {
                try {
                    // Only whether the asset opens matters. The stream is closed at once, and an
                    // IOException just leaves flutterFlag false.
                    val inStream = context.assets.open("flutter_assets/NOTICES.Z")
                    inStream?.close()
                    flutterFlag = true
                } catch (e: IOException) {
                }
            }
            if (flutterFlag) {
                detectedVersion = "Flutter"
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                }
            } else {
                detectedVersion = null
            }
        }
        first = detectedVersion
        second = unityEditorVersion
    }

    /**
     * Stores both values in their own slots. The Boolean is never read; it exists so this
     * signature differs from the (Int, Any?, Any?) constructor, which swaps the slots.
     */
    constructor(first: Any?, second: Any?, kind: Int, dummy: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * For kind 3, the String goes into second and the PlatformVersion into first.
     */
    constructor(regOp: String, path: PlatformVersion, pool: SharedHolder) {
        kind = 3
        this.second = regOp
        this.first = path
    }

    constructor(marker: Int) {
        kind = marker
        when (marker) {
            8 -> {
                this.first = ReentrantLock()
                this.second = LinkedHashMap<Any, Any>()
            }
            else -> {
                this.first = null
                this.second = null
            }
        }
    }

    /**
     * Kind 1 pairs the given FixedProvider with the companion's sharedPool, so every instance
     * built this way holds the same SharedHolder.
     */
    constructor(screenBundle: FixedProvider) {
        kind = 1
        this.first = screenBundle
        this.second = sharedPool
    }

    /**
     * Kinds 2, 7 and 26 keep only the Context; second stays null until onListen stores a receiver.
     * Kind 23 sets second to null explicitly. Every other marker also gets a new DirectExecutor in
     * second, which handleIntent later casts and uses as its executor.
     */
    constructor(context: Context, marker: Int) {
        kind = marker
        when (marker) {
            2, 7, 26 -> {
                this.first = context
            }
            23 -> {
                this.first = context
                this.second = null
            }
            else -> {
                this.first = context
                this.second = DirectExecutor()
            }
        }
    }

    /**
     * Parameter order is reversed: the second argument goes into first and the first argument into
     * second. onMessage depends on this, because TaggedHandler(5, this, reply) must give first =
     * reply and second = the handling instance, which is the layout reply() casts.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.second = first
        this.first = second
    }

    /**
     * Kind 21 describes a Dart callback, holding the bundle path in first and the callback
     * information in second; toString prints both.
     */
    constructor(assetManager: AssetManager, bundlePath: String, callbackHandle: FlutterCallbackInformation) {
        kind = 21
        this.first = bundlePath
        this.second = callbackHandle
    }

    /**
     * Works as a Flow whose operator depends on kind. Kind 28 catches upstream failures, kind 27
     * runs a start action before collecting the flow in second, and any other kind collects first
     * through DistinctCollector, using the two-argument function in second.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            28 -> {
                // Collects the upstream flow and hands any caught failure to the handler.
                val upstream = first as Flow<Any?>
                // A null result skips the handler. Otherwise the suspend handler in second
                // receives the same downstream collector together with the caught Throwable, so it
                // can still emit values.
                val failure = FlowCatch.catchFailure(upstream, collector)
                if (failure != null) {
                    (second as suspend (FlowCollector<Any?>, Throwable) -> Unit)(collector, failure)
                }
            }
            // The finally block calls release() on the wrapper even if the start action throws. In that
            // case the upstream is never collected.
            27 -> {
                // Runs the start action on a safe collector, then collects the upstream flow.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (first as suspend (FlowCollector<Any?>) -> Unit)(safeCollector)
                } finally {
                    safeCollector.release()
                }
                (second as Flow<Any?>).collect(collector)
            }
            else -> {
                // A new ObjectRef is created on every collect call, so the state DistinctCollector
                // keeps in it is never shared between separate collections of this flow.
                val holder = Ref.ObjectRef<Any?>()
                (first as Flow<Any?>).collect(DistinctCollector(holder, collector, second as Function2<Any?, Any?, Any?>))
            }
        }
    }

    /**
     * Kind 14 forwards completion to the CompletableObserver in second. Other kinds use completion
     * as the trigger to get a RequestConnectionPrioritySuccess for the deviceId of the
     * PriorityRequest in second's supplier, and deliver it to the SingleObserver in first.
     */
    override fun onComplete() {
        when (kind) {
            14 -> {
                val getObj = second as CompletableObserver
                getObj.onComplete()
            }
            else -> {
                val obs = first as SingleObserver
                val info = second as CompletionValue
                val target = info.supplier as PriorityRequest
                val emitter: RequestConnectionPrioritySuccess? = try {
                    // A throw goes to Exceptions.handleFatal and then to onError, and the early
                    // return keeps onSuccess from also running.
                    ReactiveBleClient.t(target.deviceId as String)
                } catch (e: Throwable) {
                    Exceptions.handleFatal(e)
                    obs.onError(e)
                    return
                }
                // A null result is reported to the observer as a NullPointerException rather than
                // passed to onSuccess.
                if (emitter == null) {
                    val throwable = NullPointerException("The value supplied is null")
                    obs.onError(throwable)
                } else {
                    obs.onSuccess(emitter)
                }
            }
        }
    }

    /**
     * Kind 14 stores the disposable in the AtomicReference in first through
     * DisposableHelper.setOnce. Other kinds pass it directly to the SingleObserver in first.
     */
    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            14 -> {
                val putObj = first as AtomicReference<Any?>
                DisposableHelper.setOnce(putObj, disposable)
            }
            else -> {
                val putObj2 = first as SingleObserver
                putObj2.onSubscribe(disposable)
            }
        }
    }

    /**
     * Creates an empty file named by first inside the directory held by the FixedProvider in
     * second. createNewFile leaves an existing file alone, and an IOException is only logged, so
     * the caller gets no failure signal.
     */
    fun createMarkerFile() {
        val markerPath = first as String
        try {
            val screenBundle = second as FixedProvider
            val markerFile = File(screenBundle.value as File, markerPath)
            markerFile.createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".plus(markerPath), e)
        }
    }

    /**
     * Before dispatch, replaces a Base64 gcm.rawData64 extra with a decoded byte-array rawData
     * extra, so downstream code sees only the bytes.
     */
    fun handleIntent(intent: Intent): ResultTask {
        val encoded = intent.getStringExtra("gcm.rawData64")
        if (encoded != null) {
            // Uses Android's Base64 with DEFAULT flags. A malformed string throws
            // IllegalArgumentException out of this method, before any routing happens.
            intent.putExtra("rawData", Base64.decode(encoded, Base64.DEFAULT))
            intent.removeExtra("gcm.rawData64")
        }
        val context = first as Context
        val ioExecutor = second as DirectExecutor
        val isApi26OrGreater = PlatformVersion.isAtLeastO() && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.O
        // A nonzero masked value means the broadcast was sent with the foreground flag.
        val fromForeground = (intent.flags and Intent.FLAG_RECEIVER_FOREGROUND) != 0
        // The intent is handled on ioExecutor unless all of these hold: the
        // PlatformVersion.isAtLeastO() check passes, the app targets SDK 26 or higher, and the
        // broadcast lacks FLAG_RECEIVER_FOREGROUND. In that case it is handed to the bound service
        // instead.
        if (!isApi26OrGreater || fromForeground) {
            // On the executor path, TaskCallable(1, context, intent) runs first.
            // ServiceStartFallback then continues its result on the same executor and receives the
            // same context, intent and fromForeground value.
            return ResultTasks.call(ioExecutor, TaskCallable(1, context, intent)).continueWithTask(ioExecutor, ServiceStartFallback(context, intent, fromForeground))
        }
        // Only reached when fromForeground is false, so bindForIntent returns the service's mapped
        // send task rather than the immediate -1 it gives for foreground intents.
        return bindForIntent(context, intent, fromForeground)
    }

    /**
     * Reply side of onMessage. first is the platform BinaryReply, and second is the TaggedHandler
     * that received the message, whose own second is the MessageChannel. Encoding with that
     * channel's codec answers in the same format the message was decoded from.
     */
    override fun reply(o: Any?) {
        val putObj = first as BinaryReply
        val repObj = second as TaggedHandler
        val serializer = (repObj.second as MessageChannel).codec
        val message = serializer.encodeMessage(o)
        putObj.reply(message)
    }

    /**
     * Works as a provider whose product depends on kind. Each branch resolves its dependencies
     * from the providers in first and second on every call, and this method caches nothing.
     */
    override fun get(): Any? {
        val objVal = when (kind) {
            12 -> {
                val level = Build.VERSION.SDK_INT
                val getObj = first as InstanceProvider
                val getObj2 = second as InstanceProvider
                // Below API 24 (N) the provider in first supplies the SdkSetup, otherwise the one
                // in second. For example, SDK_INT 23 uses first and SDK_INT 24 uses second.
                when {
                    level < Build.VERSION_CODES.N -> {
                        getObj.get() as SdkSetup
                    }
                    else -> {
                        getObj2.get() as SdkSetup
                    }
                }
            }
            // Kinds 9 and 11 build the same shape of object from a Context and a nested String
            // array of permissions; only the class they construct differs.
            9 -> {
                val getObj3 = first as InstanceProvider
                val ctxObj = getObj3.get() as Context
                val atLocObj = second as InstanceProvider
                val permsObj = atLocObj.get() as Array<Array<String>>
                AccessLocationCheck(ctxObj, permsObj)
            }
            11 -> {
                val getObj6 = first as InstanceProvider
                val ctxObj6 = getObj6.get() as Context
                val withLocObj = second as InstanceProvider
                val permsObj6 = withLocObj.get() as Array<Array<String>>
                WithLocationCheck(ctxObj6, permsObj6)
            }
            // Kind 10 needs a ContentResolver from first, not a Context, plus the LocationManager
            // supplied by second.
            10 -> {
                val getObj10 = first as InstanceProvider
                val ctxObj10 = getObj10.get() as ContentResolver
                val managerObj = (second as InstanceProvider).get() as LocationManager
                LocationServicesStatus(ctxObj10, managerObj)
            }
            24 -> {
                val getObj11 = first as DeviceAddress
                val addressObj = getObj11.address as String
                val getObj12 = second as InstanceProvider
                val adapterObj = getObj12.get() as AdapterHolder
                val adapterInstance = adapterObj.adapter
                // With no adapter, AdapterHolder.missing is thrown rather than returning null.
                // getRemoteDevice also throws IllegalArgumentException for a malformed address.
                if (adapterInstance == null) {
                    throw AdapterHolder.missing
                }
                val deviceObj = adapterInstance.getRemoteDevice(addressObj)
                // Enforces the non-null result that its message names. getRemoteDevice also throws
                // IllegalArgumentException for a malformed address before this check runs.
                Preconditions.requireNonNull(deviceObj, "Cannot return null from a non-@Nullable @Provides method")
                deviceObj
            }
            else -> {
                val getObj7 = first as InstanceProvider
                val networkObj = getObj7.get() as NetworkSide
                val contextObj = second as FixedProvider
                val transportObj = contextObj.get() as TransportSide
                NetworkTransport(networkObj, transportObj)
            }
        }
        return objVal
    }

    /**
     * Releases the lock in second before closing the channel in first. If release throws
     * IOException, the error is logged and the close is not attempted.
     */
    fun releaseFileLock() {
        try {
            val fileLockObj = second as FileLock
            fileLockObj.release()
            val getObj2 = first as FileChannel
            getObj2.close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Both branches do the same work under different local names. Each wraps the Operation in
     * first and the emitter into a QueuedTask, makes disposal of the emitter run a
     * QueuedTaskCanceller for that task, and adds the task to the PriorityBlockingQueue reached
     * through the QueueHolder in second.
     */
    override fun subscribe(emitter: Emitter) {
        when (kind) {
            13 -> {
                val getObj13 = first as Operation
                val need = QueuedTask(getObj13, emitter)
                val onEnqueue = QueuedTaskCanceller(this, need)
                // The cancel action is attached to the emitter before the task enters the queue.
                Disposables.attach(emitter, ActionDisposable(onEnqueue))
                val status = Utils.buffer
                // Logging is gated at level 3. The identity hash separates log lines for different
                // operations of the same class.
                if (Logger.isLoggable(3)) {
                    Logger.log("QUEUED   %s(%d)", getObj13.javaClass.simpleName, System.identityHashCode(getObj13) as Any)
                }
                val untilObj = second as QueueHolder
                val queueObj = untilObj.state
                val h = queueObj.queue
                val target = h as PriorityBlockingQueue<QueuedTask>
                // The queue orders waiting requests by QueuedTask's order, not by arrival.
                target.add(need)
            }
            else -> {
                val getObj13 = first as Operation
                val need2 = QueuedTask(getObj13, emitter)
                val cancel = QueuedTaskCanceller(this, need2)
                Disposables.attach(emitter, ActionDisposable(cancel))
                val status2 = Utils.buffer
                if (Logger.isLoggable(3)) {
                    Logger.log("QUEUED   %s(%d)", getObj13.javaClass.simpleName, System.identityHashCode(getObj13) as Any)
                }
                val queueObj2 = second as QueueHolder
                val untilObj2 = queueObj2.state
                val h2 = untilObj2.queue
                val target2 = h2 as PriorityBlockingQueue<QueuedTask>
                target2.add(need2)
            }
        }
    }

    /**
     * Reverses onListen. It unregisters the receiver stored in second, if there is one, and clears
     * the field, so calling onCancel again, or without a prior onListen, unregisters nothing. Kind
     * 7 holds a BondStateReceiver; every other kind holds an AdapterReceiver.
     */
    override fun onCancel(arguments: Any?) {
        when (kind) {
            2 -> {
                val putObj7 = second as AdapterReceiver?
                if (putObj7 != null) {
                    val contextObj8 = first as Context
                    contextObj8.unregisterReceiver(putObj7)
                }
                second = null
                return
            }
            7 -> {
                val bondReceiver = second as BondStateReceiver?
                if (bondReceiver != null) {
                    val contextObj7 = first as Context
                    contextObj7.unregisterReceiver(bondReceiver)
                }
                second = null
                return
            }
            else -> {
                val putObj8 = second as AdapterReceiver?
                if (putObj8 != null) {
                    val contextObj9 = first as Context
                    contextObj9.unregisterReceiver(putObj8)
                }
                second = null
                return
            }
        }
    }

    /**
     * Routes errors the same way onComplete routes completion: kind 14 goes to the
     * CompletableObserver in second, every other kind to the SingleObserver in first.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            14 -> {
                val getObj14 = second as CompletableObserver
                getObj14.onError(e)
            }
            else -> {
                val getObj15 = first as SingleObserver
                getObj15.onError(e)
            }
        }
    }

    /**
     * Registers a broadcast receiver, keeps it in second for onCancel, then pushes the current
     * state once so a listener gets a value before any broadcast arrives. Kind 2 streams adapter
     * on/off state, kind 7 the bond state of one address, and other kinds discovery start and
     * finish.
     */
    override fun onListen(arguments: Any?, events: EventSink) {
        // events must be a SinkAdapter. Any other EventSink throws ClassCastException before a
        // receiver is registered.
        val sink = events as SinkAdapter
        when (kind) {
            2 -> {
                val sinkObj = sink
                val eventsObj = AdapterReceiver(sinkObj, 0)
                second = eventsObj
                val contextObj = first as Context
                val series = "android.bluetooth.adapter.action.STATE_CHANGED"
                val xObj = IntentFilter(series)
                // Registration goes through ReceiverCompat.register from SDK 33 up, and through
                // registerReceiver on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ReceiverCompat.register(contextObj, eventsObj, xObj)
                } else {
                    contextObj.registerReceiver(eventsObj, xObj)
                }

                // A missing BluetoothManager or adapter yields "unsupported". Any state outside
                // the four listed constants maps to "unknown".
                val service = contextObj.getSystemService("bluetooth")
                val adapter: BluetoothAdapter? = (service as? BluetoothManager)?.adapter
                val status = when {
                    adapter == null -> "unsupported"
                    else -> run {
                        val state = adapter.getState()
                        val newValue: String = when (state) {
                                BluetoothAdapter.STATE_OFF -> "off"
                                BluetoothAdapter.STATE_TURNING_ON -> "turningOn"
                                BluetoothAdapter.STATE_ON -> "on"
                                BluetoothAdapter.STATE_TURNING_OFF -> "turningOff"
                                else -> "unknown"
                            }
                        newValue
                    }
                }
                sink.success(status)
            }
            7 -> {
                val contextObj = first as Context
                // The address is read from a map argument. A missing map, a missing key or a
                // non-String value gives a null address; the receiver is still registered, but no
                // initial bond state is sent.
                val mapObj = arguments as? Map<*, *>
                val getRaw = mapObj?.get("address")
                val addressObj = getRaw as? String
                val sinkObj = sink
                val eventsObj = BondStateReceiver(addressObj, sinkObj)
                second = eventsObj
                val series = "android.bluetooth.device.action.BOND_STATE_CHANGED"
                val xObj = IntentFilter(series)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ReceiverCompat.register(contextObj, eventsObj, xObj)
                } else {
                    contextObj.registerReceiver(eventsObj, xObj)
                }
                if (addressObj != null) {
                    try {
                        val service = contextObj.getSystemService("bluetooth")
                        val manager = service as? BluetoothManager
                        val adapter = manager?.adapter
                        // A malformed address makes getRemoteDevice throw
                        // IllegalArgumentException, and missing Bluetooth permission can raise
                        // SecurityException. Both are swallowed, so the listener then gets only
                        // later broadcasts.
                        val device: BluetoothDevice? = adapter?.getRemoteDevice(addressObj)
                        val bondState = device?.bondState
                        if (bondState != null) {
                            // BOND_NONE and any unrecognized value both become "none".
                            val newValue = when (bondState) {
                                    BluetoothDevice.BOND_BONDING -> "bonding"
                                    BluetoothDevice.BOND_BONDED -> "bonded"
                                    else -> "none"
                            }
                            sink.success(newValue)
                        }
                    } catch (e: IllegalArgumentException) {
                    } catch (e: SecurityException) {
                    }
                }
            }
            else -> {
                val sinkObj2 = sink
                val eventsObj4 = AdapterReceiver(sinkObj2, 1)
                second = eventsObj4
                val xObj2 = IntentFilter()
                val series2 = "android.bluetooth.adapter.action.DISCOVERY_STARTED"
                xObj2.addAction(series2)
                val series3 = "android.bluetooth.adapter.action.DISCOVERY_FINISHED"
                xObj2.addAction(series3)

                val contextObj2 = first as Context
                // Reads back the receiver just stored in second; it is the same object as
                // eventsObj4.
                val eventsObj5 = second as AdapterReceiver
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ReceiverCompat.register(contextObj2, eventsObj5, xObj2)
                } else {
                    contextObj2.registerReceiver(eventsObj5, xObj2)
                }
                // If the adapter is missing or the query throws SecurityException, false is sent
                // as the initial discovery state.
                var discovering = false
                try {
                    val service = contextObj2.getSystemService("bluetooth")
                    val adapter: BluetoothAdapter? = (service as? BluetoothManager)?.adapter
                    if (adapter != null) {
                        discovering = adapter.isDiscovering()
                    }
                } catch (e: SecurityException) {
                }
                sinkObj2.success(discovering)
            }
        }
    }

    /**
     * Task continuation whose work depends on kind. Kind 17 sends reports once app settings
     * arrive; other kinds use a Boolean to decide whether cached crash reports are deleted or
     * sent.
     */
    override fun then(o: Any?): ResultTask? {
        when (kind) {
            17 -> {
                val settings = o as AppSettings?
                val job = second as SendReportsJob
                val controller = job.controller
                // Null settings end the chain with an already completed null task, and no report
                // is sent.
                if (settings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.")
                    val emptyTask = ResultTasks.forResult(null)
                    return emptyTask
                }
                // Cached reports and the new send are both started here, and the returned task
                // combines the two through whenAll.
                val pendingReports = ReportController.sendCachedReports(controller)
                val coordinator = controller.sender
                val backgroundWorker = controller.worker
                val executor = backgroundWorker.executor
                // The string in first is passed only when job.withSessionId is set; otherwise the send runs
                // with null.
                val sendTask = coordinator.send(if (job.withSessionId) first as String else null, executor)
                val tasks = listOf(pendingReports, sendTask)
                val combined = ResultTasks.whenAll(tasks)
                return combined
            }
            else -> {
                val booObj = o as Boolean
                val controller = second as ReportController
                // False means cached crash reports are deleted rather than sent. Afterwards the
                // task in controller.cachedReportsDone is completed with null.
                if (!booObj) {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...")
                    }
                    val fileStore = controller.fileStore
                    val filter = ReportController.reportFilter
                    val directory = fileStore.value as File
                    // listOrEmpty allows iteration even when listFiles returns null, as it does
                    // for a missing directory, so no null check is needed.
                    for (f in FixedProvider.listOrEmpty(directory.listFiles(filter)) as List<File>) {
                        f.delete()
                    }
                    val reportManager = controller.sender.manager
                    val reportStore = reportManager.store
                    // The regular, priority and native report folders are all emptied the same
                    // way.
                    ReportManager.deleteFiles(FixedProvider.listOrEmpty(reportStore.reports.listFiles()))
                    ReportManager.deleteFiles(FixedProvider.listOrEmpty(reportStore.priorityReports.listFiles()))
                    ReportManager.deleteFiles(FixedProvider.listOrEmpty(reportStore.nativeReports.listFiles()))
                    // Signals through cachedReportsDone that deletion is finished, before
                    // returning an already completed null task.
                    controller.cachedReportsDone.complete(null)
                    val emptyTask = ResultTasks.forResult(null)
                    return emptyTask
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...")
                    }
                    val booleanValue = booObj
                    val dataCollection = controller.consent
                    if (booleanValue) {
                        // Data-collection consent is marked approved before chaining onto the task
                        // in first. SendAfterSettings(10, this) then runs on the controller's
                        // worker executor with this instance passed in.
                        dataCollection.approved.complete(null)
                        return (first as ResultTask).continueWithTask(controller.worker.executor, SendAfterSettings(10, this))
                    } else {
                        CrashLog.error("An invalid data collection token was used.")
                        return null
                    }
                }
            }
        }
    }

    /**
     * Kind 21 prints the bundle path, the callback's library path and its function name. Other
     * kinds fall back to Object's default text.
     */
    override fun toString(): String {
        when (kind) {
            21 -> {
                val put1 = StringBuilder("DartCallback( bundle path: ")
                val filePath = first as String
                val put2 = put1.append(filePath)
                val put3 = put2.append(", library path: ")
                val info = second as FlutterCallbackInformation
                val libraryPath = info.callbackLibraryPath
                val put4 = put3.append(libraryPath)
                val put5 = put4.append(", function: ")
                val functionName = info.callbackName
                val put6 = put5.append(functionName)
                val withName = put6.append(" )")
                val text = withName.toString()
                return text
            }
            else -> {
                val str = super.toString()
                return str
            }
        }
    }

    /**
     * Decodes the buffer with the channel's codec and passes it to the handler in first, along
     * with a reply callback that encodes through the same codec. A RuntimeException from decoding
     * or from the handler is logged under the channel's name and answered with a null reply, so
     * the sender still gets a response.
     */
    override fun onMessage(buffer: ByteBuffer, reply: BinaryReply) {
        val channel = second as MessageChannel
        try {
            val name = first as MessageHandler
            val deserializer = channel.codec
            val message = deserializer.decodeMessage(buffer)
            // Built with the swapping constructor, so the reply callback is kind 5 with first =
            // reply and second = this.
            val replyCallback = TaggedHandler(5, this, reply)
            name.onMessage(message, replyCallback)
        } catch (e: RuntimeException) {
            val channelName = channel.name
            Log.e("BasicMessageChannel#".plus(channelName), "Failed to handle message", e)
            reply.reply(null)
        }
    }

    companion object {
        @JvmField
        val sharedLock: Any
        @JvmField
        val sharedPool: SharedHolder
        @JvmField
        var sharedRegistrar: AppServiceConnection? = null

        init {
            sharedPool = SharedHolder(28 /* 0x1C */)
            sharedLock = Any()
        }

        @JvmStatic
        fun acquireFileLock(context: Context): TaggedHandler? {
            var result: TaggedHandler? = null
            var fileLock: FileLock? = null
            var channelA: FileChannel? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                val reader = RandomAccessFile(file, "rw")
                val channel = reader.channel
                channelA = channel
                val locking = channel.lock()
                fileLock = locking
                // Uses the (first, second, kind, Boolean) constructor, so first is the channel and
                // second the lock, the layout releaseFileLock casts.
                result = TaggedHandler(channel, fileLock, 20, false)
            } catch (e: IOException) {
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            } catch (e: Error) {
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            } catch (e: OverlappingFileLockException) {
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            }
            // result is null only after a caught failure. Whatever was opened is then released and
            // closed, and errors in that cleanup are ignored because null is returned either way.
            if (result == null) {
                try {
                    fileLock?.release()
                } catch (e: IOException) {
                }
                try {
                    channelA?.close()
                } catch (e: IOException) {
                }
            }
            return result
        }

        @JvmStatic
        fun bindForIntent(context: Context, intent: Intent, isForeground: Boolean): ResultTask {
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                Log.d("FirebaseMessaging", "Binding to service")
            }
            val messagingClient = synchronized(sharedLock) {
                if (sharedRegistrar == null) {
                    sharedRegistrar = AppServiceConnection(context)
                }
                sharedRegistrar
            }
            val delegate = messagingClient!!
            // With wake-lock permission, the intent is marked wakeful under WakeLockHolder.guard,
            // and the shared wake lock is acquired only if the intent was not already marked.
            // TaskListener(20, intent) is attached to the send.
            if (isForeground) {
                val requestSuccess = ServiceStarter.getInstance().hasWakeLockPermission(context)
                if (requestSuccess) {
                    synchronized(WakeLockHolder.guard) {
                        WakeLockHolder.initialize(context)
                        // For example, a fresh intent reads false, so the extra is set to true and
                        // the lock is acquired. The same intent passed in again reads true and
                        // skips a second acquire.
                        val wakefulExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
                        intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true)
                        if (!wakefulExtra) {
                            val wakelock = WakeLockHolder.instance
                            wakelock.acquire()
                        }
                        delegate.send(intent).addListener(TaskListener(20, intent))
                    }
                } else {
                    // Without the permission the intent is sent with no wake-lock handling, and
                    // the send's task is not observed.
                    delegate.send(intent)
                }
                val result = ResultTasks.forResult(-1)
                return result
            } else {
                // The service result is mapped through TaskContinuation(23) on a new DirectExecutor.
                val sample = DirectExecutor()
                val task = delegate.send(intent).continueWith(sample, TaskContinuation(23))
                return task
            }
        }
    }
}
