/*
 * Rewrites a downloaded MP4 into a new MP4 beside it that holds only its audio tracks and HEVC
 * video track. Each HEVC sample is cut down to the I-frame range found in it. A MediaExtractor
 * reads the source while a MediaMuxer writes the target: all tracks are registered first, then the
 * muxer is started, then each kept track is selected, drained sample by sample and unselected in
 * turn. If there is no HEVC track, or a step throws before the muxer stops, the source bytes are
 * copied to the target instead. The source is removed either way.
 */
package com.cyvitia.app.v2.utils

import android.annotation.SuppressLint
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Build
import cloud.vellafen.cubo.camera.util.LogUtil
import cloud.vellafen.cubo.camera.util.RtspStreamUtil
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Locale

object VideoUtils {
    private const val TARGET_PLATFORM = "samsung"
    private const val TARGET_VIDEO_MIME = "video/hevc"
    private const val TARGET_AUDIO_MIME = "audio"

    /**
     * True when the manufacturer, lowercased with English rules, equals "samsung" exactly; a
     * longer name that only begins with it does not match.
     */
    fun isSamsungPlatform(): Boolean {
        return TARGET_PLATFORM.equals(Build.MANUFACTURER.lowercase(Locale.ENGLISH))
    }

    /**
     * Remuxes the audio and HEVC video tracks into a file named without the "-temp" suffix,
     * trimming video samples to their H.265 I-frame range when one is found.
     * If remuxing does not complete, the original file is copied there instead.
     * The source file is deleted afterwards.
     */
    @SuppressLint("WrongConstant")
    @Throws(IOException::class)
    fun rePackageVideoProcess(videoFromCloud: File): File {

        LogUtil.appDebug("[VideoUtils] rePackageVideoProcess start : " + videoFromCloud.absolutePath)
        val startTime = System.currentTimeMillis()

        // Every "-temp" anywhere in the full path is removed, so ".../clip-temp.mp4" becomes
        // ".../clip.mp4".
        val targetFile = File(videoFromCloud.absolutePath.replace("-temp", ""))
        val extractor = MediaExtractor()
        // The muxer is opened on the target path before any track is known, and it is released
        // below whether or not remuxing succeeds.
        val muxer = MediaMuxer(targetFile.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

        targetFile.createNewFile()

        var videoTrackIndex = -1
        var audioTrackIndex = -1
        // Only an HEVC track sets needRepackage, so an audio-only source skips muxing and falls
        // through to the copy.
        var needRepackage = false
        var isRepackaged = false

        LogUtil.appDebug("[VideoUtils] TARGET_VIDEO_MIME : $TARGET_VIDEO_MIME")
        LogUtil.appDebug("[VideoUtils] TARGET_AUDIO_MIME : $TARGET_AUDIO_MIME")
        try {
            extractor.setDataSource(videoFromCloud.absolutePath)
            // This first pass registers every kept track with the muxer, and all addTrack calls
            // must come before start(). Audio is matched by the bare "audio" prefix, so any audio
            // MIME such as "audio/mp4a-latm" is kept. Video is kept only if it starts with
            // "video/hevc".
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                if (mime != null) {
                    if (!mime.startsWith(TARGET_AUDIO_MIME) && !mime.startsWith(TARGET_VIDEO_MIME)) {
                        continue
                    }
                    // addTrack returns the muxer's own track index, which may differ from the
                    // extractor index i, so the second pass maps the two by MIME.
                    val index = muxer.addTrack(format)
                    if (mime.startsWith(TARGET_AUDIO_MIME)) {
                        audioTrackIndex = index
                    }
                    if (mime.startsWith(TARGET_VIDEO_MIME)) {
                        videoTrackIndex = index
                        needRepackage = true
                    }
                }
            }
            LogUtil.appDebug("[VideoUtils] needRepackage : $needRepackage")
            if (needRepackage) {
                LogUtil.appDebug("[VideoUtils] videoTrackIndex : $videoTrackIndex")
                LogUtil.appDebug("[VideoUtils] audioTrackIndex : $audioTrackIndex")

                LogUtil.appDebug("[VideoUtils] start repackage all target track")
                muxer.start()

                // This second pass selects one track at a time, so readSampleData returns only
                // that track's samples, and unselects it before moving on.
                for (i in 0 until extractor.trackCount) {
                    val format = extractor.getTrackFormat(i)
                    val mime = format.getString(MediaFormat.KEY_MIME)

                    if (mime == null || (!mime.startsWith(TARGET_AUDIO_MIME) && !mime.startsWith(TARGET_VIDEO_MIME))) {
                        continue
                    }

                    LogUtil.appDebug("[VideoUtils] format : $format")

                    extractor.selectTrack(i)

                    var dstIndex = -1

                    if (mime.startsWith(TARGET_AUDIO_MIME)) {
                        dstIndex = audioTrackIndex
                    }
                    if (mime.startsWith(TARGET_VIDEO_MIME)) {
                        dstIndex = videoTrackIndex
                    }

                    LogUtil.appDebug("[VideoUtils] start repackage the track")
                    try {
                        // One 2,000,000-byte heap buffer is reused for every sample of this track
                        // and is cleared after each copy.
                        val byteBuffer = ByteBuffer.allocate(2000000)
                        while (true) {
                            val size = extractor.readSampleData(byteBuffer, 0)
                            if (size < 0) {
                                break
                            }
                            // The bytes just read are copied into an exact-size array so that an
                            // I-frame slice can later be wrapped at its offset.
                            val byteArray = ByteArray(size)
                            byteBuffer.get(byteArray)
                            byteBuffer.clear()

                            val bufferInfo = MediaCodec.BufferInfo()
                            bufferInfo.flags = extractor.sampleFlags
                            bufferInfo.presentationTimeUs = extractor.sampleTime

                            // dstIndex equals videoTrackIndex only for the HEVC track, so audio
                            // samples are never searched.
                            val iFrameRange: RtspStreamUtil.IFrameRange? =
                                if (dstIndex == videoTrackIndex) {
                                    RtspStreamUtil.Functions.findH265IFrameRange(byteArray)
                                } else {
                                    null
                                }

                            bufferInfo.offset = 0
                            // When a range is found, only range.length bytes starting at
                            // range.offset are written. For example, offset 4 and length 996 in a
                            // 1000-byte sample drop the first 4 bytes. Otherwise the whole sample
                            // is written.
                            if (iFrameRange != null) {
                                bufferInfo.offset = iFrameRange.offset
                                bufferInfo.size = iFrameRange.length
                                muxer.writeSampleData(
                                    dstIndex,
                                    ByteBuffer.wrap(byteArray, iFrameRange.offset, iFrameRange.length),
                                    bufferInfo
                                )
                            } else {
                                bufferInfo.size = size
                                muxer.writeSampleData(dstIndex, ByteBuffer.wrap(byteArray), bufferInfo)
                            }
                            // advance moves to the next sample of the selected track, and at the
                            // end readSampleData returns a negative size, which stops the loop.
                            extractor.advance()
                        }
                    } catch (e: Exception) {
                        // A failure inside one track is logged and passed on to the outer catch,
                        // so the file is not marked repackaged and the copy fallback runs.
                        e.printStackTrace()
                        throw e
                    }

                    extractor.unselectTrack(i)
                }
                LogUtil.appDebug("[VideoUtils] end repackage all target track")
                // stop finalizes the MP4, and isRepackaged is set only after it returns, so a
                // throw from stop leads to the copy fallback.
                muxer.stop()
                isRepackaged = true
            }

        } catch (e: Exception) {
            // Any earlier failure, including setDataSource on an unreadable file, lands here and
            // leaves isRepackaged false.
            e.printStackTrace()
        }

        extractor.release()
        muxer.release()

        LogUtil.appDebug("[VideoUtils] cost : ${System.currentTimeMillis() - startTime} ms")

        // As a fallback, the untouched source overwrites any partial output the muxer left at the
        // target path.
        if (!isRepackaged) {
            File(videoFromCloud.absolutePath).copyTo(target = File(targetFile.absolutePath), overwrite = true)
        }

        // The source is deleted whether remuxing or copying produced the target, and the result of
        // delete is not checked.
        videoFromCloud.delete()

        return targetFile
    }
}
