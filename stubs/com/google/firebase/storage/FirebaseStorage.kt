// Stand-in for Cloud Storage for Firebase (not served): a bucket kept as a folder of the app's files (files/firebase-storage/BUCKET).
package com.google.firebase.storage

import com.google.firebase.FirebaseApp
import java.io.File

class FirebaseStorage private constructor(private val root: File) {
    val reference: StorageReference
        get() = StorageReference(root, "")

    companion object {
        /** [url] names the bucket, as gs://BUCKET. */
        @JvmStatic
        fun getInstance(url: String): FirebaseStorage {
            require(url.startsWith("gs://")) { "The bucket must be given as gs://BUCKET" }
            val context = FirebaseApp.getInstance().applicationContext
            return FirebaseStorage(File(context.filesDir, "firebase-storage/" + url.removePrefix("gs://").trimEnd('/')))
        }
    }
}
