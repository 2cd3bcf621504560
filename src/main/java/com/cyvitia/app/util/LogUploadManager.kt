/*
 * Bundles the app's daily log files into one zip and uploads it to Firebase Storage, reporting
 * through an UploadCallback. upload first checks, on the caller's thread, that a user email, a
 * device ID and at least one log file exist, and fails through the callback otherwise. It then
 * launches IO work that makes sure a Firebase user exists, builds the zip with createZip in the
 * cache directory and starts the storage upload. The upload's listeners report progress, success
 * or failure and delete the zip.
 */
package com.cyvitia.app.util

import android.content.Context
import android.net.Uri
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Manages uploading log files to Firebase Storage at:
 * `logs/{userEmail}/{deviceId}.zip`
 *
 * Before uploading, it bundles all log files into a zip archive.
 *
 * Usage:
 * ```
 * LogUploadManager(context).upload(object : LogUploadManager.UploadCallback {
 *     override fun onProgress(progress: Int) { ... }
 *     override fun onSuccess() { ... }
 *     override fun onFailure(message: String) { ... }
 * })
 * ```
 */
class LogUploadManager(private val context: Context) {

    /**
     * Callback interface for upload lifecycle events.
     */
    interface UploadCallback {
        fun onProgress(progress: Int)
        fun onSuccess()
        fun onFailure(message: String)
    }

    /**
     * Creates a zip archive at [zipFile] by combining all provided [files].
     */
    internal fun createZip(files: List<File>, zipFile: File) {
        // Each file becomes one entry named only by its file name, so the archive is flat; use
        // closes the stream even when a copy throws, and that exception propagates to the caller.
        ZipOutputStream(FileOutputStream(zipFile)).use { zos ->
            files.forEach { file ->
                zos.putNextEntry(ZipEntry(file.name))
                BufferedInputStream(FileInputStream(file)).use { bis ->
                    bis.copyTo(zos)
                }
                zos.closeEntry()
            }
        }
    }

    /**
     * Zips all log files, uploads the zip to Firebase Storage under
     * `logs/{userEmail}/{deviceId}.zip`, and reports progress via [callback].
     * Deletes the temporary zip file after upload.
     */
    fun upload(callback: UploadCallback) {
        // Email and device ID are checked before any file or network work, since both form the
        // storage path.
        val user = AmplifyDataHelper.getUserEmail()
        Timber.d("### [LOG_UPLOAD] email=$user")
        if (user.isEmpty()) {
            Timber.e("### [LOG_UPLOAD] failed: email is empty")
            callback.onFailure("User email not available")
            return
        }

        val deviceId = CuboApplication.getInstance().preferenceDeviceId
        Timber.d("### [LOG_UPLOAD] deviceId=$deviceId")
        if (deviceId.isEmpty()) {
            Timber.e("### [LOG_UPLOAD] failed: deviceId is empty")
            callback.onFailure("Device ID not available")
            return
        }

        val logDir = File(context.filesDir, "logs")
        // listFiles returns null when the logs directory is missing, so logFiles can be null; the
        // filter keeps only cubo_*.log files, the names FileLoggingTree writes.
        val logFiles = logDir.listFiles()?.filter {
            it.name.startsWith("cubo_") && it.extension == "log"
        }
        Timber.d("### [LOG_UPLOAD] logFiles count=${logFiles?.size}")
        if (logFiles.isNullOrEmpty()) {
            Timber.e("### [LOG_UPLOAD] failed: no log files found")
            callback.onFailure("No log files found")
            return
        }

        // upload returns right after launching; later callbacks come from this IO coroutine or,
        // for the storage listeners, from the thread Firebase Task listeners use by default, the
        // main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val auth = FirebaseAuth.getInstance()
            // An existing Firebase user is reused; only when none is signed in does it sign in
            // anonymously and wait, ending with onFailure if that throws.
            if (auth.currentUser == null) {
                Timber.d("### [LOG_UPLOAD] auth not ready, signing in...")
                try {
                    auth.signInAnonymously().await()
                } catch (e: Exception) {
                    Timber.e(e, "### [LOG_UPLOAD] failed: anonymous auth error")
                    callback.onFailure("Authentication failed: ${e.message}")
                    return@launch
                }
            }
            Timber.d("### [LOG_UPLOAD] auth ready, currentUser=${auth.currentUser}")

            // A fixed name in cacheDir means each call overwrites the previous archive.
            val zipFile = File(context.cacheDir, "cubo_logs.zip")
            try {
                createZip(logFiles, zipFile)
            } catch (e: Exception) {
                Timber.e(e, "### [LOG_UPLOAD] failed: zip creation error")
                callback.onFailure("Failed to create zip: ${e.message}")
                return@launch
            }
            Timber.d("### [LOG_UPLOAD] zip created, uploading...")

            // One object per user and device, so a later upload replaces the earlier zip at this
            // path.
            val path = "logs/$user/$deviceId.zip"
            val storage = FirebaseStorage.getInstance("gs://example-bucket.example")
            val ref = storage.reference.child(path)

            ref.putFile(Uri.fromFile(zipFile))
                .addOnProgressListener { snapshot ->
                    if (snapshot.totalByteCount > 0) {
                        // For example, 512 of 2048 bytes gives 25.0, truncated to 25; 2047 of 2048
                        // gives 99, so 100 appears only when the transfer is complete.
                        val percent = (snapshot.bytesTransferred * 100.0 / snapshot.totalByteCount).toInt()
                        callback.onProgress(percent)
                    }
                }
                .addOnSuccessListener {
                    Timber.d("### [LOG_UPLOAD] upload success")
                    // The zip is deleted on both success and failure before the callback runs.
                    zipFile.delete()
                    callback.onSuccess()
                }
                .addOnFailureListener { e ->
                    Timber.e(e, "### [LOG_UPLOAD] upload failed")
                    zipFile.delete()
                    callback.onFailure("Upload failed: ${e.message}")
                }
        }
    }
}
