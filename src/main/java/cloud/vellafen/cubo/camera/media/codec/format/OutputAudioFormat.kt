/*
 * Lists output audio formats, each pairing a numeric code with its sample rate and channel count.
 */
package cloud.vellafen.cubo.camera.media.codec.format

enum class OutputAudioFormat(
    val value: Int, val sampleRate: Int, val channelCount: Int
) {
    AAC_16K_1(0, 16_000, 1),
    AAC_16K_2(1, 16_000, 2),
    AAC_48K_1(2, 48_000, 1),
    PCM_16K_1(3, 16_000, 1),
}
