// Stand-in for Cloud Storage for Firebase (not served): copies a file into the bucket folder on a worker thread, reporting progress on the main thread.
package com.google.firebase.storage

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class UploadTask internal constructor(target: File, open: () -> InputStream) {
    /**
     * Holds only the two byte counts; Firebase's snapshot also gives the uploaded object's
     * metadata.
     */
    class TaskSnapshot internal constructor(val bytesTransferred: Long, val totalByteCount: Long)

    private val result = TaskCompletionSource<TaskSnapshot>()
    private val progressListeners = CopyOnWriteArrayList<OnProgressListener<TaskSnapshot>>()
    private val main = Handler(Looper.getMainLooper())

    init {
        worker.execute {
            try {
                target.parentFile?.mkdirs()
                val partial = File(target.path + ".part")
                var done = 0L
                open().use { input ->
                    val total = input.available().toLong()
                    partial.outputStream().use { out ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            done += n
                            // The total starts from available() and rises to the bytes sent once
                            // they pass it, while Firebase reports the file's full size from the
                            // start.
                            val snapshot = TaskSnapshot(done, maxOf(total, done))
                            main.post { progressListeners.forEach { it.onProgress(snapshot) } }
                        }
                    }
                }
                if (!partial.renameTo(target)) throw StorageException("Cannot write ${target.path}")
                val snapshot = TaskSnapshot(done, done)
                main.post { result.setResult(snapshot) }
            } catch (e: Exception) {
                main.post { result.setException(if (e is StorageException) e else StorageException("Upload failed: ${e.message}", e)) }
            }
        }
    }

    fun addOnProgressListener(listener: OnProgressListener<TaskSnapshot>) = apply { progressListeners.add(listener) }

    fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>) = apply { result.task.addOnSuccessListener(listener) }

    fun addOnFailureListener(listener: OnFailureListener) = apply { result.task.addOnFailureListener(listener) }

    private companion object {
        val worker = Executors.newSingleThreadExecutor()
    }
}
