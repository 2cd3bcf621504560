/*
 * Holds one shared processor, null until something assigns it.
 */
package com.cyvitia.objectdetection.api

/**
 * 持有目前的 [IObjectDetectionProcessor]。
 */
object ObjectDetectionEntry {
    /**
     * Volatile so an assignment is seen by other threads.
     */
    @Volatile
    var processor: IObjectDetectionProcessor? = null
}
