package com.cyvitia.app.tracking

/**
 * Classifies the name of the selected video decoder into a decode-path label:
 *
 * - app_sw    = the app's own FFmpeg decoder ("DecoderAgent(FFmpeg)"). Checked BEFORE the prefix
 *               rules so it is never bucketed as system_sw.
 * - system_sw = a software decoder shipped with Android itself (c2.android.*, OMX.google.*).
 * - hw        = any other decoder.
 * - unknown   = the decoder name is blank.
 *
 * Pure and side-effect-free.
 */
object PlaybackDecodePath {

    /**
     * Order matters: blank first, then the exact app decoder name, then the prefixes. Prefix
     * checks are case-sensitive, so "c2.android.avc.decoder" gives system_sw but "C2.Android.x"
     * gives hw.
     */
    fun classify(decoderName: String): String = when {
        decoderName.isBlank() -> "unknown"
        decoderName == "DecoderAgent(FFmpeg)" -> "app_sw"
        decoderName.startsWith(C2_PREFIX) ||
            decoderName.startsWith(OMX_PREFIX) -> "system_sw"
        else -> "hw"
    }

    private const val C2_PREFIX = "c2.android."
    private const val OMX_PREFIX = "OMX.google."
}
