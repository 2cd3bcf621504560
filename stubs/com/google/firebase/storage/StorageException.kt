// Stand-in for Cloud Storage for Firebase (not served): why an upload failed.
package com.google.firebase.storage

class StorageException(message: String, cause: Throwable? = null) : Exception(message, cause)
