/*
 * Holds a mutable detection zone as normalized x and y bounds plus a mattress length, all
 * defaulting to zero.
 */
package com.cyvitia.domain.entity.growthtracking

data class DetectionZoneEntity (
    var xMaxNormalized: Float = 0f,
    var yMaxNormalized: Float = 0f,
    var xMinNormalized: Float = 0f,
    var yMinNormalized: Float = 0f,
    var mattressLength: Int = 0,
        ) {
    /**
     * Returns true only when both the x and y ranges have nonzero width. All-zero defaults give
     * false; xMin 0.2 with xMax 0.1 gives true.
     */
    fun isValid(): Boolean {
        return this.xMaxNormalized != this.xMinNormalized && this.yMaxNormalized != this.yMinNormalized
    }
}
