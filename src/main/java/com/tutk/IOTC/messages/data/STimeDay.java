/*
 * Encodes a calendar time into 8 bytes. The year takes two bytes from
 * BytesUtil.leShortToByteArray, then month, day, weekday, hour, minute and second take one byte
 * each.
 */
package com.tutk.IOTC.messages.data;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class STimeDay implements Serializable {
    public short year;
    public byte month;     ///< month of year
    public byte day;       ///< day of month
    public byte wday;      ///< day of week
    public byte hour;     ///< hour
    public byte minute;   ///< minute
    public byte second;   ///< second

    static public int getSize() {
        return 2 + 1 + 1 + 1 + 1 + 1 + 1;
    }

    public byte[] toBytes() {
        int len = this.getSize();
        byte[] res = new byte[len];
        byte[] b_year = BytesUtil.leShortToByteArray(this.year);

        // Only the first two bytes of the converted year are used, at offsets 0 and 1. The
        // single-byte fields follow at offsets 2 to 7.
        res[0] = b_year[0];
        res[1] = b_year[1];
        res[2] = this.month;
        res[3] = this.day;
        res[4] = this.wday;
        res[5] = this.hour;
        res[6] = this.minute;
        res[7] = this.second;


        return res;
    }
}
