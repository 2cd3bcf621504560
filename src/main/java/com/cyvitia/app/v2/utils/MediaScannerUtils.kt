/*
 * Hands file paths and optional MIME types to MediaScannerConnection.scanFile so the media store
 * indexes them, calling the optional callback per scanned file.
 */
package com.cyvitia.app.v2.utils

import android.content.Context
import android.media.MediaScannerConnection

object MediaScannerUtils {

    @JvmStatic
    fun scanFile(
        context: Context,
        paths: Array<String?>,
        mimeTypes: Array<String?>?,
        callback: MediaScannerConnection.OnScanCompletedListener?
    ) =
        MediaScannerConnection.scanFile(context, paths, mimeTypes, callback)

}
