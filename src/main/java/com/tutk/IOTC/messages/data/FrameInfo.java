/*
 * Represents the 128-byte header that goes with a frame: a codec id, six single-byte fields, four
 * shorts, a timestamp, a frame index and a 104-byte reserved block. One constructor parses a
 * received buffer and toBytes writes the same layout back, both at fixed offsets, so a parsed
 * header keeps each field in the same place when re-encoded. isKeyFrame and isPFrame read flags,
 * and print logs the timestamp.
 */
package com.tutk.IOTC.messages.data;

import android.util.Log;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class FrameInfo implements Serializable {
    public short codec_id;              ///< Video or audio codec type
    public byte flags;                  ///< Flag of the frame
    public byte cam_index;              ///< Camera index
    public byte onlineNum;              ///< Current online-number
    public byte msg_type;               ///< Capture msg type
    public byte param1;                 ///< Reserved parameter
    public byte param2;                 ///< Reserved parameter
    public short xmin;                  ///< Reserved parameter
    public short ymin;                  ///< Reserved parameter
    public int timestamp;               ///< Time Stamp
    public short xmax;                  ///< Reserved parameter
    public short ymax;                  ///< Reserved parameter
    public int frame_index_low;         ///< Frame index low
    public byte[] reserved = new byte[104];     ///< Reserved


    /**
     * Leaves every number at zero and reserved as 104 zero bytes, for building a header to send.
     */
    public FrameInfo() {

    }

    /**
     * data must hold at least 128 bytes. Offsets are codec_id 0 to 1, flags through param2 at 2 to
     * 7, xmin 8, ymin 10, timestamp 12 to 15, xmax 16, ymax 18, frame_index_low 20 to 23 and
     * reserved 24 to 127. Multi-byte fields are first copied into small arrays and converted with
     * BytesUtil afterwards.
     */
    public FrameInfo(byte[] data) {
        byte[] b_codec_id = new byte[2];
        byte[] b_xmin = new byte[2];
        byte[] b_ymin = new byte[2];
        byte[] b_timestamp = new byte[4];
        byte[] b_xmax = new byte[2];
        byte[] b_ymax = new byte[2];
        byte[] b_frame_index_low = new byte[4];

        System.arraycopy(data, 0, b_codec_id, 0, 2);
        this.flags = data[2];
        this.cam_index = data[3];
        this.onlineNum = data[4];
        this.msg_type = data[5];
        this.param1 = data[6];
        this.param2 = data[7];
        System.arraycopy(data, 8, b_xmin, 0, 2);
        System.arraycopy(data, 10, b_ymin, 0, 2);
        System.arraycopy(data, 12, b_timestamp, 0, 4);
        System.arraycopy(data, 16, b_xmax, 0, 2);
        System.arraycopy(data, 18, b_ymax, 0, 2);
        System.arraycopy(data, 20, b_frame_index_low, 0, 4);

        System.arraycopy(data, 24, this.reserved, 0, 104);

        this.codec_id = BytesUtil.byteArrayToLeShort(b_codec_id);
        this.xmin = BytesUtil.byteArrayToLeShort(b_xmin);
        this.ymin = BytesUtil.byteArrayToLeShort(b_ymin);
        this.timestamp = BytesUtil.byteArrayToLeInt(b_timestamp);
        this.xmax = BytesUtil.byteArrayToLeShort(b_xmax);
        this.ymax = BytesUtil.byteArrayToLeShort(b_ymax);
        this.frame_index_low = BytesUtil.byteArrayToLeInt(b_frame_index_low);

    }

    /**
     * 2 + 6 × 1 + 2 + 2 + 4 + 2 + 2 + 4 + 104 = 128.
     */
    static public int getSize() {
        return 2 + 1 + 1 + 1 + 1 + 1 + 1 + 2 + 2 + 4 + 2 + 2 + 4 + 104;
    }

    /**
     * True only when flags is exactly 1.
     */
    public boolean isKeyFrame() {
        if (this.flags == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when flags is exactly 0. For any other flags value, both this method and
     * isKeyFrame return false.
     */
    public boolean isPFrame() {
        if (this.flags == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Logs only the timestamp, under the tag "Frame Info:".
     */
    public void print() {
        Log.d("Frame Info:", "time: " + this.timestamp);
    }

    /**
     * Writes the fields at the same offsets the parsing constructor reads, so the two must change
     * together. reserved must hold at least 104 bytes.
     */
    public byte[] toBytes() {
        int len = this.getSize();
        byte[] res = new byte[len];
        byte[] b_codec_id = BytesUtil.leShortToByteArray(this.codec_id);
        byte[] b_xmin = BytesUtil.leShortToByteArray(this.xmin);
        byte[] b_ymin = BytesUtil.leShortToByteArray(this.ymin);
        byte[] b_timestamp = BytesUtil.leIntToByteArray(this.timestamp);
        byte[] b_xmax = BytesUtil.leShortToByteArray(this.xmax);
        byte[] b_ymax = BytesUtil.leShortToByteArray(this.ymax);
        byte[] b_frame_index_low = BytesUtil.leIntToByteArray(this.frame_index_low);

        System.arraycopy(b_codec_id, 0, res, 0, 2);
        res[2] = this.flags;
        res[3] = this.cam_index;
        res[4] = this.onlineNum;
        res[5] = this.msg_type;
        res[6] = this.param1;
        res[7] = this.param2;
        System.arraycopy(b_xmin, 0, res, 8, 2);
        System.arraycopy(b_ymin, 0, res, 10, 2);
        System.arraycopy(b_timestamp, 0, res, 12, 4);
        System.arraycopy(b_xmax, 0, res, 16, 2);
        System.arraycopy(b_ymax, 0, res, 18, 2);
        System.arraycopy(b_frame_index_low, 0, res, 20, 4);
        System.arraycopy(this.reserved, 0, res, 24, 104);

        return res;
    }

}
