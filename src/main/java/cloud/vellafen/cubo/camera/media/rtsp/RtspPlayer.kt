/*
 * The decoder entry points and the renderOptions setter lock on the player, so the codecs, their
 * states, the presentation clocks and the failure count change under one monitor and a release
 * never lands inside a queue call. Video takes this order: set renderOptions, call
 * prepareVideoDecoder with a key frame, then decodeVideo for each later frame; audio takes
 * prepareSpeaker, then decodeAudio. Presentation times are built by the player itself, from frame
 * deltas or from fixed steps. stop releases both paths, and each one is built again only by its
 * prepare call.
 */
package cloud.vellafen.cubo.camera.media.rtsp

import android.content.Intent
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaFormat
import android.view.Surface
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cloud.vellafen.cubo.camera.client.Client
import cloud.vellafen.cubo.camera.media.codec.CodecState
import cloud.vellafen.cubo.camera.media.codec.data.FrameData
import cloud.vellafen.cubo.camera.media.codec.format.CodecFormat
import cloud.vellafen.cubo.camera.util.LogUtil

/**
 * Hardware decode path of one camera: a MediaCodec video decoder that renders onto the surface of
 * the render options, and an AAC decoder that plays through an AudioTrack. The video decoder is
 * prepared on the first key frame once a surface is set; the speaker on the first audio frame.
 * Decoder failures are broadcast as "configureFail" or "continuousException", which makes the
 * client restart its stream.
 */
