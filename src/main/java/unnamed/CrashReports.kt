package unnamed

import android.util.Log
import crashserver.CrashReportServer
import java.io.File
import java.io.FilenameFilter
import java.util.concurrent.Executor

/** The app settings that crash reports are sent under. */
class AppSettings

/** A report-sending job: the controller, and whether the session id goes with it. */
class SendReportsJob(@JvmField val controller: ReportController, @JvmField val withSessionId: Boolean)

/** The report folders: reports, priority reports and native reports. */
class ReportStore(@JvmField val reports: File, @JvmField val priorityReports: File, @JvmField val nativeReports: File)

/** The report manager over its store; deleteFiles(files) deletes the files given. */
class ReportManager(@JvmField val store: ReportStore) {
    companion object {
        @JvmStatic
        fun deleteFiles(files: List<*>) {
            // Folder contents go too; a failed delete is ignored.
            files.forEach { (it as File).deleteRecursively() }
        }
    }
}

/** Sends the stored reports of the manager to the crash-report server. */
class ReportSender(@JvmField val manager: ReportManager) {
    /** Sends on the executor; with a session id, only that session's reports. */
    fun send(sessionId: String?, executor: Executor): ResultTask = ResultTasks.call(executor) {
        val store = manager.store
        // The three folders form one list: reports first, then priority reports, then native
        // reports.
        sendReports(listOf(store.reports, store.priorityReports, store.nativeReports).flatMap { FixedProvider.listOrEmpty(it.listFiles()) }, sessionId)
    }
}

/** The controller's background worker and its executor. */
class ReportWorker(@JvmField val executor: Executor)

/** The data collection consent: approved finishes once collection is approved. */
class ReportConsent {
    @JvmField
    val approved = ResultTask()
}

/**
 * The crash-report controller: its file store, sender, worker and consent; cachedReportsDone
 * finishes once the cached reports are dealt with.
 */
class ReportController(@JvmField val fileStore: FixedProvider, @JvmField val sender: ReportSender, @JvmField val worker: ReportWorker, @JvmField val consent: ReportConsent) {
    @JvmField
    val cachedReportsDone = ResultTask()

    companion object {
        /** The cached reports in the file store's folder. */
        @JvmField
        val reportFilter = FilenameFilter { _, name -> name.endsWith(".report") }

        /** Sends the cached reports of the controller's folder on its worker. */
        @JvmStatic
        fun sendCachedReports(controller: ReportController): ResultTask = ResultTasks.call(controller.worker.executor) {
            // Runs on the worker's executor, so the folder is listed there, not on the caller's
            // thread.
            sendReports(FixedProvider.listOrEmpty((controller.fileStore.value as File).listFiles(reportFilter)), null)
        }
    }
}

/** Sends each report file (of the session, when one is given) to the server and deletes it. */
internal fun sendReports(files: List<*>, sessionId: String?): Any? {
    for (file in files) {
        file as File
        // The session id is a name prefix: with id abc, abc_1.report is sent and xyz.report is
        // left.
        if (sessionId == null || file.name.startsWith(sessionId)) {
            // If sending throws, this file is kept and the loop stops, so the files after it are
            // not sent either.
            CrashReportServer.send(file.readText())
            // A file is deleted only after its send returned; the result of delete is ignored.
            file.delete()
        }
    }
    // Returns null so the function can serve as a task body that has no result.
    return null
}

/** Kind 10: once the settings task it follows has succeeded, sends the reports (a kind 17 job). */
class SendAfterSettings(@JvmField val kind: Int, @JvmField val owner: TaggedHandler) : MapFunction {
    override fun apply(value: Any?): Any? {
        val settings = value as ResultTask
        // A failed settings task rethrows its error, so no reports are sent.
        settings.failure?.let { throw it }
        return TaggedHandler(null, SendReportsJob(owner.second as ReportController, false), 17, false).then(settings.result)
    }
}

/** Reports a broken assumption of the crash-report flow to the log. */
object CrashLog {
    @JvmStatic
    fun error(message: String) {
        // Every crash-report error uses this one log tag.
        Log.e("FirebaseCrashlytics", message)
    }
}
