// Stand-in for Cloud Storage for Firebase (not served): told as an upload goes on.
package com.google.firebase.storage

fun interface OnProgressListener<T> {
    fun onProgress(snapshot: T)
}
