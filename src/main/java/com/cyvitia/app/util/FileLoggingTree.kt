package com.cyvitia.app.util

import android.content.Context
import android.util.Log
import timber.log.Timber
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

/**
 * [Timber.Tree] that writes logs to daily rotating files in 'filesDir/logs' directory.
 * Automatically cleans up logs older than 3 days.
 * File name format: `cubo_yyyy-MM-dd.log`
 */
class FileLoggingTree(private val context: Context) : Timber.Tree() {

    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val timeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")
    private val logDir = File(context.filesDir, "logs")
    /**
     * Unbounded, so offer in log never blocks or drops entries; one daemon thread is the only
     * consumer.
     */
    private val queue = LinkedBlockingQueue<LogEntry>()

    private data class LogEntry(val line: String, val date: LocalDate)

    init {
        // Cleanup runs once, before the first write; entries logged meanwhile wait in the queue.
        // Being a daemon, this thread does not keep the process alive.
        thread(isDaemon = true, name = "FileLoggingTree") {
            cleanOldLogs()
            processQueue()
        }
    }

    /**
     * Deletes log files older than 3 days from the log directory.
     */
    private fun cleanOldLogs() {
        try {
            if (!logDir.exists()) return
            // 3 days = 259,200,000 ms, which fits in an Int. Age is judged by each file's
            // last-modified time, not by the date in its name.
            val threeDaysAgo = System.currentTimeMillis() - (3 * 24 * 60 * 60 * 1000)
            logDir.listFiles()
                ?.filter { it.name.startsWith("cubo_") && it.lastModified() < threeDaysAgo }
                ?.forEach { it.delete() }
        } catch (_: Exception) {
            // Ignore cleanup failures
        }
    }

    /**
     * Long-running loop that takes log entries from the queue and writes them to the file.
     * Keeps the file writer open as long as the log date doesn't change.
     */
    private fun processQueue() {
        var writer: BufferedWriter? = null
        var currentDate: LocalDate? = null

        while (true) {
            try {
                val entry = queue.take()

                // The file follows the date stamped at log time, so a line logged just before
                // midnight goes to that day's file even if written later.
                if (entry.date != currentDate) {
                    writer?.close()
                    if (!logDir.exists()) logDir.mkdirs()
                    val logFile = File(logDir, "cubo_${entry.date.format(dateFormatter)}.log")
                    writer = BufferedWriter(FileWriter(logFile, true))
                    // Set only after the writer opens, so a failed open is retried on the next
                    // entry.
                    currentDate = entry.date
                }

                writer?.append(entry.line)
                writer?.appendLine()
                // Flushed per line so the file holds every written entry even if the process dies.
                writer?.flush()
            } catch (_: InterruptedException) {
                break // thread interrupted
            } catch (_: Exception) {
                // Skip this entry, don't let one bad write kill the thread
            }
        }
        writer?.close()
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val priorityStr = when (priority) {
            Log.VERBOSE -> "VERBOSE"
            Log.DEBUG -> "DEBUG"
            Log.INFO -> "INFO"
            Log.WARN -> "WARN"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> "UNKNOWN"
        }

        val now = LocalDateTime.now()
        val timestamp = now.format(timeFormatter)
        val tagStr = tag ?: "App"
        val date = now.toLocalDate()

        queue.offer(LogEntry("$timestamp [$priorityStr/$tagStr] $message", date))

        // The stack trace is a separate entry with the same timestamp and date, so it lands in the
        // same file right after its message.
        t?.let {
            queue.offer(LogEntry("$timestamp [$priorityStr/$tagStr] ${Log.getStackTraceString(it)}", date))
        }
    }
}
