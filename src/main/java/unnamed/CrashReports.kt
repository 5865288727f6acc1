package unnamed

import android.util.Log
import crashserver.CrashReportServer
import java.io.File
import java.io.FilenameFilter
import java.util.concurrent.Executor

/** The app settings that crash reports are sent under. */
class zs0

/** A report-sending job: the controller, and whether the session id goes with it. */
class zh(@JvmField val l: bi, @JvmField val k: Boolean)

/** The report folders: reports, priority reports and native reports. */
class ReportStore(@JvmField val l: File, @JvmField val m: File, @JvmField val n: File)

/** The report manager over its store; b(files) deletes the files given. */
class pj(@JvmField val b: ReportStore) {
    companion object {
        @JvmStatic
        fun b(files: List<*>) {
            files.forEach { (it as File).deleteRecursively() }
        }
    }
}

/** Sends the stored reports of the manager i to the crash-report server. */
class ReportSender(@JvmField val i: pj) {
    /** Sends on the executor; with a session id, only that session's reports. */
    fun u(sessionId: String?, executor: Executor): q71 = w20.h(executor) {
        val store = i.b
        sendReports(listOf(store.l, store.m, store.n).flatMap { ft.t(it.listFiles()) }, sessionId)
    }
}

/** The controller's background worker: h is its executor. */
class ReportWorker(@JvmField val h: Executor)

/** The data collection consent: h finishes once collection is approved. */
class ReportConsent {
    @JvmField
    val h = q71()
}

/**
 * The crash-report controller: its file store g, sender m, worker e and consent b; r finishes once
 * the cached reports are dealt with.
 */
class bi(@JvmField val g: ft, @JvmField val m: ReportSender, @JvmField val e: ReportWorker, @JvmField val b: ReportConsent) {
    @JvmField
    val r = q71()

    companion object {
        /** The cached reports in the file store's folder. */
        @JvmField
        val t = FilenameFilter { _, name -> name.endsWith(".report") }

        /** Sends the cached reports of the controller's folder on its worker. */
        @JvmStatic
        fun a(controller: bi): q71 = w20.h(controller.e.h) {
            sendReports(ft.t((controller.g.j as File).listFiles(t)), null)
        }
    }
}

/** Sends each report file (of the session, when one is given) to the server and deletes it. */
internal fun sendReports(files: List<*>, sessionId: String?): Any? {
    for (file in files) {
        file as File
        if (sessionId == null || file.name.startsWith(sessionId)) {
            CrashReportServer.send(file.readText())
            file.delete()
        }
    }
    return null
}

/** Kind 10: once the settings task it follows has succeeded, sends the reports (a kind 17 job). */
class jg(@JvmField val kind: Int, @JvmField val owner: TaggedHandler) : MapFunction {
    override fun apply(value: Any?): Any? {
        val settings = value as q71
        settings.failure?.let { throw it }
        return TaggedHandler(null, zh(owner.second as bi, false), 17, false).r(settings.result)
    }
}

/** Reports a broken assumption of the crash-report flow to the log. */
object av {
    @JvmStatic
    fun r(message: String) {
        Log.e("FirebaseCrashlytics", message)
    }
}