class RtspPlayer(
    val client: Client,
    private val videoFormat: CodecFormat,
    private val audioFormat: CodecFormat,
) {
    /** Null detaches the player from its view and releases the video decoder. */
    var renderOptions: RenderOptions? = null
        set(value) {
            // Locks the same monitor as the @Synchronized methods, so a decoder cannot be released
            // while queueVideo is using it. A non-null value leaves a running decoder as it is.
            synchronized(this) {
                field = value
                if (value == null) releaseVideoDecoder()
            }
        }

    /**
     * A profile fps of 0 or less falls back to 15; decodeVideo uses this rate to step the clock
     * when a frame carries no delta.
     */
    var outputVideoFrameRate: Int = client.videoProfile.fps.takeIf { it > 0 } ?: 15
    var outputVideoBitRate: Int = client.videoProfile.bitrate

    /** The camera's timestamp of the last video frame, in milliseconds. */
    @Volatile
    var currentVideoFwPtsMs: Long = 0L

    /** Timestamp of the first recorded key frame; recorded frames are stamped relative to it. */
    @Volatile
    var recordVideoPtsMsBase: Long = 0L

    /**
     * Volatile so other threads can poll the state without the lock; only this class changes it.
     */
    @Volatile
    var videoDecoderState: CodecState = CodecState.UNINITIALIZED
        private set

    @Volatile
    var speakerDecoderState: CodecState = CodecState.UNINITIALIZED
        private set

    /**
     * Guarded by the player's monitor; each is null whenever its state is UNINITIALIZED.
     */
    private var videoDecoder: MediaCodec? = null
    private var speakerDecoder: MediaCodec? = null
    private var audioTrack: AudioTrack? = null
    /**
     * Microsecond clocks handed to MediaCodec; each prepare call resets its clock to 0.
     */
    private var videoPtsUs = 0L
    private var audioPtsUs = 0L
    /**
     * Counts queueVideo calls that failed in a row; any successful call sets it back to 0.
     */
    private var failures = 0

    /**
     * The formats are fixed when the player is built; true means a stream with these formats
     * differs from them.
     */
    fun formatChanged(video: CodecFormat, audio: CodecFormat): Boolean {
        return video != videoFormat || audio != audioFormat
    }

    /**
     * Does nothing until render options exist. A running decoder is moved to the new surface in
     * place; if it cannot switch, it is released and the next prepareVideoDecoder call builds it
     * on the new surface.
     */
    @Synchronized
    fun switchTargetView(surface: Surface) {
        val options = renderOptions ?: return
        renderOptions = options.switchSurface(surface)
        if (videoDecoderState == CodecState.RUNNING) {
            try {
                videoDecoder?.setOutputSurface(surface)
            } catch (e: Exception) {
                // a decoder that can't switch starts over on the next key frame
                releaseVideoDecoder()
            }
        }
    }

    /**
     * Acts only when options are set and the decoder is UNINITIALIZED, so calling it for every key
     * frame is harmless; while the decoder runs it returns without queueing the frame.
     */
    @Synchronized
    fun prepareVideoDecoder(keyFrame: ByteArray) {
        val options = renderOptions ?: return
        if (videoDecoderState != CodecState.UNINITIALIZED) return
        try {
            val format = MediaFormat.createVideoFormat(videoFormat.mime, options.width, options.height)
            val codec = MediaCodec.createDecoderByType(videoFormat.mime)
            videoDecoder = codec
            // Rendering straight to the options' surface means output buffers are shown on
            // release, not copied out; flags 0 configures a decoder.
            codec.configure(format, options.surface, null, 0)
            codec.start()
            videoDecoder = codec
            // The first key frame is queued at time 0, and later frames count on from there.
            videoPtsUs = 0L
            videoDecoderState = CodecState.RUNNING
            LogUtil.mediaInfo("[${client.deviceId}] video decoder ${videoFormat.mime} ${options.width}x${options.height}")
        } catch (e: Exception) {
            LogUtil.mediaError("[${client.deviceId}] video decoder configure failed: ${e.message}")
            // Releases the partly built codec and broadcasts configureFail, so the key frame is
            // not queued.
            releaseVideoDecoder()
            notifyError("configureFail")
            return
        }
        queueVideo(keyFrame, true)
    }

    @Synchronized
    fun decodeVideo(frame: FrameData) {
        if (videoDecoderState != CodecState.RUNNING) return
        // Example: a 40 ms delta adds 40_000 µs; with no delta at 15 fps, 1_000_000 / 15 adds
        // 66_666 µs. coerceAtLeast(1) keeps a rate of 0 from dividing by zero.
        videoPtsUs += if (frame.deltaPtsMs > 0) frame.deltaPtsMs * 1000L else 1_000_000L / outputVideoFrameRate.coerceAtLeast(1)
        queueVideo(frame.data, frame.isKeyFrame)
    }

    private fun queueVideo(data: ByteArray, keyFrame: Boolean) {
        val codec = videoDecoder ?: return
        try {
            // Waits up to 10 ms for a free input buffer; if none comes, this frame is dropped but
            // pending output is still drained.
            val index = codec.dequeueInputBuffer(10_000L)
            if (index >= 0) {
                val input = codec.getInputBuffer(index)!!
                input.clear()
                // A frame larger than the buffer is cut to the buffer's remaining capacity.
                val length = minOf(data.size, input.remaining())
                input.put(data, 0, length)
                codec.queueInputBuffer(index, 0, length, videoPtsUs,
                    if (keyFrame) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0)
            }
            val info = MediaCodec.BufferInfo()
            while (true) {
                // Drains without waiting and renders each buffer only while options exist. A
                // format change loops again; any other negative code, such as try-again-later,
                // ends the drain.
                val out = codec.dequeueOutputBuffer(info, 0L)
                if (out >= 0) {
                    codec.releaseOutputBuffer(out, renderOptions != null)
                } else if (out != MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    break
                }
            }
            failures = 0
        } catch (e: Exception) {
            onDecodeFailure(e)
        }
    }

    @Synchronized
    fun prepareSpeaker(sampleRate: Short, channels: Short) {
        if (speakerDecoderState != CodecState.UNINITIALIZED) return
        try {
            val format = MediaFormat.createAudioFormat(audioFormat.mime, sampleRate.toInt(), channels.toInt())
            format.setInteger(MediaFormat.KEY_IS_ADTS, 1)
            // Profile 2 is AAC LC; the ADTS flag makes the decoder read the header at the front of
            // each frame.
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, 2)
            val codec = MediaCodec.createDecoderByType(audioFormat.mime)
            speakerDecoder = codec
            codec.configure(format, null, null, 0)
            codec.start()
            // Exactly 2 channels gives stereo; any other count plays as mono.
            val channelMask = if (channels.toInt() == 2) AudioFormat.CHANNEL_OUT_STEREO else AudioFormat.CHANNEL_OUT_MONO
            val minBuffer = AudioTrack.getMinBufferSize(sampleRate.toInt(), channelMask, AudioFormat.ENCODING_PCM_16BIT)
            val track = AudioTrack(AudioManager.STREAM_MUSIC, sampleRate.toInt(), channelMask,
                AudioFormat.ENCODING_PCM_16BIT, maxOf(minBuffer, 4096), AudioTrack.MODE_STREAM)
            audioTrack = track
            track.play()
            speakerDecoder = codec
            audioTrack = track
            audioPtsUs = 0L
            speakerDecoderState = CodecState.RUNNING
        } catch (e: Exception) {
            LogUtil.mediaError("[${client.deviceId}] speaker configure failed: ${e.message}")
            // Audio failures are only logged, not broadcast, so the speaker stays off until
            // prepareSpeaker is called again.
            releaseSpeaker()
        }
    }

    /** Decodes one ADTS AAC frame and plays the PCM it yields. */
    @Synchronized
    fun decodeAudio(data: ByteArray, sampleRate: Short, channels: Short, ptsMs: Long) {
        val codec = speakerDecoder ?: return
        if (speakerDecoderState != CodecState.RUNNING) return
        // A stream timestamp wins; otherwise the clock steps one AAC frame of 1024 samples, e.g.
        // 1024 × 1_000_000 / 16000 = 64_000 µs at 16 kHz.
        audioPtsUs = if (ptsMs > 0) ptsMs * 1000L else audioPtsUs + 1024L * 1_000_000L / sampleRate.toInt().coerceAtLeast(1)
        try {
            val index = codec.dequeueInputBuffer(10_000L)
            if (index >= 0) {
                val input = codec.getInputBuffer(index)!!
                input.clear()
                val length = minOf(data.size, input.remaining())
                input.put(data, 0, length)
                codec.queueInputBuffer(index, 0, length, audioPtsUs, 0)
            }
            val info = MediaCodec.BufferInfo()
            while (true) {
                val out = codec.dequeueOutputBuffer(info, 0L)
                if (out >= 0) {
                    val buffer = codec.getOutputBuffer(out)
                    if (buffer != null && info.size > 0) {
                        // Copies each decoded chunk out of the codec buffer before writing it,
                        // because that buffer is handed back to the codec right after.
                        val pcm = ByteArray(info.size)
                        buffer.position(info.offset)
                        buffer.get(pcm, 0, info.size)
                        audioTrack?.write(pcm, 0, pcm.size)
                    }
                    codec.releaseOutputBuffer(out, false)
                } else if (out != MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    break
                }
            }
        } catch (e: Exception) {
            // Unlike video, audio errors are never counted and never stop the speaker.
            LogUtil.mediaError("[${client.deviceId}] audio decode failed: ${e.message}")
        }
    }

    @Synchronized
    fun stop() {
        releaseVideoDecoder()
        releaseSpeaker()
    }

    private fun onDecodeFailure(e: Exception) {
        failures++
        LogUtil.mediaError("[${client.deviceId}] video decode failed ($failures): ${e.message}")
        // After 10 failed calls in a row, the decoder is released and continuousException is
        // broadcast; the count restarts from 0.
        if (failures >= MAX_FAILURES) {
            failures = 0
            releaseVideoDecoder()
            notifyError("continuousException")
        }
    }

    private fun notifyError(message: String) {
        // Receivers match on this action and these two extras; the broadcast stays inside the
        // app's process.
        val intent = Intent("cloud.vellafen.cubo.camera_hw_codec_result")
        intent.putExtra("arg_camera_device_id", client.deviceId)
        intent.putExtra("arg_camera_hw_error_message", message)
        LocalBroadcastManager.getInstance(client.context).sendBroadcast(intent)
    }

    private fun releaseVideoDecoder() {
        val codec = videoDecoder
        videoDecoder = null
        // The state reads UNINITIALIZED before the codec is torn down, and an exception from stop
        // is ignored so release still runs.
        videoDecoderState = CodecState.UNINITIALIZED
        try {
            codec?.stop()
        } catch (_: Exception) {
        }
        codec?.release()
    }

    private fun releaseSpeaker() {
        val codec = speakerDecoder
        speakerDecoder = null
        speakerDecoderState = CodecState.UNINITIALIZED
        try {
            codec?.stop()
        } catch (_: Exception) {
        }
        codec?.release()
        audioTrack?.let {
            try {
                it.stop()
            } catch (_: Exception) {
            }
            it.release()
        }
        // The track is cleared even when it was null, leaving the speaker path empty for the next
        // prepareSpeaker call.
        audioTrack = null
    }

    private companion object {
        const val MAX_FAILURES = 10
    }
}
