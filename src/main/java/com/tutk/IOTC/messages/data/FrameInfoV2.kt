/*
 * Converts a frame header between bytes and fields. The constructor calls parseBytes, which fills
 * fields inherited from FrameInfo and the four declared here from the first 24 bytes of buf.
 * toBytes writes the same fields back at the same offsets into a getSize()-long array, and fills
 * the tail from reserved. print logs the decoded values on one line under the Frame InfoV2 tag.
 */
package com.tutk.IOTC.messages.data

import android.util.Log
import cloud.vellafen.cubo.camera.util.BytesUtil

class FrameInfoV2(buf: ByteArray) : FrameInfo() {
    var events: Short = 0
    var width_samplerate: Short = 0
    var height_channel: Short = 0
    var timestamp_msec = 0

    init {
        parseBytes(buf)
    }

    /**
     * Layout: codec_id 0-1, then flags, cam_index, onlineNum and msg_type as single bytes 2-5,
     * events 6-7, width_samplerate 8-9, height_channel 10-11, timestamp 12-15, timestamp_msec
     * 16-19 and frame_index_low 20-23. buf must hold at least 24 bytes or arraycopy throws; bytes
     * after offset 23 are ignored.
     */
    private fun parseBytes(buf: ByteArray) {
        val codec_id_temp = ByteArray(2)
        val events_temp = ByteArray(2)
        val width_samplerate_temp = ByteArray(2)
        val height_channel_temp = ByteArray(2)
        val timestamp_temp = ByteArray(4)
        val timestamp_msec_temp = ByteArray(4)
        val frame_index_low_temp = ByteArray(4)
        System.arraycopy(buf, 0, codec_id_temp, 0, 2)
        // The four single-byte fields are taken as-is, with no byte-order handling, unlike the
        // multi-byte fields decoded below through the BytesUtil LE helpers.
        flags = buf[2]
        cam_index = buf[3]
        onlineNum = buf[4]
        msg_type = buf[5]
        System.arraycopy(buf, 6, events_temp, 0, 2)
        System.arraycopy(buf, 8, width_samplerate_temp, 0, 2)
        System.arraycopy(buf, 10, height_channel_temp, 0, 2)
        System.arraycopy(buf, 12, timestamp_temp, 0, 4)
        System.arraycopy(buf, 16, timestamp_msec_temp, 0, 4)
        System.arraycopy(buf, 20, frame_index_low_temp, 0, 4)
        codec_id = BytesUtil.byteArrayToLeShort(codec_id_temp)
        events = BytesUtil.byteArrayToLeShort(events_temp)
        width_samplerate = BytesUtil.byteArrayToLeShort(width_samplerate_temp)
        height_channel = BytesUtil.byteArrayToLeShort(height_channel_temp)
        timestamp = BytesUtil.byteArrayToLeInt(timestamp_temp)
        timestamp_msec = BytesUtil.byteArrayToLeInt(timestamp_msec_temp)
        frame_index_low = BytesUtil.byteArrayToLeInt(frame_index_low_temp)
    }

    override fun print() {
        Log.d(
            "Frame InfoV2:", "codec_id: " + codec_id +
                    ", flags: " + flags +
                    ", cam_index: " + cam_index +
                    ", onlineNum: " + onlineNum +
                    ", msg_type: " + msg_type +
                    ", events: " + events +
                    ", width_samplerate: " + width_samplerate +
                    ", height_channel: " + height_channel +
                    ", timestamp: " + timestamp +
                    ", timestamp_msec: " + timestamp_msec +
                    ", frame_index_low: " + frame_index_low
        )
    }

    /**
     * Each field is written at the offset parseBytes reads it from. For example, timestamp always
     * lands in bytes 12-15.
     */
    override fun toBytes(): ByteArray {
        val buf = ByteArray(getSize())
        val codec_id_temp = BytesUtil.leShortToByteArray(codec_id)
        val events_temp = BytesUtil.leShortToByteArray(events)
        val width_samplerate_temp = BytesUtil.leShortToByteArray(width_samplerate)
        val height_channel_temp = BytesUtil.leShortToByteArray(height_channel)
        val timestamp_temp = BytesUtil.leIntToByteArray(timestamp)
        val timestamp_msec_temp = BytesUtil.leIntToByteArray(timestamp_msec)
        val frame_index_low_temp = BytesUtil.leIntToByteArray(frame_index_low)
        System.arraycopy(codec_id_temp, 0, buf, 0, 2)
        buf[2] = flags
        buf[3] = cam_index
        buf[4] = onlineNum
        buf[5] = msg_type
        System.arraycopy(events_temp, 0, buf, 6, 2)
        System.arraycopy(width_samplerate_temp, 0, buf, 8, 2)
        System.arraycopy(height_channel_temp, 0, buf, 10, 2)
        System.arraycopy(timestamp_temp, 0, buf, 12, 4)
        System.arraycopy(timestamp_msec_temp, 0, buf, 16, 4)
        System.arraycopy(frame_index_low_temp, 0, buf, 20, 4)
        // Copies bytes 24-127 from reserved, so getSize() must be at least 128 and reserved at
        // least 104 bytes long, or arraycopy throws.
        System.arraycopy(reserved, 0, buf, 24, 104)
        return buf
    }
}
