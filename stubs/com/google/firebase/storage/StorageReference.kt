// Stand-in for Cloud Storage for Firebase (not served): one object path in the bucket.
package com.google.firebase.storage

import android.net.Uri
import com.google.firebase.FirebaseApp
import java.io.File

class StorageReference internal constructor(private val root: File, val path: String) {
    fun child(pathString: String) = StorageReference(root, (path + "/" + pathString).trim('/'))

    fun putFile(uri: Uri): UploadTask {
        val resolver = FirebaseApp.getInstance().applicationContext.contentResolver
        return UploadTask(File(root, path)) { resolver.openInputStream(uri) ?: throw StorageException("Cannot read $uri") }
    }
}
