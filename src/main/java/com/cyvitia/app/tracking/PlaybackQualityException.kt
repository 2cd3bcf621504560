package com.cyvitia.app.tracking

/**
 * Synthetic exceptions describing playback-quality problems: a chase freeze, a frame drop
 * (mosaic risk) and a steady-state underrun (stutter). Each problem has its own subclass.
 */
sealed class PlaybackQualityException(message: String) : Exception(message) {
    /**
     * Each subclass has a fixed message and no arguments; the sealed parent keeps a `when`
     * exhaustive over these three.
     */
    class ChaseFreeze : PlaybackQualityException("playback chase freeze (perceptible stutter)")
    class Mosaic : PlaybackQualityException("playback frame drop (mosaic risk)")
    class Stutter : PlaybackQualityException("playback steady-state underrun (stutter)")
}
