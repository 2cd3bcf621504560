/*
 * Holds four corner points as eight ints and converts them to and from a 32-byte block. The values
 * are laid out in the order x1, y1, x2, y2, x3, y3, x4, y4, each taking 4 bytes through the
 * BytesUtil Le int helpers. The byte constructor and toBytes must therefore keep identical
 * offsets, and both zone record types depend on getSize() staying 32.
 */
package com.tutk.IOTC.messages.data;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class p2p_dzone_select_points_t implements Serializable {

    public int x1, y1;
    public int x2, y2;
    public int x3, y3;
    public int x4, y4;

    public p2p_dzone_select_points_t() {
        this.x1 = this.y1 = this.x2 = this.y2 = this.x3 = this.y3 = this.x4 = this.y4 = 0;
    }

    /**
     * Needs at least 32 bytes. xn is read from offset 8 × (n − 1) and yn from 4 bytes after it, so
     * x3 comes from bytes 16–19 and y4 from bytes 28–31.
     */
    public p2p_dzone_select_points_t(byte[] bytes) {
        byte[] x1Buffer = new byte[4];
        byte[] y1Buffer = new byte[4];

        byte[] x2Buffer = new byte[4];
        byte[] y2Buffer = new byte[4];

        byte[] x3Buffer = new byte[4];
        byte[] y3Buffer = new byte[4];

        byte[] x4Buffer = new byte[4];
        byte[] y4Buffer = new byte[4];

        System.arraycopy(bytes, 0, x1Buffer, 0, 4);
        System.arraycopy(bytes, 4, y1Buffer, 0, 4);

        System.arraycopy(bytes, 8, x2Buffer, 0, 4);
        System.arraycopy(bytes, 12, y2Buffer, 0, 4);

        System.arraycopy(bytes, 16, x3Buffer, 0, 4);
        System.arraycopy(bytes, 20, y3Buffer, 0, 4);

        System.arraycopy(bytes, 24, x4Buffer, 0, 4);
        System.arraycopy(bytes, 28, y4Buffer, 0, 4);

        this.x1 = BytesUtil.byteArrayToLeInt(x1Buffer);
        this.y1 = BytesUtil.byteArrayToLeInt(y1Buffer);

        this.x2 = BytesUtil.byteArrayToLeInt(x2Buffer);
        this.y2 = BytesUtil.byteArrayToLeInt(y2Buffer);

        this.x3 = BytesUtil.byteArrayToLeInt(x3Buffer);
        this.y3 = BytesUtil.byteArrayToLeInt(y3Buffer);

        this.x4 = BytesUtil.byteArrayToLeInt(x4Buffer);
        this.y4 = BytesUtil.byteArrayToLeInt(y4Buffer);
    }

    /**
     * Eight 4-byte ints.
     */
    public static int getSize() {
        return 8 * 4;
    }

    /**
     * Writes each coordinate at the same offset the byte constructor reads it from.
     */
    public byte[] toBytes() {
        byte[] x1Bytes = BytesUtil.leIntToByteArray(this.x1);
        byte[] y1Bytes = BytesUtil.leIntToByteArray(this.y1);

        byte[] x2Bytes = BytesUtil.leIntToByteArray(this.x2);
        byte[] y2Bytes = BytesUtil.leIntToByteArray(this.y2);

        byte[] x3Bytes = BytesUtil.leIntToByteArray(this.x3);
        byte[] y3Bytes = BytesUtil.leIntToByteArray(this.y3);

        byte[] x4Bytes = BytesUtil.leIntToByteArray(this.x4);
        byte[] y4Bytes = BytesUtil.leIntToByteArray(this.y4);

        byte[] result = new byte[p2p_dzone_select_points_t.getSize()];
        System.arraycopy(x1Bytes, 0, result, 0, 4);
        System.arraycopy(y1Bytes, 0, result, 4, 4);

        System.arraycopy(x2Bytes, 0, result, 8, 4);
        System.arraycopy(y2Bytes, 0, result, 12, 4);

        System.arraycopy(x3Bytes, 0, result, 16, 4);
        System.arraycopy(y3Bytes, 0, result, 20, 4);

        System.arraycopy(x4Bytes, 0, result, 24, 4);
        System.arraycopy(y4Bytes, 0, result, 28, 4);

        return result;
    }

    /**
     * A default instance prints as (0, 0), (0, 0), (0, 0), (0, 0), with the pairs in corner order.
     */
    @Override
    public String toString() {
        String pattern = "(%d, %d), (%d, %d), (%d, %d), (%d, %d)";
        return String.format(pattern, x1, y1, x2, y2, x3, y3, x4, y4);
    }
}
